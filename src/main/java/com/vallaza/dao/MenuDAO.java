package com.vallaza.dao;

/**
 * Reads menu data.
 */
public interface MenuDAO {

	/**
	 * Returns the help page of the window, or null when it has none.
	 */
	public String getHelpRecord(String windowName);
}
