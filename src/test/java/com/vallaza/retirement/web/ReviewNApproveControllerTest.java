/*
 * Tests the review-and-approve step of the retirement wizard (page 5) through MockMvc, with one
 * session carried across requests. The first test uses Wizard to reach page 5 and reads the page's
 * command model. It then saves with an approver and checks three things: the success message on
 * the list page, the rows in amJdbcTemplate, and the attribute values that ReviewNApproveDAO reads
 * back. The second test saves a policy with one project. It then links that stored policy to a
 * second project in a fresh session and checks which entity-policy row the project points to.
 */
package com.vallaza.retirement.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import com.vallaza.archive.domain.impl.EntityBean;
import com.vallaza.retirement.command.IdentifyRetrAppCommand;
import com.vallaza.retirement.command.ReviewNApproveCommand;
import com.vallaza.retirement.dao.ReviewNApproveDAO;
import com.vallaza.retirement.domain.impl.AppRetrPolicyBean;
import com.vallaza.retirement.domain.impl.IdentifyRetrBean;
import com.vallaza.retirement.domain.impl.RetrAttributeBean;

public class ReviewNApproveControllerTest extends AbstractControllerTest {

	@Test
	public void reviewShowsProjectAndSaveStoresApprovalAndRoleLinks() throws Exception {
		// Runs pages 1 to 4 with entity SALES_ORDERS, a new policy and a new role named
		// Review9_role, leaving the session on page 5.
		Wizard.toReviewPage(mvc, session, "Review9");
		ReviewNApproveCommand page = (ReviewNApproveCommand) mvc.perform(get("/retrReviewNApprove.htm").session(session))
				.andExpect(forwardedUrl("/WEB-INF/jsp/retrReviewNApprove.jsp")).andReturn().getModelAndView().getModel().get("command");
		IdentifyRetrBean shown = page.getIdRBean();
		assertEquals("Review9_src", shown.getRepositoryName());
		// APPROVED_BY is the first extra definition attribute, the same field that Wizard.page5
		// posts along with APPROVAL_DATE.
		assertEquals("APPROVED_BY", shown.getRetrExtraDefinitionList().get(0).getAttributeName());
		Map.Entry<EntityBean, AppRetrPolicyBean> entry = shown.getEntMap().entrySet().iterator().next();
		assertEquals("SALES_ORDERS", entry.getKey().getEntityName());
		assertEquals("Review9_role", entry.getValue().getRetrRoleList().get(0).getRoleName());

		// The save only redirects, so the success message can be read only from the list page's
		// model after the GET that follows.
		mvc.perform(Wizard.page5(session, "RevSave", "Carol")).andExpect(redirectedUrl("/retrViewRetrAppDef.htm"));
		IdentifyRetrAppCommand list = (IdentifyRetrAppCommand) mvc.perform(get("/retrViewRetrAppDef.htm").session(session))
				.andReturn().getModelAndView().getModel().get("command");
		assertEquals("Retirement Project \"Review9\" Saved Successfully", list.getIdRBean().getMessage());

		JdbcTemplate db = context.getBean("amJdbcTemplate", JdbcTemplate.class);
		// Joins the value, definition and attribute tables on their ids to read the stored
		// APPROVED_BY value of the project named Review9.
		assertEquals("Carol", db.queryForObject("SELECT V.ATTR_VALUE FROM AM_DATA_REP_DEFN_ATTR_VALUES V, AM_DEFN D, AM_DATA_REP_ATTR A"
				+ " WHERE V.DEFN_ID = D.DEFN_ID AND V.ATTR_ID = A.ATTR_ID AND A.ATTR_NAME = 'APPROVED_BY' AND D.DEFN_NAME = ?", String.class, "Review9"));
		// Exactly one policy-role link should exist for the role added through the popup on page
		// 4.
		assertEquals(1, db.queryForInt("SELECT COUNT(*) FROM XA_POLICY_ROLE PR, AM_ROLES R WHERE PR.ROLE_ID = R.ROLE_ID AND R.ROLE_NAME = ?",
				"Review9_role"));

		List<String> values = new ArrayList<String>();
		// The DAO is given the definition id found by the project name; each attribute is recorded
		// as prompt=value, so the check below compares display prompts rather than attribute
		// names.
		for (RetrAttributeBean a : context.getBean("retrReviewNApproveDAO", ReviewNApproveDAO.class)
				.selectRetrAppAttrListValues(db.queryForInt("SELECT DEFN_ID FROM AM_DEFN WHERE DEFN_NAME = ?", "Review9"))) {
			values.add(a.getAttributePrompt() + "=" + a.getAttributeValue());
		}
		// containsAll lets other attributes be present; Finance is the APPLICATION_OWNER value
		// that Wizard.toPage2 posts on page 1.
		assertTrue(values.toString(), values.containsAll(Arrays.asList("Application Owner=Finance", "Approved By=Carol")));
	}

