/*
 * Prepares SQL text for archive and retirement jobs. It substitutes typed bind parameters as
 * literals, points schema prefixes at another schema, adds database link names to table
 * references, and finds the latest archivable date from a list-of-values query. The rewriting
 * methods split the statement into whitespace tokens and join them again.
 * replaceUnmanagedTableSchemaName reads its table list through the injected AMJdbcTemplate on
 * homePlatformId. The two date lookups get DAOs from AMBeanFactory, rewrite the bean's LOV SQL in
 * place, wrap it in a MAX query bounded by a shifted cutoff date, and run it on a
 * JdbcTemplateFactory connection.
 */
package com.vallaza.retirement.dao.impl;

import com.vallaza.archive.constants.InformiaArchiveConstants;
import com.vallaza.archive.dao.impl.AbstractArchiveEngineDAOImpl;
import com.vallaza.archive.domain.impl.EntityParamBean;
import com.vallaza.archive.domain.impl.EntityTableBean;
import com.vallaza.dao.DataRepositoryDAO;
import com.vallaza.dao.LovDAO;
import com.vallaza.domain.impl.LovBean;
import com.vallaza.domain.impl.RepositoryAttributeBean;
import com.vallaza.factory.AMBeanFactory;
import com.vallaza.jdbc.AMJdbcTemplate;
import com.vallaza.jdbc.JdbcTemplateFactory;
import com.vallaza.retirement.dao.RetireUtilsDAO;
import com.vallaza.util.DateUtil;
import com.vallaza.util.StringUtil;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import org.springframework.dao.DataRetrievalFailureException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowCallbackHandler;

/**
 * The two fields below are the only state this class declares; most string methods depend only on
 * their arguments.
 */
