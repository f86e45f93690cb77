package com.vallaza.retirement.command;

import com.vallaza.retirement.dao.ArchiveWebAssociatePolicyDAO;
import com.vallaza.archive.dao.ArchiveWebDefnDAO;
import com.vallaza.retirement.domain.impl.AssociatePolicyBean;
import com.vallaza.archive.domain.impl.EntityParamBean;
import com.vallaza.archive.domain.impl.RolesBean;
import com.vallaza.dao.DataRepositoryDAO;
import com.vallaza.domain.impl.DataRepositoryDefBean;
import com.vallaza.domain.impl.LookupBean;
import com.vallaza.domain.impl.OperatorBean;
import com.vallaza.factory.AMBeanFactory;
import com.vallaza.retirement.dao.DefSourceNTargetDAO;
import com.vallaza.retirement.dao.EntityDAO;
import com.vallaza.retirement.dao.IdentifyRetrAppDAO;
import com.vallaza.retirement.domain.impl.IdentifyRetrBean;

import java.util.List;
import java.util.Map;

/**
 * The Class EntityCommand is the command class for Entity Management screen.
 * 
 */
public class EntityCommand {

	/** The archive web defn dao. */
	ArchiveWebDefnDAO archiveDefnWebDAO;
	
	/** The associate policy dao. */
	private ArchiveWebAssociatePolicyDAO associatePolicyDao;

	//Instance variables for components in EntityList screen
	/** The current page. */
	public String currentPage;

	/** The current page first row. */
	public String currentPageFirstRow;

	/** The current page last row. */
	public String currentPageLastRow;

	/** The selected index. */
	public String selectedIndex;

	//Instance variables for components in Entity Definition screen

	/** The entity dao. */
	EntityDAO entityDAO;

	/** The iRA dao. */
	IdentifyRetrAppDAO identifyRetrAppDAO;

	/** The def source n target dao. */
	DefSourceNTargetDAO defSourceNTargetDAO;

	/** The submit type cancel. */
	public String submitTypeCancel;//To know whether user pressed cancel button on this page

	/** The id r bean. */
	IdentifyRetrBean idRBean;

	/** The data repository dao. */
	DataRepositoryDAO dataRepositoryDAO;

	/**
	 * Instantiates a new entity command.
	 */
	public EntityCommand() {
		// The screen starts on page 1 with rows 0 to 10 and index 0 selected; paging state is held
		// as strings and read back through the getters below.
		currentPage = "1";
		currentPageFirstRow = "0";
		currentPageLastRow = "10";
		selectedIndex = "0";

		// Each DAO is looked up by bean name once, when the command is built, and reused by every
		// method of this instance.
		archiveDefnWebDAO = (ArchiveWebDefnDAO) AMBeanFactory
				.get("archiveWebDefnDAO");

		associatePolicyDao = (ArchiveWebAssociatePolicyDAO) AMBeanFactory.get("associatePolicyDAO");
		entityDAO =  (EntityDAO) AMBeanFactory.get("retrEntityDAO");
		identifyRetrAppDAO =  (IdentifyRetrAppDAO) AMBeanFactory.get("retrIdentifyRetrAppDAO");
		defSourceNTargetDAO =  (DefSourceNTargetDAO) AMBeanFactory.get("retrDefSourceNTargetDAO");
		dataRepositoryDAO = (DataRepositoryDAO) AMBeanFactory.get("dataRepositoryDAO");
	}

	/**
	 * Select report type list.
	 * 
	 * @param lookUpType the look up type
	 * 
	 * @return the list
	 */
	public List<LookupBean> selectReportTypeList(String lookUpType) {
		return archiveDefnWebDAO.getReportTypeList(lookUpType);
	}
	
	/**
	 * Select policy name.
	 * 
	 * @param destRepId the dest rep id
	 * @param entityId the entity id
	 * 
	 * @return the map
	 */
	public Map<Integer,String> selectPolicyName(int destRepId,int entityId) {
		return archiveDefnWebDAO.getPolicyName(destRepId,entityId);
	}
	
	public List<EntityParamBean> selectEntityParamsList(int entityId) {
		return archiveDefnWebDAO.getEntityParamsList(entityId);
	}
	
	public List<OperatorBean> selectEntityOperatorList(String dataType) {
		return archiveDefnWebDAO.getEntityOperatorList(dataType);
	}
	
