/*
 * Keeps data repository definitions in the home repository: the attribute lists a form is built
 * from, the repository row, and its attribute values. Every statement is named by a key and run
 * through AMJdbcTemplate on homePlatformId. A new definition is saved in two steps.
 * insertDataRepositoryDefAttr takes an id from the sequence and sets it on the bean, and only then
 * can insertDataRepositoryDefAttrValues store the repository and storage attributes, because each
 * value row binds getRepositoryId(). Password values go through storedValue on the way in and
 * readValue on the way out; both get the encryptor registered for the home platform.
 */
package com.vallaza.dao.impl;

import com.vallaza.dao.DataRepositoryDAO;
import com.vallaza.domain.impl.DataRepositoryDefBean;
import com.vallaza.domain.impl.PlatformBean;
import com.vallaza.domain.impl.ProductFamilyDetailsBean;
import com.vallaza.domain.impl.RepositoryAttributeBean;
import com.vallaza.encrypt.Encryptor;
import com.vallaza.factory.AMBeanFactory;
import com.vallaza.jdbc.AMJdbcTemplate;
import com.vallaza.util.DateUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
 * Reads and writes data repositories, their platforms and attribute values in the home
 * repository. Attribute values whose name ends with PASSWORD are stored encrypted and handed out
 * decrypted, so the beans always hold what the user typed.
 */
public class DataRepositoryDAOImpl implements DataRepositoryDAO {

	/**
	 * Runs keyed statements on the platform passed with each call. Every method here depends on
	 * it, so the setter must be called before any of them is used.
	 */
	private AMJdbcTemplate amJdbcTemplate;
	/**
	 * The platform every statement in this class runs on, and the one the encryptor is looked up
	 * for. It is 1 unless the setter changes it.
	 */
	private int homePlatformId = 1;

	public void setAmJdbcTemplate(AMJdbcTemplate amJdbcTemplate) {
		this.amJdbcTemplate = amJdbcTemplate;
	}

	public AMJdbcTemplate getAmJdbcTemplate() {
		return amJdbcTemplate;
	}

	public void setHomePlatformId(int platformId) {
		this.homePlatformId = platformId;
	}

	public int getHomePlatformId() {
		return homePlatformId;
	}

	/**
	 * Attribute definitions for a new repository. They are mapped without stored values, so each
	 * value starts as DEFAULT_VALUE.
	 */
	public List<RepositoryAttributeBean> getDataRepositoryDefAttr(int platformId, int repTypeId, int productId) {
		return amJdbcTemplate.query("ARCHIVE#DATA_REP_DEF_ATTR#SELECT", homePlatformId,
				new Object[] { Integer.valueOf(platformId), Integer.valueOf(repTypeId), Integer.valueOf(productId) }, getAttributeMapper(false));
	}

	/**
	 * The same attributes carrying the values stored for repId, which is bound first, ahead of
	 * platform, type and product. Stored passwords come back decrypted.
	 */
	public List<RepositoryAttributeBean> getDateRespostoryDetails(int platformId, int repTypeId, int productId, int repId) {
		return amJdbcTemplate.query("ARCHIVE#DATA_REP_ATTR_VALUES#SELECT", homePlatformId,
				new Object[] { Integer.valueOf(repId), Integer.valueOf(platformId), Integer.valueOf(repTypeId), Integer.valueOf(productId) },
				getAttributeMapper(true));
	}

	/**
	 * Attributes of the named storage under one repository mapping, with default values only.
	 */
	public List<RepositoryAttributeBean> getStorageAttr(String storageName, int repMapId) {
		return amJdbcTemplate.query("ARCHIVE#DATA_REP_STORAGE_ATTR#SELECT", homePlatformId,
				new Object[] { Integer.valueOf(repMapId), storageName }, getAttributeMapper(false));
	}

	/**
	 * Storage attributes carrying the values stored for repId; repId is bound first, then the
	 * mapping and the storage name.
	 */
	public List<RepositoryAttributeBean> getStorageAttrDetails(String storageName, int repMapId, int repId) {
		return amJdbcTemplate.query("ARCHIVE#DATA_REP_STORAGE_ATTR_VALUES#SELECT", homePlatformId,
				new Object[] { Integer.valueOf(repId), Integer.valueOf(repMapId), storageName }, getAttributeMapper(true));
	}

