/*
 * Drives the Spring form page where a retirement project's source and destination repositories are
 * chosen, their attributes edited, and the result saved. onSubmit reads submit-type flags from the
 * IdentifyRetrBean inside the command and takes exactly one branch: reload lists for a new product
 * family version, reload source or destination details, refresh attributes for a platform, go
 * back, or validate and then move on or save. Most branches copy request parameters into the
 * bean's attribute lists, store the bean in the session under identifyRetrBean and redirect.
 * formBackingObject then rebuilds the command from that session bean, reloads drivers, storages
 * and platform lists, and consumes one-shot session flags that onSubmit set. Saving writes both
 * repository definitions through the command, then the retirement definition and its destination
 * attribute details, choosing insert or update by whether a definition id exists.
 */
package com.vallaza.retirement.web;

import com.vallaza.domain.impl.DataRepositoryDefBean;
import com.vallaza.domain.impl.PlatformBean;
import com.vallaza.domain.impl.ProductFamilyDetailsBean;
import com.vallaza.domain.impl.RepositoryAttributeBean;
import com.vallaza.retirement.command.DefSourceNTargetCommand;
import com.vallaza.retirement.constants.AppRetrConstants;
import com.vallaza.retirement.domain.impl.IdentifyRetrBean;
import com.vallaza.retirement.domain.impl.RepositoryBean;
import com.vallaza.retirement.domain.impl.RetrDriver;
import com.vallaza.retirement.domain.impl.RetrStorage;
import com.vallaza.retirement.domain.impl.SourceNTargetBean;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;
import org.springframework.web.servlet.view.RedirectView;

public class DefSourceNTargetController extends SimpleFormController implements AppRetrConstants{


	/**
	 * Sentinel ids for the repository drop-downs: 0 means the user chose to define a new
	 * repository, and -1 is the placeholder entry with nothing chosen. SELECT_PLATFORM uses the
	 * same -1 to reset a platform choice.
	 */
	private static final int NEW_SRC_REP_ID=0;
	private static final int SELECT_SRC_REP_ID=-1;
	private static final int NEW_DEST_REP_ID=0;
	private static final int SELECT_DEST_REP_ID=-1;
	private static final int SELECT_PLATFORM=-1;
	/**
	 * Repository kind keys passed to populateRepoDetails and setDataRepositoryDefBean, which
	 * compare them case-insensitively.
	 */
	private static final String SRC_REP="Src";
	private static final String DEST_REP="Dest";


	/**
	 * View name returned as is when Previous is submitted. Unlike the other navigations, it is
	 * rendered without a redirect.
	 */
	private String previousView;

	


	public String getPreviousView() {
		return previousView;
	}

	public void setPreviousView(String previousView) {
		this.previousView = previousView;
	}

