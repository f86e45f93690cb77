/*
 * Pairs a step sequence code with its meaning as two strings, both null until set; the bean does
 * no lookup.
 */
package com.vallaza.archive.domain.impl;

import com.vallaza.domain.impl.DomainImpl;

/**
 * One step sequence lookup value: its code and meaning.
 */
public class StepSequenceBean extends DomainImpl {

	/**
	 * The code and its meaning are set separately, so nothing here keeps them consistent with each
	 * other.
	 */
	private String stepSequenceCode;
	private String stepSequenceMeaning;

	public StepSequenceBean() {
	}

	public String getStepSequenceCode() {
		return stepSequenceCode;
	}

	public void setStepSequenceCode(String stepSequenceCode) {
		this.stepSequenceCode = stepSequenceCode;
	}

	public String getStepSequenceMeaning() {
		return stepSequenceMeaning;
	}

	public void setStepSequenceMeaning(String stepSequenceMeaning) {
		this.stepSequenceMeaning = stepSequenceMeaning;
	}
}
