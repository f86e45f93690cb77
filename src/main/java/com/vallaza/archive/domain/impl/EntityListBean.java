/*
 * Wraps one raw, unchecked List of entities; the setter stores the reference it is given and the
 * getter returns it, null until set.
 */
package com.vallaza.archive.domain.impl;

import com.vallaza.domain.impl.DomainImpl;

import java.util.List;

/**
 * A list of entities offered for picking.
 */
public class EntityListBean extends DomainImpl {

	private List entityList;

	public EntityListBean() {
	}

	public List getEntityList() {
		return entityList;
	}

	public void setEntityList(List entityList) {
		this.entityList = entityList;
	}
}
