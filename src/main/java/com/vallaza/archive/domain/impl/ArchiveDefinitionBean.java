/*
 * Holds the values of one archive definition form between the pages and the DAOs; it performs no
 * lookups or checks itself. Each setter stores the given value or list reference as is, and each
 * getter returns it, so a list fetched from the bean and then modified changes the bean's own
 * list. Numeric ids start at 0, flags at false, and strings and lists at null until set.
 */
package com.vallaza.archive.domain.impl;

import com.vallaza.domain.impl.DataRepositoryBean;
import com.vallaza.domain.impl.DomainImpl;
import com.vallaza.domain.impl.ProcessStepBean;
import com.vallaza.domain.impl.RepositoryAttributeBean;

import java.util.List;

/**
 * One archive definition: name, process, source and destination repositories with their attribute
 * lists, entities and program steps. selectedProcessId is also read directly as a field.
 */
public class ArchiveDefinitionBean extends DomainImpl {

	/**
	 * Stays 0 until setDefId is called; nothing in the bean tells 0 apart from a real id.
	 */
	private int defId;
	private String arcDefName;
	private String arcDefDesc;
	private String processName;
	/**
	 * Both this public field and getSelectedProcessId/setSelectedProcessId read and write the same
	 * value, so a direct write and a setter call have the same effect; neither path checks the id.
	 */
	public int selectedProcessId;
	private int selectedSrcRepId;
	private int selectedDestRepId;
	private String dataSource;
	private String dataDestination;
	private String createdBy;
	/**
	 * Kept as a String, so the bean neither parses nor formats the date; its form is whatever the
	 * caller set.
	 */
	private String createdDate;
	private int userId;
	private boolean restoreFlag;
	private boolean jobStatus;
	/**
	 * The two repository lists and the two selected repository ids are separate fields; the bean
	 * keeps no link between them, so a selected id need not match any entry in the lists.
	 */
	private List<DataRepositoryBean> srcRepList;
	private List<DataRepositoryBean> destinationRepList;
	/**
	 * The source and destination attribute lists are independent of each other and are stored as
	 * given, null until set.
	 */
	private List<RepositoryAttributeBean> srcRepositoryAttrBeanList;
	private List<RepositoryAttributeBean> destRepositoryAttrBeanList;
	/**
	 * Each element is an EntityBean carrying its own parameters, policy and role, so every entity
	 * detail of the definition is reachable through this one list.
	 */
	private List<EntityBean> entitiesList;
	private List<ProcessStepBean> processStepBeanList;

	public ArchiveDefinitionBean() {
	}

	public int getDefId() {
		return defId;
	}

	public void setDefId(int defId) {
		this.defId = defId;
	}

	public String getArcDefName() {
		return arcDefName;
	}

	public void setArcDefName(String arcDefName) {
		this.arcDefName = arcDefName;
	}

	public String getArcDefDesc() {
		return arcDefDesc;
	}

	public void setArcDefDesc(String arcDefDesc) {
		this.arcDefDesc = arcDefDesc;
	}

	public String getProcessName() {
		return processName;
	}

	public void setProcessName(String processName) {
		this.processName = processName;
	}

	public int getSelectedProcessId() {
		return selectedProcessId;
	}

	public void setSelectedProcessId(int selectedProcessId) {
		this.selectedProcessId = selectedProcessId;
	}

	public int getSelectedSrcRepId() {
		return selectedSrcRepId;
	}

	public void setSelectedSrcRepId(int selectedSrcRepId) {
		this.selectedSrcRepId = selectedSrcRepId;
	}

	public int getSelectedDestRepId() {
		return selectedDestRepId;
	}

	public void setSelectedDestRepId(int selectedDestRepId) {
		this.selectedDestRepId = selectedDestRepId;
	}

	public String getDataSource() {
		return dataSource;
	}

	public void setDataSource(String dataSource) {
		this.dataSource = dataSource;
	}

	public String getDataDestination() {
		return dataDestination;
	}

	public void setDataDestination(String dataDestination) {
		this.dataDestination = dataDestination;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	public String getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public boolean isRestoreFlag() {
		return restoreFlag;
	}

	public void setRestoreFlag(boolean restoreFlag) {
		this.restoreFlag = restoreFlag;
	}

	public boolean isJobStatus() {
		return jobStatus;
	}

	public void setJobStatus(boolean jobStatus) {
		this.jobStatus = jobStatus;
	}

	public List<DataRepositoryBean> getSrcRepList() {
		return srcRepList;
	}

	public void setSrcRepList(List<DataRepositoryBean> srcRepList) {
		this.srcRepList = srcRepList;
	}

	public List<DataRepositoryBean> getDestinationRepList() {
		return destinationRepList;
	}

	public void setDestinationRepList(List<DataRepositoryBean> destinationRepList) {
		this.destinationRepList = destinationRepList;
	}

	public List<RepositoryAttributeBean> getSrcRepositoryAttrBeanList() {
		return srcRepositoryAttrBeanList;
	}

	public void setSrcRepositoryAttrBeanList(List<RepositoryAttributeBean> srcRepositoryAttrBeanList) {
		this.srcRepositoryAttrBeanList = srcRepositoryAttrBeanList;
	}

	public List<RepositoryAttributeBean> getDestRepositoryAttrBeanList() {
		return destRepositoryAttrBeanList;
	}

	public void setDestRepositoryAttrBeanList(List<RepositoryAttributeBean> destRepositoryAttrBeanList) {
		this.destRepositoryAttrBeanList = destRepositoryAttrBeanList;
	}

	public List<EntityBean> getEntitiesList() {
		return entitiesList;
	}

	public void setEntitiesList(List<EntityBean> entitiesList) {
		this.entitiesList = entitiesList;
	}

	public List<ProcessStepBean> getProcessStepBeanList() {
		return processStepBeanList;
	}

	public void setProcessStepBeanList(List<ProcessStepBean> processStepBeanList) {
		this.processStepBeanList = processStepBeanList;
	}
}
