/*
 * Holds one process row. The ints start at 0 and the strings start as null, and all of them are
 * set and read back unchanged.
 */
package com.vallaza.domain.impl;

/**
 * One process: its id, name, description, product and enabled flag.
 */
public class ProcessBean extends DomainImpl {

	private int processId;
	private String processName;
	private String processDesc;
	private int productID;
	/**
	 * A String here, while ProcessStepBean keeps its enabled flag as a boolean, so the value must
	 * be converted when copied between the two.
	 */
	private String enabledFlag;

	public ProcessBean() {
	}

	public int getProcessId() {
		return processId;
	}

	public void setProcessId(int processId) {
		this.processId = processId;
	}

	public String getProcessName() {
		return processName;
	}

	public void setProcessName(String processName) {
		this.processName = processName;
	}

	public String getProcessDesc() {
		return processDesc;
	}

	public void setProcessDesc(String processDesc) {
		this.processDesc = processDesc;
	}

	public int getProductID() {
		return productID;
	}

	public void setProductID(int productID) {
		this.productID = productID;
	}

	public String getEnabledFlag() {
		return enabledFlag;
	}

	public void setEnabledFlag(String enabledFlag) {
		this.enabledFlag = enabledFlag;
	}
}
