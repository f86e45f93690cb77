package com.vallaza.retirement.command;

import com.vallaza.archive.dao.ArchiveWebDefnDAO;
import com.vallaza.archive.domain.impl.ArchiveDefinitionBean;
import com.vallaza.archive.domain.impl.EntityBean;
import com.vallaza.archive.domain.impl.EntityListBean;
import com.vallaza.archive.domain.impl.EntityParamBean;
import com.vallaza.dao.DataRepositoryDAO;
import com.vallaza.dao.JobDAO;
import com.vallaza.domain.impl.DataRepositoryBean;
import com.vallaza.domain.impl.DataRepositoryDefBean;
import com.vallaza.domain.impl.LookupBean;
import com.vallaza.domain.impl.OperatorBean;
import com.vallaza.domain.impl.PlatformBean;
import com.vallaza.domain.impl.ProcessBean;
import com.vallaza.domain.impl.ProcessStepBean;
import com.vallaza.domain.impl.RepositoryAttributeBean;
import com.vallaza.domain.impl.UserRoleBean;
import com.vallaza.factory.AMBeanFactory;
import com.vallaza.retirement.dao.AppRetrWebDefnDAO;
import com.vallaza.retirement.domain.impl.IdentifyRetrBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.dao.EmptyResultDataAccessException;

/**
 * Holds paging and selection state as public fields with accessors. The remaining methods pass
 * lookups, inserts and updates through to DAOs taken from AMBeanFactory.
 */
public class RetrAppDefinitionCommand {
		
		private IdentifyRetrBean archiveDefinition;  
		  
		private List archiveDefList;
		/**
		 * The home platform defaults to 1 until set by the caller.
		 */
		public int homePlatformId = 1;
		public int pfvId;
		public String submitTypeCancel;
		/**
		 * Paging state is kept as strings, not numbers. The defaults are page 1 covering rows 0 to
		 * 10, with selectedIndex at 0.
		 */
		public String currentPage = "1";
		public String currentPageFirstRow = "0";
		public String currentPageLastRow = "10";
		public String selectedIndex = "0";
		
		private List<UserRoleBean> userRoleBean;
		
		/**
		 * The DAOs are looked up when each instance is created. The names must match beans
		 * registered in AMBeanFactory, and a bean of another type fails the cast during
		 * construction.
		 */
		ArchiveWebDefnDAO archiveDefnWebDAO = (ArchiveWebDefnDAO)AMBeanFactory.get("archiveWebDefnDAO");
		/** For Retirement **/
		AppRetrWebDefnDAO appRetrWebDefnDAO = (AppRetrWebDefnDAO)AMBeanFactory.get("retrAppRetrWebDefnDAO");
		DataRepositoryDAO dataRepDAOObj = (DataRepositoryDAO)AMBeanFactory.get("dataRepositoryDAO");
		JobDAO jobDAOObj= (JobDAO)AMBeanFactory.get("jobDao");
		 
		/**
	     * This method is used to fetch the Process Steps of a Process from the Data Base
	     *      
	     */
	    
	    public List getProcessStepBeans(int processId) {  	
	    	return appRetrWebDefnDAO.getProcessStepBean(processId); 
	    }
	    /**
	     * This method is used to fetch the Step List from the Data Base
	     * based on value passed in lookupType parameter
	     * 
	     * @param lookupType  value to be compared while fetching records.
	     *         
	     */
	    
	    public List getStepSequenceList(String lookupType)
		{
	    	return appRetrWebDefnDAO.getStepSequenceList(lookupType);
		}
	    /**
	     * This method is used to fetch the Source Data Repository List from the Data Base
	     * 
	     * @param reptypeId for which repository list needs to be fetched.
	     *         
	     */
	    

	    public List<DataRepositoryBean> getSrcRepList(int reptypeId){
	    	
	    	return appRetrWebDefnDAO.getSrcRepositoryList(reptypeId);		
			
		}
	    /**
	     * This method is used to fetch the Destination Data Repository List from the Data Base
	     * 
	     * @param reptypeId for which repository list needs to be fetched.
	     *         
	     */

	    public List<DataRepositoryBean> getDestRepList(int reptypeId){
	    	
	    	return appRetrWebDefnDAO.getDestRepositoryList(reptypeId);		
			
		}
	    
	    /**
	     * Returns the processes the DAO finds for the given product id, passed through unchanged.
	     */
	    public List<ProcessBean> getProcessDetails(int productId){
	    	return appRetrWebDefnDAO.getProcessDetails(productId);		
			
		}

