/*
 * Groups a restore request as two ids, each 0 until set, and a list of column conditions.
 */
package com.vallaza.archive.domain.impl;

import com.vallaza.domain.impl.DomainImpl;

import java.util.List;

/**
 * One restore request: the entity, the interim table and its column conditions.
 */
public class RestoreBean extends DomainImpl {

	private int transEntityId;
	private int transInterimTableId;
	/**
	 * Null until set; the setter keeps the caller's list, so conditions added to it later are seen
	 * through the bean, and an empty list is stored as is.
	 */
	private List<InterimDefaultColumnBean> interimDefaultColumnList;

	public RestoreBean() {
	}

	public int getTransEntityId() {
		return transEntityId;
	}

	public void setTransEntityId(int transEntityId) {
		this.transEntityId = transEntityId;
	}

	public int getTransInterimTableId() {
		return transInterimTableId;
	}

	public void setTransInterimTableId(int transInterimTableId) {
		this.transInterimTableId = transInterimTableId;
	}

	public List<InterimDefaultColumnBean> getInterimDefaultColumnList() {
		return interimDefaultColumnList;
	}

	public void setInterimDefaultColumnList(List<InterimDefaultColumnBean> interimDefaultColumnList) {
		this.interimDefaultColumnList = interimDefaultColumnList;
	}
}
