/*
 * Backs the program-steps page of a retirement definition wizard, with one IdentifyRetrBean held
 * in the session under "identifyRetrBean" and wrapped in a ProgramStepsCommand. formBackingObject
 * loads the process steps, hiding staging programs when staging is off, and adds the step-sequence
 * options, the modes and the help page. onSubmit checks the bean's submit-type flags in this
 * order: submit, previous, schedule, save; if none is "true" it goes to the retention page. Every
 * saving branch writes the definition, destination attributes, entity policies and roles through
 * the command and then publishes. Session keys such as IS_REPO_SAVED, fromVirtuallySchedulePage
 * and fromProgramsPageATTR carry state between this page and the pages around it.
 */
package com.vallaza.retirement.web;

import com.vallaza.archive.domain.impl.EntityBean;
import com.vallaza.archive.domain.impl.StepSequenceBean;
import com.vallaza.dao.DataRepositoryDAO;
import com.vallaza.domain.impl.DataRepositoryDefBean;
import com.vallaza.domain.impl.ProcessBean;
import com.vallaza.domain.impl.ProcessStepBean;
import com.vallaza.domain.impl.RepositoryAttributeBean;
import com.vallaza.domain.impl.ScheduleJobBean;
import com.vallaza.factory.AMBeanFactory;
import com.vallaza.retirement.command.ProgramStepsCommand;
import com.vallaza.retirement.constants.AppRetrConstants;
import com.vallaza.retirement.domain.impl.AppRetrPolicyBean;
import com.vallaza.retirement.domain.impl.AppRetrRoleBean;
import com.vallaza.retirement.domain.impl.IdentifyRetrBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;
import org.springframework.web.servlet.view.RedirectView;

/**
 * Controller for the program steps page of a retirement definition.
 */
public class ProgramStepsController extends SimpleFormController implements AppRetrConstants {
	/**
	 * Used by saveRepositoryDetails to log the source repository definition after it is saved.
	 */
	protected final Log logger = LogFactory.getLog(getClass());
	/**
	 * Lookup key passed to selectStepSequenceList to fetch the step-sequence options shown on the
	 * page.
	 */
	String lookupType = "ARC_PROGRAM_SEQ";
	/**
	 * Policy id sentinels, compared against AppRetrPolicyBean.getPolicyId(): -1 means no policy
	 * was chosen for an entity, and 0 means a new policy that must be inserted before it has a
	 * real id.
	 */
	private static int SELECT_POLICY_ID = -1;
	private static int NEW_POLICY_ID = 0;
	private static int SELECT_ROLE_ID = -1;
	private static int NEW_ROLE_ID = 0;

