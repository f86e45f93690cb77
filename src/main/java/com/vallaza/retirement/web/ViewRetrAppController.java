/*
 * Serves the page that lists retirement definitions and opens one of them for editing or viewing.
 * formBackingObject builds the IdentifyRetrAppCommand that Spring shows and binds, then onSubmit
 * acts on the add, delete, edit or view flag the user posted. The two methods share state only
 * through the HttpSession. onSubmit leaves a delete message under archiveDefinitionBeanObj, or the
 * loaded definition under identifyRetrBean, and then redirects with fromViewAppRetr=yes.
 * formBackingObject keeps that state only when the parameter is present, and otherwise clears
 * every working key through removeSessionAttributes.
 */
package com.vallaza.retirement.web;

import com.vallaza.retirement.command.EntityListCommand;
import com.vallaza.archive.domain.impl.EntityBean;
import com.vallaza.archive.domain.impl.EntityListBean;
import com.vallaza.archive.domain.impl.EntityParamBean;
import com.vallaza.domain.impl.DataRepositoryDefBean;
import com.vallaza.domain.impl.LovBean;
import com.vallaza.domain.impl.OperatorBean;
import com.vallaza.domain.impl.PlatformBean;
import com.vallaza.domain.impl.ProcessStepBean;
import com.vallaza.domain.impl.RepositoryAttributeBean;
import com.vallaza.domain.impl.UserLoginBean;
import com.vallaza.retirement.command.IdentifyRetrAppCommand;
import com.vallaza.retirement.constants.AppRetrConstants;
import com.vallaza.retirement.domain.impl.IdentifyRetrBean;
import com.vallaza.retirement.domain.impl.RepositoryBean;
import com.vallaza.retirement.domain.impl.RetrAttributeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;
import org.springframework.web.servlet.view.RedirectView;

/**
 * Implements AppRetrConstants so that PRODUCT_ID and DEST_REP_TYPE_ID can be used unqualified in
 * onSubmit.
 */
