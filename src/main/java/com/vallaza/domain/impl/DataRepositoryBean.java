package com.vallaza.domain.impl;

/**
 * One repository offered as a source or destination: its id, name and platform.
 */
public class DataRepositoryBean extends DomainImpl {

	private int repId;
	private String repName;
	private int platformId;

	public DataRepositoryBean() {
	}

	public int getRepId() {
		return repId;
	}

	public void setRepId(int repId) {
		this.repId = repId;
	}

	public String getRepName() {
		return repName;
	}

	public void setRepName(String repName) {
		this.repName = repName;
	}

	public int getPlatformId() {
		return platformId;
	}

	public void setPlatformId(int platformId) {
		this.platformId = platformId;
	}
}
