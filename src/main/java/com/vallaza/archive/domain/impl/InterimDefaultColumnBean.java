/*
 * Holds one column condition as six independent strings, all null until set, with no validation or
 * formatting.
 */
package com.vallaza.archive.domain.impl;

import com.vallaza.domain.impl.DomainImpl;

/**
 * One restore condition on an interim table column: operator, value, and an optional second (between) value.
 */
public class InterimDefaultColumnBean extends DomainImpl {

	private String columnName;
	/**
	 * Kept as display text; the bean holds no operator id.
	 */
	private String operatorDisplay;
	private String columnValue;
	private String conditionType;
	/**
	 * The between value and its condition type are stored apart from the first value and type. The
	 * bean does not require them to be set together, or only with a between operator, so callers
	 * must check both.
	 */
	private String columnBetweenValue;
	private String columnBetweenConditionType;

	public InterimDefaultColumnBean() {
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public String getOperatorDisplay() {
		return operatorDisplay;
	}

	public void setOperatorDisplay(String operatorDisplay) {
		this.operatorDisplay = operatorDisplay;
	}

	public String getColumnValue() {
		return columnValue;
	}

	public void setColumnValue(String columnValue) {
		this.columnValue = columnValue;
	}

	public String getConditionType() {
		return conditionType;
	}

	public void setConditionType(String conditionType) {
		this.conditionType = conditionType;
	}

	public String getColumnBetweenValue() {
		return columnBetweenValue;
	}

	public void setColumnBetweenValue(String columnBetweenValue) {
		this.columnBetweenValue = columnBetweenValue;
	}

	public String getColumnBetweenConditionType() {
		return columnBetweenConditionType;
	}

	public void setColumnBetweenConditionType(String columnBetweenConditionType) {
		this.columnBetweenConditionType = columnBetweenConditionType;
	}
}
