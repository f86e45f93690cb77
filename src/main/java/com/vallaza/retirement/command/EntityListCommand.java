package com.vallaza.retirement.command;

import com.vallaza.archive.constants.InformiaArchiveConstants;
import com.vallaza.archive.dao.ArchiveWebDefnDAO;
import com.vallaza.archive.domain.impl.EntityListBean;
import com.vallaza.dao.DataRepositoryDAO;
import com.vallaza.dao.LovDAO;
import com.vallaza.domain.impl.LovBean;
import com.vallaza.domain.impl.RepositoryAttributeBean;
import com.vallaza.encrypt.Encryptor;
import com.vallaza.factory.AMBeanFactory;
import com.vallaza.retirement.constants.AppRetrConstants;
import com.vallaza.retirement.dao.AppRetrWebDefnDAO;
import com.vallaza.retirement.dao.RetireUtilsDAO;
import com.vallaza.retirement.domain.impl.IdentifyRetrBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class EntityListCommand is the command class for Entity List Management screen.
 * 
 */
public class EntityListCommand implements InformiaArchiveConstants,AppRetrConstants{

	/** The archive web defn dao. */
	ArchiveWebDefnDAO archiveDefnWebDAO;
	
	/** The entities list. */
	private List<EntityListBean> entitiesList;
	
	/** The lov bean. */
	private LovBean lovBean;
	
	/** The entity filter. */
	private String entityFilter;
	
	/** The lov filter. */
	private String lovFilter;
	
	/** The app retr web defn dao. */
	AppRetrWebDefnDAO appRetrDefnWebDAO;

	/**
	 * Instantiates a new entity list command.
	 */
	public EntityListCommand() {
		
		// Both DAOs are looked up by bean name once per command instance; the per-platform DAOs
		// are fetched inside each method instead, because their platform depends on the arguments.
		archiveDefnWebDAO = (ArchiveWebDefnDAO) AMBeanFactory
				.get("archiveWebDefnDAO");
		
		appRetrDefnWebDAO = (AppRetrWebDefnDAO) AMBeanFactory
				.get("retrAppRetrWebDefnDAO");
	}

	/**
	 * Select entity details.
	 * 
	 * @param pfvId the pfv id
	 * 
	 * @return the list
	 */
	public List<EntityListBean> selectEntityDetails(int pfvId) {
		return appRetrDefnWebDAO.getEntityDetails(pfvId);
	}

	/**
	 * Gets the pfv id.
	 * 
	 * @param scourceRepId the scource rep id
	 * 
	 * @return the pfv id
	 */
	public int getPfvId(int scourceRepId) {
		return archiveDefnWebDAO.getPfvId(scourceRepId);
	}
	
	/**
	 * Select entity for name.
	 * 
	 * @param pfvId the pfv id
	 * @param entityFilterList the entity filter list
	 * 
	 * @return the list
	 */
	public List<EntityListBean> selectEntityForName(int pfvId,String entityFilterList) {
		return appRetrDefnWebDAO.getEntityForName(pfvId,entityFilterList);
	}
	
	/**
	 * Gets the entities list.
	 * 
	 * @return the entities list
	 */
	public List<EntityListBean> getEntitiesList(){
		return entitiesList;
	}
	
	/**
	 * Sets the entities list.
	 * 
	 * @param entitiesList the new entities list
	 */
	public void setEntitiesList(List<EntityListBean> entitiesList){
		 this.entitiesList = entitiesList;
	}
	
	/**
	 * Gets the entity filter.
	 * 
	 * @return the entity filter
	 */
	public String getEntityFilter(){
		return entityFilter;
	}
	
	/**
	 * Sets the entity filter.
	 * 
	 * @param entityFilter the new entity filter
	 */
	public void setEntityFilter(String entityFilter){
		this.entityFilter = entityFilter;
	}
	
