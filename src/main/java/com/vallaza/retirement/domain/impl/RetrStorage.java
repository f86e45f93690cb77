/*
 * Pairs a storage id with a storage type string; both start null, and the fields' package access
 * lets classes in this package set them without the setters.
 */
package com.vallaza.retirement.domain.impl;

import com.vallaza.domain.impl.DomainImpl;

public class RetrStorage extends DomainImpl {
	Integer storageId;
	String storageType;
	
	public RetrStorage() {
		
	}
	
	public Integer getStorageId() {
		return storageId;
	}
	public void setStorageId(Integer _storageId) {
		this.storageId = _storageId;
	}
	public String getStorageType() {
		return storageType;
	}
	public void setStorageType(String _storageType) {
		this.storageType = _storageType;
	}

	
}
