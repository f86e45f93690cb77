/*
 * Looks up the help page of a window in the home repository by running the keyed help-record
 * statement through AMJdbcTemplate on homePlatformId.
 */
package com.vallaza.dao.impl;

import com.vallaza.dao.MenuDAO;
import com.vallaza.jdbc.AMJdbcTemplate;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
 * Reads menu data from the home repository.
 */
public class MenuDAOImpl implements MenuDAO {

	private AMJdbcTemplate amJdbcTemplate;
	/**
	 * The platform the help statement runs on; it is 1 unless the setter changes it.
	 */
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
	 * A window without a help record gives null.
	 */
	public String getHelpRecord(String windowName) {
		// Using query rather than queryForObject means a window with no row gives an empty list
		// instead of an exception; with several rows, the first in the statement's order is used.
		List<String> helpPages = amJdbcTemplate.query("ARCHIVE#HELP_RECORD#SELECT", homePlatformId, new Object[] { windowName },
				new RowMapper() {
					public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
						return rs.getString("HELP_PAGE");
					}
				});
		if (helpPages.isEmpty()) {
			return null;
		}
		return helpPages.get(0);
	}
}
