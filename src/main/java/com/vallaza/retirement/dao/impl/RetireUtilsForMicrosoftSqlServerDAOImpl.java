/*
 * Rewrites SQL text that uses functions such as TO_CHAR, TO_DATE and SYSDATE so it can run on SQL
 * Server, and runs one cutoff-date query against a repository. bindParams puts typed literals in
 * place of :NAME placeholders and then passes the text to getDbStatement. getDbStatement maps the
 * date functions, prefixes the functions in gFunctionList with the staging schema, swaps SYSDATE
 * for GETDATE() and fixes the apps schema name. The schema and link rewriters work token by token,
 * so their output has whitespace collapsed to single spaces. getTheNewestArchivableDate chains LOV
 * SQL generation, schema substitution, replaceUnmanagedTableSchemaName and getDbStatement, then
 * runs the result.
 */
package com.vallaza.retirement.dao.impl;

import com.vallaza.archive.dao.ArchiveUtilsDAO;
import com.vallaza.archive.dao.impl.AbstractArchiveEngineDAOImpl;
import com.vallaza.archive.domain.impl.EntityParamBean;
import com.vallaza.archive.domain.impl.EntityTableBean;
import com.vallaza.dao.DataRepositoryDAO;
import com.vallaza.dao.LovDAO;
import com.vallaza.domain.impl.LovBean;
import com.vallaza.domain.impl.RepositoryAttributeBean;
import com.vallaza.factory.AMBeanFactory;
import com.vallaza.jdbc.JdbcTemplateFactory;
import com.vallaza.util.DateUtil;
import com.vallaza.util.SQLTextUtil;
import com.vallaza.util.StringUtil;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import org.springframework.dao.DataRetrievalFailureException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowCallbackHandler;

/**
 * Inherits from RetireUtilsDAOImpl the months array, the query template accessors and the base
 * fixSourceSchemaNameInStatement that this class builds on.
 */
public class RetireUtilsForMicrosoftSqlServerDAOImpl extends RetireUtilsDAOImpl {

