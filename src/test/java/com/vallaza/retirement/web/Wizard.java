package com.vallaza.retirement.web;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import com.vallaza.retirement.command.RolesCommand;
import com.vallaza.retirement.domain.impl.AppRetrRoleBean;

/** Takes a new project through wizard pages 1 to 4 as the browser posts them, up to page 5. */
final class Wizard {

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

	static MockHttpServletRequestBuilder page2(MockHttpSession s, String pressed) {
		return page2(s, pressed, "false");
	}

	static MockHttpServletRequestBuilder page2(MockHttpSession s, String pressed, String editType) {
		return flags(post("/RetrDefSourceNDest.htm").session(s), pressed, "PFV", "Src", "RepAttr", "Dest", "DSDPrevious", "DSDNext", "DSDSave")
				.param("idRBean.storageType", "").param("idRBean.srcRepEditType", editType).param("idRBean.destRepEditType", editType);
	}

	/** Page 2 Next with the repository attributes as typed on the first run. */
	static MockHttpServletRequestBuilder page2Next(MockHttpSession s, String name, String editType) {
		return page2(s, "DSDNext", editType).param("idRBean.repTypeId", "2").param("idRBean.repositoryName", name + "_src")
				.param("idRBean.destRepositoryName", name + "_dest").param("JDBC_URL", JDBC_URL).param("USERNAME", "sa")
				.param("PASSWORD", "").param("APPS_USERNAME", "DEMO").param("APPS_PASSWORD", "").param("USE_STAGING", "N")
				.param("INCLUDE_REF_DATA", "N").param("TARGET_DIRECTORY", "/tmp/arch").param("STORAGE_TYPE", "LOCAL_DISK")
				.param("REF_DATA_REP_ID", "0").param("STORAGE_PATH", "/tmp/store").param("INCLUDE_REF_DATAdest", "N");
	}

	static void toReviewPage(MockMvc mvc, MockHttpSession s, String name) throws Exception {
		mvc.perform(get("/retrViewRetrAppDef.htm").param("fromMenu", "yes").session(s));
		mvc.perform(flags(post("/retrViewRetrAppDef.htm").session(s), "Add", "Add", "Edit", "View", "Delete"));
		mvc.perform(get("/RetrIdentifyRetrApp.htm").param("fromViewAppRetr", "yes").session(s));
		mvc.perform(post("/RetrIdentifyRetrApp.htm").session(s).param("idRBean.applicationName", name).param("buttonNext", "Next")
				.param("idRBean.customAttributePrompt", "").param("APPLICATION_OWNER", "Finance").param("RETIREMENT_DATE", "31-Dec-2025"));
		mvc.perform(page2(s, "PFV").param("idRBean.selectedPFVId", "1").param("idRBean.repTypeId", "1"));
		mvc.perform(page2(s, "Src").param("idRBean.selectedSrcRepId", "0").param("idRBean.repTypeId", "1"));
		mvc.perform(page2(s, "RepAttr").param("idRBean.selectedPlatformId", "1").param("idRBean.repTypeId", "1"));
		mvc.perform(page2(s, "Dest").param("idRBean.selectedDestRepId", "0").param("idRBean.repTypeId", "2"));
		mvc.perform(page2(s, "RepAttr").param("idRBean.selectedDestPlatformId", "3").param("idRBean.repTypeId", "2"));
		mvc.perform(page2Next(s, name, "false"));
		mvc.perform(get("/retrPopEntity.htm").param("fromEntityPage", "Yes").session(s));
		mvc.perform(post("/retrEntityMain.htm").session(s).param("entityId", "1").param("idRBean.submitTypeEntPrevious", ""));
		mvc.perform(page3Next(s));
		// page 4: a new policy for the entity, and a new role added to it through the role popup
		mvc.perform(get("/RetrRetentionAndAccess.htm").session(s));
		mvc.perform(page4(s, "Policy").param("idRBean.entityIdForPolicy", "1").param("SALES_ORDERS", "0"));
		mvc.perform(post("/retrCreateRole.htm").session(s).param("submitTypeAdd", "true").param("submitTypeEdit", "")
				.param("submitTypeCancel", "").param("editRoleId", "").param("rolesRecord.roleName", name + "_role")
				.param("rolesRecord.roleDescription", "auditor").param("rolesRecord.startDateActive", "01-Jan-2024")
				.param("rolesRecord.endDateActive", ""));
		RolesCommand roles = (RolesCommand) mvc.perform(get("/retrRolePopup.htm").param("policyId", "0").session(s))
				.andReturn().getModelAndView().getModel().get("command");
		int roleId = 0;
		for (AppRetrRoleBean r : roles.getRolesList()) {
			if ((name + "_role").equals(r.getRoleName())) {
				roleId = r.getRoleId();
			}
		}
		mvc.perform(page4(s, "none").param("fromPopRolePage", "Yes").param("roleId", String.valueOf(roleId)));
		mvc.perform(page4Next(s, name));
	}

	static MockHttpServletRequestBuilder page3Next(MockHttpSession s) {
		return post("/retrEntityMain.htm").session(s).param("idRBean.submitTypeEntPrevious", "").param("submitTypeNext", "true")
				.param("reportType0", "S").param("enabledType0", "Y").param("ORDER_AGE_MONTHS00", "24").param("operatorDisplay00", "9")
				.param("calculatedDate00", "").param("returnFieldValue00", "").param("ORDER_STATUS01", "CLOSED")
				.param("operatorDisplay01", "1").param("calculatedDate01", "").param("returnFieldValue01", "");
	}

	static MockHttpServletRequestBuilder page4Next(MockHttpSession s, String name) {
		return page4(s, "RANext").param("roleName_0_0", name + "_role").param("roleDescription_0_0", "auditor")
				.param("startDateActive_0_0", "01-Jan-2024").param("endDateActive_0_0", "");
	}

	private static MockHttpServletRequestBuilder page4(MockHttpSession s, String pressed) {
		return flags(post("/RetrRetentionAndAccess.htm").session(s), pressed, "Policy", "Role", "RAPrevious", "RANext", "RASave")
				.param("idRBean.deletePolicy", "").param("idRBean.deleteRoleName", "").param("idRBean.newRole", "")
				.param("idRBean.newRoleId", "").param("idRBean.newPolicyId", "").param("policyName_0", "pol_" + s.getId())
				.param("policyDescription_0", "keep").param("retentionSchedule_0", "7").param("retentionScheduleType_0", "Y")
				.param("hiddenEntityTableId_0", "1").param("hiddenRetenColumnId_0", "").param("role_SALES_ORDERS", "-1");
	}
}
