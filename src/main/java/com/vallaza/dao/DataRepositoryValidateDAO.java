package com.vallaza.dao;

import com.vallaza.domain.impl.DataRepositoryDefBean;

/**
 * Checks the connection details of a repository being defined.
 */
public interface DataRepositoryValidateDAO {

	/**
	 * Opens a connection with the JDBC_URL, USERNAME and PASSWORD attributes of the bean. When it
	 * fails, the bean's validate flag is cleared and the reason is put in its messages.
	 */
	public void getJdbcTemplateForAll(DataRepositoryDefBean dataRepositoryDefBean);
}
