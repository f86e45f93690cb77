package com.vallaza.command;

import com.vallaza.dao.DataRepositoryDAO;
import com.vallaza.dao.DataRepositoryValidateDAO;
import com.vallaza.domain.impl.DataRepositoryDefBean;
import com.vallaza.domain.impl.PlatformBean;
import com.vallaza.domain.impl.ProductFamilyDetailsBean;
import com.vallaza.domain.impl.RepositoryAttributeBean;
import com.vallaza.factory.AMBeanFactory;

import java.util.List;

/**
 * Form command of the data repository page. It holds the repository definition being edited and
 * passes lookups and saves to the DAOs obtained from AMBeanFactory.
 */
public class DataRepositoryCommand {

	private DataRepositoryDefBean dataRepositoryDefBean;

	DataRepositoryDAO dataRepositoryDAO = (DataRepositoryDAO) AMBeanFactory.get("dataRepositoryDAO");

	public DataRepositoryCommand() {
	}

	public DataRepositoryDefBean getDataRepositoryDefBean() {
		return dataRepositoryDefBean;
	}

	public void setDataRepositoryDefBean(DataRepositoryDefBean dataRepositoryDefBean) {
		this.dataRepositoryDefBean = dataRepositoryDefBean;
	}

	public List<ProductFamilyDetailsBean> getProductFamilyDetails(int productId, int repTypeId) {
		return dataRepositoryDAO.getProductFamilyDetails(productId, repTypeId);
	}

	public List<PlatformBean> getPlatFormDetails(int productId, int repTypeId) {
		return dataRepositoryDAO.getPlatformDetails(productId, repTypeId);
	}

	/**
	 * Attribute definitions of a new repository on the given platform.
	 */
	public List<RepositoryAttributeBean> getDataRepositoryDefAttr(Integer platformId, int repTypeId, int productId) {
		return dataRepositoryDAO.getDataRepositoryDefAttr(platformId, repTypeId, productId);
	}

	/**
	 * Attributes of a stored repository with their values.
	 */
	public List<RepositoryAttributeBean> getDateRespostoryDetails(Integer platformId, int repTypeId, int productId, Integer repId) {
		return dataRepositoryDAO.getDateRespostoryDetails(platformId, repTypeId, productId, repId);
	}

	public List<RepositoryAttributeBean> getStorageAttr(String storageName, int repMapId) {
		return dataRepositoryDAO.getStorageAttr(storageName, repMapId);
	}

	public List<RepositoryAttributeBean> getStorageAttrDetails(String storageName, int repMapId, Integer repId) {
		return dataRepositoryDAO.getStorageAttrDetails(storageName, repMapId, repId);
	}

	/**
	 * Returns the validate flag that the validate DAO leaves on the bean after trying the
	 * connection.
	 */
	public boolean validateRepParams(DataRepositoryDefBean dataRepositoryDefBeanObj) throws Exception {
		DataRepositoryValidateDAO dataRepositoryValidateDAOObj = (DataRepositoryValidateDAO) AMBeanFactory.get("dataRepositoryValidateDAO");
		dataRepositoryValidateDAOObj.getJdbcTemplateForAll(dataRepositoryDefBeanObj);
		return dataRepositoryDefBeanObj.getValidateFlag();
	}

	public void insertDataRepositoryDefAttr(DataRepositoryDefBean dataRepDefBean) {
		dataRepositoryDAO.insertDataRepositoryDefAttr(dataRepDefBean);
	}

	/**
	 * Attribute values are saved by the DAO resolved for the bean's platform.
	 */
	public void insertDataRepositoryDefAttrValues(DataRepositoryDefBean dataRepDefBean) {
		DataRepositoryDAO dataRepDAOObj = (DataRepositoryDAO) AMBeanFactory.get("dataRepositoryDAO", dataRepDefBean.getPlatformId());
		dataRepDAOObj.insertDataRepositoryDefAttrValues(dataRepDefBean);
	}

	public void updateDataRepositoryDefAttr(DataRepositoryDefBean dataRepDefBean) {
		dataRepositoryDAO.updateDataRepositoryDefAttr(dataRepDefBean);
	}

	public void updateDataRepositoryDefAttrValues(DataRepositoryDefBean dataRepDefBean) {
		DataRepositoryDAO dataRepDAOObj = (DataRepositoryDAO) AMBeanFactory.get("dataRepositoryDAO", dataRepDefBean.getPlatformId());
		dataRepDAOObj.updateDataRepositoryDefAttrValues(dataRepDefBean);
	}
}
