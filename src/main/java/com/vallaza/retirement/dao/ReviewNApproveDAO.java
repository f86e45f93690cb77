package com.vallaza.retirement.dao;

import com.vallaza.retirement.domain.impl.IdentifyRetrBean;
import com.vallaza.retirement.domain.impl.RetrAttributeBean;

import java.util.List;

/**
 * Review and approve the re-tirement application.
 */
public interface ReviewNApproveDAO {

    /**
     * Bean name for the implementation.
     */
    String BEAN_NAME = "retrReviewNApproveDAO";
    /**
     * Statement keys up to GET_DEFN_ID; the constants from GET_ATTR_ID on are literal SQL.
     */
    String GET_REPOSITORY_APP_INFO = 	"ARCHIVE#RETIRE#REPOSITORY#SELECT";
    String GET_RETR_APP_EXTRA_INFO = 	"ARCHIVE#RETIRE#APP#EXTRA#INFO";
    String SELECT_RETR_APP_EXTRA_ATTR_VALUES = 	"ARCHIVE#RETIRE#APP#EXTRA#VALUE#INFO";
    /**
     * Same key as in IdentifyRetrAppDAO, as are UPDATE_REP_APP_INFO, SELECT_RETR_APP_ATTRS and
     * GET_DEFN_ID.
     */
    String PERSIST_RETR_ATTR_VALUES = 	"ARCHIVE#RETIRE#ATTR#VALUES#INSERT";
    String PERSIST_RETR_EXTRA_ATTR_VALUES = 	"ARCHIVE#RETIRE#EXTRA#ATTRS#INSERT";
    String GET_DEFN_RETIRE_ATTR_ID_FROM_SEQ = 	"ARCHIVE#RETIRE#CUSTOM#GENERATION#ID";
    String UPDATE_REP_APP_INFO = 		"ARCHIVE#RETIRE#DEFN#UPDATE";
    String SELECT_RETR_APP_ATTRS = 		"ARCHIVE#RETIRE#DEFN#ATTRS#SELECT";
    String GET_DEFN_ID = 	"ARCHIVE#RETIRE#DEFN#ID";
    /**
     * Both sides go through UPPER, so the name match ignores case. Names that differ only by case
     * all match.
     */
    String GET_ATTR_ID = 	"SELECT ATTR_ID FROM AM_DATA_REP_ATTR WHERE UPPER(ATTR_NAME)=UPPER(?)";
    /**
     * Binds the definition id once. It returns one row per value of attributes 1 and 6 on the
     * definition's type-1 source repository. It is the only query here that also selects the
     * platform driver name.
     */
    String GET_SRC_INFO = 	"SELECT REP.REP_ID,ATTR.ATTR_VALUE,PLATFORMS.DRIVER_NAME FROM " +
            "AM_DATA_REPOSITORY REP,AM_DATA_REP_ATTR_VALUES ATTR,AM_PLATFORMS PLATFORMS WHERE REP.REP_TYPE_ID = 1 AND REP.REP_ID IN " +
            "(SELECT SRC_REP_ID FROM AM_DEFN WHERE DEFN_ID = ?) AND " +
            "REP.REP_ID = ATTR.REP_ID AND ATTR_ID IN (1,6) AND REP.PLATFORM_ID = PLATFORMS.PLATFORM_ID";
    /**
     * Like GET_SRC_INFO, but for the type-2 destination repository and attributes 32, 42, 43 and
     * 61. AM_PLATFORMS is joined but none of its columns are selected, so it only filters out
     * repositories without a matching platform.
     */
    String GET_DEST_INFO = 	"SELECT REP.REP_ID,ATTR.ATTR_VALUE FROM " +
            "AM_DATA_REPOSITORY REP,AM_DATA_REP_ATTR_VALUES ATTR,AM_PLATFORMS PLATFORMS WHERE REP.REP_TYPE_ID = 2 AND REP.REP_ID IN " +
            "(SELECT DEST_REP_ID FROM AM_DEFN WHERE DEFN_ID = ?) AND " +
            "REP.REP_ID = ATTR.REP_ID AND ATTR_ID IN (32,42,43,61) AND REP.PLATFORM_ID = PLATFORMS.PLATFORM_ID";
    /**
     * DEFN_ID is unqualified. It resolves only while XA_DEFN_ENTITY is the sole joined table with
     * that column. Entities whose policy is missing are dropped by the inner join.
     */
    String GET_RETR_OBJECT_LIST = 	"SELECT ENTITY.ENTITY_ID,ENTITY.ENTITY_NAME,POL.RETENTION_SCHEDULE FROM " +
            "XA_ENTITIES ENTITY,XA_DEFN_ENTITY DEF_ENTITY,XA_POLICY POL WHERE  ENTITY.ENTITY_ID=DEF_ENTITY.ENTITY_ID AND " +
            "DEF_ENTITY.POLICY_ID = POL.POLICY_ID AND DEFN_ID = ?";
    /**
     * Returns one row per role on each entity's policy. Entities whose policy has no roles do not
     * appear.
     */
    String GET_RETR_POL_ROLE_LIST = 	"SELECT DEF_ENTITY.DEFN_ID,ENTITY.ENTITY_ID,ROL.ROLE_ID,ROL.ROLE_NAME " +
            "FROM AM_ROLES ROL,XA_POLICY_ROLE POL_ROL,XA_DEFN_ENTITY DEF_ENTITY,XA_ENTITIES ENTITY " +
            "WHERE DEF_ENTITY.ENTITY_ID = ENTITY.ENTITY_ID AND ROL.ROLE_ID=POL_ROL.ROLE_ID AND " +
            "POL_ROL.POLICY_ID=DEF_ENTITY.POLICY_ID AND DEF_ENTITY.DEFN_ID=?";
    /**
     * Returns one row per stored parameter value, labelled by the parameter's PROMPT.
     */
    String GET_RETR_PARAM_VALUES = 	"SELECT DEF_ENTITY.DEFN_ID,ENTITY.ENTITY_ID,PARAMS.PROMPT,PARAM_VALUES.PARAM_DISPLAY_VALUE " +
            "FROM XA_ENTITY_PARAMS PARAMS,XA_DEFN_ENTITY_PARAM_VALUES PARAM_VALUES,XA_DEFN_ENTITY DEF_ENTITY,XA_ENTITIES ENTITY " +
            "WHERE PARAMS.ENTITY_PARAM_ID = PARAM_VALUES.ENTITY_PARAM_ID AND PARAM_VALUES.DEFN_ENTITY_ID = DEF_ENTITY.DEFN_ENTITY_ID AND " +
            "DEF_ENTITY.ENTITY_ID = ENTITY.ENTITY_ID AND DEF_ENTITY.DEFN_ID = ?";