	/**
	 * Handles parameters in list order and rewrites the same string each time, so a literal
	 * inserted for one parameter is part of the text the next parameter's pattern searches.
	 */
	@Override
	public String bindParams(String stmt, List<EntityParamBean> entityParams, int repositoryId)	throws Exception {
		String insertStmt = stmt;

		for (EntityParamBean entityParamBean : entityParams) {

			String bindParamString = ":" + entityParamBean.getParamName();
			// the placeholder ends where no name character follows, so :ORDER is not found in :ORDER_ID
			String bindParamRegex = Pattern.quote(bindParamString) + "(?![\\w$#])";

			// A parameter whose placeholder is absent is skipped before any type check, so an
			// unknown type on such a parameter raises no error.
			if (Pattern.compile(bindParamRegex, Pattern.CASE_INSENSITIVE).matcher(insertStmt).find()) {

				String bindParamType = entityParamBean.getParamDataType();
				String bindParamFormat = entityParamBean.getParamFormat();

				String bindParamValue = entityParamBean.getParamValue();

				// A blank or whitespace-only value is treated the same as a missing one from here
				// on.
				if (bindParamValue == null || bindParamValue.trim().length() == 0) {
					bindParamValue = null;
				}

				// "T" is compared case-sensitively, while the other type names below ignore case.
				if ("T".equals(bindParamType)) {
					// The value is quoted and has its quotes doubled, so a value of O'Brien
					// becomes 'O''Brien'.
					insertStmt = StringUtil.replaceRegexIgnoreCase(insertStmt, bindParamRegex, bindParamString, "'" + escapeLiteral(StringUtil.handleNullStringForDB(bindParamValue)) + "'");
				} else if ("NUMBER".equalsIgnoreCase(bindParamType)) {
					// The value is parsed only to validate it. "12.5" passes and "12a" throws, and
					// the inserted text is the original unquoted value, not the parsed number.
					if (bindParamValue != null) {
						try {
							new BigDecimal(bindParamValue.trim());
						} catch (NumberFormatException nfe) {
							throw new Exception("Error! Invalid Number Value For Bind Param: " + entityParamBean.getParamName());
						}
					}
					insertStmt = StringUtil.replaceRegexIgnoreCase(insertStmt, bindParamRegex, bindParamString,bindParamValue);
				} else if ("VARCHAR".equalsIgnoreCase(bindParamType) || "VARCHAR2".equalsIgnoreCase(bindParamType)) {
					if (bindParamValue != null) {
						bindParamValue = "'" + escapeLiteral(bindParamValue) + "'";
					}
					insertStmt = StringUtil.replaceRegexIgnoreCase(insertStmt, bindParamRegex, bindParamString,bindParamValue);

				} else if ("DATE".equalsIgnoreCase(bindParamType)) {
					
					// With no format, or MMDDYYYY, the value is passed through as a quoted string
					// and is not reparsed. A missing value stays an unquoted NULL, as for VARCHAR.
					if(bindParamFormat == null || "".equals( bindParamFormat.trim()) || "MMDDYYYY".equalsIgnoreCase(bindParamFormat)){
						insertStmt = StringUtil.replaceRegexIgnoreCase(insertStmt, bindParamRegex, bindParamString, bindParamValue == null ? null : "'" + escapeLiteral(bindParamValue) + "'");	
					}else{
					
						String dateString = StringUtil.handleNullStringForDB(bindParamValue);
						dateString = dateString.trim();
						
						// The fixed offsets read characters 1–2 as the month, 4–5 as the day and
						// 7–10 as the year. For "'03-15-2024'" this gives month 3, so the text
						// built is "15-" + months[2] + "-2024". A shorter value or a non-numeric
						// month throws here.
						int month = Integer.parseInt(dateString.substring(1, 3));
						
						String formattedDate =dateString.substring(4, 6)+"-"+months[month-1]+ "-"+ dateString.substring(7, 11);
						
						insertStmt = StringUtil.replaceRegexIgnoreCase(insertStmt, bindParamRegex, bindParamString,"'" + escapeLiteral(formattedDate) + "'");
					}

				} else {
					// Any other type name stops the whole binding with an exception, and no
					// statement is returned.
					String errorMessage = "Error! Invalid Bind Param Type: "+ bindParamType;
					throw new Exception(errorMessage);
				}
			}
		}
		System.out.println("in bind params stmt is :" + insertStmt);
		// Bound literals go through the same dialect conversion as the rest of the text, so a
		// value containing the word SYSDATE is rewritten as well.
		return getDbStatement(insertStmt,repositoryId); 
	}

	/**
	 * Doubles each single quote so the value stays inside one SQL string literal. Null passes
	 * through unchanged.
	 */
	private static String escapeLiteral(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("'", "''");
	}

