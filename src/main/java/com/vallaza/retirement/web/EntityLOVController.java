/*
 * Prepares and filters the popups for picking entities and LOV rows, passing state between
 * requests through the HTTP session. formBackingObject picks the first case that applies: a
 * filtered command left in the session by onSubmit, an LOV lookup when a lovId parameter is
 * present, a cached entity list in the session, or a fresh entity lookup for the selected PFV id.
 * onSubmit applies either the entity name filter, caching the result as entityBeanListObj, or the
 * LOV text filter, storing the whole command as entityListCommandObj. The next formBackingObject
 * call picks that command up and removes it. Both methods read the user's IdentifyRetrBean from
 * the session attribute identifyRetrBean, and setLovRows rebuilds the filtered LOV rows.
 */
package com.vallaza.retirement.web;

import com.vallaza.archive.dao.impl.ArchiveWebDefnDAOImpl;
import com.vallaza.archive.domain.impl.EntityBean;
import com.vallaza.archive.domain.impl.EntityListBean;
import com.vallaza.archive.domain.impl.EntityParamBean;
import com.vallaza.domain.impl.LovBean;
import com.vallaza.domain.impl.LovColumnBean;
import com.vallaza.domain.impl.RepositoryAttributeBean;
import com.vallaza.retirement.command.EntityListCommand;
import com.vallaza.retirement.domain.impl.IdentifyRetrBean;

import java.util.ArrayList;
import java.util.Collections;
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

/**
 * Spring form controller whose form backing object is an EntityListCommand; it has no fields, so
 * all state between requests lives in session attributes.
 */
public class EntityLOVController extends SimpleFormController {

