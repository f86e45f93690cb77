/*
 * Pairs a platform id with a driver name; both start null, and the fields' package access lets
 * classes in this package set them without the setters.
 */
package com.vallaza.retirement.domain.impl;

import com.vallaza.domain.impl.DomainImpl;

public class RetrDriver extends DomainImpl {
	Integer platformId;
	String driverName;
	
	
	
	public RetrDriver() {
		
	}
	
	
	
	public Integer getPlatformId() {
		return platformId;
	}



	public void setPlatformId(Integer _platformId) {
		this.platformId = _platformId;
	}



	public String getDriverName() {
		return driverName;
	}



	public void setDriverName(String _driverName) {
		this.driverName = _driverName;
	}



	}
