/*
 * Stores and reads retention policies, the roles attached to them, and the links between policies
 * and entities. Every database call goes through amJdbcTemplate with a statement key, and each
 * call except the one in getPolicyAssocId also passes homePlatformId. Anonymous RowMapper
 * instances turn rows into AppRetrPolicyBean or AppRetrRoleBean objects, and role active dates are
 * rendered as dd-MMM-yyyy text. The insert methods that need a new id run an update and then a
 * second query keyed by the timestamp just written, and insertPolicyDetails and
 * insertAssociatePolicy also write that id back into the bean. Lookups report failure in different
 * ways: some rethrow as RuntimeException, some print the stack trace and return null, and some
 * return null or a default silently.
 */
package com.vallaza.retirement.dao.impl;

import com.vallaza.dao.MenuDAO;
import com.vallaza.domain.impl.UserLoginBean;
import com.vallaza.factory.AMBeanFactory;
import com.vallaza.jdbc.AMJdbcTemplate;
import com.vallaza.retirement.constants.AppRetrConstants;
import com.vallaza.retirement.dao.AppRetrWebPolicyDAO;
import com.vallaza.retirement.domain.impl.AppRetrPolicyBean;
import com.vallaza.retirement.domain.impl.AppRetrRoleBean;
import com.vallaza.retirement.domain.impl.IdentifyRetrBean;
import com.vallaza.util.DateUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.dao.IncorrectResultSizeDataAccessException;
import org.springframework.jdbc.core.RowMapper;

