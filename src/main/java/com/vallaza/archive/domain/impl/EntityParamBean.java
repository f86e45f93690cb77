/*
 * Carries one entity parameter through the definition pages as plain fields with no checks.
 * Strings and the operator list are null, and ids are 0, until set; setters keep the given
 * references.
 */
package com.vallaza.archive.domain.impl;

import com.vallaza.domain.impl.DomainImpl;
import com.vallaza.domain.impl.OperatorBean;

import java.util.List;

/**
 * One parameter of an entity: its name, prompt, type, format and LOV, the chosen operator and the
 * value entered (paramValue) with its display form (paramDisplayValue).
 */
public class EntityParamBean extends DomainImpl {

	private int entityParamId;
	private String paramName;
	private String prompt;
	private String paramDataType;
	private String paramFormat;
	/**
	 * A String rather than a boolean, so the bean accepts any text and attaches no meaning to it;
	 * callers must compare the value themselves.
	 */
	private String mandatoryFlag;
	/**
	 * Stays 0 until set; the bean itself never checks this id.
	 */
	private int paramLOVId;
	private String paramValue;
	private String paramDisplayValue;
	/**
	 * Holds only the chosen id; nothing here checks that it matches an entry of entityOperators,
	 * which is typed like the list ArchiveWebDefnDAO.getEntityOperatorList returns.
	 */
	private int operatorId;
	private List<OperatorBean> entityOperators;
	/**
	 * A String, so no date parsing or arithmetic happens in the bean; the value is stored exactly
	 * as set.
	 */
	private String calculatedDate;

	public EntityParamBean() {
	}

	public int getEntityParamId() {
		return entityParamId;
	}

	public void setEntityParamId(int entityParamId) {
		this.entityParamId = entityParamId;
	}

	public String getParamName() {
		return paramName;
	}

	public void setParamName(String paramName) {
		this.paramName = paramName;
	}

	public String getPrompt() {
		return prompt;
	}

	public void setPrompt(String prompt) {
		this.prompt = prompt;
	}

	public String getParamDataType() {
		return paramDataType;
	}

	public void setParamDataType(String paramDataType) {
		this.paramDataType = paramDataType;
	}

	public String getParamFormat() {
		return paramFormat;
	}

	public void setParamFormat(String paramFormat) {
		this.paramFormat = paramFormat;
	}

	public String getMandatoryFlag() {
		return mandatoryFlag;
	}

	public void setMandatoryFlag(String mandatoryFlag) {
		this.mandatoryFlag = mandatoryFlag;
	}

	public int getParamLOVId() {
		return paramLOVId;
	}

	public void setParamLOVId(int paramLOVId) {
		this.paramLOVId = paramLOVId;
	}

	public String getParamValue() {
		return paramValue;
	}

	public void setParamValue(String paramValue) {
		this.paramValue = paramValue;
	}

	public String getParamDisplayValue() {
		return paramDisplayValue;
	}

	public void setParamDisplayValue(String paramDisplayValue) {
		this.paramDisplayValue = paramDisplayValue;
	}

	public int getOperatorId() {
		return operatorId;
	}

	public void setOperatorId(int operatorId) {
		this.operatorId = operatorId;
	}

	public List<OperatorBean> getEntityOperators() {
		return entityOperators;
	}

	public void setEntityOperators(List<OperatorBean> entityOperators) {
		this.entityOperators = entityOperators;
	}

	public String getCalculatedDate() {
		return calculatedDate;
	}

	public void setCalculatedDate(String calculatedDate) {
		this.calculatedDate = calculatedDate;
	}
}
