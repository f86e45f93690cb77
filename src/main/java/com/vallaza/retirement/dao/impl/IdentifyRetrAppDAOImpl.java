/*
 * Stores and reads application retirement definitions and their attribute values, and serves the
 * lookup data shown around them: platforms, repository attributes, entities, entity parameters,
 * operators, policies, roles and report types. Every query or update goes through the injected
 * AMJdbcTemplate, which receives a statement label and homePlatformId instead of SQL text, so the
 * template must be set before any method is called. Anonymous row mappers turn each result row
 * into a bean, and several lookups fold two-column rows into maps. Most single-row reads catch
 * exceptions and return null or a default value, while many list reads let template exceptions
 * reach the caller.
 */
package com.vallaza.retirement.dao.impl;

import com.vallaza.archive.domain.impl.EntityBean;
import com.vallaza.archive.domain.impl.EntityListBean;
import com.vallaza.archive.domain.impl.EntityParamBean;
import com.vallaza.dao.MenuDAO;
import com.vallaza.domain.impl.LookupBean;
import com.vallaza.domain.impl.OperatorBean;
import com.vallaza.domain.impl.PlatformBean;
import com.vallaza.domain.impl.RepositoryAttributeBean;
import com.vallaza.encrypt.Encryptor;
import com.vallaza.factory.AMBeanFactory;
import com.vallaza.jdbc.AMJdbcTemplate;
import com.vallaza.retirement.constants.AppRetrConstants;
import com.vallaza.retirement.dao.IdentifyRetrAppDAO;
import com.vallaza.retirement.domain.impl.IdentifyRetrBean;
import com.vallaza.retirement.domain.impl.RepositoryBean;
import com.vallaza.retirement.domain.impl.RetrAttributeBean;
import com.vallaza.util.DateUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.RowMapper;

/**
 * Implements the constants interface as well as the DAO interface, so constants such as PROCESS_ID
 * are used here without qualification.
 */
public class IdentifyRetrAppDAOImpl implements IdentifyRetrAppDAO, AppRetrConstants
{

	/**
	 * Injected through setAmJdbcTemplate; every data method dereferences it, so it stays null and
	 * unusable until the setter runs.
	 */
	AMJdbcTemplate	amJdbcTemplate;

	/**
	 * Passed as the platform argument with each statement label on every template call; starts at
	 * 1 unless the setter replaces it.
	 */
	int				homePlatformId	= 1;

	public int getHomePlatformId() {
		return homePlatformId;
	}

	public void setHomePlatformId(int homePlatformId) {
		this.homePlatformId = homePlatformId;
	}

	// this will be the date format for Retirement Date (UI)
	final String				DATE_FORMAT	= "dd-MMM-yyyy";

	private final static Logger	logger		= Logger.getLogger(IdentifyRetrAppDAOImpl.class);

	public IdentifyRetrAppDAOImpl()
	{
	}

	public AMJdbcTemplate getAmJdbcTemplate()
	{
		return amJdbcTemplate;
	}

	public void setAmJdbcTemplate(AMJdbcTemplate _amJdbcTemplate)
	{
		amJdbcTemplate = _amJdbcTemplate;
	}

