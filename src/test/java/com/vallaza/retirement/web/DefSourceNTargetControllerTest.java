/*
 * Tests wizard page 2, where a project's source and destination repositories are chosen or defined
 * at /RetrDefSourceNDest.htm. Each test reaches page 2 through Wizard helpers and posts it with a
 * pressed action such as PFV, Src, Dest, RepAttr, storageType, DSDSave, DSDNext or DSDPrevious. It
 * then GETs page 2 so the controller refreshes the session's IdentifyRetrBean, which bean() reads.
 * The pickers list repositories stored by earlier projects, so tests that need one first save a
 * project, then start a second under another name.
 */
package com.vallaza.retirement.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import com.vallaza.domain.impl.RepositoryAttributeBean;
import com.vallaza.retirement.command.IdentifyRetrAppCommand;
import com.vallaza.retirement.domain.impl.IdentifyRetrBean;
import com.vallaza.retirement.domain.impl.RepositoryBean;

public class DefSourceNTargetControllerTest extends AbstractControllerTest {

	/** A page 2 submit of the given fields, then page 2 as the redirect shows it; returns where the submit redirected. */
	String submit(String pressed, String... fields) throws Exception {
		// The request starts from Wizard.page2 with the given pressed action, then gets the extra
		// fields.
		MockHttpServletRequestBuilder request = Wizard.page2(session, pressed);
		// Fields come in name/value pairs, e.g. ("idRBean.selectedPFVId", "1") adds one parameter;
		// an odd count makes fields[i + 1] throw.
		for (int i = 0; i < fields.length; i += 2) {
			request.param(fields[i], fields[i + 1]);
		}
		// The redirect target is taken before the follow-up GET, whose response is ignored; only
		// the session it updates matters.
		String location = mvc.perform(request).andReturn().getResponse().getRedirectedUrl();
		mvc.perform(get("/RetrDefSourceNDest.htm").session(session));
		return location;
	}

	/** Page 2 Save of new repositories; returns where it redirected. */
	String save(String jdbcUrl) throws Exception {
		// Saves with the given JDBC URL; a URL that cannot be reached tests refusal.
		return mvc.perform(Wizard.page2Submit(session, "DSDSave", jdbcUrl, false, false)).andReturn().getResponse().getRedirectedUrl();
	}

	@Test
	public void productFamilyVersionListsItsRepositories() throws Exception {
		// The first project stores the repositories that the second project's page 2 must list.
		Wizard.saveProject(mvc, session, "DSD PFV App", "DSD PFV Src", "DSD PFV Dest");
		Wizard.toPage2(mvc, session, "DSD PFV App 2");
		// Choosing product family version 1 fills the source and destination lists for that
		// version.
		submit("PFV", "idRBean.selectedPFVId", "1");
		List<String> src = new ArrayList<String>();
		for (RepositoryBean r : bean().getSrcRepositories()) src.add(r.getRepositoryName());
		List<String> dest = new ArrayList<String>();
		for (RepositoryBean r : bean().getDestRepositories()) dest.add(r.getRepositoryName());
		assertTrue(src.contains("DSD PFV Src"));
		assertTrue(dest.contains("DSD PFV Dest"));
	}

	@Test
	public void existingSourceFillsFieldsAndNewClearsThem() throws Exception {
		Wizard.saveProject(mvc, session, "DSD Src App", "DSD Src Src", "DSD Src Dest");
		Wizard.toPage2(mvc, session, "DSD Src App 2");
		submit("PFV", "idRBean.selectedPFVId", "1");
		Integer id = null;
		// Finds the stored source's id by name; if it is missing, id stays null and the next line
		// throws.
		for (RepositoryBean r : bean().getSrcRepositories()) if (r.getRepositoryName().equals("DSD Src Src")) id = r.getRepositoryId();
		submit("Src", "idRBean.selectedSrcRepId", id.toString());
		assertEquals("DSD Src Src", bean().getRepositoryName());
		// Choosing an existing source loads its name, platform 1 and JDBC_URL attribute into the
		// page.
		assertEquals(Integer.valueOf(1), bean().getSelectedPlatformId());
		assertTrue(names(bean().getRepositoryBeanList()).contains("JDBC_URL=" + Wizard.JDBC_URL));
		// Id 0 stands for a new source, so the name and attribute list go back to null.
		submit("Src", "idRBean.selectedSrcRepId", "0");
		assertNull(bean().getRepositoryName());
		assertNull(bean().getRepositoryBeanList());
	}

