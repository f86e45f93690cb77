/*
 * Serves the review-and-approve step of a retirement definition. It holds screen state: the system
 * date, the retirement id, the definition bean, the policy and role lists and the user roles. It
 * forwards policy, role, entity, definition, extra-info and data repository writes and lookups to
 * DAOs taken by name from AMBeanFactory. Most methods are single pass-throughs. The lookups that
 * may find no row turn EmptyResultDataAccessException into 0 or null, and they wrap other failures
 * in RuntimeException. The policy list is filled only by selectRetrPolicyList and its setter, the
 * role list only by selectAllRolesList, and sysDate only by getSystemDate or setSysDate.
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
import com.vallaza.retirement.dao.ReviewNApproveDAO;
import com.vallaza.retirement.domain.impl.AppRetrPolicyBean;
import com.vallaza.retirement.domain.impl.AppRetrRoleBean;
import com.vallaza.retirement.domain.impl.IdentifyRetrBean;
import com.vallaza.retirement.domain.impl.RetrAttributeBean;

import java.util.ArrayList;
import java.util.List;

import org.springframework.dao.EmptyResultDataAccessException;

/**
 * This class is used for storing records for Review And Approve.
 */
public class ReviewNApproveCommand implements AppRetrConstants  
{
    private String sysDate;
    private Integer retirementId;
    private IdentifyRetrBean idRBean;
    /**
     * Starts empty, not null, and is only ever replaced as a whole by selectRetrPolicyList or
     * setRetrPolicyList, never appended to.
     */
    private List <AppRetrPolicyBean> retrPolicyList = new ArrayList<AppRetrPolicyBean>();
    /**
     * Starts empty and is replaced only by selectAllRolesList; there is no getter, so callers see
     * it through that method's return value.
     */
    private List <AppRetrRoleBean> allRolesList = new ArrayList<AppRetrRoleBean>();
    private List<UserRoleBean> userRoleBean;
    
    /**
     * Each DAO reference is looked up by its registered name when the command is constructed, so a
     * registration of the wrong type fails with ClassCastException at construction rather than at
     * first use.
     */
    AppRetrWebPolicyDAO retrPolicydao = (AppRetrWebPolicyDAO) AMBeanFactory.get("retrPolicyDAO");
    AppRetrWebRolesDAO retrRolesdao = (AppRetrWebRolesDAO) AMBeanFactory.get("retrRolesDAO");
    EntityDAO entityDAO = (EntityDAO) AMBeanFactory.get("retrEntityDAO");
    IdentifyRetrAppDAO identifyRetrAppDAO = (IdentifyRetrAppDAO) AMBeanFactory.get("retrIdentifyRetrAppDAO");
    DefSourceNTargetDAO defSourceNTargetDAO = (DefSourceNTargetDAO) AMBeanFactory.get("retrDefSourceNTargetDAO");
    /**
     * This default repository DAO serves the attribute-definition methods; the attribute-value
     * methods fetch a platform-specific one on each call instead.
     */
    DataRepositoryDAO dataRepositoryDAO = (DataRepositoryDAO)AMBeanFactory.get("dataRepositoryDAO");
    ReviewNApproveDAO reviewNApproveDAO = (ReviewNApproveDAO) AMBeanFactory.get("retrReviewNApproveDAO");
    ArchiveWebAssociatePolicyDAO associatePolicyDao = (ArchiveWebAssociatePolicyDAO)AMBeanFactory.get("associatePolicyDAO"); 
    /**
     * If the DAO throws, the failure reaches the caller instead of the previously held list.
     */
    public List<AppRetrPolicyBean> selectRetrPolicyList()
    {
        try
        {
            // The field is reassigned before the return, so after a successful call the returned
            // list and the held list are the same object.
            this.retrPolicyList = this.retrPolicydao.getRetrPolicyList();
        }
        catch (Exception e)
        {
            // Wrapping lets checked DAO exceptions pass out of a method that declares none.
            throw new RuntimeException(e);
          
        }
        
        return this.retrPolicyList;
    }

