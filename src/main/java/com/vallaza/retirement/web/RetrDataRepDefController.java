/*
 * Drives a Spring form that adds or edits a data repository definition. formBackingObject builds
 * the DataRepositoryCommand that is shown on the form. It either restores a bean parked in the
 * session by onSubmit or fills a fresh bean with product family and platform lists for the
 * request's repTypeId and productId. onSubmit handles three kinds of post: a platform change and a
 * storage change each reload attribute lists, park the bean under "retrDataRepositoryDefBeanObj"
 * and re-show "RetrIndexDataRep", while a final submit copies request parameters into the
 * attribute beans, validates them, and inserts or updates. That session attribute is the hand-off
 * between the two methods and is removed as soon as it is read.
 */
package com.vallaza.retirement.web;

import com.vallaza.command.DataRepositoryCommand;
import com.vallaza.dao.MenuDAO;
import com.vallaza.domain.impl.DataRepositoryDefBean;
import com.vallaza.domain.impl.PlatformBean;
import com.vallaza.domain.impl.RepositoryAttributeBean;
import com.vallaza.factory.AMBeanFactory;
import com.vallaza.jdbc.AMJdbcTemplate;
import com.vallaza.jdbc.JdbcTemplateFactory;
import com.vallaza.retirement.constants.AppRetrConstants;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

public class RetrDataRepDefController extends SimpleFormController {

	int homePlatformId;

