/*
 * A mutable property holder built on DomainImpl that carries many independent values: identifiers,
 * free-text details, selection ids, option lists, button-value strings, nested beans and status
 * flags. Each value sits behind a plain getter and setter pair that reads or replaces the field
 * directly. No accessor derives one field from another, and the only branch is in getEntitiesList,
 * which hands back a fresh empty list while nothing has been set. Lists and nested beans are held
 * by reference, so a list one caller gets back and mutates is the same list every other holder of
 * this object sees.
 */
package com.vallaza.retirement.domain.impl;

import com.vallaza.archive.domain.impl.EntityBean;
import com.vallaza.archive.domain.impl.EntityParamBean;
import com.vallaza.archive.domain.impl.StepSequenceBean;
import com.vallaza.domain.impl.DataRepositoryDefBean;
import com.vallaza.domain.impl.DomainImpl;
import com.vallaza.domain.impl.PlatformBean;
import com.vallaza.domain.impl.ProcessStepBean;
import com.vallaza.domain.impl.ProductFamilyDetailsBean;
import com.vallaza.domain.impl.RepositoryAttributeBean;
import com.vallaza.domain.impl.UserLoginBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Adds no equals, hashCode or toString of its own, so how instances compare, or print when placed
 * in collections or logs, follows whatever DomainImpl supplies.
 */
public class IdentifyRetrBean extends DomainImpl {

	/**
	 * Assigns nothing beyond the superclass constructor. Every Integer, String, list and nested
	 * bean field starts null, every int starts at 0 and every boolean at false. The one exception
	 * is stepSequence, whose initializer gives it a non-null String.
	 */
	public IdentifyRetrBean() {
		super();
	}

	/**
	 * Declared with no access modifier, so classes in the same package can read and replace it
	 * directly as well as through getUserLoginBean and setUserLoginBean further down.
	 */
	UserLoginBean userLoginBean;
	private Integer retirementId;
	private String applicationName;
	private String applicationDesc;
	private String ownerName;
	private String retirementDate;
	private String primaryContact;
	private String vendorName;
	private String vendorContact;
	private String vendorPhone;
	private String vendorContractNo;
	private String comments;
	private String approvedBy;
	private String approvalDate;

	/**
	 * These three are primitive ints, so an instance that was never given a value reports 0. A
	 * caller cannot tell an unset value from a real 0, unlike the Integer fields, which stay null
	 * until assigned.
	 */
	private int repTypeId;
	private int productId;
	private int userId;
	private String repositoryName;
	private String repositoryDescription;
	/**
	 * Many lists share RetrAttributeBean as their element type, yet this class never copies,
	 * merges or filters one into another. For example, moving a bean into
	 * deletedCustomRetrAttributeBeanList leaves it in customRetrAttributeBeanList unless the
	 * caller removes it there too.
	 */
	private List<RetrAttributeBean> retrAttributeBeanList;
	private List<RetrAttributeBean> customRetrAttributeBeanList;
	private List<RetrAttributeBean> deletedCustomRetrAttributeBeanList;
	private List<RetrAttributeBean> retrExtraDefinitionList;
	private List<RetrAttributeBean> retrAttributeBeanListValues;
	private List<RetrAttributeBean> customRetrAttributeBeanListValues;
	private List<RetrAttributeBean> retrAttributeBeanSrcList;
	private List<RetrAttributeBean> retrAttributeBeanDestList;
	private List<RetrAttributeBean> retrAttributeBeanObjectList;
	private List<RetrAttributeBean> retrAttributeBeanObjectRoleList;
	private List<RetrAttributeBean> retrAttributeBeanParamList;
	private List<RetrAttributeBean> retrAttributeBeanAppName;
	private List<RetrAttributeBean> retrAttributeBeanAppDate;
	/**
	 * These lists hold instances of this same class, so one instance can carry others, each with a
	 * full set of its own fields. Nothing here limits the depth or stops an instance from being
	 * placed in its own list.
	 */
	private List<IdentifyRetrBean> retrAttributeSearchList;
	private List<IdentifyRetrBean> retrAppNameList;
	private List<IdentifyRetrBean> retrAttributeSearchListBuildQuery;
	private List<EntityParamBean> entityParams;
	/**
	 * Raw List with no element type, so the compiler checks nothing that goes in. Code that reads
	 * it must cast each element, and a wrong element type only fails at that cast.
	 */
	private List srcPasswordList;
	private List<RepositoryAttributeBean> srcPasswordRepositoryList;
	private List<RepositoryAttributeBean> duplicateRepositoryBeanList;
	private List<RepositoryAttributeBean> duplicateDestRepositoryBeanList;
	private List<RepositoryAttributeBean> defnDestRepositoryAttrList;
	private List<PlatformBean> platformList;
	private List<PlatformBean> destPlatformList;
	/**
	 * Boxed Integer ids such as this one stay null until a setter runs. Unboxing one into an int
	 * before then throws NullPointerException.
	 */
	private Integer selectedPlatformId;
	private String persistType;
	/**
	 * This field and several after it have package access, with no modifier, so code in the same
	 * package can bypass their accessors and assign them directly.
	 */
	List<RetrDriver> drivers;
	String selectedDriver;
	List<RepositoryBean> srcRepositories;
	String selectedSrcRepository;
	Integer selectedSrcRepId;
	List<RepositoryBean> destRepositories;
	Integer selectedDestRepId;
	List<RetrStorage> storages;
	String selectedStorage;
	private List<RepositoryAttributeBean> storageRepositoryList;
	private List<RepositoryAttributeBean> destStorageRepositoryList;
	private String storageName;
	private String storageType;
	private Integer repMapId;
	private List<RepositoryAttributeBean> repositoryBeanList;
	private List<RepositoryAttributeBean> destRepositoryBeanList;
	/**
	 * Public, so it can be written directly as well as through setUseStagingFlag. It is a
	 * different field from the private stagingFlag declared at the end; setting one never touches
	 * the other, and the two can disagree.
	 */
	public boolean useStagingFlag;
	/**
	 * Source and destination each get their own DataRepositoryDefBean reference. Nothing links
	 * them, so the same bean can be assigned to both and a change made through one getter then
	 * shows through the other.
	 */
	private DataRepositoryDefBean dataRepositoryDefBeanForSrc;
	private DataRepositoryDefBean dataRepositoryDefBeanForDest;

