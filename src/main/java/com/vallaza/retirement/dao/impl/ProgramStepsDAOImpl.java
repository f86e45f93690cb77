/*
 * Reads process-step, step-sequence and process rows through an injected AMJdbcTemplate, and
 * writes a process's selected steps as definition-step rows. Each read uses an anonymous RowMapper
 * to turn a row into a ProcessStepBean, StepSequenceBean or ProcessBean, and turns each "Y"/"N"
 * column into a boolean. Most reads pass a key string together with homePlatformId, while the two
 * selectProgramStepsList overloads pass literal SQL with no platform id. The template must be
 * injected before any method runs, and help-text lookups go to a MenuDAO fetched from
 * AMBeanFactory.
 */
package com.vallaza.retirement.dao.impl;

import com.vallaza.archive.domain.impl.StepSequenceBean;
import com.vallaza.dao.MenuDAO;
import com.vallaza.domain.impl.ProcessBean;
import com.vallaza.domain.impl.ProcessStepBean;
import com.vallaza.factory.AMBeanFactory;
import com.vallaza.jdbc.AMJdbcTemplate;
import com.vallaza.retirement.dao.ProgramStepsDAO;
import com.vallaza.retirement.domain.impl.IdentifyRetrBean;
import com.vallaza.util.DateUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.RowMapper;

public class ProgramStepsDAOImpl implements ProgramStepsDAO {
	/**
	 * Set through setAmJdbcTemplate; every data method dereferences it, so calling one before
	 * injection throws NullPointerException.
	 */
	AMJdbcTemplate amJdbcTemplate;
	/**
	 * Defaults to 1 and is passed with every key-based query, so changing it through the setter
	 * changes which platform those lookups use.
	 */
	int homePlatformId = 1;
	final String DATE_FORMAT = "dd-MMM-yyyy";
	private static final Logger logger = Logger
			.getLogger(IdentifyRetrAppDAOImpl.class);

	public int getHomePlatformId() {
		return homePlatformId;
	}

	public void setHomePlatformId(int homePlatformId) {
		this.homePlatformId = homePlatformId;
	}

	public AMJdbcTemplate getAmJdbcTemplate() {
		return amJdbcTemplate;
	}

	public void setAmJdbcTemplate(AMJdbcTemplate _amJdbcTemplate) {
		this.amJdbcTemplate = _amJdbcTemplate;
	}



	/**
	 * Returns true when the count query for the given id yields one or more rows; a count of zero
	 * gives false.
	 */
	public boolean getStagingUserStatus(int srcRepId) {
		boolean status = false;
		int count = amJdbcTemplate.queryForInt(
				"ARCHIVE#AM_STAGING_USER#SELECT", homePlatformId,
				new Object[] { new Integer(srcRepId) });
		if (count > 0) {
			status = true;
		}
		return status;
	}

	/**
	 * Builds one ProcessStepBean per returned row, including only the "allowed" flags and not the
	 * per-definition flags or commands.
	 */
	public List<ProcessStepBean> getProcessStepBean(final int processId) {
		List<ProcessStepBean> processStepBeanLst = null;
		processStepBeanLst = amJdbcTemplate.query(
				"ARCHIVE#PROGRAMS_FOR_PROCESS#SELECT", homePlatformId,
				new Object[] { new Integer(processId) }, new RowMapper() {
					public Object mapRow(ResultSet rs, int rowNum)
							throws SQLException {
						ProcessStepBean processStepBean = new ProcessStepBean();
						processStepBean.setProcessId(rs.getInt("PROCESS_ID"));
						processStepBean.setProgramName(rs
								.getString("PROGRAM_NAME"));
						processStepBean.setProgramDesc(rs
								.getString("PROGRAM_DESC"));
						processStepBean.setProcessStepId(rs
								.getInt("PROCESS_STEP_ID"));
						processStepBean
								.setProgramId(rs.getString("PROGRAM_ID"));
						processStepBean.setStepSequence(rs
								.getString("STEP_SEQUENCE"));
						// "Y".equals is null-safe, so a null column or any value other than
						// exactly "Y" (for example "y" or "N") maps to false.
						processStepBean.setEnabledFlag("Y".equals(rs.getString("ENABLED_FLAG"))?true:false);
						processStepBean.setNotifyAllowedFlag("Y".equals(rs.getString("NOTIFY_ALLOWED_FLAG"))?true:false);
						processStepBean.setPauseAllowedFlag("Y".equals(rs.getString("PAUSE_ALLOWED_FLAG"))?true:false);
						processStepBean.setSkipAllowedFlag("Y".equals(rs.getString("SKIP_ALLOWED_FLAG"))?true:false);
						processStepBean.setRowCountReportAllowedFlag("Y".equals(rs.getString("ROWCOUNT_REPORT_ALLOWED_FLAG"))?true:false);
						processStepBean.setPreProcessCMDAllowedFlag("Y".equals(rs.getString("PRE_PROCESS_CMD_ALLOWED_FLAG"))?true:false);
						processStepBean.setPostprocessCMDAllowedFlag("Y".equals(rs.getString("POST_PROCESS_CMD_ALLOWED_FLAG"))?true:false);
						
						return processStepBean;
					}
				});
		System.out.println("Bean Size() =====>" + processStepBeanLst.size());
		return processStepBeanLst;
	}

