/*
 * Covers page 4 of the wizard, where each entity of a project gets a retention policy and access
 * roles. Tests open a fresh MockHttpSession through toPage4 and then send page-4 submits built by
 * page4, which posts every flag and action field, blank unless the test overrides it. Results are
 * read back through bean()'s entity map, whose first key and value entity() and policy() return,
 * and through amJdbcTemplate queries. savedPolicy and role first store the policy or role a test
 * needs, under a name of its own, before the test opens its own project.
 */
package com.vallaza.retirement.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import com.vallaza.archive.domain.impl.EntityBean;
import com.vallaza.retirement.command.AssociatePolicyCommand;
import com.vallaza.retirement.domain.impl.AppRetrPolicyBean;
import com.vallaza.retirement.domain.impl.AppRetrRoleBean;
import com.vallaza.retirement.domain.impl.IdentifyRetrBean;

public class RetentionAndAccessControllerTest extends AbstractControllerTest {

	/**
	 * These submit and action fields are posted blank unless a test sets them, so only the flag a
	 * test names is "true".
	 */
	private static final String[] FLAGS = { "idRBean.submitTypePolicy", "idRBean.submitTypeRole",
			"idRBean.submitTypeRAPrevious", "idRBean.submitTypeRANext", "idRBean.submitTypeRASave",
			"idRBean.entityIdForPolicy", "idRBean.deletePolicy", "idRBean.deleteRoleName", "idRBean.newRole",
			"idRBean.newRoleId", "idRBean.newPolicyId" };

	/** Pages 1 to 3 in a new session: a new project with entity SALES_ORDERS (id 1), then Next. */
	private void toPage4(String app) throws Exception {
		// A new session drops earlier wizard state, such as the project savedPolicy has just
		// saved.
		session = new MockHttpSession();
		Wizard.toPage4(mvc, session, app);
	}

	/** A page-4 submit: every flag and action field posted, "" unless given; the role select of SALES_ORDERS is -1 unless given;
	 * a field given as null is not posted. */
	private org.springframework.test.web.servlet.ResultActions page4(String... kv) throws Exception {
		// Insertion order puts the flags first, then the role select, then the overrides; a put
		// for an existing key replaces its value in place.
		Map<String, String> p = new LinkedHashMap<String, String>();
		for (String f : FLAGS) {
			p.put(f, "");
		}
		// -1 is the select's default; the tests below use -2 together with typed roleName fields
		// to create a new role.
		p.put("role_SALES_ORDERS", "-1");
		for (int k = 0; k < kv.length; k += 2) {
			p.put(kv[k], kv[k + 1]);
		}
		MockHttpServletRequestBuilder b = post("/RetrRetentionAndAccess.htm").session(session);
		for (Map.Entry<String, String> e : p.entrySet()) {
			// A value given as null leaves that field out of the request, unlike "", which posts
			// it empty.
			if (e.getValue() != null) {
				b.param(e.getKey(), e.getValue());
			}
		}
		return mvc.perform(b);
	}

	private AppRetrPolicyBean policy() {
		// Both helpers take the map's first entry, which is SALES_ORDERS when the project has only
		// that entity.
		return bean().getEntMap().values().iterator().next();
	}

	private EntityBean entity() {
		return bean().getEntMap().keySet().iterator().next();
	}

	private JdbcTemplate db() {
		return context.getBean("amJdbcTemplate", JdbcTemplate.class);
	}