	/**
	 * Builds the form backing command for the program steps page.
	 * 
	 * @param _request
	 *            HttpServletRequest request
	 * @return Object
	 */
	protected Object formBackingObject(HttpServletRequest _request) throws Exception {
		// Retrieving the actual mode and the current mode from session //
		// attribute.
		String actualMode = (String) _request.getSession(false).getAttribute("ACTUAL_MODE");
		// Both modes are copied onto the bean further down so the view can read them.
		String currentMode = (String) _request.getSession(false).getAttribute("CURRENT_MODE");
		// This fresh bean is used only when the session holds no "identifyRetrBean"; otherwise it
		// is replaced just below.
		IdentifyRetrBean archiveDefinitionBean = new IdentifyRetrBean();

		ProgramStepsCommand archiveDefinitionCommand = new ProgramStepsCommand();

		// Reusing the session bean keeps what earlier wizard pages entered. The cached
		// "retrDataRepositoryDefBeanObj" is dropped at the same time.
		if (_request.getSession(false) != null && _request.getSession(false).getAttribute("identifyRetrBean") != null) {
			archiveDefinitionBean = (IdentifyRetrBean) _request.getSession(false).getAttribute("identifyRetrBean");

			_request.getSession(true).removeAttribute("retrDataRepositoryDefBeanObj");
		}

		// Unless the user came from the retention page, the step list is cleared, so the else
		// branch reloads the process defaults instead of the saved steps.
		if (_request.getSession(false).getAttribute("fromRetentionPage") == null) {
			archiveDefinitionBean.setProcessStepBeanList(null);
		}

		// A step list is left only when the user came from the retention page. In that case the
		// steps saved for this definition are loaded, and a null retirement id is passed as 0.
		if (archiveDefinitionBean.getProcessStepBeanList() != null) {
			archiveDefinitionBean = (IdentifyRetrBean) _request.getSession(false).getAttribute("identifyRetrBean");
			List<ProcessStepBean> processStepList = archiveDefinitionCommand.selectProcessStepBeanForDefn(archiveDefinitionBean
					.getProcessId(), (archiveDefinitionBean.getRetirementId() == null) ? 0 : archiveDefinitionBean.getRetirementId()
					.intValue());
			// When staging is off, every step whose program name contains "STAGING"
			// (case-sensitive) is removed, except DELETE_FROM_STAGING (case-insensitive). The i--
			// after a removal makes the loop read the element that shifted into the freed slot.
			// For example, with [X_STAGING, B], X_STAGING is removed at i=0, i drops to -1, the
			// loop adds 1 and B is read at index 0.
			if (archiveDefinitionBean.isStagingFlag() != true) {
				for (int i = 0; i < processStepList.size(); i++) {
					ProcessStepBean processStepBeanObj = processStepList.get(i);
					if (processStepBeanObj.getProgramName().contains("STAGING") && !(processStepBeanObj.getProgramName().equalsIgnoreCase("DELETE_FROM_STAGING"))) {
						processStepList.remove(processStepBeanObj);
						i--;
					}
				}

			}
			archiveDefinitionBean.setProcessStepBeanList(processStepList);
			// Kept in the session so the "previous" branch of onSubmit can put this same list back
			// on the bean.
			_request.getSession(false).setAttribute("fromProgramsPageATTR", processStepList);

			// Both start at -1, and each description match overwrites them with its parsed step
			// sequence. The comparison runs after every element, so the stepSequence left at the
			// end reflects the last values seen. For example, Copy at "5" and Delete at "6" gives
			// 5<6, so STEP5_FIRST. If both are "5", the result is PARALLEL. If neither is found,
			// both stay -1, which also gives PARALLEL. If only Copy at "5" is found, 5>-1 gives
			// STEP6_FIRST. An empty list leaves stepSequence unset, and a non-numeric sequence
			// makes parseInt throw NumberFormatException.
			int presentStep = -1;
			int nextStep = -1;
			for (int i = 0; i < processStepList.size(); i++) {
				ProcessStepBean processStepBeanObj = processStepList.get(i);
				if ("Copy To Destination".equalsIgnoreCase(processStepBeanObj.getProgramDesc())) {
					presentStep = Integer.parseInt(processStepBeanObj.getStepSequence());
				} else if ("Delete From Source".equalsIgnoreCase(processStepBeanObj.getProgramDesc())) {
					nextStep = Integer.parseInt(processStepBeanObj.getStepSequence());
				}

				if (presentStep == nextStep) {
					archiveDefinitionBean.setStepSequence("PARALLEL");
				} else if (presentStep < nextStep) {
					archiveDefinitionBean.setStepSequence("STEP5_FIRST");
				} else if (presentStep > nextStep) {
					archiveDefinitionBean.setStepSequence("STEP6_FIRST");
				}
			}

		} else {

			List<ProcessStepBean> processStepList = archiveDefinitionBean.getProcessStepBeanList();
			int processId = archiveDefinitionBean.getProcessId();

			// Default steps are looked up by process id alone; the retirement id plays no part on
			// this path.
			processStepList = archiveDefinitionCommand.selectProcessStepBeans(processId);

			// The same staging filter as above, applied to the default steps.
			if (archiveDefinitionBean.isStagingFlag() != true) {
				for (int i = 0; i < processStepList.size(); i++) {
					ProcessStepBean processStepBeanObj = processStepList.get(i);
					if (processStepBeanObj.getProgramName().contains("STAGING") && !(processStepBeanObj.getProgramName().equalsIgnoreCase("DELETE_FROM_STAGING"))) {
						processStepList.remove(processStepBeanObj);
						i--;
					}
				}
			}
			archiveDefinitionBean.setProcessStepBeanList(processStepList);
			_request.getSession(false).setAttribute("fromProgramsPageATTR", processStepList);
		}
		// Both branches end here, so the step-sequence options and the two modes are set whichever
		// list was loaded.
		List<StepSequenceBean> stepSequenceList = archiveDefinitionCommand.selectStepSequenceList(lookupType);
		archiveDefinitionBean.setStepSequenceBeanList(stepSequenceList);
		archiveDefinitionBean.setActualMode(actualMode);
		archiveDefinitionBean.setCurrentMode(currentMode);

		archiveDefinitionCommand.setIdRBean(archiveDefinitionBean);

		// After a return from the schedule page, the storage name is restored from the destination
		// attributes. The flag is removed unconditionally afterwards, so this happens for one form
		// load only.
		if (_request.getSession(false).getAttribute("fromVirtuallySchedulePage") != null) {
			setDestRepositoryAttributesFromSchedule(archiveDefinitionCommand);
		}
		_request.getSession(false).removeAttribute("fromVirtuallySchedulePage");

		// setting help page for Programs
		String helpPage = archiveDefinitionCommand.selectHelpRecord("Programs");
		// The help text selected for "Programs" is put in the session for the page to show.
		if (_request.getSession(false) != null) {
			_request.getSession(false).setAttribute("HelpPage", helpPage);
		}

		return archiveDefinitionCommand;
	}

