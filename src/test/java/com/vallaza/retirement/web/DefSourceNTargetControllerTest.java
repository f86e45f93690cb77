package com.vallaza.retirement.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import com.vallaza.domain.impl.RepositoryAttributeBean;
import com.vallaza.retirement.command.IdentifyRetrAppCommand;
import com.vallaza.retirement.domain.impl.IdentifyRetrBean;
import com.vallaza.retirement.domain.impl.RepositoryBean;

public class DefSourceNTargetControllerTest extends AbstractControllerTest {

	static final String GOOD_URL = "jdbc:h2:mem:demo;MODE=Oracle;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:demo_source.sql'";

	/** List Add, page 1 with the project name, Next: the browser is on page 2. */
	void reachPage2(String applicationName) throws Exception {
		mvc.perform(get("/retrViewRetrAppDef.htm").param("fromMenu", "yes").session(session));
		mvc.perform(post("/retrViewRetrAppDef.htm").session(session).param("idRBean.submitTypeAdd", "true"));
		mvc.perform(get("/RetrIdentifyRetrApp.htm").param("fromViewAppRetr", "yes").session(session));
		mvc.perform(post("/RetrIdentifyRetrApp.htm").session(session).param("idRBean.applicationName", applicationName)
				.param("buttonNext", "Next").param("idRBean.customAttributePrompt", "").param("APPLICATION_OWNER", "Ann")
				.param("RETIREMENT_DATE", "01-Jan-2030"))
				.andExpect(redirectedUrl("RetrDefSourceNDest.htm"));
		mvc.perform(get("/RetrDefSourceNDest.htm").session(session));
	}

	/** A page 2 submit: every flag posted, "true" for the one named, then the given fields. */
	String submit(String flag, String... fields) throws Exception {
		MockHttpServletRequestBuilder request = post("/RetrDefSourceNDest.htm").session(session);
		for (String f : new String[] { "submitTypePFV", "submitTypeSrc", "submitTypeRepAttr", "submitTypeDest", "submitTypeDSDPrevious",
				"submitTypeDSDNext", "submitTypeDSDSave", "storageType" }) {
			request.param("idRBean." + f, f.equals(flag) ? "true" : "");
		}
		for (int i = 0; i < fields.length; i += 2) {
			request.param(fields[i], fields[i + 1]);
		}
		String location = mvc.perform(request).andReturn().getResponse().getRedirectedUrl();
		mvc.perform(get("/RetrDefSourceNDest.htm").session(session));
		return location;
	}

	IdentifyRetrBean bean() {
		return (IdentifyRetrBean) session.getAttribute("identifyRetrBean");
	}

	static List<String> names(List<RepositoryAttributeBean> attributes) {
		List<String> names = new ArrayList<String>();
		for (RepositoryAttributeBean a : attributes) {
			names.add(a.getAttributeName() + "=" + a.getAttributeValue());
		}
		return names;
	}

	/** Page 2 filled with a new ORACLE source and a new FAS destination, as typed by the user. */
	void defineNewRepositories(String src, String dest) throws Exception {
		submit("submitTypePFV", "idRBean.selectedPFVId", "1");
		submit("submitTypeSrc", "idRBean.selectedSrcRepId", "0");
		submit("submitTypeRepAttr", "idRBean.selectedPlatformId", "1", "idRBean.repTypeId", "1");
		submit("submitTypeDest", "idRBean.selectedDestRepId", "0", "idRBean.repositoryName", src);
		submit("submitTypeRepAttr", "idRBean.selectedDestPlatformId", "3", "idRBean.repTypeId", "2", "idRBean.destRepositoryName", dest);
	}

	String save(String jdbcUrl) throws Exception {
		return submit("submitTypeDSDSave", "JDBC_URL", jdbcUrl, "USERNAME", "sa", "APPS_USERNAME", "DEMO", "TARGET_DIRECTORY", "/tmp/arch",
				"STORAGE_TYPE", "LOCAL_DISK", "STORAGE_PATH", "/tmp/store", "idRBean.srcRepEditType", "false", "idRBean.destRepEditType", "false");
	}

