/*
 * Holds a repository's id, type id, name, platform id and pfvId as Integer and String values, all
 * null until set.
 */
package com.vallaza.retirement.domain.impl;

import com.vallaza.domain.impl.DomainImpl;

public class RepositoryBean extends DomainImpl{
	
	/**
	 * These fields have no access modifier, so other classes in this package can read or write
	 * them directly without the setters.
	 */
	Integer repositoryId;
	Integer repTypeId;
	String repositoryName;
	Integer platformId;
	Integer pfvId;
	
	
	public RepositoryBean(){
		
	}

	public Integer getPlatformId() {
		return platformId;
	}
	public void setPlatformId(Integer _platformId) {
		this.platformId = _platformId;
	}
	public Integer getPfvId() {
		return pfvId;
	}
	public void setPfvId(Integer _pfvId) {
		this.pfvId = _pfvId;
	}
	public Integer getRepositoryId() {
		return repositoryId;
	}
	public void setRepositoryId(Integer _repositoryId) {
		this.repositoryId = _repositoryId;
	}
	public Integer getRepTypeId() {
		return repTypeId;
	}
	public void setRepTypeId(Integer _repTypeId) {
		this.repTypeId = _repTypeId;
	}
	public String getRepositoryName() {
		return repositoryName;
	}
	public void setRepositoryName(String _repositoryName) {
		this.repositoryName = _repositoryName;
	}
	
	
}