	@Test
	public void platformShowsItsAttributeInputs() throws Exception {
		Wizard.toPage2(mvc, session, "DSD Platform App");
		submit("PFV", "idRBean.selectedPFVId", "1");
		submit("Src", "idRBean.selectedSrcRepId", "0");
		// RepAttr with platform 1 and repository type 1 loads that platform's inputs with defaults
		// such as USERNAME=sa and USE_STAGING=N.
		submit("RepAttr", "idRBean.selectedPlatformId", "1", "idRBean.repTypeId", "1");
		String page = mvc.perform(get("/RetrDefSourceNDest.htm").session(session)).andReturn().getResponse().getForwardedUrl();
		assertEquals("/WEB-INF/jsp/retrDefSourceNDest.jsp", page);
		List<String> attributes = names(bean().getRepositoryBeanList());
		assertTrue(attributes.contains("USERNAME=sa"));
		assertTrue(attributes.contains("USE_STAGING=N"));
		// Checks order too: COMMIT_INTERVAL_INSERT must head the source definition attributes.
		assertEquals("COMMIT_INTERVAL_INSERT", bean().getSrcRepDefBeanList().get(0).getAttributeName());
	}

	@Test
	public void destinationOffersFileStorePlatformsAndLoadsIncludeRefData() throws Exception {
		Wizard.toPage2(mvc, session, "DSD Dest App");
		Wizard.defineRepositories(mvc, session, null, "DSD Dest Src", "DSD Dest Dest");
		List<String> platforms = new ArrayList<String>();
		for (Object p : bean().getDestPlatformList()) platforms.add(((com.vallaza.domain.impl.PlatformBean) p).getPlatformName());
		// Exactly these two platforms are offered for the destination, in this order.
		assertEquals("[FAS, LEGACY_FAS]", platforms.toString());
		List<String> attributes = new ArrayList<String>();
		for (RepositoryAttributeBean a : bean().getDestRepositoryBeanList()) attributes.add(a.getAttributeName());
		// The destination inputs come in this fixed order, ending with REF_DATA_REP_ID.
		assertEquals("[TARGET_DIRECTORY, STORAGE_TYPE, REF_DATA_REP_ID]", attributes.toString());
		// Saving the first project stores the destination so the second project can pick it.
		save(Wizard.JDBC_URL);
		Wizard.toPage2(mvc, session, "DSD Dest App 2");
		submit("PFV", "idRBean.selectedPFVId", "1");
		Integer id = null;
		for (RepositoryBean r : bean().getDestRepositories()) if (r.getRepositoryName().equals("DSD Dest Dest")) id = r.getRepositoryId();
		submit("Dest", "idRBean.selectedDestRepId", id.toString());
		// Picking the stored destination loads platform 3, its target directory, its storage path
		// and INCLUDE_REF_DATA as the first definition attribute.
		assertEquals(Integer.valueOf(3), bean().getSelectedDestPlatformId());
		assertTrue(names(bean().getDestRepositoryBeanList()).contains("TARGET_DIRECTORY=/tmp/arch"));
		assertEquals("STORAGE_PATH=/tmp/store", names(bean().getDestStorageRepositoryList()).get(0));
		assertEquals("INCLUDE_REF_DATA", bean().getDefnDestRepositoryAttrList().get(0).getAttributeName());
	}

	@Test
	public void storageTypeChangeShowsThatStoragesAttributes() throws Exception {
		Wizard.toPage2(mvc, session, "DSD Storage App");
		Wizard.defineRepositories(mvc, session, null, "DSD Storage Src", "DSD Storage Dest");
		// Changing STORAGE_TYPE to NETWORK_SHARE with repMapId 3 swaps the storage inputs to that
		// storage's list, headed by SHARE_PATH.
		submit("storageType", "STORAGE_TYPE", "NETWORK_SHARE", "idRBean.storageName", "NETWORK_SHARE", "idRBean.repMapId", "3");
		assertEquals("SHARE_PATH", bean().getDestStorageRepositoryList().get(0).getAttributeName());
		assertTrue(names(bean().getDestRepositoryBeanList()).contains("STORAGE_TYPE=NETWORK_SHARE"));
	}

	@Test
	public void saveStoresRepositoriesAndProjectAndListShowsIt() throws Exception {
		Wizard.toPage2(mvc, session, "DSD Save App");
		Wizard.defineRepositories(mvc, session, null, "DSD Save Src", "DSD Save Dest");
		// A good save redirects to the project list, without a leading slash.
		assertEquals("retrViewRetrAppDef.htm", save(Wizard.JDBC_URL));
		IdentifyRetrAppCommand list = (IdentifyRetrAppCommand) mvc.perform(get("/retrViewRetrAppDef.htm").session(session)).andReturn()
				.getModelAndView().getModel().get("command");
		// The success message is shown on the list page, carried there through the session.
		assertEquals("Retirement Project \"DSD Save App\" Saved Successfully", list.getIdRBean().getMessage());
		IdentifyRetrBean row = null;
		// Picks the project's row by application name; if it is absent, row stays null and the
		// next line throws.
		for (Object o : list.getIdRBeanList()) if ("DSD Save App".equals(((IdentifyRetrBean) o).getApplicationName())) row = (IdentifyRetrBean) o;
		assertEquals("DSD Save Src", row.getDataSource());
		assertEquals("DSD Save Dest", row.getDataDestination());
	}