	/**
	 * Builds the command for the popup page. The two LOV branches return early with no entity
	 * list; the two entity branches end by wrapping the chosen EntityListBean into the command.
	 */
	protected Object formBackingObject(HttpServletRequest request)
			throws Exception {
		System.out.println("inside formBacking of EntityLovController");

		// Opens a session when none exists yet, so the later session reads and writes find one.
		HttpSession session = request.getSession();
		IdentifyRetrBean identifyRetrBean = new IdentifyRetrBean();
		EntityListBean entityBeanListObj = new EntityListBean();
		EntityListCommand entityListCommandObj = new EntityListCommand();

		// -1 stays when the session bean has no selected source repository id; 0 for refDataRepId
		// means no reference data repository, so lookups go to the source one.
		int sourceRepId = -1;
		int refDataRepId = 0;
		List paramList = new ArrayList();
		String paramValue = "";
		ArrayList<EntityBean> arcDefEntityList = new ArrayList<EntityBean>();
		String fromEntityPage = "";
		if (request.getParameter("fromEntityPage") != null) {
			fromEntityPage = request.getParameter("fromEntityPage");
		}
		// With fromEntityPage=Yes the cached entity list is dropped, so the final branch reloads
		// entities from the PFV lookup instead of reusing an earlier or name-filtered list.
		if (fromEntityPage != null
				&& ("Yes".equals(fromEntityPage) && request.getSession(false) != null 
						&& request.getSession(false).getAttribute("entityBeanListObj") != null)) {
			request.getSession(false).removeAttribute("entityBeanListObj");
		}
		int amUserId = -1;
		if (session != null && session.getAttribute("identifyRetrBean") != null) {
			identifyRetrBean = (IdentifyRetrBean) session.getAttribute("identifyRetrBean");
		}
		if (identifyRetrBean.getSelectedSrcRepId() != null)
			sourceRepId = identifyRetrBean.getSelectedSrcRepId();
		amUserId = identifyRetrBean.getUserId();

		// A command stashed by onSubmit's LOV filter is returned once and removed, so a later
		// request falls back to the lovId or entity branches; the field names saved on the first
		// lovId request are copied into request scope for the page.
		if (request.getSession(false) != null
				&& request.getSession(false).getAttribute("entityListCommandObj") != null) {

			request.setAttribute("displayFieldName", request.getSession(false).getAttribute("displayFieldName"));
			request.setAttribute("returnFieldName", request.getSession(false).getAttribute("returnFieldName"));
			entityListCommandObj = (EntityListCommand) request.getSession(false).getAttribute("entityListCommandObj");
			request.getSession(false).removeAttribute("entityListCommandObj");
			return entityListCommandObj;

		} else if (request.getParameter("lovId") != null) {

			request.setAttribute("displayFieldName", request.getParameter("displayFieldName"));
			request.setAttribute("returnFieldName", request.getParameter("returnFieldName"));
			// The field names go into the session too, so the first branch can still supply them
			// after the LOV filter round trip.
			request.getSession(false).setAttribute("displayFieldName", request.getParameter("displayFieldName"));
			request.getSession(false).setAttribute("returnFieldName", request.getParameter("returnFieldName"));

			LovBean lovBeanObj = new LovBean();
			// A non-numeric lovId makes parseInt throw NumberFormatException out of this method.
			int lovId = Integer.parseInt(request.getParameter("lovId"));
			lovBeanObj.setLovId(lovId);

			// Without an archivedefnBeanObj session attribute no LOV is fetched, and the command
			// goes back with no LovBean set.
			if (request.getSession(false) != null
					&& request.getSession(false).getAttribute("archivedefnBeanObj") != null) {
				identifyRetrBean = (IdentifyRetrBean) request.getSession(false).getAttribute("identifyRetrBean");
				lovBeanObj.setLoginUserId(identifyRetrBean.getUserId());
				sourceRepId = identifyRetrBean.getSelectedSrcRepId();

				ArrayList<RepositoryAttributeBean> destRepositoryBeanList = (ArrayList<RepositoryAttributeBean>) identifyRetrBean
						.getDestRepositoryBeanList();
				// If several attributes named REF_DATA_REP_ID have a value, the last one wins. That
				// value must parse as an int.
				if (destRepositoryBeanList != null) {
					for (RepositoryAttributeBean repositoryAttrBeanObj : destRepositoryBeanList) {
						if (repositoryAttrBeanObj.getAttributeName() != null
								&& "REF_DATA_REP_ID".equalsIgnoreCase(repositoryAttrBeanObj.getAttributeName())
								&& repositoryAttrBeanObj.getAttributeValue() != null && !"".equals(repositoryAttrBeanObj.getAttributeValue())) {
							refDataRepId = Integer.parseInt(repositoryAttrBeanObj.getAttributeValue());
						}
					}
				}

				arcDefEntityList = (ArrayList<EntityBean>) identifyRetrBean.getEntitiesList();
				Iterator<?> ite = arcDefEntityList.iterator();
				int i = 0;
				while (ite.hasNext()) {
					EntityBean selectedEntityBeanObj = (EntityBean) ite.next();
					List<EntityParamBean> entityParamBeanList = selectedEntityBeanObj.getEntityParams();
					int j = 0;
					// Resetting the list per entity means an entity whose first parameter backs
					// the LOV sends an empty list, not the previous entity's values. Example:
					// entity A with parameters p1 and p2, then B with q1 and the LOV's parameter:
					// A's fetch sends [p1, p2], B's sends [q1] plus the security group map, and
					// the loop stops.
					paramList = new ArrayList();
					lovBeanObj.setLovParams(paramList);
					boolean lovOfThisEntity = false;
					// Every parameter of this entity before this LOV's own one is passed
					// positionally as its value, falling back to the display value, else empty.
					// The break at the LOV's parameter means later parameters are never added.
					for (EntityParamBean entityParamBeanObj : entityParamBeanList) {
						if (entityParamBeanObj.getParamLOVId() != lovId) {
							paramValue = "";
							if (entityParamBeanObj.getParamValue() != null && !("".equals(entityParamBeanObj.getParamValue()))) {
								paramValue = entityParamBeanObj.getParamValue();
							} else if (entityParamBeanObj.getParamDisplayValue() != null
									&& !("".equals(entityParamBeanObj.getParamDisplayValue()))) {
								paramValue = entityParamBeanObj.getParamDisplayValue();
							}
							paramList.add(paramValue);
							lovBeanObj.setLovParams(paramList);
							continue;
						} else {
							// the parameter backing this LOV is resolved from the user's security group
							Map paramMap = lovBeanObj.getLovParamsMap();
							if (paramMap == null)
								paramMap = new HashMap();
							// The lookup always uses the source repository id, even when
							// REF_DATA_REP_ID redirects the fetch; the same value is then stored
							// under all three bind keys.
							String secGrpElementVal = entityListCommandObj.getSecurityGroupElementValue(entityParamBeanObj.getEntityParamId(), identifyRetrBean.getUserId(), sourceRepId);
							paramMap.put(":PARAMS.SET_OF_BOOKS_ID", secGrpElementVal);
							paramMap.put(":PARAMS.ORGANIZATION_ID",secGrpElementVal);
							paramMap.put(":PARAMS.BUSINESS_UNIT", secGrpElementVal);
							lovBeanObj.setLovParamsMap(paramMap);
							lovOfThisEntity = true;
							break;
						}
					}

					// fetchLov runs once per entity, each with its own paramList, until the entity
					// whose parameter backs this LOV. A non-zero REF_DATA_REP_ID sends the lookup to
					// that repository instead of the source one.
					if (refDataRepId == 0) {
						entityListCommandObj.fetchLov(lovBeanObj, sourceRepId);
					} else {
						entityListCommandObj.fetchLov(lovBeanObj, refDataRepId);
					}
					// The command keeps the most recent fetch: the LOV entity's one when found,
					// otherwise the last entity's.
					entityListCommandObj.setLovBean(lovBeanObj);
					if (lovOfThisEntity)
						break;
				}
			}
			return entityListCommandObj;

		} else if (request.getSession(false) != null
				&& request.getSession(false).getAttribute("entityBeanListObj") != null) {
			// The cached list, set by the final branch or by onSubmit's entity filter, is taken
			// out, trimmed of entities whose id matches one already chosen in identifyRetrBean,
			// and put back, so the session holds the trimmed list.
			if (request.getSession(false) != null
					&& request.getSession(false).getAttribute("identifyRetrBean") != null) {
				ArrayList entityList = new ArrayList();
				entityBeanListObj = (EntityListBean) request.getSession(false).getAttribute("entityBeanListObj");
				request.getSession(false).removeAttribute("entityBeanListObj");
				identifyRetrBean = (IdentifyRetrBean) request.getSession(false).getAttribute("identifyRetrBean");
				entityList = (ArrayList) entityBeanListObj.getEntityList();
				if (identifyRetrBean.getEntitiesList() != null) {
					arcDefEntityList = (ArrayList<EntityBean>) identifyRetrBean.getEntitiesList();
					Iterator<?> ite = arcDefEntityList.iterator();
					while (ite.hasNext()) {
						EntityBean selectedEntityBeanObj = (EntityBean) ite.next();
						for (int i = 0; i < entityList.size(); i++) {
							EntityBean etBean = (EntityBean) entityList.get(i);
							if (selectedEntityBeanObj.getEntityId() == etBean.getEntityId()) {
								entityList.remove(etBean);
							}
						}
					}
				}
				entityBeanListObj.setEntityList(entityList);
				request.getSession(true).setAttribute("entityBeanListObj", entityBeanListObj);
			} else {
				// Without identifyRetrBean the cached list is shown as it is and stays in the
				// session.
				entityBeanListObj = (EntityListBean) request.getSession(false).getAttribute("entityBeanListObj");
			}

		} else {

			if (request.getSession(false) != null
					&& request.getSession(false).getAttribute("identifyRetrBean") != null) {
				identifyRetrBean = (IdentifyRetrBean) request.getSession(false).getAttribute("identifyRetrBean");
				sourceRepId = identifyRetrBean.getSelectedSrcRepId();
				amUserId = identifyRetrBean.getUserId();
				int pfvId = identifyRetrBean.getSelectedPFVId();

				ArrayList entityList = new ArrayList();
				// Entities come from selectEntityDetails for the selected PFV id; those already
				// chosen in identifyRetrBean are then dropped by id.
				entityList = (ArrayList) entityListCommandObj.selectEntityDetails(pfvId);

				identifyRetrBean = (IdentifyRetrBean) request.getSession(false).getAttribute("identifyRetrBean");
				arcDefEntityList = (ArrayList<EntityBean>) identifyRetrBean.getEntitiesList();

				if (arcDefEntityList != null) {
					Iterator<?> ite = arcDefEntityList.iterator();
					while (ite.hasNext()) {
						EntityBean selectedEntityBeanObj = (EntityBean) ite.next();

						for (int i = 0; i < entityList.size(); i++) {
							EntityBean etBean = (EntityBean) entityList.get(i);
							if (selectedEntityBeanObj.getEntityId() == etBean.getEntityId()) {
								entityList.remove(etBean);
							}
						}
					}
				}
				entityBeanListObj.setEntityList(entityList);

			} else {
				// A new bean has no product family version yet, which lists no entities.
				ArrayList entityList = (ArrayList) entityListCommandObj.selectEntityDetails(identifyRetrBean.getSelectedPFVId() == null ? 0 : identifyRetrBean.getSelectedPFVId());
				entityBeanListObj.setEntityList(entityList);
			}

			// Caching the list lets later requests take the cached-list branch and skip the lookup
			// until fromEntityPage=Yes clears it.
			request.getSession(true).setAttribute("entityBeanListObj", entityBeanListObj);
		}
		// The page reads entities as a list of EntityListBean, here always of exactly one element.
		List<EntityListBean> entityListBeanList = new ArrayList<EntityListBean>();
		entityListBeanList.add(entityBeanListObj);
		entityListCommandObj.setEntitiesList(entityListBeanList);
		return entityListCommandObj;
	}

