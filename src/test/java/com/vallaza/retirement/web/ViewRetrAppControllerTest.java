/*
 * Tests the list of retirement projects and its Add, Edit, View and Delete buttons. Projects are
 * built with Wizard, and each button is posted with the project id. The tests then read the
 * command model of each wizard page the redirect leads to. Edit is traced through every page and
 * saved again with a changed approver.
 */
package com.vallaza.retirement.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.Test;
import org.springframework.test.web.servlet.MvcResult;

import com.vallaza.retirement.command.DefSourceNTargetCommand;
import com.vallaza.retirement.command.IdentifyRetrAppCommand;
import com.vallaza.retirement.command.RetentionAndAccessCommand;
import com.vallaza.retirement.command.ReviewNApproveCommand;
import com.vallaza.retirement.domain.impl.AppRetrPolicyBean;
import com.vallaza.retirement.domain.impl.IdentifyRetrBean;

public class ViewRetrAppControllerTest extends AbstractControllerTest {

	@Test
	public void listShowsStoredProjectsAndAddOpensNewProject() throws Exception {
		// fromMenu=yes opens the list as from the menu; the message is expected to be empty there.
		MvcResult list = mvc.perform(get("/retrViewRetrAppDef.htm").param("fromMenu", "yes").session(session))
				.andExpect(status().isOk())
				.andExpect(forwardedUrl("/WEB-INF/jsp/retrViewRetrAppDef.jsp"))
				.andReturn();
		IdentifyRetrAppCommand command = (IdentifyRetrAppCommand) list.getModelAndView().getModel().get("command");
		assertNotNull(command.getIdRBeanList());
		assertEquals("", command.getIdRBean().getMessage());

		mvc.perform(post("/retrViewRetrAppDef.htm").session(session).param("idRBean.submitTypeAdd", "true"))
				.andExpect(redirectedUrl("RetrIdentifyRetrApp.htm?fromViewAppRetr=yes"));
		// Add marks the session as New for the wizard pages.
		assertEquals("New", session.getAttribute("ACTUAL_MODE"));
	}

	/** Makes a project through the six pages' controllers (saved from page 5) and returns its id. */
	private Integer savedProject(String name) throws Exception {
		// Saves from page 5 with approver Carol, then finds the project id by its name in AM_DEFN.
		Wizard.toReviewPage(mvc, session, name);
		mvc.perform(Wizard.page5(session, "RevSave", "Carol"));
		return context.getBean("amJdbcTemplate", org.springframework.jdbc.core.JdbcTemplate.class)
				.queryForObject("SELECT DEFN_ID FROM AM_DEFN WHERE DEFN_NAME = ?", Integer.class, name);
	}

	private void open(Integer id, String button) throws Exception {
		// The list is loaded before the button is posted, as a browser would do.
		mvc.perform(get("/retrViewRetrAppDef.htm").param("fromMenu", "yes").session(session));
		// Posts all four button flags, only the pressed one "true", with the chosen project id;
		// every button redirects to page 1.
		mvc.perform(Wizard.flags(post("/retrViewRetrAppDef.htm").session(session), button, "Add", "Edit", "View", "Delete")
				.param("idRBean.retirementId", id.toString())).andExpect(redirectedUrl("/RetrIdentifyRetrApp.htm"));
	}

	/**
	 * Loads a page in this session and returns its form-backing command.
	 */
	private Object model(String url) throws Exception {
		return mvc.perform(get(url).session(session)).andReturn().getModelAndView().getModel().get("command");
	}