	@Test
	public void badConnectionIsRefusedAndSavesNothing() throws Exception {
		Wizard.toPage2(mvc, session, "DSD Bad App");
		Wizard.defineRepositories(mvc, session, null, "DSD Bad Src", "DSD Bad Dest");
		// Port 1 on localhost accepts no connection, so the save stays on page 2.
		assertEquals("RetrDefSourceNDest.htm", save("jdbc:h2:tcp://localhost:1/nowhere"));
		// The message names the source repository, and no retirement id was assigned.
		assertTrue(bean().getMessages().get(0).startsWith("Cannot connect to repository \"DSD Bad Src\""));
		assertNull(bean().getRetirementId());
		submit("PFV", "idRBean.selectedPFVId", "1");
		// The refused source was never stored, so the source list for version 1 does not hold it.
		for (RepositoryBean r : bean().getSrcRepositories()) assertTrue(!r.getRepositoryName().equals("DSD Bad Src"));
	}

	@Test
	public void takenRepositoryNamesAreRefused() throws Exception {
		Wizard.saveProject(mvc, session, "DSD Taken App", "DSD Taken Src", "DSD Taken Dest");
		Wizard.toPage2(mvc, session, "DSD Taken App 2");
		Wizard.defineRepositories(mvc, session, null, "DSD Taken Src", "DSD Taken Dest 2");
		// The source name is the first project's, so the save is refused and stays on page 2.
		assertEquals("RetrDefSourceNDest.htm", save(Wizard.JDBC_URL));
		// Compared with the exact text the controller produces, spacing included.
		assertEquals("Source Repository Name \"DSD Taken Src\" aleady  exists", bean().getMessageForRepoName());
		// The second try keeps a new source name but reuses the first project's destination name.
		Wizard.defineRepositories(mvc, session, null, "DSD Taken Src 2", "DSD Taken Dest");
		save(Wizard.JDBC_URL);
		assertEquals("Destination Repository Name \"DSD Taken Dest\" aleady  exists", bean().getMessageForRepoName());
	}

	@Test
	public void nextGoesToEntitiesWithoutSavingAndPreviousBackToPage1() throws Exception {
		Wizard.toPage2(mvc, session, "DSD Next App");
		Wizard.defineRepositories(mvc, session, null, "DSD Next Src", "DSD Next Dest");
		// Next with connection and storage fields moves to the entity page; the retirement id
		// stays null and the source definition stays in the session.
		assertEquals("retrEntityMain.htm", submit("DSDNext", "JDBC_URL", Wizard.JDBC_URL, "USERNAME", "sa", "STORAGE_PATH", "/tmp/s"));
		assertNull(bean().getRetirementId());
		assertEquals("DSD Next Src", bean().getDataRepositoryDefBeanForSrc().getRepositoryName());
		// Previous returns to page 1, with a leading slash, and page 1 still shows the project's
		// name.
		assertEquals("/RetrIdentifyRetrApp.htm", submit("DSDPrevious"));
		IdentifyRetrAppCommand page1 = (IdentifyRetrAppCommand) mvc.perform(get("/RetrIdentifyRetrApp.htm").session(session)).andReturn()
				.getModelAndView().getModel().get("command");
		assertEquals("DSD Next App", page1.getIdRBean().getApplicationName());
	}

	@Test
	public void nextWithASourceOrDestinationPlaceholderGoesOn() throws Exception {
		Wizard.toPage2(mvc, session, "DSD Placeholder App");
		Wizard.defineRepositories(mvc, session, null, "DSD Ph Src", "DSD Ph Dest");
		// Id -1 with an empty name is the placeholder; Next must still go on when only the
		// destination's storage field is sent.
		submit("Src", "idRBean.selectedSrcRepId", "-1", "idRBean.repositoryName", "");
		assertEquals("retrEntityMain.htm", submit("DSDNext", "STORAGE_PATH", "/tmp/s", "idRBean.repositoryName", ""));
		Wizard.toPage2(mvc, session, "DSD Placeholder App 2");
		Wizard.defineRepositories(mvc, session, null, "DSD Ph Src 2", "DSD Ph Dest 2");
		// The same for a placeholder destination, with only the source's connection fields sent.
		submit("Dest", "idRBean.selectedDestRepId", "-1", "idRBean.destRepositoryName", "");
		assertEquals("retrEntityMain.htm", submit("DSDNext", "JDBC_URL", Wizard.JDBC_URL, "USERNAME", "sa", "idRBean.destRepositoryName", ""));
	}
}
