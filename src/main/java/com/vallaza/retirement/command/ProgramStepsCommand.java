package com.vallaza.retirement.command;

import com.vallaza.retirement.dao.ArchiveWebAssociatePolicyDAO;
import com.vallaza.retirement.domain.impl.AssociatePolicyBean;
import com.vallaza.dao.DataRepositoryDAO;
import com.vallaza.domain.impl.DataRepositoryDefBean;
import com.vallaza.domain.impl.ProcessBean;
import com.vallaza.domain.impl.ProcessStepBean;
import com.vallaza.domain.impl.UserRoleBean;
import com.vallaza.factory.AMBeanFactory;
import com.vallaza.retirement.constants.AppRetrConstants;
import com.vallaza.retirement.dao.AppRetrWebPolicyDAO;
import com.vallaza.retirement.dao.AppRetrWebRolesDAO;
import com.vallaza.retirement.dao.DefSourceNTargetDAO;
import com.vallaza.retirement.dao.EntityDAO;
import com.vallaza.retirement.dao.IdentifyRetrAppDAO;
import com.vallaza.retirement.dao.ProgramStepsDAO;
import com.vallaza.retirement.dao.ReviewNApproveDAO;
import com.vallaza.retirement.domain.impl.AppRetrPolicyBean;
import com.vallaza.retirement.domain.impl.AppRetrRoleBean;
import com.vallaza.retirement.domain.impl.IdentifyRetrBean;

import java.util.ArrayList;
import java.util.List;

import org.springframework.dao.EmptyResultDataAccessException;

/**
 * This Program Steps Module provides various information of Retirement screen.
 * It provides methods like getter method,setter method of bean and others to do
 * program step module activities.
 * 
 */
public class ProgramStepsCommand implements AppRetrConstants {

	private IdentifyRetrBean idRBean;
	private Integer retirementId;
	private List<AppRetrPolicyBean> retrPolicyList = new ArrayList<AppRetrPolicyBean>();
	private final List<AppRetrRoleBean> allRolesList = new ArrayList<AppRetrRoleBean>();
	private List<UserRoleBean> userRoleBean;
	
	/**
	 * Each DAO is fetched by name from AMBeanFactory once per command instance, when its fields
	 * are initialised.
	 */
	AppRetrWebPolicyDAO retrPolicydao = (AppRetrWebPolicyDAO) AMBeanFactory
			.get("retrPolicyDAO");
	AppRetrWebRolesDAO retrRolesdao = (AppRetrWebRolesDAO) AMBeanFactory
			.get("retrRolesDAO");
	EntityDAO entityDAO = (EntityDAO) AMBeanFactory.get("retrEntityDAO");
	IdentifyRetrAppDAO identifyRetrAppDAO = (IdentifyRetrAppDAO) AMBeanFactory
			.get("retrIdentifyRetrAppDAO");

	DefSourceNTargetDAO defSourceNTargetDAO = (DefSourceNTargetDAO) AMBeanFactory
			.get("retrDefSourceNTargetDAO");

	DataRepositoryDAO dataRepositoryDAO = (DataRepositoryDAO) AMBeanFactory
			.get("dataRepositoryDAO");

	ReviewNApproveDAO reviewNApproveDAO = (ReviewNApproveDAO) AMBeanFactory
			.get("retrReviewNApproveDAO");

	ProgramStepsDAO programStepsDAO = (ProgramStepsDAO) AMBeanFactory
			.get("retrProgramStepsDAO");
	ArchiveWebAssociatePolicyDAO associatePolicyDao = (ArchiveWebAssociatePolicyDAO) AMBeanFactory
			.get("associatePolicyDAO");

	public ProgramStepsCommand() {
		super();
	}

	public IdentifyRetrBean getIdRBean() {
		return idRBean;
	}

	public void setIdRBean(final IdentifyRetrBean _idRBean) {
		this.idRBean = _idRBean;
	}