public class ViewRetrAppController extends SimpleFormController implements AppRetrConstants{
	/**
	 * Lookup type passed to selectReportTypeList for every entity of an opened definition; it is
	 * public and not final, so any caller can change it.
	 */
	public String lookUpType = "ARC_GC_REPORT_TYPE";
	/**
	 * Spring calls this to create the command object the form is shown with and bound to. The
	 * steps run in order: paging state is restored, the pending message is read, stale keys are
	 * cleared, and then the list and help page are loaded.
	 */
	protected Object formBackingObject(HttpServletRequest request) throws Exception {
    	IdentifyRetrAppCommand archiveDefinitionCommand = new IdentifyRetrAppCommand();
    	HttpSession session = request.getSession();
		UserLoginBean userLoginBean = (UserLoginBean) session.getAttribute("userBeanObj");
		logger.info("the hashcode of userLoginBean obj is"+userLoginBean);
		String uName = null;
		Integer uId = 0;
		String uPass = null;
		// With no login bean in the session, a fresh one with user ID 0 is used so the reads and
		// logging below still have an object to work on.
		if(userLoginBean == null){
			userLoginBean = new UserLoginBean();
			userLoginBean.setUserID(0);
		}
		if(userLoginBean != null){
		uName = userLoginBean.getUserName();
		uId = userLoginBean.getUserID();
		uPass = userLoginBean.getUserPassword();
		logger.info("the user Id is -->"+userLoginBean.getUserID());
		logger.info("the user name is -->"+userLoginBean.getUserName());
		}
        // retrieve the archiveDefinition bean that we created in onSubmit
        // Get default State Bean Values
    	IdentifyRetrBean archiveDefinitionBean = new IdentifyRetrBean();	
    	// getSession(false) returns null when no session exists, but the getSession() call above
    	// has already created one. These checks copy the paging position and selected row into the
    	// command, so the list reopens where the user left it.
    	if(request.getSession(false)!=null)
        {
    		if(request.getSession(false).getAttribute("currentPage")!=null)
    			archiveDefinitionCommand.setCurrentPage(request.getSession(false).getAttribute("currentPage").toString());
    		if(request.getSession(false).getAttribute("currentPAgeFirstRow")!=null)
    			archiveDefinitionCommand.setCurrentPageFirstRow(request.getSession(false).getAttribute("currentPAgeFirstRow").toString());
    		if(request.getSession(false).getAttribute("currentPageLastRow")!=null)
    			archiveDefinitionCommand.setCurrentPageLastRow(request.getSession(false).getAttribute("currentPageLastRow").toString());
    		if(request.getSession(false).getAttribute("selectedIndex")!=null)
    			archiveDefinitionCommand.setSelectedIndex(request.getSession(false).getAttribute("selectedIndex").toString());
        	
        }
    	// Entering from the menu drops the pending definition and every working key so that no
    	// earlier flow leaks in. Clearing again at the next check is harmless, because
    	// removeAttribute does nothing for an absent key.
    	if(request.getParameter("fromMenu")!=null)
 	   	{
 		   // we are coming from menu, hence remove all the stale session attributes
 		   request.getSession(false).removeAttribute("identifyRetrBean");
 		   removeSessionAttributes(request.getSession(false));
 	   	}
    	// This must be read before the cleanup below, which removes archiveDefinitionBeanObj. It
    	// carries the delete message stored by onSubmit, and the message becomes an empty string
    	// when none is set.
    	IdentifyRetrBean archiveDefinitionBeanObj = (IdentifyRetrBean) request.getSession(true).getAttribute("archiveDefinitionBeanObj");
		if(archiveDefinitionBeanObj == null)archiveDefinitionBeanObj = new IdentifyRetrBean();
		String message = "";
		if(archiveDefinitionBeanObj.getMessage()!= null)
			message = archiveDefinitionBeanObj.getMessage();
        // Only the redirects from onSubmit carry fromViewAppRetr. Any other entry resets the
        // session, so the blank bean created above is the one used.
        if(request.getParameter("fromViewAppRetr") ==null)
		{
			request.getSession(true).removeAttribute("identifyRetrBean");
			removeSessionAttributes(request.getSession(false));
		}
        // A definition left by the edit or view branch is taken once and then removed, so a reload
        // without a new submit does not show it again.
        if(request.getSession(false) != null && request.getSession(false).getAttribute("identifyRetrBean") != null)
        {
			archiveDefinitionBean = (IdentifyRetrBean)request.getSession(false).getAttribute("identifyRetrBean");
			request.getSession(false).removeAttribute("identifyRetrBean");
        }
        // The role list is copied only when present, and it is cast to ArrayList.
        if(request.getSession().getAttribute("UserRoleBean")!=null)
		{
			archiveDefinitionCommand.setUserRoleBean((ArrayList)request.getSession().getAttribute("UserRoleBean"));
		}
     
        // The definition list is loaded on every request, whichever branch was taken above.
        archiveDefinitionCommand.setIdRBeanList(archiveDefinitionCommand.selectIdRBeanList());
        // The message is always set, as the stored text or an empty string, so the page never
        // receives a null message from here.
        archiveDefinitionBean.setMessage(message);
        archiveDefinitionCommand.setIdRBean(archiveDefinitionBean);
        // The help record for this page is put in the session as HelpPage; removeSessionAttributes
        // drops it again on the next reset.
        String helpPage = archiveDefinitionCommand.getHelpRecord("View Definitions");
     	if(request.getSession(false)!=null)request.getSession(false).setAttribute("HelpPage",helpPage);
        return archiveDefinitionCommand; 
    }
	
	/**
	 * Removes the fixed set of session keys used by the retirement definition pages. Absent keys
	 * are skipped silently, so calling this twice in one request changes nothing.
	 */
	private void removeSessionAttributes(HttpSession session) {
		session.removeAttribute("SUBMITTYPEADDFORROLE");
		session.removeAttribute("SUBMITTYPEEDITFORROLE");
		session.removeAttribute("EDITROLEID");
		session.removeAttribute("identifyRetrBean");
		session.removeAttribute("FROM_ENTITY_CONTROLLER");
		session.removeAttribute("RETIREMENT_ID");
		session.removeAttribute("POLICY_ID_FOR_ROLE");
		session.removeAttribute("assoPolicyCommnadObj");
		session.removeAttribute("submitType");
		session.removeAttribute("HelpPage");
		session.removeAttribute("rolesCommandObj");
		session.removeAttribute("archiveDefinitionBeanObj");
		session.removeAttribute("retrDataRepositoryDefBeanObj");
		session.removeAttribute("displayFieldName");
		session.removeAttribute("returnFieldName");
		session.removeAttribute("entityBeanListObj");
		session.removeAttribute("entityListCommandObj");
		session.removeAttribute("ROLE_COMMAND");
		session.removeAttribute("fromIdentifyRetrAppPage");
		session.removeAttribute("fromRetentionPage");
		session.removeAttribute("fromProgramsPageATTR");
		session.removeAttribute("IS_PUBLISHED");
		session.removeAttribute("fromReviewPage");
		session.removeAttribute("fromProgramsPage");
		session.removeAttribute("fromVirtuallySchedulePage");
		session.removeAttribute("fromDefSrcNDestPageSrcAttr");
		session.removeAttribute("fromDefSrcNDestPageSrcRepoChange");
		session.removeAttribute("fromDefSrcNDestPageSaveAction");
		session.removeAttribute("IS_REPO_SAVED");
		
	}
	
