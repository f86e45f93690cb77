/*
 * Supplies the lookups and writes for associating entities with policies through AMJdbcTemplate,
 * and each call passes a statement key, homePlatformId and positional parameters. The list readers
 * narrow step by step: returned beans carry ids such as pfvId, metaApplicationId and metaTableId,
 * named like the int parameters of the narrower readers. Each mapper fills only the
 * AssociatePolicyBean fields its statement selects and leaves the rest at their defaults.
 * Association rows are written by insertAsoociatePolicy and updateAsoociatePolicy, read back per
 * entity or per policy, and removed per entity.
 */
package com.vallaza.retirement.dao.impl;

import com.vallaza.retirement.domain.impl.AssociatePolicyBean;
import com.vallaza.dao.MenuDAO;
import com.vallaza.factory.AMBeanFactory;
import com.vallaza.jdbc.AMJdbcTemplate;
import com.vallaza.retirement.dao.ArchiveWebAssociatePolicyDAO;
import com.vallaza.util.DateUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

public class ArchiveWebAssociatePolicyDAOImpl implements ArchiveWebAssociatePolicyDAO 
{

	private AMJdbcTemplate amJdbcTemplate;
	/**
	 * Platform id passed with every statement; it stays 1 unless the setter runs first.
	 */
	private int homePlatformId = 1;

	public void setAmJdbcTemplate(AMJdbcTemplate amJdbcTemplate) 
	{
		this.amJdbcTemplate = amJdbcTemplate;
	}

	public AMJdbcTemplate getAmJdbcTemplate() 
	{
		return amJdbcTemplate;
	}

	public void setHomePlatformId(int platformId) 
	{
		this.homePlatformId = platformId;
	}

	public int getHomePlatformId() 
	{
		return homePlatformId;
	}

	/**calling method for product family version for Asso Policy page. */
	@Override
	public List<AssociatePolicyBean> getAllProductFamilyVersions() throws Exception 
	{
		List<AssociatePolicyBean> pfvList = new ArrayList<AssociatePolicyBean>();
		// The cast to ArrayList requires the template to return that class, otherwise it throws
		// ClassCastException. Every list reader in this class uses the same cast.
		pfvList = (ArrayList<AssociatePolicyBean>) amJdbcTemplate.query("ARCHIVE#ASSO_POLICY_PFV#SELECT",
				homePlatformId, new RowMapper()
						{

				public Object mapRow(ResultSet rs, int rowNum) throws SQLException 
				{
					AssociatePolicyBean associatePolicyBean = new AssociatePolicyBean();
					associatePolicyBean.setPfvName(rs.getString("PFV"));
					associatePolicyBean.setPfvId(rs.getInt("PRODUCT_FAMILY_VERSION_ID"));
					return associatePolicyBean;
				}
						});
		return pfvList;
	}



	/**calling method for meta applications for Asso Policy page. */
	@Override
	public List<AssociatePolicyBean> getMetaApplications(int pfvId) throws Exception
	{
		List<AssociatePolicyBean> applicationList = new ArrayList<AssociatePolicyBean>();
		// pfvId is boxed and bound as the only parameter; the overload below runs a statement with
		// no parameters and maps the same two fields.
		applicationList = (ArrayList<AssociatePolicyBean>)amJdbcTemplate.query("ARCHIVE#ASSO_POLICY_APPLICATION#SELECT",
				homePlatformId,new Object[]{new Integer(pfvId)}, new RowMapper()
						{
					public Object mapRow(ResultSet rs, int rowNum) throws SQLException 
					{
						AssociatePolicyBean associatePolicyBean = new AssociatePolicyBean();
						associatePolicyBean.setMetaApplicationId(rs.getInt("META_APPLICATION_ID"));
						associatePolicyBean.setMetaApplicationName(rs.getString("META_APP_NAME"));
						return associatePolicyBean;
					}
						});

		return applicationList;
	}

