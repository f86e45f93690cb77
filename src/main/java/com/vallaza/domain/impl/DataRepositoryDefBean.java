/*
 * Carries one repository definition between the repository form and the DAO. It holds the
 * repository's identity and description, the chosen product, product family version and platform
 * with their option lists, the repository and storage attribute lists whose values get saved, and
 * the form's flags and messages. DataRepositoryDAOImpl reads both attribute lists together when it
 * stores values and sets repositoryId after an insert. DataRepositoryValidateDAOImpl reads only
 * the repository list and, when the connection fails, clears validateFlag and replaces the
 * messages.
 */
package com.vallaza.domain.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Form and transfer bean for one data repository definition: the repository, its platform and
 * product, its attribute and storage lists, and the flags and messages of the repository form.
 * submitType is also read directly as a field.
 */
public class DataRepositoryDefBean extends DomainImpl {

	public String submitType;
	private String editType;
	private String storageType;
	private String storageName;
	private int repMapId;
	/**
	 * Boxed and null until insertDataRepositoryDefAttr sets the sequence id. Value rows bind it as
	 * it is, so it has to be set before any value is stored.
	 */
	private Integer repositoryId;
	private String repositoryName;
	private String description;
	private int repTypeId;
	private int productId;
	private String productName;
	private Integer pfvId;
	private String pfvName;
	private List<ProductFamilyDetailsBean> pfvList;
	/**
	 * Boxed, but getRepositoryDetails sets it from getInt, so a NULL column arrives as 0 rather
	 * than null.
	 */
	private Integer platformId;
	private String platformName;
	/**
	 * An untyped list; nothing in this bean checks the type of its elements.
	 */
	private List platformList;
	/**
	 * The connection check reads JDBC_URL, USERNAME and PASSWORD from this list only, never from
	 * the storage list.
	 */
	private List<RepositoryAttributeBean> repositoryBeanList;
	/**
	 * Stored after the repository attributes, in the same loop. A null list is skipped.
	 */
	private List<RepositoryAttributeBean> storageRepositoryList;
	/**
	 * Written as both creator and updater on insert, and as updater on update.
	 */
	private int userId;
	private String createdDate;
	private boolean useStagingFlag;
	/**
	 * The connection check only ever clears this flag and never sets it to true, so its value
	 * before the check is up to the caller.
	 */
	private boolean validateFlag;
	private boolean validateTableSpaceFlag;
	private List<String> messages;
	/**
	 * Keyed by the message text itself, so a repeated message is kept once. The connection check
	 * replaces the whole map.
	 */
	private Map<String, String> messagesMap;

	public DataRepositoryDefBean() {
	}

	public String getSubmitType() {
		return submitType;
	}

	public void setSubmitType(String submitType) {
		this.submitType = submitType;
	}

	public String getEditType() {
		return editType;
	}

	public void setEditType(String editType) {
		this.editType = editType;
	}

	public String getStorageType() {
		return storageType;
	}

	public void setStorageType(String storageType) {
		this.storageType = storageType;
	}

	public String getStorageName() {
		return storageName;
	}

	public void setStorageName(String storageName) {
		this.storageName = storageName;
	}

	public int getRepMapId() {
		return repMapId;
	}

	public void setRepMapId(int repMapId) {
		this.repMapId = repMapId;
	}

	public Integer getRepositoryId() {
		return repositoryId;
	}

	public void setRepositoryId(Integer repositoryId) {
		this.repositoryId = repositoryId;
	}

	public String getRepositoryName() {
		return repositoryName;
	}

	public void setRepositoryName(String repositoryName) {
		this.repositoryName = repositoryName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getRepTypeId() {
		return repTypeId;
	}

	public void setRepTypeId(int repTypeId) {
		this.repTypeId = repTypeId;
	}

	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public Integer getPfvId() {
		return pfvId;
	}

	public void setPfvId(Integer pfvId) {
		this.pfvId = pfvId;
	}

	public String getPfvName() {
		return pfvName;
	}

	public void setPfvName(String pfvName) {
		this.pfvName = pfvName;
	}

	public List<ProductFamilyDetailsBean> getPfvList() {
		return pfvList;
	}

	public void setPfvList(List<ProductFamilyDetailsBean> pfvList) {
		this.pfvList = pfvList;
	}

	public Integer getPlatformId() {
		return platformId;
	}

	public void setPlatformId(Integer platformId) {
		this.platformId = platformId;
	}

	public String getPlatformName() {
		return platformName;
	}

	public void setPlatformName(String platformName) {
		this.platformName = platformName;
	}

	public List getPlatformList() {
		return platformList;
	}

	public void setPlatformList(List platformList) {
		this.platformList = platformList;
	}

	public List<RepositoryAttributeBean> getRepositoryBeanList() {
		return repositoryBeanList;
	}

	public void setRepositoryBeanList(List<RepositoryAttributeBean> repositoryBeanList) {
		this.repositoryBeanList = repositoryBeanList;
	}

	public List<RepositoryAttributeBean> getStorageRepositoryList() {
		return storageRepositoryList;
	}

	public void setStorageRepositoryList(List<RepositoryAttributeBean> storageRepositoryList) {
		this.storageRepositoryList = storageRepositoryList;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	public boolean getUseStagingFlag() {
		return useStagingFlag;
	}

	public void setUseStagingFlag(boolean useStagingFlag) {
		this.useStagingFlag = useStagingFlag;
	}

	public boolean getValidateFlag() {
		return validateFlag;
	}

	public void setValidateFlag(boolean validateFlag) {
		this.validateFlag = validateFlag;
	}

	public boolean getValidateTableSpaceFlag() {
		return validateTableSpaceFlag;
	}

	public void setValidateTableSpaceFlag(boolean validateTableSpaceFlag) {
		this.validateTableSpaceFlag = validateTableSpaceFlag;
	}

	/**
	 * A list cleared with setMessages(null) is created again on the next read, so callers can
	 * always add to it.
	 */
	public List<String> getMessages() {
		if (messages == null) {
			messages = new ArrayList<String>();
		}
		return messages;
	}

	public void setMessages(List<String> messages) {
		this.messages = messages;
	}

	/**
	 * Unlike getMessages, this returns null until a map has been set.
	 */
	public Map<String, String> getMessagesMap() {
		return messagesMap;
	}

	public void setMessagesMap(Map<String, String> messagesMap) {
		this.messagesMap = messagesMap;
	}
}
