/*
 * Plain data holder, built on DomainImpl, that carries the settings for a source and a target
 * keyed by a retirement id: connection URL, driver, source repository, credentials, target
 * repository and directory, a size limit, two flags and a storage choice. Each field has a getter
 * and setter pair that stores and returns the value exactly as given, with no checks or
 * conversion, so nulls pass straight through. The fields have package access, so classes in this
 * package can read or write them without the accessors.
 */
package com.vallaza.retirement.domain.impl;

import com.vallaza.domain.impl.DomainImpl;

public class SourceNTargetBean extends DomainImpl {
	/**
	 * Boxed, so it stays null until a caller sets it.
	 */
	Integer retirementId;
	String connectingURL;
	String selectedDriver;
	String selectedSrcRepository;
	String userName;
	/**
	 * Password and confirmation are held as two separate values; nothing in this class compares
	 * them.
	 */
	String password;
	String confirmPassword;
	String selectedTgtRepository;
	String targetDirectory;	
	/**
	 * Boxed Integer that is null when unset; no unit or range is enforced here.
	 */
	Integer maxFileSize;
	/**
	 * Both flags are kept as Strings rather than booleans, so whatever text the caller sets is
	 * stored unchanged.
	 */
	String isExtLargeObj;
	String isCompressFile;
	String selectedStorage;
	
	public String getConnectingURL() {
		return connectingURL;
	}
	
	public void setConnectingURL(String _connectingURL) {
		this.connectingURL = _connectingURL;
	}
	
	public String getSelectedDriver() {
		return selectedDriver;
	}
	
	public void setSelectedDriver(String _selectedDriver) {
		this.selectedDriver = _selectedDriver;
	}

	public String getSelectedSrcRepository() {
		return selectedSrcRepository;
	}

	public void setSelectedSrcRepository(String _selectedSrcRepository) {
		this.selectedSrcRepository = _selectedSrcRepository;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String _userName) {
		this.userName = _userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String _password) {
		this.password = _password;
	}

	public String getConfirmPassword() {
		return confirmPassword;
	}

	public void setConfirmPassword(String _confirmPassword) {
		this.confirmPassword = _confirmPassword;
	}

	public String getSelectedTgtRepository() {
		return selectedTgtRepository;
	}

	public void setSelectedTgtRepository(String _selectedTgtRepository) {
		this.selectedTgtRepository = _selectedTgtRepository;
	}

	public String getTargetDirectory() {
		return targetDirectory;
	}

	public void setTargetDirectory(String _targetDirectory) {
		this.targetDirectory = _targetDirectory;
	}

	public Integer getMaxFileSize() {
		return maxFileSize;
	}

	public void setMaxFileSize(Integer _maxFileSize) {
		this.maxFileSize = _maxFileSize;
	}

	public String getIsExtLargeObj() {
		return isExtLargeObj;
	}

	public void setIsExtLargeObj(String _isExtLargeObj) {
		this.isExtLargeObj = _isExtLargeObj;
	}

	public String getIsCompressFile() {
		return isCompressFile;
	}

	public void setIsCompressFile(String _isCompressFile) {
		this.isCompressFile = _isCompressFile;
	}

	public String getSelectedStorage() {
		return selectedStorage;
	}

	public void setSelectedStorage(String _selectedStorage) {
		this.selectedStorage = _selectedStorage;
	}

	public Integer getRetirementId() {
		return retirementId;
	}

	public void setRetirementId(Integer _retirementId) {
		this.retirementId = _retirementId;
	}

}
