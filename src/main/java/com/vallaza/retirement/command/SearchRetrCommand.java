package com.vallaza.retirement.command;

import com.vallaza.archive.domain.impl.ArchiveDefinitionBean;
import com.vallaza.factory.AMBeanFactory;
import com.vallaza.retirement.dao.SearchRetrDAO;
import com.vallaza.retirement.domain.impl.IdentifyRetrBean;
import com.vallaza.retirement.domain.impl.RetrAttributeBean;

import java.util.List;

/**
 * This class is used for searching records for Retirement.
 */
public class SearchRetrCommand 
{
	/**
	 * All fields start as null and this class sets no defaults, so readers must allow for unset
	 * values.
	 */
	private IdentifyRetrBean idRBean;
	private ArchiveDefinitionBean archiveDefinition;

	private Integer retirementId;
	private String applicationName;
	private String ownerName;
	private String retirementDate;
	private String primaryContact;
	private String vendorName;
	private String vendorContact;
	private String vendorPhone;
	private String vendorContractNo;
	private String comments;

	private String connectingURL;
	private String driverName;
	private String userName;
	private String targetDirectory;
	/**
	 * A boxed Integer, so it stays null until set instead of defaulting to 0.
	 */
	private Integer maxFileSize;
	private String isExtLargeObj;
	private String storageType;
	
	private String buttonPrev;
	private String buttonSave;

	/**
	 * Fetched from AMBeanFactory when the command is created. It is the only DAO this class calls.
	 */
	SearchRetrDAO searchRetrDAO = (SearchRetrDAO) AMBeanFactory.get("retrSearchRetrDAO");

	/**
	 * @return the retirementId
	 */
	public Integer getRetirementId()
	{
		return retirementId;
	}

	/**
	 * @param retirementId
	 *            the retirementId to set
	 */
	public void setRetirementId(Integer _retirementId)
	{
		this.retirementId = _retirementId;
	}

	/**
	 * @return the primaryContact
	 */
	public String getPrimaryContact()
	{
		return primaryContact;
	}

	/**
	 * @param primaryContact
	 *            the primaryContact to set
	 */
	public void setPrimaryContact(String _primaryContact)
	{
		this.primaryContact = _primaryContact;
	}

	/**
	 * @return the vendorName
	 */
	public String getVendorName()
	{
		return vendorName;
	}

	/**
	 * @param vendorName
	 *            the vendorName to set
	 */
	public void setVendorName(String _vendorName)
	{
		this.vendorName = _vendorName;
	}

	/**
	 * @return the vendorContact
	 */
	public String getVendorContact()
	{
		return vendorContact;
	}

	/**
	 * @param vendorContact
	 *            the vendorContact to set
	 */
	public void setVendorContact(String _vendorContact)
	{
		this.vendorContact = _vendorContact;
	}

	/**
	 * @return the vendorPhone
	 */
	public String getVendorPhone()
	{
		return vendorPhone;
	}

	/**
	 * @param vendorPhone
	 *            the vendorPhone to set
	 */
	public void setVendorPhone(String _vendorPhone)
	{
		this.vendorPhone = _vendorPhone;
	}

	/**
	 * @return the vendorContractNo
	 */
	public String getVendorContractNo()
	{
		return vendorContractNo;
	}

	/**
	 * @param vendorContractNo
	 *            the vendorContractNo to set
	 */
	public void setVendorContractNo(String _vendorContractNo)
	{
		this.vendorContractNo = _vendorContractNo;
	}

	/**
	 * @return the comments
	 */
	public String getComments()
	{
		return comments;
	}

	/**
	 * @param comments
	 *            the comments to set
	 */
	public void setComments(String _comments)
	{
		this.comments = _comments;
	}

	/**
	 * @return the applicationName
	 */
	public String getApplicationName()
	{
		return applicationName;
	}

	/**
	 * @param applicationName
	 *            the applicationName to set
	 */
	public void setApplicationName(String _applicationName)
	{
		this.applicationName = _applicationName;
	}

	/**
	 * @return the buttonPrev
	 */
	public String getButtonPrev()
	{
		return buttonPrev;
	}

