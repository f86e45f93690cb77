/*
 * Runs the review-and-approve step of a retirement project wizard as a Spring form controller.
 * formBackingObject builds the command from the IdentifyRetrBean kept in the HTTP session, loading
 * the extra definition attributes when they are absent and preparing a destination repository list
 * for display. onSubmit first copies extra attribute values from request parameters, then
 * redirects to the previous or next step, or saves the project. A save persists, in order:
 * repository definitions, the retirement definition, destination attributes, entity-policy links
 * and policy roles. Session attributes such as identifyRetrBean, IS_REPO_SAVED, fromProgramsPage
 * and ACTUAL_MODE carry state between requests, and all persistence goes through
 * ReviewNApproveCommand.
 */
package com.vallaza.retirement.web;

import com.vallaza.archive.domain.impl.EntityBean;
import com.vallaza.domain.impl.DataRepositoryDefBean;
import com.vallaza.domain.impl.RepositoryAttributeBean;
import com.vallaza.retirement.command.IdentifyRetrAppCommand;
import com.vallaza.retirement.command.ReviewNApproveCommand;
import com.vallaza.retirement.constants.AppRetrConstants;
import com.vallaza.retirement.domain.impl.AppRetrPolicyBean;
import com.vallaza.retirement.domain.impl.AppRetrRoleBean;
import com.vallaza.retirement.domain.impl.IdentifyRetrBean;
import com.vallaza.retirement.domain.impl.RetrAttributeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;
import org.springframework.web.servlet.view.RedirectView;

