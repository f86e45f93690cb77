/*
 * Mutable carrier for one list of values, filled through setters and read through getters. Each
 * getter returns the very object last set, so changing a returned list or map changes this bean's
 * state too. The int ids start at 0 and every reference starts as null, so readers must set or
 * null-check a field before using it.
 */
package com.vallaza.domain.impl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One list of values: its id, SQL text and bind values, its display and return columns, and the
 * rows picked by a filter.
 */
public class LovBean extends DomainImpl {

	private int lovId;
	private int loginUserId;
	private String lovSQL;
	private List<Object> lovParams;
	/**
	 * Raw Map, so keys and values read from it are typed Object and must be cast.
	 */
	private Map lovParamsMap;
	private List<LovColumnBean> displayColumns;
	private List<LovColumnBean> returnColumns;
	/**
	 * Each row is its own HashMap from String keys to Object values.
	 */
	private List<HashMap<String, Object>> rows;

	public LovBean() {
	}

	public int getLovId() {
		return lovId;
	}

	public void setLovId(int lovId) {
		this.lovId = lovId;
	}

	public int getLoginUserId() {
		return loginUserId;
	}

	public void setLoginUserId(int loginUserId) {
		this.loginUserId = loginUserId;
	}

	public String getLovSQL() {
		return lovSQL;
	}

	public void setLovSQL(String lovSQL) {
		this.lovSQL = lovSQL;
	}

	public List<Object> getLovParams() {
		return lovParams;
	}

	public void setLovParams(List<Object> lovParams) {
		this.lovParams = lovParams;
	}

	public Map getLovParamsMap() {
		return lovParamsMap;
	}

	public void setLovParamsMap(Map lovParamsMap) {
		this.lovParamsMap = lovParamsMap;
	}

	public List<LovColumnBean> getDisplayColumns() {
		return displayColumns;
	}

	public void setDisplayColumns(List<LovColumnBean> displayColumns) {
		this.displayColumns = displayColumns;
	}

	public List<LovColumnBean> getReturnColumns() {
		return returnColumns;
	}

	public void setReturnColumns(List<LovColumnBean> returnColumns) {
		this.returnColumns = returnColumns;
	}

	public List<HashMap<String, Object>> getRows() {
		return rows;
	}

	public void setRows(List<HashMap<String, Object>> rows) {
		this.rows = rows;
	}
}
