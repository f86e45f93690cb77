/*
 * Reads and writes the records behind retirement archive definitions through AMJdbcTemplate.
 * Lookup methods map each result row into a bean for the definition pages, and insert/update
 * methods store a definition's header, repository attributes, process steps, entities, entity
 * parameters and restore settings. Most statements are run against homePlatformId, and every
 * writing method resets the shared currentDate field before binding it into audit columns.
 * insertArcDefnDetails has to run before the other inserts, which find the new definition again by
 * name (or, for a restore definition, by name, repositories, process, creation time and user), and
 * insertEntityDetails has to run before insertEntityParamDetails. Update methods delete a
 * definition's child rows by its id and then call the matching insert.
 */
package com.vallaza.retirement.dao.impl;

import com.vallaza.archive.domain.impl.ArchiveDefinitionBean;
import com.vallaza.archive.domain.impl.EntityBean;
import com.vallaza.archive.domain.impl.EntityListBean;
import com.vallaza.archive.domain.impl.EntityParamBean;
import com.vallaza.archive.domain.impl.EntityStepBean;
import com.vallaza.archive.domain.impl.InterimDefaultColumnBean;
import com.vallaza.archive.domain.impl.RestoreBean;
import com.vallaza.archive.domain.impl.StepSequenceBean;
import com.vallaza.dao.MenuDAO;
import com.vallaza.domain.impl.DataRepositoryBean;
import com.vallaza.domain.impl.LookupBean;
import com.vallaza.domain.impl.OperatorBean;
import com.vallaza.domain.impl.PlatformBean;
import com.vallaza.domain.impl.ProcessBean;
import com.vallaza.domain.impl.ProcessStepBean;
import com.vallaza.domain.impl.RepositoryAttributeBean;
import com.vallaza.encrypt.Encryptor;
import com.vallaza.factory.AMBeanFactory;
import com.vallaza.jdbc.AMJdbcTemplate;
import com.vallaza.retirement.dao.AppRetrWebDefnDAO;
import com.vallaza.retirement.domain.impl.IdentifyRetrBean;
import com.vallaza.util.DateUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.RowMapper;

/**This class is the implementation of AppRetrWebDefnDAO to provide information from DB to
 * the pages at the Archive Definition Creation module
 */
public class AppRetrWebDefnDAOImpl implements AppRetrWebDefnDAO {

	/**
	 * Pattern getArchiveDefList uses to turn each creation date into display text: two-digit day,
	 * abbreviated month name and four-digit year, separated by hyphens.
	 */
	final String DATE_FORMAT = "dd-MMM-yyyy";
	/**
	 * Shared by all writing methods: each one overwrites it with DateUtil.getCurrentDate() and
	 * binds it as both the created and the updated time. Because it is an instance field, a later
	 * call replaces the value an earlier call used.
	 */
	Timestamp currentDate = null;
	
	/**
	 * Every query and update goes through this template, so it must be set before any data method
	 * is called, or those methods fail on a null reference.
	 */
	private AMJdbcTemplate amJdbcTemplate;
	/**
	 * Platform id passed with almost every statement label and to AMBeanFactory when fetching the
	 * encryptor; it is 1 until setHomePlatformId changes it.
	 */
	private int homePlatformId=1;
	
    public void setAmJdbcTemplate(AMJdbcTemplate amJdbcTemplate) {
		this.amJdbcTemplate = amJdbcTemplate;
	}
	public AMJdbcTemplate getAmJdbcTemplate() {
		return amJdbcTemplate;
	}

	public void setHomePlatformId(int platformId){
    	homePlatformId=platformId;
    }
    
    public int getHomePlatformId(){
    	return homePlatformId;
    }

