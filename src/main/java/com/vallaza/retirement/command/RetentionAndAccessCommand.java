/*
 * Passes screen requests for retention policies, roles, entity definitions and data repository
 * attributes to DAOs that are fetched by name from AMBeanFactory when an instance is built. Read
 * methods turn Spring's EmptyResultDataAccessException into null or 0 and wrap other failures in
 * RuntimeException, while most write methods hand the bean straight to a DAO. Some results are
 * also kept as screen state: the last policy list, the last full role list and a system date
 * string. The class also holds an IdentifyRetrBean and a user role list, which callers set and
 * read through accessors. Policy details are assembled in steps: base policy, then entity-specific
 * table and column data, then the roles, each filled in place.
 */
package com.vallaza.retirement.command;

import com.vallaza.retirement.dao.ArchiveWebAssociatePolicyDAO;
import com.vallaza.retirement.domain.impl.AssociatePolicyBean;
import com.vallaza.dao.DataRepositoryDAO;
import com.vallaza.domain.impl.DataRepositoryDefBean;
import com.vallaza.domain.impl.UserRoleBean;
import com.vallaza.factory.AMBeanFactory;
import com.vallaza.retirement.constants.AppRetrConstants;
import com.vallaza.retirement.dao.AppRetrWebPolicyDAO;
import com.vallaza.retirement.dao.AppRetrWebRolesDAO;
import com.vallaza.retirement.dao.DefSourceNTargetDAO;
import com.vallaza.retirement.dao.EntityDAO;
import com.vallaza.retirement.dao.IdentifyRetrAppDAO;
import com.vallaza.retirement.domain.impl.AppRetrPolicyBean;
import com.vallaza.retirement.domain.impl.AppRetrRoleBean;
import com.vallaza.retirement.domain.impl.IdentifyRetrBean;

import java.util.ArrayList;
import java.util.List;

import org.springframework.dao.EmptyResultDataAccessException;

/**
 * Implementing AppRetrConstants lets this class use that interface's constants without qualifying
 * them.
 */
public class RetentionAndAccessCommand implements AppRetrConstants {
	
	/**
	 * Stays null until getSystemDate or setSysDate assigns it.
	 */
	private String sysDate;
	
	//------------------ BEAN AND LIST OBJECTS FOR SCREEN--------------------------------------
	
	private IdentifyRetrBean idRBean;
	
	//Roles screen
	private List<AppRetrPolicyBean> retrPolicyList = new ArrayList <AppRetrPolicyBean> ();
	/**
	 * Replaced by each successful selectAllRolesList call, which also returns it.
	 */
	private List<AppRetrRoleBean> allRolesList = new ArrayList <AppRetrRoleBean> ();
	private List<UserRoleBean> userRoleBean;
	
	//------------------AMBEAN FACTORY OBJECTS--------------------------------------
	
	AppRetrWebPolicyDAO retrPolicydao = (AppRetrWebPolicyDAO) AMBeanFactory.get("retrPolicyDAO");

	/**
	 * These DAO fields, and the policy DAO above, are looked up when each instance is constructed,
	 * so every new command repeats the factory lookups; a name bound to another type fails the
	 * cast with ClassCastException.
	 */
	AppRetrWebRolesDAO retrRolesdao = 	(AppRetrWebRolesDAO) AMBeanFactory.get("retrRolesDAO");
	
	EntityDAO entityDAO = (EntityDAO) AMBeanFactory.get("retrEntityDAO");

	IdentifyRetrAppDAO identifyRetrAppDAO = (IdentifyRetrAppDAO) AMBeanFactory.get("retrIdentifyRetrAppDAO");

	DefSourceNTargetDAO defSourceNTargetDAO = (DefSourceNTargetDAO)  AMBeanFactory.get("retrDefSourceNTargetDAO");

	/**
	 * Resolved without a platform id; the ...AttrValues methods below fetch a platform-specific
	 * instance for each call instead.
	 */
	DataRepositoryDAO dataRepositoryDAO = (DataRepositoryDAO) AMBeanFactory.get("dataRepositoryDAO");
	
	ArchiveWebAssociatePolicyDAO associatePolicyDao = (ArchiveWebAssociatePolicyDAO) AMBeanFactory.get("associatePolicyDAO");
	
	
	// -------------------RETENTION POLICY-----------------------------
	
