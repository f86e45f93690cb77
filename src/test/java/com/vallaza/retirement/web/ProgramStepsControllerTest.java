/*
 * Drives the wizard to page 6, which lists a project's process steps, and checks its save, submit
 * and schedule actions. toProgramsPage walks through the review page, presses its Next and reads
 * the step list from page 6's "command". programsPost echoes each row back the way the form posts
 * it, with one pre-process command set and one pause flag cleared, so that a save can be checked
 * in AM_DEFN_STEPS. status reads the project's STATUS by name for the publish checks.
 */
package com.vallaza.retirement.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import java.util.List;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import com.vallaza.domain.impl.ProcessStepBean;
import com.vallaza.domain.impl.ScheduleJobBean;
import com.vallaza.retirement.command.ProgramStepsCommand;

public class ProgramStepsControllerTest extends AbstractControllerTest {

	/** Page 5 Next, then page 6 as shown. */
	private List<ProcessStepBean> toProgramsPage(String name) throws Exception {
		// Builds the project through the review page in the shared session under the given name.
		Wizard.toReviewPage(mvc, session, name);
		// The review page's Next must redirect to page 6.
		mvc.perform(Wizard.page5(session, "RevNext", "Dan")).andExpect(redirectedUrl("retrPrograms.htm"));
		ProgramStepsCommand page = (ProgramStepsCommand) mvc.perform(get("/retrPrograms.htm").session(session))
				.andExpect(forwardedUrl("/WEB-INF/jsp/retrPrograms.jsp")).andReturn().getModelAndView().getModel().get("command");
		return page.getIdRBean().getProcessStepBeanList();
	}

	/** Every row of page 6 as the form posts it; row 1 gets a pre-process command, row 0 loses its pause flag. */
	private MockHttpServletRequestBuilder programsPost(List<ProcessStepBean> steps, String pressed) {
		// The pressed button is passed along with the four submit flags page 6 posts; the step
		// sequence field is always STEP5_FIRST.
		MockHttpServletRequestBuilder r = Wizard.flags(post("/retrPrograms.htm").session(session), pressed, "Submit", "StepPrevious",
				"StepSchedule", "StepSave").param("idRBean.stepSequence", "STEP5_FIRST");
		// Rows are named the way Spring binds list elements: idRBean.processStepBeanList[k].
		for (int k = 0; k < steps.size(); k++) {
			String p = "idRBean.processStepBeanList[" + k + "].";
			// The "_"-prefixed names are Spring's checkbox markers, which bind a flag false when
			// no value comes with them; only notifyAllowedFlag gets a value, so the pause, skip
			// and row-count flags arrive unchecked, and row 0's stored PAUSE_FLAG must be N.
			r.param(p + "stepSequence", steps.get(k).getStepSequence()).param(p + "preProcessCMD", k == 1 ? "pre.sh" : "")
					.param(p + "postprocessCMD", "").param("_" + p + "pauseAllowedFlag", "on").param("_" + p + "skipAllowedFlag", "on")
					.param("_" + p + "notifyAllowedFlag", "on").param("_" + p + "rowCountReportAllowedFlag", "on")
					.param(p + "notifyAllowedFlag", "true");
		}
		return r;
	}

	private String status(String name) {
		// queryForObject throws if the name matches no row or more than one, so each test needs
		// its own project name.
		return context.getBean("amJdbcTemplate", JdbcTemplate.class).queryForObject("SELECT STATUS FROM AM_DEFN WHERE DEFN_NAME = ?",
				String.class, name);
	}

	@Test
	public void programsListProcessStepsAndSaveStoresThem() throws Exception {
		List<ProcessStepBean> steps = toProgramsPage("Steps9");
		// The project has four listed steps, and COPY_TO_STAGING is never among them.
		assertEquals(4, steps.size());
		for (ProcessStepBean s : steps) {
			assertFalse("COPY_TO_STAGING".equals(s.getProgramName()));
		}
		mvc.perform(programsPost(steps, "StepSave")).andExpect(redirectedUrl("/retrViewRetrAppDef.htm"));
		JdbcTemplate db = context.getBean("amJdbcTemplate", JdbcTemplate.class);
		// Row 1 is the only row posted with a pre-process command, pre.sh, so its stored value
		// proves the rows were saved by step id.
		assertEquals("pre.sh", db.queryForObject("SELECT S.PRE_PROCESS_CMD FROM AM_DEFN_STEPS S, AM_DEFN D WHERE S.DEFN_ID = D.DEFN_ID"
				+ " AND D.DEFN_NAME = ? AND S.PROCESS_STEP_ID = ?", String.class, "Steps9", steps.get(1).getProcessStepId()));
		assertEquals("N", db.queryForObject("SELECT S.PAUSE_FLAG FROM AM_DEFN_STEPS S, AM_DEFN D WHERE S.DEFN_ID = D.DEFN_ID"
				+ " AND D.DEFN_NAME = ? AND S.PROCESS_STEP_ID = ?", String.class, "Steps9", steps.get(0).getProcessStepId()));
	}

	@Test
	public void submitPublishesTheProject() throws Exception {
		List<ProcessStepBean> steps = toProgramsPage("Submit9");
		mvc.perform(programsPost(steps, "Submit")).andExpect(redirectedUrl("/retrViewRetrAppDef.htm"));
		// After Submit the project's status must be P.
		assertEquals("P", status("Submit9"));
	}

	@Test
	public void scheduleStoresPublishesAndShowsDefinitionsIndex() throws Exception {
		List<ProcessStepBean> steps = toProgramsPage("Schedule9");
		// Schedule forwards directly to the definitions index rather than redirecting, and leaves
		// the job list and the cancel URL in the session for that page.
		mvc.perform(programsPost(steps, "StepSchedule")).andExpect(forwardedUrl("/WEB-INF/jsp/DefinitionsIndex.jsp"));
		assertEquals("P", status("Schedule9"));
		// Unchecked cast of the session attribute; the list must hold this project first and
		// INTERNAL_CRAWLER second.
		List<ScheduleJobBean> jobs = (List<ScheduleJobBean>) session.getAttribute("SCHEDULE_JOB_BEAN_LIST");
		assertEquals("Schedule9", jobs.get(0).getDefName());
		assertEquals("INTERNAL_CRAWLER", jobs.get(1).getDefName());
		assertEquals("redirect:/retrViewRetrAppDef.htm", session.getAttribute("SCHEDULE_CANCEL_URL"));
	}
}
