/*
 * Tests wizard page 3 at /retrEntityMain.htm, with its entity picker /retrPopEntity.htm and LOV
 * popup /retrLovDisplay.htm. Each test reaches page 3 through Wizard.toEntityPage, then posts it
 * through page3(), which rebuilds the whole form from the entities in the session. Values a test
 * types override the rebuilt fields. After the picker is opened with fromEntityPage=Yes, a post of
 * entityId adds those entities. Posting entityId again without reopening the picker removes that
 * entity, as removeAnEntity shows.
 */
package com.vallaza.retirement.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import com.vallaza.archive.domain.impl.EntityBean;
import com.vallaza.archive.domain.impl.EntityParamBean;
import com.vallaza.domain.impl.LovBean;
import com.vallaza.encrypt.Encryptor;
import com.vallaza.retirement.command.EntityListCommand;
import com.vallaza.retirement.command.IdentifyRetrAppCommand;

/** Wizard page 3 with its entity picker and LOV popups, reached through pages 1 and 2. */
public class EntityControllerTest extends AbstractControllerTest {

	@Test
	public void addEntitiesFromThePicker() throws Exception {
		Wizard.toEntityPage(mvc, session, "EntAdd", null);
		// With fromEntityPage=Yes the picker opens over all entities; its first group holds 2.
		EntityListCommand picker = (EntityListCommand) mvc.perform(get("/retrPopEntity.htm").param("fromEntityPage", "Yes").session(session))
				.andReturn().getModelAndView().getModel().get("command");
		assertEquals(2, picker.getEntitiesList().get(0).getEntityList().size());
		// The filter post redirects back to the picker, and the GET shows that "sales" leaves one
		// of the two entities.
		mvc.perform(post("/retrPopEntity.htm").session(session).param("entityFilter", "sales")).andExpect(redirectedUrl("/retrPopEntity.htm"));
		picker = (EntityListCommand) mvc.perform(get("/retrPopEntity.htm").session(session)).andReturn().getModelAndView().getModel().get("command");
		assertEquals(1, picker.getEntitiesList().get(0).getEntityList().size());

		// Entity 1 is added as SALES_ORDERS with report type S out of 3, enabled Y, and its first
		// parameter offers "Older than".
		mvc.perform(page3(null).param("entityId", "1")).andExpect(redirectedUrl("/retrEntityMain.htm"));
		EntityBean entity = bean().getEntitiesList().get(0);
		assertEquals("SALES_ORDERS", entity.getEntityName());
		assertEquals("S", entity.getReportType());
		assertEquals(3, entity.getReportTypeBean().size());
		assertEquals("Y", entity.getEnabledType());
		EntityParamBean months = entity.getEntityParams().get(0);
		assertEquals("Older than", months.getEntityOperators().get(0).getOperatorDesc());
	}

	@Test
	public void removeAnEntity() throws Exception {
		Wizard.toEntityPage(mvc, session, "EntRemove", null);
		// Adds entities 1 and 2; posting entityId 1 again removes it, leaving CUSTOMERS.
		addEntities("1,2");
		mvc.perform(page3(null).param("entityId", "1")).andExpect(redirectedUrl("/retrEntityMain.htm"));
		assertEquals(1, bean().getEntitiesList().size());
		assertEquals("CUSTOMERS", bean().getEntitiesList().get(0).getEntityName());
	}