	/**calling method for all meta applications for Asso Policy page. */
	@Override
	public List<AssociatePolicyBean> getMetaApplications() throws Exception
	{
		// Unlike the overload, this method builds no initial list. Both set only metaApplicationId
		// and metaApplicationName, so callers get the same fields either way.
		List<AssociatePolicyBean> applicationList = (ArrayList<AssociatePolicyBean>)amJdbcTemplate.query("ARCHIVE#ASSO_POLICY_ALL_APPLICATION#SELECT",
				homePlatformId, new RowMapper()
						{
					public Object mapRow(ResultSet rs, int rowNum) throws SQLException 
					{
						AssociatePolicyBean associatePolicyBean = new AssociatePolicyBean();
						associatePolicyBean.setMetaApplicationId(rs.getInt("META_APPLICATION_ID"));
						associatePolicyBean.setMetaApplicationName(rs.getString("META_APP_NAME"));
						return associatePolicyBean;
					}
						});

		return applicationList;
	}

	/**calling method for retirable entity names for Asso Policy page. */
	@Override
	public  List<AssociatePolicyBean> getAllEnitytyNames(int metaAppId) throws Exception
	{
		List<AssociatePolicyBean> entityNamesList = new ArrayList <AssociatePolicyBean> ();
		entityNamesList = (ArrayList<AssociatePolicyBean>)amJdbcTemplate.query("ARCHIVE#ASSO_POLICY_ENTITY#SELECT",
				homePlatformId,new Object[]{new Integer(metaAppId)}, new RowMapper()
						{
					public Object mapRow(ResultSet rs, int rowNum) throws SQLException 
					{
						AssociatePolicyBean associatePolicyBean = new AssociatePolicyBean();
						associatePolicyBean.setEntityId(rs.getInt("ENTITY_ID"));
						associatePolicyBean.setEntityName(rs.getString("ENTITY_NAME"));
						return associatePolicyBean;
					}
						});
		return entityNamesList;
	}

	/**calling method for policy names for Asso Policy page. */
	@Override
	public List<AssociatePolicyBean> getAllPolicyNames() throws Exception 
	{
		List<AssociatePolicyBean> policyNamesList = new ArrayList<AssociatePolicyBean>();
		policyNamesList = (ArrayList<AssociatePolicyBean>) amJdbcTemplate.query("ARCHIVE#ASSO_POLICY_NAME#SELECT",
				homePlatformId, new RowMapper()
						{
				public Object mapRow(ResultSet rs, int rowNum) throws SQLException 
				{
					AssociatePolicyBean associatePolicyBean = new AssociatePolicyBean();
					associatePolicyBean.setPolicyId(rs.getInt("POLICY_ID"));
					associatePolicyBean.setPolicyName(rs.getString("POLICY_NAME"));
					return associatePolicyBean;
				}
						});
		return policyNamesList;
	}

	/**calling method for entity table names for Asso Policy page. */

	@Override
	public List<AssociatePolicyBean> getAllEntityTables(int tableId) throws Exception 
	{
		List<AssociatePolicyBean> entityTableList = new ArrayList<AssociatePolicyBean>();
		// tableId is bound as the only parameter. Each bean carries both metaTableId, named like
		// the parameter of getAllRetentionColumns, and entityTableId, which is the id the
		// association writes store.
		entityTableList =(ArrayList<AssociatePolicyBean>) amJdbcTemplate.query("ARCHIVE#ASSO_POLICY_ENTITYTBL#SELECT",
				homePlatformId,new Object[]{new Integer(tableId)}, new RowMapper()
						{
					public Object mapRow(ResultSet rs, int rowNum) throws SQLException 
					{
						AssociatePolicyBean associatePolicyBean = new AssociatePolicyBean();
						associatePolicyBean.setMetaTableId(rs.getInt("META_TABLE_ID"));
						associatePolicyBean.setEntityTableId(rs.getInt("ENTITY_TABLE_ID"));
						associatePolicyBean.setEntityTableName(rs.getString("META_TABLE_NAME"));
						return associatePolicyBean;
					}
						});

		return entityTableList;
	}