	/**
	 * DAO Method - To store the Retirement Application Information.
	 * 
	 * @param _bean -
	 *            IdentifyRetrBean containing the Retirement Data
	 * 
	 */
	public void persistRetirementAppInfo(IdentifyRetrBean _bean)
	{
		String comments = _bean.getComments();
		if (comments != null)
			comments = comments.trim();

		Timestamp currentDate = DateUtil.getCurrentDate();

		// The nine values and the nine SQL types are paired by position, so both arrays must keep
		// the statement's placeholder order and the same length. The user id and the single
		// current timestamp are each bound twice. The timestamp is declared as DATE, and the row
		// also gets the PROCESS_ID constant, a zero and "N".
		amJdbcTemplate.update("ARCHIVE#RETIRE#DEFN#INSERT", homePlatformId, new Object[] { new Integer(PROCESS_ID), new Integer(0),
				_bean.getSelectedSrcRepId(), _bean.getApplicationName(), new Integer(_bean.getUserId()),
				currentDate, new Integer(_bean.getUserId()), currentDate, "N" }, new int[] { java.sql.Types.INTEGER,
				java.sql.Types.INTEGER, java.sql.Types.INTEGER, java.sql.Types.VARCHAR, java.sql.Types.INTEGER,
				java.sql.Types.DATE, java.sql.Types.INTEGER, java.sql.Types.DATE, java.sql.Types.VARCHAR });

		// Persist Attribute Values

		List<RetrAttributeBean> retrAttributeBeanList = _bean.getRetrAttributeBeanList();
		// A null or empty attribute list inserts only the definition row. Each attribute row is
		// bound with its attribute id, the bean's source repository id, its value and two zeros.
		if (retrAttributeBeanList != null && retrAttributeBeanList.size() > 0){
			for (int i = 0; i < retrAttributeBeanList.size(); i++){
				RetrAttributeBean attrBean = retrAttributeBeanList.get(i);

				amJdbcTemplate.update("ARCHIVE#RETIRE#ATTR#VALUES#INSERT", homePlatformId, new Object[] { new Integer(attrBean.getAttributeId()),
						_bean.getSelectedSrcRepId(), attrBean.getAttributeValue(), new Integer(0), new Integer(0) }, new int[] { java.sql.Types.INTEGER,
						java.sql.Types.INTEGER, java.sql.Types.VARCHAR, java.sql.Types.INTEGER, java.sql.Types.INTEGER });

			}
		}

	}

	/**
	 * Returns the text before the first space, so "A B" gives "A". An empty or all-space string
	 * has no tokens and is returned unchanged.
	 */
	private String trimTime(String _retirementDate)
	{
		String retiremenDatNew = "";

		StringTokenizer st = new StringTokenizer(_retirementDate, " ");

		if (st.hasMoreTokens()){
			retiremenDatNew = st.nextToken();
		}else
			retiremenDatNew = _retirementDate;

		return retiremenDatNew;
	}

	/**
	 * Parses with fromFormat and then formats with toFormat. Input that is null, empty or fails
	 * the strict parse yields a null Date, and the formatter turns that into a null result.
	 */
	private String convertDateFormat(String _retirementDate, String fromFormat, String toFormat)
	{
		return oracleDatePrep10(parseToDate10(_retirementDate, fromFormat), toFormat);
	}

	/**
	 * Builds a new SimpleDateFormat on each call, so no formatter instance is shared between
	 * calls; SimpleDateFormat is not thread-safe.
	 */
	private java.lang.String oracleDatePrep10(java.util.Date dateIn, String toFormat){
		SimpleDateFormat oracleDateFormatter = null;
		oracleDateFormatter = new SimpleDateFormat(toFormat);
		java.lang.String returnVal = null;
		if (dateIn != null){
			returnVal = oracleDateFormatter.format(dateIn);
		}
		return returnVal;
	}

	private java.util.Date parseToDate10(String dateString, String fromFormat){
		if (dateString == null){ return null; }
		Date returnDate = null;
		DateFormat formatter = new SimpleDateFormat(fromFormat);
		// Non-lenient parsing rejects out-of-range fields, such as a day of 32, instead of rolling
		// them into the next month.
		formatter.setLenient(false);

		if (dateString.length() != 0){
			try{
				// A ParseException is swallowed, so bad text gives null just as empty text does.
				returnDate = formatter.parse(dateString);
			}catch (java.text.ParseException pe){}
		}
		return returnDate;
	}