	public List<RepositoryAttributeBean> getSrcRepDefBeanList() {
		return srcRepDefBeanList;
	}

	public void setSrcRepDefBeanList(List<RepositoryAttributeBean> srcRepDefBeanList) {
		this.srcRepDefBeanList = srcRepDefBeanList;
	}

	/**
	 * Declared after its accessors. Java resolves fields regardless of where they sit in the
	 * class, so this placement has no effect on behavior.
	 */
	private List<RepositoryAttributeBean> srcRepDefBeanList;

	public List<StepSequenceBean> getStepSequenceBeanList() {
		return stepSequenceBeanList;
	}

	public void setStepSequenceBeanList(List<StepSequenceBean> _stepSequenceBeanList) {
		stepSequenceBeanList = _stepSequenceBeanList;
	}

	private List<StepSequenceBean> stepSequenceBeanList;

	public String getStepSequence() {
		return stepSequence;
	}

	public void setStepSequence(String _stepSequence) {
		stepSequence = _stepSequence;
	}

	/**
	 * The only field with an initializer, so getStepSequence returns a non-null String on a fresh
	 * instance, unlike every other String here. That holds until a caller passes null to
	 * setStepSequence.
	 */
	private String stepSequence = "";

	public String getCustomAttributePrompt() {
		return customAttributePrompt;
	}

	public void setCustomAttributePrompt(String _customAttributePrompt) {
		customAttributePrompt = _customAttributePrompt;
	}

	private String customAttributePrompt;

	/**
	 * actualMode and currentMode are two separate strings. Nothing here keeps them in step or
	 * checks their values, so any rule relating them has to be enforced by the code that sets
	 * them.
	 */
	public String getActualMode() {
		return actualMode;
	}

	public void setActualMode(String _actualMode) {
		actualMode = _actualMode;
	}

	private String actualMode;

	public String getCurrentMode() {
		return currentMode;
	}

	public void setCurrentMode(String _currentMode) {
		currentMode = _currentMode;
	}

	private String currentMode;

	public Integer getSelectedPolicyId() {
		return selectedPolicyId;
	}

	public void setSelectedPolicyId(Integer _selectedPolicyId) {
		selectedPolicyId = _selectedPolicyId;
	}

	/**
	 * Package access with no modifier, like the other unmodified fields. It starts null, so
	 * callers should check it before unboxing.
	 */
	Integer selectedPolicyId;

	/**
	 * Its matching setter, setRetrPolicyList, appears much further down among the policy
	 * accessors, and the backing field is in the trailing declaration block.
	 */
	public List<AppRetrPolicyBean> getRetrPolicyList() {
		return retrPolicyList;
	}



	/**
	 * Each submitType property is its own String. Setting one never clears the others, so when
	 * several are non-null at once, which one takes effect depends entirely on the order of the
	 * caller's checks.
	 */
	public String getSubmitTypeDelete() {
		return submitTypeDelete;
	}

	public void setSubmitTypeDelete(String _submitTypeDelete) {
		submitTypeDelete = _submitTypeDelete;
	}

	public String getSubmitTypeAdd() {
		return submitTypeAdd;
	}

	public void setSubmitTypeAdd(String _submitTypeAdd) {
		submitTypeAdd = _submitTypeAdd;
	}

	public String getSubmitTypeEntPrevious() {
		return submitTypeEntPrevious;
	}

	public void setSubmitTypeEntPrevious(String _submitTypeEntPrevious) {
		submitTypeEntPrevious = _submitTypeEntPrevious;
	}

	/**
	 * messages and message are separate fields. Setting one leaves the other unchanged, and the
	 * list is stored and returned by reference without copying.
	 */
	public List<String> getMessages() {
		return messages;
	}

	public void setMessages(List<String> _messages) {
		messages = _messages;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String _message) {
		message = _message;
	}

	public String getSubmitTypeEdit() {
		return submitTypeEdit;
	}

	public void setSubmitTypeEdit(String _submitTypeEdit) {
		submitTypeEdit = _submitTypeEdit;
	}

	public String getSubmitTypeView() {
		return submitTypeView;
	}

	public void setSubmitTypeView(String _submitTypeView) {
		submitTypeView = _submitTypeView;
	}

	public String getIncludeRefData() {
		return includeRefData;
	}

	public void setIncludeRefData(String _includeRefData) {
		includeRefData = _includeRefData;
	}

	/**
	 * Never returns null. When the field is null it returns a brand-new empty ArrayList without
	 * storing it, so anything added to that list is lost and the next call again gets a fresh
	 * empty one. Once a list has been set, every call returns that same instance.
	 */
	public List<EntityBean> getEntitiesList() {
		if (entitiesList == null) {
			return new ArrayList<EntityBean>();
		}
		return entitiesList;
	}

	/**
	 * Accepts null, which getEntitiesList then masks as an empty list. It does not touch
	 * entitiesListCount, so the stored count and the actual list size can drift apart.
	 */
	public void setEntitiesList(List<EntityBean> _entitiesList) {
		entitiesList = _entitiesList;
	}

	private String includeRefData;
	private List<EntityBean> entitiesList;

	public List<ProductFamilyDetailsBean> getProductFamilyDetailList() {
		return productFamilyDetailList;
	}

