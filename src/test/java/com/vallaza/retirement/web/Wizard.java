package com.vallaza.retirement.web;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import com.vallaza.retirement.command.RolesCommand;
import com.vallaza.retirement.domain.impl.AppRetrRoleBean;

/** Takes a new project through the wizard pages as the browser posts them. */
final class Wizard {

	/** The demo source database that a new ORACLE source repository connects to. */
	static final String JDBC_URL = "jdbc:h2:mem:demo;MODE=Oracle;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:demo_source.sql'";

	private Wizard() {
	}

	/** Only the named flag is "true", the others are posted empty. */
	static MockHttpServletRequestBuilder flags(MockHttpServletRequestBuilder r, String pressed, String... names) {
		for (String n : names) {
			r.param("idRBean.submitType" + n, n.equals(pressed) ? "true" : "");
		}
		return r;
	}

	/** The list's Add, then page 1 with the project name and Next: the browser is on page 2. */
	static void toPage2(MockMvc mvc, MockHttpSession s, String name) throws Exception {
		mvc.perform(get("/retrViewRetrAppDef.htm").param("fromMenu", "yes").session(s));
		mvc.perform(flags(post("/retrViewRetrAppDef.htm").session(s), "Add", "Add", "Edit", "View", "Delete"));
		mvc.perform(get("/RetrIdentifyRetrApp.htm").param("fromViewAppRetr", "yes").session(s));
		mvc.perform(post("/RetrIdentifyRetrApp.htm").session(s).param("idRBean.applicationName", name).param("buttonNext", "Next")
				.param("idRBean.customAttributePrompt", "").param("APPLICATION_OWNER", "Finance").param("RETIREMENT_DATE", "31-Dec-2025"))
				.andExpect(redirectedUrl("RetrDefSourceNDest.htm"));
		mvc.perform(get("/RetrDefSourceNDest.htm").session(s));
	}

	/** A page 2 submit: every button flag posted, "true" for the one pressed ("storageType" for the storage drop-down). */
	static MockHttpServletRequestBuilder page2(MockHttpSession s, String pressed) {
		return flags(post("/RetrDefSourceNDest.htm").session(s), pressed, "PFV", "Src", "RepAttr", "Dest", "DSDPrevious", "DSDNext", "DSDSave")
				.param("idRBean.storageType", "storageType".equals(pressed) ? "true" : "");
	}

	/** Page 2 on product family version 1 with a new ORACLE source named src (or the stored source srcRepId) and a new FAS
	 * destination named dest. */
	static void defineRepositories(MockMvc mvc, MockHttpSession s, Integer srcRepId, String src, String dest) throws Exception {
		mvc.perform(page2(s, "PFV").param("idRBean.selectedPFVId", "1").param("idRBean.repTypeId", "1"));
		mvc.perform(page2(s, "Src").param("idRBean.selectedSrcRepId", srcRepId == null ? "0" : srcRepId.toString()).param("idRBean.repTypeId", "1"));
		if (srcRepId == null) {
			mvc.perform(page2(s, "RepAttr").param("idRBean.selectedPlatformId", "1").param("idRBean.repTypeId", "1").param("idRBean.repositoryName", src));
		}
		mvc.perform(page2(s, "Dest").param("idRBean.selectedDestRepId", "0").param("idRBean.repTypeId", "2"));
		mvc.perform(page2(s, "RepAttr").param("idRBean.selectedDestPlatformId", "3").param("idRBean.repTypeId", "2")
				.param("idRBean.destRepositoryName", dest));
	}

	/** Page 2 Next or Save with the repository attributes as typed, the source on the database at jdbcUrl; a stored
	 * repository is updated, a new one inserted. */
	static MockHttpServletRequestBuilder page2Submit(MockHttpSession s, String pressed, String jdbcUrl, boolean storedSource,
			boolean storedDestination) {
		return page2(s, pressed).param("idRBean.srcRepEditType", String.valueOf(storedSource))
				.param("idRBean.destRepEditType", String.valueOf(storedDestination)).param("idRBean.repTypeId", "2")
				.param("JDBC_URL", jdbcUrl).param("USERNAME", "sa").param("PASSWORD", "").param("APPS_USERNAME", "DEMO")
				.param("APPS_PASSWORD", "").param("USE_STAGING", "N").param("INCLUDE_REF_DATA", "N").param("TARGET_DIRECTORY", "/tmp/arch")
				.param("STORAGE_TYPE", "LOCAL_DISK").param("REF_DATA_REP_ID", "0").param("STORAGE_PATH", "/tmp/store")
				.param("INCLUDE_REF_DATAdest", "N");
	}

	/** Pages 1 and 2 with a new ORACLE source named src and a new FAS destination named dest, then Save. */
	static void saveProject(MockMvc mvc, MockHttpSession s, String name, String src, String dest) throws Exception {
		toPage2(mvc, s, name);
		defineRepositories(mvc, s, null, src, dest);
		mvc.perform(page2Submit(s, "DSDSave", JDBC_URL, false, false)).andExpect(redirectedUrl("retrViewRetrAppDef.htm"));
	}

