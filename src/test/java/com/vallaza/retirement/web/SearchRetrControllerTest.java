package com.vallaza.retirement.web;

import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import org.junit.Test;

import com.vallaza.retirement.domain.impl.IdentifyRetrBean;

public class SearchRetrControllerTest extends AbstractControllerTest {

	@Test
	public void searchByApplicationNameComesBackToThePage() throws Exception {
		mvc.perform(get("/retrSearchRetireInfo.htm").session(session))
				.andExpect(forwardedUrl("/WEB-INF/jsp/retrSearchRetireInfo.jsp"));
		mvc.perform(post("/retrSearchRetireInfo.htm").session(session).param("appName", "Search App")
				.param("modName", "").param("ObjName", "").param("owner", ""))
				.andExpect(redirectedUrl("retrSearchRetireInfo.htm"));
		assertNull(((IdentifyRetrBean) session.getAttribute("identifyRetrBean")).getApplicationName());
	}
}