	/** Saves a project whose entity gets a new policy; returns the policy id. */
	private int savedPolicy(String app, String policyName) throws Exception {
		toPage4(app);
		// SALES_ORDERS set to 0 along with the policy flag gives entity 1 a new, empty policy.
		page4("idRBean.submitTypePolicy", "true", "idRBean.entityIdForPolicy", "1", "SALES_ORDERS", "0");
		// The _0 suffix marks the first entity row; table 1 and retention column 3 go in as hidden
		// ids, and a successful save redirects to the list page.
		page4("idRBean.submitTypeRASave", "true", "policyName_0", policyName, "policyDescription_0", "Kept 7 years",
				"retentionSchedule_0", "7", "retentionScheduleType_0", "Y", "hiddenEntityTableId_0", "1",
				"hiddenRetenColumnId_0", "3").andExpect(redirectedUrl("/retrViewRetrAppDef.htm"));
		// queryForInt throws unless exactly one policy has this name, so every caller uses a
		// distinct policy name.
		return db().queryForInt("SELECT POLICY_ID FROM XA_POLICY WHERE POLICY_NAME = ?", policyName);
	}

	private int role(String name) throws Exception {
		// The response is not checked; the lookup by name then fails if the role was not stored.
		mvc.perform(Wizard.createRole(session, name));
		return db().queryForInt("SELECT ROLE_ID FROM AM_ROLES WHERE ROLE_NAME = ?", name);
	}

	@Test
	public void existingPolicyFillsItsFieldsAndNewGivesEmptyOnes() throws Exception {
		int policyId = savedPolicy("RA_J1_SRC", "RA_J1_POLICY");
		toPage4("RA_J1");
		// Choosing a stored policy's id copies its name, description and schedule into the
		// session's policy row, then redirects back to page 4.
		page4("idRBean.submitTypePolicy", "true", "idRBean.entityIdForPolicy", "1", "SALES_ORDERS", "" + policyId)
				.andExpect(redirectedUrl("RetrRetentionAndAccess.htm"));
		assertEquals("RA_J1_POLICY", policy().getPolicyName());
		assertEquals("Kept 7 years", policy().getPolicyDescription());
		assertEquals(Integer.valueOf(7), policy().getRetentionSchedule());
		assertEquals("Y", policy().getRetentionScheduleType());

		// Switching back to 0 replaces those values with an empty policy whose id is 0.
		page4("idRBean.submitTypePolicy", "true", "idRBean.entityIdForPolicy", "1", "SALES_ORDERS", "0");
		assertEquals(Integer.valueOf(0), policy().getPolicyId());
		assertNull(policy().getPolicyName());
	}

	@Test
	public void entityTableAndRetentionColumnPickedFromFilteredPopupsComeBack() throws Exception {
		toPage4("RA_J2");
		// The GET opens the table popup for entity 1 and the POST filters it by "line"; the next
		// GET, without entityId, shows the filtered list the session kept.
		mvc.perform(get("/retrAssociatePolicyEntityTableLOV.htm").param("entityId", "1").session(session));
		mvc.perform(post("/retrAssociatePolicyEntityTableLOV.htm").param("entityId", "1").param("findFilter", "line")
				.session(session));
		List<com.vallaza.retirement.domain.impl.AssociatePolicyBean> tables = ((AssociatePolicyCommand) mvc
				.perform(get("/retrAssociatePolicyEntityTableLOV.htm").session(session)).andReturn()
				.getModelAndView().getModel().get("command")).getEntityTableList();
		// Of entity 1's tables, only ORDER_LINES matches "line".
		assertEquals(1, tables.size());
		assertEquals("ORDER_LINES", tables.get(0).getEntityTableName());

		int tableId = tables.get(0).getEntityTableId();
		// The column popup for the chosen table is filtered the same way, by "qua", and must leave
		// one column.
		mvc.perform(post("/retrRetentionColumnLOV.htm").param("entityTableId", "" + tableId).param("findFilter", "qua")
				.session(session));
		List<com.vallaza.retirement.domain.impl.AssociatePolicyBean> columns = ((AssociatePolicyCommand) mvc
				.perform(get("/retrRetentionColumnLOV.htm").session(session)).andReturn().getModelAndView()
				.getModel().get("command")).getRetentionColList();
		assertEquals(1, columns.size());

		// The role flag is used here only to carry the hidden ids back; after it, the policy row
		// shows the chosen table's and column's names.
		page4("idRBean.submitTypeRole", "true", "hiddenEntityTableId_0", "" + tableId, "hiddenRetenColumnId_0",
				"" + columns.get(0).getRetentionColumnId());
		assertEquals("ORDER_LINES", policy().getEntityTableName());
		assertEquals("QUANTITY", policy().getRetentionColumnName());
	}

