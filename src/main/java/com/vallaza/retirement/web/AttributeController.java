/*
 * Prepares the attribute form with the retirement id held in the session and, on submit, sends the
 * browser to RetrDefSourceNDest.htm. The command's contents play no part in that redirect.
 */
package com.vallaza.retirement.web;

import com.vallaza.retirement.command.AttributeCommand;
import com.vallaza.retirement.constants.AppRetrConstants;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;
import org.springframework.web.servlet.view.RedirectView;

public class AttributeController extends SimpleFormController implements AppRetrConstants {

	protected Object formBackingObject(HttpServletRequest request) throws Exception {
	    HttpSession session = request.getSession();        
		AttributeCommand command = new AttributeCommand();
		// The session attribute must hold an Integer or the cast throws; when it is absent the
		// command keeps its default id.
		Integer retirementId = (Integer) session.getAttribute("RETIREMENT_ID");
		if (retirementId != null) {
		   command.setRetirementId(retirementId);
		}
		return command;
	}
	
	protected ModelAndView onSubmit(HttpServletRequest _request, HttpServletResponse _response, Object _command, BindException _errors) throws Exception {
		// A client redirect means a browser reload repeats the GET rather than the POST.
		return new ModelAndView(new RedirectView("RetrDefSourceNDest.htm"));
	}
}
