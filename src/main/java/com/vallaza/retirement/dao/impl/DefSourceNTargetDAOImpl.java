/*
 * Data access for application retirement definitions, run as keyed statements through
 * amJdbcTemplate against the platform in homePlatformId. The read methods list source and
 * destination repositories, drivers and storages, or look up single values, and they print and
 * swallow any exception, returning an empty list or null. The write methods save a definition
 * header and then its child rows: repository attribute values, custom attributes, extra definition
 * values and destination attributes. persistRetrDefinition must run first for a new definition,
 * because it looks up the generated id and sets it on the bean. Every later step reads that id
 * from the bean, and the shared currentDate field carries the timestamp between steps.
 */
package com.vallaza.retirement.dao.impl;

import com.vallaza.dao.PlatformDAO;
import com.vallaza.domain.impl.DataRepositoryDefBean;
import com.vallaza.domain.impl.RepositoryAttributeBean;
import com.vallaza.factory.AMBeanFactory;
import com.vallaza.jdbc.AMJdbcTemplate;
import com.vallaza.retirement.constants.AppRetrConstants;
import com.vallaza.retirement.dao.DefSourceNTargetDAO;
import com.vallaza.retirement.domain.impl.IdentifyRetrBean;
import com.vallaza.retirement.domain.impl.RepositoryBean;
import com.vallaza.retirement.domain.impl.RetrAttributeBean;
import com.vallaza.retirement.domain.impl.RetrDriver;
import com.vallaza.retirement.domain.impl.RetrStorage;
import com.vallaza.retirement.domain.impl.SourceNTargetBean;
import com.vallaza.util.DateUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

import org.springframework.jdbc.core.RowMapper;

public class DefSourceNTargetDAOImpl implements DefSourceNTargetDAO, AppRetrConstants
{
	/**
	 * Injected through the setter and used by every method, so it must be set before any other
	 * call.
	 */
	AMJdbcTemplate			amJdbcTemplate;
	/**
	 * Passed as the platform argument to every template call; defaults to 1 unless the setter
	 * changes it.
	 */
	int						homePlatformId	= 1;
	final String			DATE_FORMAT		= "dd-MMM-yyyy";
	/**
	 * Timestamp shared across the write methods of this instance; most of them reset it, while
	 * insertDataRepUsagAttributeValues uses whatever value the last reset left.
	 */
	Timestamp				currentDate		= null;

	public int getHomePlatformId()
	{
		return homePlatformId;
	}

	public void setHomePlatformId(int homePlatformId)
	{
		this.homePlatformId = homePlatformId;
	}

	public AMJdbcTemplate getAmJdbcTemplate()
	{
		return amJdbcTemplate;
	}

	public void setAmJdbcTemplate(AMJdbcTemplate _amJdbcTemplate)
	{
		amJdbcTemplate = _amJdbcTemplate;
	}

	/**
	 * Binds pfvId to the keyed query and maps each row to a RepositoryBean; on any exception the
	 * trace is printed and the initial empty list is returned, so callers cannot tell a failure
	 * from no rows.
	 */
	public List<RepositoryBean> getSrcRepositories(int pfvId)
	{
		List<RepositoryBean> repositories = new ArrayList<RepositoryBean>();
		try
		{
			repositories = amJdbcTemplate.query("ARCHIVE#RETIRE#REPOS#DETAILS#SELECT", homePlatformId, new Object[] { pfvId }, new RowMapper()
			{
				public Object mapRow(ResultSet rs, int rowNum) throws SQLException
				{
					RepositoryBean rep = new RepositoryBean();
					rep.setRepositoryId(rs.getInt("REP_ID"));
					rep.setRepositoryName(rs.getString("REP_NAME"));
					rep.setRepTypeId(rs.getInt("REP_TYPE_ID"));
					rep.setPlatformId(rs.getInt("PLATFORM_ID"));
					rep.setPfvId(rs.getInt("PRODUCT_FAMILY_VERSION_ID"));
					return rep;
				}
			});
		} catch(Exception e)
		{
			e.printStackTrace();
		}
		return repositories;
	}

