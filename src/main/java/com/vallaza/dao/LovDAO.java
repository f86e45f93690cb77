package com.vallaza.dao;

import com.vallaza.domain.impl.LovBean;

/**
 * Reads lists of values: their definitions from the home repository and their rows from a source
 * repository.
 */
public interface LovDAO {

	/**
	 * Runs the SQL of the bean's LOV against the repository and puts the values of its display and
	 * return columns in the bean.
	 */
	public void fetchLov(LovBean lovBean, int repositoryId) throws Exception;

	/**
	 * Sets on the bean the SQL of its LOV wrapped so that its return column comes out as the text
	 * column RETURN_DATE (DD-MON-YYYY). The :PARAMS.PARAMn placeholders are left for the caller.
	 */
	public void generateLovSQLForTimestamp(LovBean lovBean);
}
