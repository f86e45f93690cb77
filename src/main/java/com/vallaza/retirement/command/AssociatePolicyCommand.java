/*
 * Holds the state behind an associate-policy screen: lookup lists, the chosen policy, a selection
 * bean and form values, with data access delegated to two DAOs fetched by name from AMBeanFactory
 * when an instance is built. Loader methods such as getProductFamilyVersions() return nothing and
 * instead replace a list field, so a caller must run the loader before reading that list through
 * its no-argument getter. Insert, update, delete and help calls pass straight to the DAO and touch
 * no field. getEntityDetails(int) caches its result, but getPolicyDetails(int) does not.
 */
package com.vallaza.retirement.command;

import com.vallaza.retirement.dao.ArchiveWebAssociatePolicyDAO;
import com.vallaza.archive.dao.ArchiveWebPolicyDAO;
import com.vallaza.archive.domain.impl.ArchivePolicyBean;
import com.vallaza.retirement.domain.impl.AssociatePolicyBean;
import com.vallaza.factory.AMBeanFactory;

import java.util.ArrayList;
import java.util.List;

public class AssociatePolicyCommand {

	/**
	 * Every list starts empty, so its getter returns an empty list rather than null until a loader
	 * or setter replaces it.
	 */
	private List<AssociatePolicyBean> productFamilyVersionList = new ArrayList<AssociatePolicyBean>();
	
	private List<AssociatePolicyBean> metaApplicationsList =new ArrayList<AssociatePolicyBean>();

	private List<AssociatePolicyBean> entityNamesList = new ArrayList<AssociatePolicyBean>(); 
	
	private List<AssociatePolicyBean> policyNamesList = new ArrayList<AssociatePolicyBean>(); 
	
	private List<AssociatePolicyBean> entityTableList = new ArrayList<AssociatePolicyBean>(); 
	
	private List<AssociatePolicyBean> retentionColList = new ArrayList<AssociatePolicyBean>(); 

	private List<AssociatePolicyBean> policyDetails = new ArrayList<AssociatePolicyBean>();
	
	private List<AssociatePolicyBean> entityDetails = new ArrayList<AssociatePolicyBean>();
	
	private ArchivePolicyBean policy;
	
	private int countRole;
	
	/**
	 * Public as well as having accessors, so code can read or write it directly without going
	 * through them.
	 */
	public String submitType;
	 
	private AssociatePolicyBean associatePolicyBeanObj;
	 
	/**
	 * Both lookups run during construction, so the factory must be ready before any instance is
	 * created; an object of the wrong type under either name fails here with a ClassCastException.
	 */
	private ArchiveWebAssociatePolicyDAO associatePolicyDao = (ArchiveWebAssociatePolicyDAO)AMBeanFactory.get("associatePolicyDAO");
	
	private ArchiveWebPolicyDAO arcPolicydao = (ArchiveWebPolicyDAO)AMBeanFactory.get("archivePolicyDAO");

	public ArchivePolicyBean getPolicy() {
		return policy;
	}

	public void setPolicy(ArchivePolicyBean policy) {
		this.policy = policy;
	}
	
	/**
	 * Keeps only the first row from getPolicyInfo: for example, two rows returned for id 7 leave
	 * the first as the policy.
	 */
	public void setPolicy(int policyId) throws Exception {
		List<ArchivePolicyBean> policyList = arcPolicydao.getPolicyInfo(policyId);
		if (policyList!=null && policyList.size() > 0) {
			this.policy = policyList.get(0);
		}
		else {
			throw(new Exception("No policy With Id "+policyId));
		}
	}
	
	/**
	 * Created up front so setGivenId can write into it at once; if setSelectedIdBean later stores
	 * null, setGivenId throws a NullPointerException.
	 */
	private AssociatePolicyBean selectedIdBean = new AssociatePolicyBean();
	
	 private String findFilter;

	public String getFindFilter() {
		return findFilter;
	}

	public void setFindFilter(String findFilter) {
		this.findFilter = findFilter;
	}
	
	/**
	 * Assigns a new list reference instead of adding to the old one, so earlier results are
	 * dropped; the other loaders below work the same way.
	 */
	public void getProductFamilyVersions() throws Exception {
		this.productFamilyVersionList = associatePolicyDao.getAllProductFamilyVersions();
	}

	public void getMetaApplications(int pfvId) throws Exception {
		this.metaApplicationsList = associatePolicyDao.getMetaApplications(pfvId);
	}
	/**
	 * Calls the DAO's no-argument variant rather than passing a version id, and overwrites the
	 * same field as the overload above.
	 */
	public void getMetaApplications() throws Exception {
		this.metaApplicationsList = associatePolicyDao.getMetaApplications();
	}

	public void getEnityNames(int metaAppId) throws Exception {
		this.entityNamesList = associatePolicyDao.getAllEnitytyNames(metaAppId);
	}
	
