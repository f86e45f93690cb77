/*
 * Spring form controller for the page that identifies an application to retire. formBackingObject
 * builds the command from session state, and onSubmit copies request values into the same bean and
 * stores it in the session under "identifyRetrBean". That session bean lets the page round-trip:
 * each redirect back to RetrIdentifyRetrApp.htm makes formBackingObject reuse the stored bean
 * instead of reloading the attribute lists. A custom attribute flagged for deletion in onSubmit
 * moves to the deleted list only on the next formBackingObject call, and only a plain submit
 * advances to RetrDefSourceNDest.htm.
 */
package com.vallaza.retirement.web;

import com.vallaza.domain.impl.UserLoginBean;
import com.vallaza.retirement.command.IdentifyRetrAppCommand;
import com.vallaza.retirement.constants.AppRetrConstants;
import com.vallaza.retirement.domain.impl.IdentifyRetrBean;
import com.vallaza.retirement.domain.impl.RetrAttributeBean;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;
import org.springframework.web.servlet.view.RedirectView;

public class IdentifyRetrAppController extends SimpleFormController
		implements
			AppRetrConstants {

	protected final Log logger = LogFactory.getLog(getClass());

	/**
	 * Steps run in a fixed order: optional session clearing, retirement id, attribute bean (from
	 * the session or freshly selected), the deletion sweep, the modes, and then the logged-in
	 * user.
	 */
	@SuppressWarnings("unchecked")
	protected Object formBackingObject(HttpServletRequest request)
			throws Exception {
		HttpSession session = request.getSession();
		IdentifyRetrAppCommand command = new IdentifyRetrAppCommand();
		String actualMode = (String) session.getAttribute("ACTUAL_MODE");
		String currentMode = (String) session.getAttribute("CURRENT_MODE");
		// In New mode with the fromViewAppRetr parameter, earlier state is wiped first. The
		// lookups below then no longer find RETIREMENT_ID or identifyRetrBean, so a fresh bean is
		// built.
		if ("New".equals(actualMode)) {
			if (request.getParameter("fromViewAppRetr") != null) {
				removeSessionAttributes(request.getSession(false));
			}
		}
		Integer retirementId = (Integer) session
				.getAttribute("RETIREMENT_ID");
		if (retirementId != null) {
			command.setRetirementId(retirementId);
		}
		IdentifyRetrBean identifyRetrBean = new IdentifyRetrBean();
		List<RetrAttributeBean> attrList = null;
		// A bean already in the session is reused as is. Otherwise the standard attributes are
		// selected along with the custom attributes for the retirement id, which may be null at
		// this point.
		if (session.getAttribute("identifyRetrBean") != null) {
			identifyRetrBean = (IdentifyRetrBean) session
					.getAttribute("identifyRetrBean");
			command.setIdRBean(identifyRetrBean);
		} else {
			identifyRetrBean = new IdentifyRetrBean();
			attrList = command.selectRetrAppAttrList();
			identifyRetrBean.setRetrAttributeBeanList(attrList);
			List<RetrAttributeBean> custAttrList = command
					.selectCustomRetrAppAttrList(retirementId);
			// A null custom list becomes empty so that the sweep below and addAttribute can
			// iterate it.
			if (custAttrList == null)
				custAttrList = new ArrayList<RetrAttributeBean>();
			identifyRetrBean.setCustomRetrAttributeBeanList(custAttrList);
		}

		List<RetrAttributeBean> deletedCustomRetrAttributeBeanList = identifyRetrBean
				.getDeletedCustomRetrAttributeBeanList();
		// Defaulting to an empty list lets the flagged entry be added below.
		if (deletedCustomRetrAttributeBeanList == null)
			deletedCustomRetrAttributeBeanList = new ArrayList<RetrAttributeBean>();

		if (identifyRetrBean.getCustomRetrAttributeBeanList() != null) {
			List<RetrAttributeBean> customRetrAttributeBeanList = identifyRetrBean
					.getCustomRetrAttributeBeanList();
			boolean istoDelete = false;
			int i = 0;

			// i ends at the index of the first custom attribute whose delete flag is "YES" in any
			// case. Only that one entry moves per call; for example, with flags NO, YES, YES only
			// index 1 moves.
			for (RetrAttributeBean bean : customRetrAttributeBeanList) {

				if (bean.getIsDelAttr().equalsIgnoreCase("YES")) {
					istoDelete = true;
					break;
				}
				i++;
			}

			if (istoDelete == true) {
				// The entry is added to the deleted list before remove(i), which shifts later
				// entries down.
				deletedCustomRetrAttributeBeanList
						.add(customRetrAttributeBeanList.get(i));
				customRetrAttributeBeanList.remove(i);
			}

		}

		identifyRetrBean
				.setDeletedCustomRetrAttributeBeanList(deletedCustomRetrAttributeBeanList);
		identifyRetrBean.setActualMode(actualMode);
		identifyRetrBean.setCurrentMode(currentMode);

		UserLoginBean userLoginBean = (UserLoginBean) session
				.getAttribute("userBeanObj");
		logger.info("the hashcode of userLoginBean obj is" + userLoginBean);
		String uName = null;
		Integer uId = 0;
		String uPass = null;
		// With no user in the session, a placeholder user with id 0 is attached, so the bean
		// always carries a user object.
		if (null == userLoginBean) {
			userLoginBean = new UserLoginBean();
			userLoginBean.setUserID(0);
		}

		if (null != userLoginBean) {
			uName = userLoginBean.getUserName();
			uId = userLoginBean.getUserID();
			uPass = userLoginBean.getUserPassword();
			logger.info("the user Id is -->" + userLoginBean.getUserID());
			logger.info("the user name is -->" + userLoginBean.getUserName());
		}
		identifyRetrBean.setUserLoginBean(userLoginBean);
		command.setIdRBean(identifyRetrBean);
		return command;
	}

	/**
	 * Clears the message, handles an add from the attribute page, decides between insert and
	 * update, copies request values into the attributes, and then chooses the redirect.
	 */
	@SuppressWarnings("unchecked")
	protected ModelAndView onSubmit(HttpServletRequest _request,
			HttpServletResponse _response, Object _command, BindException _errors)
			throws Exception {
		System.out.println("in onSubmit method");
		HttpSession session = _request.getSession();
		session.setAttribute("fromIdentifyRetrAppPage", "YES");
		IdentifyRetrAppCommand iRACommand = (IdentifyRetrAppCommand) _command;
		IdentifyRetrBean iRBean = iRACommand.getIdRBean();
		iRBean.setMessage(null);
		String customAttributePrompt = iRBean.getCustomAttributePrompt();

		boolean isFromAttrPage = isFromAttributePage(_request, iRBean);

		if (isFromAttrPage) {
			// When a name already exists for this retirement id, a message is set and nothing is
			// added.
			boolean doesAttrExist = doesAttrExist(_request, iRACommand);
			if (doesAttrExist) {
				String attributePrompt = _request.getParameter("newAttribute");
				String message = "Attribute Name \"&attributeName\" already added";
				message = message.replace("&attributeName", attributePrompt);
				iRBean.setMessage(message);
			} else {
				addAttribute(_request, iRBean);
			}
		}

		boolean doesApplicationExist = false;
		// The id already on the bean wins; otherwise the definition is looked up by application
		// name. A found id gives "Update" and is stored in the session, while none gives "Insert"
		// and sets RETIREMENT_ID to null.
		Integer defnId = iRBean.getRetirementId();
		if (null == defnId) {
			defnId = iRACommand.getDefinitionId(iRBean.getApplicationName());
		}
		if (null != defnId) {
			doesApplicationExist = true;
		}
		if (doesApplicationExist) {
			iRBean.setRetirementId(defnId);
			iRBean.setPersistType("Update");
			session.setAttribute("RETIREMENT_ID", defnId);
		} else {
			Integer retirementId = null;
			iRBean.setRetirementId(retirementId);
			iRBean.setPersistType("Insert");
			session.setAttribute("RETIREMENT_ID", retirementId);
		}
		// Each attribute takes the value of the request parameter named by its attribute name; a
		// missing parameter gives null.
		List<RetrAttributeBean> retrAttributeBeanBeanList = iRBean
				.getRetrAttributeBeanList();
		if (retrAttributeBeanBeanList != null) {
			for (RetrAttributeBean bean : retrAttributeBeanBeanList) {
				bean.setAttributeValue(_request.getParameter(bean
						.getAttributeName()));
			}
		}

		List<RetrAttributeBean> custRetrAttributeBeanBeanList = iRBean
				.getCustomRetrAttributeBeanList();
		if (custRetrAttributeBeanBeanList != null) {
			for (RetrAttributeBean bean : custRetrAttributeBeanBeanList) {
				bean.setAttributeValue(_request.getParameter(bean
						.getAttributeName()));
			}
		}
		// A non-empty customAttributePrompt is a delete request. Every custom attribute with
		// exactly that prompt is flagged "YES", and the page is shown again so formBackingObject
		// can move it to the deleted list.
		if ((customAttributePrompt != null)
				&& (!("".equalsIgnoreCase(customAttributePrompt)))) {
			List<RetrAttributeBean> customRetrAttributeBeanList = iRBean
					.getCustomRetrAttributeBeanList();
			for (RetrAttributeBean bean : customRetrAttributeBeanList) {
				if (bean.getAttributePrompt().equals(customAttributePrompt)) {
					bean.setIsDelAttr("YES");
				}
			}
			session.setAttribute("identifyRetrBean", iRBean);
			return new ModelAndView(new RedirectView("RetrIdentifyRetrApp.htm"));
		}
		// An add from the attribute page also returns to the same page rather than advancing.
		if (isFromAttrPage) {
			session.setAttribute("identifyRetrBean", iRBean);
			return new ModelAndView(new RedirectView("RetrIdentifyRetrApp.htm"));
		}

		session.setAttribute("identifyRetrBean", iRBean);
		return new ModelAndView(new RedirectView("RetrDefSourceNDest.htm"));
	}

	/**
	 * A missing newAttribute counts as existing so that nothing gets added. Otherwise the command
	 * is asked whether the prompt exists for the current retirement id.
	 */
	private boolean doesAttrExist(HttpServletRequest _request,
			IdentifyRetrAppCommand _command) {
		String newCustAttrPrompt = _request.getParameter("newAttribute");
		Integer defnId = _command.getIdRBean().getRetirementId();
		if (newCustAttrPrompt == null) {
			return true;
		}
		return _command.doesAttributeExist(defnId,
				newCustAttrPrompt);
	}

	/**
	 * Builds a text-field attribute with id 0 and data type "C". Its name comes from the prompt,
	 * so "Start Date" becomes "START_DATE".
	 */
	private void addAttribute(HttpServletRequest _request, IdentifyRetrBean iRBean) {
		String newCustAttrPrompt = _request.getParameter("newAttribute");
		if (newCustAttrPrompt == null) {
			return;
		}

		List<RetrAttributeBean> customAttrBeanList = iRBean
				.getCustomRetrAttributeBeanList();
		RetrAttributeBean attrBean = new RetrAttributeBean();
		attrBean.setAttributeId(0);
		attrBean.setAttributeName(newCustAttrPrompt.toUpperCase().replaceAll(
				" ", "_"));
		attrBean.setAttributePrompt(newCustAttrPrompt);
		attrBean.setAttributeDataType("C");
		attrBean.setAttributeDisplayElement("TEXTFIELD");

		boolean alreadyAdded = false;
		// Even if the stored check passed, an exact, case-sensitive prompt match against the
		// in-memory list sets the message instead of adding a second copy.
		for (RetrAttributeBean bean : customAttrBeanList) {

			if (bean.getAttributePrompt().equals(newCustAttrPrompt)) {
				alreadyAdded = true;
				String attributePrompt = _request.getParameter("newAttribute");
				String message = "Attribute Name \"&attributeName\" already added";
				message = message.replace("&attributeName", attributePrompt);
				iRBean.setMessage(message);
				break;
			}

		}
		if (!alreadyAdded) {
			customAttrBeanList.add(attrBean);
		}
	}

	@SuppressWarnings("unchecked")
	private boolean isFromAttributePage(HttpServletRequest _request,
			IdentifyRetrBean iRBean) {
		boolean isFromAttributePage = false;
		// Returns true only when fromAttributePage is exactly "yes"; iRBean is not read.
		if (_request.getParameter("fromAttributePage") != null
				&& _request.getParameter("fromAttributePage").equals("yes")) {
			isFromAttributePage = true;
		}
		return isFromAttributePage;
	}

	/**
	 * Removes a fixed set of keys, including identifyRetrBean and RETIREMENT_ID, which
	 * formBackingObject reads right after calling this.
	 */
	private void removeSessionAttributes(HttpSession session) {
		session.removeAttribute("SUBMITTYPEADDFORROLE");
		session.removeAttribute("SUBMITTYPEEDITFORROLE");
		session.removeAttribute("EDITROLEID");
		session.removeAttribute("identifyRetrBean");
		session.removeAttribute("FROM_ENTITY_CONTROLLER");
		session.removeAttribute("RETIREMENT_ID");
		session.removeAttribute("POLICY_ID_FOR_ROLE");
		session.removeAttribute("assoPolicyCommnadObj");
		session.removeAttribute("submitType");
		session.removeAttribute("HelpPage");
		session.removeAttribute("rolesCommandObj");
		session.removeAttribute("archiveDefinitionBeanObj");
		session.removeAttribute("retrDataRepositoryDefBeanObj");
		session.removeAttribute("displayFieldName");
		session.removeAttribute("returnFieldName");
		session.removeAttribute("entityBeanListObj");
		session.removeAttribute("entityListCommandObj");
		session.removeAttribute("ROLE_COMMAND");
	}
}