	    /**
	     * This method is used to fetch the Repository Attribute List for the
	     * platform of the selected Source Data Repository
	     *         
	     */
	    public List<RepositoryAttributeBean> getSrcRepositoryAttrList(ArchiveDefinitionBean archiveDefinitionBean,int repTypeId){
			
			
			int platformId = 0;
			DataRepositoryBean dataRepObj = new DataRepositoryBean();
			List<DataRepositoryBean> srcDataRepBeanLst= archiveDefinitionBean.getSrcRepList();
			
			if(srcDataRepBeanLst!=null)
			{
				Iterator ite = srcDataRepBeanLst.iterator();
				while(ite.hasNext()){
					dataRepObj = (DataRepositoryBean)ite.next();
					// The loop never breaks, so if several repositories share the selected id, the
					// last one wins. If nothing matches or the list is null, platformId stays 0
					// and the attribute query runs with platform 0.
					if( dataRepObj.getRepId() == archiveDefinitionBean.getSelectedSrcRepId())
					{
						platformId = dataRepObj.getPlatformId();
					}
				}
			}
			
			// selectedProcessId is read straight from the bean's field, not through a getter.
			return appRetrWebDefnDAO.getRepositoryAttrList(platformId,repTypeId,archiveDefinitionBean.selectedProcessId);		
			
		}
	    /**
	     * This method is used to fetch the Repository Attribute List for the
	     * platform of the selected Destination Data Repository
	     *         
	     */

	    public List<RepositoryAttributeBean> getDestRepositoryAttrList(ArchiveDefinitionBean archiveDefinitionBean,int repTypeId){
			
			int platformId = 0;
			
			DataRepositoryBean dataRepObj = new DataRepositoryBean();
			
			List<DataRepositoryBean> destDataRepBeanLst= archiveDefinitionBean.getDestinationRepList();
			
			if(destDataRepBeanLst!=null)
			{
				Iterator ite = destDataRepBeanLst.iterator();
				while(ite.hasNext()){
					dataRepObj = (DataRepositoryBean)ite.next();
					// As with the source list, the last matching repository decides the platform.
					// With no match or a null list the query runs with platform 0.
					if( dataRepObj.getRepId() == archiveDefinitionBean.getSelectedDestRepId())
					{
						platformId = dataRepObj.getPlatformId();
					}
				}
			}

			return appRetrWebDefnDAO.getRepositoryAttrList(platformId,repTypeId,archiveDefinitionBean.selectedProcessId);		
			
		}
	    
	    /**
	     * This method is used to Insert the Archive Definition in to the Database
	     *         
	     */

	    public void insertArcDefnDetails(ArchiveDefinitionBean arcDefnBean,boolean draft) throws Exception{
	    	
	    	// The definition row is written first, then its attributes, entities, entity params
	    	// and steps. An exception from any call propagates to the caller, and the calls after
	    	// it are skipped.
	    	appRetrWebDefnDAO.insertArcDefnDetails(arcDefnBean,draft);
	    	
	    	appRetrWebDefnDAO.insertArcDefnAttributes(arcDefnBean);
	    	
	    	// Entities and their params are written only for a non-null entity list. An empty list
	    	// still reaches the DAO.
	    	if(arcDefnBean.getEntitiesList() !=null)
	    	{
	    		appRetrWebDefnDAO.insertEntityDetails(arcDefnBean);
	    		appRetrWebDefnDAO.insertEntityParamDetails(arcDefnBean);
	    	}
	    	// Steps are written only when the step list is non-null.
	    	if(arcDefnBean.getProcessStepBeanList() !=null)
	    	{
	    		appRetrWebDefnDAO.insertArcDefnStepDetails(arcDefnBean);
	    	}
		
	    }
	    
	    /**
	     * This method is used to Fetch the Entity Params List
	     * 
	     * @param entityId for which entity param list needs to be fetched.
	     *         
	     */

	    public List<EntityParamBean> getEntityParamsList(int entityId){
	    	return appRetrWebDefnDAO.getEntityParamsList(entityId);
	    	
	    }
	    
	    /**
	     * This method is used to Fetch the Entity Operator List based on the datatype
	     * 
	     * @param dataType to fetch the operator List
	     *         
	     */