	/**
	 * Converts the statement for SQL Server: maps the special date functions,
	 * qualifies functions with the staging schema, replaces SYSDATE and fixes
	 * the source schema name.
	 */
	public static String getDbStatement(String stmt, int repositoryId) {

		String newStmt = stmt;
		// SQLTextUtil.replaceSpecialFunction chooses between the INT and DATE (or CHAR) variant
		// for each call. This must run before replaceDBOwner, because only those variant names are
		// in gFunctionList.
		newStmt = SQLTextUtil.replaceSpecialFunction(newStmt, "TO_CHAR","TO_CHAR_INT", "TO_CHAR_DATE");
		newStmt = SQLTextUtil.replaceSpecialFunction(newStmt, "TO_DATE","TO_DATE_INT", "TO_DATE_CHAR");

		DataRepositoryDAO repDAO = (DataRepositoryDAO) AMBeanFactory.get("dataRepositoryDAO");
		String schemaName = "";
		String appsSchemaName = "";
		String stageDbOwner = "";
		String appsDbOwner = "";
		try {

			// With repositoryId 0 no attributes are read: no function is prefixed, and the apps
			// schema passed on below stays empty.
			if (repositoryId != 0) {
				schemaName = repDAO.getRepositoryAttributeValue("STAGING_USERNAME", repositoryId).getAttributeValue();
				
				stageDbOwner = repDAO.getRepositoryAttributeValue("STAGING_DATABASE_OWNER", repositoryId).getAttributeValue();
				if (stageDbOwner != null && stageDbOwner.trim().length() > 0) {
					// A staging user of STG with owner dbo yields the prefix STG.dbo, which
					// replaceDBOwner puts before the listed functions.
					schemaName = schemaName + "."+ stageDbOwner;
				}
				
				appsSchemaName = repDAO.getRepositoryAttributeValue("APPS_USERNAME", repositoryId).getAttributeValue();
				
				appsDbOwner = repDAO.getRepositoryAttributeValue("APPS_DATABASE_OWNER", repositoryId).getAttributeValue();
				if (appsDbOwner != null && appsDbOwner.trim().length() > 0) {
					appsSchemaName = appsSchemaName + "."+ appsDbOwner;
				}
				
				newStmt = replaceDBOwner(newStmt, schemaName);
				
			}
			// Writes the staging schema to standard error through log.
			log(schemaName);
		} catch (Exception e) {
			e.printStackTrace();
			// Any failed attribute lookup, including a null attribute bean, is rethrown unchecked
			// with the cause text in the message.
			throw new RuntimeException("Error Getting Schema Name From " + e);
		}

		// Word boundaries keep names such as SYSDATE_X unchanged, so "d < SYSDATE" becomes "d <
		// GETDATE()".
		newStmt = replaceVariable(newStmt, "SYSDATE", "GETDATE()");

		// The apps schema fix runs through the bean registered for SQL Server, not necessarily
		// through this instance's override.
		newStmt = ((ArchiveUtilsDAO) AMBeanFactory.get("archiveUtilsDAOForMicrosoftSqlServer")).fixSourceSchemaNameInStatement(newStmt,appsSchemaName);

		System.out.println("statement is " + newStmt);
		
		return newStmt;
	}

	/**
	 * The "\b" anchors limit the match to whole words; the name is placed into the regex without
	 * quoting.
	 */
	private static String replaceVariable(String stmt,
			String originalVariableName, String newVariableName) {
		String pattern = "\\b" + originalVariableName + "\\b";
		return StringUtil.replaceRegexIgnoreCase(stmt, pattern,originalVariableName, newVariableName);
	}

	@Override
	public String replaceSchemaName(String stmt,List<EntityTableBean> entityTables, String newSchemaName) {
		// For a target such as STG.dbo, dbOwner is dbo; without a dot it stays empty and only
		// schema.table forms are matched.
		String dbOwner = "";
		if (newSchemaName.contains(".")) {
			dbOwner = newSchemaName.substring(newSchemaName.indexOf(".") + 1,newSchemaName.length());
		}
		if (stmt == null || stmt.trim().length() == 0) {
			return stmt;
		}

		// Line breaks and tabs become spaces so that StringTokenizer splits on them and tokens
		// carry no embedded breaks.
		stmt = stmt.replaceAll("\r\n", " ");
		stmt = stmt.replaceAll("\n", " ");
		stmt = stmt.replaceAll("\t", " ");
		StringTokenizer tokens = new StringTokenizer(stmt);
		StringBuffer buff = new StringBuffer();

		while (tokens.hasMoreTokens()) {
			String token = tokens.nextToken().trim();

			for (EntityTableBean entityTableBean : entityTables) {

				String tableSchema = entityTableBean.getSchema();
				// With target STG.dbo, a token SRC.dbo.ORDERS for table SRC/ORDERS matches
				// SRC.dbo.ORDERS and becomes STG.dbo.ORDERS; a token SRC.ORDERS also becomes
				// STG.dbo.ORDERS.
				if (dbOwner.trim().length() > 0
						&& token.contains(tableSchema + "." + dbOwner)) {
					tableSchema = tableSchema + "." + dbOwner;
				}
				tableSchema = tableSchema + "." + entityTableBean.getName();
				String newTableSchema = newSchemaName + "."+ entityTableBean.getName();

				if (token.indexOf(tableSchema) > -1) {
					token = token.replaceAll(tableSchema, newTableSchema);
				}
			}
			// Each token is followed by one space, so the result has a trailing space and no
			// original spacing.
			buff.append(token).append(" ");

		}

		return buff.toString();

	}