	protected Object formBackingObject(HttpServletRequest request) throws Exception {

		DataRepositoryCommand dataRepositoryCommand = new DataRepositoryCommand();
		DataRepositoryDefBean dataRepositoryDefBeanObj = new DataRepositoryDefBean();

		// to show help for the add repository page..
		MenuDAO menuDao = (MenuDAO) AMBeanFactory.get("menuDAO");
		// The help record for the add page is stored in the session as "HelpPage". getSession()
		// with no argument creates a session when none exists, so the attribute is set on every
		// request.
		String helpPage = menuDao.getHelpRecord("Add Secure Repository");
		if (request.getSession() != null) {
			request.getSession().setAttribute("HelpPage", helpPage);
		} else {
			request.getSession(true).setAttribute("HelpPage", helpPage);
		}

		// A command stored in the session under "dataRepositoryCommand" supplies the bean, whose
		// attribute list is reloaded from its platform, type, product and repository ids. The
		// attribute is then removed, so this reuse happens only once.
		if ((request.getSession(false) != null && request.getSession(false).getAttribute("dataRepositoryCommand") != null)) {
			dataRepositoryCommand = (DataRepositoryCommand) request.getSession(false).getAttribute("dataRepositoryCommand");
			dataRepositoryDefBeanObj = dataRepositoryCommand.getDataRepositoryDefBean();

			List<RepositoryAttributeBean> repAttrList = dataRepositoryCommand.getDateRespostoryDetails(dataRepositoryDefBeanObj.getPlatformId(), dataRepositoryDefBeanObj.getRepTypeId(), dataRepositoryDefBeanObj.getProductId(), dataRepositoryDefBeanObj.getRepositoryId());
			for (RepositoryAttributeBean repositoryAttributeBeanObj : repAttrList) {
				// The STORAGE_TYPE attribute, matched case-insensitively, holds the storage name,
				// which is used with its repMapId and the repository id to load the storage
				// attributes. If several attributes match, the last one wins.
				if (repositoryAttributeBeanObj.getAttributeName() != null && "STORAGE_TYPE".equalsIgnoreCase(repositoryAttributeBeanObj.getAttributeName())) {
					List<RepositoryAttributeBean> storageRepositoryList = dataRepositoryCommand.getStorageAttrDetails(repositoryAttributeBeanObj.getAttributeValue(), repositoryAttributeBeanObj.getRepMapId(),
							dataRepositoryDefBeanObj.getRepositoryId());
					dataRepositoryDefBeanObj.setStorageRepositoryList(storageRepositoryList);
					dataRepositoryDefBeanObj.setStorageName(repositoryAttributeBeanObj.getAttributeValue());
				}
			}
			dataRepositoryDefBeanObj.setRepositoryBeanList(repAttrList);
			request.getSession(true).removeAttribute("dataRepositoryCommand");
		}

		// A bean parked by onSubmit replaces whatever was built above, including one taken from
		// "dataRepositoryCommand". It already carries its lists, so nothing is reloaded on this
		// path.
		if (request.getSession(false) != null && request.getSession(false).getAttribute("retrDataRepositoryDefBeanObj") != null) {
			dataRepositoryDefBeanObj = (DataRepositoryDefBean) request.getSession(false).getAttribute("retrDataRepositoryDefBeanObj");
			request.getSession(true).removeAttribute("retrDataRepositoryDefBeanObj");
		} else {

			// A missing parameter leaves the bean's current value in place. A non-numeric one
			// makes Integer.parseInt throw NumberFormatException.
			if (request.getParameter("repTypeId") != null) {
				dataRepositoryDefBeanObj.setRepTypeId(Integer.parseInt(request.getParameter("repTypeId")));
			}

			if (request.getParameter("productId") != null) {
				dataRepositoryDefBeanObj.setProductId(Integer.parseInt(request.getParameter("productId")));
			}

			// Both the product family list and the platform list depend on the product and type
			// ids set just above.
			dataRepositoryDefBeanObj.setPfvList(dataRepositoryCommand.getProductFamilyDetails(dataRepositoryDefBeanObj.getProductId(), dataRepositoryDefBeanObj.getRepTypeId()));
			List<PlatformBean> platformList = dataRepositoryCommand.getPlatFormDetails(dataRepositoryDefBeanObj.getProductId(), dataRepositoryDefBeanObj.getRepTypeId());
			// For the source repository type, platforms whose trimmed name is XML_FILE or
			// DELIMITER_FILE, in any case, are left out. For example, [A, XML_FILE, B] becomes [A,
			// B].
			if (dataRepositoryDefBeanObj.getRepTypeId() != 0 && dataRepositoryDefBeanObj.getRepTypeId() == AppRetrConstants.SRC_REP_TYPE_ID) {
				// file based platforms are not offered for this repository type
				ArrayList platformListForSrc = new ArrayList();
				for (PlatformBean platformBeanObj : platformList) {
					String platformName = platformBeanObj.getPlatformName().trim();
					if (platformName != null && ("XML_FILE".equalsIgnoreCase(platformName) || "DELIMITER_FILE".equalsIgnoreCase(platformName))) {
					} else {
						platformListForSrc.add(platformBeanObj);
					}
				}
				dataRepositoryDefBeanObj.setPlatformList(platformListForSrc);
			} else {
				dataRepositoryDefBeanObj.setPlatformList(platformList);
			}
		}
		// The bean is attached to the command so the form binds to it.
		dataRepositoryCommand.setDataRepositoryDefBean(dataRepositoryDefBeanObj);

		return dataRepositoryCommand;
	}

