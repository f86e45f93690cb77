package com.vallaza.retirement.dao;

import com.vallaza.domain.impl.DataRepositoryDefBean;
import com.vallaza.retirement.domain.impl.IdentifyRetrBean;
import com.vallaza.retirement.domain.impl.RepositoryBean;
import com.vallaza.retirement.domain.impl.RetrDriver;
import com.vallaza.retirement.domain.impl.RetrStorage;
import com.vallaza.retirement.domain.impl.SourceNTargetBean;

import java.util.List;

/*
 * This interface is be used to retrieve Query objects
 * for retirement source and target repositories
 */
public interface DefSourceNTargetDAO {
	 /**
	  * Distinct from the other BEAN_NAME values in this package, all of which use the retr prefix.
	  */
	 String BEAN_NAME = "retrDefSourceNTargetDAO";
	 /**
	  * Source and destination repositories come from separate keys, matching getSrcRepositories
	  * and getDestRepositories, which both take a pfvId.
	  */
	 String GET_RETR_SRC_REPOS = "ARCHIVE#RETIRE#REPOS#DETAILS#SELECT";
	 String GET_RETR_DEST_XML_REPOS = "ARCHIVE#RETIRE#DEST#REPOS#SELECT";
	 String GET_RETR_DRIVERS = "ARCHIVE#RETIRE#DRIVERS";
	 String GET_RETR_STORAGES = "ARCHIVE#RETIRE#STORAGES";
	 String PERSIST_SRC_DEST_INFO = "ARCHIVE#RETIRE#SRC#DEST#INSERT";
     String PERSIST_RET_APP_INFO = "ARCHIVE#RETIRE#DEFN#INSERT";
     String UPDATE_RET_APP_INFO = "ARCHIVE#RETIRE#APP#UPDATE";
     String PERSIST_RETR_ATTR_VALUES = "ARCHIVE#RETIRE#DEFN#VALUES#INSERT";
     String UPDATE_RETR_ATTR_VALUES = "ARCHIVE#RETIRE#APP#VALUES#UPDATE";
     String GET_PLATFORM_ID_REP_NAME = "ARCHIVE#RETIRE#PLATFORM#ID#SELECT";
     String GET_DEFN_ID = "ARCHIVE#RETIRE#DEFN#ID";
     String GET_DEFN_RETIRE_ATTR_ID = "ARCHIVE#RETIRE#CUSTOM#ATTR";
     String INSERT_CUST_RETR_ATTR_VALUES = "ARCHIVE#RETIRE#CUSTOM#INSERT";
     String UPDATE_CUST_RETR_ATTR_VALUES = "ARCHIVE#RETIRE#CUSTOM#UPDATE";
     String DELETE_CUST_RETR_ATTR_VALUES = "ARCHIVE#RETIRE#CUSTOM#DELETE";
     /**
      * Same name and key as in AppRetrWebRolesDAO.
      */
     String GET_SYSDATE_STMT = "ARCHIVE#GET_SYSDATE#SELECT";
     String GET_CURR_SEQUENCE_REP_ID_STMT = "ARCHIVE#RETIRE#REP#SEQUENCE#ID";
     String PERSIST_RETR_EXTRA_ATTR_VALUES = "ARCHIVE#RETIRE#EXTRA#ATTRS#INSERT";
     String GET_REPOSITORY_ID_FROM_NAME = "ARCHIVE#RETIRE#GET#REPO#ID#FROM#NAME";
     /**
      * DOES_DEFN_EXISTS and GET_DEFN_ID differ only by the trailing #SELECT in their keys.
      */
     String DOES_DEFN_EXISTS = "ARCHIVE#RETIRE#DEFN#ID#SELECT";
     String GET_ARC_DEFN_ATTR_VALUES_INSERT_STMT = "ARCHIVE#ARC_DEFN_ATTR_VALUES#INSERT";
     String GET_ARC_DEFN_ATTR_VALUES_DELETE_STMT = "ARCHIVE#ARC_DEFN_ATTR_VALUES#DELETE";
     /**
      * Differs from GET_ARC_DEFN_ATTR_VALUES_DELETE_STMT by its extra RETIRE part. The same name
      * is also declared in EntityDAO with a different key, so a class implementing both must
      * qualify it.
      */
     String GET_RETR_DEFN_ATTR_VALUES_DELETE_STMT = "ARCHIVE#RETIRE#ARC_DEFN_ATTR_VALUES#DELETE";
     String GET_PLATFORM_NAME_FROM_ID = "ARCHIVE#RETIRE#GET#PLATFORM#NAME";
     /**
      * Unlike every other key here, it starts with AM and uses mixed case, so it does not follow
      * the ARCHIVE# pattern.
      */
     String GET_DEFINITION_ID = "AM#GetDefinitionId#Select"; 
     String DELETE_DEFN_REP_USAGE_VALUES = "ARCHIVE#RETIRE#DEFN_REP_USAGE_VALUES#DELETE";
     /**
      * This method returns list of repository beans
      * which are available repositories
      * of product family version id
      * and are of repository type 'Source'
      * 
      * @return List of RepositoryBean
      */
     public List<RepositoryBean> getSrcRepositories(int pfvId);
 	/**
 	 * This method returns list of retirement drivers
     * @return List of RetrDriver
 	 */
     public List<RetrDriver> getRetrDrivers();
 	/**
 	 * This method returns list of retirement storages
     * @return List of RetrStorage
 	 */
     public List<RetrStorage> getStorages();
 	/**
 	 * This method stores source, destination info into Retirement Source and
 	 * XML Destination.
 	 * @Param beanSourceNTarget
	 */
    public void persistSrcAndDest(SourceNTargetBean beanSourceNTarget);
 	/*
 	 *This method store and update the Retirement Definitions application based on the definitionId.
 	 * @param beanRetrDetail 
 	 */
    public void persistRetrDefinition(IdentifyRetrBean beanRetrDetail);
    
