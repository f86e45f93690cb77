/*
 * Unchecked holder for a platform's id, name and driver name.
 */
package com.vallaza.domain.impl;

/**
 * One platform: its id, name and JDBC driver name.
 */
public class PlatformBean extends DomainImpl {

	/**
	 * Boxed Integer, so it stays null until set; unboxing it to int before then throws
	 * NullPointerException.
	 */
	private Integer id;
	private String platformName;
	private String driverName;

	public PlatformBean() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getPlatformName() {
		return platformName;
	}

	public void setPlatformName(String platformName) {
		this.platformName = platformName;
	}

	public String getDriverName() {
		return driverName;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}
}