	/**
	 * The submit flags are tested in order: add, then delete, then edit or view. Delete returns at
	 * once, so it wins over the others. If both add and edit are set, the modes end as Edit. A
	 * post with no flag true falls through to the identify page.
	 */
	public ModelAndView onSubmit(HttpServletRequest request, HttpServletResponse response, Object command, BindException errors) throws Exception {
		// Clearing the old message here means a delete message shows on the list only until the
		// next submit.
		request.getSession(true).removeAttribute("archiveDefinitionBeanObj");
		String actualMode = "New";
	  	String currentMode = "New";
        IdentifyRetrAppCommand archiveDefinitionBeanCommand = (IdentifyRetrAppCommand)command;
        IdentifyRetrBean archiveDefinitionBeanObj = archiveDefinitionBeanCommand.getIdRBean();
        // The application name is looked up before branching so that the delete message can name
        // the project.
        String retrApplicationName = archiveDefinitionBeanCommand.selectApplicationName(archiveDefinitionBeanObj.getRetirementId());
        archiveDefinitionBeanObj.setApplicationName(retrApplicationName);
        DataRepositoryDefBean dataRepositoryDefBeanObj = new DataRepositoryDefBean();
        String submitTypeDelete = archiveDefinitionBeanObj.getSubmitTypeDelete();
        String submitTypeEdit = archiveDefinitionBeanObj.getSubmitTypeEdit();
        String submitTypeView = archiveDefinitionBeanObj.getSubmitTypeView();
        
        // Add a new Retirement App
        String submitTypeAdd = archiveDefinitionBeanObj.getSubmitTypeAdd();
        // Add only resets the modes to New and drops any pending definition, then falls through to
        // the redirect at the end of the method.
        if(submitTypeAdd != null && "true".equalsIgnoreCase(submitTypeAdd))
        {
        	request.getSession(true).removeAttribute("identifyRetrBean");
        	request.getSession(true).setAttribute("ACTUAL_MODE", "New");
        	request.getSession(true).setAttribute("CURRENT_MODE", "New");
        }
        // Delete the Retirement App
        if(submitTypeDelete != null && "true".equalsIgnoreCase(submitTypeDelete))
        {
        	// When the delete fails, no message is stored, but the user is still sent back to the
        	// list.
        	boolean status = archiveDefinitionBeanCommand.deleteRetrApp(archiveDefinitionBeanObj.getRetirementId());
        	String message = "";
        	if(status)
        	{
				// The placeholder is swapped for the project name. For a project named Payroll,
				// the text becomes Retirement Project "Payroll" Deleted Successfully.
				message = "Retirement Project \"&applicationName\" Deleted Successfully";
				message = message.replace("&applicationName",archiveDefinitionBeanObj.getApplicationName());
				archiveDefinitionBeanObj.setMessage(message);
				request.getSession(false).setAttribute("archiveDefinitionBeanObj",archiveDefinitionBeanObj);
        	}
        	// fromViewAppRetr=yes stops formBackingObject from clearing the session, so the
        	// message stored above reaches the list page.
        	return new ModelAndView(new RedirectView("retrViewRetrAppDef.htm?fromViewAppRetr=yes"));
        }
        // Edit a already existing Retirement App
        if((submitTypeEdit != null && "true".equalsIgnoreCase(submitTypeEdit)) ||(submitTypeView != null && "true".equalsIgnoreCase(submitTypeView)))
        {
			request.getSession(true).setAttribute("ACTUAL_MODE", "Edit");
        	request.getSession(true).setAttribute("CURRENT_MODE", "Edit");
        	// The posted bean is replaced by one loaded from the store. This is why the submit
        	// flags were saved in locals first and are set again later.
        	archiveDefinitionBeanObj = archiveDefinitionBeanCommand.selectRetirementAppInfo(archiveDefinitionBeanObj.getRetirementId());
        	// select List of Transient Attributes
        	List<RetrAttributeBean> attrValuesList = archiveDefinitionBeanCommand.selectRetrAppAttrValuesList(archiveDefinitionBeanObj.getRetirementId());
        	archiveDefinitionBeanObj.setRetrAttributeBeanList(attrValuesList);
        	// select List of Custom Transient Attributes
        	List<RetrAttributeBean> custAttrValuesList = archiveDefinitionBeanCommand.selectCustomRetrAppAttrList(archiveDefinitionBeanObj.getRetirementId());
        	// Null results become empty lists so that the page can iterate over them without
        	// checks.
        	if(custAttrValuesList == null) custAttrValuesList = new ArrayList<RetrAttributeBean>();
        	archiveDefinitionBeanObj.setCustomRetrAttributeBeanList(custAttrValuesList);
        	//List of Additional Transient Attributes
        	List<RetrAttributeBean> retrExtraDefinitionList = archiveDefinitionBeanCommand.selectRetrExtraDefinitionList(archiveDefinitionBeanObj.getRetirementId());
        	if(retrExtraDefinitionList == null) retrExtraDefinitionList = new ArrayList<RetrAttributeBean>();
        	archiveDefinitionBeanObj.setRetrExtraDefinitionList(retrExtraDefinitionList);

        	//Source Repository Details
        	int selectedSrcRepId = archiveDefinitionBeanObj.getSelectedSrcRepId();
        	RepositoryBean repBean = archiveDefinitionBeanCommand.selectRepositoryBean(selectedSrcRepId);
        	archiveDefinitionBeanObj.setSelectedSrcRepId(selectedSrcRepId);
        	// The platform ID set here from the RepositoryBean is overwritten below by the
        	// platform ID from the source repository details; the PFV ID set here is kept and used
        	// by populateSourceAndDestReposForEdit.
        	archiveDefinitionBeanObj.setSelectedPlatformId(repBean.getPlatformId());
        	archiveDefinitionBeanObj.setSelectedPFVId(repBean.getPfvId());
        	
        	
        	dataRepositoryDefBeanObj = archiveDefinitionBeanCommand.selectSrcRepositoryDetails(selectedSrcRepId);
        	int repTypeIdForSrc = dataRepositoryDefBeanObj.getRepTypeId();
        	int platformIdForSrc = dataRepositoryDefBeanObj.getPlatformId();
        	String srcRepName = dataRepositoryDefBeanObj.getRepositoryName();
        	String srcRepDesc = dataRepositoryDefBeanObj.getDescription();
        	archiveDefinitionBeanObj.setRepositoryName(srcRepName);
        	archiveDefinitionBeanObj.setRepositoryDescription(srcRepDesc);
        	archiveDefinitionBeanObj.setSelectedPlatformId(platformIdForSrc);
        	
        	int selectedProcessId = archiveDefinitionBeanObj.getProcessId();
        	int defnId = archiveDefinitionBeanObj.getRetirementId();
        	// Attribute values for the source repository are fetched by platform, repository type,
        	// product, definition and repository.
        	List<RepositoryAttributeBean> attrListForSrc = archiveDefinitionBeanCommand.selectRepositoryAttrDetails(platformIdForSrc,repTypeIdForSrc,PRODUCT_ID,defnId,selectedSrcRepId);
        	// Checkbox attributes stored as Y are turned into "on", the value a checked HTML
        	// checkbox submits, so the form shows them ticked. Any other stored value is left as
        	// it is.
        	for(RepositoryAttributeBean repositoryAttributeBeanObj : attrListForSrc){
            	if((repositoryAttributeBeanObj.getAttributeDisplayElement() != null) && ("CHECKBOX").equalsIgnoreCase(repositoryAttributeBeanObj.getAttributeDisplayElement())){
            		if((repositoryAttributeBeanObj.getAttributeValue() != null) && ("Y").equalsIgnoreCase(repositoryAttributeBeanObj.getAttributeValue())){
                		repositoryAttributeBeanObj.setAttributeValue("on");
                	}
            	}
            	
            }

        	archiveDefinitionBeanObj.setRepositoryBeanList(attrListForSrc);
        	
        	
            //Destination Repository Details
        	int selectedDestRepId  = archiveDefinitionBeanObj.getSelectedDestRepId();
            String includeRefData = null;
            Integer selectedDestPlatformId = 0;
            // Only FAS, LEGACY_FAS, XML_FILE and DELIMITER_FILE platforms set the reference-data
            // flag and the destination platform ID; when several match, the last one wins. With no
            // match, includeRefData stays null and the platform ID stays 0.
            List<PlatformBean> platformBeanList = archiveDefinitionBeanCommand.selectPlatformBean(selectedDestRepId);
            for(PlatformBean platformBean:platformBeanList)
            {
        		String platformName = platformBean.getPlatformName();
        		if(platformName != null && (("FAS").equalsIgnoreCase(platformName) || ("LEGACY_FAS").equalsIgnoreCase(platformName) || ("XML_FILE").equalsIgnoreCase(platformName) || ("DELIMITER_FILE").equalsIgnoreCase(platformName)))
        		{
        			boolean includeRefDataFlag = false;
        			// The flag is read for the source repository, even though the branch is chosen
        			// by the destination platform.
        			includeRefDataFlag = archiveDefinitionBeanCommand.getIncludeRefData(selectedSrcRepId);
        			if(includeRefDataFlag)
        				includeRefData = new String("true");
        			else if(!includeRefDataFlag)
        				includeRefData = new String("false");
        			selectedDestPlatformId = platformBean.getId();
        		}
            }
        	archiveDefinitionBeanObj.setIncludeRefData(includeRefData);
        	archiveDefinitionBeanObj.setSelectedDestPlatformId(selectedDestPlatformId);
        	dataRepositoryDefBeanObj = archiveDefinitionBeanCommand.selectDestRepositoryDetails(selectedDestRepId);
        	int repTypeIdForDest = dataRepositoryDefBeanObj.getRepTypeId();
        	int platformIdForDest = dataRepositoryDefBeanObj.getPlatformId();
        	String destRepName = dataRepositoryDefBeanObj.getRepositoryName();
        	String destRepDesc = dataRepositoryDefBeanObj.getDescription();
        	archiveDefinitionBeanObj.setDestRepositoryName(destRepName);
        	archiveDefinitionBeanObj.setDestRepositoryDescription(destRepDesc);
        	// The destination attributes are loaded and converted the same way as the source ones.
        	List<RepositoryAttributeBean> attrListForDest = archiveDefinitionBeanCommand.selectRepositoryAttrDetails(platformIdForDest,repTypeIdForDest,PRODUCT_ID,defnId,selectedDestRepId);
        	for(RepositoryAttributeBean repositoryAttributeBeanObj : attrListForDest){
            	if((repositoryAttributeBeanObj.getAttributeDisplayElement() != null) && ("CHECKBOX").equalsIgnoreCase(repositoryAttributeBeanObj.getAttributeDisplayElement())){
            		if((repositoryAttributeBeanObj.getAttributeValue() != null) && ("Y").equalsIgnoreCase(repositoryAttributeBeanObj.getAttributeValue())){
                		repositoryAttributeBeanObj.setAttributeValue("on");
                	}
            	}
            }
        	archiveDefinitionBeanObj.setDestRepositoryBeanList(attrListForDest);
        	dataRepositoryDefBeanObj = archiveDefinitionBeanCommand.selectDestRepositoryDetails(selectedDestRepId);
        	// Definition-level attributes of the destination are fetched with -1 as the platform
        	// and keyed by the process ID, then converted with the same Y-to-on rule.
        	List<RepositoryAttributeBean> attrListForDefnDestRep = archiveDefinitionBeanCommand.selectDefnRepositoryAttrDetails(-1,DEST_REP_TYPE_ID,selectedProcessId,defnId,selectedDestRepId);
        	for(RepositoryAttributeBean repositoryAttributeBeanObj : attrListForDefnDestRep){
            	if((repositoryAttributeBeanObj.getAttributeDisplayElement() != null) && ("CHECKBOX").equalsIgnoreCase(repositoryAttributeBeanObj.getAttributeDisplayElement())){
            		if((repositoryAttributeBeanObj.getAttributeValue() != null) && ("Y").equalsIgnoreCase(repositoryAttributeBeanObj.getAttributeValue())){
                		repositoryAttributeBeanObj.setAttributeValue("on");
                	}
            	}
            	
            }

        	archiveDefinitionBeanObj.setDefnDestRepositoryAttrList(attrListForDefnDestRep);
        	
            

        	
        	archiveDefinitionBeanObj.setSubmitTypeEdit(submitTypeEdit);
        	
        	archiveDefinitionBeanObj.setSubmitTypeView(submitTypeView);
        	
			/*Set both Source and Dest Rep to IdentifyRetrBean*/
        	archiveDefinitionBeanCommand.setIdRBean(archiveDefinitionBeanObj);
        	// This must run after setIdRBean, because it reads the bean back from the command and
        	// uses the PFV ID set earlier.
        	populateSourceAndDestReposForEdit(archiveDefinitionBeanCommand);
        	
        	/*Get Entities Associated to this definition*/
        	EntityListCommand entityListCommandObj = new EntityListCommand();
        	LovBean lovBeanObj = new LovBean();
        	String paramValue = "";
        	List paramList = new ArrayList();
        	List<OperatorBean> operatorList = new ArrayList<OperatorBean>();
        	List<EntityBean> arcDefEntityList = new ArrayList<EntityBean>();
        	List<EntityListBean> entityList = archiveDefinitionBeanCommand.selectEntitiesForDefn(defnId);
        	
        	/*Based on entityList, for each entity set the entityName and report type list*/
        	Iterator itr = entityList.iterator();
        	while(itr.hasNext()){
        		EntityBean entityBeanObj = (EntityBean)itr.next();
        		
        		// The enabled flag becomes "on" for Y; anything else, including null, becomes null
        		// so that the checkbox renders unticked.
        		if(entityBeanObj.getEnabledType() != null && "Y".equalsIgnoreCase(entityBeanObj.getEnabledType())){
        			entityBeanObj.setEnabledType("on");
        		}
        		else{
        			entityBeanObj.setEnabledType(null);
            	}
        		
        		int entityId = entityBeanObj.getEntityId();
        		EntityBean entityBeanNameObj = new EntityBean();
        		entityBeanNameObj = archiveDefinitionBeanCommand.selectEntityName(entityId);
            	entityBeanObj.setEntityName(entityBeanNameObj.getEntityName());
            	
            	/*Fill the Arc Report Type of an Entity*/
                entityBeanObj.setReportTypeBean(archiveDefinitionBeanCommand.selectReportTypeList(lookUpType));

                HashMap  policyList = new HashMap();
            	// Policy names are looked up per entity for the chosen destination repository, and
            	// roles per entity for this definition.
            	policyList = (HashMap)archiveDefinitionBeanCommand.selectPolicyName(selectedDestRepId,entityId);
            	entityBeanObj.setPolicyNameList(policyList);
            	
            	List roleList = archiveDefinitionBeanCommand.selectRoleDetails(defnId,entityId);
            	entityBeanObj.setRetrRoleList(roleList);
            	
            	List<EntityParamBean> entityParamBeanList = archiveDefinitionBeanCommand.selectEntityParamsForDefn(entityId,defnId);
            	// paramList is reset for each entity but grows across that entity's parameters,
            	// and the one lovBeanObj is reused. For an entity whose parameters hold 30 and
            	// then X, the LOV parameters seen for the second one are [30, X].
            	paramList = new ArrayList();
            	Iterator itr1 = entityParamBeanList.iterator();
            	while(itr1.hasNext()){
            		EntityParamBean entityParamBeanObj = (EntityParamBean)itr1.next();
            		String paramDataType = entityParamBeanObj.getParamDataType();
            		
                	/* Retrieves OperatorList according to ParamDataType */
               		operatorList = archiveDefinitionBeanCommand.selectEntityOperatorList(paramDataType);
               		entityParamBeanObj.setEntityOperators(operatorList);
               		
               		/* sets the first operator's Id to 'operatorId' Variable in the entityParamBeanObj*/
               		for(OperatorBean operatorBeanObj : operatorList){
               			if(entityParamBeanObj.getOperatorId() == 0) entityParamBeanObj.setOperatorId(operatorBeanObj.getOperatorId());
               		}
               		lovBeanObj.setLovId(entityParamBeanObj.getParamLOVId());
                	paramValue = entityParamBeanObj.getParamValue();
                	paramList.add(paramValue);
                	lovBeanObj.setLovParams(paramList);
                	
                	// Calculate the date only when an LOV id is available for a date parameter.
                	if(entityParamBeanObj.getParamLOVId()!=0 && "T".equalsIgnoreCase(entityParamBeanObj.getParamDataType()))
                	{
                		if(entityParamBeanObj.getParamDisplayValue() != null)
                		{
                			// refDataRepId stays -1 when the destination has no non-empty
                			// REF_DATA_REP_ID attribute; the last match wins. A non-numeric
                			// attribute value or display value makes parseInt throw
                			// NumberFormatException.
                			int refDataRepId = -1;
                			List<RepositoryAttributeBean> destAttrs = archiveDefinitionBeanObj.getDestRepositoryBeanList();
                			for(RepositoryAttributeBean destAttr: destAttrs)
                			{
                				if("REF_DATA_REP_ID".equals(destAttr.getAttributeName()) && destAttr.getAttributeValue() != null && !"".equals(destAttr.getAttributeValue()))
                					refDataRepId = Integer.parseInt(destAttr.getAttributeValue());
                			}
                			
                		// The newest archivable date is derived from the entity, the accumulated
                		// LOV parameters, the display value as an integer, the source repository,
                		// the reference-data repository and the chosen operator.
                		entityParamBeanObj.setCalculatedDate(entityListCommandObj.getTheNewestArchivableDate(entityId,lovBeanObj, Integer.parseInt(entityParamBeanObj.getParamDisplayValue()),archiveDefinitionBeanObj.getSelectedSrcRepId(),refDataRepId,entityParamBeanObj.getOperatorId()));
                		}
                		
                	}
                	
            	}
            	entityBeanObj.setEntityParams(entityParamBeanList);
            	arcDefEntityList.add(entityBeanObj);
        	}
        	archiveDefinitionBeanObj.setEntitiesList(arcDefEntityList);
        	
        	// The program steps for the definition's process are loaded, and a null result becomes
        	// an empty list.
        	List<ProcessStepBean> processStepList = 
				archiveDefinitionBeanCommand.selectProgramStepsList(archiveDefinitionBeanObj.getProcessId(),
						archiveDefinitionBeanObj.getRetirementId());
        	if(processStepList == null) processStepList = new ArrayList<ProcessStepBean>();
				archiveDefinitionBeanObj.setProcessStepBeanList(processStepList);
        	

				archiveDefinitionBeanCommand.setIdRBean(archiveDefinitionBeanObj);
				// The full definition is stored under identifyRetrBean for formBackingObject,
				// where it is consumed once, and also under archivedefnBeanObj.
				request.getSession(false).setAttribute("identifyRetrBean",archiveDefinitionBeanObj);
				request.getSession(false).setAttribute("archivedefnBeanObj",archiveDefinitionBeanObj);
				
				// The named view is returned rather than a RedirectView object, so the redirect
				// target depends on view resolution.
				return new ModelAndView("retrRedirectRetrAppDef");
        }
        // Reached by add and by any post with no flag set.
        return new ModelAndView(new RedirectView("RetrIdentifyRetrApp.htm?fromViewAppRetr=yes"));
    }
	
	
	/**
	 * The source and destination repository choices are both filtered by the same PFV ID taken
	 * from the bean already on the command.
	 */
	private void populateSourceAndDestReposForEdit(IdentifyRetrAppCommand command) {
		IdentifyRetrBean iRBeanNew = command.getIdRBean();
		int pfvId = iRBeanNew.getSelectedPFVId();
		List<RepositoryBean> srcRepositories = command.selectSrcRepositories(pfvId);
		iRBeanNew.setSrcRepositories(srcRepositories);
		List<RepositoryBean> destRepositories = command.selectDestRepositories(pfvId);
		iRBeanNew.setDestRepositories(destRepositories);
	}
}
