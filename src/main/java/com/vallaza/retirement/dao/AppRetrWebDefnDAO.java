/*
 * Defines the data-access contract for retirement and archive definitions. It holds one inline SQL
 * query, a set of statement labels, and methods of two kinds. Read methods return lookup data:
 * processes and their steps, source and destination repositories, repository attributes, entities,
 * operators and report types. Write methods take an ArchiveDefinitionBean and insert, update or
 * delete definition details, attributes, steps, entities, entity parameters and restore rows. Only
 * the int and String parameters and return types link the methods; the interface sets no call
 * order.
 */
package com.vallaza.retirement.dao;

import com.vallaza.archive.domain.impl.ArchiveDefinitionBean;
import com.vallaza.archive.domain.impl.EntityBean;
import com.vallaza.archive.domain.impl.EntityListBean;
import com.vallaza.archive.domain.impl.EntityParamBean;
import com.vallaza.archive.domain.impl.RestoreBean;
import com.vallaza.archive.domain.impl.StepSequenceBean;
import com.vallaza.domain.impl.DataRepositoryBean;
import com.vallaza.domain.impl.LookupBean;
import com.vallaza.domain.impl.OperatorBean;
import com.vallaza.domain.impl.ProcessBean;
import com.vallaza.domain.impl.ProcessStepBean;
import com.vallaza.domain.impl.RepositoryAttributeBean;
import com.vallaza.retirement.domain.impl.IdentifyRetrBean;

import java.util.List;
import java.util.Map;

public interface AppRetrWebDefnDAO {

	/**
	 * A fixed name string for an implementation; no method in this interface reads it.
	 */
	public static final String BEAN_NAME = "retrAppRetrWebDefnDAO"; 	

	/**
	 * Query to get all retirement definitions that are not deleted.
	 * 
	 */
	public static final String GET_RETR_APP_DEF_LIST = 
		"SELECT AD.DEFN_ID, " +
			   "AD.DEFN_NAME, " +
			   "AD.DEFN_DESC," +
			   "AP.PROCESS_NAME, " +
			   "(SELECT REP_NAME " +
			   	  "FROM AM_DATA_REPOSITORY " +
			   	  "WHERE REP_ID=AD.SRC_REP_ID) DATA_SOURCE, " +
			   "(SELECT REP_NAME " +
			   	  "FROM AM_DATA_REPOSITORY " +
			   	  "WHERE REP_ID=AD.DEST_REP_ID) DATA_DEST," +
			   "(SELECT USER_NAME " +
			   	  "FROM AM_USERS " +
			   	  "WHERE USER_ID=AD.CREATED_BY_AMUID) CREATED_BY_AMUID, " +
			   "AD.CREATION_DATE " +
		"FROM AM_DEFN AD, AM_PROCESS AP " +
		"WHERE AP.PROCESS_ID = AD.PROCESS_ID " +
			"AND AP.PROCESS_NAME IN ('RETIREMENT') " +
			"AND AD.STATUS!='D' " + 
		"ORDER BY 2";	

	/**
	 * Statement labels are '#'-separated keys, not SQL, and the last segment names the operation.
	 * This one and RETIRE_GET_FIND_ENTITY_NAMES_STMT carry a RETIRE segment, unlike
	 * GET_ALL_ENTITY_NAMES_STMT and GET_FIND_ENTITY_NAMES_STMT.
	 */
	public static final String APP_RETR_GET_ALL_ENTITY_NAMES_STMT = "ARCHIVE#RETIRE#ALL#ENTITY#NAMES#SELECT";

	public static final String RETIRE_GET_FIND_ENTITY_NAMES_STMT ="ARCHIVE#RETIRE#FIND_ENTITIES#SELECT";
	
	public static final String GET_ENTITY_DETAILS_STMT = "ARCHIVE#ENTITY#SELECT";
	
	public static final String GET_DEFINITION_STMT = "ARCHIVE#DEFINITION#SELECT";

	public static final String GET_SRC_REP_ATTRS_STMT = "ARCHIVE#SRC_REP_ATTRIBUTES#SELECT";
	
	public static final String GET_DEST_REP_ATTRS_STMT = "ARCHIVE#DEST_REP_ATTRIBUTES#SELECT";	
	
	public static final String GET_ENTITY_GC_REPORT_TYPE = "ARCHIVE#ENTITY_GC_REPORT_TYPE#SELECT";
	
	public static final String GET_ENTITY_ROWCOUNT_REPORT_FLAG = "ARCHIVE#ENTITY_ROWCOUNT_REPORT_FLAG#SELECT";
	
