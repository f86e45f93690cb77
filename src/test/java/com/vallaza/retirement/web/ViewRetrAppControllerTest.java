package com.vallaza.retirement.web;

import static org.junit.Assert.assertEquals;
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
}