	@Test
	public void roleChosenOrTypedForEntityIsStoredAndAssociated() throws Exception {
		int existing = role("RA_J3_EXISTING");
		toPage4("RA_J3");
		// -2 with the roleName_1_0 fields types a new role, and the role flag both stores it in
		// AM_ROLES and links it to entity 1 in XA_ENTITY_ROLE.
		page4("idRBean.submitTypeRole", "true", "role_SALES_ORDERS", "-2", "roleName_1_0", "RA_J3_TYPED",
				"roleDescription_1_0", "typed", "startDateActive_1_0", "07-Mar-2015", "endDateActive_1_0", "31-Dec-2030");
		int typed = db().queryForInt("SELECT ROLE_ID FROM AM_ROLES WHERE ROLE_NAME = 'RA_J3_TYPED'");
		assertEquals(1, db().queryForInt("SELECT COUNT(*) FROM XA_ENTITY_ROLE WHERE ENTITY_ID = 1 AND ROLE_ID = ?", typed));
		assertEquals("RA_J3_TYPED", entity().getRoleName());

		// Choosing the existing role's id, with the _0_0 fields changed, links that role and
		// stores its new description before Next redirects to the review page.
		page4("idRBean.submitTypeRANext", "true", "role_SALES_ORDERS", "" + existing, "roleName_0_0",
				"RA_J3_EXISTING", "roleDescription_0_0", "changed", "startDateActive_0_0", "08-Mar-2015",
				"endDateActive_0_0", "").andExpect(redirectedUrl("retrReviewNApprove.htm"));
		assertEquals(1, db().queryForInt("SELECT COUNT(*) FROM XA_ENTITY_ROLE WHERE ENTITY_ID = 1 AND ROLE_ID = ?", existing));
		assertEquals("changed", db().queryForObject("SELECT ROLE_DESCRIPTION FROM AM_ROLES WHERE ROLE_ID = ?", String.class, existing));
	}

	@Test
	public void roleAddedToPolicyFromPopupAndByName() throws Exception {
		int policyId = savedPolicy("RA_J4_SRC", "RA_J4_POLICY");
		int fromPopup = role("RA_J4_POPUP");
		int byName = role("RA_J4_BYNAME");
		toPage4("RA_J4");
		page4("idRBean.submitTypePolicy", "true", "idRBean.entityIdForPolicy", "1", "SALES_ORDERS", "" + policyId);

		// The popup GET records the policy id; the post with fromPopRolePage=Yes then adds the
		// chosen role to that policy's role list.
		mvc.perform(get("/retrRolePopup.htm").param("policyId", "" + policyId).session(session));
		mvc.perform(post("/RetrRetentionAndAccess.htm").session(session).param("fromPopRolePage", "Yes")
				.param("roleId", "" + fromPopup)).andExpect(redirectedUrl("RetrRetentionAndAccess.htm"));
		// No submit flag is set here: newRole, newRoleId and newPolicyId alone append the second
		// role by name, while the _0_0 fields echo the role already listed.
		page4("idRBean.newRole", "RA_J4_BYNAME", "idRBean.newRoleId", "" + byName, "idRBean.newPolicyId",
				"" + policyId, "policyName_0", "RA_J4_POLICY", "roleName_0_0", "RA_J4_POPUP",
				"roleDescription_0_0", "d", "startDateActive_0_0", "07-Mar-2015", "endDateActive_0_0", "");

		List<AppRetrRoleBean> roles = policy().getRetrRoleList();
		// The roles stay in the order they were added: the popup's first, then the one added by
		// name.
		assertEquals(2, roles.size());
		assertEquals("RA_J4_POPUP", roles.get(0).getRoleName());
		assertEquals("RA_J4_BYNAME", roles.get(1).getRoleName());
	}

