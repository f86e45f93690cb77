package com.vallaza.archive.dao;

/**
 * Statement helpers for a source platform.
 */
public interface ArchiveUtilsDAO {

	/**
	 * Points the source application schema prefixes of the statement at the given schema.
	 */
	public String fixSourceSchemaNameInStatement(String statement, String sourceSchemaName);
}