	/**
	 * This method selects stagingUserStatus value form the database.
	 * 
	 * @param srcRepId
	 *            - Source Repository ID
	 * @return Boolean
	 */
	public boolean selectStagingUserStatus(int srcRepId) {
		return programStepsDAO.getStagingUserStatus(srcRepId);
	}

	/**
	 * This method selects the process steps information
	 * 
	 * @param processId
	 *            - Id of process
	 * @return List
	 */
	public List selectProcessStepBeans(int processId) {
		return programStepsDAO
				.getProcessStepBean(processId);
	}

	/**
	 * This method selects the process steps information for its definition
	 * 
	 * @param processId
	 *            - Id of process
	 * @param defnId
	 *            - Id of definition
	 * @return List
	 */
	public List selectProcessStepBeanForDefn(final int processId,
			final int defnId) {

		List<ProcessStepBean> processBeanObj = programStepsDAO
				.getProcessStepBeanForDefn(processId, defnId);
		// When no steps are defined for this definition, the generic steps of the process are
		// returned instead, so callers get the default step list rather than an empty one. The DAO
		// result must not be null, since size() is called on it directly.
		if (processBeanObj.size() == 0) {

			processBeanObj = programStepsDAO.getProcessStepBean(processId);
		}
		return processBeanObj;
	}

	/**
	 * This method selects step sequence list information for the look up type
	 * 
	 * @param lookupType
	 *            - Type of Lookup
	 * @return List
	 */
	public List selectStepSequenceList(String lookupType) {
		return programStepsDAO
				.getStepSequenceList(lookupType);
	}
	/**
	 * This method selects help information for window
	 * 
	 * @param windowName
	 *            - Name of window
	 * @return String
	 */
	public String selectHelpRecord(String windowName) {
		return programStepsDAO.getHelpRecord(windowName);
	}
	
	/**
	 * This method selects the list of all the process steps in the form of
	 * List object.
	 * 
	 * @param -
	 *            None
	 * @return List
	 */
	public List<ProcessStepBean> selectProgramStepsList() {
		return programStepsDAO
				.selectProgramStepsList();
	}

