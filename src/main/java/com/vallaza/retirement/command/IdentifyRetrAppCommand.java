/*
 * Holds the state of a form for naming an application to retire, and reaches the database through
 * DAOs that AMBeanFactory returns by name. The form's values, paging strings and button values sit
 * in fields with plain accessors. Most methods pass one call to a DAO and return its result
 * unchanged. Two methods combine calls: selectIdRBeanList adds a job status to each loaded row,
 * and deleteDummyPoliciesAndRoles makes two deletes in a fixed order. The DAO fields are set when
 * each instance is built, so the factory must answer those names before any instance is created.
 */
package com.vallaza.retirement.command;

import com.vallaza.archive.dao.ArchiveWebDefnDAO;
import com.vallaza.archive.domain.impl.EntityBean;
import com.vallaza.archive.domain.impl.EntityParamBean;
import com.vallaza.archive.domain.impl.RolesBean;
import com.vallaza.dao.DataRepositoryDAO;
import com.vallaza.dao.JobDAO;
import com.vallaza.domain.impl.DataRepositoryDefBean;
import com.vallaza.domain.impl.LookupBean;
import com.vallaza.domain.impl.OperatorBean;
import com.vallaza.domain.impl.ProcessStepBean;
import com.vallaza.domain.impl.RepositoryAttributeBean;
import com.vallaza.domain.impl.UserLoginBean;
import com.vallaza.domain.impl.UserRoleBean;
import com.vallaza.factory.AMBeanFactory;
import com.vallaza.retirement.dao.AppRetrWebPolicyDAO;
import com.vallaza.retirement.dao.DefSourceNTargetDAO;
import com.vallaza.retirement.dao.IdentifyRetrAppDAO;
import com.vallaza.retirement.dao.ProgramStepsDAO;
import com.vallaza.retirement.dao.ReviewNApproveDAO;
import com.vallaza.retirement.domain.impl.IdentifyRetrBean;
import com.vallaza.retirement.domain.impl.RepositoryBean;
import com.vallaza.retirement.domain.impl.RetrAttributeBean;

import java.util.List;
import java.util.Map;

/**
 * Each instance gets its own DAO references from the field initializers below, in addition to its
 * form values.
 */
public class IdentifyRetrAppCommand {
	
	
	private IdentifyRetrBean idRBean;

	private Integer retirementId;
	
	private String applicationName;
	private String ownerName;
	
	/**
	 * The date is kept as the raw submitted text, and nothing in this class parses or checks it.
	 */
	private String retirementDate;
	
	private String primaryContact;
	private String vendorName;
	private String vendorContact;
	private String vendorPhone;
	private String vendorContractNo;
	private String comments;
	
	
	/**
	 * These fields hold the values submitted for the form's buttons, and no method here reads
	 * them.
	 */
	private String buttonNext;
	private String buttonSave;
	private List idRBeanList;
	
	/**
	 * Starts at 1 until setHomePlatformId or a direct write changes it, since the field is public.
	 */
	public int homePlatformId=1;
	public int pfvId;
	public String submitTypeCancel;
	
	
	/**
	 * The paging values are strings, page "1" with rows "0" to "10" and index "0", so any caller
	 * doing arithmetic must parse them first.
	 */
	public String currentPage = "1";
	public String currentPageFirstRow = "0";
	public String currentPageLastRow = "10";
	public String selectedIndex = "0";
	
	private List<UserRoleBean> userRoleBean;

	/**
	 * Each cast runs once per new instance, and a ClassCastException is thrown if the factory
	 * returns an object of another type for the name.
	 */
	IdentifyRetrAppDAO identifyRetrAppDAO = (IdentifyRetrAppDAO
			) AMBeanFactory.get("retrIdentifyRetrAppDAO");
	
	JobDAO jobDAOObj = (JobDAO) AMBeanFactory
			.get("jobDao");
	DataRepositoryDAO dataRepDAOObj = (DataRepositoryDAO) AMBeanFactory
			.get("dataRepositoryDAO");
	/**
	 * Only selectRoleDetails uses this DAO.
	 */
	ArchiveWebDefnDAO archiveDefnWebDAO = (ArchiveWebDefnDAO) AMBeanFactory
			.get("archiveWebDefnDAO");
	
	DefSourceNTargetDAO defSourceNTargetDAO = (DefSourceNTargetDAO
			) AMBeanFactory.get("retrDefSourceNTargetDAO");
	
