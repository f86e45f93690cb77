package com.vallaza.retirement.dao;

import com.vallaza.retirement.domain.impl.IdentifyRetrBean;

/**
 * This interface is used to persist and update entity data to
 * and from the persistence
 * This involves methods and constants which defines query objects
 * to insert and update info about data objects maintaining entity details
 * The class is useful to get data access objects for
 * retrieving db operators for relating entity data objects to corresponding database tables.
 * 
 */

public interface EntityDAO {
	
	 /**
	  * Distinct from the other DAO bean names, all of which share the retr prefix.
	  */
	 String BEAN_NAME="retrEntityDAO";	
	 String GET_RETR_DEFN_DETL_UPDATE_STMT = "ARCHIVE#RETIRE#DEFN#DEL#UPDATE";
	 /**
	  * Also declared in DefSourceNTargetDAO with a different key. A class implementing both must
	  * write EntityDAO.GET_RETR_DEFN_ATTR_VALUES_DELETE_STMT, since the simple name is ambiguous
	  * and will not compile.
	  */
	 String GET_RETR_DEFN_ATTR_VALUES_DELETE_STMT = "ARCHIVE#RETIRE#DEFN#ATTR#VALUES#STMT#DELETE";
	 String GET_RETR_DEFN_ID_STMT = "ARCHIVE#RETIRE#DEFN#ID#STMT";
	 String GET_RETR_DEFN_ATTR_VALUES_INSERT_STMT = "ARCHIVE#RETIRE#DEFN#ATTR#VALUES#INSERT#STMT";
	 String GET_RETR_DEFN_ENTITY_ID_STMT = "ARCHIVE#RETIRE#ENTITY#ID#STMT";
	 String GET_RETR_DEFN_ENTITY_PARAMS_DELETE_STMT = "ARCHIVE#RETIRE#ENTITY#PARAMS#DELETE";
	 String GET_RETR_DEFN_ENTITY_DELETE_STMT = "ARCHIVE#RETIRE#ENTITY#DELETE";
	 String GET_RETR_DEFN_ENTITY_INSTR_STMT = "ARCHIVE#RETIRE#ENTITY#INSERT";
     String GET_RETR_DEFN_ENTITY_PARAMS_INSTR_STMT = "ARCHIVE#RETIRE#ENTITY#PARAMS#INSERT";
     /**
      * Steps have their own delete and insert keys, apart from the entity and params keys above.
      */
     String GET_RETR_DEFN_STEPS_DELETE_STMT = "ARCHIVE#RETIRE#DEFN#STEPS#DELETE";
     String GET_RETR_DEFN_STEPS_INSTR_STMT = "ARCHIVE#RETIRE#DEFN#STEPS#INSERT";
     String GET_RETR_DEFN_DETL_INSTR_STMT = "ARCHIVE#RETIRE#DEFN#DETL#INSERT#STMT";
     /**
      * Despite ARC in its name, the key is a RETIRE#ENTITY key, separate from
      * GET_RETR_DEFN_ENTITY_INSTR_STMT.
      */
     String GET_ARC_DEFN_ENTITY_INSTR_STMT = "ARCHIVE#RETIRE#ENTITY#DUPLICATE#INSERT";
	   

	/**
 	 * This method updates definition entity details
 	 * 
	 * 
	 */
    public void updateEntityDetails(IdentifyRetrBean retrDetail) throws Exception ;
	/**
	 * This method updates in definition table
	 * the next step
	 * based on last executed step
	 * @param retrDetail
	 * 
	 */
    public void updateRetrDefnStepDetails(IdentifyRetrBean retrDetail);
	/**
	 * This method helps get entity id from
	 * Retirement entities object and
	 * updates parameters values
	 * 
	 */
    public void insertEntityDetails(IdentifyRetrBean retrDetail);
	/**
	 * This method is used to insert new entity
	 * params details
	 * 
	 */
    public void insertEntityParamDetails(IdentifyRetrBean retrDetail) throws Exception;
	/**
	 * This method is used to insert new step data details
	 * 
	 */
    public void insertRetrDefnStepDetails(IdentifyRetrBean retrDetail);
	/**
	 * This method is useful to delete the entity details to
	 * their appropriate respective persistence 
	 * 
	 * 
	 */
    public void deleteEntityDetails(IdentifyRetrBean retrDetail);

}
