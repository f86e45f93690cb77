package com.vallaza.retirement.web;

import com.vallaza.retirement.command.SearchRetrCommand;
import com.vallaza.retirement.constants.AppRetrConstants;
import com.vallaza.retirement.domain.impl.IdentifyRetrBean;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;
import org.springframework.web.servlet.view.RedirectView;

public class SearchRetrController extends SimpleFormController implements AppRetrConstants {

	protected final Log logger = LogFactory.getLog(getClass());

	/**
	 * This counts the form loads and submits of one session; it is kept in the session under
	 * this name, so that each user's first request starts with a fresh bean.
	 */
	static final String COUNT = "searchRetrCount";
	
	protected Object formBackingObject(HttpServletRequest request) 
	throws Exception {
		HttpSession session = request.getSession();	
		int count = session.getAttribute(COUNT) == null ? 0 : (Integer) session.getAttribute(COUNT);
		SearchRetrCommand searchRetrCommandObj  = new SearchRetrCommand();
		
		Integer retirementId = (Integer)session.getAttribute("RETIREMENT_ID");
		if(retirementId != null)
			searchRetrCommandObj.setRetirementId(retirementId);
		IdentifyRetrBean identifyRetrBean=new IdentifyRetrBean();
		if(session.getAttribute("identifyRetrBean")!=null){	
			identifyRetrBean = (IdentifyRetrBean)session.getAttribute("identifyRetrBean");
			searchRetrCommandObj.setIdRBean(identifyRetrBean);
		}
		// On the first request start with a fresh bean.
		if(count==0)
			identifyRetrBean = new IdentifyRetrBean();
		
		
		// The session bean is dropped for a new one only while count is 0, on the session's first
		// call. After that the session bean is kept.
		searchRetrCommandObj.setIdRBean(identifyRetrBean);
		
		session.setAttribute(COUNT, count + 1);
		return searchRetrCommandObj;
	}
	
	protected ModelAndView onSubmit(HttpServletRequest request, HttpServletResponse response,Object command, BindException errors)throws Exception {
		
		System.out.println("in onSubmit method");
		HttpSession session = request.getSession();
		SearchRetrCommand iRACommand = (SearchRetrCommand)command;
		IdentifyRetrBean identifyRetrBean=iRACommand.getIdRBean();
		String applicationName=request.getParameter("appName");
		String moduleName=request.getParameter("modName");
		String objectName=request.getParameter("ObjName");
		String owner=request.getParameter("owner");
		if(applicationName!=null){
				// Search values are loaded only when appName is sent.
				identifyRetrBean.setRetrAttributeBeanAppName(iRACommand.selectRetrAppAttrListSearchValues(applicationName));
		}
		
		// The bound bean, which formBackingObject took from the session, keeps what it holds and
		// gets the rows found; the next form load then reads it.
		session.setAttribute("identifyRetrBean", identifyRetrBean);
		
		session.setAttribute(COUNT, (Integer) session.getAttribute(COUNT) + 1);
		return new ModelAndView(new RedirectView("retrSearchRetireInfo.htm"));
	}

}