	@Override
	public String appendDBLinkName(String stmt,	List<EntityTableBean> entityTables, String dbLinkName) {

		if (stmt == null || stmt.trim().length() == 0) {
			return stmt;
		}

		stmt = stmt.replaceAll("\r\n", " ");
		stmt = stmt.replaceAll("\n", " ");
		stmt = stmt.replaceAll("\t", " ");
		StringTokenizer tokens = new StringTokenizer(stmt);
		StringBuffer buff = new StringBuffer();

		while (tokens.hasMoreTokens()) {
			// Tokens are matched uppercased, so the bean schema and name must be uppercase to
			// match. Only a token naming a table is written back uppercased; the others, string
			// literals among them, keep their case.
			String token = tokens.nextToken().trim();
			String upperToken = token.toUpperCase();
			// Later tables are matched against upperToken, which already holds earlier
			// replacements, so one token can be rewritten more than once.
			for (EntityTableBean entityTableBean : entityTables) {

				String tableSchema = entityTableBean.getSchema();
				tableSchema = tableSchema + "." + entityTableBean.getName();

				// For link LNK and table SRC/ORDERS, a token src.orders becomes LNK.SRC.ORDERS.
				String newTableSchema = dbLinkName + "." + tableSchema;
				if (upperToken.indexOf(tableSchema) > -1) {
					upperToken = upperToken.replaceAll(tableSchema, newTableSchema);
					// Uppercasing turned dbo into DBO, so it is lowered back here.
					token = StringUtil.replaceAll(upperToken, "DBO", "dbo");
				}
			}
			buff.append(token).append(" ");
		}

		return buff.toString();
	}

	/**
	 * Gets active records childs of retired records, which are inside active source, 
	 * and replaces the schema name with the database link to the active source
	 */
	@Override
	public String replaceUnmanagedTableSchemaName(String stmt,final int entityId, 
													   final String dbLinkName,final Integer srcRepId,final Integer refRepId) {

		if (stmt == null || stmt.trim().length() == 0) {
			return stmt;
		}
		stmt = stmt.replaceAll("\r\n", " ");
		stmt = stmt.replaceAll("\n", " ");
		stmt = stmt.replaceAll("\t", " ");
		
		// A one-element array lets the anonymous callback replace the statement, and each row's
		// rewrite is kept for the next row.
		final String[] stmtHolder = { stmt };
		
		DataRepositoryDAO dataRepositoryDAO = (DataRepositoryDAO)AMBeanFactory.get("dataRepositoryDAO");
		
		
		String srcRepAppsSchemaName 	= "";
		String srcAppsDbOwner 			= "";
		
		String refRepAppsSchemaName 	= "";
		String refAppsDbOwner 			= "";

		try {
			
			// Both repositories must provide these attributes. A missing bean or a lookup error is
			// rethrown unchecked.
			srcRepAppsSchemaName		= dataRepositoryDAO.getRepositoryAttributeValue("APPS_USERNAME", srcRepId).getAttributeValue();

			srcAppsDbOwner				= dataRepositoryDAO.getRepositoryAttributeValue("APPS_DATABASE_OWNER",srcRepId).getAttributeValue();
			
			refRepAppsSchemaName 	= dataRepositoryDAO.getRepositoryAttributeValue("APPS_USERNAME", refRepId).getAttributeValue();
			
			refAppsDbOwner 			 = dataRepositoryDAO.getRepositoryAttributeValue("APPS_DATABASE_OWNER",refRepId).getAttributeValue();

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(this.getClass()+ " error getting schema name from repository attributes " + e);
		}
		
		final String tableSchema 			= srcRepAppsSchemaName;
		final String newTableSchema 		=  dbLinkName + "." + refRepAppsSchemaName;
		// With link LNK, reference schema REFAPPS and owner dbo this is LNK.REFAPPS.dbo., and the
		// table name is appended to it.
		final String newTableSchemaWithDbo 	=  dbLinkName + "." + refRepAppsSchemaName + "." + refAppsDbOwner + ".";
		
		// The query receives entityId for both of its parameters, and each table name it returns
		// triggers one full pass over the statement.
		getAmJdbcTemplate().query("ARCHIVE#UTILS#UNMANAGED_TABLE_SCHEMA#SELECT",getHomePlatformId(), 
				new Object[]{ entityId,entityId }, new RowCallbackHandler() {
					public void processRow(ResultSet rs) {
						try {
							String tableName = rs.getString("META_TABLE_NAME");
							// The statement is tokenized again for each row, so a token such as
							// ORDERS, with a trailing comma does not equal ORDERS and is left
							// alone.
							StringTokenizer tokens = new StringTokenizer(stmtHolder[0]);
							StringBuffer buff = new StringBuffer();
							while (tokens.hasMoreTokens()) {
								String token = tokens.nextToken().trim();

								// Only whole tokens match: either the source apps schema, a dot and
								// the table name, or the bare table name. Both become
								// link.refSchema.refOwner.TABLE.
								if (token.equals(tableSchema + "." + tableName)) {
									token = token.replaceAll(tableSchema + "." + tableName,newTableSchemaWithDbo + tableName);

								} else if (token.equals(tableName)) {
									token = token.replaceAll(tableName,newTableSchemaWithDbo + tableName);
								}

								buff.append(token).append(" ");
							}

							// Replaced tokens no longer equal a bare table name, so later rows do
							// not prefix the same token twice.
							stmtHolder[0] = buff.toString();
						} catch (SQLException sqle) {
							throw new DataRetrievalFailureException(sqle.getMessage(), sqle);
						}
					}
				});
		
		return stmtHolder[0];

	}
	
