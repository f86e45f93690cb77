package com.vallaza.retirement.dao;

import com.vallaza.retirement.domain.impl.AppRetrRoleBean;

import java.util.List;

/**
 * This interface is be used to retirement web Roles
 * of query objects
 */

public interface AppRetrWebRolesDAO {
	/**
	 * This String defines the Spring bean name which can be used to fetch AppRetrWebRolesDAO instances
	 */
	 String BEAN_NAME="retrRolesDAO";
	 String GET_ROLES_STMT = "ARCHIVE#RETIRE#ROLES#SELECT";
	 String SET_ROLE_STMT = "ARCHIVE#ROLE#INSERT";
	 String EDIT_ROLE_STMT = "ARCHIVE#ROLE#SELECTROW";
	 String UPDATE_ROLE_STMT = "ARCHIVE#ROLE#INSERTROW";
	 String UPDATE_ROLE_STMT_NULL_END_DATE = "ARCHIVE#RETIRE#ROLE#UPDATE#ENDDATE#NULL";
	 /**
	  * Same name and key as GET_SYSDATE_STMT in DefSourceNTargetDAO. A class implementing both
	  * must still qualify the name, because an unqualified reference is ambiguous.
	  */
	 String GET_SYSDATE_STMT = "ARCHIVE#GET_SYSDATE#SELECT";
	 String GET_EXISTING_ROLE_STMT = "ARCHIVE#RETIRE#EXISTING#ROLE#STMT";
	 String GET_ROLES_BY_FILTER_STMT = "ARCHIVE#RETIRE#ROLES#BY#FILTER#STMT";
	 String GET_ROLE_NAME_FROM_ID = "ARCHIVE#RETIRE#ROLE#NAME#FROM#ID";
	 String GET_ROLE_ID_FROM_ROLE_NAME = "ARCHIVE#RETIRE#ROLE#ID#FROM#ROLE#NAME";
	 String INSERT_ASSO_ROLE_DETAILS_STMT = "ARCHIVE#RETIRE#ENTITY#ROLE#INSERT";
	 String IS_ROLE_ASSOCIATED_TO_ENTITY_STMT = "ARCHIVE#IS#ROLE#ASSOCIATE#TO#ENTITY";
	 
/**
 * This method returns All roles
 * 
 * 
 * @return List of AppRetrRoleBean

 */


	 public List<AppRetrRoleBean> getAllRoles()throws Exception;


/**
 * This method inserts new roles
 * 
 * 
 * @return void

 */


	 public void addRole(AppRetrRoleBean appretroleBean)throws Exception;


	 /**
	  * This method updates existing roles
	  * 
	  * 
	  * @return void

	  */

	 public void updateRole(AppRetrRoleBean appretroleBean)throws Exception;

	 public String getSystemDate();

	 public String getHelpRecord(String pageType);
	 
	 public AppRetrRoleBean getExistingRoleBean(Integer roleId);
	 
	 public List<AppRetrRoleBean> getRolesByFilter(String roleName);
	 
	 public String getRoleNameFromId(int roleId);
	 
	 /**
	  * Returns Integer, so the result may be null and must be checked before unboxing to int.
	  */
	 public Integer getRoleIdFromName(String roleName);
	 
	 public void insertAssociateRole(int entityId,int roleId);
	 
	 /**
	  * Boxed Boolean, so a null result would throw NullPointerException if used directly in a
	  * condition.
	  */
	 public Boolean isRoleAssociated(int entityId, int roleId)throws Exception;
}
