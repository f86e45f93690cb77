package com.vallaza.jdbc;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Properties;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowCallbackHandler;
import org.springframework.jdbc.core.RowMapper;

/**
 * JdbcTemplate that also runs named statements. The keyed overloads take a statement key and a
 * platform id: the SQL is looked up by key in the classpath resource /statements.xml and run on
 * this template's own DataSource with the given arguments bound in order. The file holds one SQL
 * text per key, so the platform id does not change which SQL runs.
 */
public class AMJdbcTemplate extends JdbcTemplate {

    private static final String STATEMENTS_FILE = "/statements.xml";

    private static Properties statements;

    /**
     * Reads the statements file on first use; later calls reuse it.
     */
    private static synchronized Properties getStatements() {
        if (statements == null) {
            InputStream in = AMJdbcTemplate.class.getResourceAsStream(STATEMENTS_FILE);
            if (in == null) {
                throw new IllegalStateException("Statements file " + STATEMENTS_FILE + " not found on the classpath");
            }
            Properties props = new Properties();
            try {
                props.loadFromXML(in);
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read statements file " + STATEMENTS_FILE, e);
            }
            statements = props;
        }
        return statements;
    }

    /**
     * Returns the SQL stored under the key; an unknown key fails naming the key.
     */
    private static String getSql(String key) {
        String sql = getStatements().getProperty(key);
        if (sql == null) {
            throw new IllegalArgumentException("No SQL statement for key '" + key + "' in " + STATEMENTS_FILE);
        }
        return sql.trim();
    }

    /**
     * Returns the SQL stored under the text when the text is a key, else the text itself as SQL.
     */
    private static String getSqlOrText(String keyOrSql) {
        String sql = getStatements().getProperty(keyOrSql);
        return sql == null ? keyOrSql : sql.trim();
    }

    /**
     * The list is the ArrayList built by JdbcTemplate, so callers may cast it to ArrayList.
     */
    public <T> List<T> query(String key, int platformId, Object[] args, RowMapper<T> rowMapper) {
        return super.query(getSql(key), args, rowMapper);
    }

    public <T> List<T> query(String key, int platformId, RowMapper<T> rowMapper) {
        return super.query(getSql(key), rowMapper);
    }

    public void query(String key, int platformId, Object[] args, RowCallbackHandler rch) {
        super.query(getSql(key), args, rch);
    }

    @SuppressWarnings("deprecation")
    public int queryForInt(String key, int platformId, Object[] args) {
        return super.queryForInt(getSql(key), args);
    }

    @SuppressWarnings("deprecation")
    public int queryForInt(String key, int platformId) {
        return super.queryForInt(getSql(key));
    }

    public <T> T queryForObject(String key, int platformId, Object[] args, RowMapper<T> rowMapper) {
        return super.queryForObject(getSql(key), args, rowMapper);
    }

    public <T> T queryForObject(String key, int platformId, RowMapper<T> rowMapper) {
        return super.queryForObject(getSql(key), rowMapper);
    }

    public <T> T queryForObject(String key, int platformId, Object[] args, Class<T> requiredType) {
        return super.queryForObject(getSql(key), args, requiredType);
    }

    public int update(String key, int platformId, Object[] args) {
        return super.update(getSql(key), args);
    }

    public int update(String key, int platformId, Object[] args, int[] argTypes) {
        return super.update(getSql(key), args, argTypes);
    }

    /**
     * Some callers pass a statement key here instead of SQL; a key found in the statements file
     * runs its SQL, any other text runs as SQL.
     */
    @Override
    public <T> T queryForObject(String keyOrSql, Object[] args, RowMapper<T> rowMapper) {
        return super.queryForObject(getSqlOrText(keyOrSql), args, rowMapper);
    }

    /**
     * Some callers pass a statement key here instead of SQL; a key found in the statements file
     * runs its SQL, any other text runs as SQL.
     */
    @Override
    @SuppressWarnings("deprecation")
    public int queryForInt(String keyOrSql, Object... args) {
        return super.queryForInt(getSqlOrText(keyOrSql), args);
    }
}