    /*
	 * Returns the list of entity names.
	 *
	 * @parm pfvId
	 * @return entityBeanLst 
	 */	    
    public List<EntityListBean> getEntityDetails(final int pfvId) {
    	// Binds the pfv id and keeps only the first two columns of each row, as entity id and
    	// name; the list elements are EntityBean objects built by the mapper.
    	List<EntityListBean> entityBeanLst = amJdbcTemplate.query("ARCHIVE#RETIRE#ALL#ENTITY#NAMES#SELECT",homePlatformId,
    			new Object[] { new Integer(pfvId) }, new RowMapper() {
    		public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
    			EntityBean entityBeanObj=new EntityBean();
    			entityBeanObj.setEntityId(rs.getInt(1));
    			entityBeanObj.setEntityName(rs.getString(2));
    			return entityBeanObj;
    		}
    	});
    	return entityBeanLst;
    }
	// For Auto Complete of entities list box.
	
	public List getEntityForName(final int repId,final int amUserId,  String entityFilterList){
		// Turns the typed text into an upper-case prefix pattern. Examples: "ord" becomes "ORD%",
		// "Ab%" becomes "AB%" with no second wildcard, and null becomes "%", which matches every
		// name the statement allows.
		if(entityFilterList!=null) entityFilterList=entityFilterList.toUpperCase();
		else entityFilterList="";
		if(!entityFilterList.endsWith("%")) entityFilterList+="%";
		
		// The user id and repository id are bound in the exact order the statement's placeholders
		// expect: user, repository, user, repository, repository, then the filter pattern.
		// Changing the statement means changing this array to match.
		List entityBeanLst = amJdbcTemplate.query("ARCHIVE#FIND_ENTITIES#SELECT",homePlatformId,
				new Object[] {new Integer(amUserId), new Integer(repId),new Integer(amUserId),new Integer(repId),new Integer(repId),entityFilterList}, new RowMapper() {
			public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
				EntityBean entityBeanObj=new EntityBean();
				entityBeanObj.setEntityId(rs.getInt(1));
				entityBeanObj.setEntityName(rs.getString(2));
				return entityBeanObj;
			}
		});        	
		return entityBeanLst;
	}
    
	/*
	 * Returns the entity params for corresponding entity id.
	 *
	 * @parm entityId
	 * @return entityParams 
	 */	    
    public List<EntityParamBean> getEntityParamsList(final int entityId) {
    	// Maps the entity's parameter definitions by column name. LOV_ID is read with getInt, so a
    	// SQL NULL there becomes 0 in the bean.
    	List<EntityParamBean> entityParams = amJdbcTemplate.query("ARCHIVE#ENTITIE_PARAMS#SELECT",homePlatformId,
    			new Object[] { new Integer(entityId) }, new RowMapper() {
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
     
	/*
	 * Returns the operator list for the given data type.
	 *
	 * @parm dataType
	 * @return entityOperatorList 
	 */	    
    public List<OperatorBean> getEntityOperatorList(String dataType) {
    	// A null type is treated as an empty string, which matches none of the branches below, so
    	// "" is bound as the operator type.
    	if(dataType == null) 
			dataType = "";
    	// The type text is upper-cased only for the tests; matching is by substring and in this
    	// order. "VARCHAR2(30)" and "CHAR" give "V", "DATETIME" gives "D", "TIMESTAMP(6)" gives
    	// "T", "NUMBER(10,2)" gives "N". A type matching none, such as "clob", is bound unchanged
    	// in its original case.
    	if(dataType.toUpperCase().contains("VARCHAR") || dataType.toUpperCase().contains("CHAR") || dataType.toUpperCase().contains("PASSWORD")){
    		dataType="V";
    	}else if(dataType.toUpperCase().contains("DATE")){
    		dataType = "D";
    	}else if(dataType.toUpperCase().contains("TIMESTAMP")){
    		dataType = "T";
    	}else if(dataType.toUpperCase().contains("NUMBER") || dataType.toUpperCase().contains("NUMERIC")){
    		dataType = "N";
    	}
    	// Each operator row supplies its id, display text and description in the first three
    	// columns.
    	List<OperatorBean> entityOperatorList = amJdbcTemplate.query("ARCHIVE#AM_OPERATORS#SELECT",homePlatformId,
    			new Object[] { dataType }, new RowMapper() {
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
    /**
	 * Returns the steps to be performed for the given entity.	 
	 * @parm entityId
	 * @return entitySteps List of beans each holding the information about the steps
	 */
    
    public List<EntityStepBean> getEntitySteps(int entityId) 
    {
    	// Copied into a final local so the anonymous row mapper can read it; every returned step
    	// is stamped with the requested entity id rather than a value read from the row.
    	final int entityIdHolder = entityId;
    	List<EntityStepBean> entitySteps = amJdbcTemplate.query("ARCHIVE#ENTITY_STEPS#SELECT",homePlatformId,
    			new Object[] { new Integer(entityId) }, new RowMapper() {			
				public Object mapRow(ResultSet rs, int rowNum) throws SQLException 
				{
					EntityStepBean entityStepBean = new EntityStepBean();
					entityStepBean.setId(rs.getInt("ENTITY_STEP_ID"));
					entityStepBean.setStepName(rs.getString("STEP_NAME"));
					entityStepBean.setInterimId(rs.getInt("INTERIM_ID"));
					entityStepBean.setEntityTableId(rs.getInt("ENTITY_TABLE_ID"));
					entityStepBean.setBusinessRuleOrder(rs.getInt("BUSINESS_RULE_ORDER"));
					entityStepBean.setExecutableName(rs.getString("EXECUTABLE_NAME"));
					// STEP_TYPE decides the three phase flags: "GC", "CTS" and "DFS" each set
					// exactly one of them, while any other value, or null, leaves all three false.
					// The comparison is case-sensitive.
					entityStepBean.setPartOfGenerateCandidatesStep("GC".equals(rs.getString("STEP_TYPE")));
					entityStepBean.setPartOfCopyToStagingStep("CTS".equals(rs.getString("STEP_TYPE")));
					entityStepBean.setPartOfDeleteFromSourceStep("DFS".equals(rs.getString("STEP_TYPE")));
					// Only the exact string "Y" allows DDL; "y", "N" or null all give false.
					entityStepBean.setAllowDDL("Y".equals(rs.getString("ALLOW_DDL")));
					entityStepBean.setEntityId(entityIdHolder);							
					return entityStepBean;
				}			
			});
    	
    	return entitySteps;
    }
    
	/*
	 * Returns the programs of the process.
	 *
	 * @parm processId
	 * @return processStepBeanLst 
	 */	   	
    public List<ProcessStepBean> getProcessStepBean(int processId){
    	// Flag columns become booleans only for the exact value "Y". STEP_SEQUENCE is kept as
    	// text; insertArcDefnStepDetails later turns it back into an Integer, so the value must be
    	// numeric by then.
    	List<ProcessStepBean> processStepBeanLst = amJdbcTemplate.query("ARCHIVE#PROGRAMS_FOR_PROCESS#SELECT",homePlatformId,
    			new Object[] { new Integer(processId) }, new RowMapper() {
    		public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
    			ProcessStepBean processStepBean = new ProcessStepBean();
    			processStepBean.setProcessId(rs.getInt("PROCESS_ID"));    
    			processStepBean.setProgramName(rs.getString("PROGRAM_NAME"));
    			processStepBean.setProgramDesc(rs.getString("PROGRAM_DESC"));
    			processStepBean.setProcessStepId(rs.getInt("PROCESS_STEP_ID"));
    			processStepBean.setProgramId(rs.getString("PROGRAM_ID"));
    			processStepBean.setStepSequence(rs.getString("STEP_SEQUENCE"));
    			processStepBean.setEnabledFlag("Y".equals(rs.getString("ENABLED_FLAG")));    			
    			processStepBean.setNotifyAllowedFlag("Y".equals(rs.getString("NOTIFY_ALLOWED_FLAG")));
    			processStepBean.setPauseAllowedFlag("Y".equals(rs.getString("PAUSE_ALLOWED_FLAG")));
    			processStepBean.setSkipAllowedFlag("Y".equals(rs.getString("SKIP_ALLOWED_FLAG")));
    			processStepBean.setRowCountReportAllowedFlag("Y".equals(rs.getString("ROWCOUNT_REPORT_ALLOWED_FLAG")));
    			processStepBean.setPreProcessCMDAllowedFlag("Y".equals(rs.getString("PRE_PROCESS_CMD_ALLOWED_FLAG")));
    			processStepBean.setPostprocessCMDAllowedFlag("Y".equals(rs.getString("POST_PROCESS_CMD_ALLOWED_FLAG")));    			
    			return processStepBean;
    		}
    	});
    	// Writes the number of mapped steps to standard output on every call.
    	System.out.println("Bean Size() =====>"+processStepBeanLst.size());
    	return processStepBeanLst;
    }
    
	/*
	 * Returns the step sequence values.
	 *
	 * @parm lookupType
	 * @return stepSequenceList 
	 */	       
    public List<StepSequenceBean> getStepSequenceList(String lookupType) {
    	List<StepSequenceBean> stepSequenceList = new ArrayList<StepSequenceBean>();
    	// The empty list created above is replaced by the query result and never used itself.
    	stepSequenceList = amJdbcTemplate.query("ARCHIVE#AM_STEP_SEQUENCE#SELECT",homePlatformId,
    			new Object[] { lookupType }, new RowMapper() {
    		public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
    			StepSequenceBean stepSequenceBeanObj=new StepSequenceBean();
    			stepSequenceBeanObj.setStepSequenceCode(rs.getString(1));
    			stepSequenceBeanObj.setStepSequenceMeaning(rs.getString(2));
    			return stepSequenceBeanObj;
    		}
    	});        	
    	return stepSequenceList;
    }
    
	/*
	 * Returns the value for source repository list dropdown.
	 *
	 * @parm reptypeId
	 * @return repositoryList 
	 */	 
    public List<DataRepositoryBean> getSrcRepositoryList(int reptypeId) {
    	List<DataRepositoryBean> repositoryList = new ArrayList<DataRepositoryBean>();
    	// Same mapping as getDestRepositoryList; only the statement label differs, so the two
    	// dropdowns stay in the same bean shape.
    	repositoryList = amJdbcTemplate.query("ARCHIVE#SRC_REPOSITORY_NAME#SELECT",homePlatformId,
    			new Object[] { new Integer(reptypeId) }, new RowMapper() {
    		public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
    			DataRepositoryBean repBeanObj=new DataRepositoryBean();
    			repBeanObj.setRepName(rs.getString("REP_NAME"));
    			repBeanObj.setRepId(rs.getInt("REP_ID"));
    			repBeanObj.setPlatformId(rs.getInt("PLATFORM_ID"));
    			return repBeanObj;
    		}
    	});        	
    	return repositoryList;
    }
    
	/*
	 * Returns the value for destination repository list dropdown.
	 *
	 * @parm reptypeId
	 * @return repositoryList 
	 */	     
    public List<DataRepositoryBean> getDestRepositoryList(int reptypeId) {
    	List<DataRepositoryBean> repositoryList = new ArrayList<DataRepositoryBean>();
    	repositoryList = amJdbcTemplate.query("ARCHIVE#DEST_REPOSITORY_NAME#SELECT",homePlatformId,
    			new Object[] { new Integer(reptypeId) }, new RowMapper() {
    		public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
    			DataRepositoryBean repBeanObj=new DataRepositoryBean();
    			repBeanObj.setRepName(rs.getString("REP_NAME"));
    			repBeanObj.setRepId(rs.getInt("REP_ID"));
    			repBeanObj.setPlatformId(rs.getInt("PLATFORM_ID"));
    			return repBeanObj;
    		}
    	});        	
    	return repositoryList;
    }
    /*
	 * Returns the repository attributes.
	 *
	 * @parm platformId, repTypeId, processId
	 * @return repositoryAttrBeanList 
	 */	       
    public List<RepositoryAttributeBean> getRepositoryAttrList(int platformId, int repTypeId, int processId) {
    	List<RepositoryAttributeBean> repositoryAttrBeanList = new ArrayList<RepositoryAttributeBean>();
    	// The bind order is platform, process, repository type, which differs from the parameter
    	// order of this method; it must match the statement's placeholders.
    	repositoryAttrBeanList = amJdbcTemplate.query("ARCHIVE#REPOSITORY_ATTRIBUTES_ARCHIVE_DEF#SELECT",homePlatformId,
    			new Object[] { new Integer(platformId),new Integer(processId),new Integer(repTypeId)}, new RowMapper() {
    		public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
    			RepositoryAttributeBean repAttrBeanObj=new RepositoryAttributeBean();
    			repAttrBeanObj.setAttributeId(rs.getInt("ATTR_ID"));
    			repAttrBeanObj.setAttributeName(rs.getString("ATTR_NAME"));
    			repAttrBeanObj.setAttributePrompt(rs.getString("ATTR_PROMPT"));
    			repAttrBeanObj.setAttributeValue(rs.getString("DEFAULT_VALUE"));
    			repAttrBeanObj.setAttributeDataType(rs.getString("ATTR_DATA_TYPE"));
    			repAttrBeanObj.setStatementLable(rs.getString("STATEMENT_LABEL"));
    			// When a row names a statement label and QUERY_HOME is exactly "Y", that label is
    			// run as a second query on the home platform while the outer row is still being
    			// mapped. Rows with a label but any other QUERY_HOME value get no dropdown map.
    			if(rs.getString("STATEMENT_LABEL")!=null && "Y".equals(rs.getString("QUERY_HOME"))){
    				
    				HashMap map = new HashMap<String,String>();
    				
    				// Each inner row's first column becomes the option key and its second the
    				// shown text; the inner rs shadows the outer result set only inside this
    				// mapper.
    				List<String[]> rows = getAmJdbcTemplate().query(rs.getString("STATEMENT_LABEL"),getHomePlatformId(),new RowMapper() {
    					public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
    					    return new String[] {rs.getString(1),rs.getString(2)};
    					}
    				});
    				// A repeated key keeps the text of the last row read, and the HashMap keeps no
    				// row order.
    				for (String[] row : rows) {
    				    map.put(row[0], row[1]);
    				}
    				repAttrBeanObj.setDropdownNameValues(map);

    			}
    			repAttrBeanObj.setQueryOnHome(rs.getString("QUERY_HOME"));
    			repAttrBeanObj.setAttributeDisplayElement(rs.getString("ATTR_DISPLAY_ELEMENT"));
    			return repAttrBeanObj;
    		}
    	});        	
    	return repositoryAttrBeanList;
    }
    /*
	 * Populates definition details to the archive definition database table.
	 *
	 * @parm ArchiveDefinitionBean
	 * @return 
	 */	      
    public void insertArcDefnDetails(ArchiveDefinitionBean arcDefnBean,boolean draft){
    	String defnName=arcDefnBean.getArcDefName();
    	String defnDesc=arcDefnBean.getArcDefDesc();
    	int processId=arcDefnBean.getSelectedProcessId();
    	int srcRepId=arcDefnBean.getSelectedSrcRepId();
    	int destRepId=arcDefnBean.getSelectedDestRepId();    	
    	int userID=arcDefnBean.getUserId();
    	// A draft save stores status "N" and a non-draft save stores "P".
    	String draftFlag=draft==true?"N":"P";
		currentDate = DateUtil.getCurrentDate();
		// The created date is kept as Timestamp.toString() text. getRestoreDefId later reads it
		// back with Timestamp.valueOf to find a restore definition, so this text form and that
		// reading must stay in step.
		arcDefnBean.setCreatedDate(currentDate.toString());
    	// The same currentDate and user id fill both the created and the last-updated audit pairs,
    	// so a freshly inserted header shows identical times.
    	amJdbcTemplate.update("ARCHIVE#ARC_DEFN_DETILS#INSERT",homePlatformId,new Object[]{new Integer(processId),new Integer(destRepId),new Integer(srcRepId),defnName,defnDesc,draftFlag,currentDate,new Integer(userID),currentDate,new Integer(userID)});    	
    }
    /*
	 * Populates attributes details to the archive definition database table.
	 *
	 * @parm ArchiveDefinitionBean
	 * @return
	 */	       
    public void insertArcDefnAttributes(ArchiveDefinitionBean arcDefnBean){
		// Picks how to find the definition just written: a restore definition by its full key
		// including the created date saved by insertArcDefnDetails, any other by name only.
		boolean restoreFlag = arcDefnBean.isRestoreFlag();
		int defintionId = 0;
    	if(restoreFlag)
    		defintionId=getRestoreDefId(arcDefnBean.getArcDefName(), arcDefnBean.getSelectedSrcRepId(), arcDefnBean.getSelectedDestRepId(), arcDefnBean.getSelectedProcessId() ,arcDefnBean.getCreatedDate() ,arcDefnBean.getUserId());
    	else
    		defintionId=getDefId(arcDefnBean.getArcDefName());
    	int userID=arcDefnBean.getUserId();
    	String attrValue=null;
    	List<RepositoryAttributeBean> destRepAttrtBeanList=arcDefnBean.getDestRepositoryAttrBeanList();
    	// Destination attributes are written before source attributes; a null list on either side
    	// is simply skipped.
    	currentDate = DateUtil.getCurrentDate();
    	if(destRepAttrtBeanList!=null){
    		for(RepositoryAttributeBean repositoryAttributeBean:destRepAttrtBeanList){
    			// A null attribute value is stored as an empty string.
    			if(repositoryAttributeBean.getAttributeValue()!=null)
    			attrValue=repositoryAttributeBean.getAttributeValue();
    			else
    			attrValue="";
    			// Checkbox attributes are normalised to "Y" or "N": "on" in any case gives "Y",
    			// and anything else, including "" from a null value, gives "N". Source attributes
    			// below get no such conversion.
    			if("CHECKBOX".equalsIgnoreCase(repositoryAttributeBean.getAttributeDisplayElement())){
    				if("on".equalsIgnoreCase(attrValue)){
    					attrValue="Y";
    				}else{
    					attrValue="N";
    				}
    					
    			}
    			// Each destination attribute row carries the destination repository id, so source
    			// and destination values for one definition stay apart in the same table.
    			amJdbcTemplate.update("ARCHIVE#ARC_DEFN_ATTR_VALUES#INSERT",homePlatformId,new Object[]{new Integer(defintionId),new Integer(arcDefnBean.getSelectedDestRepId()),new Integer(repositoryAttributeBean.getAttributeId()),attrValue,currentDate,new Integer(userID),currentDate,new Integer(userID)});    	
    		}
    	}
    	List<RepositoryAttributeBean> srcRepAttrtBeanList=arcDefnBean.getSrcRepositoryAttrBeanList();
    	if(srcRepAttrtBeanList!=null){
    		for(RepositoryAttributeBean repositoryAttributeBean:srcRepAttrtBeanList){
    			if(repositoryAttributeBean.getAttributeValue()!=null)
    			attrValue=repositoryAttributeBean.getAttributeValue();
    			else
    			attrValue="";
    			// Same insert as above, but tagged with the source repository id.
    			amJdbcTemplate.update("ARCHIVE#ARC_DEFN_ATTR_VALUES#INSERT",homePlatformId,new Object[]{new Integer(defintionId),new Integer(arcDefnBean.getSelectedSrcRepId()),new Integer(repositoryAttributeBean.getAttributeId()),attrValue,currentDate,new Integer(userID),currentDate,new Integer(userID)});    	
    		}
    	}
    }
    /*
	 * Returns the process details.
	 *
	 * @parm productId
	 * @return processBeanList 
	 */	   
    public List<ProcessBean> getProcessDetails(int productId) {
    	List<ProcessBean> processBeanList = new ArrayList<ProcessBean>();
    	// Maps id, name and description of each process for the given product id.
    	processBeanList = amJdbcTemplate.query("ARCHIVE#PROCESS_DETAILS#SELECT",homePlatformId,
    			new Object[] { new Integer(productId) }, new RowMapper() {
    		public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
    			ProcessBean processBeanObj=new ProcessBean();
    			processBeanObj.setProcessId(rs.getInt("PROCESS_ID"));
    			processBeanObj.setProcessName(rs.getString("PROCESS_NAME"));
    			processBeanObj.setProcessDesc(rs.getString("PROCESS_DESC"));
    			return processBeanObj;
    		}
    	});        	
    	return processBeanList;
    }
	/*
	 * Populates step details to the archive definition database table.
	 *
	 * @parm ArchiveDefinitionBean
	 * @return 
	 */	    
    public void insertArcDefnStepDetails(ArchiveDefinitionBean arcDefnBean){
    	// The step list must not be null; the loop below dereferences it without a check.
    	List<ProcessStepBean> processStepBeanObjList=arcDefnBean.getProcessStepBeanList();
    	currentDate = DateUtil.getCurrentDate();
		boolean restoreFlag = arcDefnBean.isRestoreFlag();
		int defnId = 0;
    	if(restoreFlag)
    		defnId=getRestoreDefId(arcDefnBean.getArcDefName(), arcDefnBean.getSelectedSrcRepId(), arcDefnBean.getSelectedDestRepId(), arcDefnBean.getSelectedProcessId() ,arcDefnBean.getCreatedDate() ,arcDefnBean.getUserId());
    	else
    		defnId=getDefId(arcDefnBean.getArcDefName());
    	String pauseAllowedFlag;
    	String skipAllowedFlag;
    	String notifyAllowedFlag;
    	String rowCountReportFlag;
    	for(ProcessStepBean processStepBeanObj: processStepBeanObjList){
    		// Each step's pause, skip, notify and row-count booleans are stored as "Y" or "N".
    		pauseAllowedFlag=processStepBeanObj.getPauseAllowedFlag()==true?"Y":"N";
    		skipAllowedFlag=processStepBeanObj.getSkipAllowedFlag()==true?"Y":"N";
    		notifyAllowedFlag=processStepBeanObj.getNotifyAllowedFlag()==true?"Y":"N";
    		rowCountReportFlag=processStepBeanObj.getRowCountReportAllowedFlag()==true?"Y":"N";
    		// The step sequence text is parsed with new Integer, so a non-numeric value throws
    		// NumberFormatException and stops the loop with earlier steps already inserted. The
    		// row-count flag is the last bound value, after the audit columns.
    		amJdbcTemplate.update("ARCHIVE#ARC_DEFN_STEPS#INSERT",homePlatformId,new Object[]{new Integer(defnId),new Integer(processStepBeanObj.getProcessStepId()),processStepBeanObj.getProgramDesc(),new Integer(processStepBeanObj.getStepSequence()),pauseAllowedFlag,skipAllowedFlag,notifyAllowedFlag,processStepBeanObj.getPreProcessCMD(),processStepBeanObj.getPostprocessCMD(),currentDate,new Integer(arcDefnBean.getUserId()),currentDate,new Integer(arcDefnBean.getUserId()),rowCountReportFlag});    		
    	}
    }
 
	/*
	 * Populates entity details to the archive definition database table.
	 *
	 * @parm ArchiveDefinitionBean
	 * @return 
	 */	      
    public void insertEntityDetails(ArchiveDefinitionBean arcDefnBean){
    	List<EntityBean> entityBeanObjList=arcDefnBean.getEntitiesList();
    	// A restore definition is found by its full key, as for attributes and steps; others by name.
    	int defnId=arcDefnBean.isRestoreFlag()?getRestoreDefId(arcDefnBean.getArcDefName(), arcDefnBean.getSelectedSrcRepId(), arcDefnBean.getSelectedDestRepId(), arcDefnBean.getSelectedProcessId() ,arcDefnBean.getCreatedDate() ,arcDefnBean.getUserId()):getDefId(arcDefnBean.getArcDefName());
    	String enableType = null;
    	int policyId = 0;
    	currentDate = DateUtil.getCurrentDate();
    	for(EntityBean entityBeanObj: entityBeanObjList){
    		// enableType and policyId are reset for each entity: "on" in any case gives "Y", anything
    		// else "N"; an entity without a policy (0) is stored with 0.
    		enableType = "N";
    		policyId = 0;
        	if("on".equalsIgnoreCase(entityBeanObj.getEnabledType())){
        		enableType = "Y";
        	}
        	if(entityBeanObj.getPolicyId() != 0) {
        		policyId = entityBeanObj.getPolicyId();
        	}
    		// Report type is stored exactly as the page supplied it; only the enabled flag and
    		// policy id are normalised.
    		amJdbcTemplate.update("ARCHIVE#ARC_DEFN_ENTITY#INSERT",homePlatformId,new Object[]{new Integer(entityBeanObj.getEntityId()), new Integer(defnId),currentDate, new Integer(arcDefnBean.getUserId()), currentDate, new Integer(arcDefnBean.getUserId()),entityBeanObj.getReportType(),enableType,new Integer(policyId)});    		
    	}
    }
	/*
	 * Populates entity params details to the archive definition database table.
	 *
	 * @parm ArchiveDefinitionBean
	 * @return 
	 */	      
    public void insertEntityParamDetails(ArchiveDefinitionBean arcDefnBean) throws Exception{
    	// Runs after insertEntityDetails, because each entity's stored row id is looked up below;
    	// if that lookup finds nothing, -1 is bound as the parent id.
    	List<EntityBean> entityBeanObjList=arcDefnBean.getEntitiesList();
    	int defnId=arcDefnBean.isRestoreFlag()?getRestoreDefId(arcDefnBean.getArcDefName(), arcDefnBean.getSelectedSrcRepId(), arcDefnBean.getSelectedDestRepId(), arcDefnBean.getSelectedProcessId() ,arcDefnBean.getCreatedDate() ,arcDefnBean.getUserId()):getDefId(arcDefnBean.getArcDefName());
		int arcDefnEntityId;
		String encryptedString;
		currentDate = DateUtil.getCurrentDate();
		// One encryptor instance is fetched for the whole save and used for every password
		// parameter.
		Encryptor encryptor = (Encryptor) AMBeanFactory.get("encryptor",getHomePlatformId());
    	for(EntityBean entityBeanObj: entityBeanObjList){
    		List<EntityParamBean> entityParamBeanObjList=entityBeanObj.getEntityParams();
    		arcDefnEntityId=getDefEntityId(entityBeanObj.getEntityId(), defnId);
    		for(EntityParamBean entityParamBeanObj: entityParamBeanObjList){
                // For type "T" the stored value is taken from the display value entered on the
                // page.
                if("T".equals(entityParamBeanObj.getParamDataType()))
                	entityParamBeanObj.setParamValue(entityParamBeanObj.getParamDisplayValue());
                // A non-empty PASSWORD display value is encrypted and the ciphertext replaces both
                // the value and the display value on the bean; an empty or null password is left
                // untouched and stored as "". getEntityParamsForDefn reverses this on read.
                if ("PASSWORD".equals(entityParamBeanObj.getParamDataType()) && entityParamBeanObj.getParamDisplayValue()!=null && entityParamBeanObj.getParamDisplayValue().length() > 0){
					encryptedString = encryptor.encrypt(entityParamBeanObj.getParamDisplayValue());
					entityParamBeanObj.setParamValue(encryptedString);
					entityParamBeanObj.setParamDisplayValue(encryptedString);
				}
            	// Null value or display text is written as an empty string, so these columns never
            	// receive NULL from here.
            	amJdbcTemplate.update("ARCHIVE#ARC_DEFN_ENTITY_PARAMS#INSERT",homePlatformId,new Object[]{new Integer(arcDefnEntityId),new Integer(entityParamBeanObj.getEntityParamId()),entityParamBeanObj.getParamValue()==null?"":entityParamBeanObj.getParamValue(),currentDate,new Integer(arcDefnBean.getUserId()),currentDate,new Integer(arcDefnBean.getUserId()),entityParamBeanObj.getParamDisplayValue()==null?"":entityParamBeanObj.getParamDisplayValue()});    		
    		}
    	}
    	
    }
    /*
	 * Returns the corresponding entity id of particular definition.
	 *
	 * @parm entityId, defnId
	 * @return arcDefEntityId, or -1 when the lookup fails
	 */    
    public int getDefEntityId(int entityId,int defnId) throws Exception{
    	// Starts at -1 and stays -1 when the lookup throws for any reason, such as no matching
    	// row; callers receive -1 instead of an exception.
    	int arcDefEntityId=-1;
    	try 
    	{
			arcDefEntityId = amJdbcTemplate.queryForInt("ARCHIVE#GET_ARC_DEFN_ENTITY_ID#SELECT", homePlatformId,new Object[] { new Integer(entityId), new Integer(defnId)});
    	}catch (Exception e) 
    	{

		}
    	return arcDefEntityId;    	
    }
    /**To retrieve the archive definition ID
     * @param defName
     * @return arcDefId
     */
    public int getDefId(String defName){
    	// Finds the definition by name alone, so callers rely on the name identifying one
    	// definition.
    	return amJdbcTemplate.queryForInt("ARCHIVE#GET_ARC_DEFN_ID#SELECT",homePlatformId,new Object[]{defName});
    }
    /**To retrieve the pfv ID of the source repository
     * @param scourceRepId
     * @return pfvId
     */
    public int getPfvId(int scourceRepId){
    	// Single integer lookup keyed by the source repository id.
    	return amJdbcTemplate.queryForInt("ARCHIVE#PFV_ID#SELECT",homePlatformId,new Object[]{new Integer(scourceRepId)});
    }
   
    /**
     * Returns true when no definition uses the name yet: a count of 0 gives true, while 1 or 2
     * give false.
     */
    public boolean getArcDefName(String arcDefName){
    	boolean status= false;
    	int count=amJdbcTemplate.queryForInt("ARCHIVE#ARC_DEFN_NAME#SELECT",homePlatformId,new Object[]{arcDefName});
    	if(count==0){
    		status=true;
    	}
    	return status;        	
    }
    
	/*
	 * Returns the report types.
	 *
	 * @parm lookUpType
	 * @return reportTypeList 
	 */	 
    public List<LookupBean> getReportTypeList(String lookUpType){
    	// Each lookup row gives a report type code and its meaning, in that column order.
    	List<LookupBean> reportTypeList = amJdbcTemplate.query("ARCHIVE#AM_REPORT_TYPE#SELECT",homePlatformId,
    			new Object[] { lookUpType }, new RowMapper() {
    		public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
    			LookupBean reportTypeBean = new LookupBean();
    			reportTypeBean.setReportTypeCode(rs.getString(1));
    			reportTypeBean.setReportMeaning(rs.getString(2));
    			return reportTypeBean;
    		}
    	});
    	return reportTypeList;
    }    
	/*
	 * Returns the boolean value for showing the staging user id.
	 *
	 * @parm srcRepId
	 * @return status 
	 */	 	
    public boolean getStagingUserStatus(int srcRepId){
    	// Any positive count, for example 1 or 3, makes the staging user field visible; 0 hides
    	// it.
    	boolean status= false;
    	int count=amJdbcTemplate.queryForInt("ARCHIVE#AM_STAGING_USER#SELECT",homePlatformId,new Object[]{new Integer(srcRepId)});
    	if(count>0){
    		status=true;
    	}
    	return status;        	
    }    
	/*
	 * Returns the operator desc for the corresponding operator id.
	 *
	 * @parm operatorId
	 * @return operatorDesc 
	 */	 
    public String getOperatorDesc(int operatorId)
    {
    	// Returns the single description column as a String for the operator id.
    	return amJdbcTemplate.queryForObject("ARCHIVE#AM_OPERATOR_DESC#SELECT",homePlatformId,
				new Object[] {new Integer(operatorId) }, String.class);    	
    }    
	/*
	 * Returns the list of table spaces from particular schema.
	 *
	 * @parm statementLabel, platformToExecute
	 * @return listofValues 
	 */	     
    public List getListForLabel(String statementLabel,int platformToExecute){

    	// Runs the given label on the given platform, not the home platform, and reads the
    	// TABLESPACE_NAME column by name, so the statement must return that column.
    	List listofValues = amJdbcTemplate.query(statementLabel,platformToExecute, new RowMapper(){
		public Object mapRow(ResultSet rs, int rowNum)throws SQLException
		{
			String tableSpaceName = rs.getString("TABLESPACE_NAME");
			return tableSpaceName;
		}
	});
    	return listofValues;
    }    
	/*
	 * Returns the created archive definition lists.
	 *
	 * @parm
	 * @return archiveDefList 
	 */	       
    public List getArchiveDefList(){
    	// A new formatter per call, used inside the row mapper to turn CREATION_DATE into
    	// DATE_FORMAT text.
    	SimpleDateFormat sdfObjDate = new SimpleDateFormat();
		sdfObjDate.applyPattern(DATE_FORMAT);
    	List archiveDefList=new ArrayList();    	
    	// Plain SQL with no bind values and no platform id. It lists definitions of the RETIREMENT
    	// process whose status is not 'D', fills in source and destination repository names and
    	// the creator's user name through subqueries, and sorts by definition name (column 2).
    	archiveDefList = amJdbcTemplate.query("SELECT AD.DEFN_ID, AD.DEFN_NAME, AD.DEFN_DESC,AP.PROCESS_NAME, (SELECT REP_NAME FROM AM_DATA_REPOSITORY WHERE REP_ID=AD.SRC_REP_ID) DATA_SOURCE, (SELECT REP_NAME FROM AM_DATA_REPOSITORY WHERE REP_ID=AD.DEST_REP_ID) DATA_DEST,(SELECT USER_NAME FROM AM_USERS WHERE USER_ID=AD.CREATED_BY_AMUID) CREATED_BY_AMUID, AD.CREATION_DATE FROM AM_DEFN AD, AM_PROCESS AP WHERE AP.PROCESS_ID = AD.PROCESS_ID AND AP.PROCESS_NAME IN ('RETIREMENT') AND AD.STATUS!='D' ORDER BY 2",new Object[]{}, new RowMapper() {
    		public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
    			ArchiveDefinitionBean archiveDefinitionBeanObj = new ArchiveDefinitionBean();
    			archiveDefinitionBeanObj.setDefId(rs.getInt(1));
    			archiveDefinitionBeanObj.setArcDefName(rs.getString(2));
    			archiveDefinitionBeanObj.setArcDefDesc(rs.getString(3));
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
	/*
	 * Returns the archive policies of the entity, keyed by policy id.
	 *
	 * @parm destRepId, entityId
	 * @return map 
	 */	 
    public Map<Integer, String> getPolicyName(int destRepId,int entityId) 
    {
		HashMap map = null;
		// Only the entity id is bound. Each row becomes a pair of Integer policy id and policy
		// name.
		List policyList = amJdbcTemplate.query("ARCHIVE#AM_ARCHIVE_POLICY_LIST#SELECT",homePlatformId, new Object[]{ new Integer(entityId)}, new RowMapper() {
			public Object mapRow(ResultSet rs, int rowNum)throws SQLException 
			{
				Object policyDetails[] = new Object[2];
				policyDetails[0]=rs.getInt(1);
				policyDetails[1]=rs.getString(2);
				return policyDetails;
			}
		});

		map = new HashMap();
		// Pairs are copied into the map keyed by policy id; a repeated id keeps the name from the
		// later row.
		for (int i = 0; i < policyList.size(); i++) 
		{
			Object policyDetails[] = (Object[]) policyList.get(i);
			map.put(policyDetails[0], policyDetails[1]);
		}
		
		return map;
	}
    
    
    public List getPlatformName(int repId) 
    {
		// Each row yields a PlatformBean holding only the platform name.
		List platformBeanLst = amJdbcTemplate.query("ARCHIVE#AM_ARCHIVE_PLATFORM_NAME#SELECT",homePlatformId,
    			new Object[] { new Integer(repId) }, new RowMapper() {
    		public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
    			PlatformBean platformBean=new PlatformBean();
    			platformBean.setPlatformName(rs.getString(1));
    			return platformBean;
    		}
    	});
		return platformBeanLst;
	}    

    /**To retrieve the Insert Reference Data Flag
     * @param selectedSrcRepId
     * @return status
     */
    public boolean getIncludeRefData(int selectedSrcRepId){
    	boolean status= false;
    	// The source repository id fills all four placeholders of the statement.
    	int result=amJdbcTemplate.queryForInt("ARCHIVE#INCLUDE_REF_DATA#SELECT",homePlatformId,new Object[]{selectedSrcRepId,selectedSrcRepId,selectedSrcRepId,selectedSrcRepId});
    	// Any non-zero result, including a negative one, counts as including reference data.
    	if(result!=0){
    		status=true;
    	}
    	return status;        	
    }    
	/*
	 * Deletes the selected definition.
	 *
	 * @parm defnId
	 * @return status 
	 */	     
    public boolean deleteArchiveDefn(int defnId){
    	boolean status=false;
    	// Runs an update statement rather than a delete; the method reports true when at least one
    	// row was changed and false when none matched.
    	int result = amJdbcTemplate.update("ARCHIVE#AM_ARCHIVE_DEFN_DELETE#UPDATE",homePlatformId,new Object[] {new Integer(defnId)});
    	    	
    	if(result!=0){
    		status=true;
    	}
			
    	return status;        	
    }
	/*
	 * Returns the archive definition details for creating from the draft.
	 *
	 * @parm defnId
	 * @return archiveDefinitionObj 
	 */	         
    public IdentifyRetrBean getArchiveDefDetails(int defnId){
    	
    	// Expects one row for the definition id; columns map in order to id, name, description,
    	// process id, destination repository and source repository.
    	IdentifyRetrBean archiveDefinitionObj = (IdentifyRetrBean) amJdbcTemplate.queryForObject("ARCHIVE#AM_ARCHIVE_DEFN_DETAILS#SELECT",homePlatformId,
				new Object[] {new Integer(defnId) }, 
				new RowMapper()  {
					public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
		    			IdentifyRetrBean archiveDefinitionObj = new IdentifyRetrBean();
		    			archiveDefinitionObj.setRetirementId(rs.getInt(1));
			    		archiveDefinitionObj.setApplicationName(rs.getString(2));
			    		archiveDefinitionObj.setApplicationDesc(rs.getString(3));
			    		archiveDefinitionObj.setProcessId(rs.getInt(4));
			    		archiveDefinitionObj.setSelectedDestRepId(rs.getInt(5));
			    		archiveDefinitionObj.setSelectedSrcRepId(rs.getInt(6));
						return archiveDefinitionObj;
					}
				});
      	return archiveDefinitionObj;        	
    }    
	/*
	 * Returns the repository details draft creation.
	 *
	 * @parm platformId, repTypeId, processId, defnId, repId
	 * @return repositoryAttrBeanList 
	 */	     
    public List<RepositoryAttributeBean> getRepositoryAttrDetails(int platformId,int repTypeId, int processId, int defnId, int repId){
    	List<RepositoryAttributeBean> repositoryAttrBeanList = new ArrayList<RepositoryAttributeBean>();
    	// Mirrors getRepositoryAttrList, but binds the definition and repository ids as well and
    	// reads the saved ATTR_VALUE instead of DEFAULT_VALUE, so a draft reopens with its stored
    	// values. Dropdown options are loaded the same way.
    	repositoryAttrBeanList = amJdbcTemplate.query("ARCHIVE#AM_ARCHIVE_REPOSITORY_DETAILS#SELECT",homePlatformId,
    			new Object[] { new Integer(platformId),new Integer(processId),new Integer(repTypeId),new Integer(defnId),new Integer(repId)}, new RowMapper() {
    		public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
    			RepositoryAttributeBean repAttrBeanObj=new RepositoryAttributeBean();
    			repAttrBeanObj.setAttributeId(rs.getInt("ATTR_ID"));
    			repAttrBeanObj.setAttributeName(rs.getString("ATTR_NAME"));
    			repAttrBeanObj.setAttributePrompt(rs.getString("ATTR_PROMPT"));
    			repAttrBeanObj.setAttributeValue(rs.getString("ATTR_VALUE"));
    			repAttrBeanObj.setAttributeDataType(rs.getString("ATTR_DATA_TYPE"));
    			repAttrBeanObj.setStatementLable(rs.getString("STATEMENT_LABEL"));
    			if(rs.getString("STATEMENT_LABEL")!=null && "Y".equals(rs.getString("QUERY_HOME"))){
    				HashMap map = new HashMap<String,String>();
    				List<String[]> rows = getAmJdbcTemplate().query(rs.getString("STATEMENT_LABEL"),getHomePlatformId(),new RowMapper() {
    					public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
    					    return new String[] {rs.getString(1),rs.getString(2)};
    					}
    				});
    				for (String[] row : rows) {
    				    map.put(row[0], row[1]);
    				}
    				repAttrBeanObj.setDropdownNameValues(map);

    			}
    			repAttrBeanObj.setQueryOnHome(rs.getString("QUERY_HOME"));
    			repAttrBeanObj.setAttributeDisplayElement(rs.getString("ATTR_DISPLAY_ELEMENT"));
    			return repAttrBeanObj;
    		}
    	});        	
    	return repositoryAttrBeanList;
    }
 
    /**This method is used to get entity ids  which are assigned to the particular Definition.
     * 
     * @param int defnId
     * @return The list of EntityBean
     */
    public List<EntityListBean> getEntitiesForDefn(int defnId){
    	// Each row carries the definition-entity row id, the entity id, report type, enabled flag
    	// and policy id exactly as stored.
    	List<EntityListBean> entityBeanLst = amJdbcTemplate.query("ARCHIVE#ALL_ENTITY_FOR_DEFN#SELECT",homePlatformId,
				new Object[] {new Integer(defnId)}, new RowMapper() {
			public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
				EntityBean entityBeanObj=new EntityBean();
				entityBeanObj.setDefnEntityId(rs.getInt(1));
				entityBeanObj.setEntityId(rs.getInt(2));
				entityBeanObj.setReportType(rs.getString(3));
				entityBeanObj.setEnabledType(rs.getString(4));
				entityBeanObj.setPolicyId(rs.getInt(5));
				return entityBeanObj;
			}
		});
		return entityBeanLst;
	
    } 
    /**This method is used to get Entity Name and Description
     * 
     * @param int entityId
     * @return EntityBean
     */
    public EntityBean getEntityName(int entityId){
    	// Returns a bean holding only the entity's name and description.
    	return (EntityBean) amJdbcTemplate.queryForObject("ARCHIVE#ALL_ENTITY_NAME#SELECT",homePlatformId,
				new Object[] {new Integer(entityId)}, new RowMapper() {
			public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
				EntityBean entityBeanObj=new EntityBean();
				entityBeanObj.setEntityName(rs.getString(1));
				entityBeanObj.setEntityDesc(rs.getString(2));
				return entityBeanObj;
			}
		});
	
    } 
	/*
	 * Returns the entity params details for selected definition.
	 *
	 * @parm entityId, defnId
	 * @return entityParams 
	 */	      
    public List<EntityParamBean> getEntityParamsForDefn(final int entityId, final int defnId){
    	// Like getEntityParamsList, but for one definition, adding the saved value and display
    	// value of each parameter.
    	List<EntityParamBean> entityParams = amJdbcTemplate.query("ARCHIVE#ENTITIE_PARAMS_FOR_DEFN#SELECT",homePlatformId,
    			new Object[] { new Integer(entityId), new Integer(defnId)}, new RowMapper() {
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
                // Non-empty PASSWORD values were stored encrypted by insertEntityParamDetails;
                // they are decrypted here into both value and display value, and a decryption
                // failure is rethrown unchecked, ending the whole query.
                if("PASSWORD".equals(entityParamBean.getParamDataType()) && entityParamBean.getParamDisplayValue()!=null && entityParamBean.getParamDisplayValue().length() > 0){
					Encryptor encryptor = (Encryptor) AMBeanFactory.get("encryptor",getHomePlatformId());
					try {
						String decryptedString = encryptor.decrypt(entityParamBean.getParamDisplayValue());
						entityParamBean.setParamValue(decryptedString);
						entityParamBean.setParamDisplayValue(decryptedString);
					} catch (Exception e) {
							throw new RuntimeException(e);
					} 
				}
    			return entityParamBean;
    		}
    	});
    	return entityParams;
    }    
	/*
	 * Returns the process step details for the selected definition.
	 *
	 * @parm processId, defnId
	 * @return processStepBeanLst 
	 */	     
    public List<ProcessStepBean> getProcessStepBeanForDefn(int processId,int defnId){
    	// Reads both what each step allows (the ALLOWED columns) and what this definition chose
    	// (the plain flag columns), plus the saved pre- and post-process commands; the sequence
    	// comes from STEP_SEQ.
    	List<ProcessStepBean> processStepBeanLst = amJdbcTemplate.query("ARCHIVE#PROCESS_STEP_FOR_DEFN#SELECT",homePlatformId,
    			new Object[] { new Integer(processId),new Integer(defnId) }, new RowMapper() {
    		public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
    			ProcessStepBean processStepBean = new ProcessStepBean();
    			processStepBean.setProcessId(rs.getInt("PROCESS_ID"));  
    			processStepBean.setProgramDesc(rs.getString("PROGRAM_DESC"));
    			processStepBean.setProcessStepId(rs.getInt("PROCESS_STEP_ID"));
    			processStepBean.setProgramId(rs.getString("PROGRAM_ID"));
    			processStepBean.setStepSequence(rs.getString("STEP_SEQ"));
    			processStepBean.setEnabledFlag("Y".equals(rs.getString("ENABLED_FLAG")));
    			processStepBean.setNotifyAllowedFlag("Y".equals(rs.getString("NOTIFY_ALLOWED_FLAG")));
    			processStepBean.setPauseAllowedFlag("Y".equals(rs.getString("PAUSE_ALLOWED_FLAG")));
    			processStepBean.setSkipAllowedFlag("Y".equals(rs.getString("SKIP_ALLOWED_FLAG")));
    			processStepBean.setRowCountReportAllowedFlag("Y".equals(rs.getString("ROWCOUNT_REPORT_ALLOWED_FLAG")));
    			processStepBean.setPreProcessCMDAllowedFlag("Y".equals(rs.getString("PRE_PROCESS_CMD_ALLOWED_FLAG")));
    			processStepBean.setPostprocessCMDAllowedFlag("Y".equals(rs.getString("POST_PROCESS_CMD_ALLOWED_FLAG")));  
    			
    			processStepBean.setNotifyFlag("Y".equals(rs.getString("NOTIFY_FLAG")));
    			processStepBean.setPauseFlag("Y".equals(rs.getString("PAUSE_FLAG")));
    			processStepBean.setSkipFlag("Y".equals(rs.getString("SKIP_FLAG")));
    			processStepBean.setRowCountReportFlag("Y".equals(rs.getString("ROWCOUNT_REPORT_FLAG")));
    			processStepBean.setPreProcessCMD(rs.getString("PRE_PROCESS_CMD"));
    			processStepBean.setPostprocessCMD(rs.getString("POST_PROCESS_CMD")); 
    			return processStepBean;
    		}
    	});
    	return processStepBeanLst;
    }
 
	/*
	 * Inserts the updated definition details.
	 *
	 * @parm arcDefnBean, draft
	 * @return 
	 */	    
    public void updateArcDefnDetails(ArchiveDefinitionBean arcDefnBean,boolean draft){
    	String defnName=arcDefnBean.getArcDefName();
    	String defnDesc=arcDefnBean.getArcDefDesc();
    	int processId=arcDefnBean.getSelectedProcessId();
    	int srcRepId=arcDefnBean.getSelectedSrcRepId();
    	int destRepId=arcDefnBean.getSelectedDestRepId();    	
    	int userID=arcDefnBean.getUserId();
    	// Same draft mapping as insertArcDefnDetails: draft gives "N", otherwise "P".
    	String draftFlag=draft==true?"N":"P";
    	currentDate = DateUtil.getCurrentDate();
    	// Updates the header row found by the bean's definition id; the created date is neither
    	// changed nor copied to the bean here.
    	amJdbcTemplate.update("ARCHIVE#ARC_DEFN_DETILS#UPDATE",homePlatformId,new Object[]{new Integer(processId),new Integer(destRepId),new Integer(srcRepId),defnName,defnDesc,draftFlag,currentDate,new Integer(userID),new Integer(arcDefnBean.getDefId())});
    }
	/*
	 * Inserts the updated attribute details.
	 *
	 * @parm arcDefnBean
	 * @return
	 */	     
    public void updateArcDefnAttributes(ArchiveDefinitionBean arcDefnBean){
    	int defintionId=arcDefnBean.getDefId();
    	// All attribute rows of the definition are removed first. The insert then finds the
    	// definition again by name or restore key, so the header must already hold the current
    	// name when this runs.
    	amJdbcTemplate.update("ARCHIVE#ARC_DEFN_ATTR_VALUES#DELETE",homePlatformId,new Object[]{new Integer(defintionId)});
    	insertArcDefnAttributes(arcDefnBean);
    }
    
	/*
	 * Inserts the updated step details.
	 *
	 * @parm arcDefnBean
	 * @return
	 */	     
    public void updateArcDefnStepDetails(ArchiveDefinitionBean arcDefnBean){
    	int defnId=arcDefnBean.getDefId();
    	// Replaces all step rows: delete by definition id, then insert the bean's current step
    	// list.
    	amJdbcTemplate.update("ARCHIVE#ARC_DEFN_STEPS#DELETE",homePlatformId,new Object[]{new Integer(defnId)});
    	insertArcDefnStepDetails(arcDefnBean);    	
    }
	/*
	 * Deletes the updated definition details from entity params table.
	 *
	 * @parm arcDefnBean
	 * @return
	 */	 	
    private void updateEntityParamDetails(ArchiveDefinitionBean arcDefnBean) throws Exception{
    	// Only entities in the bean's current list are considered. Each one's stored row id comes
    	// from getDefEntityId, which gives -1 when no row is found, and that -1 is then passed to
    	// the delete.
    	List<EntityBean> entityBeanObjList=arcDefnBean.getEntitiesList();
    	int defnId=arcDefnBean.getDefId();
		int arcDefnEntityId;
    	for(EntityBean entityBeanObj: entityBeanObjList){
    		arcDefnEntityId=getDefEntityId(entityBeanObj.getEntityId(), defnId);
    		
        	amJdbcTemplate.update("ARCHIVE#ARC_DEFN_ENTITY_PARAMS#DELETE",homePlatformId,new Object[]{new Integer(arcDefnEntityId)});    		
    	}
    	
    }
	/*
	 * Deletes the updated definition details from entity table,then calls to insert in the corresponding tables.
	 *
	 * @parm arcDefnBean
	 * @return
	 */	    
    public void updateEntityDetails(ArchiveDefinitionBean arcDefnBean) throws Exception{
    	// Order matters: parameter rows are removed while the entity rows still exist so their ids
    	// can be found; deleting entities first would leave getDefEntityId returning -1. Entities
    	// are then re-inserted before their parameters, which need the new entity row ids.
    	updateEntityParamDetails(arcDefnBean);
    	int defnId=arcDefnBean.getDefId();
    	amJdbcTemplate.update("ARCHIVE#ARC_DEFN_ENTITY#DELETE",homePlatformId,new Object[]{new Integer(defnId)});
    	insertEntityDetails(arcDefnBean);
    	insertEntityParamDetails(arcDefnBean);
    }
	/*
	 * Populates the restore implementation details in restore_defn_restore_job table.
	 *
	 * @parm arcDefnBean, jobId
	 * @return
	 */	     
    public void insertDefRestoreJob(ArchiveDefinitionBean arcDefnBean, int jobId){
		currentDate = DateUtil.getCurrentDate();
		// The restore definition is found again from its full key; a key that no longer matches
		// fails.
		int defnId = getRestoreDefId(arcDefnBean.getArcDefName(), arcDefnBean.getSelectedSrcRepId(), arcDefnBean.getSelectedDestRepId(), arcDefnBean.getSelectedProcessId() ,arcDefnBean.getCreatedDate() ,arcDefnBean.getUserId());
    	int userID=arcDefnBean.getUserId();
    	// Links the restore definition to the given job id with audit times and the bean's user
    	// id.
    	amJdbcTemplate.update("ARCHIVE#RESTORE_DEFN_RESTORE_JOB#INSERT",homePlatformId,new Object[]{new Integer(defnId),new Integer(jobId),currentDate,new Integer(userID),currentDate,new Integer(userID)});    		    	
    }
	/*
	 * Populates the restore implementation details in restore_defn_restore_trans table.
	 *
	 * @parm arcDefnBean, entityId, interimTableId
	 * @return 
	 */	     
    public void insertDefRestoreTrans(ArchiveDefinitionBean arcDefnBean, int entityId, int interimTableId){
		currentDate = DateUtil.getCurrentDate();
		// Found by the full restore key, as in insertDefRestoreJob; the row links the definition,
		// entity and interim table ids.
		int defnId = getRestoreDefId(arcDefnBean.getArcDefName(), arcDefnBean.getSelectedSrcRepId(), arcDefnBean.getSelectedDestRepId(), arcDefnBean.getSelectedProcessId() ,arcDefnBean.getCreatedDate() ,arcDefnBean.getUserId());
    	int userID=arcDefnBean.getUserId();
    	amJdbcTemplate.update("ARCHIVE#RESTORE_DEFN_RESTORE_TRANS#INSERT",homePlatformId,new Object[]{new Integer(defnId),new Integer(entityId),new Integer(interimTableId),currentDate,new Integer(userID),currentDate,new Integer(userID)});    		    	
    }
	/*
	 * Populates the restore implementation details in restore_defn_restore_trans_params table.
	 *
	 * @parm arcDefnBean, restoreBeanObj
	 * @return 
	 */	     
    public void insertDefRestoreTransParams(ArchiveDefinitionBean arcDefnBean, RestoreBean restoreBeanObj){
		currentDate = DateUtil.getCurrentDate();
		int defnId = getRestoreDefId(arcDefnBean.getArcDefName(), arcDefnBean.getSelectedSrcRepId(), arcDefnBean.getSelectedDestRepId(), arcDefnBean.getSelectedProcessId() ,arcDefnBean.getCreatedDate() ,arcDefnBean.getUserId());
    	List<InterimDefaultColumnBean> interimDefaultColumnBeanList=restoreBeanObj.getInterimDefaultColumnList();
    	// Needs the trans row written by insertDefRestoreTrans for the same entity and interim
    	// table; the parameter rows hang off that id.
    	int defRestoreTransId=getDefRestoreTransId(defnId,restoreBeanObj.getTransEntityId(),restoreBeanObj.getTransInterimTableId());
    	// Audit columns in this method are written with user id 1, not the bean's user id.
    	int userID=1;
    	for(InterimDefaultColumnBean interimDefaultColumnBeanObj:interimDefaultColumnBeanList){
			// Skip the condition when no value was entered.
			if(!"".equals(interimDefaultColumnBeanObj.getColumnValue())){
				amJdbcTemplate.update("ARCHIVE#RESTORE_DEFN_RESTORE_TRANS_PARAMS#INSERT",homePlatformId,new Object[]{
						new Integer(defRestoreTransId),
						interimDefaultColumnBeanObj.getColumnName(),
						interimDefaultColumnBeanObj.getOperatorDisplay(), //java operator display used for where clause
						interimDefaultColumnBeanObj.getColumnValue(),
						interimDefaultColumnBeanObj.getConditionType(),
						currentDate,
						new Integer(userID),
						currentDate,
						new Integer(userID)});    		

    		}
    		if(interimDefaultColumnBeanObj.getColumnBetweenValue()!=null){
    			// The upper bound of a between condition is stored as a second row with the "<=" operator.
				interimDefaultColumnBeanObj.setOperatorDisplay("<=");
				amJdbcTemplate.update("ARCHIVE#RESTORE_DEFN_RESTORE_TRANS_PARAMS#INSERT",homePlatformId,new Object[]{
						new Integer(defRestoreTransId),
						interimDefaultColumnBeanObj.getColumnName(),
						interimDefaultColumnBeanObj.getOperatorDisplay(),
						interimDefaultColumnBeanObj.getColumnBetweenValue(),
						interimDefaultColumnBeanObj.getColumnBetweenConditionType(),
						currentDate,
						new Integer(userID),
						currentDate,
						new Integer(userID)});    		

    		}
    	}
    		    	
    }
	/*
	 * Returns the restore definition restore trans id from the database.
	 *
	 * @parm defnId,entityId,interimId
	 * @return defRestoreTransId 
	 */	     
    public int getDefRestoreTransId(int defnId,int entityId, int interimId){
    	// Finds the trans row by definition, entity and interim table ids.
    	return amJdbcTemplate.queryForInt("ARCHIVE#RESTORE_DEFN_RESTORE_TRANS_ID#SELECT",homePlatformId,new Object[]{new Integer(defnId),new Integer(entityId),new Integer(interimId)});
    }
	/**To retrieve the Restore Archive definition ID
     * @param defName
     * @return arcDefId
     */
    public int getRestoreDefId(String defName, int sourceId, int destId, int processId, String createDate, int createBy){
    	// Fails when the created date does not parse, no definition matches or the query fails.
    	int arcDefId=-1;
		try {
			// Timestamp.valueOf accepts only the yyyy-mm-dd hh:mm:ss[.fffffffff] form, which is
			// the text Timestamp.toString produces; any other format throws
			// IllegalArgumentException.
			Timestamp createDateTemp = Timestamp.valueOf(createDate);
			// The created date is part of the key, so two restore definitions with the same name,
			// repositories, process and user differ by their creation time.
			arcDefId=amJdbcTemplate.queryForInt("ARCHIVE#RESTORE_DEFN_ID#SELECT",homePlatformId,new Object[]{defName, new Integer(sourceId), new Integer(destId), new Integer(processId), createDateTemp, new Integer(createBy)});
		} catch (Exception e) {
			throw e;
		}
    	return arcDefId;        	
    }
    /**This method is used to get help page name for the given window.
     * @param windowName
     * @return helpPage
     */
	
	public String getHelpRecord(String windowName){
		try {
			// The menu DAO is looked up without a platform id; any failure in the lookup or the
			// call is rethrown unchecked.
			MenuDAO menuDAO = (MenuDAO) AMBeanFactory.get("menuDAO");	
			return menuDAO.getHelpRecord(windowName);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

	}
	/**
	 * Returns the security group element value for the given parameter, user and repository,
	 * or null when it cannot be found.
	*/

	public String getSecurityGroupElementValue(int parameterId, int userId,int repId){
		int secElementType = -1;
		// Two lookups: the parameter's security element type, then the user's value for that type
		// in the repository. Either lookup failing with DataAccessException makes the method
		// return null.
		try {
			//Data Access Exception to be thrown when records are not found.
			secElementType = amJdbcTemplate.queryForInt("ARCHIVE#ENTITY_PARAM#SECURITY_ELEMENT_TYPE#SELECT",homePlatformId, new Object[]{Integer.valueOf(parameterId)});
		} catch (DataAccessException e) {
			return null;
		}		
		
		// Values are autoboxed; the user and repository ids each fill two placeholders after the
		// element type.
		Object[] args = { secElementType , userId, repId, userId, repId };
		String securityGroupElementValue;
		try{
			securityGroupElementValue = amJdbcTemplate.queryForObject("AM#SECURITYPERMISSION#GET",homePlatformId, args, String.class);			
			} 
		catch (DataAccessException e) {
			 // Unlike the first lookup, a failure here also prints the stack trace before
			 // returning null.
			 e.printStackTrace();
			 return null;
		}
		return securityGroupElementValue;
		 
	}

	public List<EntityListBean> getEntityForName(int pfvId,  String entityFilterList){
		// Same prefix handling as the other getEntityForName: upper case, null becomes "%", and a
		// trailing "%" is added only when missing. This variant binds just the pfv id and the
		// pattern.
		if(entityFilterList!=null) entityFilterList=entityFilterList.toUpperCase();
		else entityFilterList="";
		if(!entityFilterList.endsWith("%")) entityFilterList+="%";
		
		List entityBeanLst = amJdbcTemplate.query("ARCHIVE#RETIRE#FIND_ENTITIES#SELECT",homePlatformId,
				new Object[] {new Integer(pfvId),entityFilterList}, new RowMapper() {
			public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
				EntityBean entityBeanObj=new EntityBean();
				entityBeanObj.setEntityId(rs.getInt(1));
				entityBeanObj.setEntityName(rs.getString(2));
				return entityBeanObj;
			}
		});        	
		return entityBeanLst;
	}
	
}