	@Test
	public void productFamilyVersionListsItsRepositories() throws Exception {
		reachPage2("DSD PFV App");
		defineNewRepositories("DSD PFV Src", "DSD PFV Dest");
		save(GOOD_URL);
		reachPage2("DSD PFV App 2");
		submit("submitTypePFV", "idRBean.selectedPFVId", "1");
		List<String> src = new ArrayList<String>();
		for (RepositoryBean r : bean().getSrcRepositories()) src.add(r.getRepositoryName());
		List<String> dest = new ArrayList<String>();
		for (RepositoryBean r : bean().getDestRepositories()) dest.add(r.getRepositoryName());
		assertTrue(src.contains("DSD PFV Src"));
		assertTrue(dest.contains("DSD PFV Dest"));
	}

	@Test
	public void existingSourceFillsFieldsAndNewClearsThem() throws Exception {
		reachPage2("DSD Src App");
		defineNewRepositories("DSD Src Src", "DSD Src Dest");
		save(GOOD_URL);
		reachPage2("DSD Src App 2");
		submit("submitTypePFV", "idRBean.selectedPFVId", "1");
		Integer id = null;
		for (RepositoryBean r : bean().getSrcRepositories()) if (r.getRepositoryName().equals("DSD Src Src")) id = r.getRepositoryId();
		submit("submitTypeSrc", "idRBean.selectedSrcRepId", id.toString());
		assertEquals("DSD Src Src", bean().getRepositoryName());
		assertEquals(Integer.valueOf(1), bean().getSelectedPlatformId());
		assertTrue(names(bean().getRepositoryBeanList()).contains("JDBC_URL=" + GOOD_URL));
		submit("submitTypeSrc", "idRBean.selectedSrcRepId", "0");
		assertNull(bean().getRepositoryName());
		assertNull(bean().getRepositoryBeanList());
	}

	@Test
	public void platformShowsItsAttributeInputs() throws Exception {
		reachPage2("DSD Platform App");
		submit("submitTypePFV", "idRBean.selectedPFVId", "1");
		submit("submitTypeSrc", "idRBean.selectedSrcRepId", "0");
		submit("submitTypeRepAttr", "idRBean.selectedPlatformId", "1", "idRBean.repTypeId", "1");
		String page = mvc.perform(get("/RetrDefSourceNDest.htm").session(session)).andReturn().getResponse().getForwardedUrl();
		assertEquals("/WEB-INF/jsp/retrDefSourceNDest.jsp", page);
		List<String> attributes = names(bean().getRepositoryBeanList());
		assertTrue(attributes.contains("USERNAME=sa"));
		assertTrue(attributes.contains("USE_STAGING=N"));
		assertEquals("COMMIT_INTERVAL_INSERT", bean().getSrcRepDefBeanList().get(0).getAttributeName());
	}

	@Test
	public void destinationOffersFileStorePlatformsAndLoadsIncludeRefData() throws Exception {
		reachPage2("DSD Dest App");
		defineNewRepositories("DSD Dest Src", "DSD Dest Dest");
		List<String> platforms = new ArrayList<String>();
		for (Object p : bean().getDestPlatformList()) platforms.add(((com.vallaza.domain.impl.PlatformBean) p).getPlatformName());
		assertEquals("[FAS, LEGACY_FAS]", platforms.toString());
		List<String> attributes = new ArrayList<String>();
		for (RepositoryAttributeBean a : bean().getDestRepositoryBeanList()) attributes.add(a.getAttributeName());
		assertEquals("[TARGET_DIRECTORY, STORAGE_TYPE, REF_DATA_REP_ID]", attributes.toString());
		save(GOOD_URL);
		reachPage2("DSD Dest App 2");
		submit("submitTypePFV", "idRBean.selectedPFVId", "1");
		Integer id = null;
		for (RepositoryBean r : bean().getDestRepositories()) if (r.getRepositoryName().equals("DSD Dest Dest")) id = r.getRepositoryId();
		submit("submitTypeDest", "idRBean.selectedDestRepId", id.toString());
		assertEquals(Integer.valueOf(3), bean().getSelectedDestPlatformId());
		assertTrue(names(bean().getDestRepositoryBeanList()).contains("TARGET_DIRECTORY=/tmp/arch"));
		assertEquals("STORAGE_PATH=/tmp/store", names(bean().getDestStorageRepositoryList()).get(0));
		assertEquals("INCLUDE_REF_DATA", bean().getDefnDestRepositoryAttrList().get(0).getAttributeName());
	}

