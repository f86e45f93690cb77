package com.vallaza.dao.impl;

import com.vallaza.dao.DataRepositoryValidateDAO;
import com.vallaza.domain.impl.DataRepositoryDefBean;
import com.vallaza.domain.impl.RepositoryAttributeBean;
import com.vallaza.jdbc.AMJdbcTemplate;
import com.vallaza.jdbc.JdbcTemplateFactory;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Checks the connection of a repository being defined, with the values entered on the form.
 */
public class DataRepositoryValidateDAOImpl implements DataRepositoryValidateDAO {

	private AMJdbcTemplate amJdbcTemplate;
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
	 * A repository without a JDBC_URL attribute (a file or storage platform) has no connection to
	 * check and leaves the bean as it is. The password is the one typed on the form, not yet
	 * encrypted. On failure the validate flag is cleared and the message is put in the bean's
	 * messages and message map, the way the callers show it.
	 */
	public void getJdbcTemplateForAll(DataRepositoryDefBean dataRepositoryDefBean) {
		String url = null;
		String userName = null;
		String password = null;
		List<RepositoryAttributeBean> attributes = dataRepositoryDefBean.getRepositoryBeanList();
		if (attributes != null) {
			for (RepositoryAttributeBean attribute : attributes) {
				if ("JDBC_URL".equals(attribute.getAttributeName())) {
					url = attribute.getAttributeValue();
				} else if ("USERNAME".equals(attribute.getAttributeName())) {
					userName = attribute.getAttributeValue();
				} else if ("PASSWORD".equals(attribute.getAttributeName())) {
					password = attribute.getAttributeValue();
				}
			}
		}
		if (url == null) {
			return;
		}
		String message = null;
		Connection connection = null;
		try {
			connection = JdbcTemplateFactory.createJdbcTemplate(url.trim(), userName, password).getDataSource().getConnection();
		} catch (Exception e) {
			message = "Cannot connect to repository \"" + dataRepositoryDefBean.getRepositoryName() + "\" with the given JDBC URL, user name and password: "
					+ e.getMessage();
		} finally {
			if (connection != null) {
				try {
					connection.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
		if (message != null) {
			Map<String, String> messagesMap = new HashMap<String, String>();
			messagesMap.put(message, message);
			dataRepositoryDefBean.setMessagesMap(messagesMap);
			dataRepositoryDefBean.setMessages(null);
			dataRepositoryDefBean.getMessages().add(message);
			dataRepositoryDefBean.setValidateFlag(false);
		}
	}
}