	/**
	 * Takes both the process id and the definition id as query parameters, in that order, so the
	 * query's placeholders must follow the same order.
	 */
	public List<ProcessStepBean> getProcessStepBeanForDefn(final int processId,
			final int defnId) {
		List<ProcessStepBean> processStepBeanLst = null;
		processStepBeanLst = amJdbcTemplate
				.query("ARCHIVE#PROCESS_STEP_FOR_DEFN#SELECT", homePlatformId,
						new Object[] { new Integer(processId),
								new Integer(defnId) }, new RowMapper() {
							public Object mapRow(ResultSet rs, int rowNum)
									throws SQLException {
								ProcessStepBean processStepBean = new ProcessStepBean();
								processStepBean.setProcessId(rs
										.getInt("PROCESS_ID"));
								processStepBean.setProgramName(rs
										.getString("PROGRAM_NAME"));
								processStepBean.setProgramDesc(rs
										.getString("PROGRAM_DESC"));
								processStepBean.setProcessStepId(rs
										.getInt("PROCESS_STEP_ID"));
								processStepBean.setProgramId(rs
										.getString("PROGRAM_ID"));
								// This query's sequence column is STEP_SEQ, unlike STEP_SEQUENCE
								// read by getProcessStepBean and the selectProgramStepsList
								// overloads.
								processStepBean.setStepSequence(rs
										.getString("STEP_SEQ"));
								processStepBean.setEnabledFlag("Y".equals(rs.getString("ENABLED_FLAG"))?true:false);
								processStepBean.setNotifyAllowedFlag("Y".equals(rs.getString("NOTIFY_ALLOWED_FLAG"))?true:false);
								processStepBean.setPauseAllowedFlag("Y".equals(rs.getString("PAUSE_ALLOWED_FLAG"))?true:false);
								processStepBean.setSkipAllowedFlag("Y".equals(rs.getString("SKIP_ALLOWED_FLAG"))?true:false);
								processStepBean.setRowCountReportAllowedFlag("Y".equals(rs.getString("ROWCOUNT_REPORT_ALLOWED_FLAG"))?true:false);
								processStepBean.setPreProcessCMDAllowedFlag("Y".equals(rs.getString("PRE_PROCESS_CMD_ALLOWED_FLAG"))?true:false);
								processStepBean.setPostprocessCMDAllowedFlag("Y".equals(rs.getString("POST_PROCESS_CMD_ALLOWED_FLAG"))?true:false);
								
								// Besides the allowed flags, this mapper also reads the flags and
								// commands stored for the definition, so the query must return
								// these extra columns or getString fails.
								processStepBean.setNotifyFlag("Y".equals(rs.getString("NOTIFY_FLAG"))?true:false);
								processStepBean.setPauseFlag("Y".equals(rs.getString("PAUSE_FLAG"))?true:false);
								processStepBean.setSkipFlag("Y".equals(rs.getString("SKIP_FLAG"))?true:false);
								processStepBean.setRowCountReportFlag("Y".equals(rs.getString("ROWCOUNT_REPORT_FLAG"))?true:false);
								// The command texts are copied as returned, so a null column
								// leaves a null command on the bean.
								processStepBean.setPreProcessCMD(rs
										.getString("PRE_PROCESS_CMD"));
								processStepBean.setPostprocessCMD(rs
										.getString("POST_PROCESS_CMD"));
								return processStepBean;
							}
						});
		return processStepBeanLst;
	}