	/**
	 * submitType is checked before storageType, so a post with both flags set to "true" is handled
	 * as a platform change. All flags are compared case-insensitively.
	 */
	@Override
	public ModelAndView onSubmit(HttpServletRequest request, HttpServletResponse response, Object command, BindException errors) throws Exception {

		DataRepositoryCommand dataRepositoryCommand = new DataRepositoryCommand();
		DataRepositoryDefBean dataRepositoryDefBeanObj = new DataRepositoryDefBean();

		dataRepositoryCommand = (DataRepositoryCommand) command;
		dataRepositoryDefBeanObj = dataRepositoryCommand.getDataRepositoryDefBean();
		String submitType = dataRepositoryDefBeanObj.submitType;
		String editType = dataRepositoryDefBeanObj.getEditType();
		String storageType = dataRepositoryDefBeanObj.getStorageType();

		int repTypeId = dataRepositoryDefBeanObj.getRepTypeId();
		// A type id of 0 is looked up as 3. Only the local value changes; the bean keeps 0.
		if (repTypeId == 0) {
			repTypeId = 3;
		}
		int productId = dataRepositoryDefBeanObj.getProductId();

		if (submitType != null && "true".equalsIgnoreCase(submitType)) {
			// On change of Platform
			int platformToexcec = 0;

			List<RepositoryAttributeBean> attrList = null;
			// The attribute list is reloaded for the newly chosen platform. The storage list is
			// cleared so attributes from the previous storage choice are not shown with it.
			attrList = dataRepositoryCommand.getDataRepositoryDefAttr(dataRepositoryDefBeanObj.getPlatformId(), repTypeId, productId);
			dataRepositoryDefBeanObj.setRepositoryBeanList(attrList);
			dataRepositoryDefBeanObj.setStorageRepositoryList(null);
			// The bean is parked here so that formBackingObject returns it unchanged when the view
			// is re-displayed.
			request.getSession(false).setAttribute("retrDataRepositoryDefBeanObj", dataRepositoryDefBeanObj);
			return new ModelAndView("RetrIndexDataRep");

		} else if (storageType != null && "true".equalsIgnoreCase(storageType)) {
			// On change of storage Session
			int repMapId = dataRepositoryDefBeanObj.getRepMapId();
			String storageName = dataRepositoryDefBeanObj.getStorageName();
			List<RepositoryAttributeBean> attrList = dataRepositoryDefBeanObj.getRepositoryBeanList();
			// Each pass fetches the same storage list from storageName and repMapId. The result is
			// one effective fetch when the attribute list has entries, and the storage list stays
			// as it was when the list is empty.
			for (RepositoryAttributeBean repositoryAttributeBeanObj : attrList) {
				List<RepositoryAttributeBean> storageRepositoryList = dataRepositoryCommand.getStorageAttr(storageName, repMapId);
				dataRepositoryDefBeanObj.setStorageRepositoryList(storageRepositoryList);
				dataRepositoryDefBeanObj.setRepositoryBeanList(attrList);
			}
			request.getSession(false).setAttribute("retrDataRepositoryDefBeanObj", dataRepositoryDefBeanObj);
			return new ModelAndView("RetrIndexDataRep");
		} else {

			int userId = 0;
			// The user id comes from the session attribute VALLAZA_USERID and is 0 when that
			// attribute is absent.
			if (request.getSession(true).getAttribute("VALLAZA_USERID") != null) {
				userId = (Integer) request.getSession(true).getAttribute("VALLAZA_USERID");
			}
			dataRepositoryDefBeanObj.setUserId(userId);

			// Read the submitted attribute values..
			List<RepositoryAttributeBean> newRepositoryBeanList = dataRepositoryDefBeanObj.getRepositoryBeanList();

			// A non-checkbox attribute takes its request parameter, or "" when the parameter is
			// absent. A checkbox is stored as "Y" when its parameter is "on", which browsers send
			// for a checked box with no value attribute. Otherwise it is stored as "N", because
			// unchecked boxes are not submitted at all.
			for (RepositoryAttributeBean repositoryAttrBeanObj : newRepositoryBeanList) {
				if (!"CHECKBOX".equalsIgnoreCase(repositoryAttrBeanObj.getAttributeDisplayElement())) {
					if (request.getParameter(repositoryAttrBeanObj.getAttributeName()) != null) {
						repositoryAttrBeanObj.setAttributeValue(request.getParameter(repositoryAttrBeanObj.getAttributeName()));
					} else {
						repositoryAttrBeanObj.setAttributeValue("");
					}
				} else {
					String checkboxFlag = request.getParameter(repositoryAttrBeanObj.getAttributeName());
					if (checkboxFlag != null && "on".equalsIgnoreCase(checkboxFlag)) {
						repositoryAttrBeanObj.setAttributeValue("Y");
					} else {
						repositoryAttrBeanObj.setAttributeValue("N");
					}
				}
			}

			// Storage attributes get the same parameter-to-value treatment, but only when a
			// storage list exists.
			List<RepositoryAttributeBean> storageList = dataRepositoryDefBeanObj.getStorageRepositoryList();
			if (storageList != null) {
				for (RepositoryAttributeBean repositoryAttrBeanObj : storageList) {
					if (!"CHECKBOX".equalsIgnoreCase(repositoryAttrBeanObj.getAttributeDisplayElement())) {
						if (request.getParameter(repositoryAttrBeanObj.getAttributeName()) != null) {
							repositoryAttrBeanObj.setAttributeValue(request.getParameter(repositoryAttrBeanObj.getAttributeName()));
						} else {
							repositoryAttrBeanObj.setAttributeValue("");
						}
					} else {
						String checkboxFlag = request.getParameter(repositoryAttrBeanObj.getAttributeName());
						if (checkboxFlag != null && "on".equalsIgnoreCase(checkboxFlag)) {
							repositoryAttrBeanObj.setAttributeValue("Y");
						} else {
							repositoryAttrBeanObj.setAttributeValue("N");
						}
					}
				}
			}

			boolean validateFlag = true;
			dataRepositoryDefBeanObj.setValidateFlag(validateFlag);

			// The flag set to true just above is overwritten by the result of validateRepParams,
			// and that result decides the branch below.
			validateFlag = dataRepositoryCommand.validateRepParams(dataRepositoryDefBeanObj);

			// An editType of null or "false" inserts, and "true" updates. Failed validation, or
			// any other editType value, re-shows the form with the bean parked in the session.
			// Both write paths store the definition before its attribute values.
			if (validateFlag && ((editType != null && "false".equalsIgnoreCase(editType)) || editType == null)) {
				// insert
				dataRepositoryCommand.insertDataRepositoryDefAttr(dataRepositoryDefBeanObj);
				dataRepositoryCommand.insertDataRepositoryDefAttrValues(dataRepositoryDefBeanObj);
				return new ModelAndView(getSuccessView());
			} else if (validateFlag && (editType != null && "true".equalsIgnoreCase(editType))) {
				// update
				dataRepositoryCommand.updateDataRepositoryDefAttr(dataRepositoryDefBeanObj);
				dataRepositoryCommand.updateDataRepositoryDefAttrValues(dataRepositoryDefBeanObj);
				return new ModelAndView(getSuccessView());
			} else {
				request.getSession(false).setAttribute("retrDataRepositoryDefBeanObj", dataRepositoryDefBeanObj);
				return new ModelAndView("RetrIndexDataRep");
			}
		}

	}

