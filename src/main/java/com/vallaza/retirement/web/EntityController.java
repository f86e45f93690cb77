/*
 * Handles the entity step of a form that builds a retirement definition: choosing entities,
 * setting each one's report type, policy, enabled flag and parameters, then saving everything.
 * formBackingObject builds an EntityCommand around the IdentifyRetrBean kept in the session, so
 * the wizard's state carries across requests. onSubmit picks one branch from request parameters
 * and session keys: redirect back, cancel, add entities, remove an entity, take LOV popup values,
 * compute a date from an LOV, or go next / save. Session keys shared between branches include
 * identifyRetrBean, entityBeanListObj, archivedefnBeanObj, IS_REPO_SAVED and fromRetentionPage. A
 * save writes repository details first, then the definition, its destination attributes and its
 * details.
 */
package com.vallaza.retirement.web;

import com.vallaza.archive.domain.impl.EntityBean;
import com.vallaza.archive.domain.impl.EntityListBean;
import com.vallaza.archive.domain.impl.EntityParamBean;
import com.vallaza.domain.impl.DataRepositoryDefBean;
import com.vallaza.domain.impl.LovBean;
import com.vallaza.domain.impl.RepositoryAttributeBean;
import com.vallaza.jdbc.AMJdbcTemplate;
import com.vallaza.retirement.command.EntityCommand;
import com.vallaza.retirement.command.EntityListCommand;
import com.vallaza.retirement.constants.AppRetrConstants;
import com.vallaza.retirement.domain.impl.AppRetrPolicyBean;
import com.vallaza.retirement.domain.impl.AssociatePolicyBean;
import com.vallaza.retirement.domain.impl.IdentifyRetrBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;
import org.springframework.web.servlet.view.RedirectView;

/**
 * Implementing AppRetrConstants lets constants such as ZERO be used without qualification.
 */
public class EntityController extends SimpleFormController implements AppRetrConstants {
	public AMJdbcTemplate jdbcTemplate;

	/**
	 * Lookup type passed to selectReportTypeList to fill the report type choices of each entity
	 * being added.
	 */
	public String lookUpType = "ARC_GC_REPORT_TYPE";

	/**
	 * A new command is built on every request; it takes the identifyRetrBean from the session when
	 * there is one, so the entities chosen earlier stay on the page.
	 */
	protected Object formBackingObject(HttpServletRequest request)
			throws Exception {
		System.out.println("inside formBacking of EntityController");
		IdentifyRetrBean identifyRetrBean = new IdentifyRetrBean();
		EntityCommand entityCommand = new EntityCommand();
		List<AssociatePolicyBean> associatedPolicyList = new ArrayList<AssociatePolicyBean>();

		// getSession(false) only checks and does not create a session; without a stored bean the
		// command wraps an empty IdentifyRetrBean.
		if (request.getSession(false) != null
				&& request.getSession(false).getAttribute("identifyRetrBean") != null) {
			identifyRetrBean = (IdentifyRetrBean) request
					.getSession(false).getAttribute("identifyRetrBean");
			boolean includeRefData = Boolean.parseBoolean(identifyRetrBean.getIncludeRefData());
			// The cast needs getEntitiesList to return an ArrayList, or a ClassCastException is
			// thrown.
			ArrayList<EntityBean> entityList = (ArrayList<EntityBean>) identifyRetrBean
					.getEntitiesList();
			if (entityList == null) {
				identifyRetrBean.setEntitiesListCount(ZERO);
			} else {
				// Each entity's associated policies are loaded again through getPolicyDetails, so
				// the page shows current policy data rather than what was stored in the session.
				for (Iterator itr_new = entityList.iterator(); itr_new
						.hasNext();) {
					EntityBean _etBean = (EntityBean) itr_new.next();
					associatedPolicyList = entityCommand.getPolicyDetails(_etBean
							.getEntityId());
					_etBean.setAssociatedPolicyList(associatedPolicyList);
				}
				identifyRetrBean.setEntitiesListCount(entityList.size());
			}
		}
		// Must come before setDestRepositoryAttributesFromRetention, which reads this bean back
		// through getIdRBean.
		entityCommand.setIdRBean(identifyRetrBean);
		// getSession() with no argument creates a session if none exists, unlike the
		// getSession(false) calls above.
		if (request.getSession().getAttribute(
				"fromRetentionPage") != null) {
			// if coming out of retention page then set the characteristics
			setDestRepositoryAttributesFromRetention(entityCommand);
		}
		// Removing the flag right away means the storage name is restored only once per return
		// from the retention page.
		request.getSession().removeAttribute(
				"fromRetentionPage");
		return entityCommand;
	}

