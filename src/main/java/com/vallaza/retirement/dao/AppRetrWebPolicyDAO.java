/*
 * Declares the data-access contract for retirement policies, their roles and the links between
 * policies and entities, along with the string keys of the statements behind it. Fields in an
 * interface are implicitly public static final, so every caller and implementation sees the same
 * keys, and BEAN_NAME gives the Spring bean name used to fetch an implementation. The methods fall
 * into policy CRUD, role lookup, creation and association, and entity-policy association keyed by
 * entity, definition and policy ids.
 */
package com.vallaza.retirement.dao;

import com.vallaza.domain.impl.UserLoginBean;
import com.vallaza.retirement.domain.impl.AppRetrPolicyBean;
import com.vallaza.retirement.domain.impl.AppRetrRoleBean;
import com.vallaza.retirement.domain.impl.IdentifyRetrBean;

import java.util.List;

/**
 * This interface is be used to retirement web Policy
 * of query objects
 */


public interface AppRetrWebPolicyDAO {
    /**
     * 			This String defines the Spring bean name which can be used to fetch AppRetrWebPolicyDAO instances
     */
     String BEAN_NAME="retrPolicyDAO";
     /**
      * Each key is a '#'-separated string beginning with ARCHIVE. Changing a value here changes
      * which statement every user of that constant selects.
      */
     String GET_ARC_FILTERED_POLICY_DETAILS_STMT = "ARCHIVE#ARC_FILTERED_POLICY_DETAILS#SELECT";
     String GET_ARC_POLICY_DETAILS_STMT = "ARCHIVE#ARC_POLICY_DETAILS#SELECT";
     String GET_ARC_EDIT_POLICY_DETAILS_STMT = "ARCHIVE#ARC_EDIT_POLICY_DETAILS#SELECT";
     String GET_ARC_POLICY_INSERT_STMT = "ARCHIVE#ARC_POLICY_INSERT#INSERT";
     String GET_ARC_POLICY_UPDATE_STMT = "ARCHIVE#ARC_POLICY_UPDATE#UPDATE";
     String GET_ARC_POLICY_DELETE_STMT = "ARCHIVE#ARC_POLICY_DELETE#DELETE";
     /**
      * This insert key is a different string from GET_ARC_POLICY_ROLES_DETAILS_STMT below, so the
      * two constants are not interchangeable.
      */
     String GET_ARC_POLICY_ROLE_STMT   = "ARCHIVE#ARC_POLICY_ROLE#INSERT";
     String GET_ARC_POLICY_ROLES_DEL_STMT = "ARCHIVE#ARC_POLICY_ROLES#DELETE";
     String GET_ARC_ROLES_DETAILS_STMT = "ARCHIVE#ARC_ROLES_DETAILS#SELECT";
     String GET_ARC_POLICY_ROLES_DETAILS_STMT = "ARCHIVE#ARC_POLICY_ROLES#INSERT";
     String GET_ARC_POLICY_ROLES_STMT = "ARCHIVE#ARC_POLICY_ROLES_LIST#SELECT";
     String GET_ARC_POLICY_ROLE_COUNT_STMT = "ARCHIVE#ARC_POLICY_ROLE_COUNT#SELECT";
     String GET_POLICY_ID_STMT = "ARCHIVE#ARC_POLICY_ID#SELECT";
     String GET_ASSOC_POLICY_ID_STMT = "ARCHIVE#RETIRE#POLICY#ID";
     String GET_SEQUENCE_POLICY_ID_STMT = "ARCHIVE#RETIRE#POLICY#GENERATION#ID";
     String GET_POLICY_ID_FROM_NAME = "ARCHIVE#RETIRE#POLICY#ID#FROM#NAME";
     String GET_RETR_POLICY_INSERT_STMT = "ARCHIVE#RETIRE#POLICY#INSERT";
     String GET_RETR_POLICY_UPDATE_STMT = "ARCHIVE#RETIRE#POLICY#UPDATE";
     String GET_SEQUENCE_ENTITY_POLICY_ID_STMT = "ARCHIVE#RETIRE#ENTITY#POLICY#GENERATION#ID";
     String INSERT_ASSO_POLICY_DETAILS_STMT = "ARCHIVE#RETIRE#ENTITY#POLICY#INSERT";
     String UPDATE_ASSO_POLICY_DETAILS_STMT = "ARCHIVE#RETIRE#ENTITY#POLICY#UPDATE";
     String DELETE_ASSO_POLICY_DETAILS_STMT = "ARCHIVE#RETIRE#ENTITY#POLICY#DELETE";
     String GET_ROLE_IDS_STMT = "ARCHIVE#RETIRE#POLICY#ROLE#ID";
     String GET_ROLE_STMT = "ARCHIVE#RETIRE#ROLE#SELECT";
     String GET_DOES_ROLE_ALREADY_EXIST_STMT = "ARCHIVE#RETIRE#ROLE#ID#SELECT";
     String GET_DOES_ROLE_ALREADY_ASSOC_STMT = "ARCHIVE#RETIRE#ROLE#ALREADY#ASSOC";
     /**
      * Holds the same string as GENERATE_ROLE_ID, so both names select the same entry, and editing
      * one value alone splits them.
      */
     String GET_ROLE_ID_FROM_SEQ_STMT = "ARCHIVE#RETIRE#GENERATE#ROLE#ID";
     String INSERT_ROLE_STMT = "ARCHIVE#RETIRE#ROLE#INSERT#STMT";
     String GET_RETR_POLICY_ROLE_STMT = "ARCHIVE#RETIRE#POLICY#ROLE#INSERT";
     String GET_RETR_ENTITY_POLICY_DETAILS_STMT = "ARCHIVE#RETIRE#ENTITY#POLICY#DETAILS#SELECT";
     String GET_ENTITY_DEFN_POLICY_ID_STMT = "ARCHIVE#RETIRE#ENTITY#POLICY#ID#SELECT";
     String GET_ENTITY_POLICY_ID_STMT = "ARCHIVE#RETIRE#ENTITY#POLICY#ID#STMT";
     String GET_ENTITY_TABLE_NAME = "ARCHIVE#RETIRE#ENTITY#TABLE#NAME#STMT";
     String GET_RETENTION_COLUMN_NAME = "ARCHIVE#RETIRE#RETENTION#COLUMN#STMT";
     String DE_ASSOC_ROLE_TO_POLICY = "ARCHIVE#RETIRE#DE#ASSOC#ROLE#TO#POLICY";
     String GET_METATABLE_ID_FROM_ENTITYTABLE_ID = "ARCHIVE#RETIRE#GET#META#TABLE#ID";
     /**
      * Differs from GET_SEQUENCE_POLICY_ID_STMT and GET_SEQUENCE_ENTITY_POLICY_ID_STMT, so the
      * three policy id keys name three separate entries.
      */
     String GENERATE_POLICY_ID = "ARCHIVE#RETIRE#GENERATE#POLICY#ID";
     String GET_POLICY_ID = "ARCHIVE#RETIRE#GET#POLICY#ID";
     String GET_ENTITY_POLICY_ID = "ARCHIVE#RETIRE#GET#ENTITY#POLICY#ID";
     String GENERATE_ROLE_ID = "ARCHIVE#RETIRE#GENERATE#ROLE#ID";
     String GET_ROLE_ID = "ARCHIVE#RETIRE#GET#ROLE#ID";
     String DELETE_DUMMY_POLICIES = "ARCHIVE#RETIRE#DELETE#DUMMY#POLICIES";

     		
/**
 * This method returns all retirement policies
 * 
 * 
 * @return List of AppRetrPolicyBean

 */