	public void getPolicyNames() throws Exception {
		this.policyNamesList = associatePolicyDao.getAllPolicyNames();
	}
	
	public void getEntityTables(int tableId) throws Exception {
		this.entityTableList = associatePolicyDao.getAllEntityTables(tableId);
	}
	
	public void getRetentionColumns(int retenColId) throws Exception {
		this.retentionColList = associatePolicyDao.getAllRetentionColumns(retenColId);
	}
	
	public void insertAsoociatePolicy(AssociatePolicyBean associatePolicyBeanObj) {
		associatePolicyDao.insertAsoociatePolicy(associatePolicyBeanObj);
	}
	
	public void updateAsoociatePolicy(AssociatePolicyBean associatePolicyBeanObj) {
		associatePolicyDao.updateAsoociatePolicy(associatePolicyBeanObj);
	}
	
	/**
	 * Sets only the pfvId of the selection bean; its other fields keep whatever values they held
	 * before.
	 */
	public void setGivenId(int selectedId) {
		this.selectedIdBean.setPfvId(selectedId);
	}
	
	public List<AssociatePolicyBean> getProductFamilyVersionList() {
		return productFamilyVersionList;
	}

	public void setProductFamilyVersionList(
			List<AssociatePolicyBean> productFamilyVersionList) {
		this.productFamilyVersionList = productFamilyVersionList;
	}

	public AssociatePolicyBean getSelectedIdBean() {
		return selectedIdBean;
	}

	public void setSelectedIdBean(AssociatePolicyBean selectedIdBean) {
		this.selectedIdBean = selectedIdBean;
	}

	public List<AssociatePolicyBean> getMetaApplicationsList() {
		return metaApplicationsList;
	}

	public void setMetaApplicationsList(
			List<AssociatePolicyBean> metaApplicationsList) {
		this.metaApplicationsList = metaApplicationsList;
	}

	public List<AssociatePolicyBean> getEntityNamesList() {
		return entityNamesList;
	}

	public void setEntityNamesList(List<AssociatePolicyBean> entityNamesList) {
		this.entityNamesList = entityNamesList;
	}
	
	public List<AssociatePolicyBean> getPolicyNamesList() {
		return policyNamesList;
	}

	public void setPolicyNamesList(List<AssociatePolicyBean> policyNamesList) {
		this.policyNamesList = policyNamesList;
	}

	public List<AssociatePolicyBean> getEntityTableList() {
		return entityTableList;
	}

	public void setEntityTableList(List<AssociatePolicyBean> entityTableList) {
		this.entityTableList = entityTableList;
	}

	public List<AssociatePolicyBean> getRetentionColList() {
		return retentionColList;
	}

	public void setRetentionColList(List<AssociatePolicyBean> retentionColList) {
		this.retentionColList = retentionColList;
	}

	/**
	 * Returns the DAO result without storing it, so getPolicyDetails() still returns whatever
	 * setPolicyDetails last assigned, an empty list at first.
	 */
	public List<AssociatePolicyBean> getPolicyDetails(int entityId) {
		return associatePolicyDao.getPolicyDetails(entityId);
	}
	
	public List<AssociatePolicyBean> getEntityDetails(int policyId) {
		// Cached so the no-argument getEntityDetails() returns this same list until the next load
		// or setter call.
		this.entityDetails = associatePolicyDao.getEntityDetails(policyId);
		return entityDetails;
	}	
	
	public List<AssociatePolicyBean> getEntityDetails() {
		return entityDetails;
	}
	
	public void setEntityDetails(List<AssociatePolicyBean> entityDetails) {
		this.entityDetails = entityDetails;
	}
	
	public void deletePolicyDetails(int entityId) {
		associatePolicyDao.deletePolicyDetails(entityId);
	}

	public AssociatePolicyBean getAssociatePolicyBeanObj() {
		return associatePolicyBeanObj;
	}

	public void setAssociatePolicyBeanObj(
			AssociatePolicyBean associatePolicyBeanObj) {
		this.associatePolicyBeanObj = associatePolicyBeanObj;
	}
	
	public List<AssociatePolicyBean> getPolicyDetails() {
		return policyDetails;
	}

	public void setPolicyDetails(List<AssociatePolicyBean> policyDetails) {
		this.policyDetails = policyDetails;
	}

	public int getCountRole() {
		return countRole;
	}

	public void setCountRole(int countRole) {
		this.countRole = countRole;
	}
	//   Help	
	public String getHelpRecord(String windowName) {
		// Looks up help text by window name straight through the DAO; nothing is cached on this
		// object.
		return associatePolicyDao.getHelpRecord(windowName);
	}
	
	public String getSubmitType() {
		return submitType;
	}
	
	public void setSubmitType(String submitType) {
		this.submitType = submitType;
	}
	 
}
