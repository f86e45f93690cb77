/*
 * Writes the entity, entity-parameter and process-step rows of a retirement definition through
 * AMJdbcTemplate. Every call passes a named statement key plus homePlatformId rather than SQL
 * text. Definition ids come from two places: getDefId looks one up by the bean's application name,
 * while the update and delete-before-reinsert paths use the bean's retirement id directly. Entity
 * parameter rows are keyed by the entity row id that getDefEntityId resolves, so parameters are
 * deleted before entities and inserted after them. The insert methods share the currentDate field
 * and reset it at each call, so all rows written by one call carry the same timestamp.
 */
package com.vallaza.retirement.dao.impl;

import com.vallaza.archive.domain.impl.EntityBean;
import com.vallaza.archive.domain.impl.EntityParamBean;
import com.vallaza.domain.impl.ProcessStepBean;
import com.vallaza.encrypt.Encryptor;
import com.vallaza.factory.AMBeanFactory;
import com.vallaza.jdbc.AMJdbcTemplate;
import com.vallaza.retirement.constants.AppRetrConstants;
import com.vallaza.retirement.dao.EntityDAO;
import com.vallaza.retirement.domain.impl.IdentifyRetrBean;
import com.vallaza.util.DateUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.List;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.RowMapper;

/**
 * This class is used to add/delete/update entities in archive setup. 
 */
@SuppressWarnings("unchecked")
public class EntityDAOImpl implements EntityDAO, AppRetrConstants
{
	final String DATE_FORMAT = "dd-MMM-yyyy";
	
	/**
	 * Overwritten at the start of each insert method and used for both the created and the updated
	 * timestamp columns of every row that call writes.
	 */
	Timestamp currentDate = null;
	private AMJdbcTemplate amJdbcTemplate;
	/**
	 * Passed with every statement key so the template runs against this platform; it also selects
	 * the encryptor in insertEntityParamDetails.
	 */
	private int homePlatformId;
	

	public void setHomePlatformId(int _homePlatformId) 
	{
		this.homePlatformId = _homePlatformId;
	}
	
	/**
	 * Replaces all entity and parameter rows of the definition. Parameter rows are deleted first,
	 * because their entity row ids can only be resolved while the old entity rows still exist. New
	 * entity rows are then inserted before their parameters for the same reason.
	 */
	public void updateEntityDetails(IdentifyRetrBean arcDefnBean) throws Exception
	{
		updateEntityParamDetails(arcDefnBean);
		int defnId = arcDefnBean.getRetirementId();
		amJdbcTemplate.update("ARCHIVE#RETIRE#ENTITY#DELETE",homePlatformId, new Object[]{new Integer(defnId)});
		insertEntityDetails(arcDefnBean);
		insertEntityParamDetails(arcDefnBean);
	}
	