	@Test
	public void roleRemovedFromPolicy() throws Exception {
		int policyId = savedPolicy("RA_J5_SRC", "RA_J5_POLICY");
		int roleId = role("RA_J5_ROLE");
		toPage4("RA_J5");
		page4("idRBean.submitTypePolicy", "true", "idRBean.entityIdForPolicy", "1", "SALES_ORDERS", "" + policyId);
		mvc.perform(get("/retrRolePopup.htm").param("policyId", "" + policyId).session(session));
		mvc.perform(post("/RetrRetentionAndAccess.htm").session(session).param("fromPopRolePage", "Yes")
				.param("roleId", "" + roleId));

		// deletePolicy and deleteRoleName name the policy and role to unlink; the role leaves the
		// policy's role list and moves to its de-associated list.
		page4("idRBean.deletePolicy", "RA_J5_POLICY", "idRBean.deleteRoleName", "RA_J5_ROLE", "policyName_0",
				"RA_J5_POLICY", "roleName_0_0", "RA_J5_ROLE", "roleDescription_0_0", "d", "startDateActive_0_0",
				"07-Mar-2015", "endDateActive_0_0", "").andExpect(redirectedUrl("RetrRetentionAndAccess.htm"));
		assertEquals(0, policy().getRetrRoleList().size());
		assertEquals("RA_J5_ROLE", policy().getDeAssocRetrRoleList().get(0).getRoleName());
	}

	@Test
	public void saveStoresPolicyAssociationAndEntityAndShowsSavedMessage() throws Exception {
		// Here savedPolicy's own project is RA_J8, so the checks read what that save stored: the
		// policy, its link to entity 1 with table 1 and column 3, and the project's entity row.
		int policyId = savedPolicy("RA_J8", "RA_J8_POLICY");
		assertEquals(7, db().queryForInt("SELECT RETENTION_SCHEDULE FROM XA_POLICY WHERE POLICY_ID = ?", policyId));
		assertEquals(1, db().queryForInt("SELECT COUNT(*) FROM XA_ENTITY_POLICY WHERE ENTITY_ID = 1 AND POLICY_ID = ?"
				+ " AND ENTITY_TABLE_ID = 1 AND RETENTION_COLUMN_ID = 3", policyId));
		assertEquals(1, db().queryForInt("SELECT COUNT(*) FROM XA_DEFN_ENTITY DE, AM_DEFN D WHERE DE.DEFN_ID = D.DEFN_ID"
				+ " AND D.DEFN_NAME = 'RA_J8' AND DE.ENTITY_ID = 1 AND DE.POLICY_ID = ?", policyId));
		// The success message is read from the session attribute archiveDefinitionBeanObj, not
		// through bean().
		assertEquals("Retirement Project \"RA_J8\" Saved Successfully",
				((IdentifyRetrBean) session.getAttribute("archiveDefinitionBeanObj")).getMessage());
	}

	@Test
	public void policyNameAlreadyTakenIsRefused() throws Exception {
		// Two policies are saved; the project opens on the first and then tries to rename it to
		// the second one's name.
		int policyId = savedPolicy("RA_PN_SRC1", "RA_PN_FIRST");
		savedPolicy("RA_PN_SRC2", "RA_PN_TAKEN");
		toPage4("RA_PN");
		page4("idRBean.submitTypePolicy", "true", "idRBean.entityIdForPolicy", "1", "SALES_ORDERS", "" + policyId);
		page4("idRBean.submitTypeRASave", "true", "policyName_0", "RA_PN_TAKEN", "policyDescription_0", "x",
				"retentionSchedule_0", "7", "retentionScheduleType_0", "Y")
				.andExpect(redirectedUrl("RetrRetentionAndAccess.htm"));
		// The expected text is matched exactly as the controller produces it, spelling and double
		// space included.
		assertEquals("Policy Name \"RA_PN_TAKEN\" aleady  exists", bean().getMessageForPolicyName());
	}

