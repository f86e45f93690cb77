package com.vallaza.dao.impl;

import com.vallaza.dao.LovDAO;
import com.vallaza.domain.impl.LovBean;
import com.vallaza.domain.impl.LovColumnBean;
import com.vallaza.jdbc.AMJdbcTemplate;
import com.vallaza.jdbc.JdbcTemplateFactory;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;

/**
 * Reads the definition of a list of values (its SQL and its display and return columns) from the
 * home repository and runs its SQL against a source repository.
 */
public class LovDAOImpl implements LovDAO {

	/**
	 * The placeholders a LOV SQL may hold: :PARAMS.PARAM1, :PARAMS.PARAM2, ... take the LOV
	 * parameters in list order, :PARAMS.LOGIN_USER_ID the login user, and any other name the value
	 * the parameter map holds under the placeholder.
	 */
	private static final Pattern PLACEHOLDER = Pattern.compile(":PARAMS\\.[A-Z0-9_]+");
	private static final Pattern POSITIONAL_PLACEHOLDER = Pattern.compile(":PARAMS\\.PARAM([0-9]+)");
	private static final String LOGIN_USER_PLACEHOLDER = ":PARAMS.LOGIN_USER_ID";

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
	 * The placeholders are run as ? parameters; a placeholder without a value binds null. The SQL
	 * is set on the bean before it runs, so a caller can show it when it fails. Each display and
	 * return column gets the values of all rows, in row order.
	 */
	public void fetchLov(LovBean lovBean, int repositoryId) throws Exception {
		String lovSQL = getLovSQL(lovBean.getLovId());
		lovBean.setLovSQL(lovSQL);

		List<Object> args = new ArrayList<Object>();
		Matcher matcher = PLACEHOLDER.matcher(lovSQL);
		StringBuffer sql = new StringBuffer();
		while (matcher.find()) {
			args.add(getPlaceholderValue(lovBean, matcher.group()));
			matcher.appendReplacement(sql, "?");
		}
		matcher.appendTail(sql);

		JdbcTemplate appsJdbcTemplate = JdbcTemplateFactory.getJdbcTemplateForApps(repositoryId);
		List<Map<String, Object>> rows = appsJdbcTemplate.queryForList(sql.toString(), args.toArray());

		List<LovColumnBean> displayColumns = new ArrayList<LovColumnBean>();
		List<LovColumnBean> returnColumns = new ArrayList<LovColumnBean>();
		for (String[] column : getLovColumns(lovBean.getLovId())) {
			if ("Y".equals(column[1])) {
				displayColumns.add(getLovColumn(column[0], rows));
			}
			if ("Y".equals(column[2])) {
				returnColumns.add(getLovColumn(column[0], rows));
			}
		}
		lovBean.setDisplayColumns(displayColumns);
		lovBean.setReturnColumns(returnColumns);
	}

	private LovColumnBean getLovColumn(String columnName, List<Map<String, Object>> rows) {
		LovColumnBean lovColumnBean = new LovColumnBean();
		lovColumnBean.setColumnName(columnName);
		List<Object> values = new ArrayList<Object>();
		for (Map<String, Object> row : rows) {
			values.add(row.get(columnName));
		}
		lovColumnBean.setValues(values);
		return lovColumnBean;
	}

	private Object getPlaceholderValue(LovBean lovBean, String placeholder) {
		Matcher positional = POSITIONAL_PLACEHOLDER.matcher(placeholder);
		if (positional.matches()) {
			int index = Integer.parseInt(positional.group(1)) - 1;
			List<Object> lovParams = lovBean.getLovParams();
			if (lovParams != null && index >= 0 && index < lovParams.size()) {
				return lovParams.get(index);
			}
			return null;
		}
		if (LOGIN_USER_PLACEHOLDER.equals(placeholder)) {
			return Integer.valueOf(lovBean.getLoginUserId());
		}
		Map lovParamsMap = lovBean.getLovParamsMap();
		if (lovParamsMap != null) {
			return lovParamsMap.get(placeholder);
		}
		return null;
	}

	/**
	 * The LOV SQL is wrapped as a derived table, without its closing ORDER BY, and its first
	 * return column, which holds the dates as DD-MON-YYYY text, is given out as RETURN_DATE.
	 */
	public void generateLovSQLForTimestamp(LovBean lovBean) {
		String lovSQL = getLovSQL(lovBean.getLovId());
		int orderBy = lovSQL.toUpperCase().lastIndexOf(" ORDER BY ");
		if (orderBy > -1 && lovSQL.indexOf(')', orderBy) == -1) {
			lovSQL = lovSQL.substring(0, orderBy);
		}
		String returnColumn = null;
		for (String[] column : getLovColumns(lovBean.getLovId())) {
			if (returnColumn == null && "Y".equals(column[2])) {
				returnColumn = column[0];
			}
		}
		lovBean.setLovSQL("SELECT LOV_TBL." + returnColumn + " RETURN_DATE FROM (" + lovSQL + ") LOV_TBL");
	}

	private String getLovSQL(int lovId) {
		String lovSQL = (String) amJdbcTemplate.queryForObject("ARCHIVE#LOV_DETAILS#SELECT", homePlatformId, new Object[] { Integer.valueOf(lovId) },
				new RowMapper() {
					public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
						return rs.getString("LOV_SQL");
					}
				});
		return lovSQL.trim();
	}

	/**
	 * Each element holds the column name, its display flag and its return flag ("Y" when set), in
	 * column order.
	 */
	private List<String[]> getLovColumns(int lovId) {
		return amJdbcTemplate.query("ARCHIVE#LOV_COLUMNS#SELECT", homePlatformId, new Object[] { Integer.valueOf(lovId) },
				new RowMapper() {
					public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
						return new String[] { rs.getString("COLUMN_NAME"), rs.getString("DISPLAY_FLAG"), rs.getString("RETURN_FLAG") };
					}
				});
	}
}
