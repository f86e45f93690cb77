/*
 * Form-backing command object for a source-and-target definition step. It holds the entered
 * connection, credential, repository, target-directory, file and storage values through getters
 * and setters, and passes lookups and saves to DAOs fetched from AMBeanFactory when each instance
 * is built. getSourceNTargetBean copies the entered values into a SourceNTargetBean that
 * persistSrcAndDest hands to the DAO. The attribute-list methods filter DAO results before
 * returning them, using the static usePCForExec flag, which is set once when the class loads.
 * validateRepParams checks an environment variable for one platform before it asks a validation
 * DAO, and the attribute-value insert and update methods look up a DAO by the bean's platform id.
 */
package com.vallaza.retirement.command;

import com.vallaza.dao.DataRepositoryDAO;
import com.vallaza.dao.DataRepositoryValidateDAO;
import com.vallaza.domain.impl.DataRepositoryDefBean;
import com.vallaza.domain.impl.PlatformBean;
import com.vallaza.domain.impl.ProductFamilyDetailsBean;
import com.vallaza.domain.impl.RepositoryAttributeBean;
import com.vallaza.factory.AMBeanFactory;
import com.vallaza.retirement.constants.AppRetrConstants;
import com.vallaza.retirement.dao.AppRetrWebDefnDAO;
import com.vallaza.retirement.dao.DefSourceNTargetDAO;
import com.vallaza.retirement.dao.IdentifyRetrAppDAO;
import com.vallaza.retirement.domain.impl.IdentifyRetrBean;
import com.vallaza.retirement.domain.impl.RepositoryBean;
import com.vallaza.retirement.domain.impl.RetrDriver;
import com.vallaza.retirement.domain.impl.RetrStorage;
import com.vallaza.retirement.domain.impl.SourceNTargetBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementing AppRetrConstants lets the methods use PRODUCT_ID, SRC_REP_TYPE_ID,
 * DEST_REP_TYPE_ID, PROCESS_ID and SELECT_DEST_PLATFORM without qualification.
 */
public class DefSourceNTargetCommand implements AppRetrConstants
{
    /**
     * The entered form values. The selected* fields hold identifiers as strings, not as the list
     * entries themselves.
     */
    String connectingURL;
    List<RetrDriver>  drivers;
    String selectedDriver;
    List<RepositoryBean> srcRepositories;
    String selectedSrcRepository;
    String userName;
    String password;
    String confirmPassword;
    /**
     * Starts as "1", so a bean built before setSelectedTgtRepository is called still carries "1"
     * rather than null.
     */
    String selectedTgtRepository ="1";
    String targetDirectory;
    /**
     * Declared as Integer, so it stays null when no size was supplied, and getSourceNTargetBean
     * copies it as it is.
     */
    Integer maxFileSize;
    String isExtLargeObj;
    String isCompressFile;
    List<RetrStorage> storages;
    String selectedStorage;
    private String buttonNext;
    private String buttonSave;
    private String buttonPrevious;
    /**
     * Not read by any method here apart from its own getter and setter; persistRetrDefinition and
     * the update methods take their bean as a parameter instead.
     */
    IdentifyRetrBean idRBean;
  
    //Instantiating the DAO instances
    DefSourceNTargetDAO defSourceNTargetDAO = (DefSourceNTargetDAO)AMBeanFactory.get("retrDefSourceNTargetDAO");
    
    /**
     * These initializers run on every construction, so each command instance asks the factory for
     * its DAOs. These shared DAOs serve most calls, while the attribute-value insert and update
     * methods fetch their own.
     */
    DataRepositoryDAO dataRepositoryDAO = (DataRepositoryDAO)AMBeanFactory.get("dataRepositoryDAO");

    IdentifyRetrAppDAO identifyRetrAppDAO = (IdentifyRetrAppDAO)AMBeanFactory.get("retrIdentifyRetrAppDAO");
    
    AppRetrWebDefnDAO appRetrWebDefnDAO = (AppRetrWebDefnDAO)AMBeanFactory.get("retrAppRetrWebDefnDAO");
    /**
     * Defaults to false and is set only by the static block below. Both attribute-list methods
     * read it to decide whether USE_PC_FOR_EXECUTION reaches the caller.
     */
    public static boolean usePCForExec = false;

    static {
		// Only the exact value "Y", after trimming, sets the flag; "y", "yes" or a missing
		// property (null) leave it false.
		String usePCForExecTemp = System.getProperty("informia.exposePCForExecution");
		if (usePCForExecTemp != null && usePCForExecTemp.trim().equals("Y"))
			usePCForExec = true;
    }