	/**
	 * This will be called when the control is coming back from retention page.
	 */
	private void setDestRepositoryAttributesFromRetention(EntityCommand entityCommand) {
		// Scans the destination attributes for STORAGE_TYPE, compared case-insensitively, and
		// copies its value into storageName; if several match, the last one wins, and a null list
		// leaves storageName unchanged.
		IdentifyRetrBean iRBean = entityCommand.getIdRBean();
		List<RepositoryAttributeBean> destRepAttrList = iRBean.getDestRepositoryBeanList();
		if (destRepAttrList != null) {
			for (RepositoryAttributeBean repositoryAttributeBeanObj : destRepAttrList) {
				if (repositoryAttributeBeanObj.getAttributeName() != null) {
					if ("STORAGE_TYPE".equalsIgnoreCase(repositoryAttributeBeanObj.getAttributeName())) {
						// The storage repository list and the attribute list are written back as
						// the same references they were read as.
						List<RepositoryAttributeBean> destStorageRepositoryList = iRBean.getDestStorageRepositoryList();
						iRBean.setDestStorageRepositoryList(destStorageRepositoryList);
						iRBean.setStorageName(repositoryAttributeBeanObj
								.getAttributeValue());
					}
				} 
			}
		}
		iRBean.setDestRepositoryBeanList(destRepAttrList);
	}

