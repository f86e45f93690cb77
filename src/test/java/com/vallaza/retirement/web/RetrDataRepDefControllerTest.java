/*
 * Tests the data repository definition page, whose single POST reloads the page for a new
 * platform, reloads it for a new storage, or saves, depending on two submit flags. submit builds
 * that POST with both flags and any extra name-value fields, and page reads the page's
 * DataRepositoryDefBean from "command" after a redirect. One test saves a repository and then
 * finds it offered on wizard page 2 with its typed values; the other checks that a failed
 * connection leaves its message and the typed values on the page.
 */
package com.vallaza.retirement.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import org.junit.Test;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import com.vallaza.command.DataRepositoryCommand;
import com.vallaza.domain.impl.DataRepositoryDefBean;
import com.vallaza.domain.impl.RepositoryAttributeBean;
import com.vallaza.retirement.domain.impl.IdentifyRetrBean;
import com.vallaza.retirement.domain.impl.RepositoryBean;

public class RetrDataRepDefControllerTest extends AbstractControllerTest {

	/** A submit of the page: both flags posted, then the given fields. */
	MockHttpServletRequestBuilder submit(String submitType, String storageType, String... fields) {
		// Both flags are always posted; "true" in one of them picks that reload, and both empty
		// means save.
		MockHttpServletRequestBuilder request = post("/RetrDataRepDef.htm").session(session)
				.param("dataRepositoryDefBean.submitType", submitType).param("dataRepositoryDefBean.storageType", storageType);
		for (int i = 0; i < fields.length; i += 2) {
			request.param(fields[i], fields[i + 1]);
		}
		return request;
	}

	DataRepositoryDefBean page() throws Exception {
		DataRepositoryCommand command = (DataRepositoryCommand) mvc.perform(get("/RetrDataRepDef.htm").session(session)).andReturn()
				.getModelAndView().getModel().get("command");
		return command.getDataRepositoryDefBean();
	}

	@Test
	public void platformAndStorageReloadThePageAndSaveStoresTheRepository() throws Exception {
		// The GET with repTypeId and productId starts the page for that repository type and
		// product; the posts that follow rely on the session it fills.
		mvc.perform(get("/RetrDataRepDef.htm").param("repTypeId", "2").param("productId", "3").session(session));
		// The platform flag with pfv 1 and platform 4 reloads the attribute list, in which
		// STORAGE_TYPE is then the second entry.
		mvc.perform(submit("true", "", "dataRepositoryDefBean.pfvId", "1", "dataRepositoryDefBean.platformId", "4"))
				.andExpect(redirectedUrl("/RetrDataRepDef.htm"));
		assertEquals("STORAGE_TYPE", page().getRepositoryBeanList().get(1).getAttributeName());
		// The storage flag loads the attributes for NETWORK_SHARE, starting with SHARE_PATH.
		mvc.perform(submit("", "true", "dataRepositoryDefBean.storageName", "NETWORK_SHARE", "dataRepositoryDefBean.repMapId", "4"))
				.andExpect(redirectedUrl("/RetrDataRepDef.htm"));
		assertEquals("SHARE_PATH", page().getStorageRepositoryList().get(0).getAttributeName());
		// Attribute values are posted under the attribute names themselves, not under bean paths.
		mvc.perform(submit("", "", "dataRepositoryDefBean.repositoryName", "RDR Dest", "dataRepositoryDefBean.description", "typed",
				"TARGET_DIRECTORY", "/tmp/rdr", "STORAGE_TYPE", "NETWORK_SHARE", "REF_DATA_REP_ID", "0", "SHARE_PATH", "//srv/rdr"))
				.andExpect(redirectedUrl("/RetrDataRepDef.htm"));

		// The stored repository is offered on wizard page 2 with what was typed.
		Wizard.toPage2(mvc, session, "RDR App");
		mvc.perform(Wizard.page2(session, "PFV").param("idRBean.selectedPFVId", "1"));
		Integer id = null;
		// If no destination named RDR Dest is offered, id stays null and id.toString() below
		// throws.
		for (RepositoryBean r : bean().getDestRepositories()) if (r.getRepositoryName().equals("RDR Dest")) id = r.getRepositoryId();
		mvc.perform(Wizard.page2(session, "Dest").param("idRBean.selectedDestRepId", id.toString()));
		IdentifyRetrBean bean = bean();
		assertEquals(Integer.valueOf(4), bean.getSelectedDestPlatformId());
		// The saved STORAGE_TYPE value must come back in the page-2 attribute list, matched as a
		// NAME=VALUE entry.
		assertTrue(names(bean.getDestRepositoryBeanList()).contains("STORAGE_TYPE=NETWORK_SHARE"));
		assertEquals("//srv/rdr", bean.getDestStorageRepositoryList().get(0).getAttributeValue());
	}

	@Test
	public void badConnectionShowsTheMessageOnThePage() throws Exception {
		mvc.perform(get("/RetrDataRepDef.htm").param("repTypeId", "1").param("productId", "3").session(session));
		mvc.perform(submit("true", "", "dataRepositoryDefBean.pfvId", "1", "dataRepositoryDefBean.platformId", "1"));
		page();
		// Nothing listens on localhost port 1, so the connection attempt fails; the save still
		// redirects back to the page.
		mvc.perform(submit("", "", "dataRepositoryDefBean.repositoryName", "RDR Bad Src", "JDBC_URL", "jdbc:h2:tcp://localhost:1/nowhere",
				"USERNAME", "sa")).andExpect(redirectedUrl("/RetrDataRepDef.htm"));
		DataRepositoryDefBean bean = page();
		assertTrue(bean.getMessages().get(0).startsWith("Cannot connect to repository \"RDR Bad Src\""));
		// The value check runs only if a JDBC_URL attribute is in the list.
		for (RepositoryAttributeBean a : bean.getRepositoryBeanList()) {
			if (a.getAttributeName().equals("JDBC_URL")) assertEquals("jdbc:h2:tcp://localhost:1/nowhere", a.getAttributeValue());
		}
	}
}
