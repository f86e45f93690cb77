/*
 * Tests the role popup. Roles are first created through the create-role form, then a filter is
 * posted to the popup and the redirected page's role list is checked. A second test opens the
 * popup with no session.
 */
package com.vallaza.retirement.web;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import java.util.List;

import org.junit.Test;

import com.vallaza.retirement.command.RolesCommand;
import com.vallaza.retirement.domain.impl.AppRetrRoleBean;

public class RoleControllerTest extends AbstractControllerTest {

	/**
	 * Posts the create-role form with Add pressed, the same fields Wizard.createRole sends, with
	 * an open end date.
	 */
	private void role(String name) throws Exception {
		mvc.perform(post("/retrCreateRole.htm").session(session).param("submitTypeAdd", "true")
				.param("submitTypeEdit", "").param("submitTypeCancel", "").param("editRoleId", "")
				.param("rolesRecord.roleName", name).param("rolesRecord.roleDescription", "d")
				.param("rolesRecord.startDateActive", "07-Mar-2015").param("rolesRecord.endDateActive", ""));
	}

	@Test
	public void filterShowsOnlyMatchingRoles() throws Exception {
		role("RP_FILTER_KEEP");
		role("RP_OTHER_ROLE");
		// The GET with policyId 0 comes first, so the popup is opened before its filter is posted.
		mvc.perform(get("/retrRolePopup.htm").param("policyId", "0").session(session));
		// The lower-case filter rp_filter is expected to match RP_FILTER_KEEP. RP_OTHER_ROLE does
		// not contain the text, so it must drop out.
		mvc.perform(post("/retrRolePopup.htm").session(session).param("policyId", "0").param("roleFilter", "rp_filter"))
				.andExpect(redirectedUrl("retrRolePopup.htm"));
		// This GET sends no policyId, so the filtered list has to come from what the earlier
		// requests left in the session.
		List<AppRetrRoleBean> roles = ((RolesCommand) mvc.perform(get("/retrRolePopup.htm").session(session))
				.andReturn().getModelAndView().getModel().get("command")).getRolesList();
		assertEquals(1, roles.size());
		assertEquals("RP_FILTER_KEEP", roles.get(0).getRoleName());
	}

	@Test
	public void popupOpensOnAFirstVisitWithoutSession() throws Exception {
		// No session is attached, so the request runs in a session that has never opened the
		// popup.
		mvc.perform(get("/retrRolePopup.htm").param("policyId", "0")).andExpect(forwardedUrl("/WEB-INF/jsp/retrRolePopup.jsp"));
	}
}