	/**
	 * Every branch except Previous and the final fallback returns a redirect, so the page is
	 * fetched again and rebuilt by formBackingObject from the bean stored under identifyRetrBean.
	 */
	protected ModelAndView onSubmit(HttpServletRequest request,HttpServletResponse response,Object command,BindException errors) throws Exception {
		

		// Only an existing session is reused. The session reads and writes below assume one was
		// begun on an earlier page.
		HttpSession session = request.getSession(false);
		System.out.println("in onsubmit method of DefSourceNTargetController");
		DefSourceNTargetCommand sntCommand=(DefSourceNTargetCommand)command;// the command backing object gives access to the request parameters
		IdentifyRetrBean iRBean=sntCommand.getIdRBean();
		// Clears the messages from the previous submit so an old name-clash or validation error is
		// not shown again; validateRepoNames and the save branch set them afresh.
		iRBean.setMessageForRepoName(null);
		String actualMode=(String)request.getSession(false).getAttribute("ACTUAL_MODE");
		String currentMode=(String)request.getSession(false).getAttribute("CURRENT_MODE");
		iRBean.setMessages(null);

		// Each flag is the string "true" when its button or drop-down triggered the submit. The
		// branches below test them in a fixed order and the first match wins.
		String submitTypePFV=iRBean.getSubmitTypePFV();
		String submitTypeSrc=iRBean.getSubmitTypeSrc();
		String submitTypeDest=iRBean.getSubmitTypeDest();
		String submitTypeNext=iRBean.getSubmitTypeDSDNext();
		String submitTypePrevious=iRBean.getSubmitTypeDSDPrevious();
		String submitTypeSave=iRBean.getSubmitTypeDSDSave();
		String submitTypeRepAttr=iRBean.getSubmitTypeRepAttr();
		
		
		// A non-empty storage type takes precedence over every submit flag checked below.
		String storageType=iRBean.getStorageType();
		int homePlatformId=1;
		int platformToexcec=0;




		/**In case of an already existing storage definition, the user may edit the storage attributes;
		 * the request values are copied into the attribute lists and the page is shown again*/
		if(storageType!=null && !"".equalsIgnoreCase(storageType)){


			// Replaces the destination storage list with the attributes stored for storageName and
			// repMapId. The lookup runs once for each destination attribute, so an empty
			// destination list means no lookup is made.
			int repMapId=iRBean.getRepMapId();
			String storageName=iRBean.getStorageName();
			ArrayList<RepositoryAttributeBean> destAttrList=(ArrayList<RepositoryAttributeBean>)iRBean.getDestRepositoryBeanList();
			for (RepositoryAttributeBean repositoryAttributeBeanObj : destAttrList) {
				List<RepositoryAttributeBean> storageRepositoryList=sntCommand.getStorageAttr(storageName, repMapId);
				iRBean.setDestStorageRepositoryList(storageRepositoryList);
				iRBean.setDestRepositoryBeanList(destAttrList);
			}
			// Copies posted values into the source attributes. The staging flag follows the
			// USE_STAGING checkbox, so an unticked or absent box gives false.
			List<RepositoryAttributeBean> newRepositoryBeanList=iRBean.getRepositoryBeanList();
			if (newRepositoryBeanList!=null)
			{
				String isUseStaging= populateNewRepositoryBeanList(newRepositoryBeanList,request);
				if("Y".equals(isUseStaging)) {
					iRBean.setStagingFlag(true);
				}else {
					iRBean.setStagingFlag(false);
				}
			}
			List<RepositoryAttributeBean> newSrcRepDefBeanList=iRBean.getSrcRepDefBeanList();
			if (newSrcRepDefBeanList!=null)
			{
				populatesrcRepDefBeanList(newSrcRepDefBeanList,request);
			}
			List<RepositoryAttributeBean> newDestRepositoryBeanList = iRBean.getDestRepositoryBeanList();
			if(newDestRepositoryBeanList != null) {
				populateDestNewRepositoryBeanList(newDestRepositoryBeanList,request);
			}
			// Stored for formBackingObject, which reuses this bean when the redirected page is
			// built.
			request.getSession(false).setAttribute("identifyRetrBean", iRBean);
			return new ModelAndView(new RedirectView("RetrDefSourceNDest.htm"));
		}


		/* Populates the source and destination repositories for the selected PFV
		 * */
		if (submitTypePFV!=null && "true".equalsIgnoreCase(submitTypePFV)) {
			// A new product family version invalidates both repository choices, so the lists are
			// reloaded and both selections reset to the placeholder.
			IdentifyRetrBean iRBeanNew=populateSourceAndDestRepos(sntCommand);
			session.setAttribute("identifyRetrBean", iRBeanNew);
			return new ModelAndView(new RedirectView("RetrDefSourceNDest.htm"));
		}

		/* Populates source repository details, if End-user selects source repository from drop-down
		 * */
		else if (submitTypeSrc!=null && "true".equalsIgnoreCase(submitTypeSrc)) {
			// The placeholder was picked, so the source platform and attribute lists are dropped
			// and the page shows no source details. The selected id must be non-null here because
			// intValue is called on it.
			if (iRBean.getSelectedSrcRepId().intValue()==SELECT_SRC_REP_ID)
			{
				iRBean.setSelectedPlatformId(SELECT_PLATFORM);
				iRBean.setRepositoryBeanList(null);
				iRBean.setSrcRepDefBeanList(null);
				session.setAttribute("identifyRetrBean", iRBean);
				return new ModelAndView(new RedirectView("RetrDefSourceNDest.htm"));

			}
			//populate source Repository Information 
			IdentifyRetrBean iRBeanNew=populateRepoDetails(sntCommand,SRC_REP);
			List<RepositoryAttributeBean> newDestRepositoryBeanList = iRBean.getDestRepositoryBeanList();
			if(newDestRepositoryBeanList != null) {
				populateDestNewRepositoryBeanList(newDestRepositoryBeanList,request);
			}
			List<RepositoryAttributeBean> newDestStorageRepositoryList = iRBean.getDestStorageRepositoryList();
			if (newDestStorageRepositoryList!=null)
			{
				populateDestStorageRepositoryList(newDestStorageRepositoryList,request);
			}
			iRBeanNew.setDestStorageRepositoryList(newDestStorageRepositoryList);
			// One-shot flag that formBackingObject reads and then removes; it keeps the
			// destination lists already in the bean.
			session.setAttribute("fromDefSrcNDestPageSrcRepoChange", "yes");
			List<RepositoryAttributeBean> newDefnDestRepositoryList=iRBean.getDefnDestRepositoryAttrList();
			populateDefnDestRepositoryList(newDefnDestRepositoryList,request);
			session.setAttribute("identifyRetrBean", iRBeanNew);
			return new ModelAndView(new RedirectView("RetrDefSourceNDest.htm"));
		}
		/*  Display repository attributes for the selected platform
		 * */


		else if (submitTypeRepAttr!=null && "true".equalsIgnoreCase(submitTypeRepAttr)) {

			platformToexcec=0;

			// repTypeId is set by formBackingObject from the drop-down that triggered the last
			// submit, and defaults to source. For source, the attribute definitions for the chosen
			// platform are loaded and the source storage list is cleared.
			if(iRBean.getRepTypeId()==SRC_REP_TYPE_ID)
			{
				List<RepositoryAttributeBean> attrList = sntCommand.getDataRepositoryDefAttr(iRBean.getSelectedPlatformId(), SRC_REP_TYPE_ID, PRODUCT_ID);
				iRBean.setRepositoryBeanList(attrList);
				iRBean.setSrcRepDefBeanList(sntCommand.getDefnSrcRepositoryAttrList(iRBean.getSelectedPlatformId()));
				iRBean.setStorageRepositoryList(null);

			}
			else {

				/*for Dest attributes*/

				List<RepositoryAttributeBean> repAttrList=sntCommand.getDateRespostoryDetails(iRBean.getSelectedDestPlatformId(), DEST_REP_TYPE_ID, iRBean.getProductId(), iRBean.getSelectedDestRepId());
				// For destination, loads the chosen repository's attributes with their saved
				// values. The STORAGE_TYPE attribute's value names the storage whose attributes
				// are then fetched; if several attributes carry that name, the last one's lookup
				// is kept.
				for(RepositoryAttributeBean repositoryAttributeBeanObj : repAttrList) {
					if(repositoryAttributeBeanObj.getAttributeName() != null && "STORAGE_TYPE".equalsIgnoreCase(repositoryAttributeBeanObj.getAttributeName())) {
						List<RepositoryAttributeBean> storageDestRepositoryList = sntCommand.getStorageAttrDetails(repositoryAttributeBeanObj.getAttributeValue(), repositoryAttributeBeanObj.getRepMapId(),iRBean.getSelectedDestRepId());
						iRBean.setDestStorageRepositoryList(storageDestRepositoryList);
						iRBean.setStorageName(repositoryAttributeBeanObj.getAttributeValue());
					}
				}
				iRBean.setDestRepositoryBeanList(repAttrList);
			}
			// Whichever type was refreshed, the posted destination values are copied back in so
			// they survive the redirect.
			List<RepositoryAttributeBean> newDestRepositoryBeanList = iRBean.getDestRepositoryBeanList();
			if(newDestRepositoryBeanList != null) {
				populateDestNewRepositoryBeanList(newDestRepositoryBeanList,request);
			}
			List<RepositoryAttributeBean> newDestStorageRepositoryList = iRBean.getDestStorageRepositoryList();
			if (newDestStorageRepositoryList!=null)
			{
				populateDestStorageRepositoryList(newDestStorageRepositoryList,request);
			}
			iRBean.setDestStorageRepositoryList(newDestStorageRepositoryList);
			
			// One-shot flag consumed by formBackingObject on the next page build.
			session.setAttribute("fromDefSrcNDestPageSrcAttr", "yes");
			List<RepositoryAttributeBean> newDefnDestRepositoryList=iRBean.getDefnDestRepositoryAttrList();
			populateDefnDestRepositoryList(newDefnDestRepositoryList,request);
			
			
			request.getSession(false).setAttribute("identifyRetrBean", iRBean);
			return new ModelAndView(new RedirectView("RetrDefSourceNDest.htm"));
		}






		/* Populates destination repository details, if user changes selection or selects from  pick list
		 * */
		else if (submitTypeDest!=null && "true".equalsIgnoreCase(submitTypeDest)) {
			// Placeholder picked for destination: resets the destination platform and drops its
			// attribute list.
			if (iRBean.getSelectedDestRepId().intValue()==SELECT_DEST_REP_ID)
			{
				iRBean.setSelectedDestPlatformId(SELECT_PLATFORM);
				iRBean.setDestRepositoryBeanList(null);
				session.setAttribute("identifyRetrBean", iRBean);
				return new ModelAndView(new RedirectView("RetrDefSourceNDest.htm"));

			}
			//populate destination Repository Information 

			IdentifyRetrBean iRBeanNew=populateRepoDetails(sntCommand,DEST_REP);
			// populateDefnRepoDetails reads the bean through the command, so the refreshed bean is
			// set on the command first.
			sntCommand.setIdRBean(iRBeanNew);
			platformToexcec=populateDefnRepoDetails(sntCommand,DEST_REP,platformToexcec,homePlatformId);
			List<RepositoryAttributeBean> newRepositoryBeanList=iRBean.getRepositoryBeanList();
			if (newRepositoryBeanList!=null)
			{
				String isUseStaging= populateNewRepositoryBeanList(newRepositoryBeanList,request);
				if("Y".equals(isUseStaging)) {
					iRBean.setStagingFlag(true);
				}else {
					iRBean.setStagingFlag(false);
				}
			}
			
			List<RepositoryAttributeBean> newSrcRepDefBeanList=iRBean.getSrcRepDefBeanList();
			if (newSrcRepDefBeanList!=null)
			{
				populatesrcRepDefBeanList(newSrcRepDefBeanList,request);
			}
			session.setAttribute("identifyRetrBean", iRBeanNew);
			return new ModelAndView(new RedirectView("RetrDefSourceNDest.htm"));
		}

		else if (submitTypePrevious!=null && "true".equals(submitTypePrevious) ) {
			sntCommand.setButtonPrevious(null);
			return new ModelAndView(getPreviousView());
		}

		else if ((submitTypeNext!=null && "true".equalsIgnoreCase(submitTypeNext)) || (submitTypeSave!=null && "true".equalsIgnoreCase(submitTypeSave)))
		{
			// Next and Save share population and validation. After validation, Next only carries
			// the built repository definitions forward, while Save writes them.
			iRBean.setProcessId(PROCESS_ID);
			List<RepositoryAttributeBean> newRepositoryBeanList=iRBean.getRepositoryBeanList();
			// With no source attribute list, staging counts as off.
			String isUseStaging= newRepositoryBeanList!=null ? populateNewRepositoryBeanList(newRepositoryBeanList,request) : "N";
			if("Y".equals(isUseStaging)) {
				iRBean.setStagingFlag(true);
			}else {
				iRBean.setStagingFlag(false);
			}
			List<RepositoryAttributeBean> newSrcRepDefBeanList=iRBean.getSrcRepDefBeanList();
			if (newSrcRepDefBeanList!=null)
			{
				populatesrcRepDefBeanList(newSrcRepDefBeanList,request);
			}
			// Builds the source repository definition from the bean's selection and the freshly
			// populated attribute list. The destination definition is built the same way below,
			// after its lists are refreshed.
			DataRepositoryDefBean dataRepositoryDefBeanObj=setDataRepositoryDefBean(iRBean, newRepositoryBeanList, SRC_REP);
			String srcRepEditType=iRBean.getSrcRepEditType();
			List<RepositoryAttributeBean> newDestRepositoryBeanList=iRBean.getDestRepositoryBeanList();
			if(newDestRepositoryBeanList != null) {
				populateDestNewRepositoryBeanList(newDestRepositoryBeanList,request);
			}
			List<RepositoryAttributeBean> newDestStorageRepositoryList=iRBean.getDestStorageRepositoryList();
			// A null list is accepted, because the method checks for null itself.
			populateDestStorageRepositoryList(newDestStorageRepositoryList,request);
			List<RepositoryAttributeBean> newDefnDestRepositoryList=iRBean.getDefnDestRepositoryAttrList();
			populateDefnDestRepositoryList(newDefnDestRepositoryList,request);
			DataRepositoryDefBean dataRepositoryDefBeanObjForDest=setDataRepositoryDefBean(iRBean, newDestRepositoryBeanList, DEST_REP);
			// The destination definition also carries its storage attributes, which
			// setDataRepositoryDefBean leaves null.
			dataRepositoryDefBeanObjForDest.setStorageRepositoryList(newDestStorageRepositoryList);
			String destRepEditType=iRBean.getDestRepEditType();
			// Only the source definition goes through validateRepParams; the destination is
			// checked for a name clash alone. Both checks run before either result is used.
			boolean areValidNames = validateRepoNames(sntCommand);
			boolean validateFlag=sntCommand.validateRepParams(dataRepositoryDefBeanObj);
			boolean doesApplicationExist = false;
			// A definition id, taken from the bean or looked up by application name, means the
			// project already exists, so the definition saves below update rather than insert.
			Integer defnId = iRBean.getRetirementId();
			if(defnId == null) {
				defnId = sntCommand.getDefinitionId(iRBean.getApplicationName());
			}
			if(defnId != null) {
				doesApplicationExist = true;
			}
			
			/*On save, the destination storage attributes are refreshed from the request*/
			if(submitTypeSave!=null && "true".equalsIgnoreCase(submitTypeSave)) {
				List<RepositoryAttributeBean> destStorageRepositoryList=iRBean.getDestStorageRepositoryList();
				if (destStorageRepositoryList!=null)
				{
					populateDestStorageRepositoryList(destStorageRepositoryList,request);
				}
				iRBean.setDestStorageRepositoryList(destStorageRepositoryList);
				// Consumed by formBackingObject on the next page build, so the destination lists
				// in the bean are kept after the redirect.
				session.setAttribute("fromDefSrcNDestPageSaveAction", "yes");
			}
			if(validateFlag && areValidNames){

				DataRepositoryDefBean dataRepositoryDefBeanObjForDB=new DataRepositoryDefBean();
				DataRepositoryDefBean retrDataRepositoryDefBeanObj=new DataRepositoryDefBean();


				// Next stores both definitions in the bean and moves to the entity page without
				// writing them here.
				if(submitTypeNext!=null && "true".equalsIgnoreCase(submitTypeNext)) {
					iRBean.setDataRepositoryDefBeanForSrc(dataRepositoryDefBeanObj);
					iRBean.setDataRepositoryDefBeanForDest(dataRepositoryDefBeanObjForDest);
					request.getSession(false).setAttribute("identifyRetrBean", iRBean);
					return new ModelAndView(new RedirectView("retrEntityMain.htm"));
				}else if(session.getAttribute("IS_REPO_SAVED")==null) {
					// An edit type that is present and not "false" marks an existing repository to
					// update. A null or "false" edit type inserts a new one.
					if(srcRepEditType!=null && !"false".equalsIgnoreCase(srcRepEditType)) {
						sntCommand.updateDataRepositoryDefAttr(dataRepositoryDefBeanObj);
						sntCommand.updateDataRepositoryDefAttrValues(dataRepositoryDefBeanObj);
					}else {
						sntCommand.insertDataRepositoryDefAttr(dataRepositoryDefBeanObj);
						// Reads the repository id from the definition bean after the insert and
						// records it as the selected source repository in the session bean.
						Integer newRepId=dataRepositoryDefBeanObj.getRepositoryId();
						iRBean.setSelectedSrcRepId(newRepId);
						sntCommand.insertDataRepositoryDefAttrValues(dataRepositoryDefBeanObj);
					}

					logger.info("retrDataRepositoryDefBeanObj-->"+dataRepositoryDefBeanObj);
					logger.info("retrDataRepositoryDefBeanObjForDB-->"+dataRepositoryDefBeanObjForDB);
					if(destRepEditType!=null && !"false".equalsIgnoreCase(destRepEditType)) {
						sntCommand.updateDataRepositoryDefAttr(dataRepositoryDefBeanObjForDest);
						sntCommand.updateDataRepositoryDefAttrValues(dataRepositoryDefBeanObjForDest);
					}else{
						sntCommand.insertDataRepositoryDefAttr(dataRepositoryDefBeanObjForDest);
						// Same as for the source: the id read after the insert becomes the
						// selected destination repository.
						Integer newRepId=dataRepositoryDefBeanObjForDest.getRepositoryId();
						iRBean.setSelectedDestRepId(newRepId);
						sntCommand.insertDataRepositoryDefAttrValues(dataRepositoryDefBeanObjForDest);
					}
				}
				session.setAttribute("IS_REPO_SAVED","YES");
				request.getSession(false).setAttribute("identifyRetrBean", iRBean);
				
				// Both saves choose update or insert from doesApplicationExist, computed before
				// any write in this submit.
				saveRetrDefinition(sntCommand,doesApplicationExist);
				saveRetrDefinitionAttrDetailsForDest(sntCommand,doesApplicationExist);
				request.getSession(true).removeAttribute("archivedefnBeanObj");
				
				String message = "";
				
					// The message depends on ACTUAL_MODE: "New" gives the Saved text, "Edit" the
					// Updated text, and any other value leaves the message unset. ACTUAL_MODE must
					// be present because equals is called on it. For application Payroll in New
					// mode the message reads Retirement Project "Payroll" Saved Successfully.
					if(actualMode.equals("New"))
					{
					message = "Retirement Project \"&applicationName\" Saved Successfully";
					message = message.replace("&applicationName", iRBean.getApplicationName());
					iRBean.setMessage(message);

				}
				if(actualMode.equals("Edit"))
				{
					message = "Retirement Project \"&applicationName\" Updated Successfully";
					message = message.replace("&applicationName", iRBean.getApplicationName());
					iRBean.setMessage(message);

				}
				
				// The bean is also stored under archiveDefinitionBeanObj, which carries the
				// message to the view page.
				request.getSession(false).setAttribute("archiveDefinitionBeanObj", iRBean);
				
				return new ModelAndView(new RedirectView("retrViewRetrAppDef.htm"));
			}
			// Validation failed: the source definition's messages and the definition itself go to
			// the session, so the page redisplays with the errors and the posted values.
			iRBean.setMessages(dataRepositoryDefBeanObj.getMessages());
			request.getSession(false).setAttribute("retrDataRepositoryDefBeanObj",dataRepositoryDefBeanObj);
			request.getSession(false).setAttribute("identifyRetrBean", iRBean);
			return new ModelAndView(new RedirectView("RetrDefSourceNDest.htm"));
		}

		else if (submitTypePrevious!=null && "true".equalsIgnoreCase(submitTypePrevious))
		{
			request.getSession(false).setAttribute("identifyRetrBean", iRBean);
			return new ModelAndView(new RedirectView("RetrIdentifyRetrApp.htm"));
		}

		
		
		// With no flag set, the page's source and target bean is persisted against the retirement
		// id held in the session, and the configured success view is rendered without a redirect.
		SourceNTargetBean sntBean = sntCommand.getSourceNTargetBean();
		Integer retirementId = (Integer) session.getAttribute("RETIREMENT_ID");
		sntBean.setRetirementId(retirementId);
		sntCommand.persistSrcAndDest(sntBean);

		return new ModelAndView(getSuccessView());
		
	}