	/**
	 * Update retr defn details.
	 * 
	 * @param iRBean the i r bean
	 * @param draft the draft
	 * 
	 * @throws Exception the exception
	 */
	public void updateRetrDefnDetails(IdentifyRetrBean iRBean, boolean draft) throws Exception {
		// Entities and process steps are written independently: each update runs only when its
		// list is non-null, so a bean carrying just one of them updates just that part. An empty
		// list still counts as present and triggers its update.
		if (iRBean.getEntitiesList()!= null) entityDAO.updateEntityDetails(iRBean);
		if (iRBean.getProcessStepBeanList() != null) entityDAO.updateRetrDefnStepDetails(iRBean);	
	}
	
	/**
	 * Insert retr defn details.
	 * 
	 * @param arcDefnBean the arc defn bean
	 * @param draft the draft
	 * 
	 * @throws Exception the exception
	 */
	public void insertRetrDefnDetails(IdentifyRetrBean arcDefnBean, boolean draft) throws Exception{
		// Existing entity rows are deleted before the new list is inserted, and parameters are
		// inserted only after the entities, so the order delete, insert entities, insert
		// parameters has to stay. A null list skips all three steps; an empty but non-null list
		// still runs them.
		if(arcDefnBean.getEntitiesList() != null){
			entityDAO.deleteEntityDetails(arcDefnBean);
			entityDAO.insertEntityDetails(arcDefnBean);
			entityDAO.insertEntityParamDetails(arcDefnBean);
		}
	}
	
	/**
	 * Insert entity details.
	 * 
	 * @param arcDefnBean the arc defn bean
	 */
	public void insertEntityDetails(IdentifyRetrBean arcDefnBean){
		entityDAO.insertEntityDetails(arcDefnBean);
	}
	
	/**
	 * Gets the definition id.
	 * 
	 * @param _applicationName the _application name
	 * 
	 * @return the definition id
	 */
	public Integer getDefinitionId(String _applicationName){
		// Declared as Integer, so unboxing the result directly throws NullPointerException if the
		// DAO yields null.
		return identifyRetrAppDAO.getDefinitionId(_applicationName);
	}
	
	/**
	 * Gets the policy details.
	 * 
	 * @param entityId the entity id
	 * 
	 * @return the policy details
	 */
	public List<AssociatePolicyBean>getPolicyDetails(int entityId ){
		return associatePolicyDao.getPolicyDetails( entityId );
	}

	
	/**
	 * Update retr definition.
	 * 
	 * @param _bean the _bean
	 */
	public void updateRetrDefinition(IdentifyRetrBean _bean){
		defSourceNTargetDAO.updateRetrDefinition(_bean);
	}
	
	/**
	 * Persist retr definition.
	 * 
	 * @param _bean the _bean
	 */
	public void persistRetrDefinition(IdentifyRetrBean _bean){
		defSourceNTargetDAO.persistRetrDefinition(_bean);
	}
	
	/**
	 * Insert data repository def attr.
	 * 
	 * @param dataRepDefBean the data rep def bean
	 */
	public void insertDataRepositoryDefAttr(DataRepositoryDefBean dataRepDefBean){
		// Uses the shared DAO fetched in the constructor; only the attribute value writes switch
		// DAO by platform.
		dataRepositoryDAO.insertDataRepositoryDefAttr(dataRepDefBean);
	}
	
	/**
	 * Insert data repository def attr values.
	 * 
	 * @param dataRepDefBean the data rep def bean
	 */
	public void insertDataRepositoryDefAttrValues(DataRepositoryDefBean dataRepDefBean){
		// The attribute values go through a DAO chosen by the bean's platform id, not the shared
		// dataRepositoryDAO field, so the platform id must be set on the bean before this call.
		DataRepositoryDAO dataRepDAOObj = (DataRepositoryDAO) AMBeanFactory.get("dataRepositoryDAO",dataRepDefBean.getPlatformId());
		dataRepDAOObj.insertDataRepositoryDefAttrValues(dataRepDefBean);
	}
	
	/**
	 * Update data repository def attr.
	 * 
	 * @param dataRepDefBean the data rep def bean
	 */
	public void updateDataRepositoryDefAttr(DataRepositoryDefBean dataRepDefBean){
		dataRepositoryDAO.updateDataRepositoryDefAttr(dataRepDefBean);
	}