	/**
	 * Same column mapping as getSrcRepositories under a different statement key; change both
	 * mappers together if the columns change.
	 */
	public List<RepositoryBean> getDestRepositories(int pfvId)
	{
		List<RepositoryBean> repositories = new ArrayList<RepositoryBean>();
		try
		{
			repositories = amJdbcTemplate.query("ARCHIVE#RETIRE#DEST#REPOS#SELECT", homePlatformId, new Object[] { pfvId }, new RowMapper()
			{
				public Object mapRow(ResultSet rs, int rowNum) throws SQLException
				{
					RepositoryBean rep = new RepositoryBean();
					rep.setRepositoryId(rs.getInt("REP_ID"));
					rep.setRepositoryName(rs.getString("REP_NAME"));
					rep.setRepTypeId(rs.getInt("REP_TYPE_ID"));
					rep.setPlatformId(rs.getInt("PLATFORM_ID"));
					rep.setPfvId(rs.getInt("PRODUCT_FAMILY_VERSION_ID"));
					return rep;
				}
			});
		} catch(Exception e)
		{
			e.printStackTrace();
		}
		return repositories;
	}

	/**
	 * Takes no parameters; each row yields only the platform id and driver name, and failures give
	 * an empty list.
	 */
	public List<RetrDriver> getRetrDrivers()
	{
		List<RetrDriver> drivers = new ArrayList<RetrDriver>();
		try
		{
			drivers = amJdbcTemplate.query("ARCHIVE#RETIRE#DRIVERS", homePlatformId, new RowMapper()
			{
				public Object mapRow(ResultSet rs, int rowNum) throws SQLException
				{
					RetrDriver driver = new RetrDriver();
					driver.setPlatformId(rs.getInt("PLATFORM_ID"));
					driver.setDriverName(rs.getString("DRIVER_NAME"));
					return driver;
				}
			});
		} catch(Exception e)
		{
			e.printStackTrace();
		}
		return drivers;
	}

	/**
	 * Each row yields the storage id and type; an exception leaves the empty list.
	 */
	public List<RetrStorage> getStorages()
	{
		List<RetrStorage> storages = new ArrayList<RetrStorage>();
		try
		{
			storages = amJdbcTemplate.query("ARCHIVE#RETIRE#STORAGES", homePlatformId, new RowMapper()
			{
				public Object mapRow(ResultSet rs, int rowNum) throws SQLException
				{
					RetrStorage storage = new RetrStorage();
					storage.setStorageId(rs.getInt("STORAGE_ID"));
					storage.setStorageType(rs.getString("STORAGE_TYPE"));
					return storage;
				}
			});
		} catch(Exception e)
		{
			e.printStackTrace();
		}
		return storages;
	}

	public void persistSrcAndDest(SourceNTargetBean sntBean)
	{
		// parseInt throws NumberFormatException for a null or non-numeric selection, and that
		// happens before anything is written; this method has no catch, so insert failures also
		// reach the caller.
		Integer srcRepId = Integer.parseInt(sntBean.getSelectedSrcRepository());
		Integer destRepId = Integer.parseInt(sntBean.getSelectedTgtRepository());
		// Persist the entered source and destination information
		amJdbcTemplate.update("ARCHIVE#RETIRE#SRC#DEST#INSERT", homePlatformId,
				new Object[] { sntBean.getRetirementId(), srcRepId, sntBean.getConnectingURL(), sntBean.getSelectedDriver(), sntBean.getUserName(),
						sntBean.getPassword(), destRepId, sntBean.getTargetDirectory(), sntBean.getMaxFileSize(), sntBean.getIsExtLargeObj(),
						sntBean.getIsCompressFile(), sntBean.getSelectedStorage() }, new int[] { Types.INTEGER, Types.INTEGER, Types.VARCHAR,
						Types.VARCHAR, Types.VARCHAR, Types.VARCHAR, Types.INTEGER, Types.VARCHAR, Types.INTEGER, Types.VARCHAR, Types.VARCHAR,
						Types.VARCHAR });	
	}