	/**
	 * DAO Method - To retrieve the Retirement Application Information.
	 * 
	 * @param _retirementId -
	 *            Retirement Id
	 * 
	 * @return IdentifyRetrBean containing the Retirement Data
	 * 
	 */
	public IdentifyRetrBean selectRetirementAppInfo(Integer _retirementId)
	{
		IdentifyRetrBean irBean = null;
		try{

			// Columns are read by position: 1 id, 2 name, 3 description, 4 process id, 5
			// destination repository id, 6 source repository id. Any failure, including a missing
			// row, is printed and the method returns null.
			irBean = (IdentifyRetrBean) amJdbcTemplate.queryForObject("ARCHIVE#RETIRE#DEFN#SELECT", homePlatformId, new Object[] { _retirementId },
					new RowMapper(){

						public Object mapRow(ResultSet rs, int rownum) throws SQLException
						{
							IdentifyRetrBean bean = new IdentifyRetrBean();
							bean.setRetirementId(rs.getInt(1));
							bean.setApplicationName(rs.getString(2));
							bean.setApplicationDesc(rs.getString(3));
							bean.setProcessId(rs.getInt(4));
							bean.setSelectedDestRepId(rs.getInt(5));
							bean.setSelectedSrcRepId(rs.getInt(6));
							return bean;
						}
					});
		}catch (Exception e){
			e.printStackTrace();
		}
		return irBean;
	}
	
	/**
	 * DAO Method - To update the Retirement Application Information.
	 * 
	 * @param _bean -
	 *            IdentifyRetrBean containing the Retirement Data
	 * 
	 */
	public void updateRetirementAppInfo(IdentifyRetrBean _bean)
	{
		String comments = _bean.getComments();
		if (comments != null)
			comments = comments.trim();
		
		// The ten values bind in placeholder order, with the retirement id last as the only
		// INTEGER. The retirement date goes in as text, and the comments go in after trimming, so
		// surrounding whitespace is not stored.
		amJdbcTemplate.update("ARCHIVE#RETIRE#DEFN#UPDATE", homePlatformId, new Object[] { _bean.getApplicationName(), _bean.getOwnerName(),
						_bean.getRetirementDate(), _bean.getPrimaryContact(), _bean.getVendorName(), _bean.getVendorContact(),
						_bean.getVendorPhone(), _bean.getVendorContractNo(), comments, _bean.getRetirementId() },
						new int[] { java.sql.Types.VARCHAR, java.sql.Types.VARCHAR, java.sql.Types.VARCHAR, java.sql.Types.VARCHAR, java.sql.Types.VARCHAR,
								java.sql.Types.VARCHAR, java.sql.Types.VARCHAR, java.sql.Types.VARCHAR,
								java.sql.Types.VARCHAR, java.sql.Types.INTEGER });

	}

	/**
	 * DAO Method - To get Application Attribute Definitions.
	 * 
	 * @return List
	 * 
	 */
	public List<RetrAttributeBean> selectRetrAppAttrList()
	{
		List<RetrAttributeBean> attrBeans = new ArrayList<RetrAttributeBean>();

		try{
			// Puts each attribute's DEFAULT_VALUE into attributeValue, so callers receive
			// definitions that are already filled with defaults. If the query throws, the
			// exception is printed and the initial empty list is returned.
			attrBeans = amJdbcTemplate.query("ARCHIVE#RETIRE#DEFN#ATTRS#SELECT", homePlatformId, new RowMapper(){
				public Object mapRow(ResultSet rs, int rowNum) throws SQLException
				{
					RetrAttributeBean attrBean = new RetrAttributeBean();

					attrBean.setAttributeId(rs.getInt("ATTR_ID"));
					attrBean.setAttributeName(rs.getString("ATTR_NAME"));
					attrBean.setAttributeValue(rs.getString("DEFAULT_VALUE"));
					attrBean.setAttributePrompt(rs.getString("ATTR_PROMPT"));
					attrBean.setAttributeDataType(rs.getString("ATTR_DATA_TYPE"));
					attrBean.setAttributeDisplayElement(rs.getString("ATTR_DISPLAY_ELEMENT"));
					attrBean.setMandatory(rs.getString("MANDATORY"));

					return attrBean;
				}
			});
		}catch (Exception e){
			e.printStackTrace();
		}
		return attrBeans;
	}
	