	public void setProductFamilyDetailList(List<ProductFamilyDetailsBean> _productFamilyDetailList) {
		productFamilyDetailList = _productFamilyDetailList;
	}

	private List<ProductFamilyDetailsBean> productFamilyDetailList;

	/**
	 * Boxed Integer, so a retirementId that was never assigned reads back as null rather than 0.
	 */
	public Integer getRetirementId() {
		return retirementId;
	}

	public void setRetirementId(Integer _retirementId) {
		retirementId = _retirementId;
	}

	public String getPrimaryContact() {
		return primaryContact;
	}

	public void setPrimaryContact(String _primaryContact) {
		primaryContact = _primaryContact;
	}

	public String getVendorName() {
		return vendorName;
	}

	public void setVendorName(String _vendorName) {
		vendorName = _vendorName;
	}

	public String getVendorContact() {
		return vendorContact;
	}

	public void setVendorContact(String _vendorContact) {
		vendorContact = _vendorContact;
	}

	public String getVendorPhone() {
		return vendorPhone;
	}

	public void setVendorPhone(String _vendorPhone) {
		vendorPhone = _vendorPhone;
	}

	public String getVendorContractNo() {
		return vendorContractNo;
	}

	public void setVendorContractNo(String _vendorContractNo) {
		vendorContractNo = _vendorContractNo;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String _comments) {
		comments = _comments;
	}

	public String getApplicationName() {
		return applicationName;
	}

	public void setApplicationName(String _applicationName) {
		applicationName = _applicationName;
	}

	public String getRetirementDate() {
		return retirementDate;
	}