public class AppRetrWebPolicyDAOImpl implements AppRetrWebPolicyDAO,
		AppRetrConstants {
	/**
	 * Set through setAmJdbcTemplate before any DAO method runs; every method except getHelpRecord
	 * dereferences it, so an unset template gives a NullPointerException.
	 */
	private AMJdbcTemplate amJdbcTemplate;
	
	/**
	 * Passed with nearly every statement to select the platform; stays 1 until setHomePlatformId
	 * changes it.
	 */
	private int homePlatformId = 1;
	/**
	 * Output pattern for role active dates: day, abbreviated month name and four-digit year,
	 * joined by hyphens. The formatters here are built without a locale, so the month text follows
	 * the JVM default locale.
	 */
	final String DATE_FORMAT = "dd-MMM-yyyy";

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

	// get all policies associated with selected  or logged in operating company/platform
	@Override
	public List<AppRetrPolicyBean> getRetrPolicyList() {

		// Binds the single parameter "ILM_AUDIT_RETN_POLICY", and each row becomes a new bean.
		// JDBC getInt returns 0 for SQL NULL, so a policy with no schedule comes back with a
		// schedule of 0. The raw RowMapper makes this an unchecked list assignment.
		List<AppRetrPolicyBean> policyBeanLst = amJdbcTemplate.query(
				"ARCHIVE#ARC_POLICY_DETAILS#SELECT", this.homePlatformId,
				new Object[] { "ILM_AUDIT_RETN_POLICY" }, new RowMapper() {
					public Object mapRow(ResultSet rs, int rowNum)
							throws SQLException {
						AppRetrPolicyBean policyBeanObj = new AppRetrPolicyBean();
						policyBeanObj.setPolicyId(rs.getInt("POLICY_ID"));
						policyBeanObj.setPolicyName(rs.getString("POLICY_NAME"));
						policyBeanObj.setPolicyDescription(rs
								.getString("POLICY_DESCRIPTION"));
						policyBeanObj.setRetentionSchedule(rs
								.getInt("RETENTION_SCHEDULE"));
						policyBeanObj.setRetentionScheduleType(rs
								.getString("RETENTION_SCHEDULE_TYPE"));

						return policyBeanObj;
					}
				});
		return policyBeanLst;
	}

	// This method returns the filtered policy list
	@Override
	public List<AppRetrPolicyBean> getRetrFilteredPolicyList() {
		
		// Maps exactly like getRetrPolicyList and differs only in the statement key, so a column
		// change must be made in both mappers.
		List<AppRetrPolicyBean> policyBeanLst = amJdbcTemplate.query(
				"ARCHIVE#ARC_FILTERED_POLICY_DETAILS#SELECT", this.homePlatformId,
				new Object[] { "ILM_AUDIT_RETN_POLICY" }, new RowMapper() {
					public Object mapRow(ResultSet rs, int rowNum)
							throws SQLException {
						AppRetrPolicyBean policyBeanObj = new AppRetrPolicyBean();
						policyBeanObj.setPolicyId(rs.getInt("POLICY_ID"));
						policyBeanObj.setPolicyName(rs.getString("POLICY_NAME"));
						policyBeanObj.setPolicyDescription(rs
								.getString("POLICY_DESCRIPTION"));
						policyBeanObj.setRetentionSchedule(rs
								.getInt("RETENTION_SCHEDULE"));
						policyBeanObj.setRetentionScheduleType(rs
								.getString("RETENTION_SCHEDULE_TYPE"));

						return policyBeanObj;
					}
				});
		return policyBeanLst;
	}

	// Inserts the policy details and stores the generated policy id in the bean

	@Override
	public int insertPolicyDetails(AppRetrPolicyBean arcPolicyBean) {
		// The incoming policy id is not bound in the insert; it is replaced below by the id read
		// back from the database.
		Integer policyId = arcPolicyBean.getPolicyId();
		String policyName = arcPolicyBean.getPolicyName();
		String policyDescription = arcPolicyBean.getPolicyDescription();
		Integer retentionSchedule = arcPolicyBean.getRetentionSchedule();
		String retentionScheduleType = arcPolicyBean.getRetentionScheduleType();
		int createAMUID = arcPolicyBean.getCreatedByAmuid();
		arcPolicyBean.getLastUpdatedByAmuid();
		// Defaults a blank schedule type to "Y" only when the schedule is -1. For example, -1 with
		// type "  " trims to length 0 and becomes "Y", while 5 with a null type stays null. If the
		// bean yields a null schedule, unboxing it for this comparison throws
		// NullPointerException.
		if ((retentionSchedule == -1)
				&& ((retentionScheduleType == null) || ((retentionScheduleType != null) && (retentionScheduleType
						.trim().length() == 0)))) {
			retentionScheduleType = "Y";
		}
		// One timestamp is written as both creation and last-update time and then reused as the
		// lookup key for the new row, so both calls must see the same value.
		Timestamp ts = DateUtil.getCurrentDate();
		arcPolicyBean.setCreationDate(ts);
		
		// Binds, in order: name, description, schedule, type, the fixed value "P", then the
		// timestamp and creator twice, once for the creation pair and once for the last-update
		// pair.
		amJdbcTemplate.update("ARCHIVE#RETIRE#GENERATE#POLICY#ID", this.homePlatformId, new Object[] {
				policyName, policyDescription, retentionSchedule,retentionScheduleType,
				"P", ts, createAMUID, ts, createAMUID });

		// Finds the generated id by matching the timestamp and creator just written, not by name.
		// The id is then stored in the bean and returned.
		policyId = amJdbcTemplate.queryForInt("ARCHIVE#RETIRE#GET#POLICY#ID", this.homePlatformId, new Object[] {
				ts, createAMUID});
		arcPolicyBean.setPolicyId(policyId);
		return policyId;
	}

	// Inserts a record relating the role to the policy

	@Override
	public void insertRoleDetailsForPolicy(AppRetrPolicyBean arcPolicyBean) {
		// Links the bean's roleId to the bean's policyId, so policyId must already be set, for
		// example by insertPolicyDetails.
		int roleID = arcPolicyBean.getRoleId();
		int createdByAMUID = arcPolicyBean.getCreatedByAmuid();
		int lastUpdatedByAMUID = arcPolicyBean.getLastUpdatedByAmuid();
		int policyId = arcPolicyBean.getPolicyId();
		Timestamp ts = DateUtil.getCurrentDate();
		// Bind order is policy id, role id, creation time and creator, then update time and
		// updater.
		amJdbcTemplate.update("ARCHIVE#ARC_POLICY_ROLE#INSERT", this.homePlatformId,
				new Object[] { policyId, roleID, ts, createdByAMUID, ts,
						lastUpdatedByAMUID });
	}
  
	// Inserts the role of the bean for the policy

	@Override
	public void insertRolesForPolicy(AppRetrPolicyBean AppRetrPolicyBeanObj) {
		// Binds the same values in the same order as
		// insertRoleDetailsForPolicy(AppRetrPolicyBean), but uses the key
		// "ARCHIVE#ARC_POLICY_ROLES#INSERT" instead of "ARCHIVE#ARC_POLICY_ROLE#INSERT".
		int policyId = AppRetrPolicyBeanObj.getPolicyId();
		int roleId = AppRetrPolicyBeanObj.getRoleId();
		int createdByAMUID = AppRetrPolicyBeanObj.getCreatedByAmuid();
		int lastUpdatedByAMUID = AppRetrPolicyBeanObj.getLastUpdatedByAmuid();
		Timestamp ts = DateUtil.getCurrentDate();
		amJdbcTemplate.update("ARCHIVE#ARC_POLICY_ROLES#INSERT", this.homePlatformId,
				new Object[] { policyId, roleId, ts, createdByAMUID, ts,
						lastUpdatedByAMUID });
	}
	
	// Returns details of the policy with the given id

	@Override
	public AppRetrPolicyBean getPolicyInfo(int policyid) throws Exception {
		// The bean created here is replaced by the mapped row. No exception is caught, so a
		// failure in queryForObject reaches the caller through the throws clause.
		AppRetrPolicyBean arcPolicyBean = new AppRetrPolicyBean();

		arcPolicyBean = (AppRetrPolicyBean) amJdbcTemplate.queryForObject(
				"ARCHIVE#ARC_EDIT_POLICY_DETAILS#SELECT", this.homePlatformId,
				new Object[] { new Integer(policyid) }, new RowMapper() {
					public Object mapRow(ResultSet rs, int rowNum)
							throws SQLException {
						AppRetrPolicyBean arcPolicyBean = new AppRetrPolicyBean();
						arcPolicyBean.setPolicyId(rs.getInt("POLICY_ID"));
						arcPolicyBean.setPolicyName(rs.getString("POLICY_NAME"));
						arcPolicyBean.setPolicyDescription(rs
								.getString("POLICY_DESCRIPTION"));
						arcPolicyBean.setRetentionSchedule(rs
								.getInt("RETENTION_SCHEDULE"));
						arcPolicyBean.setRetentionScheduleType(rs
								.getString("RETENTION_SCHEDULE_TYPE"));

						return arcPolicyBean;
					}
				});

		return arcPolicyBean;
	}

	// Fetches all roles of type "C"

	@Override
	public List<AppRetrPolicyBean> getAllRoles() throws Exception {
		// A local formatter is captured by the RowMapper, so each call gets its own
		// SimpleDateFormat instead of sharing one across threads.
		SimpleDateFormat sdfObjDate = new SimpleDateFormat();
		sdfObjDate.applyPattern(DATE_FORMAT);
		List<AppRetrPolicyBean> rolesList = new ArrayList<AppRetrPolicyBean>();
		// Selects roles of type "C". The start date is formatted without a null check, so every
		// row must have START_DATE_ACTIVE.
		rolesList = amJdbcTemplate.query("ARCHIVE#ARC_ROLES_DETAILS#SELECT",
				this.homePlatformId, new Object[] { "C" }, new RowMapper() {
					public Object mapRow(ResultSet rs, int rowNum)
							throws SQLException {
						AppRetrPolicyBean rolesBean = new AppRetrPolicyBean();
						rolesBean.setRoleId(rs.getInt("ROLE_ID"));
						rolesBean.setRoleName(rs.getString("ROLE_NAME"));
						rolesBean.setStartDateActive(sdfObjDate.format(rs
								.getDate("START_DATE_ACTIVE")));
						// A null end date stays null; any other end date becomes dd-MMM-yyyy text.
						rolesBean
								.setEndDateActive((rs
										.getDate("END_DATE_ACTIVE") == null) ? null
										: (sdfObjDate.format(rs
												.getDate("END_DATE_ACTIVE"))));
						return rolesBean;
					}
				});
		return rolesList;
	}

	// Deletes the policy with the given id

	@Override
	public void deletePolicy(int policyId) {
		// Runs one delete keyed by the policy id.
		amJdbcTemplate.update("ARCHIVE#ARC_POLICY_DELETE#DELETE",
				this.homePlatformId, new Object[] { new Integer(policyId) });
	}

	// Deletes the roles of the policy and updates the policy details

	@Override
	public void editPolicyDetails(AppRetrPolicyBean AppRetrPolicyBeanObj) {
		int policyId = AppRetrPolicyBeanObj.getPolicyId();
		// Deletes every role link of the policy before the update. Nothing is re-added here, so
		// callers that want roles kept must insert them again afterwards.
		amJdbcTemplate.update("ARCHIVE#ARC_POLICY_ROLES#DELETE",
				this.homePlatformId, new Object[] { new Integer(policyId) });

		String policyName = AppRetrPolicyBeanObj.getPolicyName();
		int roleId = AppRetrPolicyBeanObj.getRoleId();
		String policyDescription = AppRetrPolicyBeanObj.getPolicyDescription();
		Integer retentionSchedule = AppRetrPolicyBeanObj.getRetentionSchedule();
		String retentionScheduleType = AppRetrPolicyBeanObj
				.getRetentionScheduleType();

		Timestamp ts = DateUtil.getCurrentDate();
		int lastUpdatedByAMUID = AppRetrPolicyBeanObj.getLastUpdatedByAmuid();
		int createdByAMUID = AppRetrPolicyBeanObj.getCreatedByAmuid();
		// The policy id is bound last as the row key. Unlike insertPolicyDetails, a blank schedule
		// type is written as given, with no "Y" default.
		amJdbcTemplate.update("ARCHIVE#ARC_POLICY_UPDATE#UPDATE",
				this.homePlatformId, new Object[] { policyName,
						policyDescription, retentionSchedule,
						retentionScheduleType, ts,
						new Integer(lastUpdatedByAMUID), new Integer(policyId) });

	}
	
	// Returns the roles related to the policy
	
	@Override
	public List<AppRetrPolicyBean> getRetrPolicyRoles(
			AppRetrPolicyBean AppRetrPolicyBeanObj) {
		// Formats dates the same way as getAllRoles: the start date must be non-null, and a null
		// end date stays null.
		SimpleDateFormat sdfObjDate = new SimpleDateFormat();
		sdfObjDate.applyPattern(DATE_FORMAT);
		int policyId = AppRetrPolicyBeanObj.getPolicyId();
		List<AppRetrPolicyBean> arcPolicyBean = new ArrayList<AppRetrPolicyBean>();
		// Returns every role row found for the policy id; only the role fields are set on each
		// bean.
		arcPolicyBean = amJdbcTemplate.query(
				"ARCHIVE#ARC_POLICY_ROLES_LIST#SELECT", this.homePlatformId,
				new Object[] { new Integer(policyId) }, new RowMapper() {
					public Object mapRow(ResultSet rs, int rowNum)
							throws SQLException {
						AppRetrPolicyBean arcPolicyBean = new AppRetrPolicyBean();
						arcPolicyBean.setRoleId(rs.getInt("ROLE_ID"));
						arcPolicyBean.setRoleName(rs.getString("ROLE_NAME"));
						arcPolicyBean.setStartDateActive(sdfObjDate.format(rs
								.getDate("START_DATE_ACTIVE")));
						arcPolicyBean
								.setEndDateActive((rs
										.getDate("END_DATE_ACTIVE") == null) ? null
										: (sdfObjDate.format(rs
												.getDate("END_DATE_ACTIVE"))));

						return arcPolicyBean;
					}
				});

		return arcPolicyBean;
	}

	// Returns count of roles associated with the policy
	
	@Override
	public int getRolesCount(int policyId) {
		// Reads the COUNTER column of the single row. The Integer result is unboxed on return, so
		// a null result would throw NullPointerException.
		return (Integer) amJdbcTemplate.queryForObject(
				"ARCHIVE#ARC_POLICY_ROLE_COUNT#SELECT", this.homePlatformId,
				new Object[] { new Integer(policyId) }, new RowMapper() {
					public Object mapRow(ResultSet rs, int rowNum)
							throws SQLException {
						return rs.getInt("COUNTER");
					}
				});
	}

	/**
	 * Looks up the menuDAO bean from AMBeanFactory on every call and delegates to it. Any failure,
	 * checked or unchecked, is wrapped in a RuntimeException.
	 */
	@Override
	public String getHelpRecord(String windowName) {
		try {
			MenuDAO menuDAO = (MenuDAO) AMBeanFactory.get("menuDAO");
			return menuDAO.getHelpRecord(windowName);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	// Returns id of the policy created by the given user at the given time with the given name

	private int getPolicyId(String policyName, Timestamp createDateTemp,
			int createdBy) {
		// Binds creator, creation time and name, in that order, which is a different order from
		// its parameter list.
		return amJdbcTemplate.queryForInt("ARCHIVE#ARC_POLICY_ID#SELECT",
				this.homePlatformId, new Object[] { createdBy, createDateTemp,
						policyName });
	}
	

	// Returns associated policyId when entityId is passed as Parameter
	
	@Override
	public int getPolicyAssocId(int _entityId) {
		// This is the only query here that is not given homePlatformId; it binds just the entity
		// id.
		return amJdbcTemplate.queryForInt(
				"ARCHIVE#RETIRE#POLICY#ID", new Object[] {
						_entityId });
	}

	// Associates the policy with the entity and stores the generated entity policy id in the bean

	@Override
	public void insertAssociatePolicy(AppRetrPolicyBean bean) {
		// The new entity-policy id is written back into the bean, not returned.
		int entityPolicyId = 0;
		int entityId = bean.getEntityId();
		int policyId = bean.getPolicyId();
		int entityTableId = bean.getEntityTableId();
		int retentionColId = bean.getRetentionColumnId();
		int createdByAMUID = bean.getCreatedByAmuid();
		int lastUpdatedByAMUID = bean.getLastUpdatedByAmuid();
		Timestamp ts = DateUtil.getCurrentDate();
		Integer entityTableID = null;
		Integer retentionColID = null;

		// A table or column id of 0 is bound as null, so no value is written for it. For example,
		// entityTableId 0 binds null, while 12 binds 12.
		if (entityTableId != 0) {
			entityTableID = new Integer(entityTableId);
		}

		if (retentionColId != 0) {
			retentionColID = new Integer(retentionColId);
		}

		amJdbcTemplate.update("ARCHIVE#RETIRE#ENTITY#POLICY#INSERT",
				this.homePlatformId, new Object[] { new Integer(entityId),
						new Integer(policyId), entityTableID, retentionColID,
						ts, new Integer(createdByAMUID), ts,
						new Integer(lastUpdatedByAMUID) });
		// Reads the new id by the timestamp and creator just written, the same read-back pattern
		// insertPolicyDetails uses.
		entityPolicyId = amJdbcTemplate.queryForInt(
				"ARCHIVE#RETIRE#GET#ENTITY#POLICY#ID", this.homePlatformId,
				new Object[] { ts, new Integer(createdByAMUID) });
		bean.setEntityPolicyId(entityPolicyId);

	}

	/**
	 * Updates only the table id, retention column id and update audit fields of the link whose id
	 * is entityPolicyId. Its entity and policy ids are not bound, so they are not changed.
	 */
	@Override
	public void updateAssociatePolicy(AppRetrPolicyBean bean) {
		int entityPolicyId = bean.getEntityPolicyId();
		int entityTableId = bean.getEntityTableId();

		int retentionColId = bean.getRetentionColumnId();
		int lastUpdatedByAMUID = bean.getLastUpdatedByAmuid();
		Timestamp ts = DateUtil.getCurrentDate();
		Integer entityTableID = null;
		Integer retentionColID = null;

		// Applies the same zero-to-null rule as insertAssociatePolicy.
		if (entityTableId != 0) {
			entityTableID = new Integer(entityTableId);
		}

		if (retentionColId != 0) {
			retentionColID = new Integer(retentionColId);
		}

		amJdbcTemplate.update(
				"ARCHIVE#RETIRE#ENTITY#POLICY#UPDATE",
				this.homePlatformId,
				new Object[] { entityTableID, retentionColID, ts,
						new Integer(lastUpdatedByAMUID),
						new Integer(entityPolicyId) });

	}
	
	// Deletes the policy association of the entity

	@Override
	public void deleteAssociatePolicy(int _entityId) {
		// Removes the policy link by entity id alone, whichever policy the entity is linked to.
		amJdbcTemplate.update("ARCHIVE#RETIRE#ENTITY#POLICY#DELETE",
				this.homePlatformId, new Object[] { new Integer(_entityId) });
	}

	@Override
	public void updatePolicyDetails(AppRetrPolicyBean bean) {
		int policyId = bean.getPolicyId();
		String policyName = bean.getPolicyName();
		String policyDesc = bean.getPolicyDescription();
		Integer retentionSchedule = bean.getRetentionSchedule();
		String retentionDuration = bean.getRetentionScheduleType();
		if (!("".equals(policyName)) && policyName != null) {
			Timestamp ts = DateUtil.getCurrentDate();
			int lastUpdateAMUID = bean.getLastUpdatedByAmuid();
			int createdByAMUID = bean.getCreatedByAmuid();
		
		}
	}

	/**
	 * Maps only ROLE_ID, so the other role fields keep their defaults; populateRoleBean can fill
	 * them in for one role at a time.
	 */
	@Override
	public List<AppRetrRoleBean> getRoleBeans(int _policyId) {
		List<AppRetrRoleBean> roleBeans = new ArrayList<AppRetrRoleBean>();
		try {
			roleBeans = amJdbcTemplate.query(
					"ARCHIVE#RETIRE#POLICY#ROLE#ID", this.homePlatformId,
					new Object[] { _policyId }, new RowMapper() {
						public Object mapRow(ResultSet rs, int rowNum)
								throws SQLException {
							AppRetrRoleBean roleBean = new AppRetrRoleBean();
							roleBean.setRoleId(rs.getInt("ROLE_ID"));
							return roleBean;
						}
					});
		} catch (Exception e) {
			// A failure reaches the caller.
			throw new RuntimeException(e);
		}// end of catch block
		return roleBeans;
	}

	/**
	 * Fills _bean in place from the role row of type "C" with the bean's role id.
	 */
	@Override
	public void populateRoleBean(AppRetrRoleBean _bean) {
		int roleId = _bean.getRoleId();
		AppRetrRoleBean appRetrRoleBean = null;
		try {
			appRetrRoleBean = (AppRetrRoleBean) amJdbcTemplate.queryForObject(
					"ARCHIVE#RETIRE#ROLE#SELECT", this.homePlatformId,
					new Object[] { "C", roleId }, new RowMapper() {
						public Object mapRow(ResultSet rs, int rowNum)
								throws SQLException {
							AppRetrRoleBean appRetrRoleBean = new AppRetrRoleBean();
							appRetrRoleBean.setRoleId(rs.getInt("ROLE_ID"));
							appRetrRoleBean.setRoleName(rs
									.getString("ROLE_NAME"));
							appRetrRoleBean.setRoleDescription(rs
									.getString("ROLE_DESCRIPTION"));
							appRetrRoleBean.setRoleType(rs
									.getString("ROLE_TYPE"));
							// The raw date text is split on whitespace, and its first token is
							// parsed as yyyy-MM-dd and re-rendered with DATE_FORMAT. If parsing
							// fails, the stack trace is printed and the start date is left unset.
							// The tokenizer runs outside the inner try, so an empty string throws
							// NoSuchElementException; the outer catch then rethrows it as a
							// RuntimeException.
							String sartDate = rs.getString("START_DATE_ACTIVE");
							if (sartDate != null) {
								StringTokenizer Tok = new StringTokenizer(
										sartDate);
								String sartDt = Tok.nextToken();
								try {
									Date dtTmp = new SimpleDateFormat(
											"yyyy-MM-dd").parse(sartDt);// date part is in yyyy-MM-dd format
									String strOutDt = new SimpleDateFormat(
											DATE_FORMAT).format(dtTmp);
									appRetrRoleBean.setStartDateActive(strOutDt);
								} catch (Exception e) {
									e.printStackTrace();
								} // end of catch block
							} else {
								appRetrRoleBean.setStartDateActive(rs
										.getString("START_DATE_ACTIVE"));
							} // end of setting value in start_date_active

							// The end date gets the same treatment as the start date, and a null
							// end date is copied through as null.
							String endDate = rs.getString("END_DATE_ACTIVE");
							if (endDate != null) {
								StringTokenizer Tok1 = new StringTokenizer(
										endDate);
								String endDt = Tok1.nextToken();
								try {
									Date dtTmp = new SimpleDateFormat(
											"yyyy-MM-dd").parse(endDt);// date part is in yyyy-MM-dd format
									String endOutDt = new SimpleDateFormat(
											DATE_FORMAT).format(dtTmp);
									appRetrRoleBean.setEndDateActive(endOutDt);
								} catch (Exception e) {
									e.printStackTrace();
								} // end of catch block
							} else {
								appRetrRoleBean.setEndDateActive(rs
										.getString("END_DATE_ACTIVE"));
							} // end of setting value in end_date_active
							return appRetrRoleBean;
						}
					});
			// Fields are copied only after the lookup succeeds. When no role has this id, _bean
			// keeps its previous values; any other failure reaches the caller.
			_bean.setRoleId(appRetrRoleBean.getRoleId());
			_bean.setRoleName(appRetrRoleBean.getRoleName());
			_bean.setRoleDescription(appRetrRoleBean.getRoleDescription());
			_bean.setRoleType(appRetrRoleBean.getRoleType());
			_bean.setStartDateActive(appRetrRoleBean.getStartDateActive());
			_bean.setEndDateActive(appRetrRoleBean.getEndDateActive());
		} catch (EmptyResultDataAccessException e) {
		} catch (Exception e) {
			throw new RuntimeException(e);
		} // end of catch block
	}

	/**
	 * Returns the first column of the row matching the role name. On any failure, including one
	 * raised for a missing row, it prints the stack trace and returns null.
	 */
	@Override
	public Integer getRoleIdFromName(String newRole) {
		Integer roleId = null;
		try {
			roleId = (Integer) amJdbcTemplate.queryForObject(
					"ARCHIVE#RETIRE#ROLE#ID#SELECT", this.homePlatformId,
					new Object[] { newRole }, new RowMapper() {
						public Object mapRow(ResultSet rs, int rowNum)
								throws SQLException {
							return rs.getInt(1);
						}
					});
			return roleId;
		} catch (Exception e) {
			e.printStackTrace();
		} // end of catch block
		return roleId;
	}

	/**
	 * Returns the first column of the row found for the role and policy pair, or null after
	 * printing the stack trace if the query fails.
	 */
	@Override
	public Integer getRoleIdFromRolePolicy(Integer roleId, Integer policyId) {
		Integer assocRoleId = null;
		try {
			assocRoleId = (Integer) amJdbcTemplate.queryForObject(
					"ARCHIVE#RETIRE#ROLE#ALREADY#ASSOC", this.homePlatformId,
					new Object[] { roleId, policyId }, new RowMapper() {
						public Object mapRow(ResultSet rs, int rowNum)
								throws SQLException {
							return rs.getInt(1);
						}
					});
			return assocRoleId;
		} catch (Exception e) {
			e.printStackTrace();
		} // end of catch block
		return assocRoleId;
	}

	/**
	 * Runs a parameterless query under the same key that getRoleIdFromSeq2 uses as an update with
	 * four parameters. Failures print the stack trace and return null.
	 */
	@Override
	public Integer getRoleIdFromSeq() {
		Integer roleId = null;
		try {
			roleId = (Integer) amJdbcTemplate.queryForObject(
					"ARCHIVE#RETIRE#GENERATE#ROLE#ID", this.homePlatformId,
					new RowMapper() {
						public Object mapRow(ResultSet rs, int rowNum)
								throws SQLException {
							return rs.getInt(1);
						}
					});
			return roleId;
		} catch (Exception e) {
			e.printStackTrace();
		} // end of catch block
		return roleId;
	}

	/**
	 * Inserts a placeholder role of type "C" stamped with the current time, then reads its id back
	 * by that timestamp alone.
	 */
	@Override
	public Integer getRoleIdFromSeq2(IdentifyRetrBean iRBean) {
		Timestamp currentDate = DateUtil.getCurrentDate();
		amJdbcTemplate.update("ARCHIVE#RETIRE#GENERATE#ROLE#ID", this.homePlatformId, new Object[] {
				"ZZZ_VALLAZA_DUMMY_ROLE", "", "C", currentDate});

		return amJdbcTemplate.queryForInt("ARCHIVE#RETIRE#GET#ROLE#ID", this.homePlatformId, new Object[] {
				currentDate });

	}

	@Override
	public void addRole(AppRetrRoleBean bean) {
		// The role id is taken from the bean as given; nothing here generates it.
		Integer roleId = bean.getRoleId();
		String roleName = bean.getRoleName();
		String roleDesc = bean.getRoleDescription();
		String startDate = bean.getStartDateActive();
		String endDate = bean.getEndDateActive();
		Timestamp ts = DateUtil.getCurrentDate();
		try {
			// Roles added here have type "C", the value getAllRoles and populateRoleBean filter
			// on. The current time is bound twice. Errors reach the caller.
			amJdbcTemplate.update("ARCHIVE#RETIRE#ROLE#INSERT#STMT", this.homePlatformId, new Object[] {
					roleId, roleName, roleDesc, "C", ts, ts});
		} catch (Exception e) {
			throw new RuntimeException(e);
		} // end of catch block
	}

	/**
	 * This overload takes the role id as a parameter instead of from the bean, and uses its own
	 * statement key. The catch rethrows the exception unchanged.
	 */
	@Override
	public void insertRoleDetailsForPolicy(int roleId, 
			AppRetrPolicyBean bean) throws Exception {
		try{
		int createdByAMUID = bean.getCreatedByAmuid();
		int lastUpdatedByAMUID = bean.getLastUpdatedByAmuid();
		int policyId = bean.getPolicyId();
		Timestamp ts = DateUtil.getCurrentDate();
		amJdbcTemplate.update("ARCHIVE#RETIRE#POLICY#ROLE#INSERT", this.homePlatformId,
				new Object[] { policyId, roleId, ts, createdByAMUID, ts,
						lastUpdatedByAMUID });
		}catch(Exception e){
			throw e;
		}

	}

	@Override
	public AppRetrPolicyBean getEntityPolicyInfoForDefn(int defnId,
			int entityId, int policyId) throws Exception {
		// With no association, or more than one, the empty bean created here is returned, not
		// null; any other failure reaches the caller.
		AppRetrPolicyBean arcPolicyBean = new AppRetrPolicyBean();
		try {

			arcPolicyBean = (AppRetrPolicyBean) amJdbcTemplate.queryForObject(
					"ARCHIVE#RETIRE#ENTITY#POLICY#DETAILS#SELECT",
					this.homePlatformId, new Object[] { new Integer(entityId),
							new Integer(policyId) }, new RowMapper() {
						public Object mapRow(ResultSet rs, int rowNum)
								throws SQLException {
							AppRetrPolicyBean arcPolicyBean = new AppRetrPolicyBean();
							// META_COLUMN_ID fills the retention column id, and META_TABLE_NAME is
							// stored as both the entity table name and the meta table name.
							arcPolicyBean.setPolicyId(rs.getInt("POLICY_ID"));
							arcPolicyBean.setEntityTableId(rs
									.getInt("ENTITY_TABLE_ID"));
							arcPolicyBean.setMetaTableId(rs
									.getInt("META_TABLE_ID"));

							arcPolicyBean.setRetentionColumnId(rs
									.getInt("META_COLUMN_ID"));
							arcPolicyBean.setEntityTableName(rs
									.getString("META_TABLE_NAME"));
							arcPolicyBean.setMetaTableName(rs
									.getString("META_TABLE_NAME"));
							arcPolicyBean.setRetentionColumnName(rs
									.getString("META_COLUMN_NAME"));
							return arcPolicyBean;
						}
					});
		} catch (IncorrectResultSizeDataAccessException e) {
		} // end of catch block
		return arcPolicyBean;
	}

	@Override
	public int getEntityDefnPolicyId(int _entityId, Integer _defnId) {
		Integer policyId = null;
		try {
			// _defnId is bound as given and may be null. On success, the mapped first column is
			// the policy id.
			policyId = (Integer) amJdbcTemplate.queryForObject(
					"ARCHIVE#RETIRE#ENTITY#POLICY#ID#SELECT",
					this.homePlatformId,
					new Object[] { _entityId, _defnId }, new RowMapper() {
						public Object mapRow(ResultSet rs, int rowNum)
								throws SQLException {
							return rs.getInt(1);
						}
					});
		} catch (EmptyResultDataAccessException e) {
		} // end of catch block
		// No row, a null result and a 0 id all become -1; other failures reach the caller.
		if (policyId == null || policyId == 0) {
			return -1;
		} // end of if block
		else {
			return policyId;
		} // end of else block
	}

	/**
	 * Any failure, including a missing row, is swallowed, and the method returns null.
	 */
	@Override
	public Integer getEntityPolicyId(Integer _entityId, Integer _policyId) {
		Integer entityPolicyId = null;
		try {
			entityPolicyId = (Integer) amJdbcTemplate.queryForObject(
					"ARCHIVE#RETIRE#ENTITY#POLICY#ID#STMT",
					this.homePlatformId, new Object[] {
							_entityId, _policyId }, new RowMapper() {
						public Object mapRow(ResultSet rs, int rowNum)
								throws SQLException {
							return rs.getInt(1);

						}
					});
		} catch (Exception e) {
			
		} // end of catch block
		return entityPolicyId;
	}

	/**
	 * Returns the first column as the table name, or null if the query fails for any reason.
	 */
	@Override
	public String getEntityTableName(int _entityTableId) {
		String entityTableName = null;
		try {
			entityTableName = (String) amJdbcTemplate.queryForObject(
					"ARCHIVE#RETIRE#ENTITY#TABLE#NAME#STMT",
					this.homePlatformId,
					new Object[] { _entityTableId }, new RowMapper() {
						public Object mapRow(ResultSet rs, int rowNum)
								throws SQLException {

							return rs.getString(1);

						}
					});
		} catch (Exception e) {
		}
		return entityTableName;
	}

	/**
	 * Returns the first column as the column name, or null if the query fails for any reason.
	 */
	@Override
	public String getRetentionColumnName(int _retentionColumnId) {
		String retentionColumnName = null;
		try {
			retentionColumnName = (String) amJdbcTemplate.queryForObject(
					"ARCHIVE#RETIRE#RETENTION#COLUMN#STMT",
					this.homePlatformId,
					new Object[] { _retentionColumnId }, new RowMapper() {
						public Object mapRow(ResultSet rs, int rowNum)
								throws SQLException {

							return rs.getString(1);
						}
					});
		} catch (Exception e) {
		} // end of catch block
		return retentionColumnName;
	}

	/**
	 * This is the only call here that passes explicit SQL types, INTEGER for both the policy id
	 * and the role id.
	 */
	@Override
	public void deAssocRoleToPolicy(Integer _policyId, int _roleId) {
		amJdbcTemplate.update("ARCHIVE#RETIRE#DE#ASSOC#ROLE#TO#POLICY", this.homePlatformId,
				new Object[] { _policyId, _roleId }, new int[] {
						Types.INTEGER, Types.INTEGER });
	}

	/**
	 * Any failure prints the stack trace and leaves the result null.
	 */
	@Override
	public Integer getPolicyIdFromName(String policyName) {
		Integer policyId = null;
		try {
			policyId = (Integer) amJdbcTemplate.queryForObject(
					"ARCHIVE#RETIRE#POLICY#ID#FROM#NAME",
					this.homePlatformId, new Object[] { policyName },
					new RowMapper() {
						public Object mapRow(ResultSet rs, int rowNum)
								throws SQLException {
							return rs.getInt(1);
						}
					});

		} catch (Exception e) {
			e.printStackTrace();
		} // end of catch block
		return policyId;
	}

	/**
	 * Returns the meta table id for an entity table id; any failure prints the stack trace and
	 * returns null.
	 */
	@Override
	public Integer getMetaTableId(int entityTableId) {

		Integer metaTableId = null;
		try {
			 metaTableId = (Integer) amJdbcTemplate.queryForObject(
					"ARCHIVE#RETIRE#GET#META#TABLE#ID",
					this.homePlatformId,
					new Object[] { entityTableId }, new RowMapper() {
						public Object mapRow(ResultSet rs, int rowNum)
								throws SQLException {
							return rs.getInt(1);

						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		} // end of catch block

		return metaTableId;
	}


	// Inserts a dummy policy and returns its generated id
	@Override
	public int generatePolicyId(IdentifyRetrBean iRBean) {
		// Reuses insertPolicyDetails's insert key to create a placeholder policy with schedule 0,
		// owned by the logged-in user as both creator and updater. Its id is then read back by
		// timestamp and user. deleteDummyPolicies removes these rows by the same name and user.
		Timestamp currentDate = DateUtil.getCurrentDate();
		amJdbcTemplate.update("ARCHIVE#RETIRE#GENERATE#POLICY#ID", this.homePlatformId, new Object[] {
				"ZZZ_VALLAZA_DUMMY", "", 0, "", "", currentDate,
				iRBean.getUserLoginBean().getUserID(), currentDate, iRBean.getUserLoginBean().getUserID()});

		return amJdbcTemplate.queryForInt("ARCHIVE#RETIRE#GET#POLICY#ID", this.homePlatformId, new Object[] {currentDate,
				iRBean.getUserLoginBean().getUserID() });
	}

	// Deletes the dummy policies of the user
	@Override
	public void deleteDummyPolicies(UserLoginBean userLoginBean) {
		// Matches rows by the same placeholder name that generatePolicyId writes, limited to this
		// user's id.
		amJdbcTemplate.update("ARCHIVE#RETIRE#DELETE#DUMMY#POLICIES",this.homePlatformId, new Object[] {
				"ZZZ_VALLAZA_DUMMY", userLoginBean.getUserID() });
	}

	@Override
	public void deleteDummyRoles() {
	}

}
