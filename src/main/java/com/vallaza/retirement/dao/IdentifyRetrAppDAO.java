package com.vallaza.retirement.dao;

import com.vallaza.archive.domain.impl.EntityBean;
import com.vallaza.archive.domain.impl.EntityListBean;
import com.vallaza.archive.domain.impl.EntityParamBean;
import com.vallaza.domain.impl.LookupBean;
import com.vallaza.domain.impl.OperatorBean;
import com.vallaza.domain.impl.PlatformBean;
import com.vallaza.domain.impl.RepositoryAttributeBean;
import com.vallaza.retirement.domain.impl.IdentifyRetrBean;
import com.vallaza.retirement.domain.impl.RepositoryBean;
import com.vallaza.retirement.domain.impl.RetrAttributeBean;

import java.util.List;
import java.util.Map;

/**
 * Identity and define the re-tirement application.
 */
public interface IdentifyRetrAppDAO {

    /**
     * Bean name for the implementation; each of the other DAO interfaces here declares a different
     * one.
     */
    String BEAN_NAME = "retrIdentifyRetrAppDAO";
    /**
     * These constants are '#'-separated statement keys, not SQL text, so they cannot be run as
     * queries directly.
     */
    String GET_RETIREMENT_ID = 		"ARCHIVE#RETIRE#GENERATION#ID";
    String PERSIST_RET_APP_INFO = 	"ARCHIVE#RETIRE#DEFN#INSERT";
    /**
     * Same key as ReviewNApproveDAO.PERSIST_RETR_ATTR_VALUES. UPDATE_REP_APP_INFO,
     * SELECT_RETR_APP_ATTRS and GET_DEFN_ID are shared the same way, so changing one side leaves
     * the two DAOs on different statements.
     */
    String PERSIST_RETR_ATTR_VALUES = 	"ARCHIVE#RETIRE#ATTR#VALUES#INSERT";
    String GET_REP_APP_INFO = 		"ARCHIVE#RETIRE#DEFN#SELECT";
    String UPDATE_REP_APP_INFO = 	"ARCHIVE#RETIRE#DEFN#UPDATE";
    String SELECT_RETR_APP_ATTRS = 	"ARCHIVE#RETIRE#DEFN#ATTRS#SELECT";
    String GET_DEFN_ID = 		"ARCHIVE#RETIRE#DEFN#ID";
    String GET_APPRETR_DEF_LIST = 	"ARCHIVE#RETIRE#DEFN#LIST#SELECT";
    String DELETE_RETR_APP_DEFN = 	"ARCHIVE#RETIRE#DEFN#LIST#UPDATE";
    String GET_ARCHIVE_REPOSITORY_DETAILS = "ARCHIVE#AM_ARCHIVE_REPOSITORY_DETAILS#SELECT";
    String GET_ARCHIVE_PLATFORM_NAME = 	"ARCHIVE#AM_ARCHIVE_PLATFORM_NAME#SELECT";
    String GET_ARCHIVE_INCLUDE_REF_DATA = 	"ARCHIVE#INCLUDE_REF_DATA#SELECT";
    String GET_ALL_ENTITY_FOR_DEFN_STMT = "ARCHIVE#ALL_ENTITY_FOR_DEFN#SELECT";
    String GET_ALL_ENTITY_NAME_STMT = 	"ARCHIVE#ALL_ENTITY_NAME#SELECT";
    String GET_AM_REPORT_TYPE_STMT = 	"ARCHIVE#AM_REPORT_TYPE#SELECT";
    String GET_ARCHIVE_POLICY_LIST = 	"ARCHIVE#AM_ARCHIVE_POLICY_LIST#SELECT";
    String GET_ARC_DEFN_ENTITY_PARAMS_FOR_DEFN_STMT = "ARCHIVE#ENTITIE_PARAMS_FOR_DEFN#SELECT";
    String GET_AM_OPERATORS_STMT = 	"ARCHIVE#AM_OPERATORS#SELECT";
    String GET_ARCHIVE_ROLE_LIST = 	"ARCHIVE#AM_ARCHIVE_ROLE_LIST#SELECT";

    String SELECT_RETR_APP_ATTR_VALUES = "ARCHIVE#RETIRE#DEFN#VALUES#SELECT";

    String GET_RETIREMENT_ID_FROM_NAME = 	"ARCHIVE#RETIRE#ID#FROM#NAME";
    String SELECT_CUST_RETR_APP_ATTR_VALUES = 	"ARCHIVE#RETIRE#CUST#SELECT";
    String GET_REPO_BEAN = 		"ARCHIVE#RETIRE#REPO#SELECT";
    String GET_RETR_PLATFORM_INFO = 	"ARCHIVE#RETIRE#PLATFORM#SELECT";
    String GET_RETR_APPLICATION_NAME =  "ARCHIVE#RETIRE#NAME#ID#SELECT";

    /** Inserts the newly capture retirement application details
     *  into the repository.
     *
     * @param retrBean IdentifyRetrBean
     * @see IdentifyRetrBean
     */
    void persistRetirementAppInfo(IdentifyRetrBean retrBean);

    /** Selects the retirement application details.
     *  from the repository based on the identifier.
     *
     * @param retrId Integer
     * @return  {@link IdentifyRetrBean}
     * @see IdentifyRetrBean
     */
    public IdentifyRetrBean selectRetirementAppInfo(Integer retrId);

    /** Updates the existing retirement application details
     *  in the repository.
     *
     * @param bean IdentifyRetrBean
     * @see IdentifyRetrBean
     */
    void updateRetirementAppInfo(IdentifyRetrBean bean);

    List<RetrAttributeBean> selectRetrAppAttrList();

    List<RetrAttributeBean> selectRetrAppAttrValuesList(Integer retrId);

    /**
     * Declared with the same signature in ReviewNApproveDAO.
     */
    Integer getDefinitionId(String retrApp);

    List<IdentifyRetrBean> getAppRetrList();

    /**
     * Same signature as ProgramStepsDAO.getHelpRecord.
     */
    String getHelpRecord(String type);

    boolean deleteRetrApp(Integer defId);

    /**
     * All five arguments are plain ints, so passing them in the wrong order still compiles.
     */
    List<RepositoryAttributeBean> getRepositoryAttrDetails(int platformId, int repTypeId, int processId, int defnId, int repId);

    List<PlatformBean> getPlatformName(int repId);

    /** Selects the include reference data info
     *  from the repository based on the source repository id.
     *
     * @param selectedSrcRepId int
     * @return boolean
     *
     */
    boolean getIncludeRefData(int selectedSrcRepId);

    Map<Integer, String> getPolicyName(int destRepId, int entityId);

    List<EntityListBean> getEntitiesForDefn(int defnId);

    EntityBean getEntityName(int entityId);

    List<LookupBean> getReportTypeList(String lovName);

    List<EntityParamBean> getEntityParamsForDefn(int entityId, int defnId);

    List<OperatorBean> getEntityOperatorList(String dataType);

    /** Gets the retirement Id for the application name
     *
     * @param appName String
     * @return identifier Integer
     *
     */
    Integer getRetirementIdFromName(String appName);

    List<RetrAttributeBean> selectCustomRetrAppAttrValuesList(Integer defId);

    RepositoryBean getRepositoryBean(int selectedSrcRepId);

    List<PlatformBean> getPlatformBean(int repId);

    String getApplicationName(Integer defId);

    Map<Integer, String> getRoleName(int destRepId, int entityId);
}