    /*
     * This method get the repository details from the id 
     * @param repositoryId 
     * @return DataRepositoryDefBean
     */
    public DataRepositoryDefBean getPlatformIdAndRepName(Integer repositoryId);
	/**
	 * This method returns list of repository beans
	 * which are available repositories
	 * of product family version id
	 * and are of repository type 'Destination'
	 * @return List of RepositoryBean
	 */
    public List<RepositoryBean> getDestRepositories(int pfvId);
	 /*
	  * This method updated the Retr Definition Details when the duplicate button is
	  *pressed and the user has to edit the entity Details fields.
	  * @param beanRetrDetail
	  */
    public void updateRetrDefinition(IdentifyRetrBean beanRetrDetail);
	 /*
	  * This method will update the status of Retirement Definition details when the definition is
	  * in published state.
	  * @param beanRetrDetail
	  */
    public void updateRetrDefinitionToPublish(IdentifyRetrBean beanRetrDetail)	;
    /**
 	 * This method returns current date
 	 *
 	 */
    public String getSystemDate();
	 /*
	  * This method will return the Sequence Id 
	  */
    public Integer getCurrentRepIdFromSeq();
    /**
     * This method will check whether the attribute exists for the destination repository in table
     * @param defnId,attributePrompt
     */
	public boolean doesAttributeExist(Integer defnId, String attributePrompt);
	/**
	 * This method is used to store attributes in the destination repository table.
	 * @param identifyBeanRetr
	 */
	public void insertRetrDefnAttributesForDest(
			IdentifyRetrBean identifyBeanRetr);

	public void updateRetrDefnAttributesForDest(
			IdentifyRetrBean identifyBeanRetr);
	
	/**
	 * Returns Integer, so a null result must be checked before unboxing.
	 */
	public Integer getRepositoryIdFromName(String repositoryName);
	
	public String getPlatformName(int platformId);

}
