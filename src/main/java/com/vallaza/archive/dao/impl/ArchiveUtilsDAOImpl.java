package com.vallaza.archive.dao.impl;

import com.vallaza.archive.dao.ArchiveUtilsDAO;
import com.vallaza.jdbc.AMJdbcTemplate;
import com.vallaza.util.StringUtil;

/**
 * Statement helpers for a Microsoft SQL Server source platform.
 */
public class ArchiveUtilsDAOImpl implements ArchiveUtilsDAO {

	private AMJdbcTemplate amJdbcTemplate;
	private int homePlatformId = 1;

	public void setAmJdbcTemplate(AMJdbcTemplate amJdbcTemplate) {
		this.amJdbcTemplate = amJdbcTemplate;
	}

	public AMJdbcTemplate getAmJdbcTemplate() {
		return amJdbcTemplate;
	}

	public void setHomePlatformId(int platformId) {
		this.homePlatformId = platformId;
	}

	public int getHomePlatformId() {
		return homePlatformId;
	}

	/**
	 * Replaces the schema prefixes SYSADM., SIEBEL. and DELTEK. of the source applications,
	 * ignoring case, by the given schema (which may be "schema.owner"). With no schema name the
	 * prefixes are removed, so the names resolve in the connecting user's schema.
	 */
	public String fixSourceSchemaNameInStatement(String statement, String sourceSchemaName) {
		String prefix = "";
		if (sourceSchemaName != null && sourceSchemaName.trim().length() > 0) {
			prefix = sourceSchemaName.trim() + ".";
		}
		String stmt = StringUtil.replaceAllIgnoreCase(statement, "SYSADM.", prefix);
		stmt = StringUtil.replaceAllIgnoreCase(stmt, "SIEBEL.", prefix);
		stmt = StringUtil.replaceAllIgnoreCase(stmt, "DELTEK.", prefix);
		return stmt;
	}
}