    public String getButtonNext() {
        return buttonNext;
    }

    public void setButtonNext(String _buttonNext) {
        this.buttonNext = _buttonNext;
    }

    public String getButtonSave() {
        return buttonSave;
    }

    public void setButtonSave(String _buttonSave) {
        this.buttonSave = _buttonSave;
    }

    public String getButtonPrevious() {
        return buttonPrevious;
    }

    public void setButtonPrevious(String _buttonPrevious) {
        this.buttonPrevious = _buttonPrevious;
    }
    
    public String getConnectingURL() {
        return connectingURL;
    }

    public void setConnectingURL(String _connectingURL) {
        this.connectingURL = _connectingURL;
    }


    public List<RetrDriver> getDrivers() {
        return drivers;
    }

    public void setDrivers(List<RetrDriver> _drivers) {
        this.drivers = _drivers;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String _userName) {
        this.userName = _userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String _password) {
        this.password = _password;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public void setConfirmPassword(String _confirmPassword) {
        this.confirmPassword = _confirmPassword;
    }

    public Integer getMaxFileSize() {
        return maxFileSize;
    }

    public void setMaxFileSize(Integer _maxFileSize) {
        this.maxFileSize = _maxFileSize;
    }

    public String getIsExtLargeObj() {
        return isExtLargeObj;
    }

    public void setIsExtLargeObj(String _isExtLargeObj) {
        this.isExtLargeObj = _isExtLargeObj;
    }

    public String getIsCompressFile() {
        return isCompressFile;
    }

    public void setIsCompressFile(String _isCompressFile) {
        this.isCompressFile = _isCompressFile;
    }

    public List<RetrStorage> getStorages() {
        return storages;
    }

    public void setStorages(List<RetrStorage> _storages) {
        this.storages = _storages;
    }

    public String getTargetDirectory() {
        return targetDirectory;
    }

    public void setTargetDirectory(String _targetDirectory) {
        this.targetDirectory = _targetDirectory;
    }

    public List<RepositoryBean> getSrcRepositories() {
        return srcRepositories;
    }

    public void setSrcRepositories(List<RepositoryBean> _srcRepositories) {
        this.srcRepositories = _srcRepositories;
    }

    public String getSelectedDriver() {
        return selectedDriver;
    }

    public void setSelectedDriver(String _selectedDriver) {
        this.selectedDriver = _selectedDriver;
    }

    public String getSelectedSrcRepository() {
        return selectedSrcRepository;
    }

    public void setSelectedSrcRepository(String _selectedSrcRepository) {
        this.selectedSrcRepository = _selectedSrcRepository;
    }

    public String getSelectedTgtRepository() {
        return selectedTgtRepository;
    }

    public void setSelectedTgtRepository(String _selectedTgtRepository) {
        this.selectedTgtRepository = _selectedTgtRepository;
    }

    public String getSelectedStorage() {
        return selectedStorage;
    }

    public void setSelectedStorage(String _selectedStorage) {
        this.selectedStorage = _selectedStorage;
    }

    /**
     * After construction, every form field is null except selectedTgtRepository, and the DAO
     * fields are already filled.
     */
    public DefSourceNTargetCommand()
    {
        super();
    }
    
    /**
     * Builds a new bean on each call and copies eleven values through the getters. The drivers,
     * srcRepositories and storages lists, confirmPassword, the button values and idRBean are not
     * copied.
     */
    public SourceNTargetBean getSourceNTargetBean(){
           SourceNTargetBean sntBean = new SourceNTargetBean();
           sntBean.setSelectedSrcRepository(getSelectedSrcRepository());
           sntBean.setConnectingURL(getConnectingURL());
           sntBean.setSelectedDriver(getSelectedDriver());
           sntBean.setUserName(getUserName());
           sntBean.setPassword(getPassword());
           sntBean.setSelectedTgtRepository(getSelectedTgtRepository());
           sntBean.setTargetDirectory(getTargetDirectory());
           sntBean.setMaxFileSize(getMaxFileSize());
           sntBean.setIsExtLargeObj(getIsExtLargeObj());
           sntBean.setIsCompressFile(getIsCompressFile());
           sntBean.setSelectedStorage(getSelectedStorage());
           return sntBean;
    }
    
    /**
     * pfvId is passed to the DAO unchanged; selectDestRepositories does the same for destination
     * repositories.
     */
    public List<RepositoryBean> selectSrcRepositories(int pfvId){
        return defSourceNTargetDAO.getSrcRepositories(pfvId);
    }
    
    public List<RepositoryBean> selectDestRepositories(int pfvId){
        return defSourceNTargetDAO.getDestRepositories(pfvId);
    }
    
    public List<RetrDriver> selectRetrDrivers(){
        return defSourceNTargetDAO.getRetrDrivers();
    }
    
    public List<RetrStorage> selectStorages(){
        return defSourceNTargetDAO.getStorages();
    }
    
    /**
     * Takes the bean as given; callers normally build it with getSourceNTargetBean first.
     */
    public void persistSrcAndDest(SourceNTargetBean _sntBean){
        defSourceNTargetDAO.persistSrcAndDest(_sntBean);
        return;
    }
    /*
     * method to get list of all product family version details 
     */
    public List<ProductFamilyDetailsBean> selectProdFamilyVersions()
    {
        // Always asks for the fixed PRODUCT_ID and the source repository type, so no arguments are
        // needed.
        return dataRepositoryDAO.getProductFamilyDetails(PRODUCT_ID,SRC_REP_TYPE_ID);
    }
    
    public List getPlatFormDetails(int productId,int repTypeId)
    {
      return dataRepositoryDAO.getPlatformDetails(productId,repTypeId); 
    }
    
    /**
     * Filters in two passes. Example: the DAO returns HOST, USE_PC_FOR_EXECUTION and USE_ROWID,
     * reptypeId equals DEST_REP_TYPE_ID and the flag is false; the first pass keeps HOST and
     * USE_ROWID, and the second keeps only HOST. With the flag true, HOST and USE_PC_FOR_EXECUTION
     * are returned. For any other reptypeId, only USE_ROWID is removed.
     */
    public List<RepositoryAttributeBean> getDataRepositoryDefAttr(int platformId, int reptypeId, int productId){
          List<RepositoryAttributeBean> dataRepAttrLstold = dataRepositoryDAO.getDataRepositoryDefAttr(platformId,reptypeId,productId);
          List<RepositoryAttributeBean> dataRepAttrLst = new ArrayList<RepositoryAttributeBean>();
        // For reptypeId 2, USE_PC_FOR_EXECUTION is hidden unless exposed by the system property
        if (reptypeId == DEST_REP_TYPE_ID ) {

          if (usePCForExec == false) {

        	  for (RepositoryAttributeBean attBean : dataRepAttrLstold) {
        		  // The name is compared without regard to letter case, so "use_pc_for_execution"
        		  // is dropped as well.
        		  if (!attBean.getAttributeName().equalsIgnoreCase("USE_PC_FOR_EXECUTION"))
        			  dataRepAttrLst.add(attBean);
        	  }
          }
          else {
          	  dataRepAttrLst.addAll(dataRepAttrLstold);
          }
        }
        else {
       	  dataRepAttrLst.addAll(dataRepAttrLstold);        	
        }
          defSourceNTargetDAO.getPlatformName(platformId);
          List<RepositoryAttributeBean> newAttrList = new ArrayList<RepositoryAttributeBean>();
          for(RepositoryAttributeBean repositoryAttributeBeanObj: dataRepAttrLst){
            String attributeName = repositoryAttributeBeanObj.getAttributeName();
            // The second pass drops attributes with a null name as well as USE_ROWID in any letter
            // case; everything else keeps its DAO order.
            if(attributeName != null && !"USE_ROWID".equalsIgnoreCase(attributeName)){
                newAttrList.add(repositoryAttributeBeanObj);
            }
          }
          return newAttrList;
    } 
    
    /**
     * The repository type is fixed to source and the process to PROCESS_ID; only the platform
     * varies. The detail variant below also narrows by definition and repository id.
     */
    public List<RepositoryAttributeBean> getDefnSrcRepositoryAttrList(int platformId){
        return appRetrWebDefnDAO.getRepositoryAttrList(platformId, SRC_REP_TYPE_ID, PROCESS_ID);
    }
    
    public List<RepositoryAttributeBean> getDefnSrcRepositoryAttrDetailList(int platformId, int defnId, int repId){
        return appRetrWebDefnDAO.getRepositoryAttrDetails(platformId, SRC_REP_TYPE_ID, PROCESS_ID, defnId, repId);
    }
    public IdentifyRetrBean getIdRBean() {
        return idRBean;
    }

    public void setIdRBean(IdentifyRetrBean _idRBean) {
        this.idRBean = _idRBean;
    }
    
    public void persistRetrDefinition(IdentifyRetrBean _bean){
        defSourceNTargetDAO.persistRetrDefinition(_bean);
    }
    
    /**
     * For platform id 54 only, the PWX_HOME environment variable must be set before the validation
     * DAO is consulted. If it is missing or blank, the bean gets a new messages map and an error
     * message, its validate flag is set false, and false is returned at once. All other platforms
     * go straight to the DAO, and the bean's validate flag after that call is the result.
     */
    public boolean validateRepParams(DataRepositoryDefBean dataRepositoryDefBeanObj) throws Exception{

        	if(dataRepositoryDefBeanObj.getPlatformId()== 54) {
        		Map<String, String> env = System.getenv();
        		String pwxHome = null;
        		// Scans the environment entries for an exact, case-sensitive match on the key and
        		// stops at the first hit.
        		for (Map.Entry<String, String> e : env.entrySet()) {
        			if("PWX_HOME".equals(e.getKey())) {
        				pwxHome =  e.getValue();
        				break;
        			}
        		}
        		System.out.println("pwxHome=" + pwxHome);
        		// A value made only of whitespace counts as unset, the same as a missing variable.
        		if (pwxHome == null || pwxHome.trim().equals("")) {
        			Map<String, String> newMessagesMap = new HashMap<String, String>() ;
     				dataRepositoryDefBeanObj.setMessagesMap(newMessagesMap);
     				dataRepositoryDefBeanObj.setMessages(null);
    				dataRepositoryDefBeanObj.getMessages().add("Cannot save the connection because an environment variable is not configured. Configure the PWX_HOME environment variable.") ;
    				dataRepositoryDefBeanObj.setValidateFlag(false);
    				// The same message text is stored as both key and value in the new map.
    				newMessagesMap.put("Cannot save the connection because an environment variable is not configured. Configure the PWX_HOME environment variable.", "Cannot save the connection because an environment variable is not configured. Configure the PWX_HOME environment variable.");
    				return dataRepositoryDefBeanObj.getValidateFlag();
        		}
        	}

    		// Fetched from the factory on each call rather than held in a field like the other
    		// DAOs.
    		DataRepositoryValidateDAO dataRepositoryValidateDAOObj = (DataRepositoryValidateDAO)AMBeanFactory.get("dataRepositoryValidateDAO");
            dataRepositoryValidateDAOObj.getJdbcTemplateForAll(dataRepositoryDefBeanObj);
          return dataRepositoryDefBeanObj.getValidateFlag();
}
    public void insertDataRepositoryDefAttr(DataRepositoryDefBean dataRepDefBean){
           dataRepositoryDAO.insertDataRepositoryDefAttr(dataRepDefBean); 
    }
    

    public void insertDataRepositoryDefAttrValues(DataRepositoryDefBean dataRepDefBean){
           
           // Passes the bean's platform id to the factory lookup, unlike
           // insertDataRepositoryDefAttr, which writes through the shared field DAO. Attribute
           // definitions and their values can therefore go through different DAO instances.
           DataRepositoryDAO dataRepDAOObj = (DataRepositoryDAO)AMBeanFactory.get("dataRepositoryDAO",dataRepDefBean.getPlatformId());
            dataRepDAOObj.insertDataRepositoryDefAttrValues(dataRepDefBean); 
    }
    
    public void updateDataRepositoryDefAttr(DataRepositoryDefBean dataRepDefBean){
           dataRepositoryDAO.updateDataRepositoryDefAttr(dataRepDefBean); 
    }

    public void updateDataRepositoryDefAttrValues(DataRepositoryDefBean dataRepDefBean){
        // Same platform-keyed lookup as the insert path, so updates to values reach the DAO
        // selected for the same platform id.
        DataRepositoryDAO dataRepDAOObj = (DataRepositoryDAO)AMBeanFactory.get("dataRepositoryDAO",dataRepDefBean.getPlatformId());

        dataRepDAOObj.updateDataRepositoryDefAttrValues(dataRepDefBean); 

           
    }
 
    /**
     * Applies the same two filters as getDataRepositoryDefAttr: USE_PC_FOR_EXECUTION is hidden for
     * the destination type unless the flag is set, and USE_ROWID and null names are always
     * removed. It works on the stored details of one repository (repId) rather than on the
     * attribute definitions.
     */
    public List<RepositoryAttributeBean> getDateRespostoryDetails(int platformId, int reptypeId, int productId, int repId){
          List<RepositoryAttributeBean> dataRepAttrLstold = dataRepositoryDAO.getDateRespostoryDetails(platformId,reptypeId,productId,repId);
          List<RepositoryAttributeBean> dataRepAttrLst = new ArrayList<RepositoryAttributeBean>();
          // For reptypeId 2, USE_PC_FOR_EXECUTION is hidden unless exposed by the system property
          if (reptypeId == DEST_REP_TYPE_ID ) {

        	  if (usePCForExec == false) {

        		  for (RepositoryAttributeBean attBean : dataRepAttrLstold) {
        			  if (!attBean.getAttributeName().equalsIgnoreCase("USE_PC_FOR_EXECUTION"))
        				  dataRepAttrLst.add(attBean);
        			  
        		  }
        	  }
        	  else {
              	  dataRepAttrLst.addAll(dataRepAttrLstold);
              }
          }
          else {
         	  dataRepAttrLst.addAll(dataRepAttrLstold);        	
          }
            defSourceNTargetDAO.getPlatformName(platformId);
            List<RepositoryAttributeBean> newAttrList = new ArrayList<RepositoryAttributeBean>();
            for(RepositoryAttributeBean repositoryAttributeBeanObj: dataRepAttrLst){
              String attributeName = repositoryAttributeBeanObj.getAttributeName();
              if(attributeName != null && !"USE_ROWID".equalsIgnoreCase(attributeName)){
                  newAttrList.add(repositoryAttributeBeanObj);
              }
            }
          return newAttrList;    
    }

    /**
     * Passes the storage name and both ids through unchanged; getStorageAttr below does the same
     * without a repository id.
     */
    public List<RepositoryAttributeBean> getStorageAttrDetails(String storageName, int repMapId, int repId){
        return dataRepositoryDAO.getStorageAttrDetails(storageName, repMapId, repId);
    }
    
    public DataRepositoryDefBean selectPlatformIdAndRepName(Integer repId){
        return defSourceNTargetDAO.getPlatformIdAndRepName(repId);
    }
    
    public void updateRetrDefinition(IdentifyRetrBean _bean){
        defSourceNTargetDAO.updateRetrDefinition(_bean);
    }
    
    /**
     * Looks up the definition id by application name through the identification DAO rather than
     * the definition DAO.
     */
    public Integer getDefinitionId(String _applicationName){
        return identifyRetrAppDAO.getDefinitionId(_applicationName);
    }
    
    /**
     * Returns the repository id the DAO reads from its sequence, for use after an insert has taken
     * a new id.
     */
    public Integer getCurrentRepIdFromSeq(){
        return defSourceNTargetDAO.getCurrentRepIdFromSeq();
    }
    
    public List<RepositoryAttributeBean> getStorageAttr(String storageName, int repMapId){
        return dataRepositoryDAO.getStorageAttr(storageName, repMapId);
    }
    
    public List<PlatformBean> selectPlatformName(int repId){
        return identifyRetrAppDAO.getPlatformName(repId);
    }
    
    /**
     * Passes the source repository id through; the boolean comes straight from the identification
     * DAO.
     */
    public boolean selectIncludeRefData(Integer selectedSrcRepId){
        return identifyRetrAppDAO.getIncludeRefData(selectedSrcRepId);
    }
    
        /**
         * Uses SELECT_DEST_PLATFORM as the platform id and keeps only attributes named
         * INCLUDE_REF_DATA, in any letter case. Example: INCLUDE_REF_DATA and TARGET_DIR give a
         * list holding only INCLUDE_REF_DATA; an empty DAO list gives an empty list.
         */
        public List selectDefnDestRepositoryAttrList(IdentifyRetrBean iRBean, int destRepTypeId){
            List<RepositoryAttributeBean> attrList = appRetrWebDefnDAO.getRepositoryAttrList(SELECT_DEST_PLATFORM, destRepTypeId, PROCESS_ID);
            List<RepositoryAttributeBean> newAttrList = new ArrayList<RepositoryAttributeBean>();
            for(RepositoryAttributeBean repositoryAttributeBeanObj: attrList){
                String attributeName = repositoryAttributeBeanObj.getAttributeName();
                if(attributeName != null && "INCLUDE_REF_DATA".equalsIgnoreCase(attributeName)){
                    newAttrList.add(repositoryAttributeBeanObj);
                }
            }
            return newAttrList;
        }

        /**
         * Any exception from the DAO propagates to the caller, as it also does in the update
         * method below.
         */
        public void insertRetrDefinitionAttrDetailsForDest(IdentifyRetrBean iRBean) throws Exception {
            defSourceNTargetDAO.insertRetrDefnAttributesForDest(iRBean);
        }
    
        public void updateRetrDefinitionAttrDetailsForDest(IdentifyRetrBean iRBean) throws Exception {
           defSourceNTargetDAO.updateRetrDefnAttributesForDest(iRBean);
        }
        
        /**
         * Resolves a repository name to its id through the definition DAO and returns the DAO's
         * Integer as it is.
         */
        public Integer selectRepositoryId(String repositoryName){
            return defSourceNTargetDAO.getRepositoryIdFromName(repositoryName);
        }
    
    
}