	/**
	 * Must run after insertEntityDetails, since each parameter row is keyed by the entity row id
	 * found through getDefEntityId. When no entity row matches (-1), the call fails instead of
	 * writing the parameter rows under -1.
	 */
	public void insertEntityParamDetails(IdentifyRetrBean arcDefnBean) throws Exception
	{
		List<EntityBean> entityBeanObjList = null;
		List<EntityParamBean> entityParamBeanObjList = null;
		EntityParamBean entityParamBeanObj = null;
		EntityBean entityBeanObj = null;
		int arcDefnEntityId = 0;
		entityBeanObjList = arcDefnBean.getEntitiesList();
		int defnId = getDefId(arcDefnBean.getApplicationName());
		currentDate = DateUtil.getCurrentDate();
		// Fetched once per call and reused for every PASSWORD parameter of every entity.
		Encryptor encryptor = (Encryptor) AMBeanFactory.get("encryptor",getHomePlatformId());
		for(Iterator<EntityBean> i = entityBeanObjList.iterator(); i.hasNext();)
		{
			entityBeanObj = i.next();
			entityParamBeanObjList = entityBeanObj.getEntityParams();
			// Resolved once per entity. An entity with an empty parameter list never reaches the
			// -1 check, so it passes even without a matching entity row.
			arcDefnEntityId = getDefEntityId(entityBeanObj.getEntityId(), defnId);
			
			for(Iterator<EntityParamBean> it = entityParamBeanObjList.iterator(); it.hasNext();)
			{
				entityParamBeanObj=it.next();
				// For type "T" the value column is filled from the display value.
				if("T".equals(entityParamBeanObj.getParamDataType()))
				{
					entityParamBeanObj.setParamValue(entityParamBeanObj.getParamDisplayValue());
				}
            
				// A non-empty PASSWORD display value is encrypted, and the ciphertext replaces
				// both the value and the display value on the bean itself, so the plaintext is
				// neither written nor left on the bean. Null or empty passwords are kept as they
				// are.
				if("PASSWORD".equals(entityParamBeanObj.getParamDataType()) && (entityParamBeanObj.getParamDisplayValue() != null) && entityParamBeanObj.getParamDisplayValue().length() > 0)
				{
	                String encryptedString = encryptor.encrypt(entityParamBeanObj.getParamDisplayValue());
					entityParamBeanObj.setParamValue(encryptedString);
					entityParamBeanObj.setParamDisplayValue(encryptedString);
				}
				if(arcDefnEntityId == -1)
				{
					throw new Exception("No entity row for entity " + entityBeanObj.getEntityId() + " of definition " + defnId);
				}
				// A null value or display value is written as an empty string. The user id fills
				// both the creating and the updating user columns.
				amJdbcTemplate.update("ARCHIVE#RETIRE#ENTITY#PARAMS#INSERT",homePlatformId,
						new Object[]{new Integer(arcDefnEntityId),
								new Integer(entityParamBeanObj.getEntityParamId()),
								entityParamBeanObj.getParamValue() == null ? "": entityParamBeanObj.getParamValue(),
						   		currentDate, new Integer(arcDefnBean.getUserId()), currentDate,
									new Integer(arcDefnBean.getUserId()),(entityParamBeanObj.getParamDisplayValue() == null ? "" : entityParamBeanObj.getParamDisplayValue())});
			}
		}
	}
	public AMJdbcTemplate getAmJdbcTemplate() 
	{
		return amJdbcTemplate;
	}
	public void setAmJdbcTemplate(AMJdbcTemplate _amJdbcTemplate) 
	{
		this.amJdbcTemplate = _amJdbcTemplate;
	}
	
	/**
	 * Writes one entity row per bean entity under the definition found by application name. If no
	 * definition has that name, getDefId yields 0 and the rows are written under definition 0.
	 */
	public void insertEntityDetails(IdentifyRetrBean arcDefnBean)
	{
		List<EntityBean> entityBeanObjList = null;
		EntityBean entityBeanObj = null;
        
		entityBeanObjList = arcDefnBean.getEntitiesList();
		int defnId = getDefId(arcDefnBean.getApplicationName());
		String enableType = null;
		int policyId=0;
		int roleId=0;
		currentDate = DateUtil.getCurrentDate();
		for(Iterator<EntityBean> i = entityBeanObjList.iterator(); i.hasNext();)
		{
			entityBeanObj = i.next();
			// A policy or role id of -1 is stored as 0. For example, policyId -1 and roleId 7
			// write 0 and 7. entityPolicyId is written unchanged.
			if(entityBeanObj.getPolicyId() != -1)
			{
				policyId = entityBeanObj.getPolicyId();
			}
			else
			{
				policyId = 0;
			}
			if(entityBeanObj.getRoleId() != -1)
			{
				roleId = entityBeanObj.getRoleId();
			}
			else
			{
				roleId = 0;
			}        	
			amJdbcTemplate.update("ARCHIVE#RETIRE#ENTITY#INSERT", homePlatformId,
					new Object[]{new Integer(entityBeanObj.getEntityId()),
							new Integer(defnId),
				    		currentDate, new Integer(arcDefnBean.getUserId()), currentDate,
							new Integer(arcDefnBean.getUserId()), entityBeanObj.getReportType(),
							entityBeanObj.getEnabledType(), new Integer(policyId),
								new Integer(entityBeanObj.getEntityPolicyId()),new Integer(roleId)});        	            		
		}
	}
    
	/**
	 * Deletes each entity's parameter rows by resolving its entity row id against the retirement
	 * id. It must run before the entity rows are deleted, or the lookup finds nothing.
	 */
	private void updateEntityParamDetails(IdentifyRetrBean arcDefnBean) throws Exception
	{
		List<EntityBean> entityBeanObjList = null;
		EntityBean entityBeanObj = null;
        	
		entityBeanObjList = arcDefnBean.getEntitiesList();
		int defnId = arcDefnBean.getRetirementId();
		for(Iterator<EntityBean> i = entityBeanObjList.iterator(); i.hasNext();)
		{
			entityBeanObj = i.next();
			int arcDefnEntityId = getDefEntityId(entityBeanObj.getEntityId(), defnId);
			amJdbcTemplate.update("ARCHIVE#RETIRE#ENTITY#PARAMS#DELETE", homePlatformId, new Object[]{new Integer(arcDefnEntityId)});
		}
	}
    /**
     * Returns -1 when no entity row matches the entity and definition pair; any other failure of
     * the query reaches the caller.
     */
    public int getDefEntityId(int entityId, int defnId) throws Exception
	{
		int arcDefEntityId = -1;
		try
		{
			
			arcDefEntityId = amJdbcTemplate.queryForInt("ARCHIVE#RETIRE#ENTITY#ID#STMT", homePlatformId,
					new Object[]{new Integer(entityId), new Integer(defnId)});
		}
		catch (EmptyResultDataAccessException e)
		{
			
		}
		return arcDefEntityId;
	}
	