	public List<RetrAttributeBean> selectRetrAppAttrValuesList(final Integer defnId)
	{
		List<RetrAttributeBean> attrBeans = new ArrayList<RetrAttributeBean>();

		try{
			// Same mapping as selectRetrAppAttrList, except that attributeValue comes from the
			// stored ATTR_VALUE for the given definition id. A failure also leaves the empty list.
			attrBeans = amJdbcTemplate.query("ARCHIVE#RETIRE#DEFN#VALUES#SELECT", homePlatformId, new Object[] { defnId }, new RowMapper(){
				public Object mapRow(ResultSet rs, int rowNum) throws SQLException
				{
					RetrAttributeBean attrBean = new RetrAttributeBean();

					attrBean.setAttributeId(rs.getInt("ATTR_ID"));
					attrBean.setAttributeName(rs.getString("ATTR_NAME"));
					attrBean.setAttributeValue(rs.getString("ATTR_VALUE"));
					attrBean.setAttributePrompt(rs.getString("ATTR_PROMPT"));
					attrBean.setAttributeDataType(rs.getString("ATTR_DATA_TYPE"));
					attrBean.setAttributeDisplayElement(rs.getString("ATTR_DISPLAY_ELEMENT"));
					attrBean.setMandatory(rs.getString("MANDATORY"));

					return attrBean;
				}
			});
		}catch (Exception e){
			e.printStackTrace();
		}
		return attrBeans;
	}

	
	public Integer getDefinitionId(String _applicationName) {
		Integer defnId = null;
		try {
			// Returns null when no definition has the name. Any other error is printed and also
			// ends with null.
			defnId = (Integer) amJdbcTemplate.queryForObject("ARCHIVE#RETIRE#DEFN#ID",
					homePlatformId, new Object[] { _applicationName }, new RowMapper() {
						public Object mapRow(ResultSet rs, int rowNum)
								throws SQLException {
							return rs.getInt(1);
						}
					});
		} catch(EmptyResultDataAccessException ex) {
			return defnId;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return defnId;
	}

	// To get Archive Defn list.
	public List<IdentifyRetrBean> getAppRetrList()
	{
		// One formatter is created per call and captured by the row mapper. It renders column 8 as
		// dd-MMM-yyyy text in createdDate.
		SimpleDateFormat sdfObjDate = new SimpleDateFormat();
		sdfObjDate.applyPattern("dd-MMM-yyyy");

		List archiveDefList = new ArrayList();

		// The empty parameter array means the statement takes no bind values. Exceptions from this
		// query are not caught.
		archiveDefList = amJdbcTemplate.query("ARCHIVE#RETIRE#DEFN#LIST#SELECT", homePlatformId, new Object[] {}, new RowMapper(){
			public Object mapRow(ResultSet rs, int rowNum) throws SQLException
			{
				IdentifyRetrBean archiveDefinitionBeanObj = new IdentifyRetrBean();

				archiveDefinitionBeanObj.setRetirementId(rs.getInt(1));
				archiveDefinitionBeanObj.setApplicationName(rs.getString(2));
				archiveDefinitionBeanObj.setApplicationDesc(rs.getString(3));
				archiveDefinitionBeanObj.setProcessName(rs.getString(4));
				archiveDefinitionBeanObj.setDataSource(rs.getString(5));
				archiveDefinitionBeanObj.setDataDestination(rs.getString(6));
				archiveDefinitionBeanObj.setCreatedBy(rs.getString(7));
				archiveDefinitionBeanObj.setCreatedDate(sdfObjDate.format(rs.getDate(8)));

				return archiveDefinitionBeanObj;
			}
		});

		return archiveDefList;
	}

	
	/**
	 * Fetches the menuDAO bean from the factory on each call and delegates to it. Any failure is
	 * rethrown wrapped in a RuntimeException.
	 */
	public String getHelpRecord(String windowName) {
		try{
			MenuDAO menuDAO = (MenuDAO) AMBeanFactory.get("menuDAO");

			return menuDAO.getHelpRecord(windowName);
		}catch (Exception e){
			throw new RuntimeException(e);
		}
	}

	
	public boolean deleteRetrApp(Integer _retirementId) {
		boolean status = false;

		// Success depends only on the affected-row count: any non-zero count returns true and zero
		// returns false. A null id fails when it is unboxed for new Integer.
		int result = amJdbcTemplate.update("ARCHIVE#RETIRE#DEFN#LIST#UPDATE", homePlatformId, new Object[] { new Integer(_retirementId) });
		if (result != 0){
			status = true;
		}

		return status;

	}

	
	public List<RepositoryAttributeBean> getRepositoryAttrDetails(int platformId, int repTypeId, int processId,
			int defnId, int repId) {
		List<RepositoryAttributeBean> repositoryAttrBeanList = new ArrayList<RepositoryAttributeBean>();

		// Binds platformId, processId, repTypeId, defnId and repId in that order, which differs
		// from the parameter order. The statement itself still runs against homePlatformId.
		repositoryAttrBeanList = amJdbcTemplate.query("ARCHIVE#AM_ARCHIVE_REPOSITORY_DETAILS#SELECT",
				homePlatformId, new Object[] { new Integer(platformId), new Integer(processId),
						new Integer(repTypeId), new Integer(defnId), new Integer(repId) }, new RowMapper() {
					public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
						RepositoryAttributeBean repAttrBeanObj = new RepositoryAttributeBean();
						repAttrBeanObj.setAttributeId(rs.getInt("ATTR_ID"));
						repAttrBeanObj.setAttributeName(rs.getString("ATTR_NAME"));
						repAttrBeanObj.setAttributePrompt(rs.getString("ATTR_PROMPT"));
						repAttrBeanObj.setAttributeValue(rs.getString("ATTR_VALUE"));
						repAttrBeanObj.setAttributeDataType(rs.getString("ATTR_DATA_TYPE"));
						repAttrBeanObj.setStatementLable(rs.getString("STATEMENT_LABEL"));
						// When an attribute has a STATEMENT_LABEL and QUERY_HOME is "Y", that
						// label is run as a second statement on the home platform while the outer
						// row is being mapped. Its first column becomes the map key and its second
						// becomes the value, so a repeated key keeps the last value.
						if (rs.getString("STATEMENT_LABEL") != null
								&& "Y".equals(rs.getString("QUERY_HOME"))) {
							HashMap map = new HashMap();
							List<String[]> rows = getAmJdbcTemplate().query(rs.getString("STATEMENT_LABEL"),
									getHomePlatformId(), new RowMapper() {
										public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
											return new String[] { rs.getString(1), rs.getString(2) };
										}
									});
							for (String[] row : rows)
								map.put(row[0], row[1]);
							repAttrBeanObj.setDropdownNameValues(map);
						}
						repAttrBeanObj.setQueryOnHome(rs.getString("QUERY_HOME"));
						repAttrBeanObj.setAttributeDisplayElement(rs.getString("ATTR_DISPLAY_ELEMENT"));
						return repAttrBeanObj;
					}
				});
		return repositoryAttrBeanList;
	}

	public List getPlatformName(int repId)
	{
		// Each PlatformBean carries only the name from column 1.
		List platformBeanLst = amJdbcTemplate.query("ARCHIVE#AM_ARCHIVE_PLATFORM_NAME#SELECT", homePlatformId, new Object[] { new Integer(repId) },
				new RowMapper(){
					public Object mapRow(ResultSet rs, int rowNum) throws SQLException
					{
						PlatformBean platformBean = new PlatformBean();

						platformBean.setPlatformName(rs.getString(1));

						return platformBean;
					}
				});
		return platformBeanLst;
	}
	/**
	 * This method return to the platforms bean list
	 * @param repId
	 * @return platform bean list
	 */
	public List getPlatformBean( int repId ){
		// Reads platform id, name and driver type by column name.
		List platformBeanLst = amJdbcTemplate.query("ARCHIVE#RETIRE#PLATFORM#SELECT", homePlatformId,
				new Object[] { new Integer(repId) }, new RowMapper() {
					public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
						PlatformBean platformBean = new PlatformBean();
						platformBean.setId(rs.getInt("PLATFORM_ID"));
						platformBean.setPlatformName(rs.getString("PLATFORM_NAME"));
						platformBean.setDriverName(rs.getString("DRIVER_TYPE"));
						return platformBean;
				}
				});
		return platformBeanLst;
	}
	
	public boolean getIncludeRefData(int _selectedSrcRepId) {
		boolean status = false;

		// The statement takes four placeholders, each bound to the same source repository id. Any
		// non-zero count returns true.
		int result = amJdbcTemplate.queryForInt("ARCHIVE#INCLUDE_REF_DATA#SELECT", homePlatformId, new Object[] { _selectedSrcRepId, _selectedSrcRepId, _selectedSrcRepId, _selectedSrcRepId });
		
		if (result != 0){
			status = true;
		}
		return status;
	}

	public List<EntityListBean> getEntitiesForDefn(int defnId) {
		// Columns 1 to 4 are read by position, and the policy, entity policy and role ids are read
		// by name.
		List<EntityListBean> entityBeanLst = amJdbcTemplate.query("ARCHIVE#ALL_ENTITY_FOR_DEFN#SELECT",
				homePlatformId, new Object[] { new Integer(defnId) }, new RowMapper() {
					public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
						EntityBean entityBeanObj = new EntityBean();

						entityBeanObj.setDefnEntityId(rs.getInt(1));
						entityBeanObj.setEntityId(rs.getInt(2));
						entityBeanObj.setReportType(rs.getString(3));
						entityBeanObj.setEnabledType(rs.getString(4));
						entityBeanObj.setPolicyId(rs.getInt("POLICY_ID"));
						entityBeanObj.setEntityPolicyId(rs.getInt("ENTITY_POLICY_ID"));
						entityBeanObj.setRoleId(rs.getInt("ROLE_ID"));
						return entityBeanObj;
					}
				});
		return entityBeanLst;
	}

	public EntityBean getEntityName(int entityId) {
		EntityBean entityBean = new EntityBean();
		try {
			// The result starts as an empty EntityBean. A missing row, or any other printed error,
			// returns that empty bean rather than null.
			entityBean = (EntityBean) amJdbcTemplate.queryForObject("ARCHIVE#ALL_ENTITY_NAME#SELECT",
					homePlatformId, new Object[] { new Integer(entityId)}, new RowMapper() {
						public Object mapRow( ResultSet rs, int rowNum ) throws SQLException {
							EntityBean entityBeanObj = new EntityBean();

							entityBeanObj.setEntityName(rs.getString(1));
							entityBeanObj.setEntityDesc(rs.getString(2));

							return entityBeanObj;
						}
					});
		} catch(EmptyResultDataAccessException ex) {
			return entityBean;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return entityBean;
	}

	
	public List<LookupBean> getReportTypeList( String lookUpType ) {
		List<LookupBean> reportTypeList = amJdbcTemplate.query("ARCHIVE#AM_REPORT_TYPE#SELECT", homePlatformId, new Object[] { lookUpType }, new RowMapper() {
			public Object mapRow( ResultSet rs, int rowNum ) throws SQLException {
				LookupBean reportTypeBean = new LookupBean();

				reportTypeBean.setReportTypeCode(rs.getString(1));
				reportTypeBean.setReportMeaning(rs.getString(2));

				return reportTypeBean;
			}
		});
		return reportTypeList;
	}

	
	public Map<Integer, String> getPolicyName(int destRepId, int entityId) {
		HashMap map = null;
		// Only entityId is bound. Each row becomes an id and name pair.
		List policyList = amJdbcTemplate.query("ARCHIVE#AM_ARCHIVE_POLICY_LIST#SELECT", homePlatformId,
				new Object[] { new Integer(entityId) }, new RowMapper() {
					public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
						Object[] policyDetails = new Object[2];
						policyDetails[0] = rs.getInt(1);
						policyDetails[1] = rs.getString(2);
						return policyDetails;
					}
				});
		// Folds the pairs into an id-to-name map, where a repeated id keeps the last name. No rows
		// gives an empty map, not null.
		map = new HashMap();
		for (int i = 0; i < policyList.size(); i++) {
			Object[] policyDetails = (Object[]) policyList.get(i);
			map.put(policyDetails[0], policyDetails[1]);
		}
		return map;
	}


	
	public List<EntityParamBean> getEntityParamsForDefn(int entityId, int defnId) {
		List<EntityParamBean> entityParams = amJdbcTemplate.query("ARCHIVE#ENTITIE_PARAMS_FOR_DEFN#SELECT",
				homePlatformId, new Object[] { new Integer(entityId), new Integer(defnId) },
				new RowMapper() {
					public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
						EntityParamBean entityParamBean = new EntityParamBean();

						entityParamBean.setEntityParamId(rs.getInt("ENTITY_PARAM_ID"));
						entityParamBean.setParamName(rs.getString("PARAM_NAME"));
						entityParamBean.setPrompt(rs.getString("PROMPT"));
						entityParamBean.setParamDataType(rs.getString("PARAM_DATA_TYPE"));
						entityParamBean.setMandatoryFlag(rs.getString("MANDATORY_FLAG"));
						entityParamBean.setParamLOVId(rs.getInt("LOV_ID"));
						entityParamBean.setParamValue(rs.getString("PARAM_VALUE"));
						entityParamBean.setParamDisplayValue(rs.getString("PARAM_DISPLAY_VALUE"));
						// Password parameters are stored encrypted; decrypt them for the entity screens
						if ("PASSWORD".equals(entityParamBean.getParamDataType())
								&& entityParamBean.getParamDisplayValue() != null
								&& entityParamBean.getParamDisplayValue().length() > 0) {
							Encryptor encryptor = (Encryptor) AMBeanFactory.get(
									"encryptor", getHomePlatformId());
							try {
								String decryptedString = encryptor.decrypt(entityParamBean.getParamDisplayValue());
								entityParamBean.setParamValue(decryptedString);
								entityParamBean.setParamDisplayValue(decryptedString);
							}catch (Exception e) {
								throw new RuntimeException(e);
							}
						}
						return entityParamBean;
					}
				});
		return entityParams;
	}
	
	public List<OperatorBean>  getEntityOperatorList( String dataType ) {
		if (dataType == null )
			dataType = "";
		
		// Maps the type onto a one-letter code, checked in order. For example, "VARCHAR2" gives
		// "V", "DATETIME" gives "D", "TIMESTAMP" gives "T" and "NUMBER(10)" gives "N". Null
		// becomes "", and a type matching no branch, such as "BLOB", is sent unchanged.
		if (dataType.toUpperCase().contains("VARCHAR") || dataType.toUpperCase().contains("CHAR") 
				|| dataType.toUpperCase().contains("PASSWORD"))
			dataType = "V";
		else if (dataType.toUpperCase().contains("DATE"))
			dataType = "D";
		else if (dataType.toUpperCase().contains("TIMESTAMP"))
			dataType = "T";
		else if (dataType.toUpperCase().contains("NUMBER") || dataType.toUpperCase().contains("NUMERIC"))
			dataType = "N";
		
		List<OperatorBean> entityOperatorList = amJdbcTemplate.query("ARCHIVE#AM_OPERATORS#SELECT", homePlatformId, new Object[] { dataType }, new RowMapper() {
			public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
				OperatorBean entityOperatorBean = new OperatorBean();

				entityOperatorBean.setOperatorId(rs.getInt(1));
				entityOperatorBean.setOperatorDisplay(rs.getString(2));
				entityOperatorBean.setOperatorDesc(rs.getString(3));

				return entityOperatorBean;
			}
		});
		return entityOperatorList;
	}
	
	
	public Integer getRetirementIdFromName(String _applicationName)
	{
		Integer retirementId = null;
		try{
			// Returns null when no row matches or when any error occurs; the error is printed.
			retirementId = (Integer) amJdbcTemplate.queryForObject("ARCHIVE#RETIRE#ID#FROM#NAME", homePlatformId, new Object[] { _applicationName },
					new RowMapper(){

						public Object mapRow(ResultSet rs, int rownum) throws SQLException
						{
							return new Integer(rs.getInt(1));
						}
					});
		}catch (Exception e){
			e.printStackTrace();
		}
		return retirementId;
	}
	

	
	public List<RetrAttributeBean> selectCustomRetrAppAttrValuesList(final Integer defnId)
	{
		List<RetrAttributeBean> attrBeans = new ArrayList<RetrAttributeBean>();

		try{
			// Rows come from the custom attribute statement. The data type is fixed to "C" and the
			// display element to "TEXTFIELD" whatever the row holds. On failure the empty list is
			// returned.
			attrBeans = amJdbcTemplate.query("ARCHIVE#RETIRE#CUST#SELECT", homePlatformId, new Object[] { defnId }, new RowMapper(){
				public Object mapRow(ResultSet rs, int rowNum) throws SQLException
				{
					RetrAttributeBean attrBean = new RetrAttributeBean();

					long defnRetireAttrId = rs.getLong("DEFN_RETIRE_ATTR_ID");
					
					// Narrows the long id to int, so values above the int range wrap around. For
					// example, 2147483648 becomes -2147483648.
					int i = (int) defnRetireAttrId;
					
					attrBean.setAttributeId(i);
					attrBean.setAttributeName(rs.getString("ATTR_NAME"));
					attrBean.setAttributeValue(rs.getString("ATTR_VALUE"));
					attrBean.setAttributePrompt(rs.getString("ATTR_PROMPT"));
					attrBean.setAttributeDataType("C");
					attrBean.setAttributeDisplayElement("TEXTFIELD");

					return attrBean;
				}
			});
		}catch (Exception e){
			e.printStackTrace();
		}
		return attrBeans;
	}
	
	/**
	 * This method retreives the Platform Id and Pfv Id from the Repository Id.
	 * @param _selectedSrcRepId
	 * @return repository bean with platform id and pfv id
	 
	 * */
	
	public RepositoryBean getRepositoryBean(int _selectedSrcRepId) {
		RepositoryBean repBean = null;
		try{
			// Only the platform id and the PRODUCT_FAMILY_VERSION_ID are filled. Any failure,
			// including a missing row, returns null.
			repBean = (RepositoryBean) amJdbcTemplate.queryForObject("ARCHIVE#RETIRE#REPO#SELECT", homePlatformId, new Object[] { _selectedSrcRepId },
					new RowMapper(){
						public Object mapRow(ResultSet rs, int rownum) throws SQLException
						{
							RepositoryBean repBean = new RepositoryBean();
							
							repBean.setPlatformId( rs.getInt("PLATFORM_ID"));
							repBean.setPfvId( rs.getInt("PRODUCT_FAMILY_VERSION_ID") );
							
							return repBean;
						}
					});
		}catch (Exception e){
			e.printStackTrace();
		}
		return repBean;
	}
	

	
	public String getApplicationName(Integer _retirementId) {
		String retrApplicationName = null;
		try{
			// Returns null if the id matches no row or the query fails.
			retrApplicationName = (String) amJdbcTemplate.queryForObject(
					"ARCHIVE#RETIRE#NAME#ID#SELECT", homePlatformId,
					new Object[] { _retirementId }, new RowMapper() {
						public Object mapRow(ResultSet rs, int rowNum)
								throws SQLException {
							return rs.getString(1);
						}
					});
		}catch (Exception e){
			e.printStackTrace();
		}
		return retrApplicationName;
	}
	
	public Map<Integer, String> getRoleName(int destRepId, int entityId) {
		HashMap map = null;
		// Binds destRepId and then entityId. The id and name pairs are folded into a map where the
		// last duplicate id wins, and no rows gives an empty map.
		List roleList = amJdbcTemplate.query("ARCHIVE#AM_ARCHIVE_ROLE_LIST#SELECT", homePlatformId,
				new Object[] { new Integer(destRepId), new Integer(entityId) }, new RowMapper() {
					public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
						Object[] roleDetails = new Object[2];
						roleDetails[0] = rs.getInt(1);
						roleDetails[1] = rs.getString(2);
						return roleDetails;
					}
				});
		map = new HashMap();
		for (int i = 0; i < roleList.size(); i++) {
			Object[] roleDetails = (Object[]) roleList.get(i);
			map.put(roleDetails[0], roleDetails[1]);
		}
		return map;
	}

}