    String GET_RET_APP_NAME = 	"SELECT DEFN_ID,DEFN_NAME FROM AM_DEFN WHERE DEFN_ID=?";
    /**
     * Fixed to attribute 1037, which is also among the ids SearchRetrDAO.GET_RET_APP_INFO reads.
     */
    String GET_RET_APP_DATE = 	"SELECT DEF.DEFN_ID,ATTR.ATTR_ID,ATTR_VALUES.ATTR_VALUE " +
            "FROM AM_DATA_REP_DEFN_ATTR_VALUES ATTR_VALUES,AM_DATA_REP_ATTR ATTR,AM_DEFN DEF " +
            "WHERE ATTR.ATTR_ID=ATTR_VALUES.ATTR_ID AND ATTR_VALUES.DEFN_ID=DEF.DEFN_ID AND ATTR.ATTR_ID=1037 AND DEF.DEFN_ID=?";

    /** Inserts the newly capture retirement application details
     *  into the repository.
     *
     * @param bean IdentifyRetrBean
     * @see IdentifyRetrBean
     */
    void persistRetirementAppInfo(IdentifyRetrBean bean);

    /**
     * @param bean IdentifyRetrBean
     * @param approvedBy String
     * @param approvalDate String
     */
    void persistRetirementExtraAppInfo(IdentifyRetrBean bean, String approvedBy, String approvalDate);

    /**
     * Selects the retirement application details.
     *  from the repository based on the identifier.
     *
     * @param defId Integer
     * @return  {@link IdentifyRetrBean}
     */
    IdentifyRetrBean selectRetirementAppInfo(Integer defId);

    /**
     * Updates the existing retirement application details
     *  in the repository.
     *
     * @param bean IdentifyRetrBean
     * @see IdentifyRetrBean
     */
    void updateRetirementAppInfo(IdentifyRetrBean bean);

    /**
     * @param defId int
     * @return List<RetrAttributeBean>
     */
    List<RetrAttributeBean> selectRetrAppAttrListValues(Integer defId);

    /**
     * @param defId int
     * @return List<RetrAttributeBean>
     */
    List<RetrAttributeBean> selectRetrAppAttrListSrcValues(Integer defId);

    /**
     * @param defId int
     * @return List<RetrAttributeBean>
     */
    List<RetrAttributeBean> selectRetrAppAttrListDestValues(Integer defId);

    /**
     * @param defId int
     * @return List<RetrAttributeBean>
     */
    List<RetrAttributeBean> selectRetrObjectListValues(Integer defId);

    /**
     * @param defId int
     * @return List<RetrAttributeBean>
     */
    List<RetrAttributeBean> selectRetrObjectRoleValues(Integer defId);

    /**
     * @param defId int
     * @return List<RetrAttributeBean>
     */
    List<RetrAttributeBean> selectRetrParamValues(Integer defId);

    /**
     * @param defId int
     * @return List<RetrAttributeBean>
     */
    List<RetrAttributeBean> selectRetrAppName(Integer defId);

    /**
     * @param defId int
     * @return List<RetrAttributeBean>
     */
    List<RetrAttributeBean> selectRetrAppDate(Integer defId);

    /**
     * @param retrApp String
     * @return int
     */
    Integer getDefinitionId(String retrApp);

    /**
     * @return List<RetrAttributeBean>
     */
    List<RetrAttributeBean> selectRetrExtraDefinitionList();

    /**
     * @param defId int
     * @return List<RetrAttributeBean>
     */
    List<RetrAttributeBean> selectRetrExtraDefinitionList(Integer defId);
}