	public void persistRetrDefinition(IdentifyRetrBean _bean)
	{
		Timestamp time = DateUtil.getCurrentDate();
		Calendar cal = Calendar.getInstance();
		cal.setTime(time);
		time = new Timestamp(cal.getTimeInMillis());
		// This one timestamp fills both the created and the updated columns and then finds the new
		// row again, so the insert and the lookup must use the same value.
		currentDate = DateUtil.getCurrentDate();
		amJdbcTemplate.update("ARCHIVE#RETIRE#DEFN#INSERT", homePlatformId, new Object[] { _bean.getProcessId(), _bean.getSelectedDestRepId(),
				_bean.getSelectedSrcRepId(), _bean.getApplicationName(), currentDate, _bean.getUserLoginBean().getUserID(), currentDate,
				_bean.getUserLoginBean().getUserID(), "N" });
		// The update call returns no generated key, so the id is read back by the timestamp and
		// user just written; every later step reads it from the bean, so this lookup must come
		// before them.
		int defnId = amJdbcTemplate.queryForInt("AM#GetDefinitionId#Select", homePlatformId, new Object[] { currentDate,
				_bean.getUserLoginBean().getUserID() });
		// Retrieve the retirement id and set it in the IdentifyRetrBean
		_bean.setRetirementId(defnId);
		// Persist the Source retr attributes
		List<RetrAttributeBean> retrAttributeBeanList = _bean.getRetrAttributeBeanList();
		// A null or empty list skips straight to the repository usage values.
		if(retrAttributeBeanList!=null && retrAttributeBeanList.size()>0)
		{
			for (int i = 0; i < retrAttributeBeanList.size(); i++)
			{
				RetrAttributeBean attrBean = retrAttributeBeanList.get(i);
				amJdbcTemplate.update("ARCHIVE#RETIRE#DEFN#VALUES#INSERT", homePlatformId, new Object[] { _bean.getRetirementId(),
						_bean.getSelectedSrcRepId(), Integer.valueOf(attrBean.getAttributeId()), attrBean.getAttributeValue(), currentDate, _bean.getUserLoginBean().getUserID(),
						currentDate, _bean.getUserLoginBean().getUserID(), SRC_REP_TYPE_ID }, new int[] { Types.INTEGER, Types.INTEGER, Types.INTEGER, Types.VARCHAR,
						Types.DATE, Types.INTEGER, Types.DATE, Types.INTEGER, Types.INTEGER });
			}
		}
		
		// Persist the data repository usage attribute values
		insertDataRepUsagAttributeValues(_bean);
		
		// Custom upserts run before the deletions, so a name found in both lists is handled last
		// by the delete statement; extra definition values come after both.
		persistCustomRetrAttr(_bean);
		deleteCustomRetrAttr(_bean);
		persistRetrExtraDefinition(_bean);
	}

	/**
	 * Removes each listed custom attribute by definition id and attribute name; a null or empty
	 * list does nothing.
	 */
	private void deleteCustomRetrAttr(IdentifyRetrBean _bean)
	{
		Integer defnId = _bean.getRetirementId();
		List<RetrAttributeBean> delCustRetrAttributeBeanList = _bean.getDeletedCustomRetrAttributeBeanList();
		if(delCustRetrAttributeBeanList!=null && delCustRetrAttributeBeanList.size()>0) {
			for (int i = 0; i < delCustRetrAttributeBeanList.size(); i++)
			{
				RetrAttributeBean attrBean = delCustRetrAttributeBeanList.get(i);
				amJdbcTemplate.update("ARCHIVE#RETIRE#CUSTOM#DELETE", homePlatformId, new Object[] { defnId, attrBean.getAttributeName() }, new int[] {
						Types.INTEGER, Types.VARCHAR });
			}
		}
	}

