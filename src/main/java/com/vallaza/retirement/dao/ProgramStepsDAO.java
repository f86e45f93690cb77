/*
 * Declares data access for the program steps of a retirement definition: reading the steps a
 * process offers, reading the steps already attached to a definition, and saving a definition's
 * steps. Some statements are named by '#'-separated keys, while others are complete SQL held here.
 * The insert and the definition-scoped select both use AM_DEFN_STEPS, which links each definition
 * row to a process step through PROCESS_STEP_ID.
 */
package com.vallaza.retirement.dao;

import com.vallaza.archive.domain.impl.StepSequenceBean;
import com.vallaza.domain.impl.ProcessBean;
import com.vallaza.domain.impl.ProcessStepBean;
import com.vallaza.retirement.domain.impl.IdentifyRetrBean;

import java.util.List;

/** DAO interface for getting process steps details
 *
 */
public interface ProgramStepsDAO {
    String BEAN_NAME = "retrProgramStepsDAO";

    /**
     * Like the next four constants, this is a key string, not SQL text.
     */
    String GET_STAGING_USER = "ARCHIVE#AM_STAGING_USER#SELECT";
    String GET_PROCESS_STEP_BEAN = "ARCHIVE#PROGRAMS_FOR_PROCESS#SELECT";
    String GET_PROCESS_STEP_FOR_DEFN = "ARCHIVE#PROCESS_STEP_FOR_DEFN#SELECT";
    String GET_ARC_DEFN_STEP_SQUENCE_STMT = "ARCHIVE#AM_STEP_SEQUENCE#SELECT";
    String GET_PROCESS_DETAILS_FOR_PROCESS_NAME_STMT = "ARCHIVE#PROCESS_DETAILS#FOR_PROCESS_NAME#SELECT";
    /**
     * Returns thirteen columns in step order for one process whose id is written into the text, so
     * this query takes no bind values.
     */
    String GET_PROGRAM_STEPS_INFO = "SELECT " +
            " APS.PROCESS_STEP_ID," +
            "PROG.PROGRAM_NAME," +
            "PROG.PROGRAM_DESC," +
            "APS.STEP_SEQUENCE," +
            "PROG.PROGRAM_ID," +
            " PRC.PROCESS_ID,APS.ENABLED_FLAG,APS.PAUSE_ALLOWED_FLAG," +
            "APS.SKIP_ALLOWED_FLAG," +
            " APS.ROWCOUNT_REPORT_ALLOWED_FLAG," +
            "APS.NOTIFY_ALLOWED_FLAG," +
            "APS.PRE_PROCESS_CMD_ALLOWED_FLAG," +
            "APS.POST_PROCESS_CMD_ALLOWED_FLAG" +
            " FROM AM_PROGRAMS PROG, AM_PROCESS PRC," +
            "AM_PROCESS_STEPS APS " +
            "WHERE  " +
            "PRC.PROCESS_ID=APS.PROCESS_ID AND APS.PROGRAM_ID = PROG.PROGRAM_ID AND PRC.PROCESS_ID = 2049 " +
            "ORDER BY APS.STEP_SEQUENCE";
    /**
     * The key comes from the AM_DEFN_STEPS_S sequence, and the fourteen placeholders must be bound
     * in column order from DEFN_ID to ROWCOUNT_REPORT_FLAG, which comes last even though it is a
     * flag.
     */
    String GET_ARC_DEFN_STEPS_INSTR_STMT = "INSERT INTO AM_DEFN_STEPS " +
            "(DEFN_STEP_ID, " +
            "DEFN_ID," +
            "PROCESS_STEP_ID," +
            "DEFN_STEP_NAME," +
            "STEP_SEQ," +
            "PAUSE_FLAG," +
            "SKIP_FLAG," +
            "NOTIFY_FLAG," +
            "PRE_PROCESS_CMD," +
            "POST_PROCESS_CMD," +
            "CREATION_DATE," +
            "CREATED_BY_AMUID," +
            "LAST_UPDATE_DATE," +
            "LAST_UPDATED_BY_AMUID," +
            "ROWCOUNT_REPORT_FLAG) " +
            "VALUES " +
            "(AM_DEFN_STEPS_S.NEXTVAL," +
            "?," +
            "?," +
            "?," +
            "?," +
            "?," +
            "?," +
            "?," +
            "?," +
            "?," +
            "?," +
            "?," +
            "?," +
            "?," +
            "?)";

    /**
     * Returns the same thirteen columns as GET_PROGRAM_STEPS_INFO, limited to steps that have a
     * row in AM_DEFN_STEPS; bind the process id first and the definition id second, and since
     * there is no ORDER BY, rows come back in no set order.
     */
    String SELECT_PROGRAM_STEPS_VALUES = "SELECT " +
            " APS.PROCESS_STEP_ID," +
            "PROG.PROGRAM_NAME," +
            "PROG.PROGRAM_DESC," +
            "APS.STEP_SEQUENCE," +
            "PROG.PROGRAM_ID," +
            " PRC.PROCESS_ID,APS.ENABLED_FLAG,APS.PAUSE_ALLOWED_FLAG," +
            "APS.SKIP_ALLOWED_FLAG," +
            "APS.ROWCOUNT_REPORT_ALLOWED_FLAG," +
            "APS.NOTIFY_ALLOWED_FLAG," +
            "APS.PRE_PROCESS_CMD_ALLOWED_FLAG," +
            "APS.POST_PROCESS_CMD_ALLOWED_FLAG" +
            " FROM AM_PROGRAMS PROG, AM_PROCESS PRC," +
            "AM_PROCESS_STEPS APS," +
            "AM_DEFN_STEPS ADS " +
            "WHERE " +
            " PRC.PROCESS_ID=APS.PROCESS_ID AND APS.PROCESS_STEP_ID=ADS.PROCESS_STEP_ID AND APS.PROGRAM_ID = PROG.PROGRAM_ID AND PRC.PROCESS_ID = ? AND ADS.DEFN_ID=?";

    List<ProcessStepBean> getProcessStepBean(int processId);

    List<ProcessStepBean> getProcessStepBeanForDefn(int processId, int defnId);

    List<StepSequenceBean> getStepSequenceList(String listName);

    String getHelpRecord(String type);

    List<ProcessStepBean> selectProgramStepsList();

    /**
     * The definition id is passed apart from the bean and fills the DEFN_ID placeholder.
     */
    void insertArcDefnStepDetails(IdentifyRetrBean retrBean, int defnId);

    /**
     * This overload differs from the no-argument one only by taking both ids.
     */
    List<ProcessStepBean> selectProgramStepsList(Integer processId, Integer defnId);

    boolean getStagingUserStatus(int id);

    List<ProcessBean> getProcessDetailsForProcessID(String processName);
}
