/*
 * Holds a pfvId and pfvName pair; the id is 0 and the name null until set, and getters return them
 * unchanged.
 */
package com.vallaza.domain.impl;

/**
 * One product family version.
 */
public class ProductFamilyDetailsBean extends DomainImpl {

	private int pfvId;
	private String pfvName;

	public ProductFamilyDetailsBean() {
	}

	public int getPfvId() {
		return pfvId;
	}

	public void setPfvId(int pfvId) {
		this.pfvId = pfvId;
	}

	public String getPfvName() {
		return pfvName;
	}

	public void setPfvName(String pfvName) {
		this.pfvName = pfvName;
	}
}