	/**
	 * Branches are tested in order and the first match returns, so moving one ahead of another
	 * changes which request it handles.
	 */
	public ModelAndView onSubmit(HttpServletRequest request,
			HttpServletResponse response, Object command, BindException errors)
			throws Exception {

		System.out.println("inside onSubmit of EntityController");
		// No session is created here; if none exists, the calls on the session below throw
		// NullPointerException.
		HttpSession session = request.getSession(false);
		String actualMode = (String) request.getSession(false).getAttribute(
				"ACTUAL_MODE");
		String currentMode = (String) request.getSession(false).getAttribute(
				"CURRENT_MODE");
		// Set on every submit, including cancel and the redirect below, before any branch is
		// chosen.
		session.setAttribute("FROM_ENTITY_CONTROLLER", "YES");

		boolean doesApplicationExist = false;
		IdentifyRetrBean archiveDefinitionBeanObj = new IdentifyRetrBean();
		EntityCommand archiveDefinitionCommandObj = new EntityCommand();
		archiveDefinitionCommandObj = (EntityCommand) command;
		if (session.getAttribute("identifyRetrBean") != null) {
			archiveDefinitionBeanObj = (IdentifyRetrBean) session.getAttribute("identifyRetrBean");
		}
		// When submitTypeEntPrevious is "true", no form field is read and nothing is saved; the
		// request goes straight to the source-and-destination page.
		String submitTypePrevious = archiveDefinitionBeanObj.getSubmitTypeEntPrevious();
		if (submitTypePrevious != null && "true".equals(submitTypePrevious)) {
			// decided to skip entity page if user is coming from retention
			// page.
			return new ModelAndView(new RedirectView("RetrDefSourceNDest.htm"));
		}

		// to decide if it is DRAFT or FINAL VERSION
		boolean draft = true;

		EntityListBean entityBeanListObj = new EntityListBean();
		EntityBean selectedEntityBeanObj = null;

		Integer defnId = null;

		int entityId = 0;

		List<EntityParamBean> entityParamBeanList = new ArrayList<EntityParamBean>();
		EntityParamBean entityParamBeanObj;
		List<AssociatePolicyBean> associatedPolicyList = new ArrayList<AssociatePolicyBean>();

		EntityBean etBeanObj = null;
		EntityBean _etBean = null;

		ArrayList entityList = new ArrayList();
		ArrayList arcDefEntityList = new ArrayList();

		// Cancel copies the list's paging position and selected index into the session before
		// showing the definition list view; the key "currentPAgeFirstRow" must be read with this
		// exact spelling.
		if ("cancel".equalsIgnoreCase(archiveDefinitionCommandObj
				.getSubmitTypeCancel())) {
			request.getSession(false).setAttribute("currentPage",
					archiveDefinitionCommandObj.getCurrentPage());
			request.getSession(false).setAttribute("currentPAgeFirstRow",
					archiveDefinitionCommandObj.getCurrentPageFirstRow());
			request.getSession(false).setAttribute("currentPageLastRow",
					archiveDefinitionCommandObj.getCurrentPageLastRow());
			request.getSession(false).setAttribute("selectedIndex",
					archiveDefinitionCommandObj.getSelectedIndex());
			return new ModelAndView("retrRedirectRetrAppDefList");
		}

		/*
		 * If there is already a list of selected entities, keep it; this
		 * covers coming back to the page from the pagination links and
		 * adding entities from the list form.
		 */

		if (request.getSession(false) != null
				&& request.getSession(false).getAttribute("entityBeanListObj") != null) {
			// This branch runs when the entity list page has left entityBeanListObj in the
			// session, meaning entities are being added.
			entityBeanListObj = (EntityListBean) request.getSession(false)
					.getAttribute("entityBeanListObj");

			if (request.getSession(false) != null
					&& request.getSession(false).getAttribute("identifyRetrBean") != null) {
				archiveDefinitionBeanObj = (IdentifyRetrBean) request
						.getSession(false).getAttribute("identifyRetrBean");
				
				// Each selected entity is row i of the form, and each of its parameters is column
				// j; names are the prefix plus i then j, so for entity 2, parameter 1 the operator
				// field is "operatorDisplay21".
				if (archiveDefinitionBeanObj.getEntitiesList() != null) {
					arcDefEntityList = (ArrayList) archiveDefinitionBeanObj
							.getEntitiesList();
					Iterator ite = arcDefEntityList.iterator();
					int i = 0;
					while (ite.hasNext()) {
						selectedEntityBeanObj = (EntityBean) ite.next();
						associatedPolicyList = archiveDefinitionCommandObj.getPolicyDetails(selectedEntityBeanObj.getEntityId());
						selectedEntityBeanObj.setAssociatedPolicyList(associatedPolicyList);
						selectedEntityBeanObj.setReportType(request.getParameter("reportType" + i));
						// policyName is parsed only when present, but operatorDisplay below is
						// parsed every time, so a missing or non-numeric operator field throws
						// NumberFormatException.
						if (request.getParameter("policyName" + i) != null)
							selectedEntityBeanObj.setPolicyId(Integer.parseInt(request.getParameter("policyName"+ i)));
						selectedEntityBeanObj.setEnabledType(request.getParameter("enabledType" + i));
						List<EntityParamBean> selectedEntityParams = selectedEntityBeanObj.getEntityParams();
						int j = 0;
						for (Iterator iterator = selectedEntityParams.iterator(); iterator
								.hasNext();) {
							entityParamBeanObj = (EntityParamBean) iterator
									.next();
							entityParamBeanObj.setParamDisplayValue(request
									.getParameter(entityParamBeanObj
											.getParamName()
											+ i + j));
							entityParamBeanObj.setOperatorId(Integer
									.parseInt(request
											.getParameter("operatorDisplay" + i
													+ j)));
							entityParamBeanObj.setCalculatedDate(request
									.getParameter("calculatedDate" + i + j));
							j++;
						}
						i++;
					}
				}
			}
			// Removed so that a later submit takes this branch only if the list page stores the
			// list again.
			request.getSession(false).removeAttribute("entityBeanListObj");
			// entityId may hold several ids, for example "12,15"; each is matched against the
			// beans in entityBeanListObj. An id not in the list adds nothing, and an id given
			// twice adds its bean twice. A present lovId sends the request to the LOV branch
			// instead.
			if (request.getParameter("entityId") != null
					&& request.getParameter("lovId") == null) {
				// The destination repository id limits which policy names and roles are offered
				// for each added entity.
				int destRepId = archiveDefinitionBeanObj.getSelectedDestRepId();
				String[] entityIdList = request.getParameter("entityId")
						.split(",");
				for (int i = 0; i < entityIdList.length; i++) {
					entityId = Integer.parseInt(entityIdList[i]);
					for (Iterator itr = entityBeanListObj.getEntityList()
							.iterator(); itr.hasNext();) {
						etBeanObj = (EntityBean) itr.next();
						if (etBeanObj.getEntityId() == entityId) {
							etBeanObj
									.setReportTypeBean(archiveDefinitionCommandObj
											.selectReportTypeList(lookUpType));

							HashMap policyList = new HashMap();
							policyList = (HashMap) archiveDefinitionCommandObj
									.selectPolicyName(destRepId, entityId);
							etBeanObj.setPolicyNameList(policyList);
							associatedPolicyList = archiveDefinitionCommandObj
									.getPolicyDetails(etBeanObj.getEntityId());
							etBeanObj
									.setAssociatedPolicyList(associatedPolicyList);

							List roleList = archiveDefinitionCommandObj
									.selectRoleDetails(destRepId, entityId);
							etBeanObj.setRetrRoleList(roleList);

							// Every newly added entity starts with report type "S" and, below,
							// enabled type "Y".
							etBeanObj
									.setReportType("S");

							entityParamBeanList = archiveDefinitionCommandObj
									.selectEntityParamsList(entityId);
							// Each parameter's operator choices depend on its data type, so they
							// are looked up once per parameter.
							for (Iterator itr1 = entityParamBeanList
									.iterator(); itr1.hasNext();) {
								entityParamBeanObj = (EntityParamBean) itr1
										.next();
								String paramDataType = entityParamBeanObj
										.getParamDataType();
								entityParamBeanObj
										.setEntityOperators(archiveDefinitionCommandObj
												.selectEntityOperatorList(paramDataType));
							}
							etBeanObj.setEntityParams(entityParamBeanList);
							etBeanObj.setEnabledType("Y");
							arcDefEntityList.add(etBeanObj);
						}
					}
				}
				// Stored under archivedefnBeanObj; the two LOV branches below only run when this
				// key is present.
				archiveDefinitionBeanObj.setEntitiesList(arcDefEntityList);
				request.getSession(false).setAttribute("archivedefnBeanObj",
						archiveDefinitionBeanObj);
			}
			return new ModelAndView("retrEntityIndex");
		}

		else if (request.getParameter("entityId") != null
				&& request.getSession(false).getAttribute("entityBeanListObj") == null
				&& request.getParameter("lovId") == null) {

			entityId = Integer.parseInt(request.getParameter("entityId"));
			archiveDefinitionBeanObj = archiveDefinitionCommandObj.getIdRBean();
			arcDefEntityList = (ArrayList) archiveDefinitionBeanObj
					.getEntitiesList();

			// After an element is removed, i is lowered so the element that moves into slot i is
			// still checked; for [A, B, C] with B removed, C moves to index 1 and is visited next.
			for (int i = 0; i < arcDefEntityList.size(); i++) {
				_etBean = (EntityBean) arcDefEntityList.get(i);
				List<EntityParamBean> _paramBean = _etBean.getEntityParams();
				if (entityId == _etBean.getEntityId()) {
					// The entity's entry in the entity-to-policy map is dropped before the entity
					// leaves the list.
					removeFromMap(archiveDefinitionBeanObj, _etBean);
					arcDefEntityList.remove(_etBean);
					i--;
				}
				int l = 0;
			}
			archiveDefinitionBeanObj.setEntitiesList(arcDefEntityList);
			request.getSession(false).removeAttribute("archivedefnBeanObj");
			request.getSession(false).setAttribute("archivedefnBeanObj",
					archiveDefinitionBeanObj);
			return new ModelAndView("retrEntityIndex");
		}
		// Return from an LOV popup: every parameter of every selected entity takes its display
		// text from the field named after the parameter, plus i and j.
		if (request.getParameter("fromLOV") != null) {
			String paramValue = "";
			String paramDisplayValue = "";
			if (request.getSession(false) != null
					&& request.getSession(false).getAttribute(
							"archivedefnBeanObj") != null) {
				archiveDefinitionBeanObj = (IdentifyRetrBean) request
						.getSession(false).getAttribute("identifyRetrBean");
				if (archiveDefinitionBeanObj.getEntitiesList() != null) {
					arcDefEntityList = (ArrayList) archiveDefinitionBeanObj
							.getEntitiesList();
					Iterator ite = arcDefEntityList.iterator();
					int i = 0;

					while (ite.hasNext()) {
						selectedEntityBeanObj = (EntityBean) ite.next();
						selectedEntityBeanObj.setReportType(request
								.getParameter("reportType" + i));
						List<EntityParamBean> selectedEntityParams = selectedEntityBeanObj
								.getEntityParams();
						int j = 0;
						for (Iterator iterator = selectedEntityParams.iterator(); iterator
								.hasNext();) {
							entityParamBeanObj = (EntityParamBean) iterator
									.next();

							paramDisplayValue = request
									.getParameter(entityParamBeanObj
											.getParamName()
											+ i + j);
							// The value is calculatedDate when that field is present and
							// non-empty, otherwise returnFieldValue; for example an empty
							// calculatedDate01 makes the value come from returnFieldValue01.
							if (!"".equals(request
									.getParameter("calculatedDate" + i + j))
									&& request.getParameter("calculatedDate"
											+ i + j) != null) {
								paramValue = request.getParameter("calculatedDate"
										+ i + j);
								entityParamBeanObj.setCalculatedDate(request
										.getParameter("calculatedDate" + i + j));
							} else {
								paramValue = request
										.getParameter("returnFieldValue" + i
												+ j);
							}

							entityParamBeanObj
									.setParamDisplayValue(paramDisplayValue);
							entityParamBeanObj.setParamValue(paramValue);
							j++;

						}
						i++;
					}
				}
			}

			return new ModelAndView("retrEntityIndex");
		}
		// LOV date calculation for one entity: lovId, months and entityId must all be numeric, or
		// parseInt throws.
		if (request.getParameter("lovId") != null
				&& request.getParameter("entityId") != null) {

			String paramValue = "";
			ArrayList paramList = new ArrayList();
			LovBean lovBeanObj = new LovBean();
			int lovId = Integer.parseInt(request.getParameter("lovId"));
			int months = Integer.parseInt(request.getParameter("months"));
			entityId = Integer.parseInt(request.getParameter("entityId"));
			lovBeanObj.setLovId(lovId);
			EntityListCommand entityListCommandObj = new EntityListCommand();
			if (request.getSession(false) != null
					&& request.getSession(false).getAttribute(
							"archivedefnBeanObj") != null) {
				archiveDefinitionBeanObj = (IdentifyRetrBean) request
						.getSession(false).getAttribute("identifyRetrBean");

				if (archiveDefinitionBeanObj.getEntitiesList() != null) {
					arcDefEntityList = (ArrayList) archiveDefinitionBeanObj
							.getEntitiesList();
					Iterator ite = arcDefEntityList.iterator();
					int i = 0;
					// Report type, policy and enabled flag are refreshed for every row, but
					// parameters only for the entity named by entityId; i still counts every row
					// so field names match form positions.
					while (ite.hasNext()) {
						selectedEntityBeanObj = (EntityBean) ite.next();
						selectedEntityBeanObj.setReportType(request
								.getParameter("reportType" + i));
						if (request.getParameter("policyName" + i) != null)
							selectedEntityBeanObj.setPolicyId(Integer
									.parseInt(request
											.getParameter("policyName" + i)));
						selectedEntityBeanObj.setEnabledType(request
								.getParameter("enabledType" + i));
						List<EntityParamBean> selectedEntityParams = selectedEntityBeanObj
								.getEntityParams();
						int j = 0;
						if (selectedEntityBeanObj.getEntityId() == entityId) {
							for (Iterator iterator = selectedEntityParams
									.iterator(); iterator.hasNext();) {
								entityParamBeanObj = (EntityParamBean) iterator
										.next();

								entityParamBeanObj
										.setParamDisplayValue(request
												.getParameter(entityParamBeanObj
														.getParamName()
														+ i + j));
								entityParamBeanObj.setOperatorId(Integer
										.parseInt(request
												.getParameter("operatorDisplay"
														+ i + j)));
								paramValue = request.getParameter("returnFieldValue"
										+ i + j);
								// paramList collects each parameter's returnFieldValue in order
								// and is handed to the LOV bean on every step.
								paramList.add(paramValue);
								entityParamBeanObj.setParamValue(paramValue);
								lovBeanObj.setLovParams(paramList);
								if (!"".equals(request
										.getParameter("calculatedDate" + i + j))
										&& request.getParameter("calculatedDate"
												+ i + j) != null) {
									entityParamBeanObj
											.setCalculatedDate(request
													.getParameter("calculatedDate"
															+ i + j));
								}
								// A date is recalculated only when the operator is non-zero and
								// the display value equals months written as a decimal number, for
								// example display "6" when months is 6.
								if (entityParamBeanObj.getOperatorId() != 0
										&& (""
												.equals(request
														.getParameter("calculatedDate"
																+ i + j)) || !""
												.equals(request
														.getParameter("calculatedDate"
																+ i + j)))
										&& entityParamBeanObj
												.getParamDisplayValue() != null
										&& !"".equals(entityParamBeanObj
												.getParamDisplayValue())
										&& entityParamBeanObj
												.getParamDisplayValue().equals(
														new Integer(months)
																.toString())) {
									// The value stays -1 when no REF_DATA_REP_ID attribute has a
									// value. If several have one, the last one wins. Only the
									// non-retirement calculation uses it.
									int refDataRepId = -1;
									List<RepositoryAttributeBean> destAttrs = archiveDefinitionBeanObj.getDestRepositoryBeanList();
									if(destAttrs != null) {
										for (RepositoryAttributeBean destAttr : destAttrs) {
											if("REF_DATA_REP_ID".equals(destAttr.getAttributeName()) && destAttr.getAttributeValue() != null && !"".equals(destAttr.getAttributeValue())) {
												// A REF_DATA_REP_ID value that is not numeric makes
												// parseInt throw here.
												refDataRepId = Integer.parseInt(destAttr.getAttributeValue());
											}
										}
									}
									
									// Only the parameter bound to the requested LOV gets a new
									// date. A selected source repository id of 0 calls the
									// retirement variant, which takes the whole bean; any other id
									// calls the variant that takes the source id and refDataRepId.
									if (entityParamBeanObj.getParamLOVId() == lovId) {
										// no source repository selected: compute the date for retirement
										if(archiveDefinitionBeanObj.getSelectedSrcRepId() == 0){
											entityParamBeanObj.setCalculatedDate(entityListCommandObj.getTheNewestArchivableDateForRetire(
													entityId, lovBeanObj,
													months,
													archiveDefinitionBeanObj,
													
													entityParamBeanObj
															.getOperatorId()));
										} else {
											entityParamBeanObj.setCalculatedDate(entityListCommandObj.getTheNewestArchivableDate(
													entityId, lovBeanObj,
													months,
													archiveDefinitionBeanObj.getSelectedSrcRepId(),
													refDataRepId,
													entityParamBeanObj
															.getOperatorId()));
										}
									}
								}
								j++;
							}// inner for
						}// if
						i++;
					}
				}
			}

			return new ModelAndView("retrEntityIndex");

		} else {

			if (archiveDefinitionCommandObj != null) {
				String paramValue = "";
				String paramDisplayValue = "";
				
				// The definition is taken from the bound command, not from the session.
				archiveDefinitionBeanObj = archiveDefinitionCommandObj.getIdRBean();
				// check whether the application already exists for update type
				doesApplicationExist = false;
				// A definition id from the bean, or else one found by application name, marks the
				// definition as existing, which turns the later inserts into updates.
				defnId = archiveDefinitionBeanObj.getRetirementId();
				if (defnId == null) {
					defnId = archiveDefinitionCommandObj.getDefinitionId(archiveDefinitionBeanObj.getApplicationName());
				}
				if (defnId != null) {
					doesApplicationExist = true;
				}

				if (archiveDefinitionBeanObj.getEntitiesList() != null) {
					arcDefEntityList = (ArrayList) archiveDefinitionBeanObj.getEntitiesList();
					Iterator ite = arcDefEntityList.iterator();
					int i = 0;
					while (ite.hasNext()) {
						selectedEntityBeanObj = (EntityBean) ite.next();
						selectedEntityBeanObj.setReportType(request.getParameter("reportType" + i));

						if (request.getParameter("policyName" + i) != null) {
							selectedEntityBeanObj.setPolicyId(Integer.parseInt(request.getParameter("policyName"
									+ i)));
						}
						selectedEntityBeanObj.setEnabledType(request.getParameter("enabledType" + i));
						List<EntityParamBean> selectedEntityParams = selectedEntityBeanObj.getEntityParams();
						int j = 0;
						for (Iterator iterator = selectedEntityParams
								.iterator(); iterator.hasNext();) {
							entityParamBeanObj = (EntityParamBean) iterator.next();
							paramDisplayValue = request.getParameter(entityParamBeanObj.getParamName() + i+ j);
							paramValue = request.getParameter("returnFieldValue"+ i + j);
							entityParamBeanObj.setParamDisplayValue(paramDisplayValue);
							// For DATE, VARCHAR2, VARCHAR and NUMBER parameters with LOV id 0, the
							// stored value is the typed display text; for any other type, or any
							// parameter with an LOV, it is the hidden returnFieldValue. A NUMBER
							// parameter with LOV id 0 gets its display text, one with LOV id 7
							// gets returnFieldValue.
							if (!("DATE"
									.equalsIgnoreCase(entityParamBeanObj
											.getParamDataType())
									|| "VARCHAR2"
											.equalsIgnoreCase(entityParamBeanObj
													.getParamDataType())
									|| "VARCHAR"
											.equalsIgnoreCase(entityParamBeanObj
													.getParamDataType()) || "NUMBER"
										.equalsIgnoreCase(entityParamBeanObj
												.getParamDataType()))
									|| (entityParamBeanObj.getParamLOVId() != 0)) {
								entityParamBeanObj.setParamValue(paramValue);
							} else {
								entityParamBeanObj
										.setParamValue(paramDisplayValue);
							}
							entityParamBeanObj.setOperatorId(Integer
									.parseInt(request
											.getParameter("operatorDisplay"
													+ i + j)));
							entityParamBeanObj.setCalculatedDate(request
									.getParameter("calculatedDate" + i + j));
							j++;

						} // inner for
						i++;
					} // outer while
				}

				String submitTypeNext = request
						.getParameter("submitTypeNext");
				String submitTypeEdit = archiveDefinitionBeanObj
						.getSubmitTypeEdit();

				// Next stores the bean and redirects to the retention page without saving
				// anything.
				if (submitTypeNext != null
						&& "true".equalsIgnoreCase(submitTypeNext)) {
					request.getSession(false).setAttribute(
							"archivedefnBeanObj", archiveDefinitionBeanObj);
					return new ModelAndView(new RedirectView(
							"RetrRetentionAndAccess.htm"));
				}

				else if (submitTypeEdit != null
						&& "true".equals(submitTypeEdit)) {
					// IS_REPO_SAVED makes repository details save once per session, while the
					// definition is saved on every submit. The repository save comes first because
					// inserting a repository sets the new selected ids on the bean.
					if (session.getAttribute("IS_REPO_SAVED") == null) {
						saveRepositoryDetails(archiveDefinitionCommandObj);
					}
					session.setAttribute("IS_REPO_SAVED", "YES");
					saveRetrDefinition(archiveDefinitionCommandObj,
							doesApplicationExist);
					saveRetrDefinitionAttrDetailsForDest(
							archiveDefinitionCommandObj, doesApplicationExist);
					archiveDefinitionCommandObj.updateRetrDefnDetails(
							archiveDefinitionBeanObj, draft);
					request.getSession(false).removeAttribute(
							"archivedefnBeanObj");
					request.getSession(false).removeAttribute(
							"archiveDefinitionBeanCommand");
					String message = "";
					// actualMode must be in the session or this throws NullPointerException; for
					// application "Payroll" in New mode the message reads Retirement Project
					// "Payroll" Saved Successfully, and any other mode leaves no message.
					if (actualMode.equals("New")) {
						message = "Retirement Project \"&applicationName\" Saved Successfully";
						message = message.replace(
								"&applicationName",
								archiveDefinitionBeanObj
										.getApplicationName());
						archiveDefinitionBeanObj.setMessage(message);
					}
					if (actualMode.equals("Edit")) {
						message = "Retirement Project \"&applicationName\" Updated Successfully";
						message = message.replace(
								"&applicationName",
								archiveDefinitionBeanObj
										.getApplicationName());
						archiveDefinitionBeanObj.setMessage(message);
					}
					// Stored under "archiveDefinitionBeanObj", a different session key from
					// "archivedefnBeanObj".
					request.getSession(false).setAttribute(
							"archiveDefinitionBeanObj",
							archiveDefinitionBeanObj);
					return new ModelAndView(getSuccessView());
				}
				else {
					if (session.getAttribute("IS_REPO_SAVED") == null) {
						saveRepositoryDetails(archiveDefinitionCommandObj);
					}
					session.setAttribute("IS_REPO_SAVED", "YES");
					saveRetrDefinition(archiveDefinitionCommandObj,
							doesApplicationExist);
					saveRetrDefinitionAttrDetailsForDest(
							archiveDefinitionCommandObj, doesApplicationExist);
					archiveDefinitionCommandObj.insertRetrDefnDetails(
							archiveDefinitionBeanObj, draft);
					// getSession(true) creates a session if none exists.
					request.getSession(true).removeAttribute(
							"archivedefnBeanObj");
					String message = "";
					if (actualMode.equals("New")) {
						message = "Retirement Project \"&applicationName\" Saved Successfully";
						message = message.replace(
								"&applicationName",
								archiveDefinitionBeanObj
										.getApplicationName());
						archiveDefinitionBeanObj.setMessage(message);
					}
					if (actualMode.equals("Edit")) {
						message = "Retirement Project \"&applicationName\" Updated Successfully";
						message = message.replace(
								"&applicationName",
								archiveDefinitionBeanObj
										.getApplicationName());
						archiveDefinitionBeanObj.setMessage(message);
					}
					request.getSession(false).setAttribute(
							"archiveDefinitionBeanObj",
							archiveDefinitionBeanObj);
				}
			}
			// Reached after the insert path, and when the command is null.
			return new ModelAndView(getSuccessView());
		}
	}