	/**
	 * The schema prefix is inserted before each call of a listed function through
	 * StringUtil.insertMatchingStringBeforeRegex.
	 */
	private static String replaceDBOwner(String stmt, String dbOwner) {

		String newStmt = stmt;
		StringBuffer buff = new StringBuffer();

		// Iterate Over All the Functions
		for (String function : gFunctionList) {

			// The match needs one character before the name that is neither a dot nor a word
			// character. A call already prefixed with a schema is therefore skipped, and a call at
			// the very start of the text does not match. The name must be followed by a space or
			// "(", and the match ends at the first ")".
			String functionPattern = "((([^\\.\\w]))"+ function + "((\\s|\\(){1}([^\\)])*\\)))";

			newStmt = StringUtil.insertMatchingStringBeforeRegex(newStmt,functionPattern, dbOwner+".", function);
		}


		return newStmt;
	}


	/**
	 * Function names that replaceDBOwner prefixes with the staging schema; the order of entries is
	 * the order of the rewrites.
	 */
	static private List<String> gFunctionList = new ArrayList<String>();

	static {

		gFunctionList.add("TO_DATE_INT");
		gFunctionList.add("TO_DATE_CHAR");
		gFunctionList.add("ADD_MONTHS");
		gFunctionList.add("TO_CHAR_INT");
		gFunctionList.add("TO_CHAR_DATE");
		gFunctionList.add("TRUNC");
		gFunctionList.add("TO_NUMBER");
		gFunctionList.add("CEIL");
		gFunctionList.add("MOD");
		gFunctionList.add("SUBSTR");
		gFunctionList.add("RPAD");
		gFunctionList.add("LPAD");
		gFunctionList.add("INITCAP");
		gFunctionList.add("INSTR");
		gFunctionList.add("CONCAT");
		gFunctionList.add("NEXT_DAY");
		gFunctionList.add("TO_YEAR");

	}
	
	static private List<String> specialFunctionList;
	
	static {
		specialFunctionList = new ArrayList<String>();
		specialFunctionList.add("TO_CHAR");
		specialFunctionList.add("TO_DATE");
	}

