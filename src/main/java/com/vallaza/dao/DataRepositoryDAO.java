package com.vallaza.dao;

import com.vallaza.domain.impl.DataRepositoryDefBean;
import com.vallaza.domain.impl.PlatformBean;
import com.vallaza.domain.impl.ProductFamilyDetailsBean;
import com.vallaza.domain.impl.RepositoryAttributeBean;

import java.util.List;

/**
 * Reads and writes data repositories (source and destination databases or storages), their
 * platforms and their attribute values in the home repository.
 */
public interface DataRepositoryDAO {

	/**
	 * Returns the attributes a new repository of the given platform, repository type and product
	 * is defined with, each holding its default value.
	 */
	public List<RepositoryAttributeBean> getDataRepositoryDefAttr(int platformId, int repTypeId, int productId);

	/**
	 * Returns the same attributes as getDataRepositoryDefAttr, each holding the value stored for
	 * the repository, or the default value when none is stored.
	 */
	public List<RepositoryAttributeBean> getDateRespostoryDetails(int platformId, int repTypeId, int productId, int repId);

	/**
	 * Inserts the repository row and sets its new id on the bean.
	 */
	public void insertDataRepositoryDefAttr(DataRepositoryDefBean dataRepositoryDefBean);

	/**
	 * Stores the values of the bean's attributes and storage attributes for its repository id.
	 */
	public void insertDataRepositoryDefAttrValues(DataRepositoryDefBean dataRepositoryDefBean);

	/**
	 * Returns the platforms offered for repositories of the given type of the product.
	 */
	public List<PlatformBean> getPlatformDetails(int productId, int repTypeId);

	public PlatformBean getPlatformDetailsOfRepository(int repId);

	public int getPlatformIdOfRepository(int repId);

	/**
	 * Returns the product family versions of the product.
	 */
	public List<ProductFamilyDetailsBean> getProductFamilyDetails(int productId, int repTypeId);

	/**
	 * Returns the named attribute of the repository with its stored value. When the repository has
	 * no value for it, the value of the returned bean is null.
	 */
	public RepositoryAttributeBean getRepositoryAttributeValue(String attributeName, int repId);

	/**
	 * Returns id, name, description, type, platform and product family version of the
	 * repository.
	 */
	public DataRepositoryDefBean getRepositoryDetails(int repId);

	/**
	 * Returns the attributes of the named storage under the STORAGE_TYPE attribute mapping
	 * repMapId, each holding its default value.
	 */
	public List<RepositoryAttributeBean> getStorageAttr(String storageName, int repMapId);

	/**
	 * Returns the same attributes as getStorageAttr, each holding the value stored for the
	 * repository, or the default value when none is stored.
	 */
	public List<RepositoryAttributeBean> getStorageAttrDetails(String storageName, int repMapId, int repId);

	/**
	 * Updates name, description, platform and product family version of the bean's repository.
	 */
	public void updateDataRepositoryDefAttr(DataRepositoryDefBean dataRepositoryDefBean);

	/**
	 * Updates the stored values of the bean's attributes and storage attributes, and stores those
	 * that have no value yet.
	 */
	public void updateDataRepositoryDefAttrValues(DataRepositoryDefBean dataRepositoryDefBean);
}
