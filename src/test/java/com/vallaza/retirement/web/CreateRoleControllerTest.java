/*
 * Drives the role form at /retrCreateRole.htm. A GET with submitTypeAdd or submitTypeEdit opens
 * the form in add or edit mode. A POST with all four submit flags and the rolesRecord fields saves
 * the role and redirects to the role popup. Results are read back from the popup's RolesCommand,
 * where dates keep the dd-MMM-yyyy form they were typed in. In the failure cases the exception
 * must escape the dispatcher instead of a redirect.
 */
package com.vallaza.retirement.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import org.junit.Test;
import org.springframework.web.util.NestedServletException;

import com.vallaza.retirement.command.RolesCommand;
import com.vallaza.retirement.dao.AppRetrWebPolicyDAO;
import com.vallaza.retirement.domain.impl.AppRetrRoleBean;

public class CreateRoleControllerTest extends AbstractControllerTest {

	/**
	 * Each call makes a fresh GET of the popup, so it reflects the latest save; returns the first
	 * role with that exact name, or null.
	 */
	private AppRetrRoleBean inPopup(String name) throws Exception {
		RolesCommand command = (RolesCommand) mvc.perform(get("/retrRolePopup.htm").session(session)).andReturn()
				.getModelAndView().getModel().get("command");
		for (AppRetrRoleBean r : command.getRolesList()) {
			if (r.getRoleName().equals(name)) {
				return r;
			}
		}
		return null;
	}

	@Test
	public void createdAndEditedRoleShowInRolePopupWithDates() throws Exception {
		// The GET puts the form into add mode in the session before the POST.
		mvc.perform(get("/retrCreateRole.htm").param("submitTypeAdd", "true").session(session));
		// Unpressed submit flags are sent as empty strings, as the form posts them.
		mvc.perform(post("/retrCreateRole.htm").session(session).param("submitTypeAdd", "true")
				.param("submitTypeEdit", "").param("submitTypeCancel", "").param("editRoleId", "")
				.param("rolesRecord.roleName", "CR_AUDITOR").param("rolesRecord.roleDescription", "Auditors")
				.param("rolesRecord.startDateActive", "07-Mar-2015").param("rolesRecord.endDateActive", "31-Dec-2030"))
				.andExpect(redirectedUrl("/retrRolePopup.htm"));
		AppRetrRoleBean created = inPopup("CR_AUDITOR");
		assertEquals("07-Mar-2015", created.getStartDateActive());
		assertEquals("31-Dec-2030", created.getEndDateActive());

		// The stored role's id becomes the editRoleId of the edit requests.
		String id = "" + created.getRoleId();
		mvc.perform(get("/retrCreateRole.htm").param("submitTypeEdit", "true").param("editRoleId", id).session(session));
		mvc.perform(post("/retrCreateRole.htm").session(session).param("submitTypeAdd", "")
				.param("submitTypeEdit", "true").param("submitTypeCancel", "").param("editRoleId", id)
				.param("rolesRecord.roleName", "CR_AUDITOR").param("rolesRecord.roleDescription", "Auditors")
				.param("rolesRecord.startDateActive", "08-Apr-2016").param("rolesRecord.endDateActive", ""))
				.andExpect(redirectedUrl("/retrRolePopup.htm"));
		AppRetrRoleBean edited = inPopup("CR_AUDITOR");
		assertEquals("08-Apr-2016", edited.getStartDateActive());
		// An empty end date on edit comes back as null, not as an empty string.
		assertEquals(null, edited.getEndDateActive());
	}

	@Test
	public void roleThatCannotBeWrittenFailsInsteadOfShowingSuccess() throws Exception {
		// Stores CR_TAKEN, whose id is reused both for the edit attempt and for the duplicate-id
		// add.
		mvc.perform(Wizard.createRole(session, "CR_TAKEN"));
		AppRetrRoleBean taken = inPopup("CR_TAKEN");
		String id = "" + taken.getRoleId();
		mvc.perform(get("/retrCreateRole.htm").param("submitTypeEdit", "true").param("editRoleId", id).session(session));
		// Runs once as an add (edit "") and once as an edit of CR_TAKEN; the start date
		// "2015-03-07" is not in the form's dd-MMM-yyyy form, and each POST must throw
		// NestedServletException.
		for (String edit : new String[] { "", "true" }) {
			try {
				mvc.perform(post("/retrCreateRole.htm").session(session).param("submitTypeAdd", edit.isEmpty() ? "true" : "")
						.param("submitTypeEdit", edit).param("submitTypeCancel", "").param("editRoleId", edit.isEmpty() ? "" : id)
						.param("rolesRecord.roleName", "CR_ISO_DATE").param("rolesRecord.roleDescription", "d")
						.param("rolesRecord.startDateActive", "2015-03-07").param("rolesRecord.endDateActive", ""));
				// Reached only when the POST returned normally, which counts as a false success.
				fail("a role with an unreadable start date was reported saved");
			} catch (NestedServletException expected) {
			}
		}
		try {
			// Adding the stored bean again reuses its existing role id, which must raise a
			// RuntimeException.
			context.getBean("retrPolicyDAO", AppRetrWebPolicyDAO.class).addRole(taken);
			fail("a role under a taken id was reported added");
		} catch (RuntimeException expected) {
		}
	}

	@Test
	public void formOpensOnAFirstVisitWithoutSession() throws Exception {
		// No session is passed, so the form must still forward to its JSP when no earlier request
		// prepared session state.
		mvc.perform(get("/retrCreateRole.htm").param("submitTypeAdd", "true")).andExpect(forwardedUrl("/WEB-INF/jsp/retrCreateRole.jsp"));
	}
}
