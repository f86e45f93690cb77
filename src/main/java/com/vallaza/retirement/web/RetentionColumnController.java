/*
 * Form controller for a retention-column picker. formBackingObject takes an AssociatePolicyCommand
 * parked in the session, removing it, and loads retention columns for the entityTableId parameter.
 * onSubmit narrows the column list by the find filter, parks the command back in the session, and
 * returns the redirect view. The session handoff is one-shot, because the next formBackingObject
 * call consumes the stored command.
 */
package com.vallaza.retirement.web;

import com.vallaza.retirement.command.AssociatePolicyCommand;
import com.vallaza.retirement.domain.impl.AssociatePolicyBean;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

public class RetentionColumnController extends SimpleFormController {
	   
	HttpSession session = null;

	protected Object formBackingObject(HttpServletRequest request)
			throws Exception
	 {
			
		/* initially an associatePolicy object is formed. If sessions has an
		 * assoPolicyCommnadObj it is put to formbacking obj
		 * */ 
		 
		AssociatePolicyCommand assoPolicyCommnadObj = new AssociatePolicyCommand();
		   
		// getSession(false) avoids creating a session just to look for the stored command.
		if(request.getSession(false)!=null && request.getSession(false).getAttribute("assoPolicyCommnadObj")!=null)
		{
			assoPolicyCommnadObj = (AssociatePolicyCommand)request.getSession(false).getAttribute("assoPolicyCommnadObj");
			// Once removed, a later request starts from a new command unless onSubmit stores one
			// again.
			request.getSession(false).removeAttribute("assoPolicyCommnadObj");
		}
		if (request.getParameter("entityTableId")!=null) {
			
			
			// A non-numeric entityTableId makes parseInt throw NumberFormatException.
			int entityTableId=Integer.parseInt(request.getParameter("entityTableId"));
			assoPolicyCommnadObj.getRetentionColumns(entityTableId);
			
			   return assoPolicyCommnadObj;
		}
	
		   return assoPolicyCommnadObj;	

		
	 }

	
	@SuppressWarnings("unchecked")
	protected ModelAndView onSubmit(HttpServletRequest request,HttpServletResponse res, Object command, BindException bindexception)throws Exception
	 {

		      
		        AssociatePolicyCommand assoPolicyCommnadObj=(AssociatePolicyCommand)command;
		        // Matching is a case-insensitive substring test; for example, the filter "date"
		        // keeps both "END_DATE" and "DateCreated".
		        if(assoPolicyCommnadObj.getFindFilter()!=null&&!"".equals(assoPolicyCommnadObj.getFindFilter()))
				{
					ArrayList newAssociatePolicyList=new ArrayList();
					List<AssociatePolicyBean> associatePolicyList=assoPolicyCommnadObj.getRetentionColList();
					// newAssociatePolicyList has object as AssociatePolicyBean 
					for (AssociatePolicyBean associatePolicyBeanObj : associatePolicyList) 
					{
						if (associatePolicyBeanObj.getRetentionColumnName().toUpperCase().contains(assoPolicyCommnadObj.getFindFilter().toUpperCase()))
						{
							newAssociatePolicyList.add(associatePolicyBeanObj);
						}

					}
					
					assoPolicyCommnadObj.setRetentionColList(newAssociatePolicyList);
					// Storing the filtered command lets formBackingObject pick it up after the
					// redirect, with submitType marking this as the retention list.
					request.getSession().setAttribute("assoPolicyCommnadObj", assoPolicyCommnadObj);
					request.getSession().setAttribute("submitType", "retentionLOV");
					return new ModelAndView("retrRedirectAssociatePolicyLOV");
					
				}
		        // With no filter, the form is shown again with all the table's columns and nothing is
		        // put in the session.
		        return showForm(request, res, bindexception);
	 }
	
	



}
