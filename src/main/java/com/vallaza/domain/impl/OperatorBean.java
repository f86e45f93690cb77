/*
 * Holds one operator as an int id plus display and description strings. The id reads 0 and the
 * strings null until their setters run, and getters return the stored values unchanged.
 */
package com.vallaza.domain.impl;

/**
 * One operator offered for an entity parameter.
 */
public class OperatorBean extends DomainImpl {

	private int operatorId;
	private String operatorDisplay;
	private String operatorDesc;

	public OperatorBean() {
	}

	public int getOperatorId() {
		return operatorId;
	}

	public void setOperatorId(int operatorId) {
		this.operatorId = operatorId;
	}

	public String getOperatorDisplay() {
		return operatorDisplay;
	}

	public void setOperatorDisplay(String operatorDisplay) {
		this.operatorDisplay = operatorDisplay;
	}

	public String getOperatorDesc() {
		return operatorDesc;
	}

	public void setOperatorDesc(String operatorDesc) {
		this.operatorDesc = operatorDesc;
	}
}
