package com.vallaza.archive.dao;

import com.vallaza.archive.domain.impl.ArchivePolicyBean;

import java.util.List;

/**
 * Reads archive policies.
 */
public interface ArchiveWebPolicyDAO {

	/**
	 * Returns the policy with the given id, as a list that is empty when there is none.
	 */
	public List<ArchivePolicyBean> getPolicyInfo(int policyId) throws Exception;
}