	/**
	 * This method selects the list of all the retirement policies in the form
	 * of List object.
	 * 
	 * @param -
	 *            None
	 * @return List
	 */
	public List<AppRetrPolicyBean> selectRetrPolicyList() {
		// A failed load reaches the caller, so it is not taken for having no policies.
		try {
			retrPolicyList = retrPolicydao.getRetrPolicyList();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return retrPolicyList;
	}

	/**
	 * This method inserts arc defination step information
	 * 
	 * @param idRBean
	 *            - IdentifyRetrBean
	 * @param retirementId
	 *            - Id of retirement
	 * @return void
	 */
	public void insertArcDefnStepDetails(IdentifyRetrBean idRBean,
			int retirementId) {
		// The arguments are passed on, not the idRBean and retirementId fields of this command.
		programStepsDAO.insertArcDefnStepDetails(idRBean, retirementId);

	}

	public void setRetirementId(final Integer _retirementId) {
		this.retirementId = _retirementId;
	}

	/**
	 * This method updates role for AppRetrRoleBean
	 * 
	 * @param _bean
	 *            - AppRetrRoleBean
	 * @return void
	 */
	public void updateRoleDetails(final AppRetrRoleBean _bean)
			throws Exception {

		retrRolesdao.updateRole(_bean);

	}

	/**
	 * This method persists the extra application information depending on
	 * approved by and approval date of bean
	 * 
	 * @param _bean
	 *            - IdentifyRetrBean
	 * @param approvedBy
	 *            - user or authority are approved for application
	 * @param approvalDate
	 *            - Date of approval
	 * @return void
	 */
	public void persistRetirementExtraAppInfo(IdentifyRetrBean _bean,
			String approvedBy, String approvalDate) {

		reviewNApproveDAO.persistRetirementExtraAppInfo(_bean,
				approvedBy, approvalDate);
	}

	/**
	 * This method is used to select definition id for application name.
	 * 
	 * @param _applicationName
	 * @return definition id
	 */
	public Integer selectDefinitionId(String _applicationName) {
		return identifyRetrAppDAO.getDefinitionId(_applicationName);
	}

	/**
	 * This method inserts the retirement definitions information.
	 * 
	 * @param _bean
	 *            - IdentifyRetrBean
	 * @param _draft
	 *            - Determines whether retirement definitions require a draft
	 * @return void
	 */
	public void insertRetrDefnDetails(final IdentifyRetrBean _bean, boolean _draft)
			throws Exception {

		// --------------
		// Save Entities 
		// --------------
		if (_bean.getEntitiesList() != null) {

			// delete previous records
			entityDAO.deleteEntityDetails(_bean);

			// insert new entities
			entityDAO.insertEntityDetails(_bean);

			// insert checkbox/radio buttons entry parameters
			entityDAO.insertEntityParamDetails(_bean);
		}

		// ----------------------
		// Save Entities Actions
		// ---------------------
		if (_bean.getProcessStepBeanList() != null)	
			entityDAO.insertRetrDefnStepDetails(_bean);
		

	}

	public void insertDataRepositoryDefAttrValues(
			final DataRepositoryDefBean dataRepDefBean) {
		// Attribute values go through a DAO looked up by the bean's platform id, while the
		// attribute rows themselves use the shared dataRepositoryDAO field. Keep both paths in
		// step when changing either.
		DataRepositoryDAO dataRepDAOObj = (DataRepositoryDAO) AMBeanFactory
				.get("dataRepositoryDAO", dataRepDefBean.getPlatformId());
		dataRepDAOObj.insertDataRepositoryDefAttrValues(dataRepDefBean);

	}

	public void insertDataRepositoryDefAttr(
			final DataRepositoryDefBean dataRepDefBean) {
		dataRepositoryDAO.insertDataRepositoryDefAttr(dataRepDefBean);
	}

	public Integer getCurrentRepIdFromSeq() {
		return defSourceNTargetDAO.getCurrentRepIdFromSeq();
	}

	public void updateDataRepositoryDefAttr(
			final DataRepositoryDefBean dataRepDefBean) {
		dataRepositoryDAO.updateDataRepositoryDefAttr(dataRepDefBean);

	}

	public void updateDataRepositoryDefAttrValues(
			final DataRepositoryDefBean dataRepDefBean) {
		// This is the same per-platform lookup as insertDataRepositoryDefAttrValues. It is made on
		// every call rather than kept in a field.
		DataRepositoryDAO dataRepDAOObj = (DataRepositoryDAO) AMBeanFactory
				.get("dataRepositoryDAO", dataRepDefBean.getPlatformId());
		dataRepDAOObj.updateDataRepositoryDefAttrValues(dataRepDefBean);
	}

	public void updateRetrDefinition(final IdentifyRetrBean _bean) {
		defSourceNTargetDAO.updateRetrDefinition(_bean);
	}

	public void persistRetrDefinition(final IdentifyRetrBean _bean) {
		defSourceNTargetDAO.persistRetrDefinition(_bean);
	}

	public Integer insertPolicyDetails(final AppRetrPolicyBean bean) {
		retrPolicydao.insertPolicyDetails(bean);
		// The id is read back from the bean after the insert, so the result is only as current as
		// what the DAO writes onto the bean.
		return bean.getPolicyId();
	}

	/**
	 * This method inserts Associate Policy details for AppRetrPolicyBean
	 * 
	 * @param bean
	 *            - AppRetrPolicyBean
	 * @return void
	 */
	public void insertAssociatePolicy(final AppRetrPolicyBean bean) {
		retrPolicydao.insertAssociatePolicy(bean);

	}

	/**
	 * This method deletes Associate Policy details for AppRetrPolicyBean
	 * 
	 * @param _entityId
	 *            - ID of Entity
	 * @return void
	 */
	public void deleteAssociatePolicy(final int _entityId) {
		retrPolicydao.deleteAssociatePolicy(_entityId);
	}

	/**
	 * This method updates Policy details for AppRetrPolicyBean
	 * 
	 * @param bean
	 *            - AppRetrPolicyBean
	 * @return void
	 */
	public void updatePolicyDetails(final AppRetrPolicyBean bean) {
		retrPolicydao.updatePolicyDetails(bean);
	}

	/**
	 * This method insert entities details information depending on bean
	 * information.
	 * 
	 * @param _bean
	 *            - IdentifyRetrBean
	 * @return void
	 */
	public void updateEntityDetails(final IdentifyRetrBean _bean)
			throws Exception {

		String actualMode = _bean.getActualMode();

		if (actualMode == null) {
			actualMode = "";
		}

		// --------------
		// Save Entities
		// -------------
		if (_bean.getEntitiesList() != null) {

			// delete previous records
			entityDAO.deleteEntityDetails(_bean);

			// insert new entities
			entityDAO.insertEntityDetails(_bean);

			// insert checkbox/radio buttons entry parameters
			entityDAO.insertEntityParamDetails(_bean);
		}

		// ----------------------
		// Save Entities Actions
		// ---------------------
		if (_bean.getProcessStepBeanList() != null) {
			// Entities are deleted and reinserted just as in insertRetrDefnDetails. Only the step
			// details differ, being updated here rather than inserted. They are skipped when the
			// bean has no process step list.
			entityDAO.updateRetrDefnStepDetails(_bean);
		}

	}

	/**
	 * This method selects role id value from the database.
	 * 
	 * @param -
	 *            None
	 * @return Integer
	 */
	public Integer selectRoleIdFromSeq() {
		return retrPolicydao.getRoleIdFromSeq();
	}

	/**
	 * This method selects role id value for the given IdentifyRetrBean from
	 * the database.
	 * 
	 * @param iRBean
	 *            - IdentifyRetrBean
	 * @return Integer
	 */
	public Integer selectRoleIdFromSeq(IdentifyRetrBean iRBean) {
		return retrPolicydao.getRoleIdFromSeq2(iRBean);
	}

	/**
	 * This method adds role for AppRetrRoleBean
	 * 
	 * @param bean
	 *            - AppRetrRoleBean
	 * @return void
	 */
	public void insertRoleDetails(AppRetrRoleBean bean) {
		retrPolicydao.addRole(bean);
	}

	/**
	 * This method inserts role details for AppRetrPolicyBean
	 * 
	 * @param roleId
	 *            - ID of Role
	 * @param appRetrPolicyBean
	 *            - AppRetrPolicyBean
	 * @return void
	 */
	public void insertRoleDetailsForPolicy(int roleId,
			AppRetrPolicyBean appRetrPolicyBean) {
		// A failure reaches the caller, so a role left unlinked to the policy is not taken for
		// linked.
		try {
			retrPolicydao.insertRoleDetailsForPolicy(roleId,
					appRetrPolicyBean);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void updateRetrDefinitionToPublish(final IdentifyRetrBean _bean) {
		// A failed publish update reaches the caller, so the definition is not taken for published.
		try {
			defSourceNTargetDAO.updateRetrDefinitionToPublish(_bean);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * This method select policy name for given policy id..
	 * 
	 * @param policyId
	 *            - Id of policy
	 * @return String
	 */
	public String selectPolicyName(Integer policyId) {
		AppRetrPolicyBean policy = null;
		// Null is returned when no policy has this id; any other failure reaches the caller.
		try {
			policy = retrPolicydao.getPolicyInfo(policyId);
		} catch (EmptyResultDataAccessException e) {
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		if (policy != null) {
			return policy.getPolicyName();
		} else {
			return null;
		}
	}

	/**
	 * This method deAssociate Roles to policy
	 * 
	 * @param policyId
	 *            - Id of Policy
	 * @param deAssocRoleBeansList
	 *            - List Object
	 * @return void
	 */
	public void deAssocRolesToPolicy(Integer policyId,
			List<AppRetrRoleBean> deAssocRoleBeansList) {
		// Roles are detached one call at a time in list order. An empty list does nothing, and a
		// null list throws NullPointerException.
		for (AppRetrRoleBean bean : deAssocRoleBeansList) {
			retrPolicydao.deAssocRoleToPolicy(policyId, bean.getRoleId());
		}
	}

	/**
	 * This method select entity policy id of entity id and policy id.
	 * 
	 * @param _entityId
	 *            - Id of Entity
	 * @param _policyId
	 *            - Id of Policy
	 * @return Integer
	 */
	public Integer selectEntityPolicyId(Integer _entityId, Integer _policyId) {
		List<AssociatePolicyBean> assocEntityList = associatePolicyDao
				.getPolicyDetails(_entityId);
		if (assocEntityList != null) {
			for (AssociatePolicyBean policy : assocEntityList) {
				// Only associations with retention column id 0 match here, which keeps them apart
				// from the column-specific rows matched by the three-argument overload. The first
				// match wins. Null is returned when the DAO gives null or nothing matches, and a
				// null policy id throws NullPointerException once the list has entries.
				if (policy.getRetentionColumnId() == 0
						&& policy.getPolicyId() == _policyId.intValue()) {
					return policy.getEntityPolicyId();
				}
			}
		}
		return null;
	}

	/**
	 * This method select entity policy id of entity id, policy id and column id
	 * 
	 * @param _entityId
	 *            - Id of Entity
	 * @param _policyId
	 *            - Id of Policy
	 * @param columnId
	 *            - Id of Column
	 * @return Integer
	 */
	public Integer selectEntityPolicyId(Integer _entityId, Integer _policyId,
			Integer columnId) {
		List<AssociatePolicyBean> assocEntityList = associatePolicyDao
				.getPolicyDetails(_entityId);
		if (assocEntityList != null) {
			for (AssociatePolicyBean policy : assocEntityList) {
				// A null columnId or policy id throws NullPointerException when the list has
				// entries. The first row matching both ids is returned.
				if (policy.getRetentionColumnId() == columnId.intValue()
						&& policy.getPolicyId() == _policyId.intValue()) {
					return policy.getEntityPolicyId();
				}
			}
		}
		return null;
	}

	/**
	 * This method updates association information of policy
	 * 
	 * @param bean
	 *            - AppRetrPolicyBean
	 * @return void
	 */
	public void updateAssociatePolicy(AppRetrPolicyBean bean) {
		retrPolicydao.updateAssociatePolicy(bean);
	}

	/**
	 * This method inserts Retirement Definition Attribute Details for Destination
	 * 
	 * @param iRBean
	 *            - IdentifyRetrBean
	 * @return void
	 */
	public void insertRetrDefinitionAttrDetailsForDest(IdentifyRetrBean iRBean)
			throws Exception {

		defSourceNTargetDAO.insertRetrDefnAttributesForDest(iRBean);

	}

	/**
	 * This method updates Retirement Definition Attribute Details for Destination
	 * 
	 * @param iRBean
	 *            - IdentifyRetrBean
	 * @return void
	 */
	public void updateRetrDefinitionAttrDetailsForDest(IdentifyRetrBean iRBean)
			throws Exception {

		defSourceNTargetDAO.updateRetrDefnAttributesForDest(iRBean);

	}

	/**
	 * This method select the process details for process ID
	 * 
	 * @param processID
	 *            - Id of Process
	 * @return List
	 */
	public List<ProcessBean> getProcessDetailsForProcessID(final String processID) {
		// The process id is passed as a String here, unlike the int ids used by the other step
		// lookups.
		return programStepsDAO
				.getProcessDetailsForProcessID(processID);
	}

	/**
	 * This method select the process step bean list for the process id
	 * 
	 * @param processId
	 *            - Id of process
	 * @return List
	 */
	public List getProcessStepBeans(int processId) {

		// This runs the same query as selectProcessStepBeans and returns its list unchanged.
		return programStepsDAO
				.getProcessStepBean(processId);
	}

}