	@Test
	public void roleNameAlreadyTakenIsRefused() throws Exception {
		int policyId = savedPolicy("RA_RN_SRC", "RA_RN_POLICY");
		int roleId = role("RA_RN_ROLE");
		role("RA_RN_TAKEN");
		toPage4("RA_RN");
		page4("idRBean.submitTypePolicy", "true", "idRBean.entityIdForPolicy", "1", "SALES_ORDERS", "" + policyId);
		mvc.perform(get("/retrRolePopup.htm").param("policyId", "" + policyId).session(session));
		mvc.perform(post("/RetrRetentionAndAccess.htm").session(session).param("fromPopRolePage", "Yes")
				.param("roleId", "" + roleId));
		// Renaming the listed role to another stored role's name is refused the same way, and the
		// refusal redirects back to page 4.
		page4("idRBean.submitTypeRASave", "true", "policyName_0", "RA_RN_POLICY", "roleName_0_0", "RA_RN_TAKEN",
				"roleDescription_0_0", "d", "startDateActive_0_0", "07-Mar-2015", "endDateActive_0_0", "")
				.andExpect(redirectedUrl("RetrRetentionAndAccess.htm"));
		assertEquals("Role Name \"RA_RN_TAKEN\" aleady  exists", bean().getMessageForRoleName());
	}

	@Test
	public void previousGoesToEntitiesAndNextToReview() throws Exception {
		toPage4("RA_J9");
		// Each flag alone decides where the submit redirects; no other fields are needed.
		page4("idRBean.submitTypeRAPrevious", "true").andExpect(redirectedUrl("retrEntityMain.htm"));
		page4("idRBean.submitTypeRANext", "true").andExpect(redirectedUrl("retrReviewNApprove.htm"));
	}

	@Test
	public void retentionColumnFindWorksWithoutSessionAndAnEmptyFindShowsAllColumns() throws Exception {
		// Without a session the find still forwards to the popup's redirect JSP; the second
		// request uses the session, and its empty filter returns all five columns of table 2.
		mvc.perform(post("/retrRetentionColumnLOV.htm").param("entityTableId", "2").param("findFilter", "qua"))
				.andExpect(forwardedUrl("/WEB-INF/jsp/retrRedirectAssociatePolicyLOV.jsp"));
		AssociatePolicyCommand all = (AssociatePolicyCommand) mvc.perform(post("/retrRetentionColumnLOV.htm").session(session)
				.param("entityTableId", "2").param("findFilter", "")).andReturn().getModelAndView().getModel().get("command");
		assertEquals(5, all.getRetentionColList().size());
	}

	/** Pages 1 to 3 in a new session with the entities SALES_ORDERS and CUSTOMERS, then Next; returns their page-4 rows in order. */
	private List<EntityBean> toPage4WithTwoEntities(String app) throws Exception {
		// Starts from a new session like toPage4, but chooses entities 1 and 2 together through
		// the entity popup before page 3's Next.
		session = new MockHttpSession();
		Wizard.toEntityPage(mvc, session, app, null);
		mvc.perform(get("/retrPopEntity.htm").param("fromEntityPage", "Yes").session(session));
		// entityId carries both entity ids, comma-separated.
		mvc.perform(post("/retrEntityMain.htm").session(session).param("entityId", "1,2").param("idRBean.submitTypeEntPrevious", ""));
		// Page 3's Next carries the report and parameter fields shown here and must redirect to
		// page 4.
		mvc.perform(Wizard.page3Next(session).param("reportType1", "S").param("enabledType1", "Y").param("CITY10", "")
				.param("operatorDisplay10", "1").param("REPORT_PASSWORD11", "").param("operatorDisplay11", "1"))
				.andExpect(redirectedUrl("RetrRetentionAndAccess.htm"));
		mvc.perform(get("/RetrRetentionAndAccess.htm").session(session));
		// Copies the keys so the order read now stays fixed; rows.get(0) is whichever entity the
		// map yields first.
		return new ArrayList<EntityBean>(bean().getEntMap().keySet());
	}

