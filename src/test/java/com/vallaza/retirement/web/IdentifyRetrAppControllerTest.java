/*
 * Exercises page 1 of the retirement-project wizard through MockMvc with one mock session, so each
 * request sees the state that earlier requests left in it. openNewProject posts the list page's
 * Add flag, then renders page 1 the way the redirect would and returns the project bean held by
 * the "command" model attribute. postPage1 builds a complete page-1 submit, and nameError pulls
 * the name field's validation error out of a refused submit. Some tests first write rows straight
 * into the data source so that page 1 works on a project that is already stored.
 */
package com.vallaza.retirement.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.validation.BindingResult;
import org.springframework.validation.FieldError;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import com.vallaza.retirement.command.IdentifyRetrAppCommand;
import com.vallaza.retirement.domain.impl.IdentifyRetrBean;

public class IdentifyRetrAppControllerTest extends AbstractControllerTest {

	/** The list's Add, then page 1 as the redirect opens it. */
	IdentifyRetrBean openNewProject() throws Exception {
		// The Add post's response is not checked; only its effect on the session matters, and
		// showPage1 reads that effect next.
		mvc.perform(post("/retrViewRetrAppDef.htm").session(session).param("idRBean.submitTypeAdd", "true"));
		// The query string is the one the list page's redirect carries, so page 1 takes the same
		// branch it takes after a real Add.
		return showPage1("?fromViewAppRetr=yes");
	}

	IdentifyRetrBean showPage1(String query) throws Exception {
		// Fails the test unless the GET forwards to the page-1 JSP; the cast relies on the form
		// object being in the model under "command".
		IdentifyRetrAppCommand command = (IdentifyRetrAppCommand) mvc
				.perform(get("/RetrIdentifyRetrApp.htm" + query).session(session))
				.andExpect(forwardedUrl("/WEB-INF/jsp/retrIdentifyRetrApp.jsp"))
				.andReturn().getModelAndView().getModel().get("command");
		return command.getIdRBean();
	}

	/** Page 1's form: every field it posts, with the given ones changed. */
	ResultActions postPage1(String... pairs) throws Exception {
		// A LinkedHashMap keeps the posting order fixed and lets a later put for the same name
		// replace the blank default, so each field is posted exactly once.
		Map<String, String> fields = new LinkedHashMap<String, String>();
		// Every one of these names is posted, empty by default, so each request carries the same
		// parameter names as the page's form.
		for (String name : new String[] { "idRBean.applicationName", "APPLICATION_OWNER", "PRIMARY_CONTACT",
				"RETIREMENT_DATE", "VENDOR_CONTACT", "VENDOR_NAME", "buttonNext", "fromAttributePage",
				"newAttribute", "idRBean.customAttributePrompt" }) {
			fields.put(name, "");
		}
		// pairs alternates name and value, for example ("buttonNext", "true") replacing the blank
		// buttonNext; an odd count throws ArrayIndexOutOfBoundsException on the last name.
		for (int i = 0; i < pairs.length; i += 2) {
			fields.put(pairs[i], pairs[i + 1]);
		}
		MockHttpServletRequestBuilder request = post("/RetrIdentifyRetrApp.htm").session(session);
		for (Map.Entry<String, String> field : fields.entrySet()) {
			request.param(field.getKey(), field.getValue());
		}
		return mvc.perform(request);
	}

	/** The refused submit redisplays page 1 with the error on the name. */
	FieldError nameError(ResultActions submit) throws Exception {
		// A refused submit must forward back to page 1, not redirect; Spring keeps the
		// BindingResult of "command" under MODEL_KEY_PREFIX + "command".
		BindingResult result = (BindingResult) submit.andExpect(forwardedUrl("/WEB-INF/jsp/retrIdentifyRetrApp.jsp"))
				.andReturn().getModelAndView().getModel().get(BindingResult.MODEL_KEY_PREFIX + "command");
		// Returns null when the name field has no error, so a caller then fails with a
		// NullPointerException.
		return result.getFieldError("idRBean.applicationName");
	}

	@Test
	public void addOpensNewProjectWithSeededAttributes() throws Exception {
		IdentifyRetrBean bean = openNewProject();
		assertEquals("New", bean.getActualMode());
		assertEquals(5, bean.getRetrAttributeBeanList().size());
		assertEquals("APPLICATION_OWNER", bean.getRetrAttributeBeanList().get(0).getAttributeName());
		assertEquals("Application Owner", bean.getRetrAttributeBeanList().get(0).getAttributePrompt());
	}

	@Test
	public void nextKeepsValuesAndRequestsRepositoriesPage() throws Exception {
		openNewProject();
		// The owner's value is posted under the attribute's own name, APPLICATION_OWNER, not under
		// an indexed bean path.
		postPage1("idRBean.applicationName", "Next Test App", "APPLICATION_OWNER", "Ann Lee", "buttonNext", "true")
				.andExpect(redirectedUrl("RetrDefSourceNDest.htm"));
		// bean() is read after the redirect, so the typed values must be kept in the session and
		// not only in the request.
		assertEquals("Next Test App", bean().getApplicationName());
		assertEquals("Ann Lee", bean().getRetrAttributeBeanList().get(0).getAttributeValue());
	}