	public void setRetirementDate(String _retirementDate) {
		retirementDate = _retirementDate;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public void setOwnerName(String _ownerName) {
		ownerName = _ownerName;
	}

	public String getPersistType() {
		return persistType;
	}

	public void setPersistType(String _persistType) {
		persistType = _persistType;
	}

	/**
	 * Stored and returned by reference, so changes a caller makes to the returned list are visible
	 * through this bean without calling setDrivers again.
	 */
	public List<RetrDriver> getDrivers() {
		return drivers;
	}

	public void setDrivers(List<RetrDriver> _drivers) {
		drivers = _drivers;
	}

	public String getSelectedDriver() {
		return selectedDriver;
	}

	public void setSelectedDriver(String _selectedDriver) {
		selectedDriver = _selectedDriver;
	}

	public List<RepositoryBean> getSrcRepositories() {
		return srcRepositories;
	}

	public void setSrcRepositories(List<RepositoryBean> _srcRepositories) {
		srcRepositories = _srcRepositories;
	}

	public String getSelectedSrcRepository() {
		return selectedSrcRepository;
	}

	public void setSelectedSrcRepository(String _selectedSrcRepository) {
		selectedSrcRepository = _selectedSrcRepository;
	}

	public List<RetrStorage> getStorages() {
		return storages;
	}

	public void setStorages(List<RetrStorage> _storages) {
		storages = _storages;
	}

	public String getSelectedStorage() {
		return selectedStorage;
	}

	public void setSelectedStorage(String _selectedStorage) {
		selectedStorage = _selectedStorage;
	}

	public String getSubmitTypeIRANext() {
		return submitTypeIRANext;
	}

	public void setSubmitTypeIRANext(String _submitTypeIRANext) {
		submitTypeIRANext = _submitTypeIRANext;
	}

	public String getSubmitTypeIRAPrevious() {
		return submitTypeIRAPrevious;
	}

	public void setSubmitTypeIRAPrevious(String _submitTypeIRAPrevious) {
		submitTypeIRAPrevious = _submitTypeIRAPrevious;
	}

	public String getSubmitTypeIRASave() {
		return submitTypeIRASave;
	}

	public void setSubmitTypeIRASave(String _submitTypeIRASave) {
		submitTypeIRASave = _submitTypeIRASave;
	}

	public String getSubmitTypeIRASubmit() {
		return submitTypeIRASubmit;
	}

	public void setSubmitTypeIRASubmit(String _submitTypeIRASubmit) {
		submitTypeIRASubmit = _submitTypeIRASubmit;
	}

	public String getSubmitTypeSrc() {
		return submitTypeSrc;
	}

	public void setSubmitTypeSrc(String _submitTypeSrc) {
		submitTypeSrc = _submitTypeSrc;
	}

	public String getSubmitTypeDest() {
		return submitTypeDest;
	}

	public void setSubmitTypeDest(String _submitTypeDest) {
		submitTypeDest = _submitTypeDest;
	}

	public String getSubmitTypeDSDNext() {
		return submitTypeDSDNext;
	}

	public void setSubmitTypeDSDNext(String _submitTypeDSDNext) {
		submitTypeDSDNext = _submitTypeDSDNext;
	}

	public String getSubmitTypeDSDPrevious() {
		return submitTypeDSDPrevious;
	}

	public void setSubmitTypeDSDPrevious(String _submitTypeDSDPrevious) {
		submitTypeDSDPrevious = _submitTypeDSDPrevious;
	}

	public String getSubmitTypeDSDSave() {
		return submitTypeDSDSave;
	}

	public void setSubmitTypeDSDSave(String _submitTypeDSDSave) {
		submitTypeDSDSave = _submitTypeDSDSave;
	}

	public String getSubmitTypeDSDSubmit() {
		return submitTypeDSDSubmit;
	}

	public void setSubmitTypeDSDSubmit(String _submitTypeDSDSubmit) {
		submitTypeDSDSubmit = _submitTypeDSDSubmit;
	}

	public String getSelectedProductFamily() {
		return selectedProductFamily;
	}

	public void setSelectedProductFamily(String _selectedProductFamily) {
		selectedProductFamily = _selectedProductFamily;
	}

	/**
	 * Returns the boxed value as is. It is null until setSelectedPFVId runs.
	 */
	public Integer getSelectedPFVId() {
		return selectedPFVId;
	}

	public void setSelectedPFVId(Integer _selectedPFVId) {
		selectedPFVId = _selectedPFVId;
	}

	public Integer getSelectedSrcRepId() {
		return selectedSrcRepId;
	}

	public void setSelectedSrcRepId(Integer _selectedSrcRepId) {
		selectedSrcRepId = _selectedSrcRepId;
	}

	public List<RetrAttributeBean> getRetrAttributeBeanList() {
		return retrAttributeBeanList;
	}

	public void setRetrAttributeBeanList(List<RetrAttributeBean> _retrAttributeBeanList) {
		retrAttributeBeanList = _retrAttributeBeanList;
	}

	/**
	 * Returns the primitive field directly, so an unset value reads as 0.
	 */
	public int getRepTypeId() {
		return repTypeId;
	}

	public void setRepTypeId(int _repTypeId) {
		repTypeId = _repTypeId;
	}

	public int getProductId() {
		return productId;
	}

	public void setProductId(int _productId) {
		productId = _productId;
	}

	public List<PlatformBean> getPlatformList() {
		return platformList;
	}

	public void setPlatformList(List<PlatformBean> _platformList) {
		platformList = _platformList;
	}

	public String getSubmitTypeRepAttr() {
		return submitTypeRepAttr;
	}

	public void setSubmitTypeRepAttr(String _submitTypeRepAttr) {
		submitTypeRepAttr = _submitTypeRepAttr;
	}

	public List<RepositoryAttributeBean> getRepositoryBeanList() {
		return repositoryBeanList;
	}

	public void setRepositoryBeanList(List<RepositoryAttributeBean> _repositoryBeanList) {
		repositoryBeanList = _repositoryBeanList;
	}

	public List<RepositoryAttributeBean> getStorageRepositoryList() {
		return storageRepositoryList;
	}

	public void setStorageRepositoryList(List<RepositoryAttributeBean> _storageRepositoryList) {
		storageRepositoryList = _storageRepositoryList;
	}

	public String getStorageName() {
		return storageName;
	}

	public void setStorageName(String _storageName) {
		storageName = _storageName;
	}

	/**
	 * Bean-style accessor for the public useStagingFlag, so reading the field directly gives the
	 * same result. It does not consult stagingFlag.
	 */
	public boolean isUseStagingFlag() {
		return useStagingFlag;
	}

	public void setUseStagingFlag(boolean _useStagingFlag) {
		useStagingFlag = _useStagingFlag;
	}

	public String getSubmitTypePFV() {
		return submitTypePFV;
	}

	public void setSubmitTypePFV(String _submitTypePFV) {
		submitTypePFV = _submitTypePFV;
	}

	public String getRepositoryName() {
		return repositoryName;
	}

	public void setRepositoryName(String _repositoryName) {
		repositoryName = _repositoryName;
	}

	public String getRepositoryDescription() {
		return repositoryDescription;
	}

	public void setRepositoryDescription(String _repositoryDescription) {
		repositoryDescription = _repositoryDescription;
	}

	public Integer getSelectedPlatformId() {
		return selectedPlatformId;
	}

	public void setSelectedPlatformId(Integer _selectedPlatformId) {
		selectedPlatformId = _selectedPlatformId;
	}

	public List<RepositoryBean> getDestRepositories() {
		return destRepositories;
	}

	public void setDestRepositories(List<RepositoryBean> _destRepositories) {
		destRepositories = _destRepositories;
	}

	public Integer getSelectedDestRepId() {
		return selectedDestRepId;
	}

	public void setSelectedDestRepId(Integer _selectedDestRepId) {
		selectedDestRepId = _selectedDestRepId;
	}

	public List<RepositoryAttributeBean> getDestRepositoryBeanList() {
		return destRepositoryBeanList;
	}

	public void setDestRepositoryBeanList(List<RepositoryAttributeBean> _destRepositoryBeanList) {
		destRepositoryBeanList = _destRepositoryBeanList;
	}

	public Integer getSelectedDestPlatformId() {
		return selectedDestPlatformId;
	}

	public void setSelectedDestPlatformId(Integer _selectedDestPlatformId) {
		selectedDestPlatformId = _selectedDestPlatformId;
	}

	public String getDestRepositoryName() {
		return destRepositoryName;
	}

	public void setDestRepositoryName(String _destRepositoryName) {
		destRepositoryName = _destRepositoryName;
	}

	public String getDestRepositoryDescription() {
		return destRepositoryDescription;
	}

	public void setDestRepositoryDescription(String _destRepositoryDescription) {
		destRepositoryDescription = _destRepositoryDescription;
	}

	/**
	 * userId is a primitive int, so a bean that never received a user id reports 0 here.
	 */
	public int getUserId() {
		return userId;
	}

	public void setUserId(int _userId) {
		userId = _userId;
	}

	public Integer getProcessId() {
		return processId;
	}

	public void setProcessId(Integer _processId) {
		processId = _processId;
	}

	public String getApplicationDesc() {
		return applicationDesc;
	}

	public void setApplicationDesc(String _applicationDesc) {
		applicationDesc = _applicationDesc;
	}

	public List<ProcessStepBean> getProcessStepBeanList() {
		return processStepBeanList;
	}

	public void setProcessStepBeanList(List<ProcessStepBean> _processStepBeanList) {
		processStepBeanList = _processStepBeanList;
	}

	public String getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(String _createdDate) {
		createdDate = _createdDate;
	}

	public String getSrcRepEditType() {
		return srcRepEditType;
	}

	public void setSrcRepEditType(String _srcRepEditType) {
		srcRepEditType = _srcRepEditType;
	}

	public String getDestRepEditType() {
		return destRepEditType;
	}

	public void setDestRepEditType(String _destRepEditType) {
		destRepEditType = _destRepEditType;
	}

	public String getConnectingURL() {
		return connectingURL;
	}

	public void setConnectingURL(String _connectingURL) {
		connectingURL = _connectingURL;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String _userName) {
		userName = _userName;
	}

	public String getTargetDirectory() {
		return targetDirectory;
	}

	public void setTargetDirectory(String _targetDirectory) {
		targetDirectory = _targetDirectory;
	}

	/**
	 * Accepts any Integer, including null, zero or negative values. No range or unit is checked in
	 * this class.
	 */
	public Integer getMaxFileSize() {
		return maxFileSize;
	}

	public void setMaxFileSize(Integer _maxFileSize) {
		maxFileSize = _maxFileSize;
	}

	/**
	 * isExtLargeObj is a String rather than a boolean, so any text is accepted. The getter keeps
	 * the field's spelling and so is named getIsExtLargeObj, not a boolean-style isExtLargeObj.
	 */
	public String getIsExtLargeObj() {
		return isExtLargeObj;
	}

	public void setIsExtLargeObj(String _isExtLargeObj) {
		isExtLargeObj = _isExtLargeObj;
	}

	public List<RetrAttributeBean> getRetrAttributeBeanSrcList() {
		return retrAttributeBeanSrcList;
	}

	public void setRetrAttributeBeanSrcList(List<RetrAttributeBean> _retrAttributeBeanSrcList) {
		retrAttributeBeanSrcList = _retrAttributeBeanSrcList;
	}

	public List<RetrAttributeBean> getRetrAttributeBeanDestList() {
		return retrAttributeBeanDestList;
	}

	public void setRetrAttributeBeanDestList(List<RetrAttributeBean> _retrAttributeBeanDestList) {
		retrAttributeBeanDestList = _retrAttributeBeanDestList;
	}

	public List<RetrAttributeBean> getRetrAttributeBeanObjectList() {
		return retrAttributeBeanObjectList;
	}

	public void setRetrAttributeBeanObjectList(List<RetrAttributeBean> _retrAttributeBeanObjectList) {
		retrAttributeBeanObjectList = _retrAttributeBeanObjectList;
	}

	/**
	 * Its setter, setRetrAttributeBeanAppName, is placed after the search-list accessors rather
	 * than beside this getter.
	 */
	public List<RetrAttributeBean> getRetrAttributeBeanAppName() {
		return retrAttributeBeanAppName;
	}


	public List<RetrAttributeBean> getRetrAttributeBeanObjectRoleList() {
		return retrAttributeBeanObjectRoleList;
	}

	public void setRetrAttributeBeanObjectRoleList(List<RetrAttributeBean> _retrAttributeBeanObjectRoleList) {
		retrAttributeBeanObjectRoleList = _retrAttributeBeanObjectRoleList;
	}

	public List<RetrAttributeBean> getRetrAttributeBeanParamList() {
		return retrAttributeBeanParamList;
	}

	public void setRetrAttributeBeanParamList(List<RetrAttributeBean> _retrAttributeBeanParamList) {
		retrAttributeBeanParamList = _retrAttributeBeanParamList;
	}

	public List<RetrAttributeBean> getRetrAttributeBeanAppDate() {
		return retrAttributeBeanAppDate;
	}

	public void setRetrAttributeBeanAppDate(List<RetrAttributeBean> _retrAttributeBeanAppDate) {
		retrAttributeBeanAppDate = _retrAttributeBeanAppDate;
	}

	/**
	 * Returns the stored list of nested instances, or null if it was never set. Unlike
	 * getEntitiesList, no empty-list substitute is supplied.
	 */
	public List<IdentifyRetrBean> getRetrAttributeSearchList() {
		return retrAttributeSearchList;
	}

	public void setRetrAttributeSearchList(List<IdentifyRetrBean> _retrAttributeSearchList) {
		retrAttributeSearchList = _retrAttributeSearchList;
	}

	public void setRetrAttributeBeanAppName(List<RetrAttributeBean> _retrAttributeBeanAppName) {
		retrAttributeBeanAppName = _retrAttributeBeanAppName;
	}

	public void setRetrPolicyList(List<AppRetrPolicyBean> _retrPolicyList) {
		retrPolicyList = _retrPolicyList;
	}

	public String getSubmitTypePolicy() {
		return submitTypePolicy;
	}

	public void setSubmitTypePolicy(String _submitTypePolicy) {
		submitTypePolicy = _submitTypePolicy;
	}

	public AppRetrPolicyBean getAppRetrPolicyBean() {
		return appRetrPolicyBean;
	}

	public void setAppRetrPolicyBean(AppRetrPolicyBean _appRetrPolicyBean) {
		appRetrPolicyBean = _appRetrPolicyBean;
	}

	/**
	 * Keyed by EntityBean, so lookups follow EntityBean's equals and hashCode. Changing a key's
	 * fields after it has been put into a hash-based map can leave its entry unreachable.
	 */
	public Map<EntityBean, AppRetrPolicyBean> getEntMap() {
		return entMap;
	}

	public void setEntMap(Map<EntityBean, AppRetrPolicyBean> _entMap) {
		entMap = _entMap;
	}

	public String getSubmitTypeRANext() {
		return submitTypeRANext;
	}

	public void setSubmitTypeRANext(String _submitTypeRANext) {
		submitTypeRANext = _submitTypeRANext;
	}

	public String getSubmitTypeRAPrevious() {
		return submitTypeRAPrevious;
	}

	public void setSubmitTypeRAPrevious(String _submitTypeRAPrevious) {
		submitTypeRAPrevious = _submitTypeRAPrevious;
	}

	public String getSubmitTypeRASave() {
		return submitTypeRASave;
	}

	public void setSubmitTypeRASave(String _submitTypeRASave) {
		submitTypeRASave = _submitTypeRASave;
	}

	public Integer getEntityIdForPolicy() {
		return entityIdForPolicy;
	}

	public void setEntityIdForPolicy(Integer _entityIdForPolicy) {
		entityIdForPolicy = _entityIdForPolicy;
	}

	/**
	 * Starts null and is returned by reference, so a caller that needs a list must check for null
	 * first.
	 */
	public List<String> getRetentionScheduleTypes() {
		return retentionScheduleTypes;
	}

	public void setRetentionScheduleTypes(List<String> _retentionScheduleTypes) {
		retentionScheduleTypes = _retentionScheduleTypes;
	}

	public String getNewRole() {
		return newRole;
	}

	public void setNewRole(String _newRole) {
		newRole = _newRole;
	}

	public Integer getNewPolicyId() {
		return newPolicyId;
	}

	public void setNewPolicyId(Integer _newPolicyId) {
		newPolicyId = _newPolicyId;
	}

	/**
	 * jobStatus is a primitive boolean, so an instance that was never updated reports false.
	 */
	public boolean isJobStatus() {
		return jobStatus;
	}

	public void setJobStatus(boolean _jobStatus) {
		jobStatus = _jobStatus;
	}

	public String getProcessName() {
		return processName;
	}

	public void setProcessName(String _processName) {
		processName = _processName;
	}

	public String getDataSource() {
		return dataSource;
	}

	public void setDataSource(String _dataSource) {
		dataSource = _dataSource;
	}

	public String getDataDestination() {
		return dataDestination;
	}

	public void setDataDestination(String _dataDestination) {
		dataDestination = _dataDestination;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(String _createdBy) {
		createdBy = _createdBy;
	}

	public String getSubmitTypeRevNext() {
		return submitTypeRevNext;
	}

	public void setSubmitTypeRevNext(String _submitTypeRevNext) {
		submitTypeRevNext = _submitTypeRevNext;
	}

	public String getSubmitTypeRevPrevious() {
		return submitTypeRevPrevious;
	}

	public void setSubmitTypeRevPrevious(String _submitTypeRevPrevious) {
		submitTypeRevPrevious = _submitTypeRevPrevious;
	}

	public String getSubmitTypeRevSave() {
		return submitTypeRevSave;
	}

	public void setSubmitTypeRevSave(String _submitTypeRevSave) {
		submitTypeRevSave = _submitTypeRevSave;
	}

	public List<AppRetrRoleBean> getAllRolesList() {
		return allRolesList;
	}

	public void setAllRolesList(List<AppRetrRoleBean> _allRolesList) {
		allRolesList = _allRolesList;
	}

	public AppRetrRoleBean getRoleBean() {
		return roleBean;
	}

	public void setRoleBean(AppRetrRoleBean _roleBean) {
		roleBean = _roleBean;
	}

	public Integer getSelectedRoleId() {
		return selectedRoleId;
	}

	public void setSelectedRoleId(Integer _selectedRoleId) {
		selectedRoleId = _selectedRoleId;
	}

	public String getSubmitTypeRole() {
		return submitTypeRole;
	}

	public void setSubmitTypeRole(String _submitTypeRole) {
		submitTypeRole = _submitTypeRole;
	}

	public Integer getPolicyIdForRole() {
		return policyIdForRole;
	}

	public void setPolicyIdForRole(Integer _policyIdForRole) {
		policyIdForRole = _policyIdForRole;
	}

	public List<RetrAttributeBean> getCustomRetrAttributeBeanList() {
		return customRetrAttributeBeanList;
	}

	public void setCustomRetrAttributeBeanList(List<RetrAttributeBean> _customRetrAttributeBeanList) {
		customRetrAttributeBeanList = _customRetrAttributeBeanList;
	}

	public DataRepositoryDefBean getDataRepositoryDefBeanForSrc() {
		return dataRepositoryDefBeanForSrc;
	}

	public void setDataRepositoryDefBeanForSrc(DataRepositoryDefBean _dataRepositoryDefBeanForSrc) {
		dataRepositoryDefBeanForSrc = _dataRepositoryDefBeanForSrc;
	}

	public DataRepositoryDefBean getDataRepositoryDefBeanForDest() {
		return dataRepositoryDefBeanForDest;
	}

	public void setDataRepositoryDefBeanForDest(DataRepositoryDefBean _dataRepositoryDefBeanForDest) {
		dataRepositoryDefBeanForDest = _dataRepositoryDefBeanForDest;
	}

	/**
	 * Returns a stored value, not the size of entitiesList. It stays 0 until setEntitiesListCount
	 * is called and is not updated when the list changes.
	 */
	public int getEntitiesListCount() {
		return entitiesListCount;
	}

	public void setEntitiesListCount(int _entitiesListCount) {
		entitiesListCount = _entitiesListCount;
	}

	public List<RepositoryAttributeBean> getDestStorageRepositoryList() {
		return destStorageRepositoryList;
	}

	public void setDestStorageRepositoryList(List<RepositoryAttributeBean> _destStorageRepositoryList) {
		destStorageRepositoryList = _destStorageRepositoryList;
	}

	public String getStorageType() {
		return storageType;
	}

	public void setStorageType(String _storageType) {
		storageType = _storageType;
	}

	public Integer getRepMapId() {
		return repMapId;
	}

	public void setRepMapId(Integer _repMapId) {
		repMapId = _repMapId;
	}

	public Integer getNewRoleId() {
		return newRoleId;
	}

	public void setNewRoleId(Integer _newRoleId) {
		newRoleId = _newRoleId;
	}

	/**
	 * newRoleIndex is a boxed Integer and is never checked against any list here. A caller using
	 * it as an index must check for null and for range.
	 */
	public Integer getNewRoleIndex() {
		return newRoleIndex;
	}

	public void setNewRoleIndex(Integer _newRoleIndex) {
		newRoleIndex = _newRoleIndex;
	}

	public String getSubmitTypeStepSave() {
		return submitTypeStepSave;
	}

	public void setSubmitTypeStepSave(String _submitTypeStepSave) {
		submitTypeStepSave = _submitTypeStepSave;
	}

	public String getSubmitTypeStepPrevious() {
		return submitTypeStepPrevious;
	}

	public void setSubmitTypeStepPrevious(String _submitTypeStepPrevious) {
		submitTypeStepPrevious = _submitTypeStepPrevious;
	}

	public String getSubmitTypeStepSchedule() {
		return submitTypeStepSchedule;
	}

	public void setSubmitTypeStepSchedule(String _submitTypeStepSchedule) {
		submitTypeStepSchedule = _submitTypeStepSchedule;
	}

	public String getApprovedBy() {
		return approvedBy;
	}

	public void setApprovedBy(String _approvedBy) {
		approvedBy = _approvedBy;
	}

	public String getApprovalDate() {
		return approvalDate;
	}

	public void setApprovalDate(String _approvalDate) {
		approvalDate = _approvalDate;
	}

	public List<RetrAttributeBean> getRetrExtraDefinitionList() {
		return retrExtraDefinitionList;
	}

	public void setRetrExtraDefinitionList(List<RetrAttributeBean> _retrExtraDefinitionList) {
		retrExtraDefinitionList = _retrExtraDefinitionList;
	}

	/**
	 * Reads the private stagingFlag, which is independent of the public useStagingFlag read by
	 * isUseStagingFlag.
	 */
	public boolean isStagingFlag() {
		return stagingFlag;
	}

	public void setStagingFlag(boolean _stagingFlag) {
		stagingFlag = _stagingFlag;
	}

	/**
	 * The ...ListValues lists are separate references from retrAttributeBeanList and
	 * customRetrAttributeBeanList. Filling one pair does not populate the other.
	 */
	public List<RetrAttributeBean> getRetrAttributeBeanListValues() {
		return retrAttributeBeanListValues;
	}

	public void setRetrAttributeBeanListValues(List<RetrAttributeBean> _retrAttributeBeanListValues) {
		retrAttributeBeanListValues = _retrAttributeBeanListValues;
	}

	public List<RetrAttributeBean> getCustomRetrAttributeBeanListValues() {
		return customRetrAttributeBeanListValues;
	}

	public void setCustomRetrAttributeBeanListValues(List<RetrAttributeBean> _customRetrAttributeBeanListValues) {
		customRetrAttributeBeanListValues = _customRetrAttributeBeanListValues;
	}

	public String getSubmitTypeSearch() {
		return submitTypeSearch;
	}

	public void setSubmitTypeSearch(String _submitTypeSearch) {
		submitTypeSearch = _submitTypeSearch;
	}

	public String getSubmitTypeBrowse() {
		return submitTypeBrowse;
	}

	public void setSubmitTypeBrowse(String _submitTypeBrowse) {
		submitTypeBrowse = _submitTypeBrowse;
	}

	public List<IdentifyRetrBean> getRetrAppNameList() {
		return retrAppNameList;
	}

	public void setRetrAppNameList(List<IdentifyRetrBean> _retrAppNameList) {
		retrAppNameList = _retrAppNameList;
	}

	

	public String getDeleteRoleName() {
		return deleteRoleName;
	}

	public void setDeleteRoleName(String _deleteRoleName) {
		deleteRoleName = _deleteRoleName;
	}

	public List<RetrAttributeBean> getDeletedCustomRetrAttributeBeanList() {
		return deletedCustomRetrAttributeBeanList;
	}

	public void setDeletedCustomRetrAttributeBeanList(List<RetrAttributeBean> _deletedCustomRetrAttributeBeanList) {
		deletedCustomRetrAttributeBeanList = _deletedCustomRetrAttributeBeanList;
	}

	public List<IdentifyRetrBean> getRetrAttributeSearchListBuildQuery() {
		return retrAttributeSearchListBuildQuery;
	}

	public void setRetrAttributeSearchListBuildQuery(List<IdentifyRetrBean> _retrAttributeSearchListBuildQuery) {
		retrAttributeSearchListBuildQuery = _retrAttributeSearchListBuildQuery;
	}

	public List<EntityParamBean> getEntityParams() {
		return entityParams;
	}

	public void setEntityParams(List<EntityParamBean> _entityParams) {
		entityParams = _entityParams;
	}

	/**
	 * deletePolicy is held as a String, not a boolean, so its meaning comes from whatever text the
	 * caller stores.
	 */
	public String getDeletePolicy() {
		return deletePolicy;
	}

	/**
	 * The parameter shares the field's name, so the this qualifier is what makes the assignment
	 * reach the field. Without it the parameter would simply be assigned to itself.
	 */
	public void setDeletePolicy(String deletePolicy) {
		this.deletePolicy = deletePolicy;
	}

	public List<RepositoryAttributeBean> getSrcPasswordRepositoryList() {
		return srcPasswordRepositoryList;
	}

	public void setSrcPasswordRepositoryList(List<RepositoryAttributeBean> _srcPasswordRepositoryList) {
		srcPasswordRepositoryList = _srcPasswordRepositoryList;
	}

	/**
	 * Returns the raw List unchanged, so callers receive elements typed as Object.
	 */
	public List getSrcPasswordList() {
		return srcPasswordList;
	}

	public void setSrcPasswordList(List _srcPasswordList) {
		srcPasswordList = _srcPasswordList;
	}

	public List<RepositoryAttributeBean> getDuplicateRepositoryBeanList() {
		return duplicateRepositoryBeanList;
	}

	public void setDuplicateRepositoryBeanList(List<RepositoryAttributeBean> _duplicateRepositoryBeanList) {
		duplicateRepositoryBeanList = _duplicateRepositoryBeanList;
	}

	public List<RepositoryAttributeBean> getDuplicateDestRepositoryBeanList() {
		return duplicateDestRepositoryBeanList;
	}

	public void setDuplicateDestRepositoryBeanList(List<RepositoryAttributeBean> _duplicateDestRepositoryBeanList) {
		duplicateDestRepositoryBeanList = _duplicateDestRepositoryBeanList;
	}

	public String getMessageForPolicyName() {
		return messageForPolicyName;
	}

	public void setMessageForPolicyName(String messageForPolicyName) {
		this.messageForPolicyName = messageForPolicyName;
	}

	public String getMessageForRoleName() {
		return messageForRoleName;
	}

	public void setMessageForRoleName(String messageForRoleName) {
		this.messageForRoleName = messageForRoleName;
	}

	public UserLoginBean getUserLoginBean() {
		return userLoginBean;
	}

	/**
	 * Uses this to reach the field because the parameter shadows it. The stored reference is
	 * shared with the caller.
	 */
	public void setUserLoginBean(UserLoginBean userLoginBean) {
		this.userLoginBean = userLoginBean;
	}

	public List<RepositoryAttributeBean> getDefnDestRepositoryAttrList() {
		return defnDestRepositoryAttrList;
	}

	public void setDefnDestRepositoryAttrList(List<RepositoryAttributeBean> defnDestRepositoryAttrList) {
		this.defnDestRepositoryAttrList = defnDestRepositoryAttrList;
	}

	public String getMessageForRepoName() {
		return messageForRepoName;
	}

	public void setMessageForRepoName(String messageForRepoName) {
		this.messageForRepoName = messageForRepoName;
	}

	public String getSubmitTypeSubmit() {
		return submitTypeSubmit;
	}

	public void setSubmitTypeSubmit(String submitTypeSubmit) {
		this.submitTypeSubmit = submitTypeSubmit;
	}

	public List<PlatformBean> getDestPlatformList() {
		return destPlatformList;
	}

	public void setDestPlatformList(List<PlatformBean> destPlatformList) {
		this.destPlatformList = destPlatformList;
	}

	/**
	 * Fields from here to the end back accessors declared above. Those with no modifier have
	 * package access, like the unmodified fields near the top of the class.
	 */
	Integer selectedDestPlatformId;
	String destRepositoryName;
	String destRepositoryDescription;
	Integer processId;
	String connectingURL ;
	String userName;
	String targetDirectory;
	Integer maxFileSize;
	String isExtLargeObj ;
	String processName;
	private String dataSource ;
	private String dataDestination ;

	private String createdBy ;
	private String submitTypeIRANext;
	private String submitTypeIRAPrevious;
	private String submitTypeIRASave;
	private String submitTypeIRASubmit;
 	/**
 	 * Like the other submitType strings, it starts null and is never reset by this class.
 	 */
 	private String submitTypePFV ;

	private String submitTypeSrc ;
	private String submitTypeDest ;
	private String submitTypeDSDNext;
	private String submitTypeDSDPrevious;
	private String submitTypeDSDSave;
	private String submitTypeDSDSubmit;
	private String submitTypeRepAttr ;
	private String srcRepEditType;
	private String destRepEditType;

	String selectedProductFamily;
	Integer selectedPFVId;

	/**
	 * A primitive int, so it starts at 0 and is independent of entitiesList.
	 */
	private  int entitiesListCount;
	private String submitTypeView;
	private String submitTypeEdit;
	private List<ProcessStepBean> processStepBeanList;
	private String createdDate;
	private String message;
	private List<String> messages;

	private String messageForPolicyName;
	private String messageForRoleName;
	private  String messageForRepoName;
	private String submitTypeEntPrevious;
	private String submitTypeDelete;
	private String submitTypeAdd;
  	/**
  	 * Backs getRetrPolicyList and setRetrPolicyList. It is never initialized here, so the getter
  	 * returns null until a list is set.
  	 */
  	private List<AppRetrPolicyBean> retrPolicyList;
	private AppRetrPolicyBean appRetrPolicyBean;


	private List<AppRetrRoleBean> allRolesList;

	private AppRetrRoleBean roleBean;
	Integer selectedRoleId;
	List<String> retentionScheduleTypes;
	private String submitTypePolicy ;
	private String submitTypeRANext ;
	private String submitTypeRAPrevious ;
	private String submitTypeRASave;

	 private Integer entityIdForPolicy ;
	 private String newRole ;
	 private Integer newPolicyId;
	 private Integer newRoleId;
	 private Integer newRoleIndex;
	 private String deletePolicy;
	private String deleteRoleName;

	 private String submitTypeRevNext;
	 private String submitTypeRevPrevious;
	 private String submitTypeRevSave;
	 private String submitTypeSearch;
	 private String submitTypeBrowse;

	private String submitTypeRole;
	private Integer policyIdForRole;
	/**
	 * Never initialized here, so getEntMap returns null until setEntMap supplies a map.
	 */
	private Map<EntityBean, AppRetrPolicyBean> entMap;

	private String submitTypeStepSave;
	private String submitTypeStepPrevious;
	private String submitTypeStepSchedule;
   private String submitTypeSubmit;


	/**
	 * Defaults to false. Only setJobStatus changes it.
	 */
	private boolean jobStatus;

	/**
	 * Backs isStagingFlag and setStagingFlag only. It defaults to false and stays separate from
	 * useStagingFlag.
	 */
	private boolean stagingFlag;

}