	/**
	 * Takes the user id from getUserId rather than from the login bean used by the other writes,
	 * and binds 0 when it is null.
	 */
	private void persistCustomRetrAttr(IdentifyRetrBean _bean)
	{
		currentDate = DateUtil.getCurrentDate();
		Integer defnId = _bean.getRetirementId();
		Integer userId = _bean.getUserId();
		getSystemDate();
		// if userId is null, then only, set it to default value '0'
		if(userId==null) userId=0;	
		List<RetrAttributeBean> custRetrAttributeBeanList = _bean.getCustomRetrAttributeBeanList();
		if(custRetrAttributeBeanList!=null && custRetrAttributeBeanList.size()>0)
		{
			for (int i = 0; i < custRetrAttributeBeanList.size(); i++)
			{
				RetrAttributeBean attrBean = custRetrAttributeBeanList.get(i);
				// Existence is tested by prompt, while the update matches on attribute id; an
				// entry whose prompt has changed finds no row and takes the insert branch.
				boolean doesAttrExist = doesAttributeExist(defnId, attrBean.getAttributePrompt());
				if(doesAttrExist)
				{
					// update statement to update
					amJdbcTemplate.update("ARCHIVE#RETIRE#CUSTOM#UPDATE", homePlatformId, new Object[] { attrBean.getAttributeName(),
							attrBean.getAttributePrompt(), attrBean.getAttributeValue(), currentDate, userId, Integer.valueOf(attrBean.getAttributeId()) });
				} else
				{
					// insert statement to insert new record
					amJdbcTemplate.update("ARCHIVE#RETIRE#CUSTOM#INSERT", homePlatformId, new Object[] { defnId, attrBean.getAttributeName(),
							attrBean.getAttributePrompt(), attrBean.getAttributeValue(), currentDate, userId, currentDate, userId });
				}
			}
		}
	}

	/**
	 * Chooses update or insert for every entry in the extra definition list, using the login
	 * bean's user id and the source type constant.
	 */
	private void persistRetrExtraDefinition(IdentifyRetrBean _bean)
	{
		currentDate = DateUtil.getCurrentDate();
		Integer defnId = _bean.getRetirementId();
		Integer userId = _bean.getUserId();
		getSystemDate();
		// if userId is null, then only, set it to default value '0'
		if(userId==null) userId=0;		
		List<RetrAttributeBean> retrExtraDefinitionList = _bean.getRetrExtraDefinitionList();
		if(retrExtraDefinitionList!=null && retrExtraDefinitionList.size()>0)
		{
			// check whether the definition already exists
			boolean doesDefnExist = doesDefnExist(defnId);
				
			for (int i = 0; i < retrExtraDefinitionList.size(); i++)
			{
				RetrAttributeBean attrBean = retrExtraDefinitionList.get(i);
				if(doesDefnExist) {
					// update statement to update
					amJdbcTemplate.update("ARCHIVE#RETIRE#APP#VALUES#UPDATE", homePlatformId, new Object[] {
							_bean.getSelectedSrcRepId(), attrBean.getAttributeValue(), currentDate, _bean.getUserLoginBean().getUserID(), SRC_REP_TYPE_ID,
							Integer.valueOf(attrBean.getAttributeId()), _bean.getRetirementId() });
				} else {
					amJdbcTemplate.update("ARCHIVE#RETIRE#DEFN#VALUES#INSERT", homePlatformId, new Object[] { _bean.getRetirementId(),
							_bean.getSelectedSrcRepId(), Integer.valueOf(attrBean.getAttributeId()), attrBean.getAttributeValue(), currentDate, _bean.getUserLoginBean().getUserID(),
							currentDate, _bean.getUserLoginBean().getUserID(), SRC_REP_TYPE_ID });
				}
			}
		}
	}

	/**
	 * A null definition id is bound as 0; the result is true only when the lookup returns a
	 * non-null id without throwing, and any exception is printed and counts as not existing.
	 */
	public boolean doesAttributeExist(Integer _defnId, String _attributePrompt)
	{
		if(_defnId==null) _defnId=0;
		boolean doesAttributeExist = false;
		Long defnRetrAttrId = null;
		try
		{
			defnRetrAttrId = (Long)amJdbcTemplate.queryForObject("ARCHIVE#RETIRE#CUSTOM#ATTR", homePlatformId, new Object[] { _defnId, _attributePrompt }, new RowMapper()
			{
				public Object mapRow(ResultSet rs, int rowNum) throws SQLException
				{
					// getLong is boxed to Long, which matches the cast on the result.
					return rs.getLong(1);
				}
			});
		} catch(Exception e)
		{
			e.printStackTrace();
		}
		if(defnRetrAttrId!=null) doesAttributeExist = true;
		return doesAttributeExist;
	}
	
