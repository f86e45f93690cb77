/*
 * Drives a popup that creates or edits a role. formBackingObject reads the add flag, the edit flag
 * and the role id from the request and copies them into the session. For an edit, it loads the
 * existing role into a command taken from the session when one is there. It then picks the
 * matching help page. onSubmit copies the session's POLICY_ID_FOR_ROLE onto the request. It then
 * runs update, add or cancel by checking the edit, add and cancel flags in that order, and
 * redirects to the role popup.
 */
package com.vallaza.retirement.web;

import com.vallaza.retirement.command.RolesCommand;
import com.vallaza.retirement.domain.impl.AppRetrRoleBean;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

public class CreateRoleController extends SimpleFormController {
	
	HttpSession session = null;
	protected Object formBackingObject(HttpServletRequest request)throws Exception {
		HttpSession session = request.getSession();
		String submitTypeAddForRole = request.getParameter("submitTypeAdd");
		String submitTypeEditForRole = request.getParameter("submitTypeEdit");
		String editRoleIdStr = request.getParameter("editRoleId");
		// Zero means there is no role to edit. A missing or blank parameter leaves it at 0, while
		// "12" gives 12. Non-numeric text throws NumberFormatException.
		Integer editRoleId = 0 ;
		if(editRoleIdStr!=null && !"".equals(editRoleIdStr.trim()))
			editRoleId = Integer.parseInt(editRoleIdStr);
		
		session.setAttribute("SUBMITTYPEADDFORROLE", submitTypeAddForRole);
		session.setAttribute("SUBMITTYPEEDITFORROLE", submitTypeEditForRole);
		session.setAttribute("EDITROLEID", editRoleId);
		
		RolesCommand rolesCommandObj = new RolesCommand();
		// Unboxed int comparison. Only a non-zero id reuses the session command and loads the role
		// record.
		if(editRoleId!=0){
			if(request.getSession(false)!=null && request.getSession(false).getAttribute("rolesCommandObj")!=null)
			{
				rolesCommandObj = (RolesCommand)(request.getSession(false).getAttribute("rolesCommandObj"));
			}
			AppRetrRoleBean roleBean = getExistingRoleInfo(editRoleId, rolesCommandObj);
			rolesCommandObj.setRolesRecord(roleBean);
		}
		rolesCommandObj.getSystemDate();
		rolesCommandObj.setSubmitTypeAdd(submitTypeAddForRole);
		rolesCommandObj.setSubmitTypeEdit(submitTypeEditForRole);

		//Getting the appropriate Help Screen 
		String helpPage = "";
		// Reads back the flag just set, so the help page follows the edit parameter. The test is
		// case-insensitive, so "TRUE" also selects the edit help.
		submitTypeEditForRole = rolesCommandObj.getSubmitTypeEdit();
		if (submitTypeEditForRole != null && submitTypeEditForRole.equalsIgnoreCase("true")){
			helpPage = rolesCommandObj.getHelpRecord("Edit Role");
		}else{
			helpPage = rolesCommandObj.getHelpRecord("Create Role");
		}
		// The session always exists here because getSession() created it at the start of this
		// method.
		if (request.getSession(false) != null){
			request.getSession(false).setAttribute("HelpPage",helpPage);
		}
		return rolesCommandObj;
	}

	private AppRetrRoleBean getExistingRoleInfo(Integer editRoleId,RolesCommand rolesCommand) {
		return rolesCommand.selectExistingRoleBean(editRoleId);
	}
	
	protected ModelAndView onSubmit(HttpServletRequest request,
			HttpServletResponse res, Object command, BindException bindexception)
			throws Exception {
		HttpSession session = request.getSession(false);
		// The attribute must be an Integer or absent; absent gives null on the request.
		Integer policyIdForRole = (Integer)session.getAttribute("POLICY_ID_FOR_ROLE");
		request.setAttribute("POLICY_ID_FOR_ROLE", policyIdForRole);
		RolesCommand rolesCommandObj = (RolesCommand) command;
		AppRetrRoleBean rolesRecordObj = rolesCommandObj.getRolesRecord();
		String submitTypeEdit = rolesCommandObj.getSubmitTypeEdit();
		String submitTypeAdd = rolesCommandObj.getSubmitTypeAdd();
		String submitTypeCancel = rolesCommandObj.getSubmitTypeCancel();
		
		
		
		// Edit is checked first, so if both edit and add are "true" only the update runs.
		if(submitTypeEdit!=null && "true".equalsIgnoreCase(submitTypeEdit)){
			rolesCommandObj.updateRole(rolesRecordObj);
			// Storing the command lets the next formBackingObject for an edit find it under
			// "rolesCommandObj".
			request.getSession(true).setAttribute("rolesCommandObj",rolesCommandObj);
			return new ModelAndView("retrRedirectRolePopup");
		}else if(submitTypeAdd!=null && "true".equalsIgnoreCase(submitTypeAdd)){
			rolesCommandObj.addRole(rolesRecordObj);
			return new ModelAndView("retrRedirectRolePopup");
		}if(submitTypeCancel!=null && "true".equalsIgnoreCase(submitTypeCancel)){
			return new ModelAndView("retrRedirectRolePopup");
		}
		else{
			// With no flag set to "true", an empty ModelAndView is returned and no view name is
			// chosen.
			return new ModelAndView();
		}
	}
}