	/**
	 * Update data repository def attr values.
	 * 
	 * @param dataRepDefBean the data rep def bean
	 */
	public void updateDataRepositoryDefAttrValues(DataRepositoryDefBean dataRepDefBean){
		// As with the insert, the DAO is picked on every call by the bean's platform id.
		DataRepositoryDAO dataRepDAOObj = (DataRepositoryDAO) AMBeanFactory.get("dataRepositoryDAO",dataRepDefBean.getPlatformId());
		dataRepDAOObj.updateDataRepositoryDefAttrValues(dataRepDefBean);
	}
	
	/**
	 * Gets the current rep id from seq.
	 * 
	 * @return the current rep id from seq
	 */
	public Integer getCurrentRepIdFromSeq(){
		// Returned as Integer; unboxing a null result throws NullPointerException.
		return defSourceNTargetDAO.getCurrentRepIdFromSeq();
	}
	
	/**
	 * Gets the current page.
	 * 
	 * @return the current page
	 */
	public String getCurrentPage(){
		return currentPage;
	} 
	
	/**
	 * Sets the current page.
	 * 
	 * @param _currentPage the new current page
	 */
	public void setCurrentPage(String _currentPage){
		currentPage = _currentPage; 
	}  
	
	/**
	 * Gets the current page first row.
	 * 
	 * @return the current page first row
	 */
	public String getCurrentPageFirstRow(){
		return currentPageFirstRow;
	} 
	
	/**
	 * Sets the current page first row.
	 * 
	 * @param _currentPageFirstRow the new current page first row
	 */
	public void setCurrentPageFirstRow(String _currentPageFirstRow){
		currentPageFirstRow = _currentPageFirstRow;
	}
	
	/**
	 * Gets the current page last row.
	 * 
	 * @return the current page last row
	 */
	public String getCurrentPageLastRow(){
		return currentPageLastRow;
	}  
	
	/**
	 * Sets the current page last row.
	 * 
	 * @param _currentPageLastRow the new current page last row
	 */
	public void setCurrentPageLastRow(String _currentPageLastRow){
		currentPageLastRow = _currentPageLastRow;
	}  
	
	/**
	 * Gets the selected index.
	 * 
	 * @return the selected index
	 */
	public String getSelectedIndex(){
		return selectedIndex;
	}
	
	/**
	 * Sets the selected index.
	 * 
	 * @param _selectedIndex the new selected index
	 */
	public void setSelectedIndex(String _selectedIndex){
		selectedIndex = _selectedIndex;
		}

	/**
	 * Gets the submit type cancel.
	 * 
	 * @return the submit type cancel
	 */
	public String getSubmitTypeCancel(){
		return submitTypeCancel;
	}
	
	/**
	 * Sets the submit type cancel.
	 * 
	 * @param _submitTypeCancel the new submit type cancel
	 */
	public void setSubmitTypeCancel(String _submitTypeCancel){
		submitTypeCancel = _submitTypeCancel;
	}

	/**
	 * Gets the id r bean.
	 * 
	 * @return the id r bean
	 */
	public IdentifyRetrBean getIdRBean(){
		return idRBean;
	}
	
	/**
	 * Sets the id r bean.
	 * 
	 * @param _idRBean the new id r bean
	 */
	public void setIdRBean(IdentifyRetrBean _idRBean){
		idRBean = _idRBean;
	}

	/**
	 * Update retr definition attr details for dest.
	 * 
	 * @param iRBean the i r bean
	 */
	public void updateRetrDefinitionAttrDetailsForDest(IdentifyRetrBean iRBean){
		defSourceNTargetDAO.updateRetrDefnAttributesForDest(iRBean);
	}
	
	/**
	 * Insert retr definition attr details for dest.
	 * 
	 * @param iRBean the i r bean
	 */
	public void insertRetrDefinitionAttrDetailsForDest(IdentifyRetrBean iRBean){
		defSourceNTargetDAO.insertRetrDefnAttributesForDest(iRBean);
	}
	
	/**
	 * Select role name.
	 * 
	 * @param destRepId the dest rep id
	 * @param entityId the entity id
	 * 
	 * @return the map
	 */
	public Map<Integer,String> selectRoleName(int destRepId,int entityId) {
		return archiveDefnWebDAO.getRoleName(destRepId,entityId);
	}
	
	/**
	 * Select role details.
	 * 
	 * @param destRepId the dest rep id
	 * @param entityId the entity id
	 * 
	 * @return the list
	 */
	public List<RolesBean> selectRoleDetails(int destRepId,int entityId){
		return archiveDefnWebDAO.getRoleDetails(entityId);
	}
}