     public List<AppRetrPolicyBean> getRetrPolicyList();


     /**
      * This method returns the filtered retirement policies
      * 
      * 
      * @return List of AppRetrPolicyBean

      */


          public List<AppRetrPolicyBean> getRetrFilteredPolicyList();
          

          /**
           * Unlike the other insert methods, this one returns an int.
           */
          public int insertPolicyDetails(AppRetrPolicyBean appRetrPolicyBean);

          /**
           * Declares the checked Exception, so callers must catch or rethrow it.
           */
          public AppRetrPolicyBean getPolicyInfo(int policyId)throws Exception;

         

          /**
           * Returns AppRetrPolicyBean elements, whereas getRoleBeans returns AppRetrRoleBean, so
           * role data comes back in different bean types depending on the method.
           */
          public List<AppRetrPolicyBean> getAllRoles()throws Exception;

          /**
           * Overloaded at insertRoleDetailsForPolicy(int, AppRetrPolicyBean). Only that overload
           * takes an explicit role id and declares Exception.
           */
          public void insertRoleDetailsForPolicy(AppRetrPolicyBean appRetrPolicyBean);

          public void deletePolicy(int policyId);

          public int getRolesCount(int policyId);
         

          public void insertRolesForPolicy(AppRetrPolicyBean appRetrPolicyBean);


