/*
 * Holds one step of a process as a flat set of fields, filled by setters and read by getters, with
 * no logic tying them together. The flags come in pairs: an AllowedFlag saying whether an option
 * may be used, and a plain flag holding the choice. For the two commands, the AllowedFlag pairs
 * with the command text instead. The setters never check one member of a pair against the other,
 * so a choice can be set true while its AllowedFlag is false.
 */
package com.vallaza.domain.impl;

/**
 * One program step of a process: the program, its place in the sequence, its pre and post process
 * commands, what the step allows (the *AllowedFlag fields) and what was chosen for it.
 */
public class ProcessStepBean extends DomainImpl {

	/**
	 * Both ids are int, so an unset step reads 0 for each.
	 */
	private int processId;
	private int processStepId;
	private String programId;
	private String programName;
	private String programDesc;
	/**
	 * Sequence is kept as a String; if steps are sorted by this value as text, "10" comes before
	 * "9".
	 */
	private String stepSequence;
	/**
	 * Every boolean flag starts false, so a new step reads as disabled and allows no notify,
	 * pause, skip, row count report or commands until set.
	 */
	private boolean enabledFlag;
	private boolean notifyAllowedFlag;
	private boolean notifyFlag;
	private boolean pauseAllowedFlag;
	private boolean pauseFlag;
	private boolean skipAllowedFlag;
	private boolean skipFlag;
	private boolean rowCountReportAllowedFlag;
	private boolean rowCountReportFlag;
	/**
	 * The casing differs between the pre and post pairs (preProcessCMD against postprocessCMD).
	 * Bean property names follow the getter names exactly, so property paths must use each
	 * spelling as written.
	 */
	private boolean preProcessCMDAllowedFlag;
	private String preProcessCMD;
	private boolean postprocessCMDAllowedFlag;
	private String postprocessCMD;

	public ProcessStepBean() {
	}

	public int getProcessId() {
		return processId;
	}

	public void setProcessId(int processId) {
		this.processId = processId;
	}

	public int getProcessStepId() {
		return processStepId;
	}

	public void setProcessStepId(int processStepId) {
		this.processStepId = processStepId;
	}

	public String getProgramId() {
		return programId;
	}

	public void setProgramId(String programId) {
		this.programId = programId;
	}

	public String getProgramName() {
		return programName;
	}

	public void setProgramName(String programName) {
		this.programName = programName;
	}

	public String getProgramDesc() {
		return programDesc;
	}

	public void setProgramDesc(String programDesc) {
		this.programDesc = programDesc;
	}

	public String getStepSequence() {
		return stepSequence;
	}

	public void setStepSequence(String stepSequence) {
		this.stepSequence = stepSequence;
	}

	/**
	 * Boolean getters use the get prefix rather than is; JavaBeans introspection accepts either
	 * for a boolean, so the property is still enabledFlag.
	 */
	public boolean getEnabledFlag() {
		return enabledFlag;
	}

	public void setEnabledFlag(boolean enabledFlag) {
		this.enabledFlag = enabledFlag;
	}

	public boolean getNotifyAllowedFlag() {
		return notifyAllowedFlag;
	}

	public void setNotifyAllowedFlag(boolean notifyAllowedFlag) {
		this.notifyAllowedFlag = notifyAllowedFlag;
	}

	public boolean getNotifyFlag() {
		return notifyFlag;
	}

	public void setNotifyFlag(boolean notifyFlag) {
		this.notifyFlag = notifyFlag;
	}

	public boolean getPauseAllowedFlag() {
		return pauseAllowedFlag;
	}

	public void setPauseAllowedFlag(boolean pauseAllowedFlag) {
		this.pauseAllowedFlag = pauseAllowedFlag;
	}

	public boolean getPauseFlag() {
		return pauseFlag;
	}

	public void setPauseFlag(boolean pauseFlag) {
		this.pauseFlag = pauseFlag;
	}

	public boolean getSkipAllowedFlag() {
		return skipAllowedFlag;
	}

	public void setSkipAllowedFlag(boolean skipAllowedFlag) {
		this.skipAllowedFlag = skipAllowedFlag;
	}

	public boolean getSkipFlag() {
		return skipFlag;
	}

	public void setSkipFlag(boolean skipFlag) {
		this.skipFlag = skipFlag;
	}

	public boolean getRowCountReportAllowedFlag() {
		return rowCountReportAllowedFlag;
	}

	public void setRowCountReportAllowedFlag(boolean rowCountReportAllowedFlag) {
		this.rowCountReportAllowedFlag = rowCountReportAllowedFlag;
	}

	public boolean getRowCountReportFlag() {
		return rowCountReportFlag;
	}

	public void setRowCountReportFlag(boolean rowCountReportFlag) {
		this.rowCountReportFlag = rowCountReportFlag;
	}

	public boolean getPreProcessCMDAllowedFlag() {
		return preProcessCMDAllowedFlag;
	}

	public void setPreProcessCMDAllowedFlag(boolean preProcessCMDAllowedFlag) {
		this.preProcessCMDAllowedFlag = preProcessCMDAllowedFlag;
	}

	public String getPreProcessCMD() {
		return preProcessCMD;
	}

	public void setPreProcessCMD(String preProcessCMD) {
		this.preProcessCMD = preProcessCMD;
	}

	public boolean getPostprocessCMDAllowedFlag() {
		return postprocessCMDAllowedFlag;
	}

	public void setPostprocessCMDAllowedFlag(boolean postprocessCMDAllowedFlag) {
		this.postprocessCMDAllowedFlag = postprocessCMDAllowedFlag;
	}

	public String getPostprocessCMD() {
		return postprocessCMD;
	}

	public void setPostprocessCMD(String postprocessCMD) {
		this.postprocessCMD = postprocessCMD;
	}
}