	/**calling method for retention columns for Asso Policy page. */
	@Override
	public List<AssociatePolicyBean> getAllRetentionColumns(int metaTableId) throws Exception 
	{
		List<AssociatePolicyBean> retntionColsList = new ArrayList<AssociatePolicyBean>();
		retntionColsList = (ArrayList<AssociatePolicyBean>) amJdbcTemplate.query("ARCHIVE#ASSO_POLICY_RETENTION#SELECT",
				homePlatformId,new Object[]{new Integer(metaTableId)}, new RowMapper()
						{
					public Object mapRow(ResultSet rs, int rowNum) throws SQLException 
					{
						AssociatePolicyBean associatePolicyBean = new AssociatePolicyBean();
						// The column id is stored as retentionColumnId, the field that the insert
						// and the update bind as their fourth parameter.
						associatePolicyBean.setRetentionColumnId(rs.getInt("META_COLUMN_ID"));
						associatePolicyBean.setRetentionColumnName(rs.getString("META_COLUMN_NAME"));
						return associatePolicyBean;
					}
						});

		return retntionColsList;
	}

	@Override
	public void insertAsoociatePolicy(AssociatePolicyBean associatePolicyBeanObj) {
		
		int entityId = associatePolicyBeanObj.getEntityId();
		int policyId = associatePolicyBeanObj.getPolicyId();
		int entityTableId = associatePolicyBeanObj.getEntityTableId();
		int retentionColId   = associatePolicyBeanObj.getRetentionColumnId();
		// All ids are read from the bean as ints, so a field that was never set is sent as 0, not
		// null.
		int createdByAMUID = associatePolicyBeanObj.getCreatedByAMUID();
		int lastUpdatedByAMUID = associatePolicyBeanObj.getLastUpdatedByAMUID();
		// One timestamp serves as both creation and last-update time. Parameter order is the four
		// ids, then time and creator, then time and last updater. There is no exception handling,
		// so database failures reach the caller.
		Timestamp ts = DateUtil.getCurrentDate();
		amJdbcTemplate.update("ARCHIVE#NEW_ASSO_POLICY_DETAILS#INSERT", 
				homePlatformId,new Object[] { 
				new Integer(entityId),
				new Integer(policyId),
				new Integer(entityTableId),
				new Integer(retentionColId),
				ts,
				new Integer(createdByAMUID),
				ts,
				new Integer(lastUpdatedByAMUID)
		});
		
	}

	
	
	@Override
	public List<AssociatePolicyBean> getPolicyDetails(int entityId) {
		
		// Keyed by entity, so entityId and entityName are not set on the returned beans; the
		// caller supplies the entity id. Each bean carries entityPolicyId, which
		// updateAsoociatePolicy binds as its last parameter.
		List<AssociatePolicyBean> policyList = (ArrayList<AssociatePolicyBean>) amJdbcTemplate.query("ARCHIVE#ASSO_PLICY_DETAILS#SELECT",
				homePlatformId,new Object[]{new Integer(entityId)}, new RowMapper()
						{
					public Object mapRow(ResultSet rs, int rowNum) throws SQLException   
					{
						AssociatePolicyBean associatePolicyBean = new AssociatePolicyBean();
						associatePolicyBean.setEntityPolicyId(rs.getInt("ENTITY_POLICY_ID"));
						associatePolicyBean.setPolicyId(rs.getInt("POLICY_ID"));
						associatePolicyBean.setEntityTableId(rs.getInt("ENTITY_TABLE_ID"));
						associatePolicyBean.setRetentionColumnId(rs.getInt("META_COLUMN_ID"));
						associatePolicyBean.setPolicyName(rs.getString("POLICY_NAME"));
						associatePolicyBean.setEntityTableName(rs.getString("META_TABLE_NAME"));
						associatePolicyBean.setRetentionColumnName(rs.getString("META_COLUMN_NAME"));
						
						return associatePolicyBean;
					}
						});
		
		return policyList;
		
	}