public class ReviewNApproveController extends SimpleFormController implements
		AppRetrConstants {

	protected final Log logger = LogFactory.getLog(getClass());
	/**
	 * Policy id marking an entity with no policy chosen; entries holding this value or null are
	 * skipped by the save loops.
	 */
	private static int SELECT_POLICY_ID= -1;
	/**
	 * Policy id marking a policy entered on the page that has not been stored yet, so
	 * saveEntityDetails inserts it and takes the generated id.
	 */
	private static int NEW_POLICY_ID = 0;
	private static int SELECT_ROLE_ID= -1;
	private static int NEW_ROLE_ID = 0;

	/**
	 * Builds a fresh command on each form request, reusing the wizard bean from the session so
	 * values entered on earlier steps stay in place.
	 */
	protected Object formBackingObject(HttpServletRequest request) throws Exception {

		HttpSession session = request.getSession();
		ReviewNApproveCommand command = new ReviewNApproveCommand();
		
		// The retirement id is copied only when an earlier step stored it; otherwise the command
		// keeps its default.
		Integer retirementId = (Integer) session.getAttribute("RETIREMENT_ID");
		if(retirementId != null)
		{
			command.setRetirementId(retirementId);
		}
		IdentifyRetrBean identifyRetrBean = new IdentifyRetrBean();
		// A missing session bean falls back to a new, empty IdentifyRetrBean.
		if (session.getAttribute("identifyRetrBean") != null) {
			identifyRetrBean = (IdentifyRetrBean) session.getAttribute("identifyRetrBean");

		}
		// Extra definitions are loaded once, when the list is null or empty; a list already filled
		// on an earlier request keeps its entered values.
		if ((identifyRetrBean.getRetrExtraDefinitionList() == null)
				|| (identifyRetrBean.getRetrExtraDefinitionList().size() == 0)) {

			List<RetrAttributeBean> attrList = command
					.selectRetrExtraDefinitionList();
			identifyRetrBean.setRetrExtraDefinitionList(attrList);
		}
		

		//Copy the source and destination repository attribute lists;
		//a storage type of "0" in the destination copy is shown as blank
		ArrayList<RepositoryAttributeBean> duplicateSrcRepositoryList = new ArrayList<RepositoryAttributeBean>();
		List<RepositoryAttributeBean> repAttrList = identifyRetrBean.getRepositoryBeanList();
		for(RepositoryAttributeBean repositoryAttributeBeanObj : repAttrList)
		{
			duplicateSrcRepositoryList.add(repositoryAttributeBeanObj);
		}
		
		ArrayList<RepositoryAttributeBean> duplicateDestRepositoryList = new ArrayList<RepositoryAttributeBean>();
		List<RepositoryAttributeBean> repDestAttrList = identifyRetrBean.getDestRepositoryBeanList();
		// addAll copies references, not beans, so the blanking below also changes the same beans
		// seen through getDestRepositoryBeanList.
		duplicateDestRepositoryList.addAll(repDestAttrList);
		
		for(RepositoryAttributeBean repositoryAttributeBeanObj : duplicateDestRepositoryList)
		{
			if( repositoryAttributeBeanObj.getAttributeName() !=null && "STORAGE_TYPE".equalsIgnoreCase(repositoryAttributeBeanObj.getAttributeName()) )
			{
				String storageValue = repositoryAttributeBeanObj.getAttributeValue();
				String storageTestValue = "0";
				// For example, a STORAGE_TYPE value of "0" becomes "" and any other value stays as
				// it is; a null value here would throw on equals.
				if(storageValue.equals(storageTestValue))
				{
					repositoryAttributeBeanObj.setAttributeValue("");
				}
				else
				{
					repositoryAttributeBeanObj.setAttributeValue(repositoryAttributeBeanObj.getAttributeValue());
				}
			}
	
		}
		

		
		// The duplicate list is stored on the bean, apparently for the page, while the destination
		// list itself is left in place.
		identifyRetrBean.setDuplicateDestRepositoryBeanList(duplicateDestRepositoryList);	
		command.setIdRBean(identifyRetrBean);
		
		// The flag is set elsewhere when the user arrives from the programs page; it is removed
		// right after, so only the first form load after that page applies the programs-side
		// storage name.
		if (request.getSession(false).getAttribute("fromProgramsPage") != null ) {
			setDestRepositoryAttributesFromPrograms(command);
		}
		request.getSession(false).removeAttribute("fromProgramsPage");
		
		return command;
	}

	
	/**
	 * Finds the STORAGE_TYPE attribute in the destination repository list and copies its value to
	 * the bean's storage name. It runs after the blanking in formBackingObject, so a stored "0"
	 * arrives here as "". With a null list, nothing is copied.
	 */
	private void setDestRepositoryAttributesFromPrograms(
			ReviewNApproveCommand command) {

		IdentifyRetrBean iRBean = command.getIdRBean();
		List<RepositoryAttributeBean>  destRepAttrList = iRBean.getDestRepositoryBeanList();
		if(destRepAttrList != null)
		{
		for( RepositoryAttributeBean repositoryAttributeBeanObj : destRepAttrList) 
		{
			if( repositoryAttributeBeanObj.getAttributeName() !=null && "STORAGE_TYPE".equalsIgnoreCase(repositoryAttributeBeanObj.getAttributeName()) )
			{
				List<RepositoryAttributeBean> destStorageRepositoryList = iRBean.getDestStorageRepositoryList(); 
				iRBean.setDestStorageRepositoryList(destStorageRepositoryList);
				iRBean.setStorageName(repositoryAttributeBeanObj.getAttributeValue());
			}	
		}		
		}
			
			iRBean.setDestRepositoryBeanList(destRepAttrList);
	}

	private void setCommand(IdentifyRetrAppCommand _command) {
		
		IdentifyRetrBean iRBean =  _command.selectRetirementAppInfo(_command.getRetirementId());
		_command.setIdRBean(iRBean);
	}

	@Override
	protected ModelAndView onSubmit(HttpServletRequest _request,
			HttpServletResponse _response, Object _command, BindException _errors)
			throws Exception {
		
		System.out.println("in onSubmit method");
		HttpSession session = _request.getSession();
		// Tells later pages that the user came through the review step.
		session.setAttribute("fromReviewPage", "yes");
		// ACTUAL_MODE decides the success message below; it must be "New" or "Edit" for a message
		// to be set.
		String actualMode = (String)_request.getSession(false).getAttribute("ACTUAL_MODE");
		String currentMode = (String)_request.getSession(false).getAttribute("CURRENT_MODE");
		ReviewNApproveCommand rCommand = (ReviewNApproveCommand) _command;
		IdentifyRetrBean iRBean = rCommand.getIdRBean();
		
		String submitTypePrevious = iRBean.getSubmitTypeRevPrevious();
		String submitTypeRevNext = iRBean.getSubmitTypeRevNext();
		String  submitTypeRevSave= iRBean.getSubmitTypeRevSave(); 
		
		 String approvedBy = _request.getParameter("approvedBy");
		 String approvalDate = _request.getParameter("approvalDate");
		 boolean draft = true;	
		
		// Each extra attribute takes the request parameter of the same name. A missing parameter
		// sets the value to null, so these values are replaced on every submit, whichever button
		// was used.
		List<RetrAttributeBean> retrExtraDefinitionList = iRBean.getRetrExtraDefinitionList();
		if(retrExtraDefinitionList != null)
		{
			for(RetrAttributeBean bean:retrExtraDefinitionList){		    
		    	bean.setAttributeValue(_request.getParameter(bean.getAttributeName()));		    	
		    }	
		}
		
		
		// The page sets one of these flags to "true" per button. They are checked in order
		// previous, next, save, and anything else falls back to the previous-step redirect.
		if(submitTypePrevious != null && ("true").equalsIgnoreCase(submitTypePrevious) ) {
			session.setAttribute("identifyRetrBean", iRBean);
			return new ModelAndView(new RedirectView("RetrRetentionAndAccess.htm"));
		}
		
		else if(submitTypeRevNext != null && ("true").equalsIgnoreCase(submitTypeRevNext) ) {
			session.setAttribute("identifyRetrBean", iRBean);
			return new ModelAndView(new RedirectView("retrPrograms.htm"));
		}
		
		else if(submitTypeRevSave != null && ("true").equalsIgnoreCase(submitTypeRevSave) ) {
			
			// The entity-to-policy map is read before the save steps because saveRoleDetails takes
			// it as a separate argument.
			Map<EntityBean, AppRetrPolicyBean> entMapNew = iRBean.getEntMap(); 
			iRBean = rCommand.getIdRBean();
			boolean doesApplicationExist = false;
			// A known retirement id means an existing definition. Without one, the definition is
			// looked up by application name, and a null result leads to an insert rather than an
			// update.
			Integer defnId = iRBean.getRetirementId();
			
			if(defnId == null)
			{
				defnId = rCommand.selectDefinitionId(iRBean.getApplicationName());
			}
			if(defnId != null)
			{
				//update of Definition needs to be done
				doesApplicationExist = true;				
			}
			else
			{
				//insert of Definition needs to be done 
				doesApplicationExist = false;				
				
			}

			// Repository definitions are saved at most once per session. The flag is set even when
			// the save is skipped, so a second save in the same session reuses the repository ids
			// from the first.
			if(session.getAttribute("IS_REPO_SAVED") == null)
			{
				saveRepositoryDetails(rCommand);
			}
			
			session.setAttribute("IS_REPO_SAVED", "YES");
			
		    // Order matters: the definition is written before its destination attributes, and
		    // entity-policy links are written before roles are attached to those policies.
		    saveRetrDefinition(rCommand, doesApplicationExist);	
		    saveRetrDefinitionAttrDetailsForDest(rCommand, doesApplicationExist);
		    saveEntityDetails(iRBean, rCommand, defnId);      
		    saveRoleDetails(entMapNew, rCommand);
			
			
			session.setAttribute("identifyRetrBean", iRBean);
			// getSession(true) returns the same session created above, so this only clears the
			// stored archive bean.
			_request.getSession(true).removeAttribute("archivedefnBeanObj");
			String message = "";
			// For example, an application named Payroll in "New" mode gets: Retirement Project
			// "Payroll" Saved Successfully. In other modes than New or Edit, no message is set.
			if(actualMode.equals("New"))
			{
				message = "Retirement Project \"&applicationName\" Saved Successfully";
				message = message.replace("&applicationName",iRBean.getApplicationName());
				iRBean.setMessage(message);
			}
			if(actualMode.equals("Edit"))
			{
				message = "Retirement Project \"&applicationName\" Updated Successfully";
				message = message.replace("&applicationName",iRBean.getApplicationName());	
				iRBean.setMessage(message);
			}
			
			// The saved bean is published under a second session key, presumably for the success
			// view.
			_request.getSession(false).setAttribute("archiveDefinitionBeanObj", iRBean);
			
			return new ModelAndView(getSuccessView());
		}
		else
		{
			session.setAttribute("identifyRetrBean", iRBean);
			return new ModelAndView(new RedirectView("RetrRetentionAndAccess.htm"));
		}
	}
	
	/**
	 * Writes the destination definition attributes, updating when the definition already exists
	 * and inserting when it does not.
	 */
	private void saveRetrDefinitionAttrDetailsForDest(ReviewNApproveCommand command,boolean doesApplicationExist) {
		
		IdentifyRetrBean iRBean = command.getIdRBean();
		// A failure here stops the save and reaches the user.
		try {
				if(doesApplicationExist) {
					command.updateRetrDefinitionAttrDetailsForDest(iRBean);
				} else {
					command.insertRetrDefinitionAttrDetailsForDest(iRBean);
				}				
				
			} catch (Exception e) {
				throw new RuntimeException(e);
			}	
	}

	
	/**
	 * Chooses update or insert for the retirement definition using the existence flag worked out
	 * in onSubmit.
	 */
	private void saveRetrDefinition(ReviewNApproveCommand _command,boolean doesApplicationExist) {
		IdentifyRetrBean iRBean = _command.getIdRBean();
		if(doesApplicationExist) {
			_command.updateRetrDefinition(iRBean);
		} else {
			_command.persistRetrDefinition(iRBean);
		}
	}

	private void saveRetrExtraDefinition(ReviewNApproveCommand _command,String approvedBy, String approvalDate) {
		IdentifyRetrBean iRBean = _command.getIdRBean();
                	       
		//insert the extra info only when both approval values are present
		if(approvedBy != null && approvalDate !=null ) {
			_command.persistRetirementExtraAppInfo(iRBean,approvedBy, approvalDate);
			}
	}

	/**
	 * Walks the entity-to-policy map and records, on each entity, the policy id and the
	 * entity-policy link id, creating policies and links as needed. Afterwards it writes the
	 * entities and reloads the policy list shown on the page.
	 */
	private void saveEntityDetails(IdentifyRetrBean iRBean,ReviewNApproveCommand _command, Integer defnId) throws Exception {
		int policycount = 0;
		Map <EntityBean, AppRetrPolicyBean> _entMapNew = iRBean.getEntMap(); 
        Set entries = _entMapNew.entrySet();
        Iterator iterator = entries.iterator();
        while (iterator.hasNext()) {

            Map.Entry<EntityBean, AppRetrPolicyBean> entry = (Map.Entry<EntityBean, AppRetrPolicyBean>) iterator.next();
            System.out.println("Key:" + entry.getKey()  + " : "
                    + entry.getValue());
            
            // getPolicyId returns an Integer, so null is checked first; the == against an int
            // unboxes and compares by value.
            if(entry.getValue().getPolicyId() == null ||
        			 entry.getValue().getPolicyId() == SELECT_POLICY_ID)
            {
            	entry.getKey().setPolicyId(SELECT_POLICY_ID);
                continue;     
            }            
            
            // New policy: the insert returns the generated id, which goes onto the entity; the
            // entity id is copied to the policy bean before the link insert so the link points at
            // the right entity.
            if(entry.getValue().getPolicyId() == NEW_POLICY_ID )
            {
				Integer policyId = _command.insertPolicyDetails(entry.getValue());
				entry.getKey().setPolicyId(policyId);
				entry.getValue().setEntityId(entry.getKey().getEntityId());
				_command.insertAssociatePolicy(entry.getValue()); 
				entry.getKey().setEntityPolicyId(entry.getValue().getEntityPolicyId());
				
				
            }
            else	//handling of existing Policy
            {
				// A retention column id of 0 means the policy applies to the entity as a whole, so
				// the existing link is looked up by entity and policy only.
				if(entry.getValue().getRetentionColumnId() == 0) {
					
					entry.getValue().setEntityId(entry.getKey().getEntityId());
	                Integer entityPolicyId = isPolicyAssociatedToEntity(_command,entry.getKey().getEntityId(), entry.getValue().getPolicyId());
	    			if(entityPolicyId == null)
					{
						_command.insertAssociatePolicy(entry.getValue());
						entry.getKey().setEntityPolicyId(entry.getValue().getEntityPolicyId());
					}
					else
					{
						// An existing link is reused instead of inserting a duplicate.
						entry.getKey().setEntityPolicyId(entityPolicyId);
					}
				}
				else if(entry.getValue().getEntityPolicyId() == 0) {
					
					entry.getValue().setEntityId(entry.getKey().getEntityId());
	                Integer entityPolicyId = isPolicyAssociatedToEntity(_command,entry.getKey().getEntityId(), entry.getValue().getPolicyId(), entry.getValue().getRetentionColumnId());
	    			if(entityPolicyId == null)
					{
						_command.insertAssociatePolicy(entry.getValue());
						entry.getKey().setEntityPolicyId(entry.getValue().getEntityPolicyId());
					}
					else
					{
						entry.getKey().setEntityPolicyId(entityPolicyId);
					}
				}
			}//end else 
            policycount++;
        }//end while

		// Runs after the loop so the policy and link ids set on each entity above are included.
		_command.updateEntityDetails(iRBean);
		
		IdentifyRetrBean identifyRetrBean = _command.getIdRBean();
		List<AppRetrPolicyBean> retrPolicyList = _command.selectRetrPolicyList();
		identifyRetrBean.setRetrPolicyList(retrPolicyList);				
	}
	
	private void savePolicyDetails(Map<EntityBean, AppRetrPolicyBean> _entMapNew,
			ReviewNApproveCommand _command) {
		int policycount = 0;
        Set entries = _entMapNew.entrySet();
        Iterator iterator = entries.iterator();
        
		Map <Integer, AppRetrPolicyBean> policyMap = new HashMap();
		policyMap = convertMap(_entMapNew);
        while (iterator.hasNext()) {
            Map.Entry<EntityBean, AppRetrPolicyBean> entry = (Map.Entry<EntityBean, AppRetrPolicyBean>) iterator.next();
            System.out.println("Key:" + entry.getKey() + " : "
                    + entry.getValue());
            if(entry.getValue().getPolicyId() == null ||
        			 entry.getValue().getPolicyId() == SELECT_POLICY_ID)
            {
            	continue;     
            }
            if(entry.getValue().getPolicyId() == NEW_POLICY_ID)
            {
            	_command.insertPolicyDetails(entry.getValue());
            	entry.getValue().setEntityId(entry.getKey().getEntityId());
            	_command.insertAssociatePolicy(entry.getValue()); 
            	entry.getKey().setEntityPolicyId(entry.getValue().getEntityPolicyId());
            }
            else
            {
            boolean doesPolicyExist = doesPolicyExist(_command, entry.getValue().getPolicyId());
			if(!doesPolicyExist)
			{
				_command.insertPolicyDetails(entry.getValue());
			}
			else
			{
				_command.updatePolicyDetails(entry.getValue());
			}
			entry.getValue().setEntityId(entry.getKey().getEntityId());
            Integer entityPolicyId = isPolicyAssociatedToEntity(_command,entry.getKey().getEntityId(), entry.getValue().getPolicyId());
			if(entityPolicyId == null)
			{
				_command.insertAssociatePolicy(entry.getValue());
				entry.getKey().setEntityPolicyId(entry.getValue().getEntityPolicyId());
			}
			else
			{
				entry.getValue().setEntityPolicyId(entityPolicyId);
				_command.updateAssociatePolicy(entry.getValue());
			}
            }//end else
			entry.getKey().setPolicyId(entry.getValue().getPolicyId());
            policycount++;
        }//end while
		
		IdentifyRetrBean identifyRetrBean = _command.getIdRBean();
		List<AppRetrPolicyBean> retrPolicyList = _command.selectRetrPolicyList();
		identifyRetrBean.setRetrPolicyList(retrPolicyList);
        
	}

	private Map<Integer, AppRetrPolicyBean> convertMap(
			Map<EntityBean, AppRetrPolicyBean> _entMapNew) {

		Map <Integer, AppRetrPolicyBean> policyMap = new HashMap();
        Set entries = _entMapNew.entrySet();
        Iterator iterator = entries.iterator();
        int count = 0;
        while (iterator.hasNext()) {
        	
            Map.Entry<EntityBean, AppRetrPolicyBean> entry = (Map.Entry<EntityBean, AppRetrPolicyBean>) iterator.next();
            System.out.println("Key:" + entry.getKey()  + " : "
                    + entry.getValue());
            
            if(entry.getValue().getPolicyId() == null )
            {
            	continue;
            }
            
            policyMap.put(entry.getKey().getEntityId(), entry.getValue());
            count++;
        } 
		return policyMap;
		
	}

	/**
	 * Returns the id of the link between an entity and a policy for one retention column, or null
	 * when no such link is found.
	 */
	private Integer isPolicyAssociatedToEntity(ReviewNApproveCommand _command,int _entityId, Integer _policyId,Integer columnId) {
		return _command.selectEntityPolicyId(
				Integer.valueOf(_entityId), _policyId, columnId);
		
	}
	
	/**
	 * Same lookup without a retention column, used for policies that apply to the whole entity.
	 */
	private Integer isPolicyAssociatedToEntity(ReviewNApproveCommand _command,int entityId, Integer policyId) {
		return _command.selectEntityPolicyId(
				Integer.valueOf(entityId), policyId);
		
	}

	private boolean doesPolicyExist(ReviewNApproveCommand _command,
			Integer policyId) {
		String policyName = null;

		policyName = _command.selectPolicyName(policyId);
		if(policyName != null)
			return true;
		else 
			return false;

		
	}

	
	/**
	 * Saves the roles attached to each stored policy in the map and removes the roles marked for
	 * removal. Entries with no policy, the select marker or the new-policy marker are skipped.
	 */
	private void  saveRoleDetails(Map<EntityBean, AppRetrPolicyBean> _entMapNew,
			ReviewNApproveCommand _command) throws Exception {
		
		IdentifyRetrBean iRBean = _command.getIdRBean();
		
        Set entries = _entMapNew.entrySet();
        Iterator iterator = entries.iterator();
        List<AppRetrRoleBean> roleBeansList ;
        Map<Integer, String> policyMap = new HashMap();
        while (iterator.hasNext()) {
            Map.Entry<EntityBean, AppRetrPolicyBean> entry = (Map.Entry<EntityBean, AppRetrPolicyBean>) iterator.next();
            System.out.println("Key:" + entry.getKey()  + " : "
                    + entry.getValue());
            
            if(entry.getValue().getPolicyId() == null ||
           			 entry.getValue().getPolicyId() == SELECT_POLICY_ID||
           			 	entry.getValue().getPolicyId() == NEW_POLICY_ID )
               {
               	continue;     
               }
            
    	 	Integer policyId = entry.getValue().getPolicyId(); 
    		// Several entities can share a policy; its roles are processed once, for the first
    		// entity met with that policy id.
    		if(policyMap.containsKey(policyId))
			{
    			continue;//policy already handled for another entity
				
			}
    		policyMap.put(policyId, entry.getValue().getPolicyName());
    		roleBeansList = entry.getValue()
					.getRetrRoleList();
			// A null role list is treated as empty, so only the removal step runs.
			if (roleBeansList == null) {

				roleBeansList = new ArrayList<AppRetrRoleBean>();

			}
			for (AppRetrRoleBean bean : roleBeansList) {
				// Rows with a null or empty role name are skipped entirely, including their
				// association.
				if((bean.getRoleName() != null) && (!("").equals(bean.getRoleName())))
				{
				// A new role takes an id from the sequence and is flipped to "NO". The next check
				// then also runs in the same pass, so a new role gets its id and is then written
				// through updateRoleDetails.
				if (bean.getIsNewRole().equals("YES")) {

					Integer roleIdFromSeq = _command
							.selectRoleIdFromSeq(iRBean);
					bean.setRoleId(roleIdFromSeq);
					bean.setIsNewRole("NO");

				}
				if (bean.getIsNewRole().equals("NO")) {

					_command.updateRoleDetails(bean);
					bean.setIsNewRole("NO");
				}

				// An unlinked role is linked to the policy and marked "YES", so a later save does
				// not link it again.
				if (bean.getIsAssociatedRole().equals("NO")) {

					_command.insertRoleDetailsForPolicy(bean.getRoleId(),
							entry.getValue());
					bean.setIsAssociatedRole("YES");
				}
				}
			}

			List<AppRetrRoleBean> deAssocRoleBeansList = entry
					.getValue().getDeAssocRetrRoleList();
			// A null removal list is passed as an empty list.
			if (deAssocRoleBeansList == null) {

				deAssocRoleBeansList = new ArrayList<AppRetrRoleBean>();

			}

			_command.deAssocRolesToPolicy(policyId, deAssocRoleBeansList);	
        }

	}
	

	/**
	 * Saves the source and destination repository definitions. Each is updated when its edit type
	 * is set to anything other than "false", and inserted otherwise; a null edit type also means
	 * insert.
	 */
	private void saveRepositoryDetails(ReviewNApproveCommand retCommand) {
		
		
		IdentifyRetrBean iRBean = retCommand.getIdRBean();
		
		DataRepositoryDefBean dataRepositoryDefBeanObj = iRBean.getDataRepositoryDefBeanForSrc();
		DataRepositoryDefBean dataRepositoryDefBeanObjForDest = iRBean.getDataRepositoryDefBeanForDest(); 
		// The destination storage list is attached before saving so it is written with the
		// destination definition.
		dataRepositoryDefBeanObjForDest.setStorageRepositoryList(iRBean.getDestStorageRepositoryList());
		
		String srcRepEditType = iRBean.getSrcRepEditType();
		String destRepEditType = iRBean.getDestRepEditType();
		
		if(srcRepEditType !=null && !"false".equalsIgnoreCase(srcRepEditType))
		{
			retCommand.updateDataRepositoryDefAttr(dataRepositoryDefBeanObj);
			retCommand.updateDataRepositoryDefAttrValues(dataRepositoryDefBeanObj);
			
		}
		else
		{
			retCommand.insertDataRepositoryDefAttr(dataRepositoryDefBeanObj);
			// The generated repository id is read back from the bean after the insert and recorded
			// as the selected source repository; the attribute values are inserted after that.
			Integer newRepId = dataRepositoryDefBeanObj.getRepositoryId();
			iRBean.setSelectedSrcRepId(newRepId);
			retCommand.insertDataRepositoryDefAttrValues(dataRepositoryDefBeanObj);
			
		}
		logger.info("retrDataRepositoryDefBeanObj-->"+dataRepositoryDefBeanObj);
		
		if(destRepEditType !=null && !"false".equalsIgnoreCase(destRepEditType))
		{
			retCommand.updateDataRepositoryDefAttr(dataRepositoryDefBeanObjForDest);
			retCommand.updateDataRepositoryDefAttrValues(dataRepositoryDefBeanObjForDest);
			
		}
		else
		{
			retCommand.insertDataRepositoryDefAttr(dataRepositoryDefBeanObjForDest);
			Integer newRepId = dataRepositoryDefBeanObjForDest.getRepositoryId();
			// Same as for the source: the new destination repository id becomes the selected
			// destination repository.
			iRBean.setSelectedDestRepId(newRepId);
			retCommand.insertDataRepositoryDefAttrValues(dataRepositoryDefBeanObjForDest);
			
		}
		
	
		
	}
}
