package com.vallaza.dao;

/**
 * Reads the jobs run for definitions.
 */
public interface JobDAO {

	/**
	 * True when no job of the definition is running, so it can be run, edited or deleted.
	 */
	public boolean isDefnRunnable(Integer defnId);
}
