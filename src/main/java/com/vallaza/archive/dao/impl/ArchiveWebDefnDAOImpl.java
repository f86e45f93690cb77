package com.vallaza.archive.dao.impl;

import com.vallaza.archive.dao.ArchiveWebDefnDAO;
import com.vallaza.archive.domain.impl.EntityParamBean;
import com.vallaza.archive.domain.impl.RolesBean;
import com.vallaza.domain.impl.LookupBean;
import com.vallaza.domain.impl.OperatorBean;
import com.vallaza.jdbc.AMJdbcTemplate;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.RowMapper;

/**
 * Provides entity, operator, policy and role information for the definition pages from the home
 * repository.
 */
public class ArchiveWebDefnDAOImpl implements ArchiveWebDefnDAO {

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
	 * The data type is reduced to the operator data type code first: types containing VARCHAR,
	 * CHAR or PASSWORD give "V", DATE "D", TIMESTAMP "T", NUMBER or NUMERIC "N"; any other type
	 * is passed unchanged and null as "".
	 */
	public List<OperatorBean> getEntityOperatorList(String dataType) {
		if (dataType == null) {
			dataType = "";
		}
		String upperDataType = dataType.toUpperCase();
		if (upperDataType.contains("CHAR") || upperDataType.contains("PASSWORD")) {
			dataType = "V";
		} else if (upperDataType.contains("DATE")) {
			dataType = "D";
		} else if (upperDataType.contains("TIMESTAMP")) {
			dataType = "T";
		} else if (upperDataType.contains("NUMBER") || upperDataType.contains("NUMERIC")) {
			dataType = "N";
		}
		List<OperatorBean> operatorList = amJdbcTemplate.query("ARCHIVE#AM_OPERATORS#SELECT", homePlatformId, new Object[] { dataType },
				new RowMapper() {
					public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
						OperatorBean operatorBean = new OperatorBean();
						operatorBean.setOperatorId(rs.getInt(1));
						operatorBean.setOperatorDisplay(rs.getString(2));
						operatorBean.setOperatorDesc(rs.getString(3));
						return operatorBean;
					}
				});
		return operatorList;
	}

	public List<EntityParamBean> getEntityParamsList(int entityId) {
		List<EntityParamBean> entityParams = amJdbcTemplate.query("ARCHIVE#ENTITIE_PARAMS#SELECT", homePlatformId,
				new Object[] { Integer.valueOf(entityId) }, new RowMapper() {
					public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
						EntityParamBean entityParamBean = new EntityParamBean();
						entityParamBean.setEntityParamId(rs.getInt("ENTITY_PARAM_ID"));
						entityParamBean.setParamName(rs.getString("PARAM_NAME"));
						entityParamBean.setPrompt(rs.getString("PROMPT"));
						entityParamBean.setParamDataType(rs.getString("PARAM_DATA_TYPE"));
						entityParamBean.setMandatoryFlag(rs.getString("MANDATORY_FLAG"));
						entityParamBean.setParamLOVId(rs.getInt("LOV_ID"));
						return entityParamBean;
					}
				});
		return entityParams;
	}

	public String getOperatorDesc(int operatorId) {
		String operatorDesc = (String) amJdbcTemplate.queryForObject("ARCHIVE#AM_OPERATOR_DESC#SELECT", homePlatformId,
				new Object[] { Integer.valueOf(operatorId) }, String.class);
		return operatorDesc;
	}

	public int getPfvId(int sourceRepId) {
		int pfvId = amJdbcTemplate.queryForInt("ARCHIVE#PFV_ID#SELECT", homePlatformId, new Object[] { Integer.valueOf(sourceRepId) });
		return pfvId;
	}

	/**
	 * The policies are those of the entity; the destination repository does not narrow them.
	 */
	public Map<Integer, String> getPolicyName(int destRepId, int entityId) {
		List<Object[]> policyList = amJdbcTemplate.query("ARCHIVE#AM_ARCHIVE_POLICY_LIST#SELECT", homePlatformId,
				new Object[] { Integer.valueOf(entityId) }, new RowMapper() {
					public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
						return new Object[] { Integer.valueOf(rs.getInt(1)), rs.getString(2) };
					}
				});
		Map<Integer, String> map = new HashMap<Integer, String>();
		for (Object[] policy : policyList) {
			map.put((Integer) policy[0], (String) policy[1]);
		}
		return map;
	}

	public List<LookupBean> getReportTypeList(String lookUpType) {
		List<LookupBean> reportTypeList = amJdbcTemplate.query("ARCHIVE#AM_REPORT_TYPE#SELECT", homePlatformId, new Object[] { lookUpType },
				new RowMapper() {
					public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
						LookupBean lookupBean = new LookupBean();
						lookupBean.setReportTypeCode(rs.getString(1));
						lookupBean.setReportMeaning(rs.getString(2));
						return lookupBean;
					}
				});
		return reportTypeList;
	}

	/**
	 * One bean per role associated with the entity.
	 */
	public List<RolesBean> getRoleDetails(int entityId) {
		List<RolesBean> roleList = amJdbcTemplate.query("ARCHIVE#ENTITY_ROLES#SELECT", homePlatformId, new Object[] { Integer.valueOf(entityId) },
				new RowMapper() {
					public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
						RolesBean rolesBean = new RolesBean();
						return rolesBean;
					}
				});
		return roleList;
	}

	public Map<Integer, String> getRoleName(int destRepId, int entityId) {
		List<Object[]> roleList = amJdbcTemplate.query("ARCHIVE#AM_ARCHIVE_ROLE_LIST#SELECT", homePlatformId,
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

	/**
	 * Null when the parameter has no security element type or the user has no value for it on the
	 * repository.
	 */
	public String getSecurityGroupElementValue(int parameterId, int userId, int repId) {
		int secElementType;
		String securityGroupElementValue;
		try {
			secElementType = amJdbcTemplate.queryForInt("ARCHIVE#ENTITY_PARAM#SECURITY_ELEMENT_TYPE#SELECT", homePlatformId,
					new Object[] { Integer.valueOf(parameterId) });
			securityGroupElementValue = (String) amJdbcTemplate.queryForObject("AM#SECURITYPERMISSION#GET", homePlatformId,
					new Object[] { Integer.valueOf(secElementType), Integer.valueOf(userId), Integer.valueOf(repId), Integer.valueOf(userId),
							Integer.valueOf(repId) }, String.class);
		} catch (DataAccessException e) {
			return null;
		}
		return securityGroupElementValue;
	}
}
