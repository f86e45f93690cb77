package com.vallaza.archive.dao;

import com.vallaza.archive.domain.impl.EntityParamBean;
import com.vallaza.archive.domain.impl.RolesBean;
import com.vallaza.domain.impl.LookupBean;
import com.vallaza.domain.impl.OperatorBean;

import java.util.List;
import java.util.Map;

/**
 * Provides entity, operator, policy and role information for the definition pages.
 */
public interface ArchiveWebDefnDAO {

	/**
	 * Returns the operators for the parameter data type.
	 */
	public List<OperatorBean> getEntityOperatorList(String dataType);

	public List<EntityParamBean> getEntityParamsList(int entityId);

	public String getOperatorDesc(int operatorId);

	/**
	 * Returns the product family version of the source repository.
	 */
	public int getPfvId(int sourceRepId);

	/**
	 * Returns the policies of the entity, keyed by policy id.
	 */
	public Map<Integer, String> getPolicyName(int destRepId, int entityId);

	public List<LookupBean> getReportTypeList(String lookUpType);

	/**
	 * Returns the roles associated with the entity.
	 */
	public List<RolesBean> getRoleDetails(int entityId);

	/**
	 * Returns the roles of the entity for the destination repository, keyed by role id.
	 */
	public Map<Integer, String> getRoleName(int destRepId, int entityId);

	/**
	 * Returns the security group element value of the parameter for the user and repository, or
	 * null when there is none.
	 */
	public String getSecurityGroupElementValue(int parameterId, int userId, int repId);
}