	public static final String GET_PROCESS_STEP_BEAN = "ARCHIVE#PROGRAMS_FOR_PROCESS#SELECT";
	
	/**
	 * Unlike most labels here, this one starts with AM rather than ARCHIVE.
	 */
	public static final String GET_ENTITY_RUNNING_IN_OTHER_JOB = "AM#ENTITY_JOB_STATUS#SELECT";
	
	public static final String GET_ENTITY_STEPS_STMT = "ARCHIVE#ENTITY_STEPS#SELECT";
		
	public static final String GET_SOURCE_REP_LIST_STMT = "ARCHIVE#SRC_REPOSITORY_NAME#SELECT";	

	public static final String GET_DEST_REP_LIST_STMT = "ARCHIVE#DEST_REPOSITORY_NAME#SELECT";
	
	public static final String GET_REP_ATTR_LIST_STMT = "ARCHIVE#REPOSITORY_ATTRIBUTES_ARCHIVE_DEF#SELECT";
	
	public static final String GET_PROCESS_DETAILS_STMT = "ARCHIVE#PROCESS_DETAILS#SELECT";

	/**
	 * These four constants are named GET_ but their labels end in INSERT; go by the label suffix,
	 * not the name prefix.
	 */
	public static final String GET_ARC_DEFN_DETL_INSTR_STMT = "ARCHIVE#ARC_DEFN_DETILS#INSERT";
	
	public static final String GET_ARC_DEFN_STEPS_INSTR_STMT = "ARCHIVE#ARC_DEFN_STEPS#INSERT";
	
	public static final String GET_ARC_DEFN_ENTITY_INSTR_STMT = "ARCHIVE#ARC_DEFN_ENTITY#INSERT";
	
	public static final String GET_ARC_DEFN_ENTITY_PARAMS_INSTR_STMT = "ARCHIVE#ARC_DEFN_ENTITY_PARAMS#INSERT";
	
	public static final String GET_ARC_DEFN_ENTITY_PARAMS_STMT = "ARCHIVE#ENTITIE_PARAMS#SELECT";

	public static final String GET_ARC_DEFN_ENTITY_ID_STMT = "ARCHIVE#GET_ARC_DEFN_ENTITY_ID#SELECT";

	public static final String GET_ARC_DEFN_ID_STMT = "ARCHIVE#GET_ARC_DEFN_ID#SELECT";

	public static final String GET_ALL_ENTITY_NAMES_STMT = "ARCHIVE#ALL_ENTITY_NAMES#SELECT";

	public static final String GET_FIND_ENTITY_NAMES_STMT = "ARCHIVE#FIND_ENTITIES#SELECT";
	
	public static final String GET_AM_OPERATORS_STMT = "ARCHIVE#AM_OPERATORS#SELECT";

	public static final String GET_ARC_DEFN_ATTR_VALUES_INSERT_STMT = "ARCHIVE#ARC_DEFN_ATTR_VALUES#INSERT";
	
	public static final String GET_SOURCE_REP_PFV_ID_STMT = "ARCHIVE#PFV_ID#SELECT";

	public static final String GET_ARC_DEFN_NAME = "ARCHIVE#ARC_DEFN_NAME#SELECT";
	
	public static final String GET_AM_REPORT_TYPE_STMT = "ARCHIVE#AM_REPORT_TYPE#SELECT";
	
	public static final String GET_ARC_DEFN_STEP_SQUENCE_STMT = "ARCHIVE#AM_STEP_SEQUENCE#SELECT";
	
	public static final String GET_STAGING_USER = "ARCHIVE#AM_STAGING_USER#SELECT";
	
	public static final String GET_OPERATOR_DESC = "ARCHIVE#AM_OPERATOR_DESC#SELECT";
	
	public static final String GET_ARCHIVE_DEF_LIST = "ARCHIVE#AM_ARCHIVE_DEF_LIST#SELECT";
	
	public static final String GET_ARCHIVE_POLICY_LIST = "ARCHIVE#AM_ARCHIVE_POLICY_LIST#SELECT";
	
	public static final String GET_ARCHIVE_PLATFORM_NAME = "ARCHIVE#AM_ARCHIVE_PLATFORM_NAME#SELECT";
	
	/**
	 * The constant is named DELETE, but its label's operation segment is UPDATE.
	 */
	public static final String DELETE_ARCHIVE_DEFN = "ARCHIVE#AM_ARCHIVE_DEFN_DELETE#UPDATE";

	public static final String GET_ARCHIVE_INCLUDE_REF_DATA = "ARCHIVE#INCLUDE_REF_DATA#SELECT";
		