	/**
	 * Maps each row to a code and meaning pair for the given lookup type; the empty ArrayList is
	 * replaced by the query result.
	 */
	public List<StepSequenceBean> getStepSequenceList(String lookupType) {
		List<StepSequenceBean> stepSequenceList = new ArrayList();
		stepSequenceList = amJdbcTemplate.query(
				"ARCHIVE#AM_STEP_SEQUENCE#SELECT", homePlatformId,
				new Object[] { lookupType }, new RowMapper() {
					public Object mapRow(ResultSet rs, int rowNum)
							throws SQLException {
						StepSequenceBean stepSequenceBeanObj = new StepSequenceBean();
						// Columns are read by position, so the query must return the code first
						// and the meaning second.
						stepSequenceBeanObj.setStepSequenceCode(rs
								.getString(1));
						stepSequenceBeanObj.setStepSequenceMeaning(rs
								.getString(2));

						return stepSequenceBeanObj;
					}
				});
		return stepSequenceList;
	}
	
	/**
	 * Fetches the MenuDAO bean by name on every call and hands the window name to it; any
	 * exception from the lookup or the call is rethrown as an unchecked RuntimeException.
	 */
	public String getHelpRecord(String windowName) {
		try {
			MenuDAO menuDAO = (MenuDAO) AMBeanFactory.get("menuDAO");
			return menuDAO.getHelpRecord(windowName);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	
		
		}
	
	/**
	 * The process id is written into the SQL itself, so this overload takes no arguments and
	 * returns the same process's steps every time, ordered by APS.STEP_SEQUENCE.
	 */
	@Override
	public List<ProcessStepBean> selectProgramStepsList() {
		List<ProcessStepBean> processStepBeanLst = new ArrayList();
		try {
			// Joins programs, processes and process steps; each step row carries its program's
			// name, description and id.
			processStepBeanLst = amJdbcTemplate
					.query("SELECT  APS.PROCESS_STEP_ID,PROG.PROGRAM_NAME,PROG.PROGRAM_DESC,APS.STEP_SEQUENCE,PROG.PROGRAM_ID, PRC.PROCESS_ID,APS.ENABLED_FLAG,APS.PAUSE_ALLOWED_FLAG,APS.SKIP_ALLOWED_FLAG, APS.ROWCOUNT_REPORT_ALLOWED_FLAG,APS.NOTIFY_ALLOWED_FLAG,APS.PRE_PROCESS_CMD_ALLOWED_FLAG,APS.POST_PROCESS_CMD_ALLOWED_FLAG FROM AM_PROGRAMS PROG, AM_PROCESS PRC,AM_PROCESS_STEPS APS WHERE  PRC.PROCESS_ID=APS.PROCESS_ID AND APS.PROGRAM_ID = PROG.PROGRAM_ID AND PRC.PROCESS_ID = 2049 ORDER BY APS.STEP_SEQUENCE",
							new RowMapper() {
								public Object mapRow(ResultSet rs, int rowNum)
										throws SQLException {
									ProcessStepBean processStepBean = new ProcessStepBean();
									processStepBean.setProcessId(rs
											.getInt("PROCESS_ID"));
									processStepBean.setProgramName(rs
											.getString("PROGRAM_NAME"));
									processStepBean.setProgramDesc(rs
											.getString("PROGRAM_DESC"));
									processStepBean.setProcessStepId(rs
											.getInt("PROCESS_STEP_ID"));
									processStepBean.setProgramId(rs
											.getString("PROGRAM_ID"));
									processStepBean.setStepSequence(rs
											.getString("STEP_SEQUENCE"));
									processStepBean
											.setEnabledFlag("Y".equals(rs
													.getString("ENABLED_FLAG")) ? true
													: false);
									processStepBean
											.setNotifyAllowedFlag("Y".equals(rs
													.getString("NOTIFY_ALLOWED_FLAG")) ? true
													: false);
									processStepBean
											.setPauseAllowedFlag("Y".equals(rs
													.getString("PAUSE_ALLOWED_FLAG")) ? true
													: false);
									processStepBean
											.setSkipAllowedFlag("Y".equals(rs
													.getString("SKIP_ALLOWED_FLAG")) ? true
													: false);
									processStepBean
											.setRowCountReportAllowedFlag("Y".equals(rs
													.getString("ROWCOUNT_REPORT_ALLOWED_FLAG")) ? true
													: false);
									processStepBean
											.setPreProcessCMDAllowedFlag("Y".equals(rs
													.getString("PRE_PROCESS_CMD_ALLOWED_FLAG")) ? true
													: false);
									processStepBean
											.setPostprocessCMDAllowedFlag("Y".equals(rs
													.getString("POST_PROCESS_CMD_ALLOWED_FLAG")) ? true
													: false);

									return processStepBean;
								}
							});
		} catch (Exception e) {
			// Wraps anything thrown by the query, so callers see only RuntimeException.
			throw new RuntimeException(e);
		}
		return processStepBeanLst;

	}

	/**
	 * Returns only the process steps that have a row in AM_DEFN_STEPS for the given definition,
	 * joined on PROCESS_STEP_ID.
	 */
	@Override
	public List<ProcessStepBean> selectProgramStepsList(Integer processId,
			Integer defnId) {
		List<ProcessStepBean> processStepBeanLst = new ArrayList();
		try {
			// This SQL has no ORDER BY, so unlike the no-argument overload the rows come back in
			// whatever order the database returns them.
			processStepBeanLst = amJdbcTemplate
					.query("SELECT  APS.PROCESS_STEP_ID,PROG.PROGRAM_NAME,PROG.PROGRAM_DESC,APS.STEP_SEQUENCE,PROG.PROGRAM_ID, PRC.PROCESS_ID,APS.ENABLED_FLAG,APS.PAUSE_ALLOWED_FLAG,APS.SKIP_ALLOWED_FLAG,APS.ROWCOUNT_REPORT_ALLOWED_FLAG,APS.NOTIFY_ALLOWED_FLAG,APS.PRE_PROCESS_CMD_ALLOWED_FLAG,APS.POST_PROCESS_CMD_ALLOWED_FLAG FROM AM_PROGRAMS PROG, AM_PROCESS PRC,AM_PROCESS_STEPS APS,AM_DEFN_STEPS ADS WHERE  PRC.PROCESS_ID=APS.PROCESS_ID AND APS.PROCESS_STEP_ID=ADS.PROCESS_STEP_ID AND APS.PROGRAM_ID = PROG.PROGRAM_ID AND PRC.PROCESS_ID = ? AND ADS.DEFN_ID=?",
							new Object[] { processId, defnId }, new RowMapper() {
								public Object mapRow(ResultSet rs, int rowNum)
										throws SQLException {
									ProcessStepBean processStepBean = new ProcessStepBean();
									processStepBean.setProcessId(rs
											.getInt("PROCESS_ID"));
									processStepBean.setProgramName(rs
											.getString("PROGRAM_NAME"));
									processStepBean.setProgramDesc(rs
											.getString("PROGRAM_DESC"));
									processStepBean.setProcessStepId(rs
											.getInt("PROCESS_STEP_ID"));
									processStepBean.setProgramId(rs
											.getString("PROGRAM_ID"));
									processStepBean.setStepSequence(rs
											.getString("STEP_SEQUENCE"));
									processStepBean
											.setEnabledFlag("Y".equals(rs
													.getString("ENABLED_FLAG")) ? true
													: false);
									processStepBean
											.setNotifyAllowedFlag("Y".equals(rs
													.getString("NOTIFY_ALLOWED_FLAG")) ? true
													: false);
									processStepBean
											.setPauseAllowedFlag("Y".equals(rs
													.getString("PAUSE_ALLOWED_FLAG")) ? true
													: false);
									processStepBean
											.setSkipAllowedFlag("Y".equals(rs
													.getString("SKIP_ALLOWED_FLAG")) ? true
													: false);
									processStepBean
											.setRowCountReportAllowedFlag("Y".equals(rs
													.getString("ROWCOUNT_REPORT_ALLOWED_FLAG")) ? true
													: false);
									processStepBean
											.setPreProcessCMDAllowedFlag("Y".equals(rs
													.getString("PRE_PROCESS_CMD_ALLOWED_FLAG")) ? true
													: false);
									processStepBean
											.setPostprocessCMDAllowedFlag("Y".equals(rs
													.getString("POST_PROCESS_CMD_ALLOWED_FLAG")) ? true
													: false);

									return processStepBean;
								}
							});
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return processStepBeanLst;

	}

	/**
	 * Inserts one AM_DEFN_STEPS row per step in the bean's process-step list, using retirementId
	 * as the DEFN_ID of every row.
	 */
	@Override
	public void insertArcDefnStepDetails(IdentifyRetrBean idRBean,
			int retirementId) {
		// An empty list inserts nothing; a null list throws NullPointerException at the loop.
		List<ProcessStepBean> processStepBeanObjList = idRBean
				.getProcessStepBeanList();
		// All rows from one call share this one timestamp for both creation and last-update dates.
		Timestamp currentDate = DateUtil.getCurrentDate();

		// Each step is written with its own update call, so a failure partway leaves the rows
		// already written in place unless an outer transaction covers the call.
		for (ProcessStepBean processStepBeanObj : processStepBeanObjList) {
			// Each allowed flag is turned into "Y" or "N" and stored in the PAUSE_FLAG, SKIP_FLAG,
			// NOTIFY_FLAG and ROWCOUNT_REPORT_FLAG columns.
			String pauseAllowedFlag = processStepBeanObj.getPauseAllowedFlag() ? "Y"
					: "N";
			String skipAllowedFlag = processStepBeanObj.getSkipAllowedFlag() ? "Y"
					: "N";
			String notifyAllowedFlag = processStepBeanObj
					.getNotifyAllowedFlag() ? "Y" : "N";
			String rowCountReportFlag = processStepBeanObj
					.getRowCountReportAllowedFlag() ? "Y" : "N";
			// The row key comes from the AM_DEFN_STEPS_S sequence; the program description becomes
			// DEFN_STEP_NAME, and both user-id columns are written as 0.
			amJdbcTemplate
					.update("INSERT INTO AM_DEFN_STEPS (DEFN_STEP_ID, DEFN_ID,PROCESS_STEP_ID,DEFN_STEP_NAME,STEP_SEQ,PAUSE_FLAG,SKIP_FLAG,NOTIFY_FLAG,PRE_PROCESS_CMD,POST_PROCESS_CMD,CREATION_DATE,CREATED_BY_AMUID,LAST_UPDATE_DATE,LAST_UPDATED_BY_AMUID,ROWCOUNT_REPORT_FLAG) VALUES (AM_DEFN_STEPS_S.NEXTVAL,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
							new Object[] { new Integer(retirementId),
									new Integer(
											processStepBeanObj.getProcessStepId()),
									processStepBeanObj.getProgramDesc(),
									new Integer(
											processStepBeanObj.getStepSequence()),
									pauseAllowedFlag, skipAllowedFlag,
									notifyAllowedFlag,
									processStepBeanObj.getPreProcessCMD(),
									processStepBeanObj.getPostprocessCMD(),
									currentDate, 0, currentDate, 0,
									rowCountReportFlag });
		}

	}

	/**
	 * Despite the method name, the filter is the process name, passed as the only query parameter.
	 */
	@Override
	public List<ProcessBean> getProcessDetailsForProcessID(final String processName) {
		List<ProcessBean> processBeanList = new ArrayList();
		processBeanList = amJdbcTemplate
				.query("ARCHIVE#PROCESS_DETAILS#FOR_PROCESS_NAME#SELECT",
						homePlatformId,
						new Object[] { (processName) }, new RowMapper() {
							public Object mapRow(ResultSet rs, int rowNum)
									throws SQLException {

								ProcessBean processBeanObj = new ProcessBean();
								processBeanObj.setProcessId(rs
										.getInt("PROCESS_ID"));
								processBeanObj.setProcessName(rs.getString("PROCESS_NAME"));
								processBeanObj.setProcessDesc(rs.getString("PROCESS_DESC"));
								// PRODUCT_ID is read as text, trimmed and parsed, so " 12 " gives
								// 12, while a null column throws NullPointerException and
								// non-numeric text throws NumberFormatException.
								processBeanObj.setProductID(Integer.parseInt(rs
										.getString("PRODUCT_ID").trim()));
								// Unlike the step beans, the process's enabled flag is kept as the
								// raw column string rather than turned into a boolean.
								processBeanObj.setEnabledFlag(rs.getString("ENABLED_FLAG"));
								return processBeanObj;
							}
						});
		return processBeanList;

	}
}