	/**
	 * Gets the the newest archivable date.
	 * 
	 * @param entityId the entity id
	 * @param lovBeanObj the lov bean obj
	 * @param months the months
	 * @param repId the rep id
	 * @param refDataRepId the ref data rep id
	 * @param operatorId the operator id
	 * 
	 * @return the the newest archivable date
	 * 
	 * @throws Exception the exception
	 */
	public String getTheNewestArchivableDate(int entityId, LovBean lovBeanObj,int months,int repId,int refDataRepId,int operatorId) throws Exception{
		String resultValue = null;

		DataRepositoryDAO dataRepositoryDAO  = (DataRepositoryDAO) AMBeanFactory
				.get("dataRepositoryDAO");
		// The platform of the source repository decides which RetireUtilsDAO implementation runs
		// the query, so this lookup has to come before that DAO is fetched.
		int sourcePlatformId = dataRepositoryDAO.getPlatformIdOfRepository(repId);
		
		RetireUtilsDAO retireUtilsDao =  (RetireUtilsDAO)AMBeanFactory.get("retireUtilsDAO",sourcePlatformId);	
		// The DAO takes the operator's description rather than its id, so operatorId is translated
		// here before the call.
		String operatorDesc = archiveDefnWebDAO.getOperatorDesc(operatorId);
		resultValue = retireUtilsDao.getTheNewestArchivableDate(entityId, lovBeanObj, months, repId, refDataRepId, operatorDesc);
		
		return resultValue;
	}
	
	/**
	 * Fetch lov to get data from the database.
	 * 
	 * @param lovBeanObj the lov bean obj
	 * @param scourceRepId the scource rep id
	 * 
	 * @throws Exception the exception
	 */
	public void fetchLov(LovBean lovBeanObj,int scourceRepId) throws Exception{

		DataRepositoryDAO dataRepositoryDAO  = (DataRepositoryDAO) AMBeanFactory
				.get("dataRepositoryDAO");
		int homePlatformId = dataRepositoryDAO.getPlatformIdOfRepository(scourceRepId);

		// The LOV is fetched through the LOV DAO for the source repository's own platform, found
		// from scourceRepId just above.
		LovDAO lovDAOObj = (LovDAO) AMBeanFactory.get("lovDAO",homePlatformId);
		try{
			// Any exception is printed together with the LOV SQL and then rethrown, so callers
			// see the failure instead of a half-filled lovBeanObj.
			lovDAOObj.fetchLov(lovBeanObj,scourceRepId); 
		}catch(Exception e){
			System.err.println("LOV SQL: "+lovBeanObj.getLovSQL());
			throw e;
		}
	}	
	
	/**
	 * Gets the lov bean.
	 * 
	 * @return the lov bean
	 */
	public LovBean getLovBean(){
		return lovBean;
	}
	
	/**
	 * Sets the lov bean.
	 * 
	 * @param lovBean the new lov bean
	 */
	public void setLovBean(LovBean lovBean){
		this.lovBean = lovBean;
	}

	/**
	 * Gets the lov filter.
	 * 
	 * @return the lov filter
	 */
	public String getLovFilter(){
		return lovFilter;
	}
	
	/**
	 * Sets the lov filter.
	 * 
	 * @param lovFilter the new lov filter
	 */
	public void setLovFilter(String lovFilter){
		this.lovFilter = lovFilter;
	}
	
	/**
	 * Gets the security group element value.
	 * 
	 * @param parameterId the parameter id
	 * @param userId the user id
	 * @param repId the rep id
	 * 
	 * @return the security group element value
	 */
	public String getSecurityGroupElementValue(int parameterId,int userId, int repId){

		return archiveDefnWebDAO.getSecurityGroupElementValue(parameterId,userId,repId);
	}
	
