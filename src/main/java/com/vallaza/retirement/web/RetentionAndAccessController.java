/*
 * Drives the retention and access page of a retirement definition as a Spring
 * SimpleFormController. formBackingObject builds a RetentionAndAccessCommand around the session's
 * identifyRetrBean, and that bean's map from each entity to its policy bean is the state every
 * other method reads and edits. onSubmit picks one action from the submit flags on that bean and
 * applies the request's indexed fields to the map. For every action except a full save it stores
 * the bean back in the session and redirects to this page, where the next formBackingObject picks
 * it up. Save validates names, then writes repositories, the definition, destination attributes
 * and entity-policy links through the command.
 */
package com.vallaza.retirement.web;

import com.vallaza.retirement.domain.impl.AssociatePolicyBean;
import com.vallaza.archive.domain.impl.EntityBean;
import com.vallaza.dao.impl.PlatformDAOImpl;
import com.vallaza.domain.impl.DataRepositoryDefBean;
import com.vallaza.domain.impl.PlatformBean;
import com.vallaza.domain.impl.RepositoryAttributeBean;
import com.vallaza.factory.AMBeanFactory;
import com.vallaza.retirement.command.RetentionAndAccessCommand;
import com.vallaza.retirement.constants.AppRetrConstants;
import com.vallaza.retirement.dao.AppRetrWebRolesDAO;
import com.vallaza.retirement.domain.impl.AppRetrPolicyBean;
import com.vallaza.retirement.domain.impl.AppRetrRoleBean;
import com.vallaza.retirement.domain.impl.IdentifyRetrBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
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
* Retirement controller for the retention and access step: policies and roles per entity,
* repository details and saving of the retirement definition.
*
*/
public class RetentionAndAccessController extends SimpleFormController
		implements AppRetrConstants {
	/**
	 * Commons Logging logger named after the runtime class; only saveRepositoryDetails writes to
	 * it, and the rest of the class prints to standard output.
	 */
	protected final Log logger = LogFactory.getLog(getClass());
	/**
	 * Policy id meaning no policy was chosen for an entity. The checks below compare it with
	 * unboxed Integer ids, so every such comparison here tests the id for null first.
	 */
	private static int SELECT_POLICY_ID = -1;
	/**
	 * Policy id meaning the user asked for a new policy; saveEntityDetails inserts entries
	 * carrying it, and both name validators skip them.
	 */
	private static int NEW_POLICY_ID = 0;
	/**
	 * Role id meaning no role was chosen. addNewRole also gives it to beans of roles that are not
	 * yet stored, and resets each entry's role id to it.
	 */
	private static int SELECT_ROLE_ID = -1;
	/**
	 * Role id treated like SELECT_ROLE_ID by populateRoleBean and addNewRole: neither loads a
	 * stored role for it. A role typed in directly on the page arrives as -2, not as this value.
	 */
	private static int NEW_ROLE_ID = 0;
	
	/**
	* Builds the form object for the retention and access page from the session data.
	* @param request to add any additional request data 
	* @return Object the command object with all backing data added
	*/
	protected Object formBackingObject(HttpServletRequest request)
			throws Exception {
		System.out
				.println("inside formBacking of RetentionAndAccessController");

		// Fresh bean used only when the session holds none; its policy and role lists are then
		// filled from the command's selects below.
		IdentifyRetrBean identifyRetrBean = new IdentifyRetrBean();
		RetentionAndAccessCommand command = new RetentionAndAccessCommand();
		// Both lists are queried on every call, but the session bean only takes them when its own
		// fields are still null.
		List<AppRetrPolicyBean> retrPolicyList = command.selectRetrPolicyList();
		List<AppRetrRoleBean> allRolesList = command.selectAllRolesList();
		// Definition id from the session, defaulting to 0 when there is no session or no
		// RETIREMENT_ID; it keys the per-entity policy lookups below.
		Integer defnId = new Integer(0);
		if (request.getSession(false) != null)
			defnId = (Integer) request.getSession(false).getAttribute(
					"RETIREMENT_ID");
		if (defnId == null)
			defnId = new Integer(0);
		// getSession() creates the session if there was none, so every later getSession(false) in
		// this method returns a session, never null.
		if (request.getSession().getAttribute("UserRoleBean") != null)
			command.setUserRoleBean((ArrayList) request.getSession()
					.getAttribute("UserRoleBean"));
		if (request.getSession(false) != null
				&& request.getSession(false).getAttribute("identifyRetrBean") != null)
			identifyRetrBean = (IdentifyRetrBean) request.getSession(false)
					.getAttribute("identifyRetrBean");
		if (identifyRetrBean.getRetrPolicyList() == null) {
			identifyRetrBean.setRetrPolicyList(retrPolicyList);
		}
		if (identifyRetrBean.getAllRolesList() == null) {
			identifyRetrBean.setAllRolesList(allRolesList);
		}
		// A non-null FROM_ENTITY_CONTROLLER attribute triggers the rebuild of the entity map. The
		// attribute is removed further down, so a redirect back here after onSubmit keeps the map
		// as edited.
		String fromEntContr = (String) request.getSession(false).getAttribute(
				"FROM_ENTITY_CONTROLLER");

		if (fromEntContr != null) {
			List<String> retentionScheduleTypes = new ArrayList<String>();
			// The schedule types offered are the codes M and Y, in that order.
			loadRetentionScheduleTypes(retentionScheduleTypes);
			identifyRetrBean.setRetentionScheduleTypes(retentionScheduleTypes);
			identifyRetrBean.getAppRetrPolicyBean();
			List<EntityBean> entityList = identifyRetrBean.getEntitiesList();
			Map<EntityBean, AppRetrPolicyBean> entMap = identifyRetrBean
					.getEntMap();
			// Reusing the existing map keeps the unsaved policy edits of entities already shown;
			// entities no longer in the entity list are not removed from it.
			if (entMap == null) {
				entMap = new HashMap<EntityBean, AppRetrPolicyBean>();
			}
			// Copying into a HashSet drops repeated EntityBean entries by their equals and
			// hashCode, so each entity is looked up once.
			Set<EntityBean> entSet = new HashSet<EntityBean>();
			entSet.addAll(entityList);
			EntityBean entBean;
			Iterator<EntityBean> entItr = entSet.iterator();
			while (entItr.hasNext()) {
				entBean = entItr.next();
				AppRetrPolicyBean retrBean = new AppRetrPolicyBean();
				int defnEntityPolicyId = -1;
				if (entMap.containsKey(entBean)) {
					retrBean = entMap.get(entBean);
				} else {

					// An entity new to the map gets its policy from the database: first its
					// entity-policy id for this definition, then the policy bean for that id, or
					// an empty bean when none is found.
					defnEntityPolicyId = command.selectEntityDefnPolicyId(
							entBean.getEntityId(), defnId);
					retrBean = command.selectPolicyInfoForDefn(defnId,
							entBean.getEntityId(), defnEntityPolicyId);
					if (retrBean == null)
						retrBean = new AppRetrPolicyBean();
					// The labels are the name prefixes of this entity's form fields.
					// fetchPolicyInfoFromUser appends an underscore and the entity's position, so
					// the name field of the third entity is read from policyName_2.
					retrBean.setPolicyNameLabel("policyName");
					retrBean.setPolicyDescriptionLabel("policyDescription");
					retrBean.setRetentionScheduleLabel("retentionSchedule");
					retrBean.setRetentionScheduleTypeLabel("retentionScheduleType");
					retrBean.setRetainIndefiniteLabel("RetainIndefinitely");
				}
				// Re-putting an existing bean under its own key leaves the map unchanged; for a
				// new entity this adds it.
				entMap.put(entBean, retrBean);
			}
			identifyRetrBean.setEntMap(entMap);
		}
		// Duplicate marks are cleared and then recomputed from the current policy ids on every
		// display, so marks from an earlier policy choice do not linger. When
		// FROM_ENTITY_CONTROLLER is absent, the session bean must already hold a map, because both
		// calls iterate it.
		clearDuplicateOfEntityNames(identifyRetrBean.getEntMap());
		removeDuplicatePolicies(identifyRetrBean.getEntMap());
		request.getSession(false).removeAttribute("FROM_ENTITY_CONTROLLER");
		command.setIdRBean(identifyRetrBean);

		// Coming back from the review page, the storage name is taken again from the destination
		// repository attributes; the flag is then removed so this happens once.
		if (request.getSession(false).getAttribute("fromReviewPage") != null) {
			setDestRepositoryAttributesFromReview(command);
		}
		request.getSession(false).removeAttribute("fromReviewPage");
		command.getSystemDate();

		// The destination platform's name is fetched through the DAO from the bean factory and put
		// in the session for the page. A platform must exist for the selected destination id,
		// since its name is read straight away.
		PlatformDAOImpl platformDAO = (PlatformDAOImpl) AMBeanFactory
				.get("platformDAO");
		int selectedDestPlatformId = identifyRetrBean
				.getSelectedDestPlatformId();
		PlatformBean platformBean = platformDAO
				.getPlatformDetails(selectedDestPlatformId);
		String platformName = platformBean.getPlatformName();
		request.getSession(false).setAttribute("FAS", "FAS");
		request.getSession(false).setAttribute("platformName", platformName);

		// Role counts are set last so they reflect the map after the rebuild and the duplicate
		// marking.
		setRetrRolesCount(command);
		return command;
	}

	/**
	 * Resets both duplicate fields on every policy bean in the map, in place; every value in the
	 * map must be non-null.
	 */
	private void clearDuplicateOfEntityNames(
			Map<EntityBean, AppRetrPolicyBean> entMap) {

		Set entries = entMap.entrySet();
		Iterator iterator = entries.iterator();
		int i = 0;
		while (iterator.hasNext()) {

			Map.Entry<EntityBean, AppRetrPolicyBean> entry = (Map.Entry<EntityBean, AppRetrPolicyBean>) iterator
					.next();
			System.out.println("Key:" + entry.getKey() + " : "
					+ entry.getValue());
			entry.getValue().setDuplicateOfEntityName(null);
			entry.getValue().setDuplicateOfEntityId(null);
			i++;
		}
	}

	/**
	 * Marks each entity whose policy id was already seen earlier in the map's iteration as a
	 * duplicate of the first entity with that id, storing that entity's name and id on the later
	 * bean. Example: A with 7, B with 7 and C with 9, met in that order, leave B marked as a
	 * duplicate of A, and A and C unmarked. Entries with a null id are skipped, and -1 and 0 are
	 * compared like any other id.
	 */
	private void removeDuplicatePolicies(
			Map<EntityBean, AppRetrPolicyBean> entMap) {
		Set entries = entMap.entrySet();
		Iterator iterator = entries.iterator();
		int i = 0;
		List<Integer> policyList = new ArrayList<Integer>();
		// Maps the first entity met for each policy id to that id. There is one key per id, so
		// getKeyFromValue finds exactly that entity.
		Map<EntityBean, Integer> uniqueEntMap = new HashMap<EntityBean, Integer>();
		while (iterator.hasNext()) {

			Map.Entry<EntityBean, AppRetrPolicyBean> entry = (Map.Entry<EntityBean, AppRetrPolicyBean>) iterator
					.next();
			System.out.println("Key:" + entry.getKey() + " : "
					+ entry.getValue());
			if (entry.getValue().getPolicyId() == null) {
				continue;
			}
			if (uniqueEntMap.containsValue(entry.getValue().getPolicyId())) {
				EntityBean keyFromVal = (EntityBean) getKeyFromValue(
						uniqueEntMap, entry.getValue().getPolicyId());
				entry.getValue().setDuplicateOfEntityName(
						keyFromVal.getEntityName());
				entry.getValue().setDuplicateOfEntityId(keyFromVal.getEntityId());

			} else {
				uniqueEntMap.put(entry.getKey(), entry.getValue().getPolicyId());
			}
			i++;
		}
	}
	
		/**
		 * Returns the first key, in the map's key iteration, whose value equals the given one, or
		 * null when none does. Each value must be non-null because equals is called on it, and the
		 * scan is linear in the map size.
		 */
		public  Object getKeyFromValue(Map hm, Object value){
		for(Object o:hm.keySet()){
		  if(hm.get(o).equals(value)) {
		    return o;
		  }
		}
		return null;
		}

	/**
	 * Each destination attribute named STORAGE_TYPE, ignoring case, sets the bean's storage name
	 * to its value, so the last such attribute wins. A null attribute list leaves the storage name
	 * unchanged.
	 */
	private void setDestRepositoryAttributesFromReview(
			RetentionAndAccessCommand command) {

		IdentifyRetrBean iRBean = command.getIdRBean();
		List<RepositoryAttributeBean> destRepAttrList = iRBean
				.getDestRepositoryBeanList();
		if (destRepAttrList != null) {
			for (RepositoryAttributeBean repositoryAttributeBeanObj : destRepAttrList) {
				if (repositoryAttributeBeanObj.getAttributeName() != null
						&& "STORAGE_TYPE".equalsIgnoreCase(repositoryAttributeBeanObj
								.getAttributeName())) {
					List<RepositoryAttributeBean> destStorageRepositoryList = iRBean
							.getDestStorageRepositoryList();
					iRBean.setDestStorageRepositoryList(destStorageRepositoryList);
					iRBean.setStorageName(repositoryAttributeBeanObj
							.getAttributeValue());
				}
			}
		}
		iRBean.setDestRepositoryBeanList(destRepAttrList);
	}

	/**
	 * Stores each policy bean's role count for the page: the size of its role list, or ZERO when
	 * the list is null or empty.
	 */
	private void setRetrRolesCount(RetentionAndAccessCommand _command) {
		IdentifyRetrBean iRBean = _command.getIdRBean();
		iRBean.getEntityIdForPolicy();
		Map<EntityBean, AppRetrPolicyBean> entMapForRole = iRBean.getEntMap();
		Set entries = entMapForRole.entrySet();
		Iterator iterator = entries.iterator();
		while (iterator.hasNext()) {
			Map.Entry<EntityBean, AppRetrPolicyBean> entry = (Map.Entry<EntityBean, AppRetrPolicyBean>) iterator
					.next();
			List<AppRetrRoleBean> rolesList = entry.getValue().getRetrRoleList();
			if (rolesList != null && rolesList.size() > ZERO) {
				entry.getValue().setRetrRoleListSize(rolesList.size());

			} else {
				entry.getValue().setRetrRoleListSize(ZERO);

			}

		}

	}

	/**
	 * Fills the given list in place with M at index 0 and Y at index 1; on a non-empty list these
	 * codes are inserted ahead of what is already there.
	 */
	private void loadRetentionScheduleTypes(List<String> retentionScheduleTypes) {
		retentionScheduleTypes.add(0, "M");
		retentionScheduleTypes.add(1, "Y");
		
	}

	/**
	* On submit after the user has entered data in the form to perform operations like
		* 1.Persist Retirement Policy, 
		* 2 Persist Retirement Role , 
		* 3 Association of Retirement Policy to Multiple Roles, 
		* 4 Association of Retirement POlicy to Multiple Entities 
		* 5) Persist Source and Destination Repository Details 
	* on Submission go to success depending on this value.
	* 
	* @param _request to add any additional request data 
	* @param _response to add any additional response data 
	* @return ModelAndView the redirect or success view
	* @exception Exception if user data not able to be persisted
	*/
	@SuppressWarnings("unchecked")
	protected ModelAndView onSubmit(HttpServletRequest _request,
			HttpServletResponse _response, Object _command, BindException _errors)
			throws Exception {
		System.out.println("in onSubmit method");
		HttpSession session = _request.getSession();
		// ACTUAL_MODE must be present, since the save path calls equals on it. New and Edit choose
		// the success message, and any other value sets none.
		String actualMode = (String) _request.getSession(false).getAttribute(
				"ACTUAL_MODE");
		String currentMode = (String) _request.getSession(false).getAttribute(
				"CURRENT_MODE");

		// fromRetentionPage is set on every submit, before any branch is chosen.
		session.setAttribute("fromRetentionPage", "yes");
		RetentionAndAccessCommand rCommand = (RetentionAndAccessCommand) _command;
		IdentifyRetrBean iRBean = rCommand.getIdRBean();
		// Messages from the previous submit are cleared first, so any message present later was
		// raised by this request; validatePolicyNames relies on this.
		iRBean.setMessageForPolicyName(null);
		iRBean.setMessageForRoleName(null);
		// The if chain below tests these flags in a fixed order and runs only the first that
		// applies: role picked in the pop-up, policy delete, new role, policy change, role change,
		// previous, next, save.
		String submitTypePolicy = iRBean.getSubmitTypePolicy();
		String submitTypeRole = iRBean.getSubmitTypeRole();
		String submitTypePrevious = iRBean.getSubmitTypeRAPrevious();
		String submitTypeNext = iRBean.getSubmitTypeRANext();
		String submitTypeSave = iRBean.getSubmitTypeRASave();
		iRBean.getEntityIdForPolicy();
		String submitTypeNewRole = iRBean.getNewRole();
		Integer submitTypePolicyId = iRBean.getNewPolicyId();
		Integer hiddenNewRoleId = iRBean.getNewRoleId();
		String deletePolicyName = iRBean.getDeletePolicy();
		String deleteRoleName = iRBean.getDeleteRoleName();
		// Both ids default to 0 when the session or the request does not supply them.
		Integer PolicyIdForRole = new Integer(0);
		Integer roleId = new Integer(0);
		String fromPopRolePage = "";
		boolean draft = true;
		if (_request.getParameter("fromPopRolePage") != null)// on click of new
																// in pop role
																// page
			fromPopRolePage = _request.getParameter("fromPopRolePage");
		// A role chosen in the pop-up is added to the role list of every entity whose policy id
		// equals the POLICY_ID_FOR_ROLE session value. That value is removed here, so it applies
		// to one submit only.
		if (fromPopRolePage != null && "Yes".equals(fromPopRolePage)) {

			if (_request.getSession(false) != null
					&& _request.getSession(false).getAttribute(
							"POLICY_ID_FOR_ROLE") != null) {
				PolicyIdForRole = (Integer) _request.getSession(false)
						.getAttribute("POLICY_ID_FOR_ROLE");
				_request.getSession(false).removeAttribute("POLICY_ID_FOR_ROLE");
			}

			if (_request.getParameter("roleId") != null) {
				roleId = Integer.parseInt(_request.getParameter("roleId"));
			}

			IdentifyRetrBean iRBeanNewRole = addRoleToList(rCommand, roleId,
					PolicyIdForRole);
			session.setAttribute("identifyRetrBean", iRBeanNewRole);
			// Each non-save action ends in a redirect to this page with the bean in the session,
			// so refreshing the browser does not repeat the post, and formBackingObject shows the
			// edited state.
			return new ModelAndView(new RedirectView(
					"RetrRetentionAndAccess.htm"));
		} else if (deletePolicyName != null
				&& !"".equalsIgnoreCase(deletePolicyName)) {

			// The typed policy fields are captured before the role is removed, so the redirect
			// does not lose them; deleteRole then matches on the policy names just read.
			Map<EntityBean, AppRetrPolicyBean> entMapNew = iRBean.getEntMap();
			fetchPolicyInfoFromUser(entMapNew, _request, rCommand);
			IdentifyRetrBean iRBeanNewRole = deleteRole(_request, rCommand);
			session.setAttribute("identifyRetrBean", iRBeanNewRole);
			return new ModelAndView(new RedirectView(
					"RetrRetentionAndAccess.htm"));
		} else if (submitTypeNewRole != null
				&& !"".equalsIgnoreCase(submitTypeNewRole)) {

			Map<EntityBean, AppRetrPolicyBean> entMapNew = iRBean.getEntMap();
			fetchPolicyInfoFromUser(entMapNew, _request, rCommand);
			IdentifyRetrBean iRBeanNewRole = addNewRole(_request, rCommand,
					hiddenNewRoleId, submitTypePolicyId);
			session.setAttribute("identifyRetrBean", iRBeanNewRole);
			return new ModelAndView(new RedirectView(
					"RetrRetentionAndAccess.htm"));
		} else if (submitTypePolicy != null
				&& "true".equalsIgnoreCase(submitTypePolicy)) {
			// A changed policy selection puts the chosen policy into that entity's entry and reads
			// the other entities' fields. Roles are then read with that entity skipped, because
			// its entry was just replaced.
			Map<EntityBean, AppRetrPolicyBean> entMapNew = iRBean.getEntMap();
			IdentifyRetrBean iRBeanNew = populatePolicyBean(rCommand, _request);
			rCommand.setIdRBean(iRBeanNew);
			iRBeanNew = populateRoleBean(rCommand, _request, submitTypePolicy);
			session.setAttribute("identifyRetrBean", iRBeanNew);
			return new ModelAndView(new RedirectView(
					"RetrRetentionAndAccess.htm"));
		} else if (submitTypeRole != null && "true".equalsIgnoreCase(submitTypeRole)) {
			Map<EntityBean, AppRetrPolicyBean> entMapNew = iRBean.getEntMap();
			fetchPolicyInfoFromUser(entMapNew, _request, rCommand);
			IdentifyRetrBean iRBeanNew = populateRoleBean(rCommand, _request, null);
			session.setAttribute("identifyRetrBean", iRBeanNew);
			return new ModelAndView(new RedirectView(
					"RetrRetentionAndAccess.htm"));
		} else if (submitTypePrevious != null
				&& "true".equalsIgnoreCase(submitTypePrevious)) {
			// Previous keeps the typed values in the session bean and returns to the entity step,
			// without validating or saving anything.
			Map<EntityBean, AppRetrPolicyBean> entMapNew = iRBean.getEntMap();
			fetchPolicyInfoFromUser(entMapNew, _request, rCommand);
			session.setAttribute("identifyRetrBean", iRBean);
			return new ModelAndView(new RedirectView("retrEntityMain.htm"));
		} else if (submitTypeNext != null && "true".equalsIgnoreCase(submitTypeNext)) {
			// Next runs the same checks as Save, in the same order, and goes to the review page
			// when all pass, without persisting the definition. populateRoleBean writes role
			// changes before the name checks, so a later policy or role name failure does not undo
			// those writes.
			Map<EntityBean, AppRetrPolicyBean> entMapNew = iRBean.getEntMap();
			fetchPolicyInfoFromUser(entMapNew, _request, rCommand);

			// A typed new role name that already exists stops here with its message, and the role
			// fields are then not applied.
			boolean isRoleExt = isRoleExist(rCommand, _request);
			if (isRoleExt) {
				session.setAttribute("identifyRetrBean", iRBean);
				return new ModelAndView(new RedirectView(
						"RetrRetentionAndAccess.htm"));
			} else {
				IdentifyRetrBean iRBeanNew = populateRoleBean(rCommand,
						_request, null);
			}

			// fetchPolicyInfoFromUser must run before this check, since it reports an unreadable
			// retention schedule through the policy message that validatePolicyNames tests.
			boolean isValid = validatePolicyNames(entMapNew, rCommand);
			if (!isValid) {
				session.setAttribute("identifyRetrBean", iRBean);
				return new ModelAndView(new RedirectView(
						"RetrRetentionAndAccess.htm"));
			}
			boolean isValidRoleNames = validateRoleNames(entMapNew,
					rCommand);
			if (!isValidRoleNames) {
				session.setAttribute("identifyRetrBean", iRBean);
				return new ModelAndView(new RedirectView(
						"RetrRetentionAndAccess.htm"));
			}
			session.setAttribute("identifyRetrBean", iRBean);
			return new ModelAndView(new RedirectView("retrReviewNApprove.htm"));

		}

		else if (submitTypeSave != null && "true".equalsIgnoreCase(submitTypeSave)) {
			// Save repeats Next's capture and checks, then persists everything.
			Map<EntityBean, AppRetrPolicyBean> entMapNew = iRBean.getEntMap();
			fetchPolicyInfoFromUser(entMapNew, _request, rCommand);

			boolean isRoleExt = isRoleExist(rCommand, _request);
			if (isRoleExt) {
				session.setAttribute("identifyRetrBean", iRBean);
				return new ModelAndView(new RedirectView(
						"RetrRetentionAndAccess.htm"));
			} else {
				IdentifyRetrBean iRBeanNew = populateRoleBean(rCommand,
						_request, null);
			}

			boolean isValid = validatePolicyNames(entMapNew, rCommand);
			if (!isValid) {
				session.setAttribute("identifyRetrBean", iRBean);
				return new ModelAndView(new RedirectView(
						"RetrRetentionAndAccess.htm"));
			}
			boolean isValidRoleNames = validateRoleNames(entMapNew,
					rCommand);
			if (!isValidRoleNames) {
				session.setAttribute("identifyRetrBean", iRBean);
				return new ModelAndView(new RedirectView(
						"RetrRetentionAndAccess.htm"));
			}
			iRBean = rCommand.getIdRBean();
			boolean doesApplicationExist = false;

			// The definition counts as existing when the bean carries its retirement id or one is
			// found by application name. This chooses update over insert for the definition and
			// its destination attributes.
			Integer defnId = iRBean.getRetirementId();

			if (defnId == null) {
				defnId = rCommand.selectDefinitionId(iRBean.getApplicationName());
			}
			if (defnId == null) {
			} else {
				doesApplicationExist = true;
			}
			// Repository details are written once per session: IS_REPO_SAVED is set after the
			// first save and never cleared in this class, so a second Save in the same session
			// skips them.
			if (session.getAttribute("IS_REPO_SAVED") == null) {
				saveRepositoryDetails(rCommand);
			}
			session.setAttribute("IS_REPO_SAVED", "YES");
			// Repositories are saved before the definition, so the repository ids that
			// saveRepositoryDetails sets on the bean after an insert are in place when the
			// definition and its destination attributes are written.
			saveRetrDefinition(rCommand, doesApplicationExist);
			saveRetrDefinitionAttrDetailsForDest(rCommand, doesApplicationExist);

			// Entity-policy links are written last; saveEntityDetails also reloads the bean's
			// policy list, so newly inserted policies appear on the next display.
			saveEntityDetails(iRBean, rCommand, _request, defnId);
			session.setAttribute("identifyRetrBean", iRBean);
			_request.getSession(true).removeAttribute("archivedefnBeanObj");
			String message = "";
			// The template's &applicationName is replaced with the application name; for an
			// application named Payroll the message reads Retirement Project "Payroll" Saved
			// Successfully.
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
			_request.getSession(false).setAttribute("archiveDefinitionBeanObj",
					iRBean);
			// Save is the only branch that renders the configured success view instead of
			// redirecting.
			return new ModelAndView(getSuccessView());
		} else {
			// With no flag set, the bean is stored and the page is redisplayed unchanged.
			session.setAttribute("identifyRetrBean", iRBean);
			return new ModelAndView(new RedirectView(
					"RetrRetentionAndAccess.htm"));
		}
		
	}

	/**
	* Persists Destination Repository Details for the Retirement 
 *@param command holds all details to be persisted
	*/
	private void saveRetrDefinitionAttrDetailsForDest(
			RetentionAndAccessCommand command, boolean doesApplicationExist) {
		IdentifyRetrBean iRBean = command.getIdRBean();

		try {

			// Any exception from the insert or update is wrapped in an unchecked RuntimeException,
			// so it leaves onSubmit as a failure after the definition itself has already been
			// written.
			if (doesApplicationExist) {
				command.updateRetrDefinitionAttrDetailsForDest(iRBean);
			} else {
				command.insertRetrDefinitionAttrDetailsForDest(iRBean);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

	}

	/**
	* Checks that the role names of the selected policies do not already exist
	* and are not duplicated across entities.
	*/
	private boolean validateRoleNames(Map<EntityBean, AppRetrPolicyBean> _entMapNew,
			RetentionAndAccessCommand _command) {
		// Only entries with an existing policy are checked: ids that are null, -1 or 0 are
		// skipped. The check stops at the first failure and leaves its message on the bean.
		boolean areValidRoleNames = true;
		IdentifyRetrBean iRBean = _command.getIdRBean();
		Set entries = _entMapNew.entrySet();
		Iterator iterator = entries.iterator();
		// Holds the names accepted so far in this pass. A name unchanged from the stored role is
		// added without a duplicate check, while a changed name must be new to the database and
		// not yet in this list. Example: if two entities both rename a role to Auditors and no
		// stored role has that name, the second one fails as duplicated across entities.
		List<String> roleNamesListToTestDup = new ArrayList<String>();
		while (iterator.hasNext()) {
			Map.Entry<EntityBean, AppRetrPolicyBean> entry = (Map.Entry<EntityBean, AppRetrPolicyBean>) iterator
					.next();
			System.out.println("Key:" + entry.getKey() + " : "
					+ entry.getValue());
			if (entry.getValue().getPolicyId() == null
					|| entry.getValue().getPolicyId() == SELECT_POLICY_ID) {// policy
																			// not
																			// selected
				continue;
			}
			if (entry.getValue().getPolicyId() == NEW_POLICY_ID) {
				continue;
			} else {
				int policyId = entry.getValue().getPolicyId();

				List<AppRetrRoleBean> roleBeansList = entry.getValue()
						.getRetrRoleList();
				if (roleBeansList == null) {
					roleBeansList = new ArrayList<AppRetrRoleBean>();
				}

				// Roles with blank names are ignored.
				for (AppRetrRoleBean bean : roleBeansList) {
					if (bean.getRoleName() == null || "".equals(bean.getRoleName())) {
						continue;
					}

					// The stored name for the role's id decides whether the user altered the name.
					String roleNameCorresToId = _command.selectRoleName(bean
							.getRoleId());
					if (bean.getRoleName().equals(roleNameCorresToId)) {
						roleNamesListToTestDup.add(bean.getRoleName());
					} else {
						boolean isValidRoleName = isValidRoleName(_command,
								bean.getRoleName());
						if (!isValidRoleName) {
							areValidRoleNames = false;
							String messageForRoleName = "Role Name \"&roleName\" aleady  exists";
							messageForRoleName = messageForRoleName
									.replace("&roleName", bean.getRoleName());
							iRBean.setMessageForRoleName(messageForRoleName);
							return areValidRoleNames;
						} else {
							// An entry marked as a duplicate of another entity is left out of the
							// cross-entity duplicate check.
							if (entry.getValue().getDuplicateOfEntityName() != null) {

							} else {
								if (roleNamesListToTestDup.contains(bean
										.getRoleName())) {
									areValidRoleNames = false;
									String messageForRoleName = "Role Name \"&roleName\" is duplicated across multiple entities";
									messageForRoleName = messageForRoleName
											.replace("&roleName", bean.getRoleName());
									iRBean.setMessageForRoleName(messageForRoleName);
									return areValidRoleNames;
								} else {
									roleNamesListToTestDup.add(bean.getRoleName());
								}
							}
						}
					}
				}

			}

		}
		return areValidRoleNames;
	}

	/**
	 * True only when selectRoleIdFromName finds no stored role with this exact name.
	 */
	private boolean isValidRoleName(RetentionAndAccessCommand _command,
			String roleName) {
		Integer roleId = _command.selectRoleIdFromName(roleName);
		if (roleId == null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Checks names only for entries whose policy was picked from the existing list; ids that are
	 * null, -1 or 0 are skipped, so new policies are not checked by name here. The check stops at
	 * the first failure and leaves its message on the bean.
	 */
	private boolean validatePolicyNames(Map<EntityBean, AppRetrPolicyBean> _entMapNew,
			RetentionAndAccessCommand _command) {
		boolean areValidPolicyNames = true;
		IdentifyRetrBean identifyRetrBean = _command.getIdRBean();
		// A retention schedule that fetchPolicyInfoFromUser could not read fails the policies.
		if (identifyRetrBean.getMessageForPolicyName() != null) {
			return false;
		}
		Set entries = _entMapNew.entrySet();
		Iterator iterator = entries.iterator();
		// Example: entity A keeps policy 7 named Gold, so Gold is recorded. If entity B picks
		// policy 9 and renames it Gold, a stored policy already has that name, so B fails with the
		// already-exists message. If B and C both rename to a name no stored policy has, C fails
		// as duplicated.
		List<String> policyNamesListToTestDup = new ArrayList<String>();
		while (iterator.hasNext()) {
			Map.Entry<EntityBean, AppRetrPolicyBean> entry = (Map.Entry<EntityBean, AppRetrPolicyBean>) iterator
					.next();
			System.out.println("Key:" + entry.getKey() + " : "
					+ entry.getValue());
			if (entry.getValue().getPolicyId() == null
					|| entry.getValue().getPolicyId() == SELECT_POLICY_ID) {// policy
																			// not
																			// selected
				continue;
			}
			if (entry.getValue().getPolicyId() != NEW_POLICY_ID) {// Policy selected
																	// from drop down
				String policyNameCorresToId = _command
						.selectPolicyName(entry.getValue().getPolicyId());

				// The policy name must be non-null; fetchPolicyInfoFromUser sets an empty string
				// for a missing field on entries not marked as duplicates.
				if (entry.getValue().getPolicyName().equals(policyNameCorresToId)) {// Policy
																					// Name
																					// for
																					// the
																					// selected
																					// policy
																					// Id
																					// is
																					// not
																					// altered
					policyNamesListToTestDup.add(entry.getValue().getPolicyName());
				} else {
					boolean isValidPolicyName = isValidPolicyName(_command, entry
							.getValue().getPolicyName());
					if (!isValidPolicyName) {
						areValidPolicyNames = false;
						String messageForPolicyName = "Policy Name \"&policyName\" aleady  exists";
						messageForPolicyName = messageForPolicyName.replace(
								"&policyName", entry.getValue().getPolicyName());
						identifyRetrBean.setMessageForPolicyName(messageForPolicyName);
						return areValidPolicyNames;
					} else {
						if (entry.getValue().getDuplicateOfEntityName() != null) {

						} else {
							if (policyNamesListToTestDup.contains(entry.getValue()
									.getPolicyName())) {
								areValidPolicyNames = false;
								String messageForPolicyName = "Policy Name \"&policyName\" is duplicated across multiple entities";
								messageForPolicyName = messageForPolicyName.replace(
										"&policyName", entry.getValue().getPolicyName());
								identifyRetrBean.setMessageForPolicyName(messageForPolicyName);
								return areValidPolicyNames;
							} else {
								policyNamesListToTestDup.add(entry.getValue()
										.getPolicyName());
							}
						}
					}
				}
			}
		}
		return areValidPolicyNames;
	}

	/**
	 * True only when selectPolicyIdFromName finds no stored policy with this name.
	 */
	private boolean isValidPolicyName(RetentionAndAccessCommand _command,
			String policyName) {
		Integer policyId = _command.selectPolicyIdFromName(policyName);
		if (policyId == null) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Reads the posted roles through populateRoleBean, which also writes role changes. Then, for
	 * every entry whose policy name equals the delete target, it moves the first role with the
	 * given name from the role list to the de-associated list and flags it with isDelRole YES.
	 * Role names in the list must be non-null, and the de-associated list is set on the bean even
	 * when nothing matched.
	 */
	private IdentifyRetrBean deleteRole(
			HttpServletRequest _request, RetentionAndAccessCommand command)
			throws Exception {
		IdentifyRetrBean iRBean = populateRoleBean(command, _request, null);
		String policyName = iRBean.getDeletePolicy();
		String roleName = iRBean.getDeleteRoleName();
		Map<EntityBean, AppRetrPolicyBean> entMapForRole = iRBean.getEntMap();
		Set entries = entMapForRole.entrySet();
		Iterator iterator = entries.iterator();
		while (iterator.hasNext()) {
			Map.Entry<EntityBean, AppRetrPolicyBean> entry = (Map.Entry<EntityBean, AppRetrPolicyBean>) iterator
					.next();
			if (policyName.equals(entry.getValue().getPolicyName())) {

				List<AppRetrRoleBean> rolesList = entry.getValue().getRetrRoleList();
				if (rolesList == null) {
					rolesList = new ArrayList<AppRetrRoleBean>();
				}
				List<AppRetrRoleBean> deAssocRolesList = entry.getValue()
						.getDeAssocRetrRoleList();
				if (deAssocRolesList == null) {
					deAssocRolesList = new ArrayList<AppRetrRoleBean>();
				}
				// The loop breaks before incrementing, so i ends at the index of the matching role
				// and rolesList.get(i) is that role.
				int i = 0;
				boolean istoDelete = false;
				for (AppRetrRoleBean bean : rolesList) {
					if (bean.getRoleName().equals(roleName)) {
						bean.setIsDelRole("YES");
						istoDelete = true;
						break;
					}
					i++;
				}
				if (istoDelete) {
					// Removing after the loop keeps the for-each iterator from failing on a list
					// that changed under it.
					deAssocRolesList.add(rolesList.get(i));
					rolesList.remove(i);
				}
				entry.getValue().setDeAssocRetrRoleList(deAssocRolesList);

			}
		}
		return iRBean;
	}

	/**
	 * Writes the source and destination repository definitions. An edit type that is non-null and
	 * not false means update both the definition attributes and their values. Otherwise they are
	 * inserted and the new repository id is copied back as the selected source or destination id.
	 * The destination bean gets the destination storage list before either write, so it must be
	 * non-null.
	 */
	private void saveRepositoryDetails(RetentionAndAccessCommand retCommand) {
		IdentifyRetrBean iRBean = retCommand.getIdRBean();
		DataRepositoryDefBean dataRepositoryDefBeanObj = iRBean
				.getDataRepositoryDefBeanForSrc();
		DataRepositoryDefBean dataRepositoryDefBeanObjForDest = iRBean
				.getDataRepositoryDefBeanForDest();
		dataRepositoryDefBeanObjForDest.setStorageRepositoryList(iRBean
				.getDestStorageRepositoryList());
		String srcRepEditType = iRBean.getSrcRepEditType();
		String destRepEditType = iRBean.getDestRepEditType();
		// Example: an edit type that is null or "false" leads to an insert, while "true" or any
		// other text leads to an update.
		if (srcRepEditType != null && !"false".equalsIgnoreCase(srcRepEditType)) {
			retCommand.updateDataRepositoryDefAttr(dataRepositoryDefBeanObj);
			retCommand.updateDataRepositoryDefAttrValues(dataRepositoryDefBeanObj);
		} else {
			retCommand.insertDataRepositoryDefAttr(dataRepositoryDefBeanObj);
			// The repository id is read from the bean after the attribute insert and before the
			// values insert, which uses the same bean.
			Integer newRepId = dataRepositoryDefBeanObj.getRepositoryId();
			iRBean.setSelectedSrcRepId(newRepId);
			retCommand.insertDataRepositoryDefAttrValues(dataRepositoryDefBeanObj);
		}
		logger.info("retrDataRepositoryDefBeanObj-->" + dataRepositoryDefBeanObj);
		if (destRepEditType != null && !"false".equalsIgnoreCase(destRepEditType)) {
			retCommand.updateDataRepositoryDefAttr(dataRepositoryDefBeanObjForDest);
			retCommand
					.updateDataRepositoryDefAttrValues(dataRepositoryDefBeanObjForDest);
		} else {
			retCommand.insertDataRepositoryDefAttr(dataRepositoryDefBeanObjForDest);
			Integer newRepId = dataRepositoryDefBeanObjForDest.getRepositoryId();
			iRBean.setSelectedDestRepId(newRepId);
			retCommand
					.insertDataRepositoryDefAttrValues(dataRepositoryDefBeanObjForDest);
		}
	}

	/**
	 * Applies the posted role fields to each entry and writes role changes as it goes. A new role
	 * typed for an entity is added and associated; a stored role picked from the list is updated,
	 * and associated if not yet. Each entry's role list keeps only the roles whose name field was
	 * posted. When submitTypePolicy is true, the entity whose policy just changed is skipped, and
	 * entries marked as duplicates are skipped entirely.
	 */
	private IdentifyRetrBean populateRoleBean(
			RetentionAndAccessCommand _command, HttpServletRequest _request,
			String submitTypePolicy) throws Exception {
		AppRetrWebRolesDAO retrRolesdao = (AppRetrWebRolesDAO) AMBeanFactory
				.get("retrRolesDAO");
		IdentifyRetrBean iRBean = _command.getIdRBean();
		Integer entityIdForPolicy = iRBean.getEntityIdForPolicy();
		Map<EntityBean, AppRetrPolicyBean> entMapNew = iRBean.getEntMap();
		boolean isRoleAssociated = false;
		Integer roleIdInt = null;
		Set entries = entMapNew.entrySet();
		Iterator iterator = entries.iterator();
		// entityIndex counts every entry, including skipped duplicates, so it equals the entry's
		// position in the map's iteration. It matches the _k suffix of the role fields only while
		// the page lists entities in that same order.
		int entityIndex = 0;
		int roleIndex = 0;
		while (iterator.hasNext()) {
			Map.Entry<EntityBean, AppRetrPolicyBean> entry = (Map.Entry<EntityBean, AppRetrPolicyBean>) iterator
					.next();
			System.out.println("Key:" + entry.getKey() + " : "
					+ entry.getValue());
			if ("true".equalsIgnoreCase(submitTypePolicy)
					&& entry.getKey().getEntityId() == entityIdForPolicy) {
			} else {
				String roleIdStr = null;
				roleIdInt = null;
				if (entry.getValue().getDuplicateOfEntityName() != null) {
					entityIndex++;
					continue;
				}
				// The role drop-down for an entity is posted as role_ followed by the entity name;
				// a non-numeric value makes parseInt throw NumberFormatException.
				if (_request.getParameter("role_" + entry.getKey().getEntityName()) != null) {
					roleIdStr = _request.getParameter("role_"
							+ entry.getKey().getEntityName());
					roleIdInt = Integer.parseInt(roleIdStr);
					// -2 leaves the key's role id as it was; the id is set below from the typed
					// role.
					if (roleIdInt != -2) {
						entry.getKey().setRoleId(roleIdInt);
					}
					AppRetrRoleBean roleBean = null;

					// Any id other than -1 or 0, including -2, is looked up with
					// selectExistingRoleBean and stored on the policy bean.
					if (roleIdInt != null && roleIdInt == SELECT_ROLE_ID
							|| roleIdInt == NEW_ROLE_ID) {
					} else {
						roleBean = _command.selectExistingRoleBean(roleIdInt);
						entry.getValue().setRoleBean(roleBean);
					}
				}
				// -2 marks a new role entered on the page
				if (roleIdInt != null && roleIdInt == -2) {
					AppRetrRoleBean bean = new AppRetrRoleBean();
					// The role typed in roleName_1_k is added through the DAO and associated with
					// the entity, and its id, fetched back by name, goes to the key. An empty or
					// missing name leaves the key's role id at -2.
					if (_request.getParameter("roleName_1_" + entityIndex) != null
							&& _request.getParameter("roleName_1_" + entityIndex)
									.isEmpty() == false) {
						String roleName = _request.getParameter("roleName_1_"
								+ entityIndex);
						bean.setRoleName(roleName);
						bean.setRoleDescription(_request.getParameter("roleDescription_1_"
								+ entityIndex));
						bean.setStartDateActive(_request.getParameter("startDateActive_1_"
								+ entityIndex));
						bean.setEndDateActive(_request.getParameter("endDateActive_1_"
								+ entityIndex));
						retrRolesdao.addRole(bean);
						_command.insertAssociateRole(entry.getKey().getEntityId(),
							retrRolesdao.getRoleIdFromName(roleName));
						entry.getKey().setRoleId(retrRolesdao.getRoleIdFromName(roleName));
					} else {
						entry.getKey().setRoleId(roleIdInt);
					}
				} else if (roleIdInt != null && roleIdInt != -2) {// from
																	// existing
																	// drop
																	// down
					AppRetrRoleBean AppRetrRoleBeanobj = new AppRetrRoleBean();
					// A role picked from the list is rebuilt from the roleName_0_k fields.
					AppRetrRoleBeanobj.setRoleId(roleIdInt);
					if (_request.getParameter("roleName_0_" + entityIndex) != null) {
						String roleName = _request.getParameter("roleName_0_"
								+ entityIndex);
						AppRetrRoleBeanobj.setRoleName(roleName);
						AppRetrRoleBeanobj.setRoleDescription(_request
								.getParameter("roleDescription_0_" + entityIndex));
						AppRetrRoleBeanobj.setStartDateActive(_request
								.getParameter("startDateActive_0_" + entityIndex));
						AppRetrRoleBeanobj.setEndDateActive(_request
								.getParameter("endDateActive_0_" + entityIndex));
						// On a role-change submit the picked role is only read, not written. Any
						// other submit that reaches here updates the role and associates it with
						// the entity unless it already is.
						String submitTypeRole = iRBean.getSubmitTypeRole();
						if (submitTypeRole != null
								&& "true".equalsIgnoreCase(submitTypeRole)) {

						} else {
							retrRolesdao.updateRole(AppRetrRoleBeanobj);
							isRoleAssociated = _command.isRoleAssociated(entry
									.getKey().getEntityId(), roleIdInt);
							if (isRoleAssociated) {
							} else {
								_command.insertAssociateRole(entry.getKey()
										.getEntityId(), retrRolesdao
										.getRoleIdFromName(roleName));
							}
						}
					}
				}

				// Example: with three roles on entry 2 and only roleName_0_2 and roleName_2_2
				// posted, the role at index 1 is dropped and the other two take the posted name,
				// description and dates. Indexes 0 and 1 share their field names with the picked
				// and typed role fields above.
				List<AppRetrRoleBean> retrBeanList = entry.getValue().getRetrRoleList();
				if (retrBeanList == null) {
					retrBeanList = new ArrayList<AppRetrRoleBean>();
				}
				List<AppRetrRoleBean> retrBeanNewList = new ArrayList<AppRetrRoleBean>();
				roleIndex = 0;
				for (AppRetrRoleBean bean : retrBeanList) {
					if (_request.getParameter("roleName_" + roleIndex + "_" + entityIndex) != null) {
						bean.setRoleName(_request.getParameter("roleName_"
								+ roleIndex + "_" + entityIndex));
						bean.setRoleDescription(_request.getParameter("roleDescription_"
								+ roleIndex + "_" + entityIndex));
						bean.setStartDateActive(_request.getParameter("startDateActive_"
								+ roleIndex + "_" + entityIndex));
						bean.setEndDateActive(_request.getParameter("endDateActive_"
								+ roleIndex + "_" + entityIndex));
						retrBeanNewList.add(bean);
					}
					roleIndex++;

				}
				entry.getValue().setRetrRoleList(retrBeanNewList);

			}
			// The key's role name is refreshed from its role id for every entry not marked as a
			// duplicate, including the entry skipped on a policy change.
			entry.getKey().setRoleName(
					retrRolesdao.getRoleNameFromId(entry.getKey().getRoleId()));
			entityIndex++;

		}
		return iRBean;
	}

	

	/**
	 * Updates the definition when onSubmit found it existing, and persists it otherwise.
	 */
	private void saveRetrDefinition(RetentionAndAccessCommand _command,
			boolean doesApplicationExist) {
		IdentifyRetrBean iRBean = _command.getIdRBean();
		if (doesApplicationExist) {
			_command.updateRetrDefinition(iRBean);
		} else {
			_command.persistRetrDefinition(iRBean);

		}

	}

	/**
	 * Links each entity to its chosen policy and records the result on the EntityBean key. An
	 * unchosen policy gives id -1. A new policy is inserted, and its id is taken and associated
	 * with the entity. An existing policy is associated unless a matching link already exists. The
	 * method ends by updating entity details and reloading the policy list.
	 */
	private void saveEntityDetails(IdentifyRetrBean iRBean,
			RetentionAndAccessCommand _command, HttpServletRequest _request,
			Integer defnId) throws Exception {
		Map<EntityBean, AppRetrPolicyBean> _entMapNew = iRBean.getEntMap();
		Set entries = _entMapNew.entrySet();
		Iterator iterator = entries.iterator();
		int i = 0;
		while (iterator.hasNext()) {
			Map.Entry<EntityBean, AppRetrPolicyBean> entry = (Map.Entry<EntityBean, AppRetrPolicyBean>) iterator
					.next();
			System.out.println("Key:" + entry.getKey() + " : "
					+ entry.getValue());

			// Hidden table and retention column ids are read with the entry's position as suffix,
			// as in fetchPolicyInfoFromUser.
			String hiddenEntityId = _request.getParameter("hiddenEntityTableId_" + i);
			String hiddenRetenColumnId = _request.getParameter("hiddenRetenColumnId_" + i);
			if (hiddenEntityId != null) {
				entry.getValue().setEntityTableId(Integer.parseInt(hiddenEntityId));
			}
			if (hiddenRetenColumnId != null) {
				entry.getValue().setRetentionColumnId(
						Integer.parseInt(hiddenRetenColumnId));
			}

			if (entry.getValue().getPolicyId() == null
					|| entry.getValue().getPolicyId() == SELECT_POLICY_ID) {// policy
																			// not
																			// selected
				entry.getKey().setPolicyId(SELECT_POLICY_ID);
				i++;
			} else if (entry.getValue().getPolicyId() == NEW_POLICY_ID) {// New
																			// policy
																			// selected
				Integer policyId = _command.insertPolicyDetails(entry.getValue());
				// insertPolicyDetails returns the new policy id, which replaces 0 on both key and
				// bean before the association is inserted. The association's entity-policy id is
				// then copied from the bean to the key.
				entry.getKey().setPolicyId(policyId);// Insert New Policy
				entry.getValue().setEntityId(entry.getKey().getEntityId());
				entry.getValue().setPolicyId(policyId);
				_command.insertAssociatePolicy(entry.getValue());
				entry.getKey().setEntityPolicyId(entry.getValue().getEntityPolicyId());
				i++;
			} else {// Policy selected from drop down

				// A retention column id of 0 means no column, so the link is looked up by entity
				// and policy only. The id must not be null; fetchPolicyInfoFromUser sets 0 for a
				// blank column field before Save reaches here.
				if (entry.getValue().getRetentionColumnId() == 0) {// no retention
																	// column
					entry.getValue().setEntityId(entry.getKey().getEntityId());
					Integer entityPolicyId = isPolicyAssociatedToEntity(_command,
							entry.getKey().getEntityId(), entry.getValue()
									.getPolicyId());
					if (entityPolicyId == null) {
						_command.insertAssociatePolicy(entry.getValue());
						entry.getKey().setEntityPolicyId(entry.getValue().getEntityPolicyId());
					} else {
						entry.getKey().setEntityPolicyId(entityPolicyId);
					}
				} else {
					// With a column, a link is looked up or inserted only while the bean has no
					// entity-policy id yet (0); a bean already linked keeps its id, and nothing is
					// written for it.
					if (entry.getValue().getEntityPolicyId() == 0) {// New policy
																	// associated
																	// to entity

						entry.getValue().setEntityId(entry.getKey().getEntityId());
						Integer entityPolicyId = isPolicyAssociatedToEntity(_command,
								entry.getKey().getEntityId(), entry.getValue()
										.getPolicyId(), entry.getValue()
										.getRetentionColumnId());
						if (entityPolicyId == null) {
							_command.insertAssociatePolicy(entry.getValue());
							entry.getKey().setEntityPolicyId(
									entry.getValue().getEntityPolicyId());

						} else {
							entry.getKey().setEntityPolicyId(entityPolicyId);
						}
					}
				}
				// In this branch the key always ends with the bean's policy id, whichever inner
				// case ran.
				entry.getKey().setPolicyId(entry.getValue().getPolicyId());
				i++;

			}

		}
		// updateEntityDetails receives the whole bean after every key has its policy and
		// entity-policy ids.
		_command.updateEntityDetails(iRBean);
		iRBean = _command.getIdRBean();
		List<AppRetrPolicyBean> retrPolicyList = _command.selectRetrPolicyList();
		iRBean.setRetrPolicyList(retrPolicyList);
	}

	/**
	 * Adds the role with the given id, filled by command.populateRoleBean, to the role list of
	 * every entry whose policy id equals policyIdForRole, unless a role with the same name is
	 * already listed there. isAssociatedRole is YES when selectRoleIdFromRolePolicy finds a link
	 * (not null or -1), and NO otherwise. A null role list is replaced with a new one set on the
	 * bean; otherwise the bean's own list is extended.
	 */
	private IdentifyRetrBean addRoleToList(RetentionAndAccessCommand command,
			Integer roleId, Integer policyIdForRole) {
		IdentifyRetrBean iRBean = command.getIdRBean();
		Map<EntityBean, AppRetrPolicyBean> entMapForRole = iRBean.getEntMap();
		Set entries = entMapForRole.entrySet();
		Iterator iterator = entries.iterator();
		while (iterator.hasNext()) {
			Map.Entry<EntityBean, AppRetrPolicyBean> entry = (Map.Entry<EntityBean, AppRetrPolicyBean>) iterator
					.next();
			System.out.println("Key:" + entry.getKey() + " : "
					+ entry.getValue());
			if (policyIdForRole.equals(entry.getValue().getPolicyId())) {

				List<AppRetrRoleBean> rolesList = entry.getValue().getRetrRoleList();
				if (rolesList == null) {
					rolesList = new ArrayList<AppRetrRoleBean>();
				}
				AppRetrRoleBean roleBean = new AppRetrRoleBean();
				roleBean.setRoleId(roleId);
				command.populateRoleBean(roleBean);
				boolean roleAlreadyAssociated = true;
				Integer assocRoleId = command.selectRoleIdFromRolePolicy(roleId,
						policyIdForRole);
				if (assocRoleId == null || assocRoleId == -1) {
					roleAlreadyAssociated = false;
				} else {
					roleAlreadyAssociated = true;
				}
				if (roleAlreadyAssociated) {
					roleBean.setIsAssociatedRole("YES");
				} else {
					roleBean.setIsAssociatedRole("NO");
				}
				boolean isAlreadyAdded = false;
				// Listed roles must have non-null names, since equals is called on each.
				for (AppRetrRoleBean bean : rolesList) {
					if (bean.getRoleName().equals(roleBean.getRoleName())) {
						isAlreadyAdded = true;
						break;
					}
				}
				if (isAlreadyAdded) {
				} else {
					if (rolesList.size() == 0) {
						rolesList.add(roleBean);
						entry.getValue().setRetrRoleList(rolesList);
					} else {
						rolesList.add(roleBean);
					}
					System.out.println("Hi");
				}
			}
		}
		return iRBean;
	}

	/**
	 * Reads the posted roles through populateRoleBean, then stores roles and de-associations for
	 * each distinct existing policy id; the first entry in iteration order wins. A role flagged
	 * new gets an id from selectRoleIdFromSeq and is flipped to NO, so the update step right after
	 * also runs for it. A role not yet associated with the policy is linked and flagged YES.
	 */
	private void saveRoleDetails(Map<EntityBean, AppRetrPolicyBean> _entMapNew,
			RetentionAndAccessCommand _command, HttpServletRequest _request)
			throws Exception {
		IdentifyRetrBean iRBean = populateRoleBean(_command, _request, null);
		_command.setIdRBean(iRBean);
		Set entries = _entMapNew.entrySet();
		Iterator iterator = entries.iterator();
		// Keyed by policy id, so entities sharing a policy save its roles once.
		Map<Integer, String> policyMap = new HashMap<Integer, String>();
		while (iterator.hasNext()) {
			Map.Entry<EntityBean, AppRetrPolicyBean> entry = (Map.Entry<EntityBean, AppRetrPolicyBean>) iterator
					.next();
			System.out.println("Key:" + entry.getKey() + " : "
					+ entry.getValue());
			if (entry.getValue().getPolicyId() == null
					|| entry.getValue().getPolicyId() == SELECT_POLICY_ID
					|| entry.getValue().getPolicyId() == NEW_POLICY_ID) {// policy
																			// not
																			// selected
				continue;
			} else {
				Integer policyId = entry.getValue().getPolicyId();
				if (policyMap.containsKey(policyId)) {
					continue;
				} else {
					policyMap.put(policyId, entry.getValue().getPolicyName());
					List<AppRetrRoleBean> roleBeansList = entry.getValue()
							.getRetrRoleList();
					if (roleBeansList == null) {
						roleBeansList = new ArrayList<AppRetrRoleBean>();
					}
					for (AppRetrRoleBean bean : roleBeansList) {
						if (bean.getRoleName() == null || "".equals(bean.getRoleName())) {
							continue;
						}
						// isNewRole and isAssociatedRole must be non-null on every role with a
						// name, since equals is called on them.
						if (bean.getIsNewRole().equals("YES")) {// New role need
																// to be added
							Integer roleIdFromSeq = _command.selectRoleIdFromSeq(iRBean);
							bean.setRoleId(roleIdFromSeq);
							bean.setIsNewRole("NO");
						}

						if (bean.getIsNewRole().equals("NO")) {// existing role
																// need to be
																// updated
							_command.updateRoleDetails(bean);
							bean.setIsNewRole("NO");
						}

						// role not yet associated to the policy
						if (bean.getIsAssociatedRole().equals("NO")) {
							_command.insertRoleDetailsForPolicy(bean.getRoleId(),
									entry.getValue());
							bean.setIsAssociatedRole("YES");
						} else {// existing role is associated to existing policy

						}
					}
					List<AppRetrRoleBean> deAssocRoleBeansList = entry.getValue()
							.getDeAssocRetrRoleList();
					if (deAssocRoleBeansList == null) {
						deAssocRoleBeansList = new ArrayList<AppRetrRoleBean>();
					}
					// The de-associated roles, or an empty list when there are none, are passed
					// for the policy after its roles are saved.
					_command.deAssocRolesToPolicy(policyId, deAssocRoleBeansList);
				}
			}
		}
	}

	/**
	 * Reads the posted roles through populateRoleBean, then adds the role chosen by
	 * hiddenNewRoleId to each entry whose policy id equals policyId. For 0 or -1 the role fields
	 * stay empty; otherwise the stored role is loaded once per entry. The role counts as new (id
	 * -1, isNewRole YES) when its name lookup gives null, -1 or 0, and its association flag comes
	 * from selectRoleIdFromRolePolicy. Both Integer arguments must be non-null.
	 */
	private IdentifyRetrBean addNewRole(HttpServletRequest _request,
			RetentionAndAccessCommand command, Integer hiddenNewRoleId,
			Integer policyId) throws Exception {
		IdentifyRetrBean iRBean = populateRoleBean(command, _request, null);
		Map<EntityBean, AppRetrPolicyBean> entMapForRole = iRBean.getEntMap();
		Set entries = entMapForRole.entrySet();
		Iterator iterator = entries.iterator();
		int entityIndex = 0;
		while (iterator.hasNext()) {
			Map.Entry<EntityBean, AppRetrPolicyBean> entry = (Map.Entry<EntityBean, AppRetrPolicyBean>) iterator
					.next();
			String newRoleName = "";
			String newRoleDescription = "";
			String newStartDateActive = "";
			String newEndDateActive = "";
			if (hiddenNewRoleId == NEW_ROLE_ID || hiddenNewRoleId == SELECT_ROLE_ID) {
			} else {
				AppRetrRoleBean roleBeanFromDB = command
						.selectExistingRoleBean(hiddenNewRoleId);
				newRoleName = roleBeanFromDB.getRoleName();
				newRoleDescription = roleBeanFromDB.getRoleDescription();
				newStartDateActive = roleBeanFromDB.getStartDateActive();
				newEndDateActive = roleBeanFromDB.getEndDateActive();
			}
			if (policyId.equals(entry.getValue().getPolicyId())) {

				List<AppRetrRoleBean> rolesList = entry.getValue().getRetrRoleList();
				if (rolesList == null) {
					rolesList = new ArrayList<AppRetrRoleBean>();

				}
				AppRetrRoleBean roleBean = new AppRetrRoleBean();
				boolean isNewRole = false;
				Integer newRoleId = SELECT_ROLE_ID;
				newRoleId = command.selectRoleIdFromName(newRoleName);
				if (newRoleId == null || newRoleId == SELECT_ROLE_ID
						|| newRoleId == NEW_ROLE_ID) {
					isNewRole = true;
				} else {
					isNewRole = false;
				}
				if (isNewRole) {
					roleBean.setIsNewRole("YES");
					roleBean.setRoleId(SELECT_ROLE_ID);
					roleBean.setRoleName(newRoleName);
					roleBean.setRoleDescription(newRoleDescription);
					roleBean.setStartDateActive(newStartDateActive);
					roleBean.setEndDateActive(newEndDateActive);

				} else {
					roleBean.setIsNewRole("NO");
					roleBean.setRoleId(newRoleId);
					roleBean.setRoleName(newRoleName);
					roleBean.setRoleDescription(newRoleDescription);
					roleBean.setStartDateActive(newStartDateActive);
					roleBean.setEndDateActive(newEndDateActive);
				}

				boolean roleAlreadyAssociated = true;

				Integer assocRoleId = command.selectRoleIdFromRolePolicy(newRoleId,
						policyId);
				if (assocRoleId == null || assocRoleId == -1) {
					roleAlreadyAssociated = false;
				} else {
					roleAlreadyAssociated = true;
				}

				if (roleAlreadyAssociated) {
					roleBean.setIsAssociatedRole("YES");
				} else {
					roleBean.setIsAssociatedRole("NO");
				}
				// Roles are matched by name, so a listed role is not added twice; the entry's
				// roleBean is set to the new bean either way.
				boolean isAlreadyAdded = false;
				for (AppRetrRoleBean bean : rolesList) {
					if (bean.getRoleName().equals(roleBean.getRoleName())) {
						isAlreadyAdded = true;
						break;
					}
				}
				if (isAlreadyAdded) {
				} else {
					if (rolesList.size() == 0) {
						rolesList.add(roleBean);
						entry.getValue().setRetrRoleList(rolesList);

					} else {
						rolesList.add(roleBean);
					}
					System.out.println("Hi");
				}

				entry.getValue().setRoleBean(roleBean);
			}
			// Every entry, matched or not, has its policy bean's role id reset to -1.
			entry.getValue().setRoleId(SELECT_ROLE_ID);
			entityIndex++;

		}
		return iRBean;
	}

	/**
	 * Captures duplicates and hidden ids per entry the same way fetchPolicyInfoFromUser does, then
	 * inserts each new policy (id 0) and its association with the entity, copying the
	 * entity-policy id to the key. Unchosen entries are skipped, and the bean's policy list is
	 * reloaded at the end.
	 */
	private void savePolicyDetails(Map<EntityBean, AppRetrPolicyBean> _entMapNew,
			RetentionAndAccessCommand _command, HttpServletRequest _request) {
		Set entries = _entMapNew.entrySet();
		Iterator iterator = entries.iterator();
		int i = 0;
		Map<Integer, AppRetrPolicyBean> policyMap = convertMap(_entMapNew);
		while (iterator.hasNext()) {
			Map.Entry<EntityBean, AppRetrPolicyBean> entry = (Map.Entry<EntityBean, AppRetrPolicyBean>) iterator
					.next();

			// A duplicate entry takes a fresh copy of its original entity's policy bean, found
			// through convertMap, and then keeps its own duplicate marks.
			if (entry.getValue().getDuplicateOfEntityId() != null) {

				Integer entityId = entry.getValue().getDuplicateOfEntityId();
				String entityName = entry.getValue().getDuplicateOfEntityName();
				AppRetrPolicyBean policy = policyMap.get(entityId);
				AppRetrPolicyBean newPolicy = getNewPolicy(policy);
				entry.setValue(newPolicy);
				entry.getValue().setDuplicateOfEntityId(entityId);
				entry.getValue().setDuplicateOfEntityName(entityName);
			}
			System.out.println("Key:" + entry.getKey() + " : "
					+ entry.getValue());

			String hiddenEntityId = _request.getParameter("hiddenEntityTableId_" + i);
			String hiddenRetenColumnId = _request.getParameter("hiddenRetenColumnId_" + i);
			if (hiddenEntityId != null) {
				entry.getValue().setEntityTableId(Integer.parseInt(hiddenEntityId));
			}
			if (hiddenRetenColumnId != null) {
				entry.getValue().setRetentionColumnId(
						Integer.parseInt(hiddenRetenColumnId));
			}

			if (entry.getValue().getPolicyId() == null
					|| entry.getValue().getPolicyId() == SELECT_POLICY_ID) {// policy
																			// not
																			// selected
				i++;
				continue;
			} else if (entry.getValue().getPolicyId() == NEW_POLICY_ID) {// New
																			// policy
																			// selected
				_command.insertPolicyDetails(entry.getValue());// Insert New Policy
				entry.getValue().setEntityId(entry.getKey().getEntityId());
				_command.insertAssociatePolicy(entry.getValue());
				entry.getKey().setEntityPolicyId(entry.getValue().getEntityPolicyId());
			}
			i++;
		}
		IdentifyRetrBean identifyRetrBean = _command.getIdRBean();
		List<AppRetrPolicyBean> retrPolicyList = _command.selectRetrPolicyList();
		identifyRetrBean.setRetrPolicyList(retrPolicyList);

	}

	/**
	 * Builds a map from entity id to policy bean for entries with a non-null policy id, which
	 * turns a duplicate mark's entity id into the original's bean. When two keys share an entity
	 * id, the later one is kept.
	 */
	private Map<Integer, AppRetrPolicyBean> convertMap(
			Map<EntityBean, AppRetrPolicyBean> _entMapNew) {
		Map<Integer, AppRetrPolicyBean> policyMap = new HashMap<Integer, AppRetrPolicyBean>();
		Set entries = _entMapNew.entrySet();
		Iterator iterator = entries.iterator();
		int i = 0;
		while (iterator.hasNext()) {
			Map.Entry<EntityBean, AppRetrPolicyBean> entry = (Map.Entry<EntityBean, AppRetrPolicyBean>) iterator
					.next();
			System.out.println("Key:" + entry.getKey() + " : "
					+ entry.getValue());
			if (entry.getValue().getPolicyId() == null) {
				continue;
			} else {
				policyMap.put(entry.getKey().getEntityId(), entry.getValue());
			}
			i++;
		}
		return policyMap;
	}

	/**
	 * True when selectPolicyName finds a name for the id.
	 */
	private boolean doesPolicyExist(RetentionAndAccessCommand _command,
			Integer policyId) {
		String policyName = null;
		policyName = _command.selectPolicyName(policyId);
		if (policyName != null) {

			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns the id of the link between entity and policy, or null when there is none, which is
	 * how saveEntityDetails reads it.
	 */
	private Integer isPolicyAssociatedToEntity(RetentionAndAccessCommand _command,
			int _entityId, Integer _policyId) {
		return _command.selectEntityPolicyId(_entityId, _policyId);
	}

	/**
	 * Same lookup, also matched on the retention column.
	 */
	private Integer isPolicyAssociatedToEntity(RetentionAndAccessCommand _command,
			int _entityId, Integer _policyId, Integer columnId) {
		return _command.selectEntityPolicyId(_entityId, _policyId,
				columnId);
	}

	/**
	 * Copies the posted policy fields of every entry into its bean, using the entry's position in
	 * the map's iteration as the field suffix. Table, meta table and retention column values are
	 * looked up for all entries. Entries marked as duplicates first take a copy of their
	 * original's bean and then skip the typed fields.
	 */
	private void fetchPolicyInfoFromUser(
			Map<EntityBean, AppRetrPolicyBean> _entMapNew,
			HttpServletRequest _request, RetentionAndAccessCommand rCommand) {
		Set entries = _entMapNew.entrySet();
		Iterator iterator = entries.iterator();
		int i = 0;
		// policyMap holds the same bean objects as the map, so a duplicate copies its original's
		// fields as they stand when the duplicate is reached. The original must have a non-null
		// policy id, or the lookup gives null and the copy fails.
		Map<Integer, AppRetrPolicyBean> policyMap = convertMap(_entMapNew);
		while (iterator.hasNext()) {
			Map.Entry<EntityBean, AppRetrPolicyBean> entry = (Map.Entry<EntityBean, AppRetrPolicyBean>) iterator
					.next();

			if (entry.getValue().getDuplicateOfEntityId() != null) {

				Integer entityId = entry.getValue().getDuplicateOfEntityId();
				String entityName = entry.getValue().getDuplicateOfEntityName();
				AppRetrPolicyBean policy = policyMap.get(entityId);
				AppRetrPolicyBean newPolicy = getNewPolicy(policy);
				entry.setValue(newPolicy);
				entry.getValue().setDuplicateOfEntityId(entityId);
				entry.getValue().setDuplicateOfEntityName(entityName);
			}
			System.out.println("Key:" + entry.getKey() + " : "
					+ entry.getValue());

			String hiddenEntityId = _request.getParameter("hiddenEntityTableId_" + i);

			String hiddenRetenColumnId = _request.getParameter("hiddenRetenColumnId_"
					+ i);
			String entityTableName = "";
			String retentionColumnName = "";
			Integer metaTableId = 0;
			if (hiddenEntityId != null && !"".equals(hiddenEntityId)) {
				entry.getValue().setEntityTableId(Integer.parseInt(hiddenEntityId));
			}
			if (hiddenRetenColumnId != null && !"".equals(hiddenRetenColumnId)) {
				entry.getValue().setRetentionColumnId(
						Integer.parseInt(hiddenRetenColumnId));
			} else {
				// A blank or missing column field resets the column id to 0, the no-column value
				// that saveEntityDetails tests.
				entry.getValue().setRetentionColumnId(0);
			}

			entityTableName = rCommand.selectEntityTableName(entry.getValue()
					.getEntityTableId());
			retentionColumnName = rCommand.selectRetentionColumnName(entry
					.getValue().getRetentionColumnId());

			metaTableId = rCommand.selectMetaTableId(entry.getValue()
					.getEntityTableId());
			entry.getValue().setEntityTableName(entityTableName);
			// The meta table name is set to the same string as the entity table name.
			entry.getValue().setMetaTableName(entityTableName);
			entry.getValue().setRetentionColumnName(retentionColumnName);
			entry.getValue().setMetaTableId(metaTableId);
			if (entry.getValue().getDuplicateOfEntityName() != null) {
				i++;
				continue;
			}
			if (_request.getParameter(entry.getValue().getPolicyNameLabel() + "_"
					+ i) != null) {
				entry.getValue()
						.setPolicyName(
								_request.getParameter(entry.getValue()
										.getPolicyNameLabel()
										+ "_" + i));
			} else {
				entry.getValue().setPolicyName("");
			}
			if (_request.getParameter(entry.getValue()
					.getPolicyDescriptionLabel() + "_" + i) != null) {
				entry.getValue().setPolicyDescription(
						_request.getParameter(entry.getValue()
								.getPolicyDescriptionLabel()
								+ "_" + i));
			} else {
				entry.getValue().setPolicyDescription("");
			}
			// Retention schedule rules for entry i: a non-blank numeric value is stored, so "12"
			// in retentionSchedule_1 gives 12, and a non-numeric value stores null and sets the
			// policy message. A missing field stores -1 when RetainIndefinitely_i is on, and null
			// otherwise. A present but blank field stores null without looking at the checkbox.
			if (_request.getParameter(entry.getValue().getRetentionScheduleLabel()
					+ "_" + i) != null
					&& !"".equals(_request.getParameter(
							entry.getValue().getRetentionScheduleLabel() + "_" + i)
							.trim())) {
				String retentionScheduleStr = _request.getParameter(entry.getValue()
						.getRetentionScheduleLabel()
						+ "_" + i);
				try {
					Integer retentionScheduleInt = Integer.parseInt(retentionScheduleStr);
					entry.getValue().setRetentionSchedule(retentionScheduleInt);
				} catch (NumberFormatException e) {
					// The value is dropped and the user is told; Next and Save stay on the page.
					entry.getValue().setRetentionSchedule(null);
					rCommand.getIdRBean().setMessageForPolicyName("Retention Schedule \"" + retentionScheduleStr + "\" is not a whole number");
				}
			} else if (_request.getParameter(entry.getValue()
					.getRetentionScheduleLabel() + "_" + i) == null) {
				// check the retain indefinitely is checked
				if (_request.getParameter(entry.getValue().getRetainIndefiniteLabel()
						+ "_" + i) != null
						&& _request.getParameter(
								entry.getValue().getRetainIndefiniteLabel() + "_" + i)
								.toString().equals("on")) {
					entry.getValue().setRetentionSchedule(-1);
				} else {
					entry.getValue().setRetentionSchedule(null);
				}
			} else {
				entry.getValue().setRetentionSchedule(null);
			}

			// A missing schedule type field stores an empty string.
			if (_request.getParameter(entry.getValue().getRetentionScheduleTypeLabel()
					+ "_" + i) != null) {
				String retentionScheduleType = _request.getParameter(entry.getValue()
						.getRetentionScheduleTypeLabel()
						+ "_" + i);
				entry.getValue().setRetentionScheduleType(retentionScheduleType);
			} else {
				entry.getValue().setRetentionScheduleType("");
			}
			i++;

		}

	}

	/**
	 * Builds a new bean and copies each listed property of the given one through its getter and
	 * setter, including the duplicate marks, which callers overwrite. Once a map entry is replaced
	 * with it, setters called on that entry no longer reach the original bean object. The source
	 * must be non-null.
	 */
	private AppRetrPolicyBean getNewPolicy(AppRetrPolicyBean policy) {
		AppRetrPolicyBean newPolicy = new AppRetrPolicyBean();
		newPolicy.setArcPolicyList(policy.getArcPolicyList());
		newPolicy.setCreatedByAmuid(policy.getCreatedByAmuid());
		newPolicy.setCreationDate(policy.getCreationDate());
		newPolicy.setDeAssocRetrRoleList(policy.getDeAssocRetrRoleList());
		newPolicy.setDummyPolicyId(policy.getDummyPolicyId());
		newPolicy.setDuplicateOfEntityId(policy.getDuplicateOfEntityId());
		newPolicy.setDuplicateOfEntityName(policy.getDuplicateOfEntityName());
		newPolicy.setEndDateActive(policy.getEndDateActive());
		newPolicy.setEntityId(policy.getEntityId());
		newPolicy.setEntityName(policy.getEntityName());
		newPolicy.setEntityPolicyId(policy.getEntityPolicyId());
		newPolicy.setEntityTableId(policy.getEntityTableId());
		newPolicy.setEntityTableName(policy.getEntityTableName());
		newPolicy.setLastUpdatedByAmuid(policy.getLastUpdatedByAmuid());
		newPolicy.setLastUpdatedDate(policy.getLastUpdatedDate());
		newPolicy.setMetaApplicationId(policy.getMetaApplicationId());
		newPolicy.setMetaApplicationName(policy.getMetaApplicationName());
		newPolicy.setMetaTableId(policy.getMetaTableId());
		newPolicy.setMetaTableName(policy.getMetaTableName());
		newPolicy.setPfvId(policy.getPfvId());
		newPolicy.setPfvName(policy.getPfvName());
		newPolicy.setPolicyDescription(policy.getPolicyDescription());
		newPolicy.setPolicyDescriptionLabel(policy.getPolicyDescriptionLabel());
		newPolicy.setPolicyId(policy.getPolicyId());
		newPolicy.setPolicyIdLabel(policy.getPolicyIdLabel());
		newPolicy.setPolicyName(policy.getPolicyName());
		newPolicy.setPolicyNameLabel(policy.getPolicyNameLabel());
		newPolicy.setRetentionColumnId(policy.getRetentionColumnId());
		newPolicy.setRetentionColumnName(policy.getRetentionColumnName());
		newPolicy.setRetentionSchedule(policy.getRetentionSchedule());
		newPolicy.setRetentionScheduleLabel(policy.getRetentionScheduleLabel());
		newPolicy.setRetentionScheduleType(policy.getRetentionScheduleType());
		newPolicy.setRetentionScheduleTypeLabel(policy.getRetentionScheduleTypeLabel());
		newPolicy.setRetentionScheduleTypes(policy.getRetentionScheduleTypes());
		newPolicy.setRetainIndefiniteLabel(policy.getRetainIndefiniteLabel());
		newPolicy.setRetrPolicyList(policy.getRetrPolicyList());
		newPolicy.setRetrRoleList(policy.getRetrRoleList());
		newPolicy.setRetrRoleListSize(policy.getRetrRoleListSize());
		newPolicy.setRoleBean(policy.getRoleBean());
		newPolicy.setRoleDescription(policy.getRoleDescription());
		newPolicy.setRoleId(policy.getRoleId());
		newPolicy.setRoleName(policy.getRoleName());
		newPolicy.setRoleType(policy.getRoleType());
		newPolicy.setStartDateActive(policy.getStartDateActive());
		return newPolicy;
	}

	/**
	* Populates Retirement Bean with policy details 
	 * @param _command command object which holds data from form . 
	 * @param _request
	 * @return IdentifyRetrBean
	*/
	
	private IdentifyRetrBean populatePolicyBean(
			RetentionAndAccessCommand _command, HttpServletRequest _request) {
		IdentifyRetrBean iRBean = _command.getIdRBean();
		// Names the entity whose policy choice changed; it is unboxed, so the bean must carry it.
		int entityIdForPolicy = iRBean.getEntityIdForPolicy();
		Map<EntityBean, AppRetrPolicyBean> entMapNew = iRBean.getEntMap();
		Integer roleIdInt = new Integer(0);
		Set entries = entMapNew.entrySet();
		Iterator iterator = entries.iterator();
		int i = 0;
		while (iterator.hasNext()) {
			Map.Entry<EntityBean, AppRetrPolicyBean> entry = (Map.Entry<EntityBean, AppRetrPolicyBean>) iterator
					.next();
			System.out.println("Key:" + entry.getKey() + " : "
					+ entry.getValue());
			// Only the changed entity has its entry replaced by the chosen policy; every other
			// entry keeps its bean and only has its typed fields read.
			if (entry.getKey().getEntityId() == entityIdForPolicy) {
				// The choice is posted under the entity's name; when it is absent, the entry's
				// policy id is set to 0.
				if (_request.getParameter(entry.getKey().getEntityName()) != null) {
					String policyIdStr = null;
					int policyIdInt = 0;
					int entityPolicyId = 0;
					// value is "policyId" or "policyId:entityPolicyId"
					policyIdStr = _request.getParameter(entry.getKey().getEntityName());
					// Example: "7" gives policy 7 and entity-policy 0, while "7:31" gives policy 7
					// and entity-policy 31, and the entity's associated policy with id 31 then
					// supplies the table and column.
					if (policyIdStr.indexOf(':') < 0) {
						policyIdInt = Integer.parseInt(policyIdStr);
					} else {
						policyIdInt = Integer.parseInt(policyIdStr.substring(0,
								policyIdStr.indexOf(':')));

						entityPolicyId = Integer.parseInt(policyIdStr
								.substring(policyIdStr.indexOf(':') + 1));

					}
					entry.getValue().setDummyPolicyId(policyIdInt);
					entry.getValue().setPolicyId(policyIdInt);
					Integer defnId = iRBean.getRetirementId();
					if (defnId == null) {
						defnId = new Integer(0);
					}
					AppRetrPolicyBean policy = _command.getPolicyInfo(policyIdInt);
					// A policy that cannot be found, or one named ZZZ_VALLAZA_DUMMY, is replaced
					// with an empty bean holding only the chosen id; a found policy must have a
					// non-null name.
					if (policy == null
							|| policy.getPolicyName().equals("ZZZ_VALLAZA_DUMMY")) {
						policy = new AppRetrPolicyBean();
						policy.setPolicyId(policyIdInt);
						policy.setDummyPolicyId(policyIdInt);
					}
					// The labels are set here because this bean comes from the lookup, not from
					// the map the page rendered.
					policy.setPolicyNameLabel("policyName");
					policy.setPolicyDescriptionLabel("policyDescription");
					policy.setRetentionScheduleLabel("retentionSchedule");
					policy.setRetentionScheduleTypeLabel("retentionScheduleType");
					policy.setRetainIndefiniteLabel("RetainIndefinitely");
					// Only the associated policy whose entity-policy id matches copies its table
					// and column; if none matches, the key keeps its previous entity-policy id.
					if (entityPolicyId != 0) {

						for (AssociatePolicyBean associatedPolicy : entry
								.getKey().getAssociatedPolicyList()) {
							if (associatedPolicy.getEntityPolicyId() == entityPolicyId) {
								policy.setEntityPolicyId(entityPolicyId);
								policy.setEntityTableId(associatedPolicy
										.getEntityTableId());
								policy.setEntityTableName(associatedPolicy
										.getEntityTableName());
								policy.setRetentionColumnId(associatedPolicy
										.getRetentionColumnId());
								policy.setRetentionColumnName(associatedPolicy
										.getRetentionColumnName());
								entry.getKey().setEntityPolicyId(entityPolicyId);
							}
						}
					} else {
						entry.getKey().setEntityPolicyId(0);
					}
					// Replacing the value drops the entry's former bean, including the role list
					// it held.
					entry.setValue(policy);

				} else {
					entry.getValue().setPolicyId(0);// policy is not selected
				}
			} else {
				// Other entries are read the way fetchPolicyInfoFromUser reads them, with three
				// differences: a blank column field keeps the old column id, a non-numeric
				// schedule throws NumberFormatException out of onSubmit, and a missing schedule
				// field gives null regardless of the retain-indefinitely box.
				String hiddenEntityId = _request.getParameter("hiddenEntityTableId_"
						+ i);

				String hiddenRetenColumnId = _request
						.getParameter("hiddenRetenColumnId_" + i);
				String entityTableName = "";
				String retentionColumnName = "";
				if (hiddenEntityId != null && !"".equals(hiddenEntityId)) {
					entry.getValue().setEntityTableId(
							Integer.parseInt(hiddenEntityId));
				}

				if (hiddenRetenColumnId != null
						&& !"".equals(hiddenRetenColumnId)) {
					entry.getValue().setRetentionColumnId(
							Integer.parseInt(hiddenRetenColumnId));
				}

				entityTableName = _command.selectEntityTableName(entry.getValue()
						.getEntityTableId());
				retentionColumnName = _command.selectRetentionColumnName(entry
						.getValue().getRetentionColumnId());
				entry.getValue().setEntityTableName(entityTableName);
				entry.getValue().setRetentionColumnName(retentionColumnName);
				if (entry.getValue().getDuplicateOfEntityName() != null) {
					i++;
					continue;
				}
				if (_request.getParameter(entry.getValue().getPolicyNameLabel()
						+ "_" + i) != null) {
					entry.getValue()
							.setPolicyName(
									_request.getParameter(entry.getValue()
											.getPolicyNameLabel()
											+ "_" + i));
				} else {
					entry.getValue().setPolicyName("");
				}
				if (_request.getParameter(entry.getValue()
						.getPolicyDescriptionLabel() + "_" + i) != null) {
					entry.getValue().setPolicyDescription(
							_request.getParameter(entry.getValue()
									.getPolicyDescriptionLabel()
									+ "_" + i));
				} else {
					entry.getValue().setPolicyDescription("");
				}
				if (_request.getParameter(entry.getValue()
						.getRetentionScheduleLabel()
						+ "_" + i) != null
						&& !"".equals(_request.getParameter(
								entry.getValue().getRetentionScheduleLabel() + "_"
										+ i).trim())) {
					String retentionScheduleStr = _request.getParameter(entry
							.getValue().getRetentionScheduleLabel()
							+ "_" + i);
					Integer retentionScheduleInt = Integer
							.parseInt(retentionScheduleStr);
					entry.getValue().setRetentionSchedule(retentionScheduleInt);
				} else {
					entry.getValue().setRetentionSchedule(null);
				}

				if (_request.getParameter(entry.getValue()
						.getRetentionScheduleTypeLabel() + "_" + i) != null) {
					String retentionScheduleType = _request.getParameter(entry
							.getValue().getRetentionScheduleTypeLabel()
							+ "_" + i);
					entry.getValue().setRetentionScheduleType(retentionScheduleType);
				} else {
					entry.getValue().setRetentionScheduleType("");
				}
			}
			i++;

		}
		return iRBean;
	}

	/**
	* To check for the complete uniqueness of a role 
	 * @param _command
	 * @param _request
	 * @return Boolean
	*/
	private Boolean isRoleExist(RetentionAndAccessCommand _command,
			HttpServletRequest _request) {
		IdentifyRetrBean iRBean = _command.getIdRBean();
		boolean isRoleExist = false;
		AppRetrWebRolesDAO retrRolesdao = (AppRetrWebRolesDAO) AMBeanFactory
				.get("retrRolesDAO");

		Map<EntityBean, AppRetrPolicyBean> entMapNew = iRBean.getEntMap();
		Set entries = entMapNew.entrySet();
		Iterator iterator = entries.iterator();

		// entityIndex follows the map's iteration as in populateRoleBean, so roleName_1_k is the
		// typed new role of the k-th entity. The first trimmed name with a stored id other than
		// null or 0 sets the role message and returns true. A lookup exception returns false at
		// once, so later entities go unchecked.
		int entityIndex = 0;
		while (iterator.hasNext()) {

			Map.Entry<EntityBean, AppRetrPolicyBean> entry = (Map.Entry<EntityBean, AppRetrPolicyBean>) iterator
					.next();

			System.out.println("Key:" + entry.getKey() + " : "
					+ entry.getValue());
			String roleName = _request.getParameter("roleName_1_" + entityIndex);

			if (roleName != null) {

				try {
					Integer existingRoleId = _command.selectRoleIdFromName(roleName.trim());
					isRoleExist = existingRoleId != null && existingRoleId != 0;
				} catch (Exception e) {
					System.out.println("Exception in isRoleExist Func " + e);
					return false;
				}
				if (isRoleExist) {
					iRBean.setMessageForRoleName(" THE NEW ROLE \" " + roleName
							+ " \" Already Exist ");
					return true;
				}

			}
			entityIndex++;

		}
		return false;
	}
}
