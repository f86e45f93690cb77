/*
 * Plain value holder for a lookup entry: a code string and its meaning string, both null until
 * set, stored and returned exactly as given.
 */
package com.vallaza.domain.impl;

/**
 * One lookup value: its code and meaning.
 */
public class LookupBean extends DomainImpl {

	private String reportTypeCode;
	private String reportMeaning;

	public LookupBean() {
	}

	public String getReportTypeCode() {
		return reportTypeCode;
	}

	public void setReportTypeCode(String reportTypeCode) {
		this.reportTypeCode = reportTypeCode;
	}

	public String getReportMeaning() {
		return reportMeaning;
	}

	public void setReportMeaning(String reportMeaning) {
		this.reportMeaning = reportMeaning;
	}
}
