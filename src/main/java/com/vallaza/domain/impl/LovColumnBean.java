package com.vallaza.domain.impl;

import java.util.List;

/**
 * One column of a list of values: its name, all its values and the values left by a filter.
 */
public class LovColumnBean extends DomainImpl {

	private String columnName;
	private List<Object> values;
	private List<Object> filterValues;

	public LovColumnBean() {
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public List<Object> getValues() {
		return values;
	}

	public void setValues(List<Object> values) {
		this.values = values;
	}

	public List<Object> getFilterValues() {
		return filterValues;
	}

	public void setFilterValues(List<Object> filterValues) {
		this.filterValues = filterValues;
	}
}