          /**
           * Has the same signature as updatePolicyDetails, so both accept a full
           * AppRetrPolicyBean.
           */
          public void editPolicyDetails(AppRetrPolicyBean appRetrPolicyBean);

          public List<AppRetrPolicyBean> getRetrPolicyRoles(AppRetrPolicyBean appRetrPolicyBean);
          
          /**
           * Has the same signature as getHelpRecord in the roles and associate-policy DAOs.
           */
          public String getHelpRecord(String recordType);
          
          
          public int getPolicyAssocId(int entityId);
          
          public void insertAssociatePolicy(AppRetrPolicyBean appRetrPolicyBean);
          
          public void updateAssociatePolicy(AppRetrPolicyBean appRetrPolicyBean);
          
          /**
           * Takes only an entity id, while insert and update take a whole bean.
           */
          public void deleteAssociatePolicy(int entityId);
          
          public void updatePolicyDetails(AppRetrPolicyBean appRetrPolicyBean);
          
          public List<AppRetrRoleBean> getRoleBeans(int policyId);
          
          public void populateRoleBean(AppRetrRoleBean newBeanRole);
          
          /**
           * The boxed Integer return type admits null, so check the result before unboxing it into
           * an int.
           */
          public Integer getRoleIdFromName(String roleName);


          public Integer getRoleIdFromRolePolicy(Integer roleId, Integer policyId);
          
          public Integer getRoleIdFromSeq();
          
          /**
           * Takes an IdentifyRetrBean, unlike the no-argument getRoleIdFromSeq. It returns
           * Integer, while generatePolicyId, which takes the same bean, returns a primitive int.
           */
          public Integer getRoleIdFromSeq2(IdentifyRetrBean identifybeanRetr);
          
          public void addRole(AppRetrRoleBean arr);
          
          public void insertRoleDetailsForPolicy(int roleId,AppRetrPolicyBean appRetrPolicyBean)throws Exception;
          
          
          /**
           * Parameter order is defnId, entityId, policyId. getEntityDefnPolicyId instead takes
           * entityId before defnId, so arguments must not be copied across in the same order.
           */
          public AppRetrPolicyBean getEntityPolicyInfoForDefn(int defnId, int entityId, int policyId) throws Exception;
          
          
	      /**
	       * entityId is a primitive but defnId is boxed, so only defnId can be passed as
	       * null.
	       */
	      public int getEntityDefnPolicyId(int entityId, Integer defnId);
	      
	      /**
	       * Both ids are typed Integer here.
	       */
	      public Integer getEntityPolicyId(Integer entityId, Integer policyId);
	      
	      /**
	       * Takes a primitive int id and returns the name as a String.
	       */
	      public String getEntityTableName(int entityTableId);
	      
	      public String getRetentionColumnName(int retentionColumnId);
	      
	      /**
	       * policyId is an Integer here as well.
	       */
	      public void deAssocRoleToPolicy(Integer policyId, int roleId);
	      
	      /**
	       * Integer return, as with getRoleIdFromName, so a null result must be handled before
	       * unboxing.
	       */
	      public Integer getPolicyIdFromName(String policyName);
	      
	      /**
	       * Maps an entity table id to a boxed Integer meta table id.
	       */
	      public Integer getMetaTableId(int entityTableId);

	      public int generatePolicyId(IdentifyRetrBean identifybeanRetr);

          /**
           * Takes the logged-in user's bean, while deleteDummyRoles takes no argument.
           */
          public void deleteDummyPolicies(UserLoginBean userBean);

          public void deleteDummyRoles();

          

}