	@Test
	public void addCustomAttributeShowsItAndRefusesSamePrompt() throws Exception {
		// The attribute page is requested once before the project opens and must forward to its
		// own JSP.
		mvc.perform(get("/RetrAttribute.htm").session(session)).andExpect(forwardedUrl("/WEB-INF/jsp/retrAttribute.jsp"));
		openNewProject();
		// fromAttributePage=yes together with newAttribute adds a custom attribute and redirects
		// back to page 1 instead of moving on.
		postPage1("idRBean.applicationName", "Attr Test App", "fromAttributePage", "yes", "newAttribute", "Cost Center")
				.andExpect(redirectedUrl("RetrIdentifyRetrApp.htm"));
		// The same prompt is posted a second time; the response is not checked, but the session
		// must afterwards still hold one attribute and carry the duplicate message.
		postPage1("idRBean.applicationName", "Attr Test App", "fromAttributePage", "yes", "newAttribute", "Cost Center");
		IdentifyRetrBean bean = showPage1("");
		assertEquals(1, bean.getCustomRetrAttributeBeanList().size());
		// The stored name is the prompt "Cost Center" upper-cased, with its space turned into an
		// underscore.
		assertEquals("COST_CENTER", bean.getCustomRetrAttributeBeanList().get(0).getAttributeName());
		assertEquals("Attribute Name \"Cost Center\" already added", bean.getMessage());
	}

	@Test
	public void deletedCustomAttributeLeavesPageAndStoredProjectAtSave() throws Exception {
		// The project and its custom attribute are inserted directly, so they exist in storage
		// before page 1 opens.
		JdbcTemplate db = new JdbcTemplate(context.getBean("dataSource", DataSource.class));
		db.update("INSERT INTO AM_DEFN (DEFN_NAME, PROCESS_ID, STATUS, CREATION_DATE) VALUES (?, 1, 'N', CURRENT_TIMESTAMP)", "Del Attr App");
		Integer defnId = db.queryForObject("SELECT DEFN_ID FROM AM_DEFN WHERE DEFN_NAME = ?", Integer.class, "Del Attr App");
		db.update("INSERT INTO AM_DEFN_RETIRE_ATTRS (DEFN_ID, ATTR_NAME, ATTR_PROMPT, ATTR_VALUE) VALUES (?, ?, ?, ?)",
				defnId, "COST_CENTER", "Cost Center", "CC-1");
		// These session keys open page 1 in edit mode for the inserted DEFN_ID, so showPage1 loads
		// the stored attribute.
		session.setAttribute("ACTUAL_MODE", "Edit");
		session.setAttribute("CURRENT_MODE", "Edit");
		session.setAttribute("RETIREMENT_ID", defnId);
		assertEquals("Cost Center", showPage1("").getCustomRetrAttributeBeanList().get(0).getAttributePrompt());

		// Posting idRBean.customAttributePrompt with the attribute's prompt removes that attribute
		// and redirects back to page 1; COST_CENTER still carries its value, as the form would
		// post it.
		postPage1("idRBean.applicationName", "Del Attr App", "COST_CENTER", "CC-1", "idRBean.customAttributePrompt", "Cost Center")
				.andExpect(redirectedUrl("RetrIdentifyRetrApp.htm"));
		assertTrue(showPage1("").getCustomRetrAttributeBeanList().isEmpty());
		// The stored row is only counted after page 2's save, so the test shows that the removal
		// reaches storage through that save.
		postPage1("idRBean.applicationName", "Del Attr App", "buttonNext", "true").andExpect(redirectedUrl("RetrDefSourceNDest.htm"));

		Wizard.defineRepositories(mvc, session, null, "Del Attr Src", "Del Attr Dest");
		// DSDSave on page 2 must end with a redirect to the list page.
		mvc.perform(Wizard.page2Submit(session, "DSDSave", Wizard.JDBC_URL, false, false)).andExpect(redirectedUrl("retrViewRetrAppDef.htm"));
		// A count of zero for this DEFN_ID means the save deleted the attribute row inserted at
		// the start.
		assertEquals(Integer.valueOf(0), db.queryForObject("SELECT COUNT(*) FROM AM_DEFN_RETIRE_ATTRS WHERE DEFN_ID = ?",
				Integer.class, defnId));
	}

	@Test
	public void validatorRefusesEmptyName() throws Exception {
		openNewProject();
		// A name made only of spaces is refused as if it were empty.
		FieldError error = nameError(postPage1("idRBean.applicationName", "  ", "buttonNext", "true"));
		assertEquals("Enter Name", error.getDefaultMessage());
	}

	@Test
	public void validatorRefusesNameOfStoredProject() throws Exception {
		// The name exists only in storage, not in the session, so this refusal shows that the
		// duplicate check queries AM_DEFN; the error is matched by its code, not its text.
		new JdbcTemplate(context.getBean("dataSource", DataSource.class))
				.update("INSERT INTO AM_DEFN (DEFN_NAME, PROCESS_ID, STATUS, CREATION_DATE) VALUES (?, 1, 'N', CURRENT_TIMESTAMP)", "Stored Dup App");
		openNewProject();
		FieldError error = nameError(postPage1("idRBean.applicationName", "Stored Dup App", "buttonNext", "true"));
		assertEquals("error.applicationName.duplicate", error.getCode());
	}
}