	    public List<OperatorBean> getEntityOperatorList(String dataType){
	    	return appRetrWebDefnDAO.getEntityOperatorList(dataType);
	    	
	    }
	 
	    
	    /**
	     * This method is used to Get the Status of Archive Definition Name is new or not 
	     * 
	     */
	    public boolean getArcDefName(String arcDefName){
	    	
	    	return appRetrWebDefnDAO.getArcDefName(arcDefName);
	    } 
	    
	    
	    /**
	     * This method is used to populate the drop down values
	     * 
	     */
	    
	    public List getListForLabel(String statementLabel, int platformToExecute){
			// The DAO result is cast to ArrayList. A null passes through, but any other List
			// implementation throws ClassCastException here.
			return (ArrayList)appRetrWebDefnDAO.getListForLabel(statementLabel, platformToExecute);
		}
	    
	    /**
	     * This method is used to fetch the Report Type from the Data Base
	     * 
	     */
	    
	    public List<LookupBean> getReportTypeList(String lookUpType)
		{
	    	
	    	return appRetrWebDefnDAO.getReportTypeList(lookUpType);
		}
	    
	    /**
	     * This method is used to Get the Status of Staging User Name & Password for Selected Data Repository 
	     * 
	     */
	    public boolean getStagingUserStatus(int srcRepId){
	    	
	    	return appRetrWebDefnDAO.getStagingUserStatus(srcRepId);
	    } 
	    
	    /**
	     * This method is used to get Retirement Policy Name List
	     * 
	     */
	    
	    public Map<Integer, String> getPolicyName(int destRepId, int entityId){

		    return appRetrWebDefnDAO.getPolicyName(destRepId, entityId);
		}
	    
	    /**
	     * This method is used to Delete the existing Retirement Definition
	     * 
	     */
	    
	    public boolean deleteArchiveDefn(int defnId)
	    {
	    	return appRetrWebDefnDAO.deleteArchiveDefn(defnId);
	    }
	    
	    /**
	     * This method is used to get the Platform for the Selected Data Repository 
	     * 
	     */
	 
	    public List<PlatformBean> getPlatformName(int repId)
	    {
	    	return appRetrWebDefnDAO.getPlatformName(repId);
	    }
	    
	    /**
	     * This method is used to get Include Reference Data Flag 
	     * 
	     */
	 
	    public boolean getIncludeRefData(int selectedSrcRepId)
	    {
	    	return appRetrWebDefnDAO.getIncludeRefData(selectedSrcRepId);
	    }
	    

	    /**
	     * This method is used to fetch the Archive Definition Details for the Selected Definition from the Data Base
	     *   
	     */
	    
	    
	    public IdentifyRetrBean getArchiveDefDetails(int defnId) {  	
	    	return appRetrWebDefnDAO.getArchiveDefDetails(defnId);
	    }
	    
	    /**
	     * This method is used to fetch the Repository Attributes from the Repository Details from the Data Base
	     *   
	     */
	    
	    
	    public List<RepositoryAttributeBean> getRepositoryAttrDetails(int platformId, int repTypeId, int selectedProcessId, int defnId, int repId) {  	
	    	return appRetrWebDefnDAO.getRepositoryAttrDetails(platformId, repTypeId, selectedProcessId,defnId, repId);		
			
	    }
	    
	    /**
	     * This method is used to fetch the Repository item from the Data Base
	     *         
	     */
	    
	    public DataRepositoryDefBean getRepositoryDetails(int repId) {  	
	    	return dataRepDAOObj.getRepositoryDetails(repId);
	    }
	    
	    /**
	     * Returns the entities stored for one definition, as given by the DAO.
	     */
	    public List<EntityListBean> getEntitiesForDefn(int defnId){
	    	return appRetrWebDefnDAO.getEntitiesForDefn(defnId);
	    }
	    
	    
	    public EntityBean getEntityName(int entityId){
	    	return appRetrWebDefnDAO.getEntityName(entityId);
	    	
	    }
	    
	    
	    /**
	     * The params are looked up for one entity within one definition.
	     */
	    public List<EntityParamBean> getEntityParamsForDefn(int entityId, int defnId){
	    	return appRetrWebDefnDAO.getEntityParamsForDefn(entityId, defnId);
	    }
	    