	public static final String GET_ARCHIVE_DEFN_DETAILS = "ARCHIVE#AM_ARCHIVE_DEFN_DETAILS#SELECT";
	
	public static final String GET_ARCHIVE_REPOSITORY_DETAILS = "ARCHIVE#AM_ARCHIVE_REPOSITORY_DETAILS#SELECT";

	public static final String GET_ALL_ENTITY_FOR_DEFN_STMT = "ARCHIVE#ALL_ENTITY_FOR_DEFN#SELECT";

	public static final String GET_ALL_ENTITY_NAME_STMT = "ARCHIVE#ALL_ENTITY_NAME#SELECT";
	
	public static final String GET_ARC_DEFN_ENTITY_PARAMS_FOR_DEFN_STMT = "ARCHIVE#ENTITIE_PARAMS_FOR_DEFN#SELECT";
	
	public static final String GET_PROCESS_STEP_FOR_DEFN = "ARCHIVE#PROCESS_STEP_FOR_DEFN#SELECT";
	
	/**
	 * The GET_ naming goes on here for an UPDATE label and for the four DELETE labels below it.
	 */
	public static final String GET_ARC_DEFN_DETL_UPDATE_STMT = "ARCHIVE#ARC_DEFN_DETILS#UPDATE";

	public static final String GET_ARC_DEFN_ATTR_VALUES_DELETE_STMT = "ARCHIVE#ARC_DEFN_ATTR_VALUES#DELETE";
	
	public static final String GET_ARC_DEFN_STEPS_DELETE_STMT = "ARCHIVE#ARC_DEFN_STEPS#DELETE";
	
	public static final String GET_ARC_DEFN_ENTITY_DELETE_STMT = "ARCHIVE#ARC_DEFN_ENTITY#DELETE";
	
	public static final String GET_ARC_DEFN_ENTITY_PARAMS_DELETE_STMT = "ARCHIVE#ARC_DEFN_ENTITY_PARAMS#DELETE";

	public static final String GET_ARC_DEFN_RESTORE_JOB_INSTR_STMT = "ARCHIVE#RESTORE_DEFN_RESTORE_JOB#INSERT";
	
	public static final String GET_ARC_DEFN_RESTORE_TRANS_INSTR_STMT = "ARCHIVE#RESTORE_DEFN_RESTORE_TRANS#INSERT";
	
	public static final String GET_ARC_DEFN_RESTORE_TRANS_PARAMS_INSTR_STMT = "ARCHIVE#RESTORE_DEFN_RESTORE_TRANS_PARAMS#INSERT";
	
	public static final String GET_RESTORE_DEFN_TRANS_ID_STMT = "ARCHIVE#RESTORE_DEFN_RESTORE_TRANS_ID#SELECT";

	public static final String GET_RESTORE_DEFN_ID_STMT = "ARCHIVE#RESTORE_DEFN_ID#SELECT";
	
	public static final String GET_PARAM_SECURITY_ELEMENT_TYPE = "ARCHIVE#ENTITY_PARAM#SECURITY_ELEMENT_TYPE#SELECT";
	
	/**
	 * This label ends in GET rather than SELECT, despite the constant's name.
	 */
	public static final String SECURITY_TYPES_SELECT = "AM#SECURITYPERMISSION#GET";
	
	/**
	 * getProcessStepBeanForDefn takes the same process id plus a definition id.
	 */
	public List<ProcessStepBean> getProcessStepBean(final int processId);

	public List<StepSequenceBean> getStepSequenceList(final String lookupType);

	/**
	 * Takes an int repository type id; AppRetrConstants defines SRC_REP_TYPE_ID (1) and
	 * DEST_REP_TYPE_ID (2) as ints of this kind.
	 */
	public List<DataRepositoryBean> getSrcRepositoryList(final int reptypeId);

	public List<DataRepositoryBean> getDestRepositoryList(final int reptypeId);

	/**
	 * All three parameters are int, so swapping platformId, repTypeId and processId still
	 * compiles; order is the only guard.
	 */
	public List<RepositoryAttributeBean> getRepositoryAttrList(final int platformId, final int repTypeId, final int processId);

	public List<ProcessBean> getProcessDetails(final int productId);

	public void insertArcDefnStepDetails(ArchiveDefinitionBean archiveDefinitionBean);
	
	/**
	 * The draft flag goes to the implementation alongside the bean; updateArcDefnDetails takes the
	 * same pair.
	 */
	public void insertArcDefnDetails(ArchiveDefinitionBean archiveDefnBean, boolean draft);