	ReviewNApproveDAO reviewNApproveDAO = (ReviewNApproveDAO
			) AMBeanFactory.get("retrReviewNApproveDAO");
	
	ProgramStepsDAO programStepsDAO = (ProgramStepsDAO
			) AMBeanFactory.get("retrProgramStepsDAO");
	
	/**
	 * Only deleteDummyPoliciesAndRoles uses this DAO.
	 */
	AppRetrWebPolicyDAO retrPolicydao = (AppRetrWebPolicyDAO
			) AMBeanFactory.get("retrPolicyDAO");

	public Integer getRetirementId() {
		return retirementId;
	}

	public void setRetirementId(Integer _retirementId) {
		this.retirementId = _retirementId;
	}
	
	public String getPrimaryContact() {
		return primaryContact;
	}
	public void setPrimaryContact(String _primaryContact) {
		this.primaryContact = _primaryContact;
	}
	public String getVendorName() {
		return vendorName;
	}
	public void setVendorName(String _vendorName) {
		this.vendorName = _vendorName;
	}
	public String getVendorContact() {
		return vendorContact;
	}
	public void setVendorContact(String _vendorContact) {
		this.vendorContact = _vendorContact;
	}
	public String getVendorPhone() {
		return vendorPhone;
	}
	public void setVendorPhone(String _vendorPhone) {
		this.vendorPhone = _vendorPhone;
	}
	public String getVendorContractNo() {
		return vendorContractNo;
	}
	public void setVendorContractNo(String _vendorContractNo) {
		this.vendorContractNo = _vendorContractNo;
	}
	public String getComments() {
		return comments;
	}
	public void setComments(String _comments) {
		this.comments = _comments;
	}
	
	public String getApplicationName() {
		return applicationName;
	}
	public void setApplicationName(String _applicationName) {
		this.applicationName = _applicationName;
	}
	
	
	
	public String getButtonNext() {
		return buttonNext;
	}
	public void setButtonNext(String _buttonNext) {
		this.buttonNext = _buttonNext;
	}
	public String getButtonSave() {
		return buttonSave;
	}
	public void setButtonSave(String _buttonSave) {
		this.buttonSave = _buttonSave;
	}
	
	public String getRetirementDate() {
		return retirementDate;
	}
	public void setRetirementDate(String _retirementDate) {
		this.retirementDate = _retirementDate;
	}
	public String getOwnerName() {
		return ownerName;
	}
	public void setOwnerName(String _ownerName) {
		this.ownerName = _ownerName;
	}
	
	
	/**
	 * Persist and update both pass the whole bean to the DAO, and neither fills or checks any
	 * field first.
	 */
	public void persistRetirementAppInfo(IdentifyRetrBean _bean) {
		identifyRetrAppDAO.persistRetirementAppInfo(_bean);
	}

	public void updateRetirementAppInfo(IdentifyRetrBean _bean) {
		identifyRetrAppDAO.updateRetirementAppInfo(_bean);
	}
	
	public IdentifyRetrBean selectRetirementAppInfo(Integer _retirementId) {
		return identifyRetrAppDAO.selectRetirementAppInfo(_retirementId);
	}

	
	public IdentifyRetrBean getIdRBean() {
		return idRBean;
	}
	public void setIdRBean(IdentifyRetrBean _idRBean) {
		this.idRBean = _idRBean;
	}
	public List<RetrAttributeBean> selectRetrAppAttrList() {
		return identifyRetrAppDAO.selectRetrAppAttrList();
	}
	public List<RetrAttributeBean> selectRetrAppAttrValuesList(Integer defnId) {
		return identifyRetrAppDAO.selectRetrAppAttrValuesList(defnId);
	}
	
	/**
	 * Finds the definition id from the application name alone, and returns whatever Integer the
	 * DAO gives.
	 */
	public Integer getDefinitionId(String applicationName) {
		return identifyRetrAppDAO.getDefinitionId(applicationName);
	}

	public int getHomePlatformId() {
		return homePlatformId;
	}

	public void setHomePlatformId(int _homePlatformId) {
		this.homePlatformId = _homePlatformId;
	}
	
	public int getPfvId() {
		return pfvId;
	}

	public void setPfvId(int _pfvId) {
		this.pfvId = _pfvId;
	}	
	
	public String getSubmitTypeCancel() {
		return submitTypeCancel;
	}

	public void setSubmitTypeCancel(String _submitTypeCancel) {
		this.submitTypeCancel = _submitTypeCancel;
	}
	
	