	/**
	 * The column-name literal is bound as the first parameter value beside the id; as with
	 * doesAttributeExist, an exception means false.
	 */
	public boolean doesDefnExist(Integer _defnId)
	{
		boolean doesDefnExist = false;
		Integer defnRetrDefnId = null;
		try
		{
			defnRetrDefnId = (Integer)amJdbcTemplate.queryForObject("ARCHIVE#RETIRE#DEFN#ID#SELECT", homePlatformId, new Object[] { "APPROVED_BY", _defnId }, new RowMapper()
			{
				public Object mapRow(ResultSet rs, int rowNum) throws SQLException
				{
					return rs.getInt(1);
				}
			});
		} catch(Exception e)
		{
			e.printStackTrace();
		}
		if(defnRetrDefnId!=null) doesDefnExist = true;
		return doesDefnExist;
	}

	/**
	 * Rewrites an existing definition using the retirement id already on the bean, keeping status
	 * "N"; unlike persistRetrDefinition it updates attribute values rather than inserting them and
	 * skips the id lookup.
	 */
	public void updateRetrDefinition(IdentifyRetrBean _bean)
	{
		currentDate = DateUtil.getCurrentDate();
		amJdbcTemplate.update("ARCHIVE#RETIRE#APP#UPDATE", homePlatformId, new Object[] {_bean.getProcessId(), _bean.getSelectedDestRepId(),
				_bean.getSelectedSrcRepId(), _bean.getApplicationName(), currentDate, _bean.getUserLoginBean().getUserID(), "N",
				_bean.getRetirementId() });
		// Persist the Source retr attributes
		List<RetrAttributeBean> retrAttributeBeanList = _bean.getRetrAttributeBeanList();
		if(retrAttributeBeanList!=null && retrAttributeBeanList.size()>0)
		{
			for (int i = 0; i < retrAttributeBeanList.size(); i++)
			{
				RetrAttributeBean attrBean = retrAttributeBeanList.get(i);
				amJdbcTemplate.update("ARCHIVE#RETIRE#APP#VALUES#UPDATE", homePlatformId, new Object[] { _bean.getSelectedSrcRepId(),
						attrBean.getAttributeValue(), currentDate, _bean.getUserLoginBean().getUserID(), SRC_REP_TYPE_ID, Integer.valueOf(attrBean.getAttributeId()), _bean.getRetirementId() });
			}
		}
		
		persistCustomRetrAttr(_bean);
		deleteCustomRetrAttr(_bean);
		persistRetrExtraDefinition(_bean);
		// Runs last, so the replaced usage values carry the currentDate set by
		// persistRetrExtraDefinition.
		updateDataRepUsagAttributeValues(_bean);
	}
	
	/**
	 * Changes only the header, setting status "P"; attributes are left as they are, and
	 * currentDate is bound with type DATE.
	 */
	public void updateRetrDefinitionToPublish(IdentifyRetrBean _bean)
	{
		currentDate = DateUtil.getCurrentDate();
		amJdbcTemplate.update("ARCHIVE#RETIRE#APP#UPDATE", homePlatformId, new Object[] {_bean.getProcessId(), _bean.getSelectedDestRepId(),
				_bean.getSelectedSrcRepId(), _bean.getApplicationName(), currentDate, _bean.getUserLoginBean().getUserID(), "P",
				_bean.getRetirementId() }, new int[] { Types.INTEGER, Types.INTEGER, Types.INTEGER, Types.VARCHAR,
				Types.DATE, Types.INTEGER, Types.VARCHAR, Types.INTEGER });
	}
	
	/**
	 * Maps the platform id, name and description of one repository; on any exception the result
	 * stays null.
	 */
	public DataRepositoryDefBean getPlatformIdAndRepName(Integer repId)
	{
		DataRepositoryDefBean defBean = null;
		try
		{
			defBean = (DataRepositoryDefBean) amJdbcTemplate.queryForObject("ARCHIVE#RETIRE#PLATFORM#ID#SELECT", homePlatformId, new Object[] { repId }, new RowMapper()
			{
				public Object mapRow(ResultSet rs, int rowNum) throws SQLException
				{
					DataRepositoryDefBean defBean = new DataRepositoryDefBean();
					defBean.setPlatformId(rs.getInt("PLATFORM_ID"));
					defBean.setRepositoryName(rs.getString("REP_NAME"));
					defBean.setDescription(rs.getString("REP_DESC"));
					return defBean;
				}
			});
		} catch(Exception e)
		{
			e.printStackTrace();
		}
		return defBean;
	}

