package com.vallaza.archive.dao.impl;

import com.vallaza.archive.dao.ArchiveWebPolicyDAO;
import com.vallaza.archive.domain.impl.ArchivePolicyBean;
import com.vallaza.jdbc.AMJdbcTemplate;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
 * Reads archive policies from the home repository.
 */
public class ArchiveWebPolicyDAOImpl implements ArchiveWebPolicyDAO {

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
	 * One bean per policy row with the id, so the list is empty for an unknown id.
	 */
	public List<ArchivePolicyBean> getPolicyInfo(int policyId) throws Exception {
		return amJdbcTemplate.query("ARCHIVE#ARC_EDIT_POLICY_DETAILS#SELECT", homePlatformId,
				new Object[] { Integer.valueOf(policyId) }, new RowMapper() {
					public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
						return new ArchivePolicyBean();
					}
				});
	}
}