	/** A page-4 submit for SALES_ORDERS with the button pressed and the policy name, table and retention column typed. */
	private MockHttpServletRequestBuilder page4(String pressed, String policyName, String table, String column) {
		// Like Wizard's private page-4 builder, but the test picks the policy name, the entity
		// table id and the retention column id; an empty column posts hiddenRetenColumnId_0 with
		// no value.
		return Wizard.flags(post("/RetrRetentionAndAccess.htm").session(session), pressed, "Policy", "Role", "RAPrevious", "RANext", "RASave")
				.param("idRBean.deletePolicy", "").param("idRBean.deleteRoleName", "").param("idRBean.newRole", "")
				.param("idRBean.newRoleId", "").param("idRBean.newPolicyId", "").param("policyName_0", policyName)
				.param("policyDescription_0", "d").param("retentionSchedule_0", "7").param("retentionScheduleType_0", "Y")
				.param("hiddenEntityTableId_0", table).param("hiddenRetenColumnId_0", column).param("role_SALES_ORDERS", "-1");
	}

	@Test
	public void saveLinksAnExistingPolicyWithoutRetentionColumnToTheEntity() throws Exception {
		Wizard.toPage4(mvc, session, "Review27_SRC");
		// The Policy button with SALES_ORDERS set to 0 adds a new policy for entity 1, as
		// Wizard.toReviewPage does.
		mvc.perform(page4("Policy", "", "0", "").param("idRBean.entityIdForPolicy", "1").param("SALES_ORDERS", "0"));
		// Saves REVIEW27_POLICY on table 1 with retention column 3; the saved policy's id is then
		// looked up by its name.
		mvc.perform(page4("RASave", "REVIEW27_POLICY", "1", "3")).andExpect(redirectedUrl("/retrViewRetrAppDef.htm"));
		JdbcTemplate db = context.getBean("amJdbcTemplate", JdbcTemplate.class);
		int policyId = db.queryForInt("SELECT POLICY_ID FROM XA_POLICY WHERE POLICY_NAME = 'REVIEW27_POLICY'");

		// A new session starts a separate wizard run, so the second project shares no wizard state
		// with the first.
		session = new MockHttpSession();
		Wizard.toPage4(mvc, session, "Review27");
		// SALES_ORDERS now carries the stored policy id instead of 0, so the existing policy is
		// chosen rather than a new one.
		mvc.perform(page4("Policy", "", "0", "").param("idRBean.entityIdForPolicy", "1").param("SALES_ORDERS", "" + policyId));
		// The policy is submitted with an empty retention column before going on to page 5.
		mvc.perform(page4("RANext", "REVIEW27_POLICY", "1", "")).andExpect(redirectedUrl("retrReviewNApprove.htm"));
		mvc.perform(get("/retrReviewNApprove.htm").session(session));
		mvc.perform(Wizard.page5(session, "RevSave", "Carol")).andExpect(redirectedUrl("/retrViewRetrAppDef.htm"));
		// The project's entity link must be the entity-policy row for this policy that has a null
		// retention column; queryForInt fails unless exactly one such row exists.
		assertEquals(db.queryForInt("SELECT ENTITY_POLICY_ID FROM XA_ENTITY_POLICY WHERE POLICY_ID = ? AND RETENTION_COLUMN_ID IS NULL", policyId),
				db.queryForInt("SELECT DE.ENTITY_POLICY_ID FROM XA_DEFN_ENTITY DE, AM_DEFN D WHERE DE.DEFN_ID = D.DEFN_ID AND D.DEFN_NAME = 'Review27'"));
	}
}
