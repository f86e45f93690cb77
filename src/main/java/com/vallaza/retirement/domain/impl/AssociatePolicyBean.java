/*
 * Carries one association between a retention policy and a chain of application, entity, table and
 * retention-column identifiers, each id paired with a name. It is a plain bean: the empty
 * constructor sets nothing, so every id reads 0 and every name reads null until its setter runs.
 * No setter checks a value or links one field to another.
 */
package com.vallaza.retirement.domain.impl;

import com.vallaza.domain.impl.DomainImpl;

public class AssociatePolicyBean extends DomainImpl{
        /**
         * All ids are primitive ints, so an unset id and a stored 0 look the same; policyId in
         * particular is an int here but an Integer in AppRetrPolicyBean, and copying a null
         * Integer across by auto-unboxing throws a NullPointerException.
         */
        private int pfvId;
        private String pfvName;
        private int metaApplicationId;
        private String metaApplicationName;
        private int entityId;
        private String entityName;
        private int entityTableId;
                private String entityTableName;
                private int policyId;
                private String policyName;
                /**
                 * No other bean in this package has this field, and nothing in this class derives
                 * or checks it.
                 */
                private int selectedId;
                private int retentionColumnId;
        		private String retentionColumnName;
        		/**
        		 * The audit ids are spelled AMUID here but Amuid in AppRetrPolicyBean, giving the
        		 * property names createdByAMUID and createdByAmuid, so copying by exact property
        		 * name would not pair them.
        		 */
        		private int createdByAMUID;
        		private int lastUpdatedByAMUID;
        		private int metaTableId;
        		private String metaTableName;
        		private int entityPolicyId;

                
                          
       /**
        * Leaves every field at its default; unlike AppRetrPolicyBean, it builds no lists.
        */
       public AssociatePolicyBean(){
    	   
       }
		public int getCreatedByAMUID() {
			return createdByAMUID;
		}
		public void setCreatedByAMUID(int createdByAMUID) {
			this.createdByAMUID = createdByAMUID;
		}
		public int getLastUpdatedByAMUID() {
			return lastUpdatedByAMUID;
		}
		public void setLastUpdatedByAMUID(int lastUpdatedByAMUID) {
			this.lastUpdatedByAMUID = lastUpdatedByAMUID;
		}
		public int getRetentionColumnId() {
			return retentionColumnId;
		}
		public void setRetentionColumnId(int retentionColumnId) {
			this.retentionColumnId = retentionColumnId;
		}
		public String getRetentionColumnName() {
			return retentionColumnName;
		}
		public void setRetentionColumnName(String retentionColumnName) {
			this.retentionColumnName = retentionColumnName;
		}
		public int getPfvId() {
			return pfvId;
		}
		public void setPfvId(int pfvId) {
			this.pfvId = pfvId;
		}
		public String getPfvName() {
			return pfvName;
		}
		public void setPfvName(String pfvName) {
			this.pfvName = pfvName;
		}
		public int getMetaApplicationId() {
			return metaApplicationId;
		}
		public void setMetaApplicationId(int metaApplicationId) {
			this.metaApplicationId = metaApplicationId;
		}
		public String getMetaApplicationName() {
			return metaApplicationName;
		}
		public void setMetaApplicationName(String metaApplicationName) {
			this.metaApplicationName = metaApplicationName;
		}
		public int getEntityId() {
			return entityId;
		}
		public void setEntityId(int entityId) {
			this.entityId = entityId;
		}
		public String getEntityName() {
			return entityName;
		}
		public void setEntityName(String entityName) {
			this.entityName = entityName;
		}
		public int getPolicyId() {
			return policyId;
		}
		public void setPolicyId(int policyId) {
			this.policyId = policyId;
		}
		public String getPolicyName() {
			return policyName;
		}
		public void setPolicyName(String policyName) {
			this.policyName = policyName;
		}
		public int getSelectedId() {
			return selectedId;
		}
		public void setSelectedId(int selectedId) {
			this.selectedId = selectedId;
		}
		public int getEntityTableId() {
			return entityTableId;
		}
		public void setEntityTableId(int entityTableId) {
			this.entityTableId = entityTableId;
		}
		public String getEntityTableName() {
			return entityTableName;
		}
		public void setEntityTableName(String entityTableName) {
			this.entityTableName = entityTableName;
		}
		public int getMetaTableId() {
			return metaTableId;
		}
		public void setMetaTableId(int metaTableId) {
			this.metaTableId = metaTableId;
		}
		public String getMetaTableName() {
			return metaTableName;
		}
		public void setMetaTableName(String metaTableName) {
			this.metaTableName = metaTableName;
		}
		public int getEntityPolicyId() {
			return entityPolicyId;
		}
		public void setEntityPolicyId(int entityPolicyId) {
			this.entityPolicyId = entityPolicyId;
		}

 
       
}