	@Test
	public void storageTypeChangeShowsThatStoragesAttributes() throws Exception {
		reachPage2("DSD Storage App");
		defineNewRepositories("DSD Storage Src", "DSD Storage Dest");
		submit("storageType", "STORAGE_TYPE", "NETWORK_SHARE", "idRBean.storageName", "NETWORK_SHARE", "idRBean.repMapId", "3");
		assertEquals("SHARE_PATH", bean().getDestStorageRepositoryList().get(0).getAttributeName());
		assertTrue(names(bean().getDestRepositoryBeanList()).contains("STORAGE_TYPE=NETWORK_SHARE"));
	}

	@Test
	public void saveStoresRepositoriesAndProjectAndListShowsIt() throws Exception {
		reachPage2("DSD Save App");
		defineNewRepositories("DSD Save Src", "DSD Save Dest");
		assertEquals("retrViewRetrAppDef.htm", save(GOOD_URL));
		IdentifyRetrAppCommand list = (IdentifyRetrAppCommand) mvc.perform(get("/retrViewRetrAppDef.htm").session(session)).andReturn()
				.getModelAndView().getModel().get("command");
		assertEquals("Retirement Project \"DSD Save App\" Saved Successfully", list.getIdRBean().getMessage());
		IdentifyRetrBean row = null;
		for (Object o : list.getIdRBeanList()) if ("DSD Save App".equals(((IdentifyRetrBean) o).getApplicationName())) row = (IdentifyRetrBean) o;
		assertEquals("DSD Save Src", row.getDataSource());
		assertEquals("DSD Save Dest", row.getDataDestination());
	}

	@Test
	public void badConnectionIsRefusedAndSavesNothing() throws Exception {
		reachPage2("DSD Bad App");
		defineNewRepositories("DSD Bad Src", "DSD Bad Dest");
		assertEquals("RetrDefSourceNDest.htm", save("jdbc:h2:tcp://localhost:1/nowhere"));
		assertTrue(bean().getMessages().get(0).startsWith("Cannot connect to repository \"DSD Bad Src\""));
		assertNull(bean().getRetirementId());
		submit("submitTypePFV", "idRBean.selectedPFVId", "1");
		for (RepositoryBean r : bean().getSrcRepositories()) assertTrue(!r.getRepositoryName().equals("DSD Bad Src"));
	}

	@Test
	public void takenRepositoryNamesAreRefused() throws Exception {
		reachPage2("DSD Taken App");
		defineNewRepositories("DSD Taken Src", "DSD Taken Dest");
		save(GOOD_URL);
		reachPage2("DSD Taken App 2");
		defineNewRepositories("DSD Taken Src", "DSD Taken Dest 2");
		assertEquals("RetrDefSourceNDest.htm", save(GOOD_URL));
		assertEquals("Source Repository Name \"DSD Taken Src\" aleady  exists", bean().getMessageForRepoName());
		defineNewRepositories("DSD Taken Src 2", "DSD Taken Dest");
		save(GOOD_URL);
		assertEquals("Destination Repository Name \"DSD Taken Dest\" aleady  exists", bean().getMessageForRepoName());
	}

	@Test
	public void nextGoesToEntitiesWithoutSavingAndPreviousBackToPage1() throws Exception {
		reachPage2("DSD Next App");
		defineNewRepositories("DSD Next Src", "DSD Next Dest");
		assertEquals("retrEntityMain.htm", submit("submitTypeDSDNext", "JDBC_URL", GOOD_URL, "USERNAME", "sa", "STORAGE_PATH", "/tmp/s"));
		assertNull(bean().getRetirementId());
		assertEquals("DSD Next Src", bean().getDataRepositoryDefBeanForSrc().getRepositoryName());
		assertEquals("/RetrIdentifyRetrApp.htm", submit("submitTypeDSDPrevious"));
		IdentifyRetrAppCommand page1 = (IdentifyRetrAppCommand) mvc.perform(get("/RetrIdentifyRetrApp.htm").session(session)).andReturn()
				.getModelAndView().getModel().get("command");
		assertEquals("DSD Next App", page1.getIdRBean().getApplicationName());
	}
}
