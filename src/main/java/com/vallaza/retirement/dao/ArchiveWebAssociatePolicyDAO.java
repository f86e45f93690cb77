package com.vallaza.retirement.dao;

import com.vallaza.retirement.domain.impl.AssociatePolicyBean;

import java.util.List;

/**
 * This interface is be used to retirement web associate policies
 * of query objects
 */

public interface ArchiveWebAssociatePolicyDAO {
	/**
	 * This String defines the Spring bean name which can be used to fetch ArchiveWebAssociatePolicyDAO instances
	 */
	 String BEAN_NAME="retrAssociatePolicyDAO";
	 //This statement is get all of the productfamilyversions
	 String GET_ASSO_POLICY_PFV__STMT = "ARCHIVE#ASSO_POLICY_PFV#SELECT";
	 
	 String GET_ASSO_POLICY_APPLICATION__STMT = "ARCHIVE#ASSO_POLICY_APPLICATION#SELECT";
	 
	 String GET_ASSO_POLICY_ENTITY__STMT = "ARCHIVE#ASSO_POLICY_ENTITY#SELECT";
	 
	 String GET_ASSO_POLICY_NAME__STMT = "ARCHIVE#ASSO_POLICY_NAME#SELECT";
	 
	 String GET_ASSO_POLICY_ENTITYTBL__STMT = "ARCHIVE#ASSO_POLICY_ENTITYTBL#SELECT";
	 
	 String GET_ASSO_POLICY_RETENTION__STMT = "ARCHIVE#ASSO_POLICY_RETENTION#SELECT";
	 
	 /**
	  * Key differs from INSERT_ASSO_POLICY_DETAILS_STMT in AppRetrWebPolicyDAO, whose name has a
	  * single underscore before STMT.
	  */
	 String INSERT_ASSO_POLICY_DETAILS__STMT = "ARCHIVE#NEW_ASSO_POLICY_DETAILS#INSERT";
	 
	 String GET_ASSO_POLICY_DETAILS = "ARCHIVE#ASSO_PLICY_DETAILS#SELECT";
	 
	 String GET_ASSO_POLICY_DELETE = "ARCHIVE#ASSO_PLICY_DELETE#DELETE";
	 
	 String GET_ASSO_POLICY_UPDATE = "ARCHIVE#ASSO_PLICY_UPDATE#UPDATE";
	 
/**
 * This method returns all product family versions
 * 
 * 
 * @return List of AssociatePolicyBean

 */


	 public List<AssociatePolicyBean> getAllProductFamilyVersions()throws Exception;


	 
	 /**
	  * The lookups below narrow step by step: applications by product version id, entity names and
	  * tables by meta entity id, and retention columns by meta table id.
	  */
	 public List<AssociatePolicyBean> getMetaApplications(int productVersionId)throws Exception;
	 
	 public List<AssociatePolicyBean> getMetaApplications()throws Exception;
	 
	 public List<AssociatePolicyBean> getAllEnitytyNames(int metaEntityId)throws Exception;
	 
	 public List<AssociatePolicyBean> getAllPolicyNames()throws Exception;
	 
	 /**
	  * Like getPolicyDetails and deletePolicyDetails, declares no checked Exception, unlike the
	  * lookups around it.
	  */
	 public void insertAsoociatePolicy( AssociatePolicyBean associatePolicyBean);
	 
	 public void updateAsoociatePolicy( AssociatePolicyBean associatePolicyBean);
	 
	 public List<AssociatePolicyBean> getAllEntityTables( int metaEntityId)throws Exception; 
	 
	 public  List<AssociatePolicyBean> getAllRetentionColumns( int metaTableId)throws Exception; 
	 
	 public List<AssociatePolicyBean> getPolicyDetails(int entityId);
	 
	 public void deletePolicyDetails(int entityId);
	 
	 public List<AssociatePolicyBean> getEntityDetails(int policyId);
	 
	 public String getHelpRecord(String pageType);
}