	/**
	 * Takes the first whitespace-separated token of SYSTEMDATE, parses it as year-month-day and
	 * returns it as day-month-year with dashes; a token that fails to parse gives an empty string.
	 */
	public String getSystemDate()
	{
		return (String) amJdbcTemplate.queryForObject("ARCHIVE#GET_SYSDATE#SELECT", homePlatformId, new RowMapper()
		{
			public Object mapRow(ResultSet rs, int rowNum) throws SQLException
			{
				String str = new String();
				str = rs.getString("SYSTEMDATE");
				StringTokenizer Tok1 = new StringTokenizer(str);
				String sysdate1 = Tok1.nextToken();
				String strOutDt = "";
				try
				{
					Date dtTmp = new SimpleDateFormat("yyyy-MM-dd").parse(sysdate1);
					strOutDt = new SimpleDateFormat("dd-MM-yyyy").format(dtTmp);
				} catch(Exception e)
				{
					e.printStackTrace();
				}
				return strOutDt;
			}
		});
	}
	
	/**
	 * Gets the platform DAO from AMBeanFactory, reads the home platform's name, and returns the
	 * int from the sequence query; repId begins at -1 before that query sets it.
	 */
	public Integer getCurrentRepIdFromSeq()
	{
		int repId = -1;
		PlatformDAO platformDAO = (PlatformDAO) AMBeanFactory.get("platformDAO");
		platformDAO.getPlatformDetails(homePlatformId);
		String homePlatformName = platformDAO.getPlatformDetails(homePlatformId).getPlatformName();
		if(homePlatformName.equalsIgnoreCase("MICROSOFT_SQL_SERVER")) {
			repId  = amJdbcTemplate.queryForInt("ARCHIVE#RETIRE#REP#SEQUENCE#ID", homePlatformId);
		} else {
			repId  = amJdbcTemplate.queryForInt("ARCHIVE#RETIRE#REP#SEQUENCE#ID", homePlatformId);
		}
		return repId;
	}
	
	/**
	 * Writes one row per destination attribute with the destination repository id and type
	 * constant; getSelectedDestRepId must be non-null, since intValue is called on it.
	 */
	public void insertRetrDefnAttributesForDest(IdentifyRetrBean iRBean)
	{
		int defintionId = iRBean.getRetirementId();
		int userID = iRBean.getUserLoginBean().getUserID();
		String attrValue = null ;
		List<RepositoryAttributeBean> defnDestRepositoryAttrList = iRBean.getDefnDestRepositoryAttrList();

		currentDate = DateUtil.getCurrentDate();
		// A null list writes nothing, and so does an empty one.
		if(defnDestRepositoryAttrList!=null) {
			for (RepositoryAttributeBean repositoryAttributeBean : defnDestRepositoryAttrList)
			{
				// A null value is stored as an empty string rather than null.
				if(repositoryAttributeBean.getAttributeValue()!=null) {
					attrValue = repositoryAttributeBean.getAttributeValue();
				} else {
					attrValue = "";
				}
				// Checkbox fields become flags: "on" in any case gives "Y", and anything else,
				// including the empty string from a null value, gives "N".
				if("CHECKBOX".equalsIgnoreCase(repositoryAttributeBean.getAttributeDisplayElement())) {
					if("on".equalsIgnoreCase(attrValue)) {
						attrValue = "Y";
					} else {
						attrValue = "N";
					}
				}
				amJdbcTemplate.update("ARCHIVE#RETIRE#DEFN#VALUES#INSERT", homePlatformId, new Object[] { new Integer(defintionId), new Integer(iRBean.getSelectedDestRepId().intValue()),
						new Integer(repositoryAttributeBean.getAttributeId()), attrValue, currentDate, new Integer(userID),
						currentDate, new Integer(userID), DEST_REP_TYPE_ID }, new int[] { Types.INTEGER, Types.INTEGER, Types.INTEGER, Types.VARCHAR,
						Types.DATE, Types.INTEGER, Types.DATE, Types.INTEGER, Types.INTEGER });
			}
		}
	}
	