	@Override
	public String getTheNewestArchivableDate(int entityId, LovBean bean,int months, int targetRepId, int refRepId, String operatorDesc) throws Exception {
		
			DataRepositoryDAO dataRepositoryDAO = (DataRepositoryDAO)AMBeanFactory.get("dataRepositoryDAO");
			// The LOV DAO is picked by the platform of the target repository, so the generated LOV
			// SQL follows that platform.
			int sourcePlatformId = dataRepositoryDAO.getPlatformIdOfRepository(targetRepId);
			LovDAO lovDao = (LovDAO) AMBeanFactory.get("lovDAO", sourcePlatformId);
			// Generate LOV SQL here
			lovDao.generateLovSQLForTimestamp(bean);
			if(bean.getLovParams()!=null && bean.getLovParams().size() != 0){
				List<Object> lovParams = bean.getLovParams();
				// Values from getLovParams are placed into the :PARAMS.PARAM placeholders of the
				// LOV SQL by StringUtil.replaceSequence.
				bean.setLovSQL(StringUtil.replaceSequence(bean.getLovSQL(),
						":PARAMS.PARAM",
						lovParams,true));
			}
			
			String username = null;
			DataRepositoryDAO repDAO = (DataRepositoryDAO) AMBeanFactory.get("dataRepositoryDAO");
			
			username = repDAO.getRepositoryAttributeValue("APPS_USERNAME", targetRepId).getAttributeValue();
			String appsDbOwner = 		repDAO.getRepositoryAttributeValue("APPS_DATABASE_OWNER", targetRepId).getAttributeValue();
			
			if( username != null ){
				// An apps user of APPS with owner dbo becomes APPS.dbo, and a user already
				// containing .dbo is kept as it is.
				if(username.toUpperCase().indexOf(("."+appsDbOwner).toUpperCase())<0){
					username = username+"."+appsDbOwner;
				}
				// Table prefixes AM., SYSADM., SIEBEL. and DELTEK. are all pointed at the target
				// apps schema; with no user they are removed.
				bean.setLovSQL(StringUtil.replaceAll(bean.getLovSQL(),"AM.",username+"."));
				bean.setLovSQL(StringUtil.replaceAll(bean.getLovSQL(),"SYSADM.",username+"."));
				bean.setLovSQL(StringUtil.replaceAll(bean.getLovSQL(),"SIEBEL.",username+"."));
				bean.setLovSQL(StringUtil.replaceAll(bean.getLovSQL(),"DELTEK.",username+"."));
			}else{
				bean.setLovSQL(StringUtil.replaceAll(bean.getLovSQL(),"SYSADM.",""));
				bean.setLovSQL(StringUtil.replaceAll(bean.getLovSQL(),"SIEBEL.",""));
				bean.setLovSQL(StringUtil.replaceAll(bean.getLovSQL(),"DELTEK.",""));
				bean.setLovSQL(StringUtil.replaceAll(bean.getLovSQL(),"AM.",""));
			}
			
			String lovQuery = bean.getLovSQL();
			
			// SQL Server rejects ORDER BY in a derived table without TOP, so everything from the
			// first " ORDER BY" on is cut before the query is wrapped.
			if (lovQuery.indexOf(" ORDER BY") > -1) {
				lovQuery = lovQuery.substring(0, lovQuery.indexOf(" ORDER BY"));
			}
			// The LOV query must expose a RETURN_DATE column. MAX over the dates on or before the
			// bound cutoff always yields one row, whose value is null when no date qualifies.
			String sql = "SELECT  TO_CHAR_DATE(MAX(TO_DATE_CHAR(RETURN_DATE,'DD-MON-YYYY')),'DD-MON-YYYY') FROM ("+lovQuery+") TBL WHERE TO_DATE_CHAR(RETURN_DATE,'DD-MON-YYYY') <= ?  ";
			
			// "Older than" turns 6 months into -6, so the cutoff moves back in time; any other
			// operator moves it forward.
			if( operatorDesc!=null && "Older than".equalsIgnoreCase(operatorDesc)) {
				months = -1*months;
			}
			


				// The link name comes from AbstractArchiveEngineDAOImpl.getDblinkName(targetRepId,
				// 0, 0), and this rewrite is done only when a reference repository is given.
				if( refRepId>0 ){
					sql = replaceUnmanagedTableSchemaName(sql, entityId,AbstractArchiveEngineDAOImpl.getDblinkName(targetRepId, 0, 0), targetRepId, refRepId);
				}

				// getDbStatement prefixes TO_CHAR_DATE and TO_DATE_CHAR with the staging schema
				// and adjusts the apps schema.
				sql = getDbStatement(sql,targetRepId);
				
				// Done after getDbStatement, so any || left in the text becomes SQL Server's + for
				// string concatenation.
				sql = sql.replace("||", "+");

				System.out.println("   sql statement is " + sql);

			Timestamp time = DateUtil.getCurrentDate();

			java.util.Calendar cal = java.util.Calendar.getInstance();
			cal.setTime(time);

			// Calendar.add clamps the day when needed, so a current date of the 31st moved by one
			// month lands on that month's last day.
			cal.add(Calendar.MONTH, months);
			time = new Timestamp(cal.getTimeInMillis());

			JdbcTemplate appsJdbcTemplate = JdbcTemplateFactory
					.getJdbcTemplateForApps(targetRepId);
			
			Connection conn = null;
			String lstrResult = "";
			
			// With a reference repository the query runs on a connection taken straight from the
			// data source with auto-commit on; the finally block closes it.
			if( refRepId > 0 ){
				conn = getConnectionAutoCommitTrue(appsJdbcTemplate);
				PreparedStatement pstmt = null;
				ResultSet rs = null;
				try {
				 pstmt = conn.prepareStatement(sql);
				 pstmt.setObject(1, time);
				 rs = pstmt.executeQuery();
				 
				 if(rs.next()){
					 lstrResult = rs.getString(1);
				 }
				} finally {
				 releaseResources(conn,pstmt,null,rs);
				}
			}else{
				 // queryForObject requires exactly one row, which the MAX aggregate always
				 // returns.
				 lstrResult = appsJdbcTemplate.queryForObject(sql,
					new Object[] { time }, String.class);
			}
			
			// A result such as "DD MON YYYY" becomes "DD-MON-YYYY"; null (no date qualifies) stays null.
			if (lstrResult != null) {
				lstrResult = lstrResult.replace(" ", "-");
			}
			return lstrResult;
	}
	
