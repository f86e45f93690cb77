/*
 * Gives each web test a MockMvc built over the Spring web context from the servlet XML, plus a new
 * mock session. Wizard pages keep their state in that session, so it carries from one request to
 * the next within a test but never into the next test. Subclasses read the page-1 project back
 * through bean() and compare repository attributes as name=value strings through names().
 */
package com.vallaza.retirement.web;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

import com.vallaza.domain.impl.RepositoryAttributeBean;
import com.vallaza.retirement.domain.impl.IdentifyRetrBean;

/** Runs the pages through the real servlet XML, schema and seed, with one browser session per test. */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("file:src/main/webapp/WEB-INF/retirement-servlet.xml")
public abstract class AbstractControllerTest {

	@Autowired
	protected WebApplicationContext context;

	protected MockMvc mvc;

	protected MockHttpSession session;

	@Before
	public void setUpMvc() {
		// Rebuilt before every test from the shared context, so each test starts with its own
		// dispatcher.
		mvc = MockMvcBuilders.webAppContextSetup(context).build();
		// Requests must pass .session(session) to see what earlier requests in the same test
		// stored.
		session = new MockHttpSession();
	}

	/** The wizard's project as the pages left it in the session. */
	protected IdentifyRetrBean bean() {
		// Null until a page has stored the "identifyRetrBean" attribute in this session.
		return (IdentifyRetrBean) session.getAttribute("identifyRetrBean");
	}

	/**
	 * Joins name and value with "=", e.g. attribute USERNAME with value sa gives "USERNAME=sa", so
	 * tests can use contains; a null value gives "USERNAME=null".
	 */
	static List<String> names(List<RepositoryAttributeBean> attributes) {
		List<String> names = new ArrayList<String>();
		for (RepositoryAttributeBean a : attributes) {
			names.add(a.getAttributeName() + "=" + a.getAttributeValue());
		}
		return names;
	}
}
