/*
 * Holds one entity of a definition as plain fields with getters and setters and no logic. Ids
 * default to 0, and strings, lists and the map to null until set. Setters keep the caller's
 * references, so later changes to a list or map passed in are visible through the bean.
 */
package com.vallaza.archive.domain.impl;

import com.vallaza.domain.impl.DomainImpl;
import com.vallaza.domain.impl.LookupBean;
import com.vallaza.retirement.domain.impl.AssociatePolicyBean;

import java.util.HashMap;
import java.util.List;

/**
 * One entity of a definition: its report type, enabled flag, policy, role, parameters and the
 * policy associations and choice lists shown with it.
 */
public class EntityBean extends DomainImpl {

	private int defnEntityId;
	private int entityId;
	private String entityName;
	private String entityDesc;
	private String reportType;
	private String enabledType;
	/**
	 * policyId and entityPolicyId are separate ints; no rule in the bean ties one to the other or
	 * to policyNameList.
	 */
	private int policyId;
	private int entityPolicyId;
	private int roleId;
	private String roleName;
	/**
	 * Typed like the list that ArchiveWebDefnDAO.getEntityParamsList returns, so such a result can
	 * be stored here without conversion.
	 */
	private List<EntityParamBean> entityParams;
	private List<AssociatePolicyBean> associatedPolicyList;
	/**
	 * Typed like the list that ArchiveWebDefnDAO.getReportTypeList returns.
	 */
	private List<LookupBean> reportTypeBean;
	/**
	 * A raw HashMap, so the compiler checks neither key nor value types and readers must cast
	 * entries; a plain Map, such as the one getPolicyName is declared to return, can only be set
	 * here if it is a HashMap.
	 */
	private HashMap policyNameList;
	/**
	 * A raw List, so its element type is unchecked and readers must cast each element.
	 */
	private List retrRoleList;

	public EntityBean() {
	}

	public int getDefnEntityId() {
		return defnEntityId;
	}

	public void setDefnEntityId(int defnEntityId) {
		this.defnEntityId = defnEntityId;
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

	public String getEntityDesc() {
		return entityDesc;
	}

	public void setEntityDesc(String entityDesc) {
		this.entityDesc = entityDesc;
	}

	public String getReportType() {
		return reportType;
	}

	public void setReportType(String reportType) {
		this.reportType = reportType;
	}

	public String getEnabledType() {
		return enabledType;
	}

	public void setEnabledType(String enabledType) {
		this.enabledType = enabledType;
	}

	public int getPolicyId() {
		return policyId;
	}

	public void setPolicyId(int policyId) {
		this.policyId = policyId;
	}

	public int getEntityPolicyId() {
		return entityPolicyId;
	}

	public void setEntityPolicyId(int entityPolicyId) {
		this.entityPolicyId = entityPolicyId;
	}

	public int getRoleId() {
		return roleId;
	}

	public void setRoleId(int roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public List<EntityParamBean> getEntityParams() {
		return entityParams;
	}

	public void setEntityParams(List<EntityParamBean> entityParams) {
		this.entityParams = entityParams;
	}

	public List<AssociatePolicyBean> getAssociatedPolicyList() {
		return associatedPolicyList;
	}

	public void setAssociatedPolicyList(List<AssociatePolicyBean> associatedPolicyList) {
		this.associatedPolicyList = associatedPolicyList;
	}

	public List<LookupBean> getReportTypeBean() {
		return reportTypeBean;
	}

	public void setReportTypeBean(List<LookupBean> reportTypeBean) {
		this.reportTypeBean = reportTypeBean;
	}

	public HashMap getPolicyNameList() {
		return policyNameList;
	}

	public void setPolicyNameList(HashMap policyNameList) {
		this.policyNameList = policyNameList;
	}

	public List getRetrRoleList() {
		return retrRoleList;
	}

	public void setRetrRoleList(List retrRoleList) {
		this.retrRoleList = retrRoleList;
	}
}