	    public List getProcessStepBeanForDefn(int processId, int defnId) {  	
	    	// Only an empty list triggers the fallback below. A null result from the DAO throws at
	    	// the size check.
	    	List<ProcessStepBean> processBeanObj= appRetrWebDefnDAO.getProcessStepBeanForDefn(processId, defnId);
	    	
	    	// fall back to the process's default steps when the definition has none
	    	if(processBeanObj.size() ==0)
	    	{
	    		processBeanObj= appRetrWebDefnDAO.getProcessStepBean(processId);
	    	}
	    	
	    	return processBeanObj;
	    }
	    
	    /**
	     * This runs the same order as the insert path: the definition row, then attributes, then
	     * entities, then steps. Any exception propagates, and the calls after it are skipped.
	     */
	    public void updateArcDefnDetails(ArchiveDefinitionBean arcDefnBean,boolean draft) throws Exception{
		    	
	    	appRetrWebDefnDAO.updateArcDefnDetails(arcDefnBean,draft);
	    	
	    	appRetrWebDefnDAO.updateArcDefnAttributes(arcDefnBean);
	    	
	    	// Unlike the insert path, only updateEntityDetails is called for entities here. No
	    	// separate entity-param call is made.
	    	if(arcDefnBean.getEntitiesList() !=null)
	    	{
	    		appRetrWebDefnDAO.updateEntityDetails(arcDefnBean);
	    	}
	    	
	    	// Step rows are updated only when the step list is non-null.
	    	if(arcDefnBean.getProcessStepBeanList() !=null)
	    	{
	    		appRetrWebDefnDAO.updateArcDefnStepDetails(arcDefnBean);
	    	}
	    }
	    
	    public int getRestoreDefId(String defName, int sourceId, int destId, int processId, String createDate, int createBy)
	    {
	    	// -1 is returned when no definition is found; any other failure of the DAO call
	    	// reaches the caller.
	    	int defnId = -1;
	    	try
	    	{
	    		defnId = appRetrWebDefnDAO.getRestoreDefId(defName, sourceId, destId, processId, createDate, createBy);
	    	}
	    	catch (EmptyResultDataAccessException e)
	    	{
	    	}
	    	catch (Exception e)
	    	{
	    		throw new RuntimeException(e);
	    	}
	    	
	    	return defnId;
	    }
	    
		public IdentifyRetrBean getArchiveDefinition() {
			return archiveDefinition;
		}
		public void setArchiveDefinition(IdentifyRetrBean archiveDefinition) {
			this.archiveDefinition = archiveDefinition;
		}
		
		
		public List getArchiveDefList() {
			
			// Each call queries the DAO again. It then makes one isDefnRunnable call per
			// definition to set its job status, so the cost grows with the number of definitions.
			// A null list from the DAO would throw in the loop.
			List<ArchiveDefinitionBean> archiveDefList= appRetrWebDefnDAO.getArchiveDefList();
			for(ArchiveDefinitionBean archiveDefinitionBeanObj : archiveDefList)
			{
				archiveDefinitionBeanObj.setJobStatus(jobDAOObj.isDefnRunnable(archiveDefinitionBeanObj.getDefId()));
			}
			return archiveDefList;
			
			
		}
		public void setArchiveDefList(List archiveDefList) {
			this.archiveDefList = archiveDefList;
		}
		
		public List<UserRoleBean> getUserRoleBean() {
			return userRoleBean;
		}


		public void setUserRoleBean(List<UserRoleBean> userRoleBean) {
			this.userRoleBean = userRoleBean;
		}
		
		public String getHelpRecord(String windowName)
		{
			return appRetrWebDefnDAO.getHelpRecord(windowName);
		}



		public String getSubmitTypeCancel() {
			return submitTypeCancel;
		}



		public void setSubmitTypeCancel(String submitTypeCancel) {
			this.submitTypeCancel = submitTypeCancel;
		}



		public String getCurrentPage() {
			return currentPage;
		}



		public void setCurrentPage(String currentPage) {
			this.currentPage = currentPage;
		}



		public String getCurrentPageFirstRow() {
			return currentPageFirstRow;
		}



		public void setCurrentPageFirstRow(String currentPageFirstRow) {
			this.currentPageFirstRow = currentPageFirstRow;
		}



		public String getCurrentPageLastRow() {
			return currentPageLastRow;
		}



		public void setCurrentPageLastRow(String currentPageLastRow) {
			this.currentPageLastRow = currentPageLastRow;
		}



		public String getSelectedIndex() {
			return selectedIndex;
		}



		public void setSelectedIndex(String selectedIndex) {
			this.selectedIndex = selectedIndex;
		}
}