    public IdentifyRetrBean getIdRBean()
    {
        return idRBean;
    }
    public void setIdRBean(IdentifyRetrBean _idRBean)
    {
        idRBean = _idRBean;
    }

    /**
     * @return the userRoleBean
     */
    public List<UserRoleBean> getUserRoleBean() {
        return userRoleBean;
    }
    /**
     * @param _userRoleBean the userRoleBean to set
     */
    public void setUserRoleBean(List<UserRoleBean> _userRoleBean) {
        this.userRoleBean = _userRoleBean;
    }

    public void setRetrPolicyList(List<AppRetrPolicyBean> _retrPolicyList)
    {
        retrPolicyList = _retrPolicyList;
    }

    public void populateRoleBean(AppRetrRoleBean _bean) {
        retrPolicydao.populateRoleBean(_bean);
    }
    
    /**
     * Returns 0 when the entity has no associated policy; any other failure of the lookup reaches
     * the caller.
     */
    public int selectAssocPolicyId(int _entityId)
    {
        int policyId = 0;
        try
        {
            policyId = retrPolicydao.getPolicyAssocId(_entityId);
        }
        catch (EmptyResultDataAccessException e)
        {
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
        return policyId;
    }
    
    /**
     * The id is read from the bean after the DAO call, so whatever id the DAO stores into the bean
     * during the insert is what the caller receives; if it stores none, the bean's earlier value,
     * possibly null, comes back.
     */
    public Integer insertPolicyDetails(AppRetrPolicyBean bean){
        
        retrPolicydao.insertPolicyDetails(bean);
        return bean.getPolicyId();
    }
    
    public void insertAssociatePolicy(AppRetrPolicyBean bean)
    {
        retrPolicydao.insertAssociatePolicy(bean);
    }
    
    public void deleteAssociatePolicy(int _entityId)
    {
        retrPolicydao.deleteAssociatePolicy(_entityId);
    }
    
    public void updatePolicyDetails(AppRetrPolicyBean bean)
    {
       retrPolicydao.updatePolicyDetails(bean);
    }
    
    public Integer selectRoleIdFromName(String _newRole)
    {
        return retrPolicydao.getRoleIdFromName(_newRole);
    }
    public Integer selectRoleIdFromRolePolicy(Integer roleId, Integer policyId)
    {
        return retrPolicydao.getRoleIdFromRolePolicy(roleId, policyId);
    }
    
    /**
     * Takes no input; the overload below passes the definition bean to a different DAO query,
     * getRoleIdFromSeq2.
     */
    public Integer selectRoleIdFromSeq()
    {
        return retrPolicydao.getRoleIdFromSeq();
    }
    public Integer selectRoleIdFromSeq(IdentifyRetrBean iRBean)
    {
        return retrPolicydao.getRoleIdFromSeq2(iRBean);
    }
        
    public void insertRoleDetails(AppRetrRoleBean bean)
    {
        retrPolicydao.addRole(bean);
    }

    /**
     * A failure reaches the caller, so a role left unlinked to the policy is not taken for linked.
     */
    public void insertRoleDetailsForPolicy(int roleId, AppRetrPolicyBean appRetrPolicyBean)
    {
        try
        {
            retrPolicydao.insertRoleDetailsForPolicy(roleId, appRetrPolicyBean);
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * With a null entity list nothing is written; otherwise the entity rows are replaced, and
     * parameters are inserted only after their entities.
     */
    public void updateEntityDetails(IdentifyRetrBean _bean) throws Exception
    {
        String actualMode = _bean.getActualMode();
        if(actualMode==null){
            actualMode = "";
        }
        if(_bean.getEntitiesList() != null)
        {
            // Deleting first removes rows from an earlier save before the bean's current entities
            // go in.
            entityDAO.deleteEntityDetails(_bean);
            entityDAO.insertEntityDetails(_bean);
            entityDAO.insertEntityParamDetails(_bean);
        }
    }

    public Integer selectDefinitionId(String _applicationName)
    {
        return identifyRetrAppDAO.getDefinitionId(_applicationName);
    }
    
    public void updateRetrDefinition(IdentifyRetrBean _bean)
    {
        defSourceNTargetDAO.updateRetrDefinition(_bean);
    }
    
    public void persistRetrDefinition(IdentifyRetrBean _bean)
    {
        defSourceNTargetDAO.persistRetrDefinition(_bean);
    }

    public void persistRetirementExtraAppInfo(IdentifyRetrBean _bean, String approvedBy, String approvalDate)
    {
        reviewNApproveDAO.persistRetirementExtraAppInfo(_bean, approvedBy, approvalDate);
    }
    
    /**
     * Entity handling matches updateEntityDetails; step details are then inserted only when a step
     * list is present, with no delete before them.
     */
    public void insertRetrDefnDetails(IdentifyRetrBean _bean, boolean _draft) throws Exception
    {
        if(_bean.getEntitiesList() != null)
        {
            entityDAO.deleteEntityDetails(_bean);
            entityDAO.insertEntityDetails(_bean);
            entityDAO.insertEntityParamDetails(_bean);
        }
        
        if(_bean.getProcessStepBeanList() != null)
        {
            entityDAO.insertRetrDefnStepDetails(_bean);
        }
        
    }
    
    /**
     * Returns 0 when no policy is found, the same as selectAssocPolicyId; any other failure
     * reaches the caller.
     */
    public int selectEntityDefnPolicyId(int _entityId, Integer _defnId)
    {
        int policyId = 0;
        try
        {
            policyId = retrPolicydao.getEntityDefnPolicyId(_entityId, _defnId);
        }
        catch (EmptyResultDataAccessException e)
        {
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
        return policyId;
    }

    /**
     * As in selectRetrPolicyList, a failure reaches the caller instead of the previous list.
     */
    public List<AppRetrRoleBean> selectAllRolesList()
    {
        try
        {
            this.allRolesList = this.retrRolesdao.getAllRoles();
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
        return this.allRolesList;
    }

    public AppRetrRoleBean selectExistingRoleBean(Integer editRoleId){
        return retrRolesdao.getExistingRoleBean(editRoleId);
    }

    
    /**
     * Returns nothing: it stores the DAO's date string in sysDate for a later getSysDate call.
     */
    public void getSystemDate(){
     this.sysDate = retrRolesdao.getSystemDate();
     System.out.println("Roles command "+ this.sysDate);
    }
    /**
          * @return the sysDate
          */
    public String getSysDate() {
         return sysDate;
    }
    /**
          * @param _sysDate the sysDate to set
          */
    public void setSysDate(String _sysDate) {
         this.sysDate = _sysDate;
    }
    /**
     * @return the retirementId
     */
    public Integer getRetirementId()
    {
        return retirementId;
    }
    /**
     * @param _retirementId the retirementId to set
     */
    public void setRetirementId(Integer _retirementId)
    {
        this.retirementId = _retirementId;
    }

    public void updateRoleDetails(AppRetrRoleBean _bean) throws Exception {
        retrRolesdao.updateRole(_bean);        
   }
    
    /**
     * Method to insert into Data Repository Tables.
     */
    public void insertDataRepositoryDefAttr(DataRepositoryDefBean dataRepDefBean)
    {
        dataRepositoryDAO.insertDataRepositoryDefAttr(dataRepDefBean);
    }

    public void insertDataRepositoryDefAttrValues(DataRepositoryDefBean dataRepDefBean)
    {
        // The factory is asked on every call for a DAO keyed by the bean's platform id, so values
        // are written through that platform's implementation while the definition itself goes
        // through the default field.
        DataRepositoryDAO dataRepDAOObj = (DataRepositoryDAO)AMBeanFactory.get("dataRepositoryDAO", dataRepDefBean.getPlatformId());
        dataRepDAOObj.insertDataRepositoryDefAttrValues(dataRepDefBean);
    }
    
    public void updateDataRepositoryDefAttr(DataRepositoryDefBean dataRepDefBean)
    {
        dataRepositoryDAO.updateDataRepositoryDefAttr(dataRepDefBean);
    }
    
    public void updateDataRepositoryDefAttrValues(DataRepositoryDefBean dataRepDefBean)
    {
        // Same per-platform lookup as insertDataRepositoryDefAttrValues, here for updates.
        DataRepositoryDAO dataRepDAOObj = (DataRepositoryDAO)AMBeanFactory.get("dataRepositoryDAO", dataRepDefBean.getPlatformId());
        dataRepDAOObj.updateDataRepositoryDefAttrValues(dataRepDefBean);
    }
    
    
    public Integer getCurrentRepIdFromSeq()
    {
        return defSourceNTargetDAO.getCurrentRepIdFromSeq();
    }
    public List<RetrAttributeBean> selectRetrExtraDefinitionList()
    {
       return reviewNApproveDAO.selectRetrExtraDefinitionList();
    }
    /**
     * Returns null when no policy is found; any other failure of the lookup reaches the caller.
     */
    public String selectPolicyName(Integer policyId)
    {
        AppRetrPolicyBean policy = null;
        try {
            policy = retrPolicydao.getPolicyInfo(policyId);
        } 
        catch (EmptyResultDataAccessException e) {
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
        // policy stays null when no row was found, which yields the null return.
        if (policy != null)
        {
            
            return policy.getPolicyName();
        }
        return null;
    }
    
    
    /**
     * Makes one DAO call per bean, in list order; an empty list does nothing and a null list
     * throws NullPointerException. If a call fails, roles already handled earlier in the loop are
     * not restored by this method.
     */
    public void deAssocRolesToPolicy(Integer policyId, List <AppRetrRoleBean> deAssocRoleBeansList)
    {
        for (AppRetrRoleBean bean : deAssocRoleBeansList){
            retrPolicydao.deAssocRoleToPolicy(policyId, bean.getRoleId());
        }
    }
     
    /**
     * Scans the entity's associations and returns the entityPolicyId of the first one with
     * retention column 0 and the given policy id, or null if the list is null or nothing matches.
     * Example: rows (column 5, policy 7, id 10) and (column 0, policy 7, id 11) with _policyId 7
     * give 11. A null _policyId throws NullPointerException once a row with column 0 is reached.
     */
    public Integer selectEntityPolicyId(Integer _entityId, Integer _policyId)
    {
        
        List<AssociatePolicyBean> assocEntityList = associatePolicyDao.getPolicyDetails(_entityId);
        if (assocEntityList != null)
        {
            for (AssociatePolicyBean policy : assocEntityList)
            {
                if (policy.getRetentionColumnId() == 0 && policy.getPolicyId() == _policyId.intValue())
                    return policy.getEntityPolicyId();
            }   
        }
        return null;
    }
    /**
     * Runs the same scan but matches the given column instead of 0, so columnId 0 behaves like the
     * two-argument overload, and the earlier example with columnId 5 gives 10. A null columnId
     * throws NullPointerException as soon as the list has any row.
     */
    public Integer selectEntityPolicyId(Integer _entityId, Integer _policyId, Integer columnId)
    {
        
        List<AssociatePolicyBean> assocEntityList = associatePolicyDao.getPolicyDetails(_entityId);
        if (assocEntityList != null)
        {
            for (AssociatePolicyBean policy : assocEntityList)
            {
                if (policy.getRetentionColumnId() == columnId.intValue() && policy.getPolicyId() == _policyId.intValue())
                    return policy.getEntityPolicyId();
            }   
        }
        return null;
    }
    
    public void updateAssociatePolicy(AppRetrPolicyBean bean)
    {
        retrPolicydao.updateAssociatePolicy(bean);
    }

    /**
     * Declares Exception, so unlike the wrapped lookups above, failures pass through unchanged.
     */
    public void insertRetrDefinitionAttrDetailsForDest(IdentifyRetrBean iRBean)throws Exception
    {
       defSourceNTargetDAO.insertRetrDefnAttributesForDest(iRBean);
    }
    
    public void updateRetrDefinitionAttrDetailsForDest(IdentifyRetrBean iRBean)throws Exception
    {
       defSourceNTargetDAO.updateRetrDefnAttributesForDest(iRBean);
    }
}