	public List<AppRetrPolicyBean> selectRetrPolicyList( ) {
		
		try {
			
			// If the lookup throws, the failure reaches the caller instead of an older list.
			retrPolicyList = retrPolicydao.getRetrPolicyList();
			
		} catch ( Exception e ) {
			
			throw new RuntimeException(e);
		}
		
		return retrPolicyList;
	}
	
	
	// -------------------IDENTIFY RETIREMENT APP-----------------------------
	
	public IdentifyRetrBean getIdRBean() {
		return idRBean;
	}

	public void setIdRBean(IdentifyRetrBean _idRBean) {
		this.idRBean = _idRBean;
	}
	
	public List<UserRoleBean> getUserRoleBean() {
		return this.userRoleBean;
	}

	public void setUserRoleBean(List<UserRoleBean> _userRoleBean) {
		this.userRoleBean = _userRoleBean;
	}	
	
	
	public void setRetrPolicyList (List<AppRetrPolicyBean> _retrPolicyList ) {
		
		this.retrPolicyList = _retrPolicyList;
	}
	
	public AppRetrPolicyBean getPolicyInfo( int policyId) {
	
		try {
			
			// Returns null if no policy has this id; any other failure reaches the caller.
			return retrPolicydao.getPolicyInfo(policyId);
			
		} catch ( EmptyResultDataAccessException e ) {
			
			return null;
		} catch ( Exception e ) {
			
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Builds one policy for a definition and entity in three steps. It loads the base policy,
	 * overlays table, column and meta-table data when the DAO finds an association for this
	 * definition and entity, and then attaches the roles, each completed by populateRoleBean. If
	 * getPolicyInfo finds no row, the method returns null. If a later lookup finds no row, it
	 * returns the bean as filled up to that step.
	 */
	public AppRetrPolicyBean selectPolicyInfoForDefn( int defnId, int entityId, int policyId ) {
		
		AppRetrPolicyBean policyBean = null;
		
		AppRetrPolicyBean policyAssocEntity = null;
				
		try {
			
			policyBean = retrPolicydao.getPolicyInfo(policyId);
	
			policyAssocEntity = retrPolicydao.getEntityPolicyInfoForDefn( defnId, entityId, policyId );
			
			if ( policyAssocEntity != null ) {
				
				// Only these six association fields are copied; all other policy fields keep the
				// values from getPolicyInfo.
				policyBean.setEntityTableId(policyAssocEntity.getEntityTableId());
				policyBean.setRetentionColumnId(policyAssocEntity.getRetentionColumnId());
				policyBean.setEntityTableName(policyAssocEntity.getEntityTableName());
				policyBean.setMetaTableName(policyAssocEntity.getMetaTableName());
				policyBean.setMetaTableId(policyAssocEntity.getMetaTableId());
				policyBean.setRetentionColumnName(policyAssocEntity.getRetentionColumnName());				
			}
			
			List<AppRetrRoleBean> retrRoleList = retrPolicydao.getRoleBeans( policyId );
			
			// Roles are filled in place before the list is attached, so the caller receives them
			// complete.
			for (AppRetrRoleBean bean : retrRoleList) {
				
				populateRoleBean(bean) ;
			}
			
			policyBean.setRetrRoleList(retrRoleList);
		} catch ( EmptyResultDataAccessException e ) {
			
			// No policy has this id: the caller gets null.
		} catch ( Exception e ) {
			
			// Any other failure reaches the caller, not a half-filled policy.
			throw new RuntimeException(e);
		}
		
		return policyBean;
	}
	
	/**
	 * Same steps as selectPolicyInfoForDefn, but the meta table id is not copied from the
	 * association, so it keeps whatever getPolicyInfo set.
	 */
	public AppRetrPolicyBean selectPolicyInfo( int defnId, int entityId, int policyId ) {
		
		AppRetrPolicyBean policyBean = null;
		
		AppRetrPolicyBean policyAssocEntity = null;
				
		try {
			
			policyBean = retrPolicydao.getPolicyInfo(policyId);
	
			policyAssocEntity = retrPolicydao.getEntityPolicyInfoForDefn( defnId, entityId, policyId );
			
			if ( policyAssocEntity != null ) {
				
				policyBean.setEntityTableId(policyAssocEntity.getEntityTableId());
				policyBean.setRetentionColumnId(policyAssocEntity.getRetentionColumnId());
				policyBean.setEntityTableName(policyAssocEntity.getEntityTableName());
				policyBean.setMetaTableName(policyAssocEntity.getMetaTableName());
				policyBean.setRetentionColumnName(policyAssocEntity.getRetentionColumnName());		
			}
			
			List<AppRetrRoleBean> retrRoleList = retrPolicydao.getRoleBeans( policyId );
			
			for (AppRetrRoleBean bean : retrRoleList) {
				populateRoleBean(bean) ;
			}
			
			policyBean.setRetrRoleList(retrRoleList);
		} catch ( EmptyResultDataAccessException e ) {
			
			// No policy has this id: the caller gets null.
		} catch ( Exception e ) {
			
			throw new RuntimeException(e);
		}
		
		
		return policyBean;
	}
	
	/**
	 * The DAO fills the passed bean in place; nothing is returned, so callers keep using the same
	 * reference.
	 */
	public void populateRoleBean(AppRetrRoleBean _bean) {
		
		retrPolicydao.populateRoleBean(_bean);
	}
	
	
	public int selectAssocPolicyId(int _entityId ) {
	
		int policyId =0;
		
		try {
			// 0 is returned when the entity has no policy; any other failure reaches the caller.
			policyId = retrPolicydao.getPolicyAssocId(_entityId);
		} catch (EmptyResultDataAccessException e ) {
		} catch (Exception e ) {
			
			throw new RuntimeException(e);
		}
	 
		return policyId;
	}

	/**
	 * The id is read back from the bean after the insert, so it is whatever the DAO has set on the
	 * bean by then, or its earlier value.
	 */
	public Integer insertPolicyDetails(AppRetrPolicyBean bean) {
		retrPolicydao.insertPolicyDetails(bean);
		return bean.getPolicyId();
	}
	

	public void insertAssociatePolicy(AppRetrPolicyBean bean) {
		retrPolicydao.insertAssociatePolicy(bean);
	}
	
	
	public void updateAssociatePolicy(AppRetrPolicyBean bean) {
		retrPolicydao.updateAssociatePolicy(bean);
	}
	

	public void deleteAssociatePolicy(int _entityId) {
		retrPolicydao.deleteAssociatePolicy(_entityId);
	}

	
	public void updatePolicyDetails(AppRetrPolicyBean bean) {
		retrPolicydao.updatePolicyDetails(bean);
	}
	
	public Integer selectRoleIdFromName(String _newRole) {
		
		return retrPolicydao.getRoleIdFromName(_newRole);
	}
	
	public Integer selectRoleIdFromRolePolicy(Integer roleId, Integer policyId) {
		
		return retrPolicydao.getRoleIdFromRolePolicy(roleId,policyId);
	}
	
	public Integer selectRoleIdFromSeq() {
		
		return retrPolicydao.getRoleIdFromSeq();
	}

	/**
	 * Unlike the no-argument version, this one passes the definition bean to the DAO's second
	 * sequence query.
	 */
	public Integer selectRoleIdFromSeq(IdentifyRetrBean iRBean) {
		
		return retrPolicydao.getRoleIdFromSeq2(iRBean);
	}

	public void insertRoleDetails( AppRetrRoleBean bean) {
		
		retrPolicydao.addRole( bean);
	}
 
	public void insertRoleDetailsForPolicy(int roleId,AppRetrPolicyBean appRetrPolicyBean) {
		try {
			// Failures reach the caller, so a role left unlinked to the policy is not taken for
			// linked.
			retrPolicydao.insertRoleDetailsForPolicy(roleId, appRetrPolicyBean);
		}
		catch(Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	 * Entity rows are replaced only when the bean carries an entity list. Deleting first keeps
	 * re-saved entities from being duplicated, and parameters are inserted after their entities. A
	 * null list leaves the stored entities untouched.
	 */
	public void updateEntityDetails(IdentifyRetrBean _bean) throws Exception{
		
		String actualMode = _bean.getActualMode();
		if(actualMode==null) {
			actualMode="";
		}
		if(_bean.getEntitiesList()!=null) {
				entityDAO.deleteEntityDetails(_bean);
				entityDAO.insertEntityDetails(_bean);
				entityDAO.insertEntityParamDetails(_bean);
		}
	}

	public Integer selectDefinitionId(String _applicationName) {
		
		return identifyRetrAppDAO.getDefinitionId(_applicationName);
	}
	
	public void updateRetrDefinition(IdentifyRetrBean _bean) {
		
		defSourceNTargetDAO.updateRetrDefinition(_bean);

	}

	public void persistRetrDefinition(IdentifyRetrBean _bean) {
		
		defSourceNTargetDAO.persistRetrDefinition(_bean);

	}

	/**
	 * Applies the same delete-then-insert replacement as updateEntityDetails, then adds step
	 * details only when a step list is present. Either part is skipped when its list is null.
	 */
	public void insertRetrDefnDetails(IdentifyRetrBean _bean, boolean _draft) throws Exception {
		
		if(_bean.getEntitiesList()!=null) {
			
			entityDAO.deleteEntityDetails(_bean);
			entityDAO.insertEntityDetails(_bean);
			entityDAO.insertEntityParamDetails(_bean);
		}
		
		if(_bean.getProcessStepBeanList()!=null) {
			entityDAO.insertRetrDefnStepDetails(_bean);
		}
	}

	public int selectEntityDefnPolicyId(int _entityId, Integer _defnId) {

		int policyId =0;
		
		try {
			
			// 0 is returned when no policy is found; any other failure reaches the caller.
			policyId = retrPolicydao.getEntityDefnPolicyId(_entityId, _defnId);
		} catch (EmptyResultDataAccessException e ) {
		} catch (Exception e ) {
			
			throw new RuntimeException(e);
		}
	 
		return policyId;
	}
	
	//-----------------------------ROLES METHODS----------------------------------
	
	public List<AppRetrRoleBean> selectAllRolesList() {
		
		try {
			
			// If the lookup throws, the failure reaches the caller instead of an older list.
			allRolesList = retrRolesdao.getAllRoles();
			
			
		} catch (Exception e) {
			
			throw new RuntimeException(e);
		}
		
		return allRolesList;
	}

	public AppRetrRoleBean selectExistingRoleBean(Integer roleId) {

		 return retrRolesdao.getExistingRoleBean(roleId);
	}


	

	/**
	 * Despite its name this method returns nothing: it stores the DAO's date string in sysDate for
	 * getSysDate, and it also prints that string to standard output.
	 */
	public void getSystemDate() {
		

		
		sysDate = retrRolesdao.getSystemDate() ;
		
		System.out.println("Roles command "+sysDate);
	}
	

	public void insertDataRepositoryDefAttr(DataRepositoryDefBean dataRepDefBean) {
		
		dataRepositoryDAO.insertDataRepositoryDefAttr(dataRepDefBean);

	}
	
	public void insertDataRepositoryDefAttrValues(DataRepositoryDefBean dataRepDefBean) {
		
		// A DAO is fetched for the bean's platform on every call, so the attribute values go
		// through that platform's implementation rather than the shared field.
		DataRepositoryDAO dataRepDAOObj = (DataRepositoryDAO) AMBeanFactory
		.get("dataRepositoryDAO", dataRepDefBean.getPlatformId());
		
		dataRepDAOObj.insertDataRepositoryDefAttrValues(dataRepDefBean);	
	}

	public void updateDataRepositoryDefAttr(DataRepositoryDefBean dataRepDefBean) {
		
		// The attribute row itself goes through the shared DAO; only the values use the
		// per-platform lookup below.
		dataRepositoryDAO.updateDataRepositoryDefAttr(dataRepDefBean);
		
	}	
		
	public void updateDataRepositoryDefAttrValues(DataRepositoryDefBean dataRepDefBean) {
		
		DataRepositoryDAO dataRepDAOObj = (DataRepositoryDAO) AMBeanFactory
		.get("dataRepositoryDAO", dataRepDefBean.getPlatformId());
		
		dataRepDAOObj.updateDataRepositoryDefAttrValues(dataRepDefBean);
		
	}	
		
	public Integer getCurrentRepIdFromSeq() {

		return defSourceNTargetDAO.getCurrentRepIdFromSeq();
	}

	
	
	public String getSysDate() {
		return sysDate;
	}

	public void setSysDate(String _sysDate) {
		this.sysDate = _sysDate;
	}

	public void updateRoleDetails(AppRetrRoleBean _bean) throws Exception {
		
		retrRolesdao.updateRole(_bean);
	}

	
	/**
	 * Scans the entity's associations for a table-level entry, marked by retention column id 0,
	 * that has the given policy, and returns that entry's entity-policy id. For example, with
	 * entries (column 0, policy 5, id 11) and (column 3, policy 5, id 12), policy 5 gives 11. It
	 * returns null when nothing matches or the DAO returns null. _policyId must be non-null
	 * because it is unboxed.
	 */
	public Integer selectEntityPolicyId(Integer _entityId, Integer _policyId) {
		//get list of associate entities
		List<AssociatePolicyBean> assocEntityList = associatePolicyDao.getPolicyDetails(_entityId);
		if(assocEntityList!=null) {
			for(AssociatePolicyBean policy:assocEntityList) {
					if(policy.getRetentionColumnId()==0) {
						if(policy.getPolicyId()==_policyId.intValue()) {
								return policy.getEntityPolicyId();
							
						}
					}
				}
		}

		return null;
	}
	
	/**
	 * Column-level variant: with the entries in the example above, column 3 and policy 5 give 12.
	 * Passing column 0 matches the same entries as the two-argument version. Both Integer
	 * arguments are unboxed, so they must be non-null.
	 */
	public Integer selectEntityPolicyId(Integer _entityId, Integer _policyId, Integer columnId) {
		//get list of associate entities
		List<AssociatePolicyBean> assocEntityList = associatePolicyDao.getPolicyDetails(_entityId);
		if(assocEntityList!=null) {
			for(AssociatePolicyBean policy:assocEntityList) {
					if(policy.getRetentionColumnId()==columnId.intValue()) {
						if(policy.getPolicyId()==_policyId.intValue()) {
								return policy.getEntityPolicyId();
							
						}
					}
				}
		}

		return null;
	}
	

	public String selectEntityTableName(int entityTableId) {

		return retrPolicydao.getEntityTableName(entityTableId);
	}
	
	
	public String selectRetentionColumnName(int retentionColumnId) {

		return retrPolicydao.getRetentionColumnName(retentionColumnId);
	}
	
	
	public void deAssocRolesToPolicy(Integer _policyId,List<AppRetrRoleBean> _deAssocRoleBeansList) {
	
		// Each role is detached with its own DAO call, in list order. An empty list changes
		// nothing, and a failure part way through leaves the earlier roles already detached.
		for ( AppRetrRoleBean bean : _deAssocRoleBeansList ) {
		
			retrPolicydao.deAssocRoleToPolicy( _policyId,bean.getRoleId() );
		}
		
		
	}
	
	
	public String selectPolicyName(Integer policyId) {
		
		AppRetrPolicyBean policy=null;
		
		try {
			
			policy= retrPolicydao.getPolicyInfo(policyId);
		} catch (EmptyResultDataAccessException e ) {
		} catch (Exception e ) {
			
			throw new RuntimeException(e);
		}
		
		// Returns null when no policy is found; any other failure of the lookup reaches the caller.
		if(policy != null) {
			
			return policy.getPolicyName();
		}
	
		return null;
	}

	public Integer selectPolicyIdFromName(String policyName) {

		return retrPolicydao.getPolicyIdFromName(policyName);
	}

	/**
	 * Unlike the other lookups, any failure is printed and null is returned, so a caller cannot
	 * tell a failed query from a role with no name.
	 */
	public String selectRoleName(int roleId) {
		
		String roleName=null;
		
		try {
			
			roleName = retrRolesdao.getRoleNameFromId(roleId);

		} catch (Exception e ) {
			
			e.printStackTrace();
		}
		
		return roleName;
	}

	public void insertRetrDefinitionAttrDetailsForDest(IdentifyRetrBean iRBean) throws Exception {
		
		defSourceNTargetDAO.insertRetrDefnAttributesForDest(iRBean);
		
	}

	public void updateRetrDefinitionAttrDetailsForDest(IdentifyRetrBean iRBean) throws Exception
	{
		defSourceNTargetDAO.updateRetrDefnAttributesForDest(iRBean);
		
	}


	/**
	 * A null result from the DAO is mapped to 0, so callers receive 0, never null, when the entity
	 * table has no meta table.
	 */
	public Integer selectMetaTableId(int entityTableId) {
		
		Integer metaTableId=0;
		
		metaTableId = retrPolicydao.getMetaTableId(entityTableId);
		
		if(metaTableId==null)
			metaTableId=0;
			
		return metaTableId;
	}

	/**
	 * The id comes straight from the DAO, which receives the whole definition bean.
	 */
	public int generatePolicyId(IdentifyRetrBean iRBean) {
		
		 return retrPolicydao.generatePolicyId(iRBean);
		
	}

	/**
	 * Adds the link without checking for an existing one; callers can call isRoleAssociated first
	 * to avoid a duplicate.
	 */
	public void insertAssociateRole(int entityId, int roleId) {
		
		retrRolesdao.insertAssociateRole(entityId,roleId);
	}

	public boolean isRoleAssociated(int entityId, int roleId) {
		
		 boolean result=false;
		try {
			// If the check throws, the failure reaches the caller instead of false.
			result = retrRolesdao.isRoleAssociated(entityId,roleId);
		}catch(Exception e) {
			throw new RuntimeException(e);
		}
		return result;
	}
	
	
	
	
}