	@Test
	public void roleOfOneEntityStaysOffTheNextAndEachNewRoleNameIsChecked() throws Exception {
		role("RA_TWO_TAKEN");
		List<EntityBean> rows = toPage4WithTwoEntities("RA_TWO_ROLES");
		String first = "role_" + rows.get(0).getEntityName(), second = "role_" + rows.get(1).getEntityName();
		// The second select is posted as null, which omits it, so only the first entity takes -2
		// and the second must keep a role id other than -2.
		page4("idRBean.submitTypeRole", "true", first, "-2", second, null);
		rows = new ArrayList<EntityBean>(bean().getEntMap().keySet());
		assertEquals(-2, rows.get(0).getRoleId());
		assertFalse(rows.get(1).getRoleId() == -2);

		// Both rows ask for a new role, typed as _1_0 and _1_1; RA_TWO_TAKEN already exists, so
		// Next is refused back to page 4, which shows that every typed name is checked, not only
		// the first.
		page4("idRBean.submitTypeRANext", "true", first, "-2", second, "-2", "roleName_1_0", "RA_TWO_NEW", "roleDescription_1_0", "d",
				"startDateActive_1_0", "07-Mar-2015", "endDateActive_1_0", "", "roleName_1_1", "RA_TWO_TAKEN", "roleDescription_1_1", "d",
				"startDateActive_1_1", "07-Mar-2015", "endDateActive_1_1", "").andExpect(redirectedUrl("RetrRetentionAndAccess.htm"));
		assertEquals(" THE NEW ROLE \" RA_TWO_TAKEN \" Already Exist ", bean().getMessageForRoleName());
	}

	@Test
	public void saveWithAFirstEntityWithoutPolicyKeepsTheNextEntitysTableAndColumn() throws Exception {
		List<EntityBean> rows = toPage4WithTwoEntities("RA_TWO_SAVE");
		EntityBean second = rows.get(1);
		// The stored ids depend on which entity the map puts second: table 1 and column 3 for
		// entity 1, otherwise table 3 and column 13.
		String table = second.getEntityId() == 1 ? "1" : "3", column = second.getEntityId() == 1 ? "3" : "13";
		page4("idRBean.submitTypePolicy", "true", "idRBean.entityIdForPolicy", "" + second.getEntityId(), second.getEntityName(), "0");
		// Row 0 posts zero ids and no policy; the count below checks that row 1's hidden ids still
		// reach row 1's new policy.
		page4("idRBean.submitTypeRASave", "true", "hiddenEntityTableId_0", "0", "hiddenRetenColumnId_0", "0",
				"hiddenEntityTableId_1", table, "hiddenRetenColumnId_1", column, "policyName_1", "RA_TWO_POLICY",
				"policyDescription_1", "d", "retentionSchedule_1", "7", "retentionScheduleType_1", "Y")
				.andExpect(redirectedUrl("/retrViewRetrAppDef.htm"));
		assertEquals(1, db().queryForInt("SELECT COUNT(*) FROM XA_ENTITY_POLICY EP, XA_POLICY P WHERE EP.POLICY_ID = P.POLICY_ID"
				+ " AND P.POLICY_NAME = 'RA_TWO_POLICY' AND EP.ENTITY_TABLE_ID = ? AND EP.RETENTION_COLUMN_ID = ?", table, column));
	}
}
