/*
 * Reads and writes the records behind a retirement definition's review and approval through an
 * injected AMJdbcTemplate. It inserts the definition's attribute values and approval details,
 * updates its descriptive fields, and loads its header, attribute, repository, entity, role,
 * parameter and date rows. Each statement is passed either as a key plus homePlatformId or as
 * literal SQL with positional arguments. Every read catches any exception, prints it and returns
 * an empty list or null, while the writes let exceptions reach the caller. The private date
 * helpers exist only to reshape the retirement date read in selectRetirementAppInfo.
 */
package com.vallaza.retirement.dao.impl;

import com.vallaza.jdbc.AMJdbcTemplate;
import com.vallaza.retirement.constants.AppRetrConstants;
import com.vallaza.retirement.dao.ReviewNApproveDAO;
import com.vallaza.retirement.domain.impl.IdentifyRetrBean;
import com.vallaza.retirement.domain.impl.RetrAttributeBean;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.RowMapper;

public class ReviewNApproveDAOImpl implements ReviewNApproveDAO,
		AppRetrConstants {

	/**
	 * Injected through setAmJdbcTemplate; it must be set before any other method runs, since every
	 * query and update goes through it.
	 */
	AMJdbcTemplate amJdbcTemplate;
	/**
	 * Passed with each keyed statement below; the literal-SQL queries do not use it. Stays 1 until
	 * setHomePlatformId changes it.
	 */
	int homePlatformId = 1;

	private static final Logger logger = Logger.getLogger(IdentifyRetrAppDAOImpl.class);

	/**
	 * retrieves value of instance member homePlatformId
	 * 
	 * @return the int
	 */
	public int getHomePlatformId() {
		return homePlatformId;
	}

	/**
	 * sets the value of instance member homePlatformId
	 * 
	 * @param homePlatformId
	 *            the int to set
	 */
	public void setHomePlatformId(int homePlatformId) {
		this.homePlatformId = homePlatformId;
	}

	public AMJdbcTemplate getAmJdbcTemplate() {
		return amJdbcTemplate;
	}

	public void setAmJdbcTemplate(AMJdbcTemplate _amJdbcTemplate) {
		this.amJdbcTemplate = _amJdbcTemplate;
	}

	/**
	 * Inserts one row per attribute bean, binding its attribute id, the bean's selected source
	 * repository id, the value and two zero integers. A null or empty list inserts nothing. An
	 * exception from any insert stops the loop and propagates, leaving the rows before it already
	 * sent.
	 */
	@Override
	public void persistRetirementAppInfo(final IdentifyRetrBean _bean) {

		String comments = _bean.getComments();
		if (comments != null)
			comments = comments.trim();
		List<RetrAttributeBean> retrAttributeBeanList = _bean
				.getRetrAttributeBeanList();

		if (retrAttributeBeanList != null && retrAttributeBeanList.size() > 0) {
			for (int i = 0; i < retrAttributeBeanList.size(); i++) {
				RetrAttributeBean attrBean = retrAttributeBeanList.get(i);
				amJdbcTemplate
						.update("ARCHIVE#RETIRE#ATTR#VALUES#INSERT",
								homePlatformId, new Object[] {
										Integer.valueOf(attrBean.getAttributeId()),
										_bean.getSelectedSrcRepId(),
										attrBean.getAttributeValue(),
										Integer.valueOf(0), Integer.valueOf(0) },
								new int[] { Types.INTEGER, Types.INTEGER,
										Types.VARCHAR, Types.INTEGER,
										Types.INTEGER });
			}
		}
	}

	/**
	 * Writes the approver and the approval date as two rows of the same insert key. Each row is
	 * tied to the retirement id and the selected source repository, and the two are told apart by
	 * the attribute id looked up by name. The date string is stored as given, typed VARCHAR.
	 * Exceptions from either insert propagate, so the first row may be written without the second.
	 */
	@Override
	public void persistRetirementExtraAppInfo(final IdentifyRetrBean _bean,
			String approvedBy, String approvalDate) {
		// getAttributeId matches names case-insensitively and returns null when no attribute has
		// the name. Both lookups run before any insert.
		Integer approvedByDefnId = getAttributeId("APPROVED_BY");
		Integer approvalDateDefnId = getAttributeId("APPROVAL_DATE");


		amJdbcTemplate.update(
				"ARCHIVE#RETIRE#EXTRA#ATTRS#INSERT",
				homePlatformId, new Object[] { _bean.getRetirementId(),
						_bean.getSelectedSrcRepId(), approvedByDefnId,
						approvedBy, Integer.valueOf(0), Integer.valueOf(0),
						Integer.valueOf(1) }, new int[] { Types.INTEGER,
						Types.INTEGER, Types.INTEGER, Types.VARCHAR,
						Types.INTEGER, Types.INTEGER, Types.INTEGER });

		amJdbcTemplate.update(
				"ARCHIVE#RETIRE#EXTRA#ATTRS#INSERT",
				homePlatformId, new Object[] { _bean.getRetirementId(),
						_bean.getSelectedSrcRepId(), approvalDateDefnId,
						approvalDate, Integer.valueOf(0), Integer.valueOf(0),
						Integer.valueOf(1) }, new int[] { Types.INTEGER,
						Types.INTEGER, Types.INTEGER, Types.VARCHAR,
						Types.INTEGER, Types.INTEGER, Types.INTEGER });

	}

	/**
	 * Loads the definitions of the two approval attributes by passing their names to the keyed
	 * query. Each row's id, name, default value, prompt, data type and display element go into a
	 * bean. On any failure the error is printed and the empty list created at the start is
	 * returned.
	 */
	@Override
	public List<RetrAttributeBean> selectRetrExtraDefinitionList() {
		List<RetrAttributeBean> attrBeans = new ArrayList<RetrAttributeBean>();

		try {
			attrBeans = amJdbcTemplate.query(
					"ARCHIVE#RETIRE#APP#EXTRA#INFO", homePlatformId,
					new Object[] { "APPROVED_BY", "APPROVAL_DATE" },
					new RowMapper() {
						public Object mapRow(ResultSet rs, int rowNum)
								throws SQLException {
							RetrAttributeBean attrBean = new RetrAttributeBean();
							attrBean.setAttributeId(rs.getInt("ATTR_ID"));
							attrBean.setAttributeName(rs.getString("ATTR_NAME"));
							attrBean.setDefaultvalue(rs
									.getString("DEFAULT_VALUE"));
							attrBean.setAttributePrompt(rs
									.getString("ATTR_PROMPT"));
							attrBean.setAttributeDataType(rs
									.getString("ATTR_DATA_TYPE"));
							attrBean.setAttributeDisplayElement(rs
									.getString("ATTR_DISPLAY_ELEMENT"));
							return attrBean;
						}
					});

		} catch (Exception e) {
			
			e.printStackTrace();
		}

		return attrBeans;

	}

	/**
	 * Same as the no-argument version, but adds the definition id as a third argument and maps the
	 * stored ATTR_VALUE in place of the default value, so each bean carries a value rather than a
	 * default.
	 */
	@Override
	public List<RetrAttributeBean> selectRetrExtraDefinitionList(
			final Integer defnId) {
		List<RetrAttributeBean> attrBeans = new ArrayList<RetrAttributeBean>();

		try {
			attrBeans = amJdbcTemplate.query(
					"ARCHIVE#RETIRE#APP#EXTRA#VALUE#INFO",
					homePlatformId,
					new Object[] { "APPROVED_BY", "APPROVAL_DATE", defnId },
					new RowMapper() {
						public Object mapRow(ResultSet rs, int rowNum)
								throws SQLException {
							RetrAttributeBean attrBean = new RetrAttributeBean();
							attrBean.setAttributeId(rs.getInt("ATTR_ID"));
							attrBean.setAttributeName(rs.getString("ATTR_NAME"));
							attrBean.setAttributeValue(rs
									.getString("ATTR_VALUE"));
							attrBean.setAttributePrompt(rs
									.getString("ATTR_PROMPT"));
							attrBean.setAttributeDataType(rs
									.getString("ATTR_DATA_TYPE"));
							attrBean.setAttributeDisplayElement(rs
									.getString("ATTR_DISPLAY_ELEMENT"));
							return attrBean;
						}
					});

		} catch (Exception e) {
			
			e.printStackTrace();
		}

		return attrBeans;

	}

	/**
	 * This method trims the time from the input parameter date(_retirementDate)
	 * input parameter will have the date and time which is not required for this
	 * retirement feature. so using this method we are removing the time portion
	 * from the _retirementDate and return the only date. i.e input:2007-04-04 11:11:11.1
	 * (yyyy-MM-dd hh:mm:ss) output: 2007-04-04 (yyyy-MM-dd)
	 * 
	 * @param _retirementDate
	 * @return String
	 */
	private String trimTime(String _retirementDate) {
		// Keeps the text before the first space. For example, "2007-04-04 11:11:11.1" splits into
		// "2007-04-04" and "11:11:11.1", and the first token is returned.
		String retiremenDatNew = "";
		StringTokenizer st = new StringTokenizer(_retirementDate, " ");
		if (st.hasMoreTokens()) {
			retiremenDatNew = st.nextToken();;
		} else {
			retiremenDatNew = _retirementDate;
		}
		return retiremenDatNew;

	}

	/**
	 * This method is used to convert the retirement date format. Input
	 * parameter format should be either yyyy-MM-dd or dd-MMM-yyyy. output will
	 * be the vise versa
	 * 
	 * @param _retirementDate -
	 *            Input parameter format date
	 * @param fromFormat -
	 *            yyyy-MM-dd or dd-MMM-yyyy
	 * @param toFormat -
	 *            should be the vise versa for fromFormat.
	 * @return date in toFormat, or null if it could not be parsed
	 */
	private String convertDateFormat(String _retirementDate,
			String fromFormat, String toFormat) {
		// Parses with fromFormat, then reformats with toFormat. For example, "2007-04-04" taken
		// from yyyy-MM-dd to dd-MMM-yyyy yields "04-Apr-2007" under an English default locale,
		// since the month abbreviation follows the default locale. A string that does not parse
		// gives a null date, which the formatting step turns into null.
		return oracleDatePrep10(parseToDate10(_retirementDate,
				fromFormat), toFormat);
	}

	/**
	 * Formats the date with the given pattern.
	 * 
	 * @param dateIn
	 * @return String, or null if dateIn is null
	 */
	private String oracleDatePrep10(final java.util.Date dateIn,
			final String toFormat) {

		// A new SimpleDateFormat is built on each call because that class keeps mutable state and
		// is not meant for concurrent use.
		final SimpleDateFormat oracleDateFormatter = new SimpleDateFormat(
				toFormat);
		String returnVal = null;
		if (dateIn != null) {
			returnVal = oracleDateFormatter.format(dateIn);
		}
		return returnVal;
	}

	/**
	 * Strictly parses the string with the given pattern.
	 * 
	 * @param dateString
	 *            -_retirementDate
	 * @return java.util.Date, or null if empty or unparsable
	 */
	private java.util.Date parseToDate10(final String dateString,
			final String fromFormat) {

		if (dateString == null) {
			return null;
		}
		Date returnDate = null;
		DateFormat formatter = new SimpleDateFormat(
				fromFormat);
		// With leniency off, an impossible date such as "2007-02-30" fails to parse instead of
		// rolling over to 2 March.
		formatter.setLenient(false);
		// An empty string skips parsing and yields null, just like a null input. A ParseException
		// is swallowed, so bad input also yields null rather than an error.
		if (dateString.length() != 0) {
			try {
				returnDate = formatter.parse(dateString);
			} catch (ParseException pe) {
			}
		}
		return returnDate;
	}

	/**
	 * Loads a single definition header row by retirement id and maps it into an IdentifyRetrBean.
	 * An exception of any kind is printed and leaves the result null, so callers must check for
	 * null.
	 */
	@Override
	public IdentifyRetrBean selectRetirementAppInfo(Integer _retirementId) {

		IdentifyRetrBean irBean = null;

		try {
			irBean = (IdentifyRetrBean) amJdbcTemplate.queryForObject(
					"ARCHIVE#RETIRE#REPOSITORY#SELECT",
					homePlatformId, new Object[] { _retirementId },
					new RowMapper() {
						public Object mapRow(ResultSet rs, int rownum)
								throws SQLException {
							IdentifyRetrBean bean = new IdentifyRetrBean();
							String pureDate;
							String dateNew;
							bean.setApplicationName(rs.getString("RETR_APPL_NAME"));
							bean.setOwnerName(rs.getString("RETR_APPL_OWNER"));
							// RETIREMENT_DATE is read as text, stripped of its time part and
							// turned from yyyy-MM-dd into dd-MMM-yyyy. For example, "2007-04-04
							// 00:00:00.0" becomes "2007-04-04" and then "04-Apr-2007". If the text
							// is not in yyyy-MM-dd form, the bean's date is null.
							pureDate = trimTime(rs.getString("RETIREMENT_DATE"));
							dateNew = convertDateFormat(pureDate, "yyyy-MM-dd","dd-MMM-yyyy");
							bean.setRetirementDate(dateNew);
							bean.setPrimaryContact(rs
									.getString("PRIMARY_CONTACT"));
							bean.setVendorName(rs
									.getString("APP_VENDOR_NAME"));
							bean.setVendorContact(rs
									.getString("APP_VENDOR_CONTACT"));
							bean.setVendorPhone(rs
									.getString("APP_VENDOR_PHONE"));
							bean.setVendorContractNo(rs
									.getString("APP_VENDOR_CONTRACT_NUMBER"));
							bean.setComments(rs.getString("COMMENTS"));
							return bean;

						}
					});
		} catch (Exception e) {
			
			e.printStackTrace();
		}

		return irBean;
	}

	/**
	 * Overwrites the definition's descriptive fields from the bean, trimming the comments first.
	 * The ten bound values must stay in the same order as their type codes, with the retirement id
	 * last as the only INTEGER. The retirement date is passed as the bean's string, typed VARCHAR,
	 * in whatever format it holds. Exceptions propagate.
	 */
	@Override
	public void updateRetirementAppInfo(final IdentifyRetrBean _bean) {
		String comments = _bean.getComments();
		if (comments != null)
			comments = comments.trim();

		amJdbcTemplate.update(
				"ARCHIVE#RETIRE#DEFN#UPDATE", homePlatformId,
				new Object[] { _bean.getApplicationName(),
						_bean.getOwnerName(), _bean.getRetirementDate(),
						_bean.getPrimaryContact(), _bean.getVendorName(),
						_bean.getVendorContact(), _bean.getVendorPhone(),
						_bean.getVendorContractNo(), comments,
						_bean.getRetirementId() },
				new int[] { Types.VARCHAR, Types.VARCHAR, Types.VARCHAR,
						Types.VARCHAR, Types.VARCHAR, Types.VARCHAR,
						Types.VARCHAR, Types.VARCHAR, Types.VARCHAR,
						Types.INTEGER });
	}

	/**
	 * Lists the stored attribute values for the retirement id. Each bean keeps the value-row id,
	 * the definition, repository and attribute ids, and the prompt and display element. Failures
	 * give the empty list.
	 */
	@Override
	public List<RetrAttributeBean> selectRetrAppAttrListValues(
			final Integer _retirementId) {

		List<RetrAttributeBean> attrBeans = new ArrayList<RetrAttributeBean>();

		try {
			attrBeans = amJdbcTemplate.query(
					"ARCHIVE#RETIRE#DEFN#ATTR#VALUES#LIST#SELECT", homePlatformId,
					new Object[] { _retirementId }, new RowMapper() {
						public Object mapRow(ResultSet rs, int rowNum)
								throws SQLException {
							RetrAttributeBean attrBean = new RetrAttributeBean();
							attrBean.setDefnAttributeValueId(rs
									.getInt("DEFN_ATTR_VALUE_ID"));
							attrBean.setDefnId(rs.getInt("DEFN_ID"));
							attrBean.setRepId(rs.getInt("REP_ID"));
							attrBean.setAttributeId(rs.getInt("ATTR_ID"));
							attrBean.setAttributeValue(rs
									.getString("ATTR_VALUE"));
							attrBean.setAttributeDisplayElement(rs
									.getString("ATTR_DISPLAY_ELEMENT"));
							attrBean.setAttributePrompt(rs
									.getString("ATTR_PROMPT"));
							return attrBean;
						}
					});

		} catch (Exception e) {
			
			e.printStackTrace();
		}

		return attrBeans;

	}

	/**
	 * Uses literal SQL without homePlatformId. The retirement id is matched against DEFN_ID to
	 * find the definition's source repository, restricted to REP_TYPE_ID 1 and the attribute ids
	 * fixed in the SQL. Only REP_ID and ATTR_VALUE reach the beans, one bean per attribute row.
	 */
	@Override
	public List<RetrAttributeBean> selectRetrAppAttrListSrcValues(
			final Integer _retirementId) {

		List<RetrAttributeBean> attrBeans = new ArrayList<RetrAttributeBean>();

		try {
			attrBeans = amJdbcTemplate.query(
					"SELECT REP.REP_ID,ATTR.ATTR_VALUE,PLATFORMS.DRIVER_NAME FROM AM_DATA_REPOSITORY REP,AM_DATA_REP_ATTR_VALUES ATTR,AM_PLATFORMS PLATFORMS WHERE REP.REP_TYPE_ID = 1 AND REP.REP_ID IN (SELECT SRC_REP_ID FROM AM_DEFN WHERE DEFN_ID = ?) AND REP.REP_ID = ATTR.REP_ID AND ATTR_ID IN (1,6) AND REP.PLATFORM_ID = PLATFORMS.PLATFORM_ID",
					new Object[] { _retirementId },
					new RowMapper() {
						public Object mapRow(ResultSet rs, int rowNum)
								throws SQLException {
							RetrAttributeBean attrBean = new RetrAttributeBean();
							attrBean.setRepId(rs.getInt("REP_ID"));
							attrBean.setAttributeValue(rs
									.getString("ATTR_VALUE"));
							return attrBean;
						}
					});

		} catch (Exception e) {
			
			e.printStackTrace();
		}

		return attrBeans;

	}

	/**
	 * Mirrors the source query for the destination side, using DEST_REP_ID, REP_TYPE_ID 2 and its
	 * own fixed attribute ids. Again only REP_ID and ATTR_VALUE are mapped.
	 */
	@Override
	public List<RetrAttributeBean> selectRetrAppAttrListDestValues(
			final Integer _retirementId) {

		List<RetrAttributeBean> attrBeans = new ArrayList<RetrAttributeBean>();

		try {
			attrBeans = amJdbcTemplate.query(
					"SELECT REP.REP_ID,ATTR.ATTR_VALUE FROM AM_DATA_REPOSITORY REP,AM_DATA_REP_ATTR_VALUES ATTR,AM_PLATFORMS PLATFORMS WHERE REP.REP_TYPE_ID = 2 AND REP.REP_ID IN (SELECT DEST_REP_ID FROM AM_DEFN WHERE DEFN_ID = ?) AND REP.REP_ID = ATTR.REP_ID AND ATTR_ID IN (32,42,43,61) AND REP.PLATFORM_ID = PLATFORMS.PLATFORM_ID",
					new Object[] { _retirementId }, new RowMapper() {
						public Object mapRow(ResultSet rs, int rowNum)
								throws SQLException {
							RetrAttributeBean attrBean = new RetrAttributeBean();
							attrBean.setRepId(rs.getInt("REP_ID"));
							attrBean.setAttributeValue(rs
									.getString("ATTR_VALUE"));
							return attrBean;
						}
					});

		} catch (Exception e) {
			
			e.printStackTrace();
		}

		return attrBeans;

	}

	/**
	 * Joins the entities attached to the definition with each entity's policy, giving one row per
	 * entity link whose DEFN_ID equals the retirement id.
	 */
	@Override
	public List<RetrAttributeBean> selectRetrObjectListValues(
			final Integer _retirementId) {

		List<RetrAttributeBean> attrBeans = new ArrayList<RetrAttributeBean>();

		try {
			attrBeans = amJdbcTemplate.query(
					"SELECT ENTITY.ENTITY_ID,ENTITY.ENTITY_NAME,POL.RETENTION_SCHEDULE FROM XA_ENTITIES ENTITY,XA_DEFN_ENTITY DEF_ENTITY,XA_POLICY POL WHERE  ENTITY.ENTITY_ID=DEF_ENTITY.ENTITY_ID AND DEF_ENTITY.POLICY_ID = POL.POLICY_ID AND DEFN_ID = ?",
					new Object[]{_retirementId}, new RowMapper() {
						public Object mapRow(ResultSet rs, int rowNum)
								throws SQLException {
							RetrAttributeBean attrBean = new RetrAttributeBean();
							return attrBean;
						}
					});

		} catch (Exception e) {
			
			e.printStackTrace();
		}

		return attrBeans;

	}

	/**
	 * Follows the definition's entities to their policies, and from there to the roles assigned to
	 * those policies. The result has one row per matching combination.
	 */
	@Override
	public List<RetrAttributeBean> selectRetrObjectRoleValues(
			final Integer _retirementId) {

		List<RetrAttributeBean> attrBeans = new ArrayList<RetrAttributeBean>();

		try {
			attrBeans = amJdbcTemplate.query(
					"SELECT DEF_ENTITY.DEFN_ID,ENTITY.ENTITY_ID,ROL.ROLE_ID,ROL.ROLE_NAME FROM AM_ROLES ROL,XA_POLICY_ROLE POL_ROL,XA_DEFN_ENTITY DEF_ENTITY,XA_ENTITIES ENTITY WHERE DEF_ENTITY.ENTITY_ID = ENTITY.ENTITY_ID AND ROL.ROLE_ID=POL_ROL.ROLE_ID AND POL_ROL.POLICY_ID=DEF_ENTITY.POLICY_ID AND DEF_ENTITY.DEFN_ID=?",
					new Object[] { _retirementId },
					new RowMapper() {
						public Object mapRow(ResultSet rs, int rowNum)
								throws SQLException {
							RetrAttributeBean attrBean = new RetrAttributeBean();
							attrBean.setDefnId(rs.getInt("DEFN_ID"));
							return attrBean;
						}
					});

		} catch (Exception e) {
			
			e.printStackTrace();
		}

		return attrBeans;

	}

	/**
	 * Joins each parameter value recorded for the definition's entities with that parameter's
	 * prompt, giving one row per stored parameter value.
	 */
	@Override
	public List<RetrAttributeBean> selectRetrParamValues(final Integer _retirementId) {

		List<RetrAttributeBean> attrBeans = new ArrayList<RetrAttributeBean>();

		try {
			attrBeans = amJdbcTemplate.query(
					"SELECT DEF_ENTITY.DEFN_ID,ENTITY.ENTITY_ID,PARAMS.PROMPT,PARAM_VALUES.PARAM_DISPLAY_VALUE FROM XA_ENTITY_PARAMS PARAMS,XA_DEFN_ENTITY_PARAM_VALUES PARAM_VALUES,XA_DEFN_ENTITY DEF_ENTITY,XA_ENTITIES ENTITY WHERE PARAMS.ENTITY_PARAM_ID = PARAM_VALUES.ENTITY_PARAM_ID AND PARAM_VALUES.DEFN_ENTITY_ID = DEF_ENTITY.DEFN_ENTITY_ID AND DEF_ENTITY.ENTITY_ID = ENTITY.ENTITY_ID AND DEF_ENTITY.DEFN_ID = ?",
					new Object[] { _retirementId },
					new RowMapper() {
						public Object mapRow(ResultSet rs, int rowNum)
								throws SQLException {
							RetrAttributeBean attrBean = new RetrAttributeBean();
							attrBean.setDefnId(rs.getInt("DEFN_ID"));
							return attrBean;
						}
					});

		} catch (Exception e) {
			
			e.printStackTrace();
		}

		return attrBeans;

	}

	/**
	 * Looks up the definition row whose DEFN_ID equals the retirement id, using literal SQL.
	 */
	@Override
	public List<RetrAttributeBean> selectRetrAppName(final Integer _retirementId) {

		List<RetrAttributeBean> attrBeans = new ArrayList<RetrAttributeBean>();

		try {
			attrBeans = amJdbcTemplate.query(
					"SELECT DEFN_ID,DEFN_NAME FROM AM_DEFN WHERE DEFN_ID=?",
					new Object[] { _retirementId }, new RowMapper() {
						public Object mapRow(ResultSet rs, int rowNum)
								throws SQLException {
							RetrAttributeBean attrBean = new RetrAttributeBean();
							attrBean.setDefnId(rs.getInt("DEFN_ID"));
							return attrBean;
						}
					});

		} catch (Exception e) {
			
			e.printStackTrace();
		}

		return attrBeans;

	}

	/**
	 * Returns the definition's values for the single attribute id fixed in the SQL, mapping the
	 * definition id, the attribute id and the value as stored text. An empty list means either no
	 * such value or a failure.
	 */
	@Override
	public List<RetrAttributeBean> selectRetrAppDate(final Integer _retirementId) {

		List<RetrAttributeBean> attrBeans = new ArrayList<RetrAttributeBean>();

		try {
			attrBeans = amJdbcTemplate.query(
					"SELECT DEF.DEFN_ID,ATTR.ATTR_ID,ATTR_VALUES.ATTR_VALUE FROM AM_DATA_REP_DEFN_ATTR_VALUES ATTR_VALUES,AM_DATA_REP_ATTR ATTR,AM_DEFN DEF WHERE ATTR.ATTR_ID=ATTR_VALUES.ATTR_ID AND ATTR_VALUES.DEFN_ID=DEF.DEFN_ID AND ATTR.ATTR_ID=1037 AND DEF.DEFN_ID=?",
					new Object[] { _retirementId },
					new RowMapper() {
						public Object mapRow(ResultSet rs, int rowNum)
								throws SQLException {
							RetrAttributeBean attrBean = new RetrAttributeBean();
							attrBean.setDefnId(rs.getInt("DEFN_ID"));
							attrBean.setAttributeId(rs.getInt("ATTR_ID"));
							attrBean.setAttributeValue(rs
									.getString("ATTR_VALUE"));
							return attrBean;
						}
					});

		} catch (Exception e) {
			
			e.printStackTrace();
		}

		return attrBeans;

	}

	/**
	 * Resolves an application name to its definition id with a keyed single-row query. An
	 * EmptyResultDataAccessException returns null quietly. Any other exception is printed and also
	 * returns null, so a null result alone does not tell the two cases apart.
	 */
	@Override
	public Integer getDefinitionId(final String _applicationName) {

		Integer defnId = null;
		try {
			defnId = (Integer) amJdbcTemplate.queryForObject(
					"ARCHIVE#RETIRE#DEFN#ID", homePlatformId,
					new Object[] { _applicationName }, new RowMapper() {
						public Object mapRow(ResultSet rs, int rowNum)
								throws SQLException {
							// The int is boxed to Integer, so a SQL NULL in the column comes back
							// as 0, not null.
							return rs.getInt(1);
						}
					});
		} catch (EmptyResultDataAccessException ex) {
			return defnId;
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return defnId;
	}

	/**
	 * Looks up an attribute by name case-insensitively: both sides are upper-cased, so
	 * "approval_date" finds an attribute stored as "APPROVAL_DATE". No match and other failures
	 * are handled the same way as in getDefinitionId, returning null.
	 */
	public Integer getAttributeId(final String _attributeName) {

		Integer attributeId = null;
		try {
			attributeId = (Integer) amJdbcTemplate.queryForObject(
					"SELECT ATTR_ID FROM AM_DATA_REP_ATTR WHERE UPPER(ATTR_NAME)=UPPER(?)",
					new Object[] { _attributeName }, new RowMapper() {
						public Object mapRow(ResultSet rs, int rowNum)
								throws SQLException {
							return rs.getInt(1);
						}
					});
		} catch (EmptyResultDataAccessException ex) {
			return attributeId;
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return attributeId;
	}

}