	@Test
	public void pickAParameterValueFromTheLov() throws Exception {
		// the LOV runs against a stored source repository: store one with a first project
		Wizard.toEntityPage(mvc, session, "EntLovSource", null);
		// Saving stores this project's source repository, whose id is then found by its stored
		// name.
		mvc.perform(page3(null).param("save", "")).andExpect(redirectedUrl("/retrViewRetrAppDef.htm"));
		Integer srcRepId = home().queryForObject("SELECT REP_ID FROM AM_DATA_REPOSITORY WHERE REP_NAME = 'EntLovSource_src'", Integer.class);
		// A new session starts the second project empty, and toEntityPage gets the stored source's
		// id.
		session = new MockHttpSession();
		Wizard.toEntityPage(mvc, session, "EntLov", srcRepId);
		addEntities("1");

		// Field names are parameter name, entity index and parameter index, so ORDER_STATUS01 is
		// entity 0, parameter 1; unfiltered, LOV 2 lists 3 values.
		LovBean lov = lov(get("/retrLovDisplay.htm").session(session).param("lovId", "2")
				.param("displayFieldName", "ORDER_STATUS01").param("returnFieldName", "returnFieldValue01"));
		assertEquals(3, lov.getDisplayColumns().get(0).getValues().size());
		// The filter "clo" leaves only the CLOSED row.
		mvc.perform(post("/retrLovDisplay.htm").session(session).param("lovId", "2").param("displayFieldName", "ORDER_STATUS01")
				.param("returnFieldName", "returnFieldValue01").param("lovFilter", "clo")).andExpect(redirectedUrl("/retrLovDisplay.htm"));
		lov = lov(get("/retrLovDisplay.htm").session(session));
		assertEquals(1, lov.getRows().size());
		assertEquals("CLOSED", lov.getRows().get(0).get("STATUS"));

		Map<String, String> picked = new HashMap<String, String>();
		picked.put("ORDER_STATUS01", "CLOSED");
		picked.put("returnFieldValue01", "CLOSED");
		// fromLOV=yes posts the picked display and return values over the rebuilt fields of entity
		// 0, parameter 1.
		mvc.perform(page3(picked).param("fromLOV", "yes")).andExpect(redirectedUrl("/retrEntityMain.htm"));
		EntityParamBean param = bean().getEntitiesList().get(0).getEntityParams().get(1);
		assertEquals("CLOSED", param.getParamDisplayValue());
		assertEquals("CLOSED", param.getParamValue());

		// an LOV with two display columns lists a row that matches in both once, in row order
		home().update("INSERT INTO AM_LOVS (LOV_ID, LOV_NAME, LOV_SQL) VALUES (99, 'Customers', 'SELECT CUSTOMER_NAME, CITY FROM DEMO.CUSTOMERS ORDER BY CUSTOMER_ID')");
		// LOV 99 shows two columns and returns CITY; the filter "e" is then applied to both shown
		// columns.
		home().update("INSERT INTO AM_LOV_COLUMNS (LOV_ID, COLUMN_NAME, COLUMN_PROMPT, COLUMN_ORDER, DISPLAY_FLAG, RETURN_FLAG) VALUES (99, 'CUSTOMER_NAME', 'Name', 1, 'Y', 'N'), (99, 'CITY', 'City', 2, 'Y', 'Y')");
		lov(get("/retrLovDisplay.htm").session(session).param("lovId", "99").param("displayFieldName", "CITY10").param("returnFieldName", "returnFieldValue10"));
		mvc.perform(post("/retrLovDisplay.htm").session(session).param("lovId", "99").param("displayFieldName", "CITY10")
				.param("returnFieldName", "returnFieldValue10").param("lovFilter", "e"));
		List<Object> names = new ArrayList<Object>();
		for (Map<String, Object> row : lov(get("/retrLovDisplay.htm").session(session)).getRows()) names.add(row.get("CUSTOMER_NAME"));
		// Each matching customer appears once, in CUSTOMER_ID order, even when both columns match.
		assertEquals(Arrays.asList("Alder Supplies", "Cedar Works"), names);
	}

	@Test
	public void calculateTheNewestArchivableDate() throws Exception {
		Wizard.toEntityPage(mvc, session, "EntDate", null);
		addEntities("1");
		Map<String, String> typed = new HashMap<String, String>();
		typed.put("ORDER_AGE_MONTHS00", "24");
		// lovId 1, entityId 1 and months 24 ask for the calculated date of entity 0, parameter 0.
		mvc.perform(page3(typed).param("lovId", "1").param("entityId", "1").param("months", "24"))
				.andExpect(redirectedUrl("/retrEntityMain.htm"));
		// The expected date is worked out apart from the controller: the latest order at least 24
		// months old, as DD-MON-YYYY.
		String expected = new JdbcTemplate(new DriverManagerDataSource(Wizard.JDBC_URL, "sa", "")).queryForObject(
				"SELECT TO_CHAR(MAX(ORDER_DATE), 'DD-MON-YYYY') FROM DEMO.SALES_ORDERS WHERE ORDER_DATE <= DATEADD(MONTH, -24, CURRENT_TIMESTAMP)",
				String.class);
		assertEquals(expected, bean().getEntitiesList().get(0).getEntityParams().get(0).getCalculatedDate());
	}