	public String getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(String _currentPage) {
		this.currentPage = _currentPage;
	}

	public String getCurrentPageFirstRow() {
		return currentPageFirstRow;
	}

	public void setCurrentPageFirstRow(String _currentPageFirstRow) {
		this.currentPageFirstRow = _currentPageFirstRow;
	}

	public String getCurrentPageLastRow() {
		return currentPageLastRow;
	}

	public void setCurrentPageLastRow(String _currentPageLastRow) {
		this.currentPageLastRow = _currentPageLastRow;
	}

	public String getSelectedIndex() {
		return selectedIndex;
	}

	public void setSelectedIndex(String _selectedIndex) {
		this.selectedIndex = _selectedIndex;
	}
	
	
	
	public List<UserRoleBean> getUserRoleBean() {
		return userRoleBean;
	}
	public void setUserRoleBean(List<UserRoleBean> _userRoleBean) {
		this.userRoleBean = _userRoleBean;
	}	
	
	public IdentifyRetrAppDAO getIdentifyRetrAppDAO() {
		return identifyRetrAppDAO;
	}
	/**
	 * This is the only DAO that has a setter, so replacing it redirects every method below that
	 * calls identifyRetrAppDAO, while the other DAOs stay as the factory set them.
	 */
	public void setIdentifyRetrAppDAO(IdentifyRetrAppDAO _identifyRetrAppDAO) {
		this.identifyRetrAppDAO = _identifyRetrAppDAO;
	}

	public List getIdRBeanList() {
		return idRBeanList;
	}

	public void setIdRBeanList(List _idRBeanList) {
		this.idRBeanList = _idRBeanList;
	}
	
	
	/**
	 * Loads every retirement row and then asks the job DAO about each one, so n rows cost n + 1
	 * DAO calls, and an empty list comes back empty after the single load.
	 */
	public List selectIdRBeanList() {
		List<IdentifyRetrBean> archiveDefList = identifyRetrAppDAO.getAppRetrList();

		for (IdentifyRetrBean archiveDefinitionBeanObj : archiveDefList) {

			// Writes the runnable flag for that retirement id onto the bean in place, so the
			// returned list is the DAO's own list with these changes and is not stored in
			// idRBeanList.
			archiveDefinitionBeanObj.setJobStatus(jobDAOObj
					.isDefnRunnable(archiveDefinitionBeanObj.getRetirementId()));

		}
		return archiveDefList;
	}
	
		
		public String getHelpRecord(String windowName) {
		
		return identifyRetrAppDAO.getHelpRecord(windowName);
	}
		
		/**
		 * Returns the DAO's boolean unchanged, and no field of this object is cleared after a
		 * delete.
		 */
		public boolean deleteRetrApp(Integer _retirementId) {
			return identifyRetrAppDAO.deleteRetrApp(_retirementId);
		}
		
		
		/**
		 * The source and destination lookups make the same getRepositoryDetails call and differ
		 * only in which id is passed.
		 */
		public DataRepositoryDefBean selectSrcRepositoryDetails(
				int _selectedSrcRepId) {

			return dataRepDAOObj
					.getRepositoryDetails(_selectedSrcRepId);

		}
		
		public DataRepositoryDefBean selectDestRepositoryDetails(
				int _selectedDestRepId) {

			return dataRepDAOObj
					.getRepositoryDetails(_selectedDestRepId);

		}
		
		/**
		 * _defnId is accepted but not forwarded, so the result depends only on platform,
		 * repository type, product and repository id.
		 */
		public List selectRepositoryAttrDetails(int _platformId,
				int _repTypeId, int productId,int _defnId, int _selectedRepId){
			
			return dataRepDAOObj.getDateRespostoryDetails(_platformId,
					_repTypeId, productId,_selectedRepId);
			
		}
		
		/**
		 * Unlike selectRepositoryAttrDetails, this passes defnId on, to identifyRetrAppDAO instead
		 * of the data repository DAO.
		 */
		public List<RepositoryAttributeBean> selectDefnRepositoryAttrDetails(int platformId,
				int repTypeId, int selectedProcessId,int defnId, int repId){
			
			return identifyRetrAppDAO.getRepositoryAttrDetails(platformId,
					repTypeId, selectedProcessId,defnId,repId);
			
		}

		public List selectPlatformName(int _selectedDestRepId) {
			return identifyRetrAppDAO.getPlatformName(_selectedDestRepId);

		}
		
		public List selectPlatformBean(int _selectedDestRepId) {
			return identifyRetrAppDAO.getPlatformBean(_selectedDestRepId);

		}