	/**
	 * Handles the popup's filter submit. A non-empty entity filter takes precedence over the LOV
	 * filter; with neither, the configured success view is shown.
	 */
	public ModelAndView onSubmit(HttpServletRequest request, HttpServletResponse response, Object command,
			BindException errors) throws Exception {

		System.out.println("inside inSubmit of EntityLovController");
		EntityListBean entityBeanListObj = new EntityListBean();
		EntityListCommand entityListCommandObj = new EntityListCommand();
		entityListCommandObj = (EntityListCommand) command;
	
		ArchiveWebDefnDAOImpl archiveWebDefnDaoImplObj = new ArchiveWebDefnDAOImpl();
		IdentifyRetrBean archiveDefinitionBeanObj = new IdentifyRetrBean();
		int scourceRepId = -1;
		int amUserId = -1;
		if (request.getSession(false) != null
				&& request.getSession(false).getAttribute("identifyRetrBean") != null) {
			archiveDefinitionBeanObj = (IdentifyRetrBean) request.getSession(false).getAttribute("identifyRetrBean");
			scourceRepId = archiveDefinitionBeanObj.getSelectedSrcRepId();
			amUserId = archiveDefinitionBeanObj.getUserId();
		}
		if(entityListCommandObj.getEntityFilter()!=null && !"".equals(entityListCommandObj.getEntityFilter()) ){
			// Names are matched by selectEntityForName within the selected PFV id; the result
			// becomes the cached entity list, which the next formBackingObject call trims of
			// already chosen entities.
			List entityForNameList = entityListCommandObj.selectEntityForName(archiveDefinitionBeanObj.getSelectedPFVId(), entityListCommandObj.getEntityFilter());
			
			   entityBeanListObj.setEntityList(entityForNameList);
			   request.getSession(false).setAttribute("entityBeanListObj", entityBeanListObj);
		       return new ModelAndView("retrRedirectPopentity");
		}		
	    else if(entityListCommandObj.getLovFilter()!=null && !"".equals(entityListCommandObj.getLovFilter()) ){
	    	// case-insensitive match against every display column; matching row indexes drive the filtered values
	    	String find = entityListCommandObj.getLovFilter();
	    	// Both sides are upper-cased, so the filter "ab" matches "Abc" but not "xyz".
	    	find = find.toUpperCase();
	    	List<LovColumnBean> displayColumns = entityListCommandObj.getLovBean().getDisplayColumns();
	    	List<LovColumnBean> returnColumns = entityListCommandObj.getLovBean().getReturnColumns();
	    	List<Integer> indexOfSelectedValues = new ArrayList<Integer>();
	    	// An index is added once, whichever display columns match, and the indexes are kept in
	    	// row order; e.g. row 2 matching both columns gives [2]. The contains() checks below
	    	// copy each row's value once, in the original row order.
	    	for(LovColumnBean lcb : displayColumns) {
	    		List<Object> values = lcb.getValues();
	    		for (int i=0; i < values.size(); i++) {
	    			String value = values.get(i).toString().toUpperCase();
	    			if (value.contains(find) && !indexOfSelectedValues.contains(i))
	    				indexOfSelectedValues.add(i);
	    		}
	    	}
	    	// Sorting matters because a later column can add a smaller index: column 1 matching
	    	// row 3 and column 2 matching row 1 give [3, 1], sorted to [1, 3], the order in which
	    	// setLovRows builds its rows.
	    	Collections.sort(indexOfSelectedValues);
	    	for (LovColumnBean lcb: displayColumns) {
	    		lcb.setFilterValues(new ArrayList<Object>());
	    		for(int i=0; i < lcb.getValues().size(); i++) {
	    			if (indexOfSelectedValues.contains(i))
	    				lcb.getFilterValues().add(lcb.getValues().get(i));
	    		}
	    	}
	    	// Return columns are not searched but take the same indexes, so their filtered values
	    	// stay aligned with the matching display rows.
	    	for (LovColumnBean lcb: returnColumns) {
	    		lcb.setFilterValues(new ArrayList<Object>());
	    		for(int i=0; i < lcb.getValues().size(); i++) {
	    			if (indexOfSelectedValues.contains(i))
	    				lcb.getFilterValues().add(lcb.getValues().get(i));
	    		}
	    	}
	    	setLovRows(entityListCommandObj.getLovBean(), indexOfSelectedValues);
	       // The filtered command waits in the session for the next formBackingObject call, which
	       // returns it once and removes it.
	       request.getSession(false).setAttribute("entityListCommandObj", entityListCommandObj);
	       return new ModelAndView("retrRedirectLovDisplay");
	    } 
	    else {
	    	return new ModelAndView(getSuccessView());
	    }
	}
	

	/**
	 * Turns each selected index into a map from column name to that row's value, display columns
	 * first and return columns after, so a return column with the same name overwrites the display
	 * value. An index past a column's end gives null, e.g. index 5 for a column of 3 values. The
	 * new list replaces the bean's rows and is empty when nothing matched.
	 */
	private void setLovRows(LovBean bean, List<Integer> indexesOfSelectedRows) {
		List<HashMap<String,Object>> rows = new ArrayList<HashMap<String,Object>>();
		for (Integer integer : indexesOfSelectedRows) {
			int index = integer.intValue();
			HashMap<String,Object> rowMap = new HashMap<String,Object>();
			for (LovColumnBean colBean: bean.getDisplayColumns()) {
				String key = colBean.getColumnName();
				List<Object> values = colBean.getValues();
				Object value = index < values.size() ? values.get(index) : null;
				rowMap.put(key, value);
			}
			for (LovColumnBean colBean: bean.getReturnColumns()) {
				String key = colBean.getColumnName();
				List<Object> values = colBean.getValues();
				Object value = index < values.size() ? values.get(index) : null;
				rowMap.put(key, value);
			}
			rows.add(rowMap);
		}
		bean.setRows(rows);
	}
}
