/*
 * Looks up one platform's id, name and driver name by running the keyed platform-details statement
 * through AMJdbcTemplate on homePlatformId.
 */
package com.vallaza.dao.impl;

import com.vallaza.dao.PlatformDAO;
import com.vallaza.domain.impl.PlatformBean;
import com.vallaza.jdbc.AMJdbcTemplate;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * Reads platforms from the home repository.
 */
public class PlatformDAOImpl implements PlatformDAO {

	private AMJdbcTemplate amJdbcTemplate;
	/**
	 * The platform the statement runs on, not the platform being looked up. It is 1 unless the
	 * setter changes it.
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
	 * An unknown platform id fails with Spring's EmptyResultDataAccessException.
	 */
	public PlatformBean getPlatformDetails(int platformId) {
		// queryForObject maps exactly one row: an unknown id fails as described above, and more
		// than one row for the id also fails instead of picking one.
		return (PlatformBean) amJdbcTemplate.queryForObject("ARCHIVE#PLATFORM_DETAILS#SELECT", homePlatformId,
				new Object[] { Integer.valueOf(platformId) }, new RowMapper() {
					public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
						PlatformBean platformBean = new PlatformBean();
						platformBean.setId(rs.getInt("PLATFORM_ID"));
						platformBean.setPlatformName(rs.getString("PLATFORM_NAME"));
						platformBean.setDriverName(rs.getString("DRIVER_NAME"));
						return platformBean;
					}
				});
	}
}