	/** Pages 1 and 2 with the repositories name_src (or the stored source srcRepId) and name_dest, then Next: the browser is on page 3. */
	static void toEntityPage(MockMvc mvc, MockHttpSession s, String name, Integer srcRepId) throws Exception {
		toPage2(mvc, s, name);
		defineRepositories(mvc, s, srcRepId, name + "_src", name + "_dest");
		mvc.perform(page2Submit(s, "DSDNext", JDBC_URL, srcRepId != null, false)).andExpect(redirectedUrl("retrEntityMain.htm"));
	}

	/** Pages 1 to 3 with the entity SALES_ORDERS (id 1), then Next: the browser is on page 4. */
	static void toPage4(MockMvc mvc, MockHttpSession s, String name) throws Exception {
		toEntityPage(mvc, s, name, null);
		mvc.perform(get("/retrPopEntity.htm").param("fromEntityPage", "Yes").session(s));
		mvc.perform(post("/retrEntityMain.htm").session(s).param("entityId", "1").param("idRBean.submitTypeEntPrevious", ""));
		mvc.perform(page3Next(s)).andExpect(redirectedUrl("RetrRetentionAndAccess.htm"));
		mvc.perform(get("/RetrRetentionAndAccess.htm").session(s));
	}

	/** Pages 1 to 4, page 4 with a new policy for the entity and a new role added to it through the role popup, then Next. */
	static void toReviewPage(MockMvc mvc, MockHttpSession s, String name) throws Exception {
		toPage4(mvc, s, name);
		mvc.perform(page4(s, "Policy").param("idRBean.entityIdForPolicy", "1").param("SALES_ORDERS", "0"));
		mvc.perform(createRole(s, name + "_role"));
		RolesCommand roles = (RolesCommand) mvc.perform(get("/retrRolePopup.htm").param("policyId", "0").session(s))
				.andReturn().getModelAndView().getModel().get("command");
		int roleId = 0;
		for (AppRetrRoleBean r : roles.getRolesList()) {
			if ((name + "_role").equals(r.getRoleName())) {
				roleId = r.getRoleId();
			}
		}
		mvc.perform(page4(s, "none").param("fromPopRolePage", "Yes").param("roleId", String.valueOf(roleId)));
		mvc.perform(page4Next(s, name)).andExpect(redirectedUrl("retrReviewNApprove.htm"));
	}

	static MockHttpServletRequestBuilder page3Next(MockHttpSession s) {
		return post("/retrEntityMain.htm").session(s).param("idRBean.submitTypeEntPrevious", "").param("submitTypeNext", "true")
				.param("reportType0", "S").param("enabledType0", "Y").param("ORDER_AGE_MONTHS00", "24").param("operatorDisplay00", "9")
				.param("calculatedDate00", "").param("returnFieldValue00", "").param("ORDER_STATUS01", "CLOSED")
				.param("operatorDisplay01", "1").param("calculatedDate01", "").param("returnFieldValue01", "");
	}

	static MockHttpServletRequestBuilder createRole(MockHttpSession s, String name) {
		return post("/retrCreateRole.htm").session(s).param("submitTypeAdd", "true").param("submitTypeEdit", "")
				.param("submitTypeCancel", "").param("editRoleId", "").param("rolesRecord.roleName", name)
				.param("rolesRecord.roleDescription", "d").param("rolesRecord.startDateActive", "07-Mar-2015")
				.param("rolesRecord.endDateActive", "");
	}

	static MockHttpServletRequestBuilder page4Next(MockHttpSession s, String name) {
		return page4(s, "RANext").param("roleName_0_0", name + "_role").param("roleDescription_0_0", "d")
				.param("startDateActive_0_0", "07-Mar-2015").param("endDateActive_0_0", "");
	}

	private static MockHttpServletRequestBuilder page4(MockHttpSession s, String pressed) {
		return flags(post("/RetrRetentionAndAccess.htm").session(s), pressed, "Policy", "Role", "RAPrevious", "RANext", "RASave")
				.param("idRBean.deletePolicy", "").param("idRBean.deleteRoleName", "").param("idRBean.newRole", "")
				.param("idRBean.newRoleId", "").param("idRBean.newPolicyId", "").param("policyName_0", "pol_" + s.getId())
				.param("policyDescription_0", "keep").param("retentionSchedule_0", "7").param("retentionScheduleType_0", "Y")
				.param("hiddenEntityTableId_0", "1").param("hiddenRetenColumnId_0", "").param("role_SALES_ORDERS", "-1");
	}

	/** Page 5 with the approval the user typed, and the button pressed. */
	static MockHttpServletRequestBuilder page5(MockHttpSession s, String pressed, String approvedBy) {
		return flags(post("/retrReviewNApprove.htm").session(s), pressed, "RevPrevious", "RevNext", "RevSave").param("APPROVED_BY", approvedBy)
				.param("APPROVAL_DATE", "15-Jan-2025");
	}
}
