package com.vallaza.retirement.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

import com.vallaza.retirement.command.IdentifyRetrAppCommand;

/** The project list through the real servlet XML, schema and seed. */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("file:src/main/webapp/WEB-INF/retirement-servlet.xml")
public class ViewRetrAppControllerTest {

	@Autowired
	private WebApplicationContext context;

	private MockMvc mvc;

	@Before
	public void setUp() {
		mvc = MockMvcBuilders.webAppContextSetup(context).build();
	}

	@Test
	public void listShowsStoredProjectsAndAddOpensNewProject() throws Exception {
		MockHttpSession session = new MockHttpSession();
		MvcResult list = mvc.perform(get("/retrViewRetrAppDef.htm").param("fromMenu", "yes").session(session))
				.andExpect(status().isOk())
				.andExpect(forwardedUrl("/WEB-INF/jsp/retrViewRetrAppDef.jsp"))
				.andReturn();
		IdentifyRetrAppCommand command = (IdentifyRetrAppCommand) list.getModelAndView().getModel().get("command");
		List<?> projects = command.getIdRBeanList();
		assertTrue(projects != null);
		assertEquals("", command.getIdRBean().getMessage());

		mvc.perform(post("/retrViewRetrAppDef.htm").session(session).param("idRBean.submitTypeAdd", "true"))
				.andExpect(redirectedUrl("RetrIdentifyRetrApp.htm?fromViewAppRetr=yes"));
		assertEquals("New", session.getAttribute("ACTUAL_MODE"));
	}
}
