package com.vallaza.retirement.web;

import com.vallaza.archive.dao.impl.ArchiveWebDefnDAOImpl;
import com.vallaza.archive.domain.impl.EntityListBean;
import com.vallaza.retirement.command.RolesCommand;
import com.vallaza.retirement.domain.impl.AppRetrRoleBean;
import com.vallaza.retirement.domain.impl.IdentifyRetrBean;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;
import org.springframework.web.servlet.view.RedirectView;

/**
 * This class manages the flow for Role feature
 * of Retirement.
 */

public class RoleController extends SimpleFormController{
	
	protected Object formBackingObject(HttpServletRequest request)throws Exception{
		// Opens a session when none exists yet (first visit or after a timeout).
		HttpSession session = request.getSession();
		Integer policyIdForRole =  0;
		//initialise command object 
		RolesCommand rolesCommand = null;
		if(request.getParameter("policyId")!=null){
			// Without policyId the id stays 0, and a non-numeric value throws
			// NumberFormatException.
			policyIdForRole =  Integer.parseInt(request.getParameter("policyId"));
		}
		// onSubmit reads this back and passes it on so the screen matches the policy.
		session.setAttribute("POLICY_ID_FOR_ROLE", policyIdForRole);
		rolesCommand  = new RolesCommand();
		AppRetrRoleBean appRole =new AppRetrRoleBean();
		
		// The filter branch of onSubmit leaves its command here before redirecting. Removing it
		// means only the next load shows the filtered roles.
		if(request.getSession(false)!=null && request.getSession(false).getAttribute("ROLE_COMMAND")!=null){
			rolesCommand = (RolesCommand)request.getSession(false).getAttribute("ROLE_COMMAND");
			request.getSession(false).removeAttribute("ROLE_COMMAND");
		} else {
			rolesCommand.selectRoles();
		}
		//setting role bean from session to command object to display the values
		//on role popup screen
		if(request.getSession().getAttribute("UserRoleBean")!=null){
			rolesCommand.setUserRoleBean((ArrayList)request.getSession().getAttribute("UserRoleBean"));
		}
		String helpPage = rolesCommand.getHelpRecord("View Roles");
		if(request.getSession(false)!=null){
			request.getSession(false).setAttribute("HelpPage",helpPage);
		}
		return rolesCommand;	
	}
	
	protected ModelAndView onSubmit(
			HttpServletRequest request,
			HttpServletResponse response,
			Object command,
			BindException errors)
			throws Exception {
		
		System.out.println("inside inSubmit of EntityLovController");
		EntityListBean  entityListBean = new EntityListBean();
		RolesCommand rolesCommand = (RolesCommand) command;
		ArchiveWebDefnDAOImpl archiveWebDefnDaoImplObj = new ArchiveWebDefnDAOImpl();
		IdentifyRetrBean archiveDefinitionBeanObj = new IdentifyRetrBean();
		int scourceRepId = -1;
		int amUserId = -1;
		if(request.getSession(false)!=null && request.getSession(false).getAttribute("identifyRetrBean")!=null){
		archiveDefinitionBeanObj = (IdentifyRetrBean)request.getSession(false).getAttribute("identifyRetrBean");
		}

		//Role filter given: show the filtered roles
		if(rolesCommand.getRoleFilter()!=null && !"".equals(rolesCommand.getRoleFilter())){

			//To select filtered roles
			rolesCommand.selectRolesByFilter(rolesCommand.getRoleFilter());
			// formBackingObject picks this up after the redirect. This branch returns before the
			// submit-type flags and EDITROLEID are cleared, so they carry over to the next submit.
			request.getSession(false).setAttribute("ROLE_COMMAND", rolesCommand);
			return new ModelAndView(new RedirectView("retrRolePopup.htm"));
		}

		System.out.println("Inside on sumbit of RoleController");
		//initialising session object
		HttpSession session = request.getSession(false);
		//TO get the submit type from session
		String submitTypeAddForRole = (String)session.getAttribute("SUBMITTYPEADDFORROLE");
		// Both flags are removed right after reading, so each applies to a single submit.
		String submitTypeEditForRole = (String)session.getAttribute("SUBMITTYPEEDITFORROLE");
		//removing temporarily saved attribute from session
		session.removeAttribute("SUBMITTYPEADDFORROLE");
		session.removeAttribute("SUBMITTYPEEDITFORROLE");
		
		//getting policyId from session
		Integer policyIdForRole = (Integer) session.getAttribute("POLICY_ID_FOR_ROLE");
		//setting policy id as request attribute to display appropriate
		//screen on the basis of submit type
		request.setAttribute("POLICY_ID_FOR_ROLE", policyIdForRole);
		//setting submit types in RolesCommand object
		rolesCommand.setSubmitTypeAdd(submitTypeAddForRole);
		// Add and edit flags come from the session and replace any bound values, while cancel
		// still comes from the bound form.
		rolesCommand.setSubmitTypeEdit(submitTypeEditForRole);
		//get existinng bean from Rolecommand object
		AppRetrRoleBean rolesRecordObj = rolesCommand.getRolesRecord();
		String submitTypeEdit = rolesCommand.getSubmitTypeEdit();
		String submitTypeAdd = rolesCommand.getSubmitTypeAdd();
		String submitTypeCancel = rolesCommand.getSubmitTypeCancel();
		
		// Edit is tested first, so it wins when both flags are "true", and the match ignores case.
		if (submitTypeEdit != null && "true".equalsIgnoreCase(submitTypeEdit)) {
			//getting the role id to be edited from session
			Integer editRoleId = (Integer)session.getAttribute("EDITROLEID");
			//setting in bean to update role
			rolesRecordObj.setRoleId(editRoleId);
			//remove existing attribute from session
			session.removeAttribute("EDITROLEID");
			// The id comes from EDITROLEID, and if that is absent the bean gets a null id.
			rolesCommand.updateRole(rolesRecordObj);
			// This is stored under a key other than ROLE_COMMAND, so the next form load builds a
			// new command.
			request.getSession(true).setAttribute("rolesCommandObj", rolesCommand);
			return new ModelAndView(new RedirectView("retrRolePopup.htm"));
		
		} else if (submitTypeAdd != null	&& "true".equalsIgnoreCase(submitTypeAdd)) {
			//remove existing attribute from session
			session.removeAttribute("EDITROLEID");
			rolesCommand.addRole(rolesRecordObj);
			return new ModelAndView(new RedirectView("retrRolePopup.htm"));
		}

		else if (submitTypeCancel != null	&& "true".equalsIgnoreCase(submitTypeCancel)) {
			//remove existing attribute from session
			session.removeAttribute("EDITROLEID");
			return new ModelAndView(new RedirectView("retrRolePopup.htm"));
		}

		
		//remove existing attribute from session
		session.removeAttribute("EDITROLEID");
		// When no flag matched, EDITROLEID is still cleared and no view is set.
		return new ModelAndView();

	}
}