	/**
	 * Checks the source name first. When it clashes, only that message is set and the destination
	 * result is not reported. For example, a taken source name plus a taken destination name
	 * produce only the source message.
	 */
	private boolean validateRepoNames(DefSourceNTargetCommand sntCommand) {
		boolean areValidRepoNames=true;
		IdentifyRetrBean identifyRetrBean = sntCommand.getIdRBean();
		boolean isValidSrcRepoName=isValidRepoName(sntCommand, identifyRetrBean.getSelectedSrcRepId(), identifyRetrBean.getRepositoryName());
		boolean isValidDestRepoName=isValidRepoName(sntCommand, identifyRetrBean.getSelectedDestRepId(), identifyRetrBean.getDestRepositoryName());
		if(!isValidSrcRepoName) {
			areValidRepoNames = false;
			String messageForRepoName= "Source Repository Name \"&srcRepoName\" aleady  exists";
			messageForRepoName = messageForRepoName.replace("&srcRepoName", identifyRetrBean.getRepositoryName());
			identifyRetrBean.setMessageForRepoName(messageForRepoName);
			return areValidRepoNames;
		}else if(!isValidDestRepoName) {
			areValidRepoNames = false;
			String messageForRepoName= "Destination Repository Name \"&destRepoName\" aleady  exists";
			messageForRepoName = messageForRepoName.replace("&destRepoName", identifyRetrBean.getDestRepositoryName());
			identifyRetrBean.setMessageForRepoName(messageForRepoName);
			return areValidRepoNames;
		}
		return areValidRepoNames;

	}
	/**
	 * A name is free when no repository has it after trimming, or when the repository that has it
	 * is the one being edited. Example: if Orders belongs to id 12, selected id 12 is valid, while
	 * selected id 0 (a new repository) is a clash. The name must be non-null.
	 */
	private boolean isValidRepoName(DefSourceNTargetCommand sntCommand, Integer selectedRepId,String repositoryName) {
		boolean isValidRepoName = true; 
		Integer repoId = sntCommand.selectRepositoryId(repositoryName.trim());
		if(repoId==null) {
			return isValidRepoName;
		}else if (repoId.equals(selectedRepId)) {
			return isValidRepoName;
		}
		return false;
	}

