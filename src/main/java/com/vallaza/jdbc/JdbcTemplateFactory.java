package com.vallaza.jdbc;

import com.vallaza.domain.impl.RepositoryAttributeBean;
import com.vallaza.encrypt.Encryptor;
import com.vallaza.factory.AMBeanFactory;

import java.security.GeneralSecurityException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowCallbackHandler;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * Builds JdbcTemplates connected to source application databases, from the repository attributes
 * JDBC_URL, USERNAME and PASSWORD (the password is stored encrypted).
 */
public class JdbcTemplateFactory {

    /**
     * The H2 driver stands in for the source database driver.
     */
    private static final String SOURCE_DRIVER = "org.h2.Driver";

    /**
     * Platform passed to the keyed statement on the home repository.
     */
    private static final int HOME_PLATFORM_ID = 1;

    /**
     * Returns an AMJdbcTemplate connected to the repository, with the connection attributes read
     * from the home repository.
     */
    public static JdbcTemplate getJdbcTemplateForApps(int repositoryId) throws GeneralSecurityException {
        final Map<String, String> attributes = new HashMap<String, String>();
        AMJdbcTemplate homeJdbcTemplate = (AMJdbcTemplate) AMBeanFactory.get("amJdbcTemplate");
        homeJdbcTemplate.query("ARCHIVE#REPOSITORY_CONNECT_ATTRS#SELECT", HOME_PLATFORM_ID,
                new Object[] {repositoryId}, new RowCallbackHandler() {
                    public void processRow(ResultSet rs) throws SQLException {
                        attributes.put(rs.getString("ATTRIBUTE_NAME"), rs.getString("ATTRIBUTE_VALUE"));
                    }
                });
        if (attributes.get("JDBC_URL") == null) {
            throw new IllegalStateException("Repository " + repositoryId + " has no JDBC_URL attribute");
        }
        Encryptor encryptor = (Encryptor) AMBeanFactory.get("encryptor");
        return createJdbcTemplate(attributes.get("JDBC_URL"), attributes.get("USERNAME"),
                decrypt(encryptor, attributes.get("PASSWORD")));
    }

    /**
     * Returns an AMJdbcTemplate connected with the attributes in the list; when a name occurs more
     * than once the last entry wins, so USERNAME and PASSWORD entries appended by the caller
     * override the repository's own. The PASSWORD value is encrypted with the encryptor of the
     * given platform.
     */
    public static JdbcTemplate createJdbcTemplateForUsername(List<RepositoryAttributeBean> repositoryAttributes,
            int platformId) throws GeneralSecurityException {
        Map<String, String> attributes = new HashMap<String, String>();
        for (RepositoryAttributeBean attribute : repositoryAttributes) {
            attributes.put(attribute.getAttributeName(), attribute.getAttributeValue());
        }
        Encryptor encryptor = (Encryptor) AMBeanFactory.get("encryptor", platformId);
        return createJdbcTemplate(attributes.get("JDBC_URL"), attributes.get("USERNAME"),
                decrypt(encryptor, attributes.get("PASSWORD")));
    }

    /**
     * The DriverManagerDataSource opens and closes a connection per statement, so nothing stays
     * open; the template is detached from its DataSource so it is not used again.
     */
    public static void closeJdbcTemplate(JdbcTemplate jdbcTemplate) {
        jdbcTemplate.setDataSource(null);
    }

    private static String decrypt(Encryptor encryptor, String password) throws GeneralSecurityException {
        if (password == null || password.length() == 0) {
            return password;
        }
        return encryptor.decrypt(password);
    }

    /**
     * Returns an AMJdbcTemplate connected with the given URL, user and plain password.
     */
    public static JdbcTemplate createJdbcTemplate(String url, String username, String password) {
        DriverManagerDataSource dataSource = new DriverManagerDataSource(url, username, password);
        dataSource.setDriverClassName(SOURCE_DRIVER);
        AMJdbcTemplate jdbcTemplate = new AMJdbcTemplate();
        jdbcTemplate.setDataSource(dataSource);
        return jdbcTemplate;
    }
}
