/*
 * Tests the retirement search page. Each search is a POST that redirects back to the page,
 * followed by a GET that reads the matches from the command model. It checks that a saved
 * project's page-1 values are found, that an unknown name finds nothing, and that searching leaves
 * an open wizard project in the session.
 */
package com.vallaza.retirement.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import com.vallaza.retirement.command.SearchRetrCommand;
import com.vallaza.retirement.domain.impl.RetrAttributeBean;

public class SearchRetrControllerTest extends AbstractControllerTest {

	/** A search, then the page that its redirect loads: the values found for the name. */
	private Set<String> search(String appName) throws Exception {
		// Only the application name is filled in; the module, object and owner fields are posted
		// empty.
		mvc.perform(post("/retrSearchRetireInfo.htm").session(session).param("appName", appName)
				.param("modName", "").param("ObjName", "").param("owner", ""))
				.andExpect(redirectedUrl("retrSearchRetireInfo.htm"));
		SearchRetrCommand page = (SearchRetrCommand) mvc.perform(get("/retrSearchRetireInfo.htm").session(session))
				.andReturn().getModelAndView().getModel().get("command");
		Set<String> found = new HashSet<String>();
		for (RetrAttributeBean a : page.getIdRBean().getRetrAttributeBeanAppName()) {
			// Each match is recorded as definition name=value; the set drops duplicates and
			// ignores order.
			found.add(a.getDefName() + "=" + a.getAttributeValue());
		}
		return found;
	}

	@Test
	public void searchByApplicationNameShowsTheStoredValues() throws Exception {
		// Saves pages 1 and 2, storing Finance and 31-Dec-2025 as the project's page-1 attribute
		// values.
		Wizard.saveProject(mvc, session, "Search App", "Search_src", "Search_dest");
		mvc.perform(get("/retrSearchRetireInfo.htm").session(session));
		Set<String> found = search("Search App");
		assertTrue(found.toString(), found.contains("Search App=Finance"));
		assertTrue(found.toString(), found.contains("Search App=31-Dec-2025"));
		// A name that matches no project yields an empty set.
		assertEquals(0, search("No Such App").size());
	}

	@Test
	public void searchKeepsTheProjectOpenInTheWizard() throws Exception {
		// The project is only taken to page 2 and not saved.
		Wizard.toPage2(mvc, session, "Search Keeps");
		mvc.perform(get("/retrSearchRetireInfo.htm").session(session));
		search("Search Keeps");
		// After a search, the project name is still the one in the wizard's bean (read by bean()),
		// so searching must not replace it.
		assertEquals("Search Keeps", bean().getApplicationName());
	}
}