	@Override
	public Map<String, RepositoryAttributeBean> fixSchemaName(
			Map<String, RepositoryAttributeBean> origAttributes) {

		// putAll copies references only, so the beans changed below are the same objects held in
		// origAttributes.
		Map<String, RepositoryAttributeBean> newRepositoryAttributes = new HashMap<String, RepositoryAttributeBean>();
		newRepositoryAttributes.putAll(origAttributes);

		String adminDbOwner = "";
		String appsDbOwner = "";
		String stageDbOwner = "";

		// Fix Staging Username with Sufficed by Staging DB Owner
		if (origAttributes.get("STAGING_USERNAME") != null) {
			// Each USERNAME present here needs its matching DATABASE_OWNER entry, or
			// getAttributeValue is called on null and throws.
			RepositoryAttributeBean oldAttributeBean = origAttributes
					.get("STAGING_USERNAME");
			RepositoryAttributeBean newAttributeBean = newRepositoryAttributes
					.get("STAGING_USERNAME");
			stageDbOwner = origAttributes.get("STAGING_DATABASE_OWNER").getAttributeValue();

			// STG with owner dbo becomes STG.dbo, while STG.dbo is left as it is, so the fix can
			// be repeated without adding owners twice.
			if (!oldAttributeBean.getAttributeValue().endsWith("." + stageDbOwner)) {
				newAttributeBean.setAttributeValue(oldAttributeBean.getAttributeValue() + "." + stageDbOwner);
			}
		}

		// Fix Apps Username with Sufficed by Apps DB Owner
		if (origAttributes.get("APPS_USERNAME") != null) {
			RepositoryAttributeBean oldAttributeBean = origAttributes.get("APPS_USERNAME");
			RepositoryAttributeBean newAttributeBean = newRepositoryAttributes.get("APPS_USERNAME");
			appsDbOwner = origAttributes.get("APPS_DATABASE_OWNER").getAttributeValue();
			if (!oldAttributeBean.getAttributeValue().endsWith("." + appsDbOwner)) {
				newAttributeBean.setAttributeValue(oldAttributeBean.getAttributeValue() + "." + appsDbOwner);
			}
		}

		// Fix Admin Username with Sufficed by Admin DB Owner
		if (origAttributes.get("ADMIN_USERNAME") != null) {
			RepositoryAttributeBean oldAttributeBean = origAttributes
					.get("ADMIN_USERNAME");
			RepositoryAttributeBean newAttributeBean = newRepositoryAttributes.get("ADMIN_USERNAME");
			adminDbOwner = origAttributes.get("ADMIN_DATABASE_OWNER").getAttributeValue();

			if (!oldAttributeBean.getAttributeValue().endsWith("." + adminDbOwner)) {
				newAttributeBean.setAttributeValue(oldAttributeBean.getAttributeValue() + "." + adminDbOwner);
			}
		}

		return newRepositoryAttributes;
	}
	