public class RetireUtilsDAOImpl extends AbstractArchiveEngineDAOImpl implements RetireUtilsDAO,
        InformiaArchiveConstants {

    /**
     * Prefix that fixSourceSchemaNameInStatement and both date lookups replace with another schema
     * name.
     */
    protected static final String SYSADM_DOT = "SYSADM.";

    /**
     * Type code for timestamp parameters. bindParams compares it case-sensitively, while the other
     * type names are matched ignoring case.
     */
    protected static final String TIMESTAMP = "T";
    protected static final String VARCHAR = "VARCHAR";
    protected static final String VARCHAR2 = "VARCHAR2";
    protected static final String DATE = "DATE";
    protected static final String NUMBER = "NUMBER";

    /**
     * When a parameter's format equals this, ignoring case, bindParams parses the value as a day,
     * month-name, year date instead of using it as plain text.
     */
    protected static final String MMDDYYYY = "MMDDYYYY";

    /**
     * bindParams uses these two patterns to parse and reprint dates. It picks the hyphen pattern
     * whenever the value contains a '-'.
     */
    protected static final String DDMMMYYYY_HYPHEN = "dd-MMM-yyyy";
    protected static final String DDMMMYYYY_SLASH = "dd/MMM/yyyy";
    /**
     * Zero-based month abbreviations, so month number m maps to months[m - 1]. The int parameter
     * named months in the date lookups hides this array inside those methods.
     */
    public static final String months[] = {"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};

    /**
     * Used by the keyed queries in replaceUnmanagedTableSchemaName and getRetentionDate, so it
     * must be injected before either is called.
     */
    private AMJdbcTemplate amJdbcTemplate;
    /**
     * Platform id passed with every keyed query. It stays 1 unless setHomePlatformId is called.
     */
    private int homePlatformId = 1;

    public void setAmJdbcTemplate(AMJdbcTemplate amJdbcTemplate) {
        this.amJdbcTemplate = amJdbcTemplate;
    }

    public AMJdbcTemplate getAmJdbcTemplate() {
        return amJdbcTemplate;
    }

    public void setHomePlatformId(int homePlatformId) {
        this.homePlatformId = homePlatformId;
    }

    public int getHomePlatformId() {
        return homePlatformId;
    }

    @Override
    public String fixSourceSchemaNameInStatement(String statement, String sourceSchemaName) {
        // Both SYSADM. and SIEBEL. prefixes are replaced through StringUtil.replaceAllIgnoreCase,
        // so a statement written against either schema ends up on sourceSchemaName.
        String stmt = StringUtil.replaceAllIgnoreCase(statement.toString(), SYSADM_DOT, sourceSchemaName + ".");
        stmt = StringUtil.replaceAllIgnoreCase(stmt, "SIEBEL.", sourceSchemaName + ".");
        return stmt;
    }

    @Override
    public String bindParams(String stmt, List<EntityParamBean> entityParams, int repositoryId) throws Exception {

        // Each parameter is applied, in list order, to the text the earlier ones produced.
        String insertStmt = new String(stmt);

        for (EntityParamBean entityParamBean : entityParams) {
            // The placeholder is a colon plus the parameter name, for example :START_DT.
            // Pattern.quote makes characters in the name match literally.
            String bindParamString = ":" + entityParamBean.getParamName();
            // the placeholder ends where no name character follows, so :ORDER is not found in :ORDER_ID
            String bindParamRegex = Pattern.quote(bindParamString) + "(?![\\w$#])";

            // check if we have the bind param, if not then skip the param
            if (Pattern.compile(bindParamRegex, Pattern.CASE_INSENSITIVE).matcher(insertStmt).find()) {
                String bindParamType = entityParamBean.getParamDataType();
                String bindParamFormat = entityParamBean.getParamFormat();
                String bindParamValue = entityParamBean.getParamValue();

                // For type T, a non-null value whose format is null, blank or MMDDYYYY is parsed
                // and reprinted as a quoted date. Any other value is inserted as a quoted string.
                if (TIMESTAMP.equals(bindParamType)) {
                    if ((bindParamValue != null) && ((bindParamFormat == null) || ("".equals(bindParamFormat.trim()))
                            || (MMDDYYYY.equalsIgnoreCase(bindParamFormat)))) {

                        Date dateValue = null;

                        // pick the pattern by the separator used in the value
                        SimpleDateFormat simpleDateFormat = null;
                        // A value that fits neither pattern raises ParseException, which
                        // propagates out of bindParams.
                        if (bindParamValue.indexOf("-") != -1) {
                            simpleDateFormat = new SimpleDateFormat(DDMMMYYYY_HYPHEN);
                        } else {
                            simpleDateFormat = new SimpleDateFormat(DDMMMYYYY_SLASH);
                        }
                        dateValue = simpleDateFormat.parse(bindParamValue);

                        // Reprinting zero-pads the day, so 5-Mar-2024 becomes '05-Mar-2024' under
                        // an English default locale. Month names follow the default locale.
                        insertStmt = StringUtil.replaceRegexIgnoreCase(insertStmt, bindParamRegex, bindParamString, "'"
                                + simpleDateFormat.format(dateValue) + "'");
                    } else {
                        // quoteLiteral keeps the whole value inside one SQL string literal.
                        insertStmt = StringUtil.replaceRegexIgnoreCase(insertStmt, bindParamRegex, bindParamString,
                                quoteLiteral(StringUtil.handleNullStringForDB(bindParamValue)));
                    }
                } else if (NUMBER.equalsIgnoreCase(bindParamType)) {
                    // don't set the bind param with single quotes for NUMBER
                    if (bindParamValue != null) {
                        try {
                            // The value is parsed only to check it, because it goes into the
                            // statement unquoted. Text such as 12abc is rejected, while leading or
                            // trailing spaces pass the check and stay in the statement.
                            new BigDecimal(bindParamValue.trim());
                        } catch (NumberFormatException nfe) {
                            throw new Exception("Error! Invalid NUMBER Bind Param Value for: "
                                    + entityParamBean.getParamName());
                        }
                    }
                    // A null value skips the check and is passed to the replacement as it is.
                    insertStmt = StringUtil.replaceRegexIgnoreCase(insertStmt, bindParamRegex, bindParamString, bindParamValue);
                } else if ((VARCHAR.equalsIgnoreCase(bindParamType)) || (VARCHAR2.equalsIgnoreCase(bindParamType))) {
                    // A VARCHAR or VARCHAR2 value flagged MMDDYYYY gets the same parse and reprint
                    // as a timestamp. Other values become a quoted string.
                    if (MMDDYYYY.equalsIgnoreCase(bindParamFormat)) {

                        Date dateValue = null;

                        // pick the pattern by the separator used in the value
                        SimpleDateFormat simpleDateFormat = null;
                        if (bindParamValue.indexOf("-") != -1) {
                            simpleDateFormat = new SimpleDateFormat(DDMMMYYYY_HYPHEN);
                        } else {
                            simpleDateFormat = new SimpleDateFormat(DDMMMYYYY_SLASH);
                        }
                        dateValue = simpleDateFormat.parse(bindParamValue);

                        insertStmt = StringUtil.replaceRegexIgnoreCase(insertStmt, bindParamRegex, bindParamString, "'"
                                + simpleDateFormat.format(dateValue) + "'");
                    } else {
                        // we must wrap single quotes around VARCHAR
                        insertStmt = StringUtil.replaceRegexIgnoreCase(insertStmt, bindParamRegex, bindParamString,
                                quoteLiteral(StringUtil.handleNullStringForDB(bindParamValue)));
                    }

                } else if (DATE.equalsIgnoreCase(bindParamType)) {
                    // A DATE value flagged MMDDYYYY is parsed like a timestamp. Any other DATE
                    // value is cut apart by fixed positions below.
                    if (MMDDYYYY.equalsIgnoreCase(bindParamFormat)) {

                        Date dateValue = null;

                        // pick the pattern by the separator used in the value
                        SimpleDateFormat simpleDateFormat = null;
                        if (bindParamValue.indexOf("-") != -1) {
                            simpleDateFormat = new SimpleDateFormat(DDMMMYYYY_HYPHEN);
                        } else {
                            simpleDateFormat = new SimpleDateFormat(DDMMMYYYY_SLASH);
                        }
                        dateValue = simpleDateFormat.parse(bindParamValue);

                        insertStmt = StringUtil.replaceRegexIgnoreCase(insertStmt, bindParamRegex, bindParamString, "'"
                                + simpleDateFormat.format(dateValue) + "'");
                    } else {
                        String dateString = StringUtil.handleNullStringForDB(bindParamValue);
                        dateString = dateString.trim();
                        // The month comes from indexes 1 to 2, the day from 4 to 5 and the year
                        // from 7 to 10; the character at index 0 is skipped. For example,
                        // X03/15/2024 gives '15-MAR-2024'. A month outside 01 to 12 raises
                        // ArrayIndexOutOfBoundsException, a non-digit month raises
                        // NumberFormatException, and a shorter value raises
                        // StringIndexOutOfBoundsException.
                        int month = Integer.parseInt(dateString.substring(1, 3));
                        String formattedDate = dateString.substring(4, 6) + "-" + months[month - 1] + "-"
                                + dateString.substring(7, 11);

                        insertStmt = StringUtil.replaceRegexIgnoreCase(insertStmt, bindParamRegex, bindParamString,
                                quoteLiteral(formattedDate));
                    }

                } else {
                    // Any type other than T, NUMBER, VARCHAR, VARCHAR2 or DATE fails only when its
                    // placeholder appears, because absent placeholders are skipped earlier.
                    String errorMessage = "Error! Invalid Bind Param Type: " + bindParamType;
                    throw new Exception(errorMessage);
                }
            }
        }

        return insertStmt;
    }

    /**
     * Doubles each embedded quote and wraps the result in single quotes, so O'Brien becomes
     * 'O''Brien'.
     */
    private static String quoteLiteral(String value) {
        return "'" + value.replace("'", "''") + "'";
    }

    /**
     * Returns the latest RETURN_DATE of the bean's LOV query that is not after the cutoff, as
     * DD-MON-YYYY text, or null when no row qualifies.
     */
    @Override
    public String getTheNewestArchivableDate(int entityId, LovBean bean, int months, int targetRepId,
            int refRepId, String operatorDesc) throws Exception {
        LovDAO lovDao = (LovDAO) AMBeanFactory.get("lovDAO");
        // The steps below read getLovSQL and write back through setLovSQL, so the bean keeps the
        // rewritten SQL after the call.
        lovDao.generateLovSQLForTimestamp(bean);
        if (bean.getLovParams() != null && bean.getLovParams().size() != 0) {
            List<Object> lovParams = bean.getLovParams();
            // Fills the :PARAMS.PARAM placeholders from lovParams. This is skipped when the list
            // is null or empty.
            bean.setLovSQL(StringUtil.replaceSequence(bean.getLovSQL(), ":PARAMS.PARAM", lovParams, true));
        }       
        String username = null;
        DataRepositoryDAO repDAO = (DataRepositoryDAO) AMBeanFactory.get("dataRepositoryDAO");
        // Schema prefixes are pointed at the target repository's APPS_USERNAME. With no username
        // they are removed, leaving unqualified names.
        username = repDAO.getRepositoryAttributeValue("APPS_USERNAME", targetRepId).getAttributeValue();
        if (username != null) {
            bean.setLovSQL(StringUtil.replaceAll(bean.getLovSQL(), "AM.", username + "."));
            bean.setLovSQL(StringUtil.replaceAll(bean.getLovSQL(), SYSADM_DOT, username + "."));
            bean.setLovSQL(StringUtil.replaceAll(bean.getLovSQL(), "SIEBEL.", username + "."));
        } else {
            bean.setLovSQL(StringUtil.replaceAll(bean.getLovSQL(), SYSADM_DOT, ""));
            bean.setLovSQL(StringUtil.replaceAll(bean.getLovSQL(), "SIEBEL.", ""));
            bean.setLovSQL(StringUtil.replaceAll(bean.getLovSQL(), "AM.", ""));
        }
        String lovQuery = bean.getLovSQL();
        // The LOV query becomes a subquery, so only its RETURN_DATE column is used, and the cutoff
        // is its single bind value.
        String sql = "SELECT  TO_CHAR(MAX(TO_DATE(RETURN_DATE)),'DD-MON-YYYY') FROM (" + lovQuery
                + ") TBL WHERE TO_DATE(RETURN_DATE) <= ? ";
        // 'Older than', in any case, makes months negative, which puts the cutoff in the past; any
        // other operator moves it forward. For example, months 6 on 31 Aug gives 28 or 29 Feb of
        // the same year, because Calendar clamps the day to the month's end.
        if (operatorDesc != null && "Older than".equalsIgnoreCase(operatorDesc)) {
            months = months * -1;
        }
        Timestamp time = DateUtil.getCurrentDate();
        Calendar cal = Calendar.getInstance();
        cal.setTime(time);
        cal.add(Calendar.MONTH, months);
        time = new Timestamp(cal.getTimeInMillis());
        JdbcTemplate appsJdbcTemplate = null;
        // A positive refRepId chooses the connection instead of targetRepId. The schema name still
        // comes from the target repository.
        if (refRepId > 0) {
            appsJdbcTemplate = JdbcTemplateFactory.getJdbcTemplateForApps(refRepId);
        } else {
            appsJdbcTemplate = JdbcTemplateFactory.getJdbcTemplateForApps(targetRepId);
        }
        return appsJdbcTemplate.queryForObject(sql, new Object[] {time}, String.class);
    }    
    
    @Override
    public String replaceSchemaName(String stmt, List<EntityTableBean> entityTables, String newSchemaName) {
        // Null or blank input is returned as given; an empty table list still yields the
        // normalised text.
        if (stmt == null || stmt.trim().length() == 0) {
            return stmt;
        }
        
        // Line breaks and tabs become spaces before the statement is split into tokens.
        stmt = stmt.replaceAll("\r\n", " ");
        stmt = stmt.replaceAll("\n", " ");
        stmt = stmt.replaceAll("\t", " ");
        
        StringTokenizer tokens = new StringTokenizer(stmt);
        StringBuffer buff = new StringBuffer();
        while (tokens.hasMoreTokens()) {
            // A token keeps its case unless it names a table, so string literals are not changed;
            // the output is single-spaced with a trailing space.
            String token = tokens.nextToken().trim();
            
            for (EntityTableBean entityTableBean : entityTables) {
                // A match needs the whole token, ignoring case, so hr.emp matches HR.EMP. HR.EMP,
                // or (HR.EMP stays unchanged, because the comma or bracket is part of the token.
                String tableSchema = entityTableBean.getSchema() + "." + entityTableBean.getName();
                String newTableSchema = newSchemaName + "." + entityTableBean.getName();
                
                if (token.equalsIgnoreCase(tableSchema)) {
                    // The new text takes its case from newSchemaName and the bean's name. For
                    // example, schema HR, table EMP and new schema ARC turn select * from hr.emp
                    // into select * from ARC.EMP with a trailing space.
                    token = newTableSchema;
                }
            }
            
            buff.append(token).append(" ");
        }
        
        return buff.toString();
    }
    
    @Override
    public String appendDBLinkName(String stmt, List<EntityTableBean> entityTables, String dbLinkName) {
        // Null or blank input comes back unchanged.
        if (stmt == null || stmt.trim().length() == 0) {
            return stmt;
        }
        
        stmt = stmt.replaceAll("\r\n", " ");
        stmt = stmt.replaceAll("\n", " ");
        stmt = stmt.replaceAll("\t", " ");
        
        StringTokenizer tokens = new StringTokenizer(stmt);
        StringBuffer buff = new StringBuffer();
        while (tokens.hasMoreTokens()) {
            // A token keeps its case unless it names a table, so string literals are not changed.
            String token = tokens.nextToken().trim();
            
            for (EntityTableBean entityTableBean : entityTables) {
                String tableSchema = entityTableBean.getSchema() + "." + entityTableBean.getName();
                // The schema is kept and the link is appended. For example, from hr.emp e with
                // link LNK gives from HR.EMP@LNK e plus a trailing space, taking case from the
                // bean.
                String newTableSchema = tableSchema + "@" + dbLinkName;
                
                if (token.equalsIgnoreCase(tableSchema)) {
                    token = newTableSchema;
                }
            }
            
            buff.append(token).append(" ");
        }
        
        return buff.toString();     
    }        
    
    /**
     * Routes every reference to the tables returned by the unmanaged-table query for entityId
     * through dbLinkName.
     */
    @Override
    public String replaceUnmanagedTableSchemaName(String stmt, int entityId, String dbLinkName) { 
        if (stmt == null || stmt.trim().length() == 0) {
            return stmt;
        }
        
        stmt = stmt.replaceAll("\r\n", " ");
        stmt = stmt.replaceAll("\n", " ");
        stmt = stmt.replaceAll("\t", " ");
        
        // final holders so the anonymous inner class can read and update them
        final String[] stmtHolder = new String[]{ stmt }; 
        final String capturedDbLinkName = dbLinkName;
            
        // entityId fills both bind positions of the keyed query, which runs on homePlatformId.
        // Each returned row rewrites the whole current statement in row order, so later rows see
        // earlier rewrites.
        getAmJdbcTemplate().query("ARCHIVE#UTILS#UNMANAGED_TABLE_SCHEMA#SELECT", 
                homePlatformId, new Object[] {entityId, entityId}, 
                new RowCallbackHandler() {
                    @Override
                    public void processRow(ResultSet rs) {
                        try {
                            String tableName = rs.getString("META_TABLE_NAME");
                            // The match is on the whole token, so a token equal to the bare table
                            // name is rewritten wherever it stands in the statement.
                            String tableSchema = rs.getString("META_SCHEMA_NAME") + "." + rs.getString("META_TABLE_NAME");
                            String newTableSchema = rs.getString("META_TABLE_NAME") + "@" + capturedDbLinkName;
                            
                            StringTokenizer tokens = new StringTokenizer(stmtHolder[0]);
                            StringBuffer buff = new StringBuffer();
                            while (tokens.hasMoreTokens()) {
                                String token = tokens.nextToken().trim();
                                
                                // Both SCHEMA.TABLE and a bare TABLE become TABLE@link, dropping
                                // the schema; other tokens keep their case. For example, with
                                // schema S, table T and link L, "select * from s.t" becomes
                                // "select * from T@L ".
                                if (token.equalsIgnoreCase(tableSchema)) {
                                    token = newTableSchema;
                                } else if (token.equalsIgnoreCase(tableName)) {
                                    token = newTableSchema;
                                }
                                
                                buff.append(token).append(" ");
                            }
                            
                            stmtHolder[0] = buff.toString();
                        } catch (SQLException sqle) {
                            // An SQL error while reading a row surfaces as Spring's unchecked
                            // DataRetrievalFailureException.
                            throw new DataRetrievalFailureException(sqle.getMessage(), sqle);                   
                        }
                    }                    
                });
        
        // With no rows the statement comes back with only line breaks and tabs turned into spaces.
        // After any row, the tokens are joined by single spaces, with a trailing space.
        return stmtHolder[0];
    }   
    
    /**
     * Performs the same rewrite as the three-argument form, using the same keyed query for
     * entityId on homePlatformId.
     */
    public String replaceUnmanagedTableSchemaName(String stmt, int entityId, String dbLinkName,final Integer srcRepId, final Integer refRepId) { 
        if (stmt == null || stmt.trim().length() == 0) {
            return stmt;
        }
        
        stmt = stmt.replaceAll("\r\n", " ");
        stmt = stmt.replaceAll("\n", " ");
        stmt = stmt.replaceAll("\t", " ");
        
        // final holders so the anonymous inner class can read and update them
        final String[] stmtHolder = new String[]{ stmt }; 
        final String capturedDbLinkName = dbLinkName;
            
        // As in the three-argument form, each row rebuilds the whole statement, and with no rows
        // only the line breaks and tabs are changed.
        getAmJdbcTemplate().query("ARCHIVE#UTILS#UNMANAGED_TABLE_SCHEMA#SELECT", 
                homePlatformId, new Object[] {entityId, entityId}, 
                new RowCallbackHandler() {
                    @Override
                    public void processRow(ResultSet rs) {
                        try {
                            String tableName = rs.getString("META_TABLE_NAME");
                            String tableSchema = rs.getString("META_SCHEMA_NAME") + "." + rs.getString("META_TABLE_NAME");
                            String newTableSchema = rs.getString("META_TABLE_NAME") + "@" + capturedDbLinkName;
                            
                            StringTokenizer tokens = new StringTokenizer(stmtHolder[0]);
                            StringBuffer buff = new StringBuffer();
                            while (tokens.hasMoreTokens()) {
                                String token = tokens.nextToken().trim();
                                
                                if (token.equalsIgnoreCase(tableSchema)) {
                                    token = newTableSchema;
                                } else if (token.equalsIgnoreCase(tableName)) {
                                    token = newTableSchema;
                                }
                                
                                buff.append(token).append(" ");
                            }
                            
                            stmtHolder[0] = buff.toString();
                        } catch (SQLException sqle) {
                            throw new DataRetrievalFailureException(sqle.getMessage(), sqle);                   
                        }
                    }                    
                });
        
        return stmtHolder[0];
    } 
    
    @Override
    public Date getRetentionDate(Integer jobId) throws Exception {         
        // Reads the job's retention date through the keyed query on homePlatformId. The Timestamp
        // is a Date subclass and is returned as it is.
        return amJdbcTemplate.queryForObject("ARCHIVE#JOB_RETENTION_DATE#SELECT", 
                homePlatformId, new Object[] {jobId}, Timestamp.class);
    }

    @Override
    public Map<String, RepositoryAttributeBean> fixSchemaName(Map<String, RepositoryAttributeBean> origAttributes) {
        // Returns the given map itself, unchanged.
        return origAttributes;
    }

    /**
     * Works like getTheNewestArchivableDate, except that the apps credentials come from
     * repositoryBeanList and a connection built for them is closed after the query.
     */
    @Override
    public String getTheNewestArchivableDateForRetire(int entityId, LovBean bean, int months, List<RepositoryAttributeBean> repositoryBeanList,int platformId, String operatorDesc) {
        String lstrResult = "";
        LovDAO lovDao = (LovDAO) AMBeanFactory.get("lovDAO");
        lovDao.generateLovSQLForTimestamp(bean);
        if (bean.getLovParams() != null && bean.getLovParams().size() != 0) {
            List<Object> lovParams = bean.getLovParams();
            try {
                // A substitution failure is rethrown unchecked, because this method declares no
                // checked exceptions.
                bean.setLovSQL(StringUtil.replaceSequence(bean.getLovSQL(), ":PARAMS.PARAM", lovParams, true));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        String username = null;
        DataRepositoryDAO repDAO = (DataRepositoryDAO) AMBeanFactory.get("dataRepositoryDAO");
        String userType = null;
        String password = null;
        // If the list holds APPS_USERNAME or APPS_PASSWORD more than once, the last value wins.
        for (RepositoryAttributeBean repobean : repositoryBeanList) {
            if (repobean.getAttributeName().equals("APPS_USERNAME")) {
                username = repobean.getAttributeValue();
                userType = repobean.getAttributeName();                
            }
            if (repobean.getAttributeName().equals("APPS_PASSWORD")) {
                password = repobean.getAttributeValue();                
            }
            
        }
        // Schema prefixes go to the supplied username, or are removed when the list has none.
        if (username != null) {
            bean.setLovSQL(StringUtil.replaceAll(bean.getLovSQL(), "AM.", username + "."));
            bean.setLovSQL(StringUtil.replaceAll(bean.getLovSQL(), SYSADM_DOT, username + "."));
            bean.setLovSQL(StringUtil.replaceAll(bean.getLovSQL(), "SIEBEL.", username + "."));
        } else {
            bean.setLovSQL(StringUtil.replaceAll(bean.getLovSQL(), SYSADM_DOT, ""));
            bean.setLovSQL(StringUtil.replaceAll(bean.getLovSQL(), "SIEBEL.", ""));
            bean.setLovSQL(StringUtil.replaceAll(bean.getLovSQL(), "AM.", ""));
        }
        String lovQuery = bean.getLovSQL();
        String sql = "SELECT  TO_CHAR(MAX(TO_DATE(RETURN_DATE)),'DD-MON-YYYY') FROM (" + lovQuery
                + ") TBL WHERE TO_DATE(RETURN_DATE) <= ? ";
        // The cutoff is shifted the same way as in getTheNewestArchivableDate: 'Older than' moves
        // it back by months from today.
        if (operatorDesc != null && "Older than".equalsIgnoreCase(operatorDesc)) {
            months = months * -1;
        }
        Timestamp time = DateUtil.getCurrentDate();
        Calendar cal = Calendar.getInstance();
        cal.setTime(time);
        cal.add(Calendar.MONTH, months);
        time = new Timestamp(cal.getTimeInMillis());
        JdbcTemplate appsJdbcTemplate = null;
        RepositoryAttributeBean newUserBean = new RepositoryAttributeBean();
        newUserBean.setAttributeName("USERNAME");
        newUserBean.setAttributeValue(username);
        RepositoryAttributeBean newPasswordBean = new RepositoryAttributeBean();
        newPasswordBean.setAttributeName("PASSWORD");
        newPasswordBean.setAttributeValue(password);
        // USERNAME and PASSWORD entries are appended to the caller's list before the connection is
        // built. The list must accept add, and each call adds two more entries to it.
        repositoryBeanList.add(newUserBean);
        repositoryBeanList.add(newPasswordBean);
        try {
        appsJdbcTemplate = JdbcTemplateFactory.createJdbcTemplateForUsername(repositoryBeanList,platformId);        
        // Failures here and in the parameter substitution reach the caller as a RuntimeException;
        // null comes back when no date qualifies.
        lstrResult = appsJdbcTemplate.queryForObject(sql, new Object[] {time}, String.class);
        }catch (Exception e) {
              throw new RuntimeException(e);
         } finally {
              // The template is closed whether the query succeeds or fails. The null check covers
              // a failure while creating it.
              if (appsJdbcTemplate != null) {
                  JdbcTemplateFactory.closeJdbcTemplate(appsJdbcTemplate);
              }
         }
        return lstrResult;
    }      
}
