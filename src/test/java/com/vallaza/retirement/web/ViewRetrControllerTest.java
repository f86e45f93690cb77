/*
 * Checks that a GET of the view page in the test session answers 200 and forwards to
 * retrViewRetr.jsp.
 */
package com.vallaza.retirement.web;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.Test;

public class ViewRetrControllerTest extends AbstractControllerTest {

	@Test
	public void answersWithItsFormView() throws Exception {
		mvc.perform(get("/retrViewRetr.htm").session(session))
				.andExpect(status().isOk())
				.andExpect(forwardedUrl("/WEB-INF/jsp/retrViewRetr.jsp"));
	}
}