	/**
	 * Deletes every destination-type value row for the definition, then inserts again from the
	 * bean; a null list leaves the definition with no destination values.
	 */
	public void updateRetrDefnAttributesForDest(IdentifyRetrBean iRBean)
	{
		int defintionId = iRBean.getRetirementId();

		amJdbcTemplate.update("ARCHIVE#RETIRE#ARC_DEFN_ATTR_VALUES#DELETE", homePlatformId, new Object[] {new Integer(defintionId), DEST_REP_TYPE_ID });
		insertRetrDefnAttributesForDest(iRBean);
	}

	/**
	 * Returns the id from the first column, or null when the lookup throws.
	 */
	public Integer getRepositoryIdFromName(String repositoryName)
	{
		Integer repoId = null;
		try
		{
			repoId = (Integer) amJdbcTemplate.queryForObject("ARCHIVE#RETIRE#GET#REPO#ID#FROM#NAME", homePlatformId, new Object[] { repositoryName },
					new RowMapper()
					{
						public Object mapRow(ResultSet rs, int rowNum) throws SQLException
						{
							return rs.getInt(1);
						}
					});
		} catch(Exception e)
		{
			e.printStackTrace();
		}
		return repoId;
	}

	public String getPlatformName(int platformId)
	{
		String platformName = null;
		try
		{
			// The platform id being asked about is a bound value, separate from homePlatformId
			// passed to the template; failures return null.
			platformName = (String) amJdbcTemplate.queryForObject("ARCHIVE#RETIRE#GET#PLATFORM#NAME", homePlatformId, new Object[] { platformId },
					new RowMapper()
					{
						public Object mapRow(ResultSet rs, int rowNum) throws SQLException
						{
							return rs.getString(1);
						}
					});
		} catch(Exception e)
		{
			e.printStackTrace();
		}
		return platformName;
	}
	
	/**
	 * Does not reset currentDate itself; in persistRetrDefinition it gets the header timestamp,
	 * and in updateRetrDefinition it gets the value set by persistRetrExtraDefinition.
	 */
	private void insertDataRepUsagAttributeValues(IdentifyRetrBean _bean)
	{
		List<RepositoryAttributeBean> srcRepDefBeanList = _bean.getSrcRepDefBeanList();
		if(srcRepDefBeanList!=null && srcRepDefBeanList.size()>0)
		{
			// insert every source repository attribute value with usage type 1
			for (int i = 0; i < srcRepDefBeanList.size(); i++)
			{
				RepositoryAttributeBean attrBean = srcRepDefBeanList.get(i);
				amJdbcTemplate.update("ARCHIVE#RETIRE#DEFN#VALUES#INSERT", homePlatformId, new Object[] { _bean.getRetirementId(),
						_bean.getSelectedSrcRepId(), Integer.valueOf(attrBean.getAttributeId()), attrBean.getAttributeValue(), currentDate, _bean.getUserLoginBean().getUserID(),
						currentDate, _bean.getUserLoginBean().getUserID(), SRC_REP_TYPE_ID }, new int[] { Types.INTEGER, Types.INTEGER, Types.INTEGER, Types.VARCHAR,
						Types.DATE, Types.INTEGER, Types.DATE, Types.INTEGER, Types.INTEGER });
			}
		}
	}
	
	private void deleteDataRepUsagAttributeValues(IdentifyRetrBean _bean)
	{
		// The source type constant is bound at two positions, with three INTEGER types to match
		// the three values.
		amJdbcTemplate.update("ARCHIVE#RETIRE#DEFN_REP_USAGE_VALUES#DELETE", homePlatformId, new Object[] { _bean.getRetirementId(), SRC_REP_TYPE_ID, SRC_REP_TYPE_ID }, new int[] {
				Types.INTEGER, Types.INTEGER, Types.INTEGER });
	}
	
	private void updateDataRepUsagAttributeValues(IdentifyRetrBean _bean)
	{
		// Deletion comes first so that the insert rebuilds the usage values from the bean's
		// current list instead of adding to the old rows.
		deleteDataRepUsagAttributeValues(_bean);
		insertDataRepUsagAttributeValues(_bean);
	}
}
