/*
 * Backs a popup that lists an entity's tables and narrows that list by name. The two methods pass
 * a command object to each other through the session attribute "assoPolicyCommnadObj". onSubmit
 * filters the table list, stores the filtered command there and redirects. The next
 * formBackingObject takes that object back out and removes it, so a filtered list is shown once
 * and later requests start fresh. When an entityId parameter is present, the tables are loaded for
 * that entity instead.
 */
package com.vallaza.retirement.web;

import com.vallaza.retirement.domain.impl.AssociatePolicyBean;
import com.vallaza.retirement.command.AssociatePolicyCommand;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

public class AssociatePolicyEntityTablesPopupController extends SimpleFormController{

	HttpSession session = null;
	protected Object	formBackingObject (HttpServletRequest request) throws Exception {
		AssociatePolicyCommand assoPolicyCommnadObj = new AssociatePolicyCommand();
		if(request.getSession(false)!=null && request.getSession(false).getAttribute("assoPolicyCommnadObj")!=null)
		{
			assoPolicyCommnadObj =  (AssociatePolicyCommand)(request.getSession(false).getAttribute("assoPolicyCommnadObj"));
			// Removing the attribute makes the stashed command single-use, so a stale filter does
			// not carry over to the next visit.
			request.getSession(false).removeAttribute("assoPolicyCommnadObj");
		}
		if(request.getParameter("entityId") != null)
		{
			// A non-numeric entityId makes parseInt throw NumberFormatException.
			int entityId = Integer.parseInt(request.getParameter("entityId"));
			assoPolicyCommnadObj.getEntityTables(entityId);
			return assoPolicyCommnadObj;
		}
		return assoPolicyCommnadObj;	
	}

	protected ModelAndView onSubmit (HttpServletRequest request, HttpServletResponse res, Object command, BindException bindexception) throws Exception {
		AssociatePolicyCommand assoPolicyCommnadObj= (AssociatePolicyCommand) command;
		// A null or empty filter skips filtering and goes to the success view with the list
		// unchanged.
		if (assoPolicyCommnadObj.getFindFilter() != null && !"".equals(assoPolicyCommnadObj.getFindFilter())) {
			ArrayList newAssociatePolicyList = new ArrayList();
			List associatePolicyList = assoPolicyCommnadObj.getEntityTableList();
			for (Iterator iterator = associatePolicyList.iterator(); iterator.hasNext();) {
				AssociatePolicyBean associatePolicyBeanObj = (AssociatePolicyBean)iterator.next();
				// The match is a case-insensitive substring test. For example, the filter "cust"
				// keeps "CUSTOMER_ADDR" because "CUSTOMER_ADDR" contains "CUST".
				if (associatePolicyBeanObj.getEntityTableName().toUpperCase().contains(assoPolicyCommnadObj.getFindFilter().toUpperCase())){
					newAssociatePolicyList.add(associatePolicyBeanObj);
				}
			}
			assoPolicyCommnadObj.setEntityTableList(newAssociatePolicyList);
			request.getSession(false).setAttribute("assoPolicyCommnadObj", assoPolicyCommnadObj);
			// The submitType marker tells whatever handles the redirect which popup list to
			// reopen.
			request.getSession().setAttribute("submitType", "associatePolicyEntityTableLOV");
			return new ModelAndView("retrRedirectAssociatePolicyLOV");
		}
		return new ModelAndView(getSuccessView());	
	}
}
