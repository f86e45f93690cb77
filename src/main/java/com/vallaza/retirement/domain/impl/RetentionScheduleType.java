/*
 * Pairs a stored code with its display text; AppRetrPolicyBean fills two of these, "Y" with
 * "years" and "M" with "months".
 */
package com.vallaza.retirement.domain.impl;

import com.vallaza.domain.impl.DomainImpl;

public class RetentionScheduleType extends DomainImpl {
	private String actualValue;
	private String displayValue;
	
	
	/**
	 * Both values stay null until their setters run.
	 */
	public RetentionScheduleType(){ 
		//creating / initializing the bean
	}
	
	
	public String getActualValue() {
		return actualValue;
	}
	public void setActualValue(String _actualValue) {
		this.actualValue = _actualValue;
	}
	public String getDisplayValue() {
		return displayValue;
	}
	public void setDisplayValue(String _displayValue) {
		this.displayValue = _displayValue;
	}
	
}