	public void insertArcDefnAttributes(ArchiveDefinitionBean archiveDefinitionBean);

	public boolean deleteArchiveDefn(final int defnId);
	
	/**
	 * The raw List gives no element type, so callers must cast each element.
	 */
	public List getPlatformName(final int repId);
	
	public boolean getIncludeRefData(final int selectedSrcRepId);
	
	/**
	 * Returns the retirement IdentifyRetrBean rather than one of the archive domain beans the
	 * other methods use.
	 */
	public IdentifyRetrBean getArchiveDefDetails(final int defnId);
	
	/**
	 * Starts with the same three ints as getRepositoryAttrList and adds defnId and repId, giving
	 * five ints in a row whose order the compiler cannot check.
	 */
	public List<RepositoryAttributeBean> getRepositoryAttrDetails(final int platformId, final int repTypeId, final int processId, final int defnId, final int repId);
	
	public void updateArcDefnDetails(ArchiveDefinitionBean archiveDefnBean, boolean draft);
	
	public void updateArcDefnAttributes(ArchiveDefinitionBean archiveDefinitionBean);
	
	public void updateArcDefnStepDetails(ArchiveDefinitionBean archiveDefinitionBean);
	
	public List<EntityListBean> getEntityDetails(final int pfvId);
	
	public List<OperatorBean> getEntityOperatorList(final String type);
	
	public List<EntityParamBean> getEntityParamsList(final int entityId);
	
	/**
	 * Declares throws Exception, so every caller must catch or rethrow it, unlike
	 * insertEntityDetails.
	 */
	public void insertEntityParamDetails(ArchiveDefinitionBean archiveDefinitionBean) throws Exception;
	
	public void insertEntityDetails(ArchiveDefinitionBean archiveDefinitionBean);
	
	/**
	 * Its int result has the same name and type as the pfvId that getEntityDetails and
	 * getEntityForName take.
	 */
	public int getPfvId(final int repId);
	
	/**
	 * Takes a definition name and returns only true or false.
	 */
	public boolean getArcDefName(final String defnName);
	
	public List<LookupBean> getReportTypeList(final String type);
	
	public boolean getStagingUserStatus(final int srcRepId);

	public String getOperatorDesc(final int paramOperator);
	
	/**
	 * Takes one of the '#' statement labels plus a platform id; the raw List must be cast element
	 * by element.
	 */
	public List getListForLabel(final String statementLabel, final int platformToExecute);

	public List getArchiveDefList();
	
	/**
	 * The map has Integer keys and String values.
	 */
	public Map<Integer, String> getPolicyName(final int destRepId, final int entityId);
	
	public List<EntityListBean> getEntitiesForDefn(final int defId);
	
	public EntityBean getEntityName(final int entityId);
	
	/**
	 * Like getEntityParamsList, but narrowed by a definition id as well as the entity id.
	 */
	public List<EntityParamBean> getEntityParamsForDefn(final int entityId, final int defnId);
	
	public List<ProcessStepBean> getProcessStepBeanForDefn(final int processId, final int defnId);

	/**
	 * Declares throws Exception, so callers must handle a checked failure.
	 */
	public void updateEntityDetails(final ArchiveDefinitionBean archiveDefnBean) throws Exception;

	/**
	 * insertDefRestoreTrans takes the entity and interim table ids of one transaction; both find the
	 * restore definition again from the bean.
	 */
	public void insertDefRestoreJob(final ArchiveDefinitionBean archivaDefinitionBean, final int jobId) ;
	
	public void insertDefRestoreTrans(final ArchiveDefinitionBean archivaDefinitionBean, final int entityId, final int interimTableId);
	
	/**
	 * Takes a RestoreBean for the parameter values, alongside the definition bean.
	 */
	public void insertDefRestoreTransParams(final ArchiveDefinitionBean archivaDefinitionBean, final RestoreBean restoreBean);
	
	/**
	 * Looks up an id from six values; createDate is a String, so its text format must match what
	 * the implementation compares against. Declares throws Exception.
	 */
	public int getRestoreDefId(final String defName, final int sourceId, final int destId, final int processId, final String createDate, final int createBy) throws Exception;
	
	public String getHelpRecord(final String moduleName);
	
	/**
	 * Three int parameters in a row; passing them in another order still compiles.
	 */
	public String getSecurityGroupElementValue(final int parameterId, final int userId, final int repId);
	
	/**
	 * The entity filter arrives as a single String, not a List.
	 */
	public List<EntityListBean> getEntityForName(final int pfvId, final String entityFilterList);
}
