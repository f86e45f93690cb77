package com.vallaza.archive.dao.impl;

import com.vallaza.archive.dao.ArchiveWebDefnDAO;
import com.vallaza.archive.domain.impl.RolesBean;
import com.vallaza.retirement.dao.impl.AppRetrWebDefnDAOImpl;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.RowMapper;

/**
 * Provides entity, operator, policy and role information for the definition pages from the home
 * repository: the retirement definition DAO, plus the roles of an entity.
 */
public class ArchiveWebDefnDAOImpl extends AppRetrWebDefnDAOImpl implements ArchiveWebDefnDAO {

	/**
	 * One bean per role associated with the entity.
	 */
	public List<RolesBean> getRoleDetails(int entityId) {
		return getAmJdbcTemplate().query("ARCHIVE#ENTITY_ROLES#SELECT", getHomePlatformId(),
				new Object[] { Integer.valueOf(entityId) }, new RowMapper() {
					public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
						return new RolesBean();
					}
				});
	}

	public Map<Integer, String> getRoleName(int destRepId, int entityId) {
		List<Object[]> roleList = getAmJdbcTemplate().query("ARCHIVE#AM_ARCHIVE_ROLE_LIST#SELECT", getHomePlatformId(),
				new Object[] { Integer.valueOf(destRepId), Integer.valueOf(entityId) }, new RowMapper() {
					public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
						return new Object[] { Integer.valueOf(rs.getInt(1)), rs.getString(2) };
					}
				});
		Map<Integer, String> map = new HashMap<Integer, String>();
		for (Object[] role : roleList) {
			map.put((Integer) role[0], (String) role[1]);
		}
		return map;
	}
}