	/**
	 * Lists the entity associations of one policy: entity, entity table and retention column.
	 */
	@Override
	public List<AssociatePolicyBean> getEntityDetails(int policyId) {
		
		// Unlike getPolicyDetails, each bean also gets entityId and entityName, because here the
		// rows are keyed by policy.
		List<AssociatePolicyBean> entityList = (ArrayList<AssociatePolicyBean>) amJdbcTemplate.query("ARCHIVE#ASSO_POLICY_ENTITY_DETAILS#SELECT",
				homePlatformId,new Object[]{new Integer(policyId)}, new RowMapper()
						{
					public Object mapRow(ResultSet rs, int rowNum) throws SQLException   
					{
						AssociatePolicyBean associatePolicyBean = new AssociatePolicyBean();
						associatePolicyBean.setEntityPolicyId(rs.getInt("ENTITY_POLICY_ID"));
						associatePolicyBean.setPolicyId(rs.getInt("POLICY_ID"));
						associatePolicyBean.setEntityId(rs.getInt("ENTITY_ID"));
						associatePolicyBean.setEntityName(rs.getString("ENTITY_NAME"));
						associatePolicyBean.setEntityTableId(rs.getInt("ENTITY_TABLE_ID"));
						associatePolicyBean.setEntityTableName(rs.getString("META_TABLE_NAME"));
						associatePolicyBean.setRetentionColumnId(rs.getInt("META_COLUMN_ID"));
						associatePolicyBean.setRetentionColumnName(rs.getString("META_COLUMN_NAME"));
						return associatePolicyBean;
					}
						});
		
		return entityList;
	}

	@Override
	public void deletePolicyDetails(int entityId) {
		
		 // Binds only the entity id; the statement decides which rows go. Exceptions reach the
		 // caller.
		 amJdbcTemplate.update("ARCHIVE#ASSO_PLICY_DELETE#DELETE",
		 		homePlatformId,new Object[]{new Integer(entityId)}); 
	
		
	}
	
	
	@Override
	public String getHelpRecord(String windowName) {

		try{
			// Fetches the "menuDAO" bean from AMBeanFactory on every call; lookup and read
			// failures are wrapped in RuntimeException.
			MenuDAO menuDAO = (MenuDAO) AMBeanFactory.get("menuDAO");
			return menuDAO.getHelpRecord(windowName);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		
		
	}

	/**
	 * Rewrites one association identified by entityPolicyId. That id is bound last, after the four
	 * ids, the current timestamp and the last updater. The creator and creation time are not among
	 * the parameters.
	 */
	public void updateAsoociatePolicy(AssociatePolicyBean associatePolicyBeanObj) {
		
		int entityPolicyId = associatePolicyBeanObj.getEntityPolicyId();
		int entityId = associatePolicyBeanObj.getEntityId();
		int policyId = associatePolicyBeanObj.getPolicyId();
		int entityTableId = associatePolicyBeanObj.getEntityTableId();
		int retentionColId   = associatePolicyBeanObj.getRetentionColumnId();
		int lastUpdatedByAMUID = associatePolicyBeanObj.getLastUpdatedByAMUID();
		Timestamp ts = DateUtil.getCurrentDate();
		
		amJdbcTemplate.update("ARCHIVE#ASSO_PLICY_UPDATE#UPDATE",
				homePlatformId,new Object[] { 
				new Integer(entityId),
				new Integer(policyId),
				new Integer(entityTableId),
				new Integer(retentionColId),
				ts,
				new Integer(lastUpdatedByAMUID),
				new Integer(entityPolicyId)
		});
		
		
	}

	
}