	/**
	 * Updates the destination attributes when the definition exists, otherwise inserts them; any
	 * exception is wrapped in an unchecked RuntimeException that leaves onSubmit.
	 */
	private void saveRetrDefinitionAttrDetailsForDest(
			EntityCommand archiveDefinitionCommandObj, boolean doesApplicationExist) {
		IdentifyRetrBean iRBean = archiveDefinitionCommandObj.getIdRBean();
		try {
			if (doesApplicationExist) {
				// update repository details
				archiveDefinitionCommandObj
						.updateRetrDefinitionAttrDetailsForDest(iRBean);
			} else {
				archiveDefinitionCommandObj
						.insertRetrDefinitionAttrDetailsForDest(iRBean);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private void removeFromMap(IdentifyRetrBean _archiveDefinitionBeanObj,
			EntityBean _etBean) {

		// If the bean has no map, an empty local map is used and nothing is removed; a match
		// depends on EntityBean's equals and hashCode.
		Map<EntityBean, AppRetrPolicyBean> entMap = _archiveDefinitionBeanObj
				.getEntMap();
		if (entMap == null) {
			entMap = new HashMap<EntityBean, AppRetrPolicyBean>();
		}
		if (entMap.containsKey(_etBean)) {
			entMap.remove(_etBean);
		}
	}

	/**
	 * Inserts or updates the source and destination repository details.
	 */
	private void saveRepositoryDetails(EntityCommand entityCommand) {
		// The destination bean gets the storage repository list before it is written.
		IdentifyRetrBean iRBean = entityCommand.getIdRBean();
		DataRepositoryDefBean dataRepositoryDefBeanObj = iRBean
				.getDataRepositoryDefBeanForSrc();
		DataRepositoryDefBean dataRepositoryDefBeanObjForDest = iRBean
				.getDataRepositoryDefBeanForDest();
		dataRepositoryDefBeanObjForDest.setStorageRepositoryList(iRBean
				.getDestStorageRepositoryList());
		String srcRepEditType = iRBean.getSrcRepEditType();
		String destRepEditType = iRBean.getDestRepEditType();

		// An edit type of null or "false" (any case) inserts the repository; any other value
		// updates it.
		if (srcRepEditType != null
				&& !"false".equalsIgnoreCase(srcRepEditType)) {
			entityCommand.updateDataRepositoryDefAttr(dataRepositoryDefBeanObj);
			// update repository details
			entityCommand
					.updateDataRepositoryDefAttrValues(dataRepositoryDefBeanObj);
		} else {
			entityCommand.insertDataRepositoryDefAttr(dataRepositoryDefBeanObj);
			// The id is read from the bean after the insert and stored as the selected source id
			// before the attribute values are inserted.
			Integer newRepId = dataRepositoryDefBeanObj.getRepositoryId();
			iRBean.setSelectedSrcRepId(newRepId);
			entityCommand
					.insertDataRepositoryDefAttrValues(dataRepositoryDefBeanObj);
		}
		// logger is the logger inherited from Spring's controller base class.
		logger.info("retrDataRepositoryDefBeanObj-->"
				+ dataRepositoryDefBeanObj);

		if (destRepEditType != null
				&& !"false".equalsIgnoreCase(destRepEditType)) {
			entityCommand
					.updateDataRepositoryDefAttr(dataRepositoryDefBeanObjForDest);
			// update repository details
			entityCommand
					.updateDataRepositoryDefAttrValues(dataRepositoryDefBeanObjForDest);
		} else {
			entityCommand
					.insertDataRepositoryDefAttr(dataRepositoryDefBeanObjForDest);

			// take the new repository id, set it as selected destination and
			// insert the attribute values
			Integer newRepId = dataRepositoryDefBeanObjForDest
					.getRepositoryId();
			// As with the source, the destination's new id becomes the selected destination id;
			// the add-entities branch reads it later for policy names and roles.
			iRBean.setSelectedDestRepId(newRepId);
			entityCommand
					.insertDataRepositoryDefAttrValues(dataRepositoryDefBeanObjForDest);
		}
	}

	private void saveRetrDefinition(EntityCommand entCommand,
			boolean doesApplicationExist) {
		// An existing definition is updated and a new one is persisted, using the flag worked out
		// in onSubmit.
		IdentifyRetrBean iRBean = entCommand.getIdRBean();

		if (doesApplicationExist) {
			entCommand.updateRetrDefinition(iRBean);
		} else {
			entCommand.persistRetrDefinition(iRBean);
		}
	}
}