		public boolean getIncludeRefData(int _selectedSrcRepId) {
			return identifyRetrAppDAO.getIncludeRefData(_selectedSrcRepId);
		}
		
		public List selectEntitiesForDefn(int _defnId) {
			return identifyRetrAppDAO.getEntitiesForDefn(_defnId);
			
		}

		public EntityBean selectEntityName(int _entityId) {
			return identifyRetrAppDAO.getEntityName(_entityId);
		}
		
		public List<LookupBean> selectReportTypeList(String _lookUpType) {
			return identifyRetrAppDAO.getReportTypeList(_lookUpType);

		}
		
		/**
		 * Returns the DAO's map keyed by Integer, looked up from both the destination repository
		 * id and the entity id.
		 */
		public Map<Integer,String> selectPolicyName(int destRepId,int entityId) {
			return identifyRetrAppDAO.getPolicyName(destRepId,entityId);
		}
		
		public 	List<EntityParamBean> selectEntityParamsForDefn(int entityId, int defnId) {
			return identifyRetrAppDAO.getEntityParamsForDefn(entityId, defnId);
					
		}
		
		public List<OperatorBean> selectEntityOperatorList(String dataType) {
			return identifyRetrAppDAO.getEntityOperatorList(dataType);
		}
		
		/**
		 * Looks up a retirement id by application name, for example to tell whether a name is
		 * already in use before a save.
		 */
		public Integer selectExistingRetrId(String _applicationName) {
			return identifyRetrAppDAO.getRetirementIdFromName(_applicationName);
		}
		
		/**
		 * Calls the DAO's selectCustomRetrAppAttrValuesList, not the method used by
		 * selectRetrAppAttrValuesList.
		 */
		public List<RetrAttributeBean> selectCustomRetrAppAttrList(Integer defnId) {
			return identifyRetrAppDAO.selectCustomRetrAppAttrValuesList(defnId);
			
		}
		
		/**
		 * Reads through reviewNApproveDAO, which no other method here uses.
		 */
		public List<RetrAttributeBean> selectRetrExtraDefinitionList(Integer defnId){
			return reviewNApproveDAO.selectRetrExtraDefinitionList(defnId);
		}
		
		public RepositoryBean selectRepositoryBean(int _selectedSrcRepId) {
			return identifyRetrAppDAO.getRepositoryBean(_selectedSrcRepId);
		}
		
		/**
		 * Uses the pfvId argument rather than the pfvId field, so callers must pass the value they
		 * mean.
		 */
		public List<RepositoryBean> selectSrcRepositories(int pfvId) {
			return defSourceNTargetDAO.getSrcRepositories(pfvId);
		}
		
		public List<RepositoryBean> selectDestRepositories(int pfvId) {
			return defSourceNTargetDAO.getDestRepositories(pfvId);
		}
		
		/**
		 * Asks whether a custom attribute prompt already exists for the definition, and returns
		 * the DAO's answer directly.
		 */
		public boolean doesAttributeExist(Integer _defnId, String _newCustAttrPrompt) {
			return defSourceNTargetDAO
					.doesAttributeExist(_defnId, _newCustAttrPrompt);
		}
		
		public List<ProcessStepBean> selectProgramStepsList(Integer processId, Integer defnId) {
			
			return programStepsDAO.getProcessStepBeanForDefn(processId, defnId);
			
		}
		
		public String selectApplicationName(Integer _retirementId) {
			return identifyRetrAppDAO.getApplicationName(_retirementId); 
		}
		
		/**
		 * Deletes policies for the given login first, then roles with no arguments, in that order,
		 * and neither result is checked.
		 */
		public void deleteDummyPoliciesAndRoles(UserLoginBean userLoginBean) {
			retrPolicydao.deleteDummyPolicies(userLoginBean);		
			retrPolicydao.deleteDummyRoles();
		}
		
		/**
		 * Both ids reach the DAO here, whereas selectRoleDetails below uses only the entity id.
		 */
		public Map<Integer, String> selectRoleName(int destRepId,int entityId) {
			return identifyRetrAppDAO.getRoleName(destRepId,entityId);
		}
		
		/**
		 * destRepId is not passed on, so two calls with the same entityId and different repository
		 * ids return from the same getRoleDetails(entityId) call.
		 */
		public List<RolesBean> selectRoleDetails(int destRepId,int entityId) {
			return archiveDefnWebDAO.getRoleDetails(entityId);
		}

}