	/**
	 * The caller owns the returned connection and must close it, as getTheNewestArchivableDate
	 * does through releaseResources.
	 */
	private Connection getConnectionAutoCommitTrue(JdbcTemplate jdbcTemplate) {

		Connection conn = null;
		try {
			conn = jdbcTemplate.getDataSource().getConnection();
			conn.setAutoCommit(true);
		} catch (SQLException e) {
			e.printStackTrace();
			throw new RuntimeException(this.getClass()+ "unable to fetch connection from datasaurce " + e);
		}
		return conn;
	}
	
	/**
	 * Closes the result set, the statements and then the connection, each in its own try, so an
	 * error closing one still lets the rest close.
	 */
	private void releaseResources(Connection conn, PreparedStatement pstmt, Statement stmt, ResultSet rs) {

		try {
			if (rs != null) {
				rs.close();
			}
		} catch (SQLException sqle) {
		}

		try {
			if (pstmt != null) {
				pstmt.close();
			}
		} catch (SQLException sqle) {
		}

		try {
			if (stmt != null) {
				stmt.close();
			}
		} catch (SQLException sqle) {
		}

		try {
			if (conn != null) {
				conn.close();
			}
		} catch (SQLException sqle) {
		}
	}
	
	@Override
	public String fixSourceSchemaNameInStatement(String statement,
			String sourceSchemaName) {
		
		
		/* The source schema name may have db owner appended to its name, like abc.def.
		 * If the statement uses abc. without the db owner, replace abc.xyz by abc.def.xyz 
		 */
		if(sourceSchemaName.contains(".")){
			// For APPS.dbo the bare schema is APPS and the owner is dbo.
			String schemaNameWOdbo = sourceSchemaName.substring(0, sourceSchemaName.indexOf("."));
			String dbOwner = sourceSchemaName.substring(sourceSchemaName.indexOf(".")+1,sourceSchemaName.length());
			
			// Only when no APPS.dbo. is present is each APPS. expanded, so "FROM APPS.ORDERS"
			// becomes "FROM APPS.dbo.ORDERS".
			if(! statement.contains(sourceSchemaName+".") && statement.contains(schemaNameWOdbo+".")){
				statement = statement.replace(schemaNameWOdbo+".", sourceSchemaName+".");
				// An APPS.dbo not followed by a dot expands to APPS.dbo.dbo, which is collapsed
				// back to APPS.dbo here.
				if( statement.contains(dbOwner+"."+dbOwner)){
					statement = statement.replaceAll(dbOwner+"."+dbOwner, dbOwner);
				}
			}
			
		}
		// The inherited fix runs after the owner expansion and works on the already expanded text.
		statement = super.fixSourceSchemaNameInStatement(statement,
				sourceSchemaName);

		// Collapse a doubled schema prefix such as abc.abc.def into abc.def
		String schemaNameTwice = sourceSchemaName.substring(0,
				sourceSchemaName.indexOf(".") + 1)
				+ sourceSchemaName;
		statement = StringUtil.replaceAll(statement, schemaNameTwice,
				sourceSchemaName);

		return statement;
	}
	
	/**
	 * Messages go to standard error, unlike the statement traces written to standard output.
	 */
	public static void log(String msg) {
		System.err.println(msg);
	}

}