	/**
	 * @param buttonPrev
	 *            the buttonPrev to set
	 */
	public void setButtonPrev(String _buttonPrev)
	{
		this.buttonPrev = _buttonPrev;
	}

	/**
	 * @return the buttonSave
	 */
	public String getButtonSave()
	{
		return buttonSave;
	}

	/**
	 * @param buttonSave
	 *            the buttonSave to set
	 */
	public void setButtonSave(String _buttonSave)
	{
		this.buttonSave = _buttonSave;
	}

	/**
	 * @return the ownerName
	 */
	public String getOwnerName()
	{
		return ownerName;
	}

	/**
	 * @param ownerName
	 *            the ownerName to set
	 */
	public void setOwnerName(String _ownerName)
	{
		this.ownerName = _ownerName;
	}

	/**
	 * @return the retirementDate
	 */
	public String getRetirementDate()
	{
		return retirementDate;
	}

	/**
	 * @param retirementDate
	 *            the retirementDate to set
	 */
	public void setRetirementDate(String _retirementDate)
	{
		this.retirementDate = _retirementDate;
	}

	/**
	 * This method is used for populating table column values
	 */
	public List<RetrAttributeBean> selectRetrAppAttrListSearchValues(String _searchField)
	{
		// Passes the search field straight to the DAO and returns its list unchanged. No
		// filtering, sorting or null handling happens here.
		List<RetrAttributeBean> attrList = searchRetrDAO.selectRetrAppAttrListSearchValues(_searchField);
		return attrList;
	}

	public ArchiveDefinitionBean getArchiveDefinition()
	{
		// Returns the stored reference as set, so callers share the bean with this command.
		return archiveDefinition;
	}

	public void setArchiveDefinition(ArchiveDefinitionBean archiveDefinition)
	{
		this.archiveDefinition = archiveDefinition;
	}

	public IdentifyRetrBean getIdRBean()
	{
		// Returns the same bean that was passed to setIdRBean, so changes made through either
		// reference are shared.
		return idRBean;
	}

	public void setIdRBean(IdentifyRetrBean _idRBean)
	{
		this.idRBean = _idRBean;
	}

	/**
	 * @return the connectingURL
	 */
	public String getConnectingURL()
	{
		return connectingURL;
	}

	/**
	 * @param connectingURL
	 *            the connectingURL to set
	 */
	public void setConnectingURL(String _connectingURL)
	{
		this.connectingURL = _connectingURL;
	}

	/**
	 * @return the driverName
	 */
	public String getDriverName()
	{
		return driverName;
	}

	/**
	 * @param driverName
	 *            the driverName to set
	 */
	public void setDriverName(String _driverName)
	{
		this.driverName = _driverName;
	}

	/**
	 * @return the userName
	 */
	public String getUserName()
	{
		return userName;
	}

	/**
	 * @param userName
	 *            the userName to set
	 */
	public void setUserName(String _userName)
	{
		this.userName = _userName;
	}

	/**
	 * @return the targetDirectory
	 */
	public String getTargetDirectory()
	{
		return targetDirectory;
	}

	/**
	 * @param targetDirectory
	 *            the targetDirectory to set
	 */
	public void setTargetDirectory(String _targetDirectory)
	{
		this.targetDirectory = _targetDirectory;
	}

	/**
	 * @return the maxFileSize
	 */
	public Integer getMaxFileSize()
	{
		return maxFileSize;
	}

	/**
	 * @param maxFileSize
	 *            the maxFileSize to set
	 */
	public void setMaxFileSize(Integer _maxFileSize)
	{
		this.maxFileSize = _maxFileSize;
	}

	/**
	 * @return the isExtLargeObj
	 */
	public String getIsExtLargeObj()
	{
		return isExtLargeObj;
	}

	/**
	 * @param isExtLargeObj
	 *            the isExtLargeObj to set
	 */
	public void setIsExtLargeObj(String _isExtLargeObj)
	{
		this.isExtLargeObj = _isExtLargeObj;
	}

	/**
	 * @return the storageType
	 */
	public String getStorageType()
	{
		return storageType;
	}

	/**
	 * @param storageType
	 *            the storageType to set
	 */
	public void setStorageType(String _storageType)
	{
		this.storageType = _storageType;
	}
}