	/**
	 * Looks through the destination repository attributes for the one named STORAGE_TYPE (any
	 * case) and copies its value into storageName. If several match, the last one wins. A null
	 * list leaves storageName unchanged.
	 */
	private void setDestRepositoryAttributesFromSchedule(ProgramStepsCommand archiveDefinitionCommand) {
		IdentifyRetrBean iRBean = archiveDefinitionCommand.getIdRBean();
		List<RepositoryAttributeBean> destRepAttrList = iRBean.getDestRepositoryBeanList();
		if (destRepAttrList != null) {
			for (RepositoryAttributeBean repositoryAttributeBeanObj : destRepAttrList) {
				if (repositoryAttributeBeanObj.getAttributeName() != null && "STORAGE_TYPE".equalsIgnoreCase(repositoryAttributeBeanObj.getAttributeName())) {
					List<RepositoryAttributeBean> destStorageRepositoryList = iRBean.getDestStorageRepositoryList();
					iRBean.setDestStorageRepositoryList(destStorageRepositoryList);
					iRBean.setStorageName(repositoryAttributeBeanObj.getAttributeValue());
				}
			}
		}
		iRBean.setDestRepositoryBeanList(destRepAttrList);
	}

	/**
	 * Called by SimpleFormController after binding. The first submit-type flag equal to "true"
	 * (any case) picks the branch, so a bean with both submit and save set takes the submit
	 * branch.
	 */
	protected ModelAndView onSubmit(HttpServletRequest _request, HttpServletResponse _response, Object _command, BindException _errors) throws Exception {
		System.out.println("in onSubmit method");
		HttpSession session = _request.getSession();
		// This is set before any branch, so every outcome of the submit leaves the flag in the
		// session.
		session.setAttribute("fromProgramsPage", "yes");
		String actualMode = (String) _request.getSession(false).getAttribute("ACTUAL_MODE");
		String currentMode = (String) _request.getSession(false).getAttribute("CURRENT_MODE");
		ProgramStepsCommand sCommand = (ProgramStepsCommand) _command;
		IdentifyRetrBean iRBean = sCommand.getIdRBean();
		Integer retirementId = (Integer) session.getAttribute("RETIREMENT_ID");

		String submitTypeStepPrevious = iRBean.getSubmitTypeStepPrevious();
		String submitTypeStepSchedule = iRBean.getSubmitTypeStepSchedule();
		String submitTypeStepSave = iRBean.getSubmitTypeStepSave();
		boolean draft = true;

		String submitTypeSubmit = iRBean.getSubmitTypeSubmit();
		// Submit branch. The definition counts as existing when the bean has a retirement id or
		// selectDefinitionId finds one by application name. That decides update or insert for the
		// definition and its destination attributes.
		if (submitTypeSubmit != null && "true".equalsIgnoreCase(submitTypeSubmit)) {
			draft = false;
			boolean doesApplicationExist = false;
			Map<EntityBean, AppRetrPolicyBean> entMapNew = iRBean.getEntMap();
			Integer defnId = iRBean.getRetirementId();
			if (defnId == null) {
				defnId = sCommand.selectDefinitionId(iRBean.getApplicationName());
			}

			if (defnId != null) {
				doesApplicationExist = true;
			}

			// Runs in a fixed order: definition, destination attributes, entity policies, roles,
			// then publish. An exception from any step stops the rest, because nothing here
			// catches it.
			saveRetrDefinition(sCommand, doesApplicationExist);
			saveRetrDefinitionAttrDetailsForDest(sCommand, doesApplicationExist);
			saveEntityDetails(iRBean, sCommand, defnId);
			saveRoleDetails(entMapNew, sCommand);

			sCommand.updateRetrDefinitionToPublish(iRBean);

			// The bean is put back under the same key carrying the success message for the success
			// view.
			_request.getSession(true).removeAttribute("identifyRetrBean");
			iRBean.setMessage("Retirement Project Saved Successfully");
			_request.getSession(false).setAttribute("identifyRetrBean", iRBean);
			
			return new ModelAndView(getSuccessView());
		} else if (submitTypeStepPrevious != null && "true".equalsIgnoreCase(submitTypeStepPrevious)) {
			List<ProcessStepBean> processStepList = (List<ProcessStepBean>) session.getAttribute("fromProgramsPageATTR");
			iRBean.setProcessStepBeanList(processStepList);
			session.setAttribute("identifyRetrBean", iRBean);
			return new ModelAndView(new RedirectView("retrReviewNApprove.htm"));
		} else if (submitTypeStepSchedule != null && "true".equalsIgnoreCase(submitTypeStepSchedule)) {
			draft = false;
			Map<EntityBean, AppRetrPolicyBean> entMapNew = iRBean.getEntMap();

			iRBean = sCommand.getIdRBean();

			boolean doesApplicationExist = false;
			Integer defnId = iRBean.getRetirementId();
			if (defnId == null) {
				defnId = sCommand.selectDefinitionId(iRBean.getApplicationName());
			}

			if (defnId != null) {
				doesApplicationExist = true;
			}
			// Field-by-field copies of the repository attribute beans are made before the
			// repository save and put back on the bean after it, so the bean ends up holding the
			// copies made beforehand.
			List<RepositoryAttributeBean> repositoryBeanList = sCommand.getIdRBean().getRepositoryBeanList();
			List<RepositoryAttributeBean> backupRepositoryBeanList = getBackupRepoBeanList(repositoryBeanList);
			// IS_REPO_SAVED makes the repository rows be written only once per session. Later
			// schedule or save submits skip saveRepositoryDetails.
			if (session.getAttribute("IS_REPO_SAVED") == null) {
				saveRepositoryDetails(sCommand);
			}		
			session.setAttribute("IS_REPO_SAVED", "YES");
			sCommand.getIdRBean().setRepositoryBeanList(backupRepositoryBeanList);

			// fromVirtuallySchedulePage makes the next formBackingObject call restore the storage
			// name through setDestRepositoryAttributesFromSchedule.
			session.setAttribute("IS_PUBLISHED", "YES");
			session.setAttribute("fromVirtuallySchedulePage", "YES");
			saveRetrDefinition(sCommand, doesApplicationExist);
			saveRetrDefinitionAttrDetailsForDest(sCommand, doesApplicationExist);
			saveEntityDetails(iRBean, sCommand, defnId);
			saveRoleDetails(entMapNew, sCommand);

			sCommand.updateRetrDefinitionToPublish(iRBean);
			// A definition-type job ("D") for this retirement definition, identified by its id and
			// application name.
			ScheduleJobBean scheduleJobBean = new ScheduleJobBean();
			scheduleJobBean.setDefId(iRBean.getRetirementId());
			scheduleJobBean.setDefName(iRBean.getApplicationName());
			scheduleJobBean.setProduct("INFORMIA_ARCHIVE");
			scheduleJobBean.setType("D");

			// The platform comes from the selected destination repository, which
			// saveRepositoryDetails sets when it inserts a new destination. On the three listed
			// platforms a list of jobs is put under SCHEDULE_JOB_BEAN_LIST; on any other platform
			// the single job goes under SCHEDULE_JOB_BEAN.
			DataRepositoryDAO repDAO = (DataRepositoryDAO) AMBeanFactory.get("dataRepositoryDAO");
			String platformName = repDAO.getPlatformDetailsOfRepository(iRBean.getSelectedDestRepId()).getPlatformName();
			if ("LEGACY_FAS".equalsIgnoreCase(platformName) || "EXTERNAL_STORAGE".equalsIgnoreCase(platformName) || "FAS".equalsIgnoreCase(platformName)) {
				List<ScheduleJobBean> scheduleJobBeanLst = addStandAloneProgramsForFlatFileAndStoragePlatforms(platformName, scheduleJobBean,
						sCommand);
				_request.getSession(false).setAttribute("SCHEDULE_JOB_BEAN_LIST", scheduleJobBeanLst);
			} else {
				_request.getSession(false).setAttribute("SCHEDULE_JOB_BEAN", scheduleJobBean);
			}
			
			// Tells the scheduling view where to return if the user cancels.
			_request.getSession(false).setAttribute("SCHEDULE_CANCEL_URL", "redirect:/retrViewRetrAppDef.htm");
			return new ModelAndView("DefinitionsIndex");
		} else if (submitTypeStepSave != null && "true".equalsIgnoreCase(submitTypeStepSave)) {

			// Save branch. Unlike submit and schedule, it also runs savePolicyDetails between the
			// entity and role saves.
			Map<EntityBean, AppRetrPolicyBean> entMapNew = iRBean.getEntMap();

			iRBean = sCommand.getIdRBean();

			boolean doesApplicationExist = false;
			Integer defnId = iRBean.getRetirementId();
			if (defnId == null) {
				defnId = sCommand.selectDefinitionId(iRBean.getApplicationName());
			}

			if (defnId != null) {
				doesApplicationExist = true;
			}
			if (session.getAttribute("IS_REPO_SAVED") == null) {
				saveRepositoryDetails(sCommand);
			}
			session.setAttribute("IS_REPO_SAVED", "YES");

			saveRetrDefinition(sCommand, doesApplicationExist);

			saveRetrDefinitionAttrDetailsForDest(sCommand, doesApplicationExist);

			saveEntityDetails(iRBean, sCommand, defnId);

			savePolicyDetails(entMapNew, sCommand);

			saveRoleDetails(entMapNew, sCommand);

			sCommand.updateRetrDefinitionToPublish(iRBean);

			session.setAttribute("identifyRetrBean", iRBean);
			_request.getSession(true).removeAttribute("archivedefnBeanObj");

			String message = "";
			// The "&applicationName" token is replaced with the bean's name, so "Payroll" gives:
			// Retirement Project "Payroll" Saved Successfully. A mode other than New or Edit
			// leaves the message unset.
			if (actualMode.equals("New")) {
				message = "Retirement Project \"&applicationName\" Saved Successfully";
				message = message.replace("&applicationName", iRBean.getApplicationName());
				iRBean.setMessage(message);
			}
			if (actualMode.equals("Edit")) {
				message = "Retirement Project \"&applicationName\" Updated Successfully";
				message = message.replace("&applicationName", iRBean.getApplicationName());
				iRBean.setMessage(message);
			}
			// The bean is stored here for the success view to read the message.
			_request.getSession(false).setAttribute("archiveDefinitionBeanObj", iRBean);
			return new ModelAndView(getSuccessView());
		}
		// No flag was "true": the bound bean goes back into the session, and the user is
		// redirected to the retention and access page.
		session.setAttribute("identifyRetrBean", iRBean);
		return new ModelAndView(new RedirectView("RetrRetentionAndAccess.htm"));
	}

