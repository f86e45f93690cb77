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

import com.vallaza.retirement.command.IdentifyRetrAppCommand;

public class ViewRetrAppControllerTest extends AbstractControllerTest {

	@Test
	public void listShowsStoredProjectsAndAddOpensNewProject() throws Exception {
		MvcResult list = mvc.perform(get("/retrViewRetrAppDef.htm").param("fromMenu", "yes").session(session))
				.andExpect(status().isOk())
				.andExpect(forwardedUrl("/WEB-INF/jsp/retrViewRetrAppDef.jsp"))
				.andReturn();
		IdentifyRetrAppCommand command = (IdentifyRetrAppCommand) list.getModelAndView().getModel().get("command");
		assertNotNull(command.getIdRBeanList());
		assertEquals("", command.getIdRBean().getMessage());

		mvc.perform(post("/retrViewRetrAppDef.htm").session(session).param("idRBean.submitTypeAdd", "true"))
				.andExpect(redirectedUrl("RetrIdentifyRetrApp.htm?fromViewAppRetr=yes"));
		assertEquals("New", session.getAttribute("ACTUAL_MODE"));
	}

	@Test
	public void deleteRemovesSelectedProjectWithItsMessage() throws Exception {
		DefSourceNTargetControllerTest wizard = new DefSourceNTargetControllerTest();
		wizard.mvc = mvc;
		wizard.session = session;
		wizard.reachPage2("VRA Delete App");
		wizard.defineNewRepositories("VRA Delete Src", "VRA Delete Dest");
		wizard.save(DefSourceNTargetControllerTest.GOOD_URL);
		Integer id = ((com.vallaza.retirement.domain.impl.IdentifyRetrBean) session.getAttribute("identifyRetrBean")).getRetirementId();

		mvc.perform(get("/retrViewRetrAppDef.htm").session(session));
		mvc.perform(post("/retrViewRetrAppDef.htm").session(session).param("idRBean.retirementId", id.toString())
				.param("idRBean.submitTypeDelete", "true").param("idRBean.submitTypeAdd", "").param("idRBean.submitTypeEdit", "")
				.param("idRBean.submitTypeView", ""))
				.andExpect(redirectedUrl("retrViewRetrAppDef.htm?fromViewAppRetr=yes"));
		IdentifyRetrAppCommand list = (IdentifyRetrAppCommand) mvc.perform(get("/retrViewRetrAppDef.htm").param("fromViewAppRetr", "yes")
				.session(session)).andReturn().getModelAndView().getModel().get("command");
		assertEquals("Retirement Project \"VRA Delete App\" Deleted Successfully", list.getIdRBean().getMessage());
		for (Object row : list.getIdRBeanList()) {
			assertNotEquals(id, ((com.vallaza.retirement.domain.impl.IdentifyRetrBean) row).getRetirementId());
		}
	}
}