	/**
	 * Maps one attribute row. The value is the stored ATTR_VALUE when withStoredValue is set and
	 * one is stored, else DEFAULT_VALUE. When the row names a statement key (STATEMENT_LABEL) to
	 * run on the home repository (QUERY_HOME "Y"), its rows give the drop-down values, column 1
	 * the key and column 2 the value.
	 */
	private RowMapper getAttributeMapper(final boolean withStoredValue) {
		return new RowMapper() {
			public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
				RepositoryAttributeBean repAttrBeanObj = new RepositoryAttributeBean();
				repAttrBeanObj.setAttributeId(rs.getInt("ATTR_ID"));
				repAttrBeanObj.setAttributeName(rs.getString("ATTR_NAME"));
				repAttrBeanObj.setAttributePrompt(rs.getString("ATTR_PROMPT"));
				repAttrBeanObj.setAttributeDataType(rs.getString("ATTR_DATA_TYPE"));
				repAttrBeanObj.setAttributeDisplayElement(rs.getString("ATTR_DISPLAY_ELEMENT"));
				repAttrBeanObj.setDefaultvalue(rs.getString("DEFAULT_VALUE"));
				repAttrBeanObj.setManadatory(rs.getString("MANDATORY"));
				repAttrBeanObj.setRepMapId(rs.getInt("REP_MAP_ID"));
				repAttrBeanObj.setStatementLable(rs.getString("STATEMENT_LABEL"));
				repAttrBeanObj.setQueryOnHome(rs.getString("QUERY_HOME"));
				// Short-circuit evaluation means ATTR_VALUE is never read from the row when
				// withStoredValue is false. A stored null also falls back to DEFAULT_VALUE.
				if (withStoredValue && rs.getString("ATTR_VALUE") != null) {
					repAttrBeanObj.setAttributeValue(readValue(repAttrBeanObj.getAttributeName(), rs.getString("ATTR_VALUE")));
				} else {
					repAttrBeanObj.setAttributeValue(rs.getString("DEFAULT_VALUE"));
				}
				// The drop-down statement runs as a second query on the home platform, once for
				// each mapped row that needs it, while the outer query is still mapping rows.
				if (rs.getString("STATEMENT_LABEL") != null && "Y".equals(rs.getString("QUERY_HOME"))) {
					HashMap<String, String> map = new HashMap<String, String>();
					List<String[]> rows = amJdbcTemplate.query(rs.getString("STATEMENT_LABEL"), homePlatformId, new RowMapper() {
						public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
							return new String[] { rs.getString(1), rs.getString(2) };
						}
					});
					// The pairs go into a HashMap, so a repeated key keeps the value of the last
					// row with that key, and the map does not keep the statement's row order.
					for (String[] row : rows) {
						map.put(row[0], row[1]);
					}
					repAttrBeanObj.setDropdownNameValues(map);
				}
				return repAttrBeanObj;
			}
		};
	}

	/**
	 * Inserts the repository under a new id taken from the repository id sequence, and sets that
	 * id on the bean so the attribute values can be stored for it.
	 */
	public void insertDataRepositoryDefAttr(DataRepositoryDefBean dataRepositoryDefBean) {
		Timestamp currentDate = DateUtil.getCurrentDate();
		// The id comes from its own statement before the insert, which is what lets the same value
		// be written as REP_ID and set on the bean.
		int repId = amJdbcTemplate.queryForInt("ARCHIVE#DATA_REPOSITORY#NEXT_ID#SELECT", homePlatformId);
		Integer userId = Integer.valueOf(dataRepositoryDefBean.getUserId());
		// One timestamp serves as both the created and the updated date, and the user as both
		// creator and updater.
		amJdbcTemplate.update("ARCHIVE#DATA_REPOSITORY#INSERT", homePlatformId,
				new Object[] { Integer.valueOf(repId), dataRepositoryDefBean.getRepositoryName(), dataRepositoryDefBean.getDescription(),
						Integer.valueOf(dataRepositoryDefBean.getRepTypeId()), dataRepositoryDefBean.getPlatformId(),
						Integer.valueOf(dataRepositoryDefBean.getProductId()), dataRepositoryDefBean.getPfvId(), currentDate, userId, currentDate,
						userId });
		// insertDataRepositoryDefAttrValues binds this id for every value row, so it has to be set
		// before that method is called.
		dataRepositoryDefBean.setRepositoryId(Integer.valueOf(repId));
	}

	public void updateDataRepositoryDefAttr(DataRepositoryDefBean dataRepositoryDefBean) {
		Timestamp currentDate = DateUtil.getCurrentDate();
		// Repository type and product are not part of the update. The row is matched on
		// getRepositoryId().
		amJdbcTemplate.update("ARCHIVE#DATA_REPOSITORY#UPDATE", homePlatformId,
				new Object[] { dataRepositoryDefBean.getRepositoryName(), dataRepositoryDefBean.getDescription(),
						dataRepositoryDefBean.getPlatformId(), dataRepositoryDefBean.getPfvId(), currentDate,
						Integer.valueOf(dataRepositoryDefBean.getUserId()), dataRepositoryDefBean.getRepositoryId() });
	}

	public void insertDataRepositoryDefAttrValues(DataRepositoryDefBean dataRepositoryDefBean) {
		Timestamp currentDate = DateUtil.getCurrentDate();
		// The attributes of both lists are inserted with one shared timestamp.
		for (RepositoryAttributeBean attribute : getAttributesToStore(dataRepositoryDefBean)) {
			insertAttributeValue(dataRepositoryDefBean, attribute, currentDate);
		}
	}

	/**
	 * An attribute that has no stored value yet, for instance one of a newly chosen storage, is
	 * inserted.
	 */
	public void updateDataRepositoryDefAttrValues(DataRepositoryDefBean dataRepositoryDefBean) {
		Timestamp currentDate = DateUtil.getCurrentDate();
		for (RepositoryAttributeBean attribute : getAttributesToStore(dataRepositoryDefBean)) {
			// The update count decides the path: 0 means no value row exists yet for this
			// repository and attribute id.
			int updated = amJdbcTemplate.update("ARCHIVE#DATA_REP_ATTR_VALUES#UPDATE", homePlatformId,
					new Object[] { storedValue(attribute), currentDate, Integer.valueOf(dataRepositoryDefBean.getUserId()),
							dataRepositoryDefBean.getRepositoryId(), Integer.valueOf(attribute.getAttributeId()) });
			// For example, if the user switches to a storage whose attribute 42 was never saved,
			// the update returns 0 and attribute 42 is inserted with the same value and timestamp.
			if (updated == 0) {
				insertAttributeValue(dataRepositoryDefBean, attribute, currentDate);
			}
		}
	}

	/**
	 * Both the insert path and the update path use this, so a new value row gets its value through
	 * storedValue and the same create and update stamps.
	 */
	private void insertAttributeValue(DataRepositoryDefBean dataRepositoryDefBean, RepositoryAttributeBean attribute, Timestamp currentDate) {
		Integer userId = Integer.valueOf(dataRepositoryDefBean.getUserId());
		amJdbcTemplate.update("ARCHIVE#DATA_REP_ATTR_VALUES#INSERT", homePlatformId,
				new Object[] { dataRepositoryDefBean.getRepositoryId(), Integer.valueOf(attribute.getAttributeId()), storedValue(attribute),
						currentDate, userId, currentDate, userId });
	}

	/**
	 * The repository attributes followed by the storage attributes; either list may be null.
	 */
	private List<RepositoryAttributeBean> getAttributesToStore(DataRepositoryDefBean dataRepositoryDefBean) {
		// A new list is built, so adding to it leaves the bean's own lists unchanged.
		List<RepositoryAttributeBean> attributes = new ArrayList<RepositoryAttributeBean>();
		if (dataRepositoryDefBean.getRepositoryBeanList() != null) {
			attributes.addAll(dataRepositoryDefBean.getRepositoryBeanList());
		}
		if (dataRepositoryDefBean.getStorageRepositoryList() != null) {
			attributes.addAll(dataRepositoryDefBean.getStorageRepositoryList());
		}
		return attributes;
	}

	private static boolean isPassword(String attributeName) {
		// The suffix check ignores case: DB_PASSWORD and db_password match, PASSWORD_HINT does
		// not, and a null name never matches.
		return attributeName != null && attributeName.toUpperCase().endsWith("PASSWORD");
	}

	/**
	 * The value as stored: encrypted for a non-empty password.
	 */
	private String storedValue(RepositoryAttributeBean attribute) {
		String value = attribute.getAttributeValue();
		// Null and empty values are stored as they are, so an empty password stays empty instead
		// of being encrypted.
		if (isPassword(attribute.getAttributeName()) && value != null && value.length() > 0) {
			// The encryptor is fetched from AMBeanFactory on each call, under the key "encryptor"
			// for the home platform.
			Encryptor encryptor = (Encryptor) AMBeanFactory.get("encryptor", homePlatformId);
			try {
				value = encryptor.encrypt(value);
			} catch (Exception e) {
				// A checked encryption failure is rethrown unchecked. That stops the save loop at
				// this attribute.
				throw new RuntimeException(e);
			}
		}
		return value;
	}

	/**
	 * The value as handed out: decrypted for a non-empty password.
	 */
	private String readValue(String attributeName, String value) {
		// This runs inside row mappers, so a decrypt failure rethrown here makes the whole query
		// fail.
		if (isPassword(attributeName) && value != null && value.length() > 0) {
			Encryptor encryptor = (Encryptor) AMBeanFactory.get("encryptor", homePlatformId);
			try {
				value = encryptor.decrypt(value);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return value;
	}

	public List<PlatformBean> getPlatformDetails(int productId, int repTypeId) {
		// Platforms offered for a product and repository type, with their driver names.
		return amJdbcTemplate.query("ARCHIVE#DATA_REP_PLATFORMS#SELECT", homePlatformId,
				new Object[] { Integer.valueOf(productId), Integer.valueOf(repTypeId) }, new RowMapper() {
					public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
						PlatformBean platformBean = new PlatformBean();
						platformBean.setId(rs.getInt("PLATFORM_ID"));
						platformBean.setPlatformName(rs.getString("PLATFORM_NAME"));
						platformBean.setDriverName(rs.getString("DRIVER_NAME"));
						return platformBean;
					}
				});
	}

	public PlatformBean getPlatformDetailsOfRepository(int repId) {
		// queryForObject expects one row for repId. Only id and name are mapped; the driver name
		// is left unset.
		return (PlatformBean) amJdbcTemplate.queryForObject("ARCHIVE#RETIRE#PLATFORM#SELECT", homePlatformId,
				new Object[] { Integer.valueOf(repId) }, new RowMapper() {
					public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
						PlatformBean platformBean = new PlatformBean();
						platformBean.setId(rs.getInt("PLATFORM_ID"));
						platformBean.setPlatformName(rs.getString("PLATFORM_NAME"));
						return platformBean;
					}
				});
	}

	public int getPlatformIdOfRepository(int repId) {
		// The whole repository row is read just for its platform. getInt turns a NULL PLATFORM_ID
		// into 0, so the unboxing here does not meet a null.
		return getRepositoryDetails(repId).getPlatformId().intValue();
	}

	public DataRepositoryDefBean getRepositoryDetails(int repId) {
		// getInt maps a NULL REP_TYPE_ID, PLATFORM_ID or PRODUCT_FAMILY_VERSION_ID to 0. Product,
		// user and the attribute lists are not filled.
		return (DataRepositoryDefBean) amJdbcTemplate.queryForObject("ARCHIVE#DATA_REPOSITORY#SELECT",
				homePlatformId, new Object[] { Integer.valueOf(repId) }, new RowMapper() {
					public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
						DataRepositoryDefBean dataRepositoryDefBean = new DataRepositoryDefBean();
						dataRepositoryDefBean.setRepositoryId(Integer.valueOf(rs.getInt("REP_ID")));
						dataRepositoryDefBean.setRepositoryName(rs.getString("REP_NAME"));
						dataRepositoryDefBean.setDescription(rs.getString("REP_DESC"));
						dataRepositoryDefBean.setRepTypeId(rs.getInt("REP_TYPE_ID"));
						dataRepositoryDefBean.setPlatformId(Integer.valueOf(rs.getInt("PLATFORM_ID")));
						dataRepositoryDefBean.setPfvId(Integer.valueOf(rs.getInt("PRODUCT_FAMILY_VERSION_ID")));
						return dataRepositoryDefBean;
					}
				});
	}

	/**
	 * The repository type does not narrow the list: a product family version holds repositories of
	 * every type.
	 */
	public List<ProductFamilyDetailsBean> getProductFamilyDetails(int productId, int repTypeId) {
		return amJdbcTemplate.query("ARCHIVE#PRODUCT_FAMILY_VERSIONS#SELECT", homePlatformId,
				new Object[] { Integer.valueOf(productId) }, new RowMapper() {
					public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
						ProductFamilyDetailsBean productFamilyDetailsBean = new ProductFamilyDetailsBean();
						productFamilyDetailsBean.setPfvId(rs.getInt("PRODUCT_FAMILY_VERSION_ID"));
						productFamilyDetailsBean.setPfvName(rs.getString("PFV"));
						return productFamilyDetailsBean;
					}
				});
	}

	public RepositoryAttributeBean getRepositoryAttributeValue(String attributeName, int repId) {
		// Stored passwords are decrypted as the rows are mapped.
		List<RepositoryAttributeBean> attributeList = amJdbcTemplate.query("ARCHIVE#DATA_REP_ATTR_VALUE#SELECT", homePlatformId,
				new Object[] { Integer.valueOf(repId), attributeName }, new RowMapper() {
					public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
						RepositoryAttributeBean repAttrBeanObj = new RepositoryAttributeBean();
						repAttrBeanObj.setAttributeId(rs.getInt("ATTR_ID"));
						repAttrBeanObj.setAttributeName(rs.getString("ATTR_NAME"));
						repAttrBeanObj.setAttributeValue(readValue(rs.getString("ATTR_NAME"), rs.getString("ATTR_VALUE")));
						return repAttrBeanObj;
					}
				});
		// With no row, a bean holding only the requested name is returned, its id and value left
		// unset, so callers get an object rather than null. With several rows, the first one wins.
		if (attributeList.isEmpty()) {
			RepositoryAttributeBean repAttrBeanObj = new RepositoryAttributeBean();
			repAttrBeanObj.setAttributeName(attributeName);
			return repAttrBeanObj;
		}
		return attributeList.get(0);
	}
}