	@Test
	public void saveStoresProjectEntitiesAndParameters() throws Exception {
		Wizard.toEntityPage(mvc, session, "EntSave", null);
		addEntities("2");
		Map<String, String> typed = new HashMap<String, String>();
		// CITY00 is entity 0, parameter 0; REPORT_PASSWORD01 is entity 0, parameter 1.
		typed.put("CITY00", "Leeds");
		typed.put("REPORT_PASSWORD01", "s3cret");
		mvc.perform(page3(typed).param("save", "")).andExpect(redirectedUrl("/retrViewRetrAppDef.htm"));
		IdentifyRetrAppCommand list = (IdentifyRetrAppCommand) mvc.perform(get("/retrViewRetrAppDef.htm").session(session))
				.andReturn().getModelAndView().getModel().get("command");
		assertEquals("Retirement Project \"EntSave\" Saved Successfully", list.getIdRBean().getMessage());
		// Ordered by parameter id, so the city value comes first and the password second.
		List<Map<String, Object>> values = home().queryForList("SELECT V.ENTITY_PARAM_ID, V.PARAM_VALUE FROM XA_DEFN_ENTITY_PARAM_VALUES V, XA_DEFN_ENTITY E, AM_DEFN D"
				+ " WHERE V.DEFN_ENTITY_ID = E.DEFN_ENTITY_ID AND E.DEFN_ID = D.DEFN_ID AND D.DEFN_NAME = 'EntSave' ORDER BY V.ENTITY_PARAM_ID");
		assertEquals(2, values.size());
		assertEquals("Leeds", values.get(0).get("PARAM_VALUE"));
		String stored = (String) values.get(1).get("PARAM_VALUE");
		// The password must not be stored as typed, but the encryptor bean must decrypt it back to
		// "s3cret".
		assertFalse("s3cret".equals(stored));
		assertEquals("s3cret", context.getBean("encryptor", Encryptor.class).decrypt(stored));
	}

	@Test
	public void cancelPreviousAndNext() throws Exception {
		Wizard.toEntityPage(mvc, session, "EntNav", null);
		// Cancel returns to the project list; the second project then checks Next and Previous.
		mvc.perform(page3(null).param("submitTypeCancel", "cancel")).andExpect(redirectedUrl("/retrViewRetrAppDef.htm"));
		Wizard.toEntityPage(mvc, session, "EntNav2", null);
		mvc.perform(page3(null).param("submitTypeNext", "true")).andExpect(redirectedUrl("RetrRetentionAndAccess.htm"));
		Map<String, String> previous = new HashMap<String, String>();
		previous.put("idRBean.submitTypeEntPrevious", "true");
		// The map overrides the empty submitTypeEntPrevious default that page3 sets.
		mvc.perform(page3(previous)).andExpect(redirectedUrl("RetrDefSourceNDest.htm"));
	}

	/** Opens the entity picker and posts its OK with the given ids. */
	private void addEntities(String ids) throws Exception {
		// Opening the picker first is what makes the following entityId post add entities.
		mvc.perform(get("/retrPopEntity.htm").param("fromEntityPage", "Yes").session(session));
		mvc.perform(page3(null).param("entityId", ids)).andExpect(redirectedUrl("/retrEntityMain.htm"));
	}

	/** The page 3 form as retrEntityMain.jsp posts it: every row of the session bean, with typed values. */
	private MockHttpServletRequestBuilder page3(Map<String, String> typed) {
		Map<String, String> fields = new HashMap<String, String>();
		// Empty by default, so Previous counts as pressed only when a test overrides it.
		fields.put("idRBean.submitTypeEntPrevious", "");
		// With no entities yet, the form holds just the Previous field.
		List<EntityBean> entities = bean().getEntitiesList() == null ? new ArrayList<EntityBean>() : bean().getEntitiesList();
		for (int i = 0; i < entities.size(); i++) {
			EntityBean e = entities.get(i);
			fields.put("reportType" + i, e.getReportType());
			fields.put("enabledType" + i, "Y");
			for (int j = 0; j < e.getEntityParams().size(); j++) {
				EntityParamBean p = e.getEntityParams().get(j);
				// Each name joins parameter name and indexes, e.g. ORDER_STATUS for entity 0,
				// parameter 1 gives ORDER_STATUS01; a null value is posted as "".
				fields.put(p.getParamName() + i + j, p.getParamDisplayValue() == null ? "" : p.getParamDisplayValue());
				// Always posts the first operator's id, so each parameter needs at least one
				// operator or get(0) throws.
				fields.put("operatorDisplay" + i + j, String.valueOf(p.getEntityOperators().get(0).getOperatorId()));
				fields.put("returnFieldValue" + i + j, p.getParamValue() == null ? "" : p.getParamValue());
				fields.put("calculatedDate" + i + j, p.getCalculatedDate() == null ? "" : p.getCalculatedDate());
			}
		}
		if (typed != null) {
			// Typed values replace the rebuilt fields that have the same names.
			fields.putAll(typed);
		}
		MockHttpServletRequestBuilder b = post("/retrEntityMain.htm").session(session);
		for (Map.Entry<String, String> f : fields.entrySet()) {
			b.param(f.getKey(), f.getValue());
		}
		return b;
	}

	private LovBean lov(MockHttpServletRequestBuilder request) throws Exception {
		// The popup's command carries the LovBean with its columns and filtered rows.
		return ((EntityListCommand) mvc.perform(request).andReturn().getModelAndView().getModel().get("command")).getLovBean();
	}

	private JdbcTemplate home() {
		// Template over the application's own tables, used to seed LOVs and read stored rows.
		return context.getBean("amJdbcTemplate", JdbcTemplate.class);
	}
}