	/**
	 * Exceptions from saving the destination attribute details reach the caller, so a failed save
	 * is not reported as saved.
	 */
	private void saveRetrDefinitionAttrDetailsForDest(DefSourceNTargetCommand sntCommand, boolean doesApplicationExist) {
		
		// Mirrors saveRetrDefinition: updates when the project exists and inserts otherwise.
		IdentifyRetrBean iRBean = sntCommand.getIdRBean();
		try {
		if(doesApplicationExist) {
			sntCommand.updateRetrDefinitionAttrDetailsForDest(iRBean);
		}else {
			sntCommand.insertRetrDefinitionAttrDetailsForDest(iRBean);
		}
		}catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * These definition attributes are posted with a "dest" suffix, so INCLUDE_REF_DATA arrives as
	 * INCLUDE_REF_DATAdest. An absent parameter sets the value to null, every attribute name must
	 * be non-null, and a null list is ignored.
	 */
	private void populateDefnDestRepositoryList(List<RepositoryAttributeBean> newDefnDestRepositoryList,HttpServletRequest request) {
		if((newDefnDestRepositoryList!=null)) {
			for (RepositoryAttributeBean repositoryAttrBeanObj : newDefnDestRepositoryList) {
				repositoryAttrBeanObj.setAttributeValue(request.getParameter(repositoryAttrBeanObj.getAttributeName().concat("dest")));
			}
		}

	}
	/**
	 * Works the same way with the suffix "def", which keeps these parameter names apart from the
	 * plain attribute names read by populateNewRepositoryBeanList.
	 */
	private void populatesrcRepDefBeanList(List<RepositoryAttributeBean> newSrcRepDefBeanList,HttpServletRequest request) {
		if((newSrcRepDefBeanList!=null)) {
			for (RepositoryAttributeBean repositoryAttrBeanObj : newSrcRepDefBeanList) {
				repositoryAttrBeanObj.setAttributeValue(request.getParameter(repositoryAttrBeanObj.getAttributeName().concat("def")));
			}

		}
	}
	/**
	 * Acts only for an existing destination repository, that is, an id other than 0. When any
	 * platform of that repository is XML_FILE or DELIMITER_FILE, the setting is "true" or "false"
	 * from the source repository's flag; otherwise it is null. Only the INCLUDE_REF_DATA
	 * definition attribute is kept. platformToexcec is returned unchanged, and the destination id
	 * is unboxed for the comparison, so it must be non-null.
	 */
	private Integer populateDefnRepoDetails(DefSourceNTargetCommand sntCommand,String repoType,Integer platformToexcec,Integer homePlatformId) {
		IdentifyRetrBean iRBean = sntCommand.getIdRBean();

		if(iRBean.getSelectedDestRepId() != NEW_DEST_REP_ID) {
			String includeRefData =  null;
			List<PlatformBean> platformNameList = sntCommand.selectPlatformName(iRBean.getSelectedDestRepId());
			for(PlatformBean platformBean : platformNameList) {
				String platformName = platformBean.getPlatformName();
				if(platformName != null && ("XML_FILE".equalsIgnoreCase(platformName) || "DELIMITER_FILE".equalsIgnoreCase(platformName))) {
					boolean includeRefDataFlag = false;
					includeRefDataFlag = sntCommand.selectIncludeRefData(iRBean.getSelectedSrcRepId());
					if(includeRefDataFlag) {
						includeRefData = new String("true");
					}else if(!includeRefDataFlag){
						includeRefData =  new String("false");}
				}
			}
			iRBean.setIncludeRefData(includeRefData);
			// includeRefData is set on the bean before the bean is passed to this query.
			List<RepositoryAttributeBean> attrList = sntCommand.selectDefnDestRepositoryAttrList(iRBean,DEST_REP_TYPE_ID);
			List<RepositoryAttributeBean> newAttrList = new ArrayList<RepositoryAttributeBean>();
			for(RepositoryAttributeBean repositoryAttributeBeanObj : attrList) {
				String attributeName = repositoryAttributeBeanObj.getAttributeName();
				if(attributeName != null && "INCLUDE_REF_DATA".equalsIgnoreCase(attributeName)) {
					newAttrList.add(repositoryAttributeBeanObj);
				}
			}
			iRBean.setDefnDestRepositoryAttrList(newAttrList);
		}
		return platformToexcec;
	}
	/**
	 * Copies the posted storage values. A non-checkbox field takes its parameter, or an empty
	 * string when the parameter is absent. A checkbox becomes "Y" when posted as "on" in any case
	 * and "N" otherwise, because browsers send no parameter for an unticked box. A null list is
	 * ignored.
	 */
	private void populateDestStorageRepositoryList(List<RepositoryAttributeBean> newDestStorageRepositoryList, HttpServletRequest request) {
		if((newDestStorageRepositoryList!=null)) {
			for (RepositoryAttributeBean repositoryAttrBeanObj : newDestStorageRepositoryList) {


				if(!"CHECKBOX".equalsIgnoreCase(repositoryAttrBeanObj.getAttributeDisplayElement())){
					if(request.getParameter(repositoryAttrBeanObj.getAttributeName()) != null) {
						repositoryAttrBeanObj.setAttributeValue(request.getParameter(repositoryAttrBeanObj.getAttributeName()));
					}else {
						repositoryAttrBeanObj.setAttributeValue("");
					}
				}else {
					String checkboxFlag = request.getParameter(repositoryAttrBeanObj.getAttributeName());
					if (checkboxFlag!=null && "on".equalsIgnoreCase(checkboxFlag)) {
						repositoryAttrBeanObj.setAttributeValue("Y");
					}else {		
						repositoryAttrBeanObj.setAttributeValue("N");

					}
				}
			}

		}

	}
	/**
	 * Updates the retirement definition when it exists and inserts it otherwise.
	 */
	private void saveRetrDefinition(DefSourceNTargetCommand sntCommand, boolean doesApplicationExist) {
		IdentifyRetrBean iRBean = sntCommand.getIdRBean();
		if(doesApplicationExist) {
			sntCommand.updateRetrDefinition(iRBean);
		}else {
			sntCommand.persistRetrDefinition(iRBean);
		}

	}
	/*  Copies the request values into the repository attributes and returns
	 *  the value of the USE_STAGING checkbox ("N" if it is not present)
	 * */
	private String populateNewRepositoryBeanList(List<RepositoryAttributeBean> newRepositoryBeanList, HttpServletRequest request) {
		// Starts as "N", so a list without a USE_STAGING checkbox reports no staging.
		String isUseStaging = "N";
		for (RepositoryAttributeBean repositoryAttrBean : newRepositoryBeanList) {



			if(!"CHECKBOX".equalsIgnoreCase(repositoryAttrBean.getAttributeDisplayElement())){
				if(request.getParameter(repositoryAttrBean.getAttributeName()) != null) {
					repositoryAttrBean.setAttributeValue(request.getParameter(repositoryAttrBean.getAttributeName()));
				}else {
					repositoryAttrBean.setAttributeValue("");
				}
			}else {
				String checkboxFlag = request.getParameter(repositoryAttrBean.getAttributeName());
				if (checkboxFlag!=null && "on".equalsIgnoreCase(checkboxFlag)) {
					repositoryAttrBean.setAttributeValue("Y");
				}else {	
					repositoryAttrBean.setAttributeValue("N");

				}

				// Only a checkbox attribute named exactly USE_STAGING sets the result. By this
				// point its value is already "Y" or "N".
				if(repositoryAttrBean.getAttributeName() != null && repositoryAttrBean.getAttributeName().equals("USE_STAGING")) {
					isUseStaging =  repositoryAttrBean.getAttributeValue();
				}

			}
		}
		return isUseStaging;

	}
	/**
	 * Non-checkbox fields work as in populateNewRepositoryBeanList. A checkbox becomes "Y" for
	 * "on" and "N" only when "N" is posted, and it keeps its current value when the parameter is
	 * absent. The list must be non-null, so callers check it first.
	 */
	private void populateDestNewRepositoryBeanList(List<RepositoryAttributeBean> newDestRepositoryBeanList, HttpServletRequest request) {

		for (RepositoryAttributeBean repositoryAttrBean : newDestRepositoryBeanList) {


			if(!"CHECKBOX".equalsIgnoreCase(repositoryAttrBean.getAttributeDisplayElement())){
				if(request.getParameter(repositoryAttrBean.getAttributeName()) != null) {
				repositoryAttrBean.setAttributeValue(request.getParameter(repositoryAttrBean.getAttributeName()));
				}else {
					repositoryAttrBean.setAttributeValue("");
				}
			}else {
				String checkboxFlag = request.getParameter(repositoryAttrBean.getAttributeName());
				if (checkboxFlag!=null && "on".equalsIgnoreCase(checkboxFlag)) {
					repositoryAttrBean.setAttributeValue("Y");
				}else if("N".equalsIgnoreCase(checkboxFlag)) {		
					repositoryAttrBean.setAttributeValue("N");

				}
			}
		}

	}

	/**
	 * Reloads the repository list for the selected product family version and resets the platform
	 * to the placeholder before filling in details. For id 0 (a new repository), the name,
	 * description and attribute lists are cleared. Any other id is loaded from its stored
	 * definition, including the storage attributes named by STORAGE_TYPE. Source also loads its
	 * definition attributes, and a kind other than Src or Dest changes nothing beyond returning
	 * the bean.
	 */
	private IdentifyRetrBean populateRepoDetails(DefSourceNTargetCommand sntCommand, String repoType) {

		IdentifyRetrBean  iRBeanNew=sntCommand.getIdRBean();
		int pfvId=iRBeanNew.getSelectedPFVId();



		if (repoType.equalsIgnoreCase(SRC_REP)){
			List<RepositoryBean> srcRepositories=sntCommand.selectSrcRepositories(pfvId);
			iRBeanNew.setSrcRepositories(srcRepositories);
			iRBeanNew.setSelectedPlatformId(SELECT_PLATFORM);
			if(iRBeanNew.getSelectedSrcRepId().intValue()==NEW_SRC_REP_ID)
			{
				iRBeanNew.setRepositoryName(null);
				iRBeanNew.setRepositoryDescription(null);
				iRBeanNew.setRepositoryBeanList(null);
				iRBeanNew.setSrcRepDefBeanList(null);
			}
			if(iRBeanNew.getSelectedSrcRepId().intValue()!=NEW_SRC_REP_ID)
			{
				DataRepositoryDefBean defBean=sntCommand.selectPlatformIdAndRepName(iRBeanNew.getSelectedSrcRepId());
				iRBeanNew.setSelectedPlatformId(defBean.getPlatformId());
				iRBeanNew.setRepositoryName(defBean.getRepositoryName());
				iRBeanNew.setRepositoryDescription(defBean.getDescription());
				// Source attributes are fetched with the bean's repTypeId, which formBackingObject
				// sets to the source type when the source drop-down triggered the submit.
				List<RepositoryAttributeBean> repAttrList=sntCommand.getDateRespostoryDetails(iRBeanNew.getSelectedPlatformId(), iRBeanNew.getRepTypeId(), iRBeanNew.getProductId(), iRBeanNew.getSelectedSrcRepId());
				for(RepositoryAttributeBean repositoryAttributeBeanObj : repAttrList) {
					if(repositoryAttributeBeanObj.getAttributeName() != null && "STORAGE_TYPE".equalsIgnoreCase(repositoryAttributeBeanObj.getAttributeName())) {
						List<RepositoryAttributeBean> storageRepositoryList=sntCommand.getStorageAttrDetails(repositoryAttributeBeanObj.getAttributeValue(),repositoryAttributeBeanObj.getRepMapId(),iRBeanNew.getSelectedSrcRepId());
						iRBeanNew.setStorageRepositoryList(storageRepositoryList);
						iRBeanNew.setStorageName(repositoryAttributeBeanObj.getAttributeValue());
					}
				}
				iRBeanNew.setRepositoryBeanList(repAttrList);
				iRBeanNew.setSrcRepDefBeanList(sntCommand.getDefnSrcRepositoryAttrList(iRBeanNew.getSelectedPlatformId()));
			}

		}else if (repoType.equalsIgnoreCase(DEST_REP)) {
			List<RepositoryBean > destRepositories=sntCommand.selectDestRepositories(pfvId);
			iRBeanNew.setDestRepositories(destRepositories);
			iRBeanNew.setSelectedDestPlatformId(SELECT_PLATFORM);
			if(iRBeanNew.getSelectedDestRepId().intValue()==NEW_DEST_REP_ID)
			{
				iRBeanNew.setDestRepositoryName(null);
				iRBeanNew.setDestRepositoryDescription(null);
				iRBeanNew.setDestRepositoryBeanList(null);
				iRBeanNew.setDestStorageRepositoryList(null);		
			}
			if(iRBeanNew.getSelectedDestRepId().intValue()!=NEW_DEST_REP_ID)
			{
				DataRepositoryDefBean defBean=sntCommand.selectPlatformIdAndRepName(iRBeanNew.getSelectedDestRepId());
				iRBeanNew.setSelectedDestPlatformId(defBean.getPlatformId());
				iRBeanNew.setDestRepositoryName(defBean.getRepositoryName());
				iRBeanNew.setDestRepositoryDescription(defBean.getDescription());
				List<RepositoryAttributeBean> repAttrList=sntCommand.getDateRespostoryDetails(iRBeanNew.getSelectedDestPlatformId(),DEST_REP_TYPE_ID, iRBeanNew.getProductId(), iRBeanNew.getSelectedDestRepId());
				for(RepositoryAttributeBean repositoryAttributeBeanObj : repAttrList) {
					if(repositoryAttributeBeanObj.getAttributeName() != null && "STORAGE_TYPE".equalsIgnoreCase(repositoryAttributeBeanObj.getAttributeName())) {
						List<RepositoryAttributeBean> storageDestRepositoryList =sntCommand.getStorageAttrDetails(repositoryAttributeBeanObj.getAttributeValue(), repositoryAttributeBeanObj.getRepMapId(),iRBeanNew.getSelectedDestRepId());
						iRBeanNew.setDestStorageRepositoryList(storageDestRepositoryList);
						iRBeanNew.setStorageName(repositoryAttributeBeanObj.getAttributeValue());

					}
				}
				iRBeanNew.setDestRepositoryBeanList(repAttrList);
			}
		}
		return iRBeanNew;
	}

	/**
	 * Used on a product family version change. Both repository lists are reloaded for the new
	 * version, both selections and the source platform go to the placeholder, and all attribute
	 * lists are cleared so no details of the old choice remain.
	 */
	private IdentifyRetrBean populateSourceAndDestRepos(DefSourceNTargetCommand sntCommand) {

		IdentifyRetrBean  iRBeanNew=sntCommand.getIdRBean();
		int pfvId=iRBeanNew.getSelectedPFVId();
		List<RepositoryBean> srcRepositories=sntCommand.selectSrcRepositories(pfvId);
		iRBeanNew.setSrcRepositories(srcRepositories);
		List<RepositoryBean > destRepositories=sntCommand.selectDestRepositories(pfvId);
		iRBeanNew.setDestRepositories(destRepositories);
		iRBeanNew.setSelectedSrcRepId(SELECT_SRC_REP_ID);
		iRBeanNew.setSelectedDestRepId(SELECT_DEST_REP_ID);
		iRBeanNew.setSelectedPlatformId(SELECT_PLATFORM);
		List<RepositoryAttributeBean> repositoryBeanList = new ArrayList<RepositoryAttributeBean>();
		iRBeanNew.setRepositoryBeanList(null);
		iRBeanNew.setSrcRepDefBeanList(null);
		iRBeanNew.setDestRepositoryBeanList(null);
		return iRBeanNew;
	}
	/**
	 * Builds a fresh definition for validation or saving. Src and Dest take the description, type
	 * id, selected id, name and platform from the matching fields of the bean, and any other kind
	 * leaves them unset. The remaining fields get fixed values: repMapId 0, userId 0, storage name
	 * and type "false", and the validate, staging and tablespace flags true.
	 */
	private DataRepositoryDefBean setDataRepositoryDefBean( IdentifyRetrBean iRBean,List<RepositoryAttributeBean> newRepositoryBeanList, String repType) {
		boolean validateFlag=true;
		DataRepositoryDefBean dataRepositoryDefBeanObj=new DataRepositoryDefBean();

		if (repType.equalsIgnoreCase(SRC_REP)) {
			dataRepositoryDefBeanObj.setDescription(iRBean.getRepositoryDescription());
			dataRepositoryDefBeanObj.setRepTypeId(SRC_REP_TYPE_ID);
			dataRepositoryDefBeanObj.setRepositoryId(iRBean.getSelectedSrcRepId());
			dataRepositoryDefBeanObj.setRepositoryName(iRBean.getRepositoryName());
			dataRepositoryDefBeanObj.setRepositoryBeanList(newRepositoryBeanList);
			dataRepositoryDefBeanObj.setPlatformId(iRBean.getSelectedPlatformId());
		}
		if (repType.equalsIgnoreCase(DEST_REP)) {
			dataRepositoryDefBeanObj.setDescription(iRBean.getDestRepositoryDescription());
			dataRepositoryDefBeanObj.setRepTypeId(DEST_REP_TYPE_ID);
			dataRepositoryDefBeanObj.setRepositoryId(iRBean.getSelectedDestRepId());
			dataRepositoryDefBeanObj.setRepositoryName(iRBean.getDestRepositoryName());
			dataRepositoryDefBeanObj.setRepositoryBeanList(newRepositoryBeanList);
			dataRepositoryDefBeanObj.setPlatformId(iRBean.getSelectedDestPlatformId());
		}
		dataRepositoryDefBeanObj.setValidateFlag(validateFlag);

		dataRepositoryDefBeanObj.setCreatedDate(null);
		dataRepositoryDefBeanObj.setMessages(null);
		dataRepositoryDefBeanObj.setMessagesMap(null);
		dataRepositoryDefBeanObj.setPfvId(iRBean.getSelectedPFVId());
		dataRepositoryDefBeanObj.setPfvName(null);
		dataRepositoryDefBeanObj.setPlatformName(null);
		dataRepositoryDefBeanObj.setProductId(iRBean.getProductId());
		dataRepositoryDefBeanObj.setProductName(null);
		dataRepositoryDefBeanObj.setRepMapId(0);
		dataRepositoryDefBeanObj.setStorageName("false");
		dataRepositoryDefBeanObj.setStorageRepositoryList(null);
		dataRepositoryDefBeanObj.setStorageType("false");
		dataRepositoryDefBeanObj.setUserId(0);
		dataRepositoryDefBeanObj.setUseStagingFlag(true);
		dataRepositoryDefBeanObj.setValidateTableSpaceFlag(true);
		return dataRepositoryDefBeanObj;
	}



	/**
	 * Builds the command for each page display. A bean left in the session under identifyRetrBean
	 * is reused, so selections and posted values survive the redirect; otherwise a new bean is
	 * used. Requires an existing session with CURRENT_MODE set, because one of the two platform
	 * checks below always calls equals on it.
	 */
	@Override
	protected Object formBackingObject(HttpServletRequest request)
			throws Exception {
		HttpSession session = request.getSession(false);
		IdentifyRetrBean  iRBean = new IdentifyRetrBean();
		String actualMode=(String)request.getSession(false).getAttribute("ACTUAL_MODE");
		String currentMode=(String)request.getSession(false).getAttribute("CURRENT_MODE");
		DefSourceNTargetCommand command =new DefSourceNTargetCommand();

		String fromSrcDropDown = null;
		String fromDestDropDown = null;
		if(session.getAttribute("identifyRetrBean") != null) {
			iRBean = (IdentifyRetrBean)session.getAttribute("identifyRetrBean");
			// The drop-down flags of the last submit decide the repository type and so which
			// platform lists load.
			fromSrcDropDown = iRBean.getSubmitTypeSrc();
			fromDestDropDown = iRBean.getSubmitTypeDest();
		}
		// Drivers and storages go on both the command and the bean, and product family versions go
		// on the bean only. All three are reloaded on every display.
		List<RetrDriver> drivers = command.selectRetrDrivers();
		command.setDrivers(drivers);
		iRBean.setDrivers(drivers);
		List<RetrStorage> storages = command.selectStorages() ; 
		command.setStorages(storages);
		iRBean.setStorages(storages);
		List<ProductFamilyDetailsBean> productFamilyDetailList = command.selectProdFamilyVersions();
		iRBean.setProductFamilyDetailList(productFamilyDetailList);
		if (fromSrcDropDown!=null && fromSrcDropDown.equalsIgnoreCase("true")){
			iRBean.setRepTypeId(SRC_REP_TYPE_ID);
		} else if(fromDestDropDown!=null && fromDestDropDown.equalsIgnoreCase("true")){
			iRBean.setRepTypeId(DEST_REP_TYPE_ID);
		} else{
			iRBean.setRepTypeId(SRC_REP_TYPE_ID);
		}
		iRBean.setProductId(PRODUCT_ID);
		// Source platforms exclude XML_FILE and DELIMITER_FILE. In Edit mode both the source and
		// destination lists are built; otherwise only the one for the current type is built.
		if(iRBean.getRepTypeId()==SRC_REP_TYPE_ID || currentMode.equals("Edit")) {
			List<PlatformBean> platformList= command.getPlatFormDetails(iRBean.getProductId(),SRC_REP_TYPE_ID);
			List platformListForSrc = new ArrayList();
			for(PlatformBean platformBeanObj:platformList) {
				String platformName = platformBeanObj.getPlatformName().trim();
				if(platformName !=null && (!"XML_FILE".equalsIgnoreCase(platformName) && !"DELIMITER_FILE".equalsIgnoreCase(platformName))) {
					platformListForSrc.add(platformBeanObj);
				}
			}
			iRBean.setPlatformList(platformListForSrc);
		}
		
			// Destination platforms keep only names that start with LEGACY_FAS or FAS, compared
			// case-sensitively after trimming.
			if(iRBean.getRepTypeId()==DEST_REP_TYPE_ID || currentMode.equals("Edit")) {
				List<PlatformBean> platformList=command.getPlatFormDetails(iRBean.getProductId(),DEST_REP_TYPE_ID);
				List platformListForDest = new ArrayList();
				for(PlatformBean platformBeanObj:platformList) {
					String platformName = platformBeanObj.getPlatformName().trim();
					if(platformName != null && (platformName.startsWith("LEGACY_FAS") || platformName.startsWith("FAS") )) {
						platformListForDest.add(platformBeanObj);
					}
				}
				iRBean.setDestPlatformList(platformListForDest);
			}


		// The bean is set on the command before the helpers below, which read it through the
		// command.
		command.setIdRBean(iRBean);
		// Any of these four session flags keeps the destination lists already in the bean and
		// re-reads only the storage name. Calling it more than once has the same effect as calling
		// it once.
		if(session.getAttribute("FROM_ENTITY_CONTROLLER") != null) {
			setDestRepositoryAttributesFromEntites(command);
		}
		if(session.getAttribute("fromDefSrcNDestPageSrcAttr") != null) {
			setDestRepositoryAttributesFromEntites(command);
		}
		if(session.getAttribute("fromDefSrcNDestPageSrcRepoChange") != null){
			setDestRepositoryAttributesFromEntites(command);
		}
		if(session.getAttribute("fromDefSrcNDestPageSaveAction") != null){
			setDestRepositoryAttributesFromEntites(command);
		}
		// Coming from the identify page, existing repositories are reloaded from stored data,
		// replacing the attribute lists in the bean. An existing repository here means an id that
		// is present and not 0, with a non-empty attribute list.
		if(session.getAttribute("fromIdentifyRetrAppPage") != null) {
			if(iRBean.getSelectedSrcRepId() != null && iRBean.getSelectedSrcRepId() !=NEW_SRC_REP_ID && iRBean.getRepositoryBeanList() != null && iRBean.getRepositoryBeanList().size() >0) {
				setSourceRepositoryAttributes(command);
			}
			if(iRBean.getSelectedDestRepId() != null && iRBean.getSelectedDestRepId() !=NEW_DEST_REP_ID && iRBean.getDestRepositoryBeanList() != null &&iRBean.getDestRepositoryBeanList().size()>0) {
				setDestRepositoryAttributes(command);

			}
			
		}
		// Clears the one-shot flags so a later display without a new submit does not apply them
		// again. identifyRetrBean itself stays in the session.
		removeSessionAttributes(session);
		return command;
	}
	private void removeSessionAttributes(HttpSession session) {
		
		session.removeAttribute("fromIdentifyRetrAppPage");
		session.removeAttribute("FROM_ENTITY_CONTROLLER");
		session.removeAttribute("fromDefSrcNDestPageSrcAttr");
		session.removeAttribute("fromDefSrcNDestPageSrcRepoChange");
		session.removeAttribute("fromDefSrcNDestPageSaveAction");
	}
	/**
	 * Makes no lookup. It keeps the destination attribute and storage lists as they are and copies
	 * the STORAGE_TYPE value, if any, into storageName; with no destination list, only the null is
	 * set back.
	 */
	private void setDestRepositoryAttributesFromEntites(DefSourceNTargetCommand command) {
		IdentifyRetrBean iRBean = command.getIdRBean();
		List<RepositoryAttributeBean> destRepAttrList=iRBean.getDestRepositoryBeanList();
		if(destRepAttrList != null) {
			for(RepositoryAttributeBean repositoryAttributeBeanObj : destRepAttrList) {
				if(repositoryAttributeBeanObj.getAttributeName() != null && "STORAGE_TYPE".equalsIgnoreCase(repositoryAttributeBeanObj.getAttributeName())) {
					List<RepositoryAttributeBean> destStorageRepositoryList =iRBean.getDestStorageRepositoryList();
					iRBean.setDestStorageRepositoryList(destStorageRepositoryList);
					iRBean.setStorageName(repositoryAttributeBeanObj.getAttributeValue());
				}
			}
		}
		iRBean.setDestRepositoryBeanList(destRepAttrList);
	}
	/**
	 * Reloads the destination attributes with saved values for the selected repository and
	 * platform, plus the storage attributes named by STORAGE_TYPE.
	 */
	private void setDestRepositoryAttributes(DefSourceNTargetCommand command) {
		
		IdentifyRetrBean iRBean = command.getIdRBean(); 
		
		List<RepositoryAttributeBean> destRepAttrList=command.getDateRespostoryDetails(iRBean.getSelectedDestPlatformId(),DEST_REP_TYPE_ID, iRBean.getProductId(), iRBean.getSelectedDestRepId());
		for(RepositoryAttributeBean repositoryAttributeBeanObj : destRepAttrList) {
			if(repositoryAttributeBeanObj.getAttributeName() != null && "STORAGE_TYPE".equalsIgnoreCase(repositoryAttributeBeanObj.getAttributeName())) {
				List<RepositoryAttributeBean> destStorageRepositoryList =command.getStorageAttrDetails(repositoryAttributeBeanObj.getAttributeValue(),repositoryAttributeBeanObj.getRepMapId(),iRBean.getSelectedDestRepId());
				iRBean.setDestStorageRepositoryList(destStorageRepositoryList);
				iRBean.setStorageName(repositoryAttributeBeanObj.getAttributeValue());
			}
		}
		
		iRBean.setDestRepositoryBeanList(destRepAttrList);

	}

	/**
	 * Does the same reload for the source, using the bean's repTypeId. When the bean has a
	 * retirement id, the definition attributes are loaded with the values for that retirement and
	 * source repository; without one, the existing list is left as is.
	 */
	private void setSourceRepositoryAttributes(DefSourceNTargetCommand command) {

		IdentifyRetrBean iRBean = command.getIdRBean(); 
		List<RepositoryAttributeBean> repAttrList=command.getDateRespostoryDetails(iRBean.getSelectedPlatformId(), iRBean.getRepTypeId(), iRBean.getProductId(), iRBean.getSelectedSrcRepId());
		for(RepositoryAttributeBean repositoryAttributeBeanObj : repAttrList) {
			if(repositoryAttributeBeanObj.getAttributeName() != null && "STORAGE_TYPE".equalsIgnoreCase(repositoryAttributeBeanObj.getAttributeName())) {
				List<RepositoryAttributeBean> storageRepositoryList=command.getStorageAttrDetails(repositoryAttributeBeanObj.getAttributeValue(),repositoryAttributeBeanObj.getRepMapId(),iRBean.getSelectedSrcRepId());
				iRBean.setStorageRepositoryList(storageRepositoryList);
				iRBean.setStorageName(repositoryAttributeBeanObj.getAttributeValue());
			}
		}
		iRBean.setRepositoryBeanList(repAttrList);
		if(iRBean.getRetirementId() != null) {
			iRBean.setSrcRepDefBeanList(command.getDefnSrcRepositoryAttrDetailList(iRBean.getSelectedPlatformId(),iRBean.getRetirementId(),iRBean.getSelectedSrcRepId()));
		}  
	}

}
