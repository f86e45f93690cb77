/*
 * Searches retirement definitions by exact name with one literal-SQL query and returns each
 * matching attribute-value row as a RetrAttributeBean. There is one bean per value row whose
 * attribute id is among those fixed in the SQL, so a single definition can appear several times
 * with the same id and name. Any failure is printed and yields the empty list. homePlatformId is
 * kept but not used by this query.
 */
package com.vallaza.retirement.dao.impl;

import com.vallaza.jdbc.AMJdbcTemplate;
import com.vallaza.retirement.dao.SearchRetrDAO;
import com.vallaza.retirement.domain.impl.RetrAttributeBean;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.RowMapper;

public class SearchRetrDAOImpl implements SearchRetrDAO {

	AMJdbcTemplate amJdbcTemplate;
	int homePlatformId = 1;

	private static final Logger logger = Logger.getLogger(IdentifyRetrAppDAOImpl.class);

	/**
	 * retrieves value of instance member homePlatformId
	 * 
	 * @return the int
	 */
	public int getHomePlatformId() {
		return homePlatformId;
	}

	/**
	 * sets the value of instance member homePlatformId
	 * 
	 * @param homePlatformId
	 *            the int to set
	 */
	public void setHomePlatformId(int homePlatformId) {
		this.homePlatformId = homePlatformId;
	}

	public AMJdbcTemplate getAmJdbcTemplate() {
		return amJdbcTemplate;
	}

	public void setAmJdbcTemplate(AMJdbcTemplate _amJdbcTemplate) {
		this.amJdbcTemplate = _amJdbcTemplate;
	}

	@Override
	public List<RetrAttributeBean> selectRetrAppAttrListSearchValues(
			final String _searchField) {
		List<RetrAttributeBean> attrBeans = new ArrayList<RetrAttributeBean>();

		try {
			// The name must match DEFN_NAME exactly, since the SQL uses no wildcards or case
			// folding, so a partial name returns nothing.
			attrBeans = amJdbcTemplate.query(
					"SELECT DEF.DEFN_ID,DEF.DEFN_NAME,ATTR_VALUES.ATTR_VALUE FROM AM_DEFN DEF,AM_DATA_REP_DEFN_ATTR_VALUES ATTR_VALUES WHERE DEF.DEFN_ID=ATTR_VALUES.DEFN_ID AND ATTR_ID IN(1035,1037,1039) AND DEF.DEFN_NAME=?",
					new Object[] { _searchField },
					new RowMapper() {
						public Object mapRow(ResultSet rs, int rowNum)
								throws SQLException {
							RetrAttributeBean attrBean = new RetrAttributeBean();
							attrBean.setDefnId(rs.getInt("DEFN_ID"));
							attrBean.setDefName(rs.getString("DEFN_NAME"));
							attrBean.setAttributeValue(rs
									.getString("ATTR_VALUE"));
							return attrBean;
						}
					});

		} catch (Exception e) {
			
			e.printStackTrace();
		}

		return attrBeans;
	}

}