	/**
	 * Gets the the newest archivable date for retire.
	 * 
	 * @param entityId the entity id
	 * @param lovBeanObj the lov bean obj
	 * @param months the months
	 * @param iRBean the i r bean
	 * @param operatorId the operator id
	 * 
	 * @return the the newest archivable date for retire
	 */
	public String getTheNewestArchivableDateForRetire(int entityId, LovBean lovBeanObj,int months,IdentifyRetrBean iRBean, int operatorId) {
		String resultValue = null;
		
		//The password is encrypted on a copy of the attribute list, so the list held by iRBean stays unchanged
		Encryptor encryptor = (Encryptor)AMBeanFactory.get("encryptor",iRBean.getSelectedPlatformId().intValue());
		List<com.vallaza.domain.impl.RepositoryAttributeBean> repositoryBeanList  = iRBean.getRepositoryBeanList();
		//Copies the list into a new list so that the password encryption does not affect the original list
		List<com.vallaza.domain.impl.RepositoryAttributeBean> backupRepositoryBeanList = getBackupRepoBeanList(repositoryBeanList);
		for(com.vallaza.domain.impl.RepositoryAttributeBean repobean : backupRepositoryBeanList) {
			// Only an attribute named exactly APPS_PASSWORD, matched case-sensitively, is
			// encrypted; every other attribute passes through with its value as entered. A null
			// attribute name throws NullPointerException here.
			if(repobean.getAttributeName().equals("APPS_PASSWORD")){
				String password = repobean.getAttributeValue();
				String encPassword = null;
				try {
					encPassword = encryptor.encrypt(password);
				} catch (Exception e) {					
					e.printStackTrace();
				} 
				// If encryption throws, the stack trace is printed and encPassword is still null,
				// so the copy goes on to the DAO with a null password instead of failing the call.
				repobean.setAttributeValue(encPassword);
			}
		}

		DataRepositoryDAO dataRepositoryDAO  = (DataRepositoryDAO) AMBeanFactory
				.get("dataRepositoryDAO");		
		// This platform id also chose the encryptor above, so the encryptor and the retire DAO
		// always belong to the same platform. Unboxing a null selected platform id would throw
		// NullPointerException.
		int sourcePlatformId = iRBean.getSelectedPlatformId();
		
		RetireUtilsDAO retireUtilsDao =  (RetireUtilsDAO)AMBeanFactory.get("retireUtilsDAO",sourcePlatformId);	
		String operatorDesc = archiveDefnWebDAO.getOperatorDesc(operatorId);
		// The DAO receives the copy with the encrypted password, not the list held by iRBean.
		resultValue = retireUtilsDao.getTheNewestArchivableDateForRetire(entityId, lovBeanObj, months, backupRepositoryBeanList, sourcePlatformId, operatorDesc);
		
		return resultValue;
	}

	/**
	 * Gets the backup repo bean list.
	 * 
	 * @param repositoryBeanList the repository bean list
	 * 
	 * @return the backup repo bean list
	 */
	private List<RepositoryAttributeBean> getBackupRepoBeanList(
			List<RepositoryAttributeBean> repositoryBeanList) {

		List<com.vallaza.domain.impl.RepositoryAttributeBean> backupRepositoryBeanList = new ArrayList<>();

		int index = 0;
		com.vallaza.domain.impl.RepositoryAttributeBean attrBean;
		// Each source bean gets a new RepositoryAttributeBean with its fields copied one by one,
		// so setting a value on the copy leaves the original bean unchanged. index walks the list
		// in step with the loop. A null list throws NullPointerException; an empty list gives an
		// empty copy.
		for(com.vallaza.domain.impl.RepositoryAttributeBean bean : repositoryBeanList){
			attrBean = new com.vallaza.domain.impl.RepositoryAttributeBean();
			attrBean.setAttributeDataType(repositoryBeanList.get(index).getAttributeDataType());
			attrBean.setAttributeDisplayElement(repositoryBeanList.get(index).getAttributeDisplayElement());
			attrBean.setAttributeId(repositoryBeanList.get(index).getAttributeId());
			attrBean.setAttributeName(repositoryBeanList.get(index).getAttributeName());
			attrBean.setAttributePrompt(repositoryBeanList.get(index).getAttributePrompt());
			attrBean.setAttributeValue(repositoryBeanList.get(index).getAttributeValue());
			attrBean.setAttributeValueId(repositoryBeanList.get(index).getAttributeValueId());
			attrBean.setAttrOrder(repositoryBeanList.get(index).getAttrOrder());
			attrBean.setDefaultvalue(repositoryBeanList.get(index).getDefaultvalue());
			attrBean.setDropdownNameValues(repositoryBeanList.get(index).getDropdownNameValues());
			attrBean.setDropdownValuesList(repositoryBeanList.get(index).getDropdownValuesList());
			attrBean.setManadatory(repositoryBeanList.get(index).getManadatory());
			attrBean.setQueryOnHome(repositoryBeanList.get(index).getQueryOnHome());
			attrBean.setRepMapId(repositoryBeanList.get(index).getRepMapId());
			attrBean.setStatementLable(repositoryBeanList.get(index).getStatementLable());
			backupRepositoryBeanList.add(attrBean);
			index++;
		}
		
		return backupRepositoryBeanList;
	}
}