	/**
	 * Never returns null. Yields 0 when no definition has this name; any other failure of the query
	 * reaches the caller.
	 */
	public Integer getDefId(String defName)
	{
		Integer arcDefId = null;
		try
		{
			arcDefId = (Integer)amJdbcTemplate.queryForObject("ARCHIVE#RETIRE#DEFN#ID#STMT",homePlatformId,
					new Object[] {defName},
					new RowMapper()
					{
						public Object mapRow(ResultSet rs, int rowNum) throws SQLException
						{
							// Only the first column of the row is read.
							return new Integer(rs.getInt(1));
						}
					}
				);
		}
		catch(EmptyResultDataAccessException e)
		{		
		}
		if(arcDefId == null)
			{
				return new Integer(0);
			}
			else
			{
				return arcDefId;
			}

	}
	
	/**
	 * Replaces all step rows: it deletes them by retirement id, then reinserts them under the id
	 * that getDefId finds for the application name.
	 */
	public void updateRetrDefnStepDetails(IdentifyRetrBean arcDefnBean)
	{
		int defnId = arcDefnBean.getRetirementId();
	
		amJdbcTemplate.update("ARCHIVE#RETIRE#DEFN#STEPS#DELETE", homePlatformId, new Object[]{ new Integer(defnId)});
		insertRetrDefnStepDetails(arcDefnBean);
	
	}
	
	public void insertRetrDefnStepDetails(IdentifyRetrBean arcDefnBean)
	{
		List<ProcessStepBean> processStepBeanObjList = null;
		ProcessStepBean processStepBeanObj = null;
		String pauseAllowedFlag = null,skipAllowedFlag = null, notifyAllowedFlag =null,rowCountReportFlag = null;
		
		processStepBeanObjList = arcDefnBean.getProcessStepBeanList();
		currentDate = DateUtil.getCurrentDate();
		int defnId = 0;
		
		defnId = getDefId(arcDefnBean.getApplicationName());
		
		for(Iterator<ProcessStepBean> i = processStepBeanObjList.iterator(); i.hasNext();)
		{
			processStepBeanObj = i.next();
			
			// Each boolean flag becomes "Y" or "N" for its column. For example, pause allowed true
			// and skip allowed false give "Y" and "N".
			pauseAllowedFlag = (processStepBeanObj.getPauseAllowedFlag() == true ? "Y":"N");
			skipAllowedFlag = (processStepBeanObj.getSkipAllowedFlag() == true ? "Y":"N");
			notifyAllowedFlag = (processStepBeanObj.getNotifyAllowedFlag() == true ? "Y":"N");
			rowCountReportFlag = (processStepBeanObj.getRowCountReportAllowedFlag() == true ? "Y":"N");
	        
			amJdbcTemplate.update("ARCHIVE#RETIRE#DEFN#STEPS#INSERT", homePlatformId,
					new Object[]{new Integer(defnId),
							new Integer(processStepBeanObj.getProcessStepId()),
							processStepBeanObj.getProgramDesc(),
							new Integer(processStepBeanObj.getStepSequence()),
							pauseAllowedFlag, skipAllowedFlag, notifyAllowedFlag,
								processStepBeanObj.getPreProcessCMD(),
								processStepBeanObj.getPostprocessCMD(), currentDate,
									new Integer(arcDefnBean.getUserId()),
							currentDate,new Integer(arcDefnBean.getUserId()),rowCountReportFlag});
		}
	}
	
	public int getHomePlatformId() 
	{
		return homePlatformId;
	}

	/**
	 * Deletes entity rows by the definition id found for the application name, not by retirement
	 * id. Parameter rows are not touched here.
	 */
	public void deleteEntityDetails(IdentifyRetrBean _bean) 
	{
		int defnId = 0;

		defnId = getDefId(_bean.getApplicationName());
		amJdbcTemplate.update("ARCHIVE#RETIRE#ENTITY#DELETE",homePlatformId, new Object[]{new Integer(defnId)});	
	}
	
}