	/**
	 * Builds a new RepositoryAttributeBean for each entry, copying the listed fields. index moves
	 * in step with the for-each, so get(index) is the same element as bean. The list must be
	 * non-null, or the for-each throws NullPointerException. An empty list gives an empty copy.
	 */
	private List<RepositoryAttributeBean> getBackupRepoBeanList(List<RepositoryAttributeBean> repositoryBeanList) {
		List<RepositoryAttributeBean> backupRepositoryBeanList = new ArrayList<RepositoryAttributeBean>();
		int index = 0;
		for (RepositoryAttributeBean bean : repositoryBeanList) {
			RepositoryAttributeBean attrBean = new RepositoryAttributeBean();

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

	/**
	 * A failure here stops the save and reaches the user.
	 */
	private void saveRetrDefinitionAttrDetailsForDest(ProgramStepsCommand _command, boolean doesApplicationExist) {
		// Updates the destination attributes when the definition exists and inserts them
		// otherwise. Any exception is wrapped in RuntimeException so callers need not declare it.
		IdentifyRetrBean iRBean = _command.getIdRBean();
		try {
			if (doesApplicationExist) {
				_command.updateRetrDefinitionAttrDetailsForDest(iRBean);
			} else {
				_command.insertRetrDefinitionAttrDetailsForDest(iRBean);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Updates the definition row when it already exists and persists a new one otherwise, using
	 * the command's current bean.
	 */
	private void saveRetrDefinition(ProgramStepsCommand _command, boolean doesApplicationExist) {
		IdentifyRetrBean iRBean = _command.getIdRBean();

		if (doesApplicationExist) {
			_command.updateRetrDefinition(iRBean);
		} else {
			_command.persistRetrDefinition(iRBean);
		}

	}

	/**
	 * Writes the extra approval information only when both the approver and the approval date are
	 * non-null; otherwise it does nothing.
	 */
	private void saveRetrExtraDefinition(ProgramStepsCommand _command, String approvedBy, String approvalDate) {
		IdentifyRetrBean iRBean = _command.getIdRBean();

		if (approvedBy != null && approvalDate != null) {

			_command.persistRetirementExtraAppInfo(iRBean, approvedBy, approvalDate);
		}

	}

	/**
	 * Links each entity in the entity-to-policy map to its chosen policy, then writes all entity
	 * details in one updateEntityDetails call. It also refreshes the bean's policy list.
	 */
	private void saveEntityDetails(IdentifyRetrBean iRBean, ProgramStepsCommand _command, Integer defnId) throws Exception {
		Map<EntityBean, AppRetrPolicyBean> _entMapNew = iRBean.getEntMap();
		Set entries = _entMapNew.entrySet();
		Iterator iterator = entries.iterator();
		int i = 0;
		while (iterator.hasNext()) {

			Map.Entry<EntityBean, AppRetrPolicyBean> entry = (java.util.Map.Entry<EntityBean, AppRetrPolicyBean>) iterator.next();
			System.out.println("Key:" + entry.getKey() + " : " + entry.getValue());

			// The null check must come first, because comparing an Integer with an int unboxes it
			// and would throw on null. Entities with no chosen policy get -1 and are skipped.
			if (entry.getValue().getPolicyId() == null || entry.getValue().getPolicyId() == SELECT_POLICY_ID) {
				entry.getKey().setPolicyId(SELECT_POLICY_ID);
				continue;
			}

			// The new policy is inserted and its returned id is given to the entity. After
			// insertAssociatePolicy, the entity-policy id is read back from the policy bean.
			if (entry.getValue().getPolicyId() == NEW_POLICY_ID) {
				// new policy: insert it and associate it with the entity
				Integer policyId = _command.insertPolicyDetails(entry.getValue());
				entry.getKey().setPolicyId(policyId);
				entry.getValue().setEntityId(entry.getKey().getEntityId());
				_command.insertAssociatePolicy(entry.getValue());
				entry.getKey().setEntityPolicyId(entry.getValue().getEntityPolicyId());
			} else {
				// check if policy is already associated with entity for tables
				// if it is then acquire entity policy id
				if (entry.getValue().getRetentionColumnId() == 0) {
					entry.getValue().setEntityId(entry.getKey().getEntityId());
					Integer entityPolicyId = isPolicyAssociatedToEntity(_command, entry.getKey().getEntityId(), entry.getValue().getPolicyId());
					if (entityPolicyId == null) {
						_command.insertAssociatePolicy(entry.getValue());
						entry.getKey().setEntityPolicyId(entry.getValue().getEntityPolicyId());
					} else {
						entry.getKey().setEntityPolicyId(entityPolicyId);
					}
				} else if (entry.getValue().getEntityPolicyId() == 0) {
					// check if policy is already associated with entity for
					// partition columns
					entry.getValue().setEntityId(entry.getKey().getEntityId());
					Integer entityPolicyId = isPolicyAssociatedToEntity(_command, entry.getKey().getEntityId(), entry.getValue().getPolicyId(),
							entry.getValue().getRetentionColumnId());
					if (entityPolicyId == null) {
						_command.insertAssociatePolicy(entry.getValue());
						entry.getKey().setEntityPolicyId(entry.getValue().getEntityPolicyId());
					} else {
						entry.getKey().setEntityPolicyId(entityPolicyId);
					}
				}

			}
			// Every entry that was not skipped ends with the entity's policy id copied from the
			// policy bean.
			entry.getKey().setPolicyId(entry.getValue().getPolicyId());
			i++;
		}
		// update entity details to db
		_command.updateEntityDetails(iRBean);
		// acquire list of retrPolicyBeans once POLICY is saved.
		IdentifyRetrBean identifyRetrBean = _command.getIdRBean();
		List<AppRetrPolicyBean> retrPolicyList = _command.selectRetrPolicyList();

		identifyRetrBean.setRetrPolicyList(retrPolicyList);
	}

	/**
	 * Writes policy rows and their entity links. An existing id decides insert or update by
	 * whether selectPolicyName finds a name, and links are always looked up with the column id.
	 */
	private void savePolicyDetails(Map<EntityBean, AppRetrPolicyBean> _entMapNew, ProgramStepsCommand _command) {
		Set entries = _entMapNew.entrySet();
		Iterator iterator = entries.iterator();
		int i = 0;

		convertMap(_entMapNew);
		while (iterator.hasNext()) {

			Map.Entry<EntityBean, AppRetrPolicyBean> entry = (java.util.Map.Entry<EntityBean, AppRetrPolicyBean>) iterator.next();
			System.out.println("Key:" + entry.getKey() + " : " + entry.getValue());

			if (entry.getValue().getPolicyId() == null || entry.getValue().getPolicyId() == SELECT_POLICY_ID) {
				continue;
			}

			if (entry.getValue().getPolicyId() == NEW_POLICY_ID) {
				// new policy: insert it
				_command.insertPolicyDetails(entry.getValue());
				entry.getValue().setEntityId(entry.getKey().getEntityId());
				entry.getKey().setEntityPolicyId(entry.getValue().getEntityPolicyId());
			} else {
				// check if policy exists in case of Edit situation
				boolean doesPolicyExist = doesPolicyExist(_command, entry.getValue().getPolicyId());

				if (doesPolicyExist == false) {
					_command.insertPolicyDetails(entry.getValue());

				} else {
					_command.updatePolicyDetails(entry.getValue());
				}

				// associate the policy with the entity, or update the existing
				// association
				entry.getValue().setEntityId(entry.getKey().getEntityId());
				Integer entityPolicyId = isPolicyAssociatedToEntity(_command, entry.getKey().getEntityId(), entry.getValue().getPolicyId(),
						entry.getValue().getRetentionColumnId());
				// No link found, so a link is inserted. A found link id is set on the policy bean
				// so updateAssociatePolicy changes that row.
				if (entityPolicyId == null) {
					_command.insertAssociatePolicy(entry.getValue());
					entry.getKey().setEntityPolicyId(entry.getValue().getEntityPolicyId());
				} else {
					entry.getValue().setEntityPolicyId(entityPolicyId);
					_command.updateAssociatePolicy(entry.getValue());
				}
			}

			i++;
		}
		// acquire list of retrPolicyBeans once POLICY is saved.
		IdentifyRetrBean identifyRetrBean = _command.getIdRBean();
		List<AppRetrPolicyBean> retrPolicyList = _command.selectRetrPolicyList();
		identifyRetrBean.setRetrPolicyList(retrPolicyList);
	}

	/**
	 * Maps entity id to policy bean for entries whose policy id is non-null. If two entities share
	 * an id, the later entry replaces the earlier one in the HashMap.
	 */
	private Map<Integer, AppRetrPolicyBean> convertMap(Map<EntityBean, AppRetrPolicyBean> _entMapNew) {
		Map<Integer, AppRetrPolicyBean> policyMap = new HashMap<Integer, AppRetrPolicyBean>();
		Set entries = _entMapNew.entrySet();
		Iterator iterator = entries.iterator();
		int i = 0;

		while (iterator.hasNext()) {

			Map.Entry<EntityBean, AppRetrPolicyBean> entry = (java.util.Map.Entry<EntityBean, AppRetrPolicyBean>) iterator.next();
			System.out.println("Key:" + entry.getKey() + " : " + entry.getValue());

			if (entry.getValue().getPolicyId() == null) {
				continue;
			}

			policyMap.put(entry.getKey().getEntityId(), entry.getValue());
			i++;
		}

		return policyMap;
	}

	/**
	 * Table-level lookup: the id of the link between this entity and policy, or whatever the
	 * command returns when none exists.
	 */
	private Integer isPolicyAssociatedToEntity(ProgramStepsCommand _command, int entityId, Integer policyId) {
		return _command.selectEntityPolicyId(entityId, policyId);
	}

	/**
	 * Column-level lookup: the same as above, narrowed by retention column id.
	 */
	private Integer isPolicyAssociatedToEntity(ProgramStepsCommand _command, int _entityId, Integer _policyId, Integer columnId) {
		return _command.selectEntityPolicyId(_entityId, _policyId, columnId);
	}

	/**
	 * A policy counts as existing only when a name is found for its id.
	 */
	private boolean doesPolicyExist(ProgramStepsCommand _command, Integer policyId) {
		String policyName = null;

		policyName = _command.selectPolicyName(policyId);

		if (policyName != null) {
			return true;
		}

		return false;
	}

	/**
	 * Handles roles once per distinct real policy id. The first entry seen for a policy wins, and
	 * entries with null, -1 or 0 are skipped. Roles with a null or empty name are ignored, and
	 * then the roles on the policy's removal list are detached.
	 */
	private void saveRoleDetails(Map<EntityBean, AppRetrPolicyBean> _entMapNew, ProgramStepsCommand _command) throws Exception {
		IdentifyRetrBean iRBean = _command.getIdRBean();
		Set entries = _entMapNew.entrySet();
		Iterator iterator = entries.iterator();

		Map<Integer, String> policyMap = new HashMap<Integer, String>();
		while (iterator.hasNext()) {

			Map.Entry<EntityBean, AppRetrPolicyBean> entry = (java.util.Map.Entry<EntityBean, AppRetrPolicyBean>) iterator.next();
			System.out.println("Key:" + entry.getKey() + " : " + entry.getValue());

			if (entry.getValue().getPolicyId() == null || entry.getValue().getPolicyId() == SELECT_POLICY_ID || entry.getValue().getPolicyId() == NEW_POLICY_ID) {
				continue;
			}
			Integer policyId = entry.getValue().getPolicyId();

			if (policyMap.containsKey(policyId)) {
				continue;
			}

			policyMap.put(policyId, entry.getValue().getPolicyName());
			List<AppRetrRoleBean> roleBeansList = entry.getValue().getRetrRoleList();
			if (roleBeansList == null) {
				roleBeansList = new ArrayList<AppRetrRoleBean>();
			}
			for (AppRetrRoleBean bean : roleBeansList) {
				if (bean.getRoleName() == null || "".equals(bean.getRoleName())) {
					continue;
				}
				// A new role gets an id from the sequence and is set to "NO". That makes the next
				// check true, so updateRoleDetails runs for new roles in this same pass too.
				if (bean.getIsNewRole().equals("YES")) {
					Integer roleIdFromSeq = _command.selectRoleIdFromSeq(iRBean);
					bean.setRoleId(roleIdFromSeq);
					bean.setIsNewRole("NO");
				}

				if (bean.getIsNewRole().equals("NO")) {
					_command.updateRoleDetails(bean);
					bean.setIsNewRole("NO");
				}

				// After the role is linked to the policy it is marked "YES", so a later save of
				// the same bean does not link it again.
				if (bean.getIsAssociatedRole().equals("NO")) {
					_command.insertRoleDetailsForPolicy(bean.getRoleId(), entry.getValue());
					bean.setIsAssociatedRole("YES");
				}
			}
			List<AppRetrRoleBean> deAssocRoleBeansList = entry.getValue().getDeAssocRetrRoleList();
			if (deAssocRoleBeansList == null) {
				deAssocRoleBeansList = new ArrayList<AppRetrRoleBean>();
			}
			// disassociate roles from policy
			_command.deAssocRolesToPolicy(policyId, deAssocRoleBeansList);

		}

	}

	/**
	 * Saves the source and then the destination repository definition. An edit type that is
	 * non-null and not "false" updates the attributes and values. Otherwise the definition is
	 * inserted, its new repository id is read back as the selected id, and then the values are
	 * inserted. The destination storage list is copied onto the destination definition first so it
	 * is saved with it.
	 */
	private void saveRepositoryDetails(ProgramStepsCommand retCommand) {

		IdentifyRetrBean iRBean = retCommand.getIdRBean();
		DataRepositoryDefBean dataRepositoryDefBeanObj = iRBean.getDataRepositoryDefBeanForSrc();
		DataRepositoryDefBean dataRepositoryDefBeanObjForDest = iRBean.getDataRepositoryDefBeanForDest();
		dataRepositoryDefBeanObjForDest.setStorageRepositoryList(iRBean.getDestStorageRepositoryList());

		String srcRepEditType = iRBean.getSrcRepEditType();
		String destRepEditType = iRBean.getDestRepEditType();
		if (srcRepEditType != null && !"false".equalsIgnoreCase(srcRepEditType)) {
			retCommand.updateDataRepositoryDefAttr(dataRepositoryDefBeanObj);
			retCommand.updateDataRepositoryDefAttrValues(dataRepositoryDefBeanObj);
		} else {
			retCommand.insertDataRepositoryDefAttr(dataRepositoryDefBeanObj);

			Integer newRepId = dataRepositoryDefBeanObj.getRepositoryId();
			iRBean.setSelectedSrcRepId(newRepId);
			retCommand.insertDataRepositoryDefAttrValues(dataRepositoryDefBeanObj);
		}
		logger.info("retrDataRepositoryDefBeanObj-->" + dataRepositoryDefBeanObj);
		if (destRepEditType != null && !"false".equalsIgnoreCase(destRepEditType)) {
			retCommand.updateDataRepositoryDefAttr(dataRepositoryDefBeanObjForDest);
			retCommand.updateDataRepositoryDefAttrValues(dataRepositoryDefBeanObjForDest);
		} else {
			retCommand.insertDataRepositoryDefAttr(dataRepositoryDefBeanObjForDest);

			Integer newRepId = dataRepositoryDefBeanObjForDest.getRepositoryId();
			iRBean.setSelectedDestRepId(newRepId);
			retCommand.insertDataRepositoryDefAttrValues(dataRepositoryDefBeanObjForDest);
		}
	}

	/**
	 * 
	 * Method to insert the 2 stand alone programs, namely internal crawler and
	 * Move data to Archive Storage, into the scheduleJobbeanlst. The 2
	 * programs(Internal crawler and Move data to Archive Storage) will be
	 * inserted into the scheduleJobbeanlst in the order mentioned above
	 * 
	 * @param platformName
	 * @param scheduleJobBean
	 * @param archiveDefinitionCommand
	 * @return
	 */
	public List<ScheduleJobBean> addStandAloneProgramsForFlatFileAndStoragePlatforms(String platformName, ScheduleJobBean scheduleJobBean,
			ProgramStepsCommand archiveDefinitionCommand) {
		// The definition job heads the list with order 1. The first row of process "21" becomes a
		// type "P" job with order 2 and a dated id of the form "processId,currentTimeMillis".
		List<ScheduleJobBean> scheduleJobBeanLst = new ArrayList<ScheduleJobBean>();
		List<ProcessBean> processBeanLst = null;

		if ("LEGACY_FAS".equalsIgnoreCase(platformName) || "EXTERNAL_STORAGE".equalsIgnoreCase(platformName) || "FAS".equalsIgnoreCase(platformName)) {

			// Scheduling of Crawler Utility

			scheduleJobBean.setSelectedOrder(1);
			scheduleJobBeanLst.add(scheduleJobBean);
			processBeanLst = archiveDefinitionCommand.getProcessDetailsForProcessID("21");
			ProcessBean processBean = processBeanLst.get(0);
			ScheduleJobBean scheduleJobBeanforCrawler = new ScheduleJobBean();
			scheduleJobBeanforCrawler.setDefId(processBean.getProcessId());
			scheduleJobBeanforCrawler.setDefName(processBean.getProcessName());
			scheduleJobBeanforCrawler.setDefDescription(processBean.getProcessDesc());
			scheduleJobBeanforCrawler.setProduct("INFORMIA_ARCHIVE");
			scheduleJobBeanforCrawler.setType("P");
			scheduleJobBeanforCrawler.setDatedDefnId("" + processBean.getProcessId() + "," + System.currentTimeMillis());
			scheduleJobBeanforCrawler.setProcessStepBean(archiveDefinitionCommand.getProcessStepBeans(processBean.getProcessId()));
			scheduleJobBeanforCrawler.setSelectedOrder(2);

			scheduleJobBeanLst.add(scheduleJobBeanforCrawler);

		}
		// Only for EXTERNAL_STORAGE, the first row of process "24" whose enabled flag is "N" (any
		// case) becomes a job with order 3. If no row has "N", the list keeps two jobs.
		if ("EXTERNAL_STORAGE".equalsIgnoreCase(platformName)) {
			// Scheduling Move Data to Archive Storage Program
			processBeanLst = archiveDefinitionCommand.getProcessDetailsForProcessID("24");
			for (ProcessBean processBean : processBeanLst) {
				if ("N".equalsIgnoreCase(processBean.getEnabledFlag())) {
					ScheduleJobBean scheduleJobBeanforArchvieStorage = new ScheduleJobBean();
					scheduleJobBeanforArchvieStorage.setDefId(processBean.getProcessId());
					scheduleJobBeanforArchvieStorage.setDefName(processBean.getProcessName());
					scheduleJobBeanforArchvieStorage.setDefDescription(processBean.getProcessDesc());
					scheduleJobBeanforArchvieStorage.setProduct("INFORMIA_ARCHIVE");
					scheduleJobBeanforArchvieStorage.setType("P");
					scheduleJobBeanforArchvieStorage.setDatedDefnId("" + processBean.getProcessId() + "," + System.currentTimeMillis());
					scheduleJobBeanforArchvieStorage.setProcessStepBean(archiveDefinitionCommand.getProcessStepBeans(processBean.getProcessId()));
					scheduleJobBeanforArchvieStorage.setSelectedOrder(3);
					scheduleJobBeanLst.add(scheduleJobBeanforArchvieStorage);
					break;
				} else
					continue;
			}
		}

		// For a platform outside the three names checked, the list is returned empty.
		return scheduleJobBeanLst;
	}
}
