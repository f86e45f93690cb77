/*
 * Holds one retention policy as a mutable bean that a caller fills through setters and reads back
 * through getters, with no logic beyond the constructor. Besides the policy's own id, name,
 * description, schedule amount and unit, and audit fields, it carries a single role's fields, a
 * list of role beans, label text, and a flat set of application, entity, table and column
 * identifiers. The constructor builds the only derived state: the two schedule-unit choices. Every
 * other field stays at its Java default (null for objects, 0 for ints) until a setter runs.
 */
package com.vallaza.retirement.domain.impl;

import com.vallaza.domain.impl.DomainImpl;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AppRetrPolicyBean extends DomainImpl {
	/**
	 * Starts as an empty list rather than null, so callers can add to it or iterate it on a fresh
	 * bean; getArcPolicyList and getRetrPolicyList both return this same list, and both setters
	 * replace it.
	 */
	private List<AppRetrPolicyBean> retrPolicyList = new ArrayList<AppRetrPolicyBean>();
	/**
	 * Unlike retrPolicyList, these two role lists start as null and stay null until
	 * setRetrRoleList or setDeAssocRetrRoleList is called, so callers must check before iterating.
	 */
	private List<AppRetrRoleBean> retrRoleList;
	private List<AppRetrRoleBean> deAssocRetrRoleList;
	/**
	 * Stored on its own and never computed from retrRoleList; setting the list does not update it,
	 * so the two can disagree unless the caller keeps them in step.
	 */
	private Integer retrRoleListSize;
	private Integer policyId;
	private String policyName;
	private String policyDescription;
	/**
	 * The amount only has meaning together with the unit in retentionScheduleType, so 3 with "Y"
	 * and 3 with "M" differ; the Integer is null when no amount was set.
	 */
	private Integer retentionSchedule;
	/**
	 * Meant to hold one of the actualValue codes from retentionScheduleTypes, but the setter
	 * stores any string without checking it against that list.
	 */
	private String retentionScheduleType;
	/**
	 * The constructor rebuilds this list for each instance, so changing one bean's list does not
	 * touch another bean's.
	 */
	private List<RetentionScheduleType> retentionScheduleTypes;
	private Date creationDate;
	/**
	 * The audit user ids are ints, so an unset creator or updater reads as 0, while creationDate
	 * and lastUpdatedDate read as null.
	 */
	private int createdByAmuid;
	private Date lastUpdatedDate;
	private int lastUpdatedByAmuid;
	
	/**
	 * These role fields repeat those of AppRetrRoleBean for a single role, but roleId here is an
	 * Integer that may be null, while AppRetrRoleBean takes an int; passing a null one to
	 * AppRetrRoleBean.setRoleId throws a NullPointerException on unboxing.
	 */
	private Integer roleId;
	private String roleName;
	private String roleType;
	private String roleDescription;
	/**
	 * Active dates are kept as plain strings; nothing here parses them, checks their format or
	 * checks that the start precedes the end.
	 */
	private String startDateActive;
	private String endDateActive;
	private AppRetrRoleBean roleBean; //to store the role bean intermediately
	
	
	/**
	 * An int, so an unset value reads as 0, unlike the Integer policyId, which reads as null.
	 */
	private int entityPolicyId;
	
	//Labels
	private String policyIdLabel;
	/**
	 * Label fields hold display text supplied by the caller; nothing in this class fills them.
	 */
	private String policyNameLabel;
	private String policyDescriptionLabel;
	private String retentionScheduleLabel;
	private String retentionScheduleTypeLabel;
	
	private String retainIndefiniteLabel;
	private Integer dummyPolicyId;
	
	/**
	 * Each id and name pair below is independent: setting an id never looks up or changes the
	 * matching name, and unset ids read as 0.
	 */
	private int pfvId;
	private String pfvName;
	
	private int metaApplicationId;
    private String metaApplicationName;
    
    private int entityId;
    private String entityName;
    
    private int entityTableId;
	private String entityTableName;
    
    private int metaTableId;
	private String metaTableName;
	
	private int retentionColumnId;
	private String retentionColumnName;
	
	/**
	 * Stay null unless set; nothing in this class compares them with entityId or entityName.
	 */
	private String duplicateOfEntityName;
	private Integer duplicateOfEntityId;
	
		
		/**
		 * Builds the unit list in a fixed order, so on a new bean index 0 is always "Y" and index
		 * 1 is always "M"; field initializers, including the empty retrPolicyList, have already
		 * run before this body.
		 */
		public AppRetrPolicyBean(){
			//creating retentionScheduleTypes 
			retentionScheduleTypes = new ArrayList<RetentionScheduleType>();
			RetentionScheduleType beanYear = new RetentionScheduleType();
			RetentionScheduleType beanMonth = new RetentionScheduleType();
			
			beanYear.setActualValue("Y");
			beanYear.setDisplayValue("years");
			beanMonth.setActualValue("M");
			beanMonth.setDisplayValue("months");
			
			// Years are added before months, so a list rendered from getRetentionScheduleTypes
			// shows "years" first.
			retentionScheduleTypes.add(beanYear);
			retentionScheduleTypes.add(beanMonth);
		}
		
				
	//setter-getters
		
	public int getRetentionColumnId() {
			return retentionColumnId;
		}
		public void setRetentionColumnId(int _retentionColumnId) {
			this.retentionColumnId = _retentionColumnId;
		}
		public String getRetentionColumnName() {
			return retentionColumnName;
		}
		public void setRetentionColumnName(String _retentionColumnName) {
			this.retentionColumnName = _retentionColumnName;
		}		
	
	/**
	 * Alias of getRetrPolicyList: both pairs read and write the single retrPolicyList field, so a
	 * list set through one pair is the list returned by the other.
	 */
	public List<AppRetrPolicyBean> getArcPolicyList() {
			return retrPolicyList;
		}
		public void setArcPolicyList(List<AppRetrPolicyBean> arcPolicyList) {
			this.retrPolicyList = arcPolicyList;
		}
		/**
		 * @return the createdByAmuid
		 */
		public int getCreatedByAmuid() {
			return createdByAmuid;
		}
		/**
		 * @param createdByAmuid the createdByAmuid to set
		 */
		public void setCreatedByAmuid(int createdByAmuid) {
			this.createdByAmuid = createdByAmuid;
		}
		/**
		 * @return the creationDate
		 */
		public Date getCreationDate() {
			return creationDate;
		}
		/**
		 * @param creationDate the creationDate to set
		 */
		public void setCreationDate(Date creationDate) {
			this.creationDate = creationDate;
		}
		/**
		 * @return the lastUpdatedByAmuid
		 */
		public int getLastUpdatedByAmuid() {
			return lastUpdatedByAmuid;
		}
		/**
		 * @param lastUpdatedByAmuid the lastUpdatedByAmuid to set
		 */
		public void setLastUpdatedByAmuid(int lastUpdatedByAmuid) {
			this.lastUpdatedByAmuid = lastUpdatedByAmuid;
		}
		/**
		 * @return the lastUpdatedDate
		 */
		public Date getLastUpdatedDate() {
			return lastUpdatedDate;
		}
		/**
		 * @param lastUpdatedDate the lastUpdatedDate to set
		 */
		public void setLastUpdatedDate(Date lastUpdatedDate) {
			this.lastUpdatedDate = lastUpdatedDate;
		}
		/**
		 * @return the policyId
		 */
		public Integer getPolicyId() {
			return policyId;
		}
		/**
		 * @param _policyId the policyId to set
		 */
		public void setPolicyId(Integer _policyId) {
			this.policyId = _policyId;
		}
		/**
		 * @return the policyName
		 */
		public String getPolicyName() {
			return policyName;
		}
		/**
		 * @param _policyName the policyName to set
		 */
		public void setPolicyName(String _policyName) {
			this.policyName = _policyName;
		}
		/**
		 * @return the policyDescription
		 */
		public String getPolicyDescription() {
			return policyDescription;
		}
		/**
		 * @param _policyDescription the policyDescription to set
		 */
		public void setPolicyDescription(String _policyDescription) {
			this.policyDescription = _policyDescription;
		}
		/**
		 * @return the retentionSchedule
		 */
		public Integer getRetentionSchedule() {
			return retentionSchedule;
		}
		/**
		 * @param _retentionSchedule the retentionSchedule to set
		 */
		public void setRetentionSchedule(Integer _retentionSchedule) {
			this.retentionSchedule = _retentionSchedule;
		}
		
		
		public String getRetentionScheduleType() {
			return retentionScheduleType;
		}
		public void setRetentionScheduleType(String _retentionScheduleType) {
			this.retentionScheduleType = _retentionScheduleType;
		}
		/**
		 * @return the retrPolicyList
		 */
		public List<AppRetrPolicyBean> getRetrPolicyList() {
			// Returns the live list, not a copy, so adding or removing through the result changes
			// this bean's contents.
			return retrPolicyList;
		}
		/**
		 * @param _retrPolicyList the retrPolicyList to set
		 */
		public void setRetrPolicyList(List<AppRetrPolicyBean> _retrPolicyList) {
			// Accepts null, which replaces the initial empty list, so a later loop over
			// getRetrPolicyList would throw a NullPointerException.
			this.retrPolicyList = _retrPolicyList;
		}
		/**
		 * @return the policyNameLabel
		 */
		public String getPolicyNameLabel() {
			return policyNameLabel;
		}
		/**
		 * @param _policyNameLabel the policyNameLabel to set
		 */
		public void setPolicyNameLabel(String _policyNameLabel) {
			this.policyNameLabel = _policyNameLabel;
		}
		/**
		 * @return the policyDescriptionLabel
		 */
		public String getPolicyDescriptionLabel() {
			return policyDescriptionLabel;
		}
		/**
		 * @param _policyDescriptionLabel the policyDescriptionLabel to set
		 */
		public void setPolicyDescriptionLabel(String _policyDescriptionLabel) {
			this.policyDescriptionLabel = _policyDescriptionLabel;
		}
		/**
		 * @return the policyIdLabel
		 */
		public String getPolicyIdLabel() {
			return policyIdLabel;
		}
		/**
		 * @param _policyIdLabel the policyIdLabel to set
		 */
		public void setPolicyIdLabel(String _policyIdLabel) {
			this.policyIdLabel = _policyIdLabel;
		}
		/**
		 * @return the retentionScheduleLabel
		 */
		public String getRetentionScheduleLabel() {
			return retentionScheduleLabel;
		}
		/**
		 * @param _retentionScheduleLabel the retentionScheduleLabel to set
		 */
		public void setRetentionScheduleLabel(String _retentionScheduleLabel) {
			this.retentionScheduleLabel = _retentionScheduleLabel;
		}
		
			
		  public String getRetentionScheduleTypeLabel() {
			return retentionScheduleTypeLabel;
		}
		public void setRetentionScheduleTypeLabel(String _retentionScheduleTypeLabel) {
			this.retentionScheduleTypeLabel = _retentionScheduleTypeLabel;
		}
		  
		public int getPfvId() {
			return pfvId;
		}
		public void setPfvId(int _pfvId) {
			this.pfvId = _pfvId;
		}
		public String getPfvName() {
			return pfvName;
		}
		public void setPfvName(String _pfvName) {
			this.pfvName = _pfvName;
		}
		
		public int getMetaApplicationId() {
			return metaApplicationId;
		}
		public void setMetaApplicationId(int _metaApplicationId) {
			this.metaApplicationId = _metaApplicationId;
		}
		public String getMetaApplicationName() {
			return metaApplicationName;
		}
		public void setMetaApplicationName(String _metaApplicationName) {
			this.metaApplicationName = _metaApplicationName;
		}
		
		public int getEntityId() {
			return entityId;
		}
		public void setEntityId(int _entityId) {
			this.entityId = _entityId;
		}
		public String getEntityName() {
			return entityName;
		}
		public void setEntityName(String _entityName) {
			this.entityName = _entityName;
		}
		
		public int getEntityTableId() {
			return entityTableId;
		}
		public void setEntityTableId(int _entityTableId) {
			this.entityTableId = _entityTableId;
		}
		
		
		
		
		
		public String getEntityTableName() {
			return entityTableName;
		}
		public void setEntityTableName(String _entityTableName) {
			this.entityTableName = _entityTableName;
		}
		
		public int getMetaTableId() {
			return metaTableId;
		}
		public void setMetaTableId(int _metaTableId) {
			this.metaTableId = _metaTableId;
		}
		public String getMetaTableName() {
			return metaTableName;
		}
		public void setMetaTableName(String _metaTableName) {
			this.metaTableName = _metaTableName;
		}
		

		public int getEntityPolicyId() {
			return entityPolicyId;
		}
		public void setEntityPolicyId(int _entityPolicyId) {
			this.entityPolicyId = _entityPolicyId;
		}


		



		public String getRoleName() {
			return roleName;
		}
		public void setRoleName(String _roleName) {
			this.roleName = _roleName;
		}
		public String getRoleType() {
			return roleType;
		}
		public void setRoleType(String _roleType) {
			this.roleType = _roleType;
		}
		public String getRoleDescription() {
			return roleDescription;
		}
		public void setRoleDescription(String _roleDescription) {
			this.roleDescription = _roleDescription;
		}
		public String getStartDateActive() {
			return startDateActive;
		}
		public void setStartDateActive(String _startDateActive) {
			this.startDateActive = _startDateActive;
		}
		public String getEndDateActive() {
			return endDateActive;
		}
		public void setEndDateActive(String _endDateActive) {
			this.endDateActive = _endDateActive;
		}
		
		
		
		public List<AppRetrRoleBean> getRetrRoleList() {
			return retrRoleList;
		}
		public void setRetrRoleList(List<AppRetrRoleBean> _retrRoleList) {
			this.retrRoleList = _retrRoleList;
		}
		
		
		public Integer getRoleId() {
			return roleId;
		}
		public void setRoleId(Integer _roleId) {
			this.roleId = _roleId;
		}
		
		public AppRetrRoleBean getRoleBean() {
			return roleBean;
		}
		public void setRoleBean(AppRetrRoleBean _roleBean) {
			this.roleBean = _roleBean;
		}
		/**
		 * Returns whatever was last set, or null on a fresh bean; it does not count retrRoleList.
		 */
		public Integer getRetrRoleListSize() {
			return retrRoleListSize;
		}
		public void setRetrRoleListSize(Integer _retrRoleListSize) {
			this.retrRoleListSize = _retrRoleListSize;
		}
		
		
		public List<RetentionScheduleType> getRetentionScheduleTypes() {
			return retentionScheduleTypes;
		}
		public void setRetentionScheduleTypes(
				List<RetentionScheduleType> _retentionScheduleTypes) {
			// Replaces the constructor-built years and months list wholesale; passing null leaves
			// the bean with no unit choices.
			this.retentionScheduleTypes = _retentionScheduleTypes;
		}
		
		
		public List<AppRetrRoleBean> getDeAssocRetrRoleList() {
			return deAssocRetrRoleList;
		}
		public void setDeAssocRetrRoleList(List<AppRetrRoleBean> _deAssocRetrRoleList) {
			this.deAssocRetrRoleList = _deAssocRetrRoleList;
		}
		public Integer getDummyPolicyId() {
			return dummyPolicyId;
		}
		public void setDummyPolicyId(Integer dummyPolicyId) {
			this.dummyPolicyId = dummyPolicyId;
		}
		public String getDuplicateOfEntityName() {
			return duplicateOfEntityName;
		}
		public void setDuplicateOfEntityName(String duplicateOfEntityName) {
			this.duplicateOfEntityName = duplicateOfEntityName;
		}
		public Integer getDuplicateOfEntityId() {
			return duplicateOfEntityId;
		}
		public void setDuplicateOfEntityId(Integer duplicateOfEntityId) {
			this.duplicateOfEntityId = duplicateOfEntityId;
		}
		public String getRetainIndefiniteLabel() {
			return retainIndefiniteLabel;
		}
		public void setRetainIndefiniteLabel(String retainIndefiniteLabel) {
			this.retainIndefiniteLabel = retainIndefiniteLabel;
		}		  
}