	@Test
	public void editLoadsStoredProjectIntoThePagesAndKeepsAChange() throws Exception {
		Integer id = savedProject("Edit9");
		open(id, "Edit");
		assertEquals("Edit", session.getAttribute("ACTUAL_MODE"));
		// Finance is the page-1 owner value stored when the project was saved.
		assertEquals("Finance", ((IdentifyRetrAppCommand) model("/RetrIdentifyRetrApp.htm")).getIdRBean().getRetrAttributeBeanList().get(0).getAttributeValue());
		// page 1 Next, as the browser posts it, names the stored project (RETIREMENT_ID) for the later pages
		mvc.perform(post("/RetrIdentifyRetrApp.htm").session(session).param("idRBean.applicationName", "Edit9").param("buttonNext", "true")
				.param("idRBean.customAttributePrompt", "").param("APPLICATION_OWNER", "Finance").param("RETIREMENT_DATE", "31-Dec-2025"))
				.andExpect(redirectedUrl("RetrDefSourceNDest.htm"));
		IdentifyRetrBean page2 = ((DefSourceNTargetCommand) model("/RetrDefSourceNDest.htm")).getIdRBean();
		assertEquals("Edit9_src", page2.getRepositoryName());
		assertEquals("Edit9_dest", page2.getDestRepositoryName());
		assertEquals("SALES_ORDERS", page2.getEntitiesList().get(0).getEntityName());
		// 24 is the ORDER_AGE_MONTHS00 value posted on page 3 by Wizard.page3Next.
		assertEquals("24", page2.getEntitiesList().get(0).getEntityParams().get(0).getParamDisplayValue());
		// Both repository flags are true, so the stored source and destination are submitted as
		// edits, not new ones.
		mvc.perform(Wizard.page2Submit(session, "DSDNext", Wizard.JDBC_URL, true, true)).andExpect(redirectedUrl("retrEntityMain.htm"));
		mvc.perform(Wizard.page3Next(session)).andExpect(redirectedUrl("RetrRetentionAndAccess.htm"));
		AppRetrPolicyBean page4 = ((RetentionAndAccessCommand) model("/RetrRetentionAndAccess.htm")).getIdRBean().getEntMap().values().iterator().next();
		// Wizard's page-4 builder names the policy pol_ followed by the session id, so this shows
		// the stored policy was loaded.
		assertEquals("pol_" + session.getId(), page4.getPolicyName());
		assertEquals("Edit9_role", page4.getRetrRoleList().get(0).getRoleName());
		mvc.perform(Wizard.page4Next(session, "Edit9")).andExpect(redirectedUrl("retrReviewNApprove.htm"));
		IdentifyRetrBean page5 = ((ReviewNApproveCommand) model("/retrReviewNApprove.htm")).getIdRBean();
		assertEquals("Carol", page5.getRetrExtraDefinitionList().get(0).getAttributeValue());

		// Saving an existing project with Carla reports Updated rather than Saved.
		mvc.perform(Wizard.page5(session, "RevSave", "Carla")).andExpect(redirectedUrl("/retrViewRetrAppDef.htm"));
		IdentifyRetrAppCommand list = (IdentifyRetrAppCommand) model("/retrViewRetrAppDef.htm");
		assertEquals("Retirement Project \"Edit9\" Updated Successfully", list.getIdRBean().getMessage());
		// Reopening from the list shows that the changed approver was stored.
		open(id, "Edit");
		assertEquals("Carla", ((ReviewNApproveCommand) model("/retrReviewNApprove.htm")).getIdRBean().getRetrExtraDefinitionList().get(0).getAttributeValue());
	}

	@Test
	public void viewShowsStoredProject() throws Exception {
		Integer id = savedProject("View9");
		open(id, "View");
		IdentifyRetrBean page1 = ((IdentifyRetrAppCommand) model("/RetrIdentifyRetrApp.htm")).getIdRBean();
		assertEquals("View9", page1.getApplicationName());
		// The view flag posted from the list stays "true" on page 1.
		assertEquals("true", page1.getSubmitTypeView());
		// ORDER_STATUS shows the first of its operators (=), as for an entity just added
		assertEquals(1, page1.getEntitiesList().get(0).getEntityParams().get(1).getOperatorId());
		assertEquals("Carol", ((ReviewNApproveCommand) model("/retrReviewNApprove.htm")).getIdRBean().getRetrExtraDefinitionList().get(0).getAttributeValue());
	}

	@Test
	public void deleteRemovesSelectedProjectWithItsMessage() throws Exception {
		Wizard.saveProject(mvc, session, "VRA Delete App", "VRA Delete Src", "VRA Delete Dest");
		// Reads the new project's id from the session bean after the page-2 save.
		Integer id = bean().getRetirementId();

		mvc.perform(get("/retrViewRetrAppDef.htm").session(session));
		// Delete is pressed with the other flags empty; it redirects back to the list with
		// fromViewAppRetr=yes.
		mvc.perform(post("/retrViewRetrAppDef.htm").session(session).param("idRBean.retirementId", id.toString())
				.param("idRBean.submitTypeDelete", "true").param("idRBean.submitTypeAdd", "").param("idRBean.submitTypeEdit", "")
				.param("idRBean.submitTypeView", ""))
				.andExpect(redirectedUrl("retrViewRetrAppDef.htm?fromViewAppRetr=yes"));
		IdentifyRetrAppCommand list = (IdentifyRetrAppCommand) mvc.perform(get("/retrViewRetrAppDef.htm").param("fromViewAppRetr", "yes")
				.session(session)).andReturn().getModelAndView().getModel().get("command");
		assertEquals("Retirement Project \"VRA Delete App\" Deleted Successfully", list.getIdRBean().getMessage());
		// No row left in the list may carry the deleted id.
		for (Object row : list.getIdRBeanList()) {
			assertNotEquals(id, ((IdentifyRetrBean) row).getRetirementId());
		}
	}
}