	// FOR APPS TEMPLATES
	
	@SuppressWarnings("unused")
	private boolean copyDataSets( Integer _platformId, Integer _repId, DataRepositoryCommand _dataRepCommand)
	{	
		// Logs the classpath location of datasets.csv.
		logger.info( " Moving Data Sets for "+_platformId);
		logger.info( "File Path : "+RetrDataRepDefController.class.getClassLoader().getResource("datasets.csv").getPath());
			
		try
		{
			// The work is done only for platform id 6.
			if( _platformId.intValue() == 6)
			{
				URL fileURL = RetrDataRepDefController.class.getClassLoader().getResource("datasets.csv");
				logger.info("file path : "+fileURL.getPath());
				// The resource path is normalised: "%20" becomes a space, and on Windows the
				// leading slash is dropped, so "/C:/app/datasets.csv" becomes
				// "C:/app/datasets.csv".
				String dsFile = fileURL.getPath().replaceAll("%20", " ");
				if (dsFile.startsWith("/") && System.getProperty("os.name").indexOf("Windows") != -1) {
					dsFile = dsFile.substring(1);
				}
				// A JDBC template is obtained for the repository id, and a connection is opened on
				// its data source.
				AMJdbcTemplate amjdbcTemplate = (AMJdbcTemplate) JdbcTemplateFactory.getJdbcTemplateForApps(_repId);
				amjdbcTemplate.getDataSource().getConnection( "AM_AGENT", "<AM_AGENT_PASSWORD>");
			}				
		}
		catch( Exception e ) { e.printStackTrace(); }
		
		// Returns true whether or not the block above succeeded; any exception in it is only
		// printed.
		return true;
	}
}
