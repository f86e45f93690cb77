/*
 * Reads and writes role rows and role-to-entity links through AMJdbcTemplate, and every call
 * passes a statement key, homePlatformId and positional parameters. The three role readers map
 * rows the same way: a database date string such as "2015-03-07 00:00:00" is cut at its first
 * whitespace, parsed as yyyy-MM-dd and shown as dd-MMM-yyyy, which gives "07-Mar-2015" under an
 * English locale. addRole and updateRole take that shown form back, swap dashes for slashes and
 * parse it as dd/MMM/yyyy, so a date read here can be written back in the same form. Month names
 * follow the default locale on both sides.
 */
package com.vallaza.retirement.dao.impl;

import com.vallaza.dao.MenuDAO;
import com.vallaza.factory.AMBeanFactory;
import com.vallaza.jdbc.AMJdbcTemplate;
import com.vallaza.retirement.constants.AppRetrConstants;
import com.vallaza.retirement.dao.AppRetrWebRolesDAO;
import com.vallaza.retirement.domain.impl.AppRetrRoleBean;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

import org.springframework.jdbc.core.RowMapper;

 public class AppRetrWebRolesDAOImpl implements AppRetrWebRolesDAO, 
 AppRetrConstants
 {

	private AMJdbcTemplate amJdbcTemplate;
	/**
	 * Platform id sent with every statement; it stays 1 unless setHomePlatformId is called before
	 * the queries run.
	 */
	private int homePlatformId = 1;
	

	public void setAmJdbcTemplate(AMJdbcTemplate amJdbcTemplate)
	{
		this.amJdbcTemplate = amJdbcTemplate;
	}

	public AMJdbcTemplate getAmJdbcTemplate()
	{
		return amJdbcTemplate;
	}

	public void setHomePlatformId(int platformId)
	{
		this.homePlatformId = platformId;
	}

	public int getHomePlatformId()
	{
		return homePlatformId;
	}

  @Override
  public List<AppRetrRoleBean> getAllRoles()
  {
	  List<AppRetrRoleBean> rolesList = new ArrayList<AppRetrRoleBean>();
		// The first parameter "C" is the same literal that addRole inserts after the description;
		// the second is passed as given. The empty list built above is replaced by the query's
		// result.
		rolesList = amJdbcTemplate.query("ARCHIVE#RETIRE#ROLES#SELECT", homePlatformId,
					new Object[]{"C","ZZZ_VALLAZA_DUMMY_ROLE"}, new RowMapper()
					{
	  
				public Object mapRow(ResultSet rs, int rowNum) throws SQLException
				{
	  AppRetrRoleBean roleBean = new AppRetrRoleBean();
	  roleBean.setRoleId(rs.getInt("ROLE_ID"));
	  roleBean.setRoleName(rs.getString("ROLE_NAME"));
	  roleBean.setRoleDescription(rs.getString("ROLE_DESCRIPTION"));
	  roleBean.setRoleType(rs.getString("ROLE_TYPE"));
	  
	  // If parsing or formatting fails, the stack trace is printed and setStartDateActive is not
	  // called, but the row is still returned. A null column skips the conversion and is copied
	  // through as null.
	  String sartDate = rs.getString("START_DATE_ACTIVE");
		if(sartDate != null){
			StringTokenizer Tok = new StringTokenizer(sartDate);
			String sartDt = Tok.nextToken();
			try{
			Date dtTmp=	new SimpleDateFormat("yyyy-MM-dd").parse(sartDt);
			String strOutDt = new SimpleDateFormat("dd-MMM-yyyy").format(dtTmp);
			roleBean.setStartDateActive(strOutDt);
			}catch (Exception e) {
				e.printStackTrace();
			}
			
		}else{
	  roleBean.setStartDateActive(rs.getString("START_DATE_ACTIVE"));
		}
		// Same conversion as the start date, with the same handling of null and of parse failure.
		String endDate = rs.getString("END_DATE_ACTIVE");
		
		if(endDate != null){
			StringTokenizer Tok1 = new StringTokenizer(endDate);
			String endDt = Tok1.nextToken();
			try{
			Date dtTmp=	new SimpleDateFormat("yyyy-MM-dd").parse(endDt);
			String endOutDt = new SimpleDateFormat("dd-MMM-yyyy").format(dtTmp);
			roleBean.setEndDateActive(endOutDt);
			}catch (Exception e) {
				e.printStackTrace();
			}
			
		}else{
	  roleBean.setEndDateActive(rs.getString("END_DATE_ACTIVE"));
		}
		
	  return roleBean;
	}
		});
	return rolesList;
  }

  @Override
  public String getSystemDate()
  {
	// The SYSTEMDATE text is cut at its first whitespace and reformatted with a numeric month,
	// dd-MM-yyyy, unlike the dd-MMM-yyyy role dates, so "2015-03-07 10:20:30" becomes
	// "07-03-2015". If parsing fails the trace is printed and "" is returned.
	return (String) amJdbcTemplate.queryForObject("ARCHIVE#GET_SYSDATE#SELECT", homePlatformId,
		new RowMapper()
		{
	
				public Object mapRow(ResultSet rs, int rowNum) throws SQLException
				{
					String str =new String() ;
					
					str= rs.getString("SYSTEMDATE");
					StringTokenizer Tok1 = new StringTokenizer(str);
					String sysdate1 = Tok1.nextToken();
					String strOutDt = "";
					try{
					Date dtTmp=	new SimpleDateFormat("yyyy-MM-dd").parse(sysdate1);
					strOutDt = new SimpleDateFormat("dd-MM-yyyy").format(dtTmp);
					}catch (Exception e) {
						e.printStackTrace();
					}
				return strOutDt;
		
				}
		});
	  
	  
  }
  
  @Override
  public void addRole(AppRetrRoleBean roleBean) throws Exception
  {
	  // Both dates must be non-null, because the replace calls below run before the try; an empty
	  // end date is allowed and is stored as null.
	  String roleName = roleBean.getRoleName();  
	  String roleDesc = roleBean.getRoleDescription();  
	  String validFrom =roleBean.getStartDateActive();  
	  String validUntil = roleBean.getEndDateActive();
	  
	  // Dates arrive as dd-MMM-yyyy, the form the readers produce; "07-Mar-2015" becomes
	  // "07/Mar/2015" and is parsed with the pattern below. Text that does not fit throws
	  // ParseException, and no row is inserted.
	  String slashedValidFrom =validFrom.replace('-', '/');
	  String slashedValidUntil = validUntil.replace('-','/');
	  try{
			 SimpleDateFormat dateFormat=new SimpleDateFormat("dd/MMM/yyyy");
			 java.sql.Date validStartDate = new java.sql.Date((dateFormat.parse(slashedValidFrom)).getTime());
			 // Both branches use the same statement and parameter order: name, description, the
			 // literal "C", start date, end date. Only the end date differs: a java.sql.Date in
			 // one branch, null in the other.
			 if(validUntil.length() !=0 ){
	    	  java.sql.Date validEndDate = new java.sql.Date((dateFormat.parse(slashedValidUntil)).getTime());
			 
			 amJdbcTemplate.update("ARCHIVE#ROLE#INSERT", homePlatformId, 
					  new Object[]{roleName,roleDesc,"C",validStartDate,validEndDate});
			 }else{
				 validUntil=null;
				 amJdbcTemplate.update("ARCHIVE#ROLE#INSERT", homePlatformId, 
						  new Object[]{roleName,roleDesc,"C",validStartDate,validUntil});
				 }
				   
		  }catch (Exception e) {
		
				 // Parse and database failures reach the caller.
				 throw e;
			 }
		  
  }

  @Override
  public void updateRole(AppRetrRoleBean roleBean) throws Exception
  {
	  int roleId = roleBean.getRoleId();
	  String roleName = roleBean.getRoleName();
	  String roleDesc = roleBean.getRoleDescription();
	  String validFrom =roleBean.getStartDateActive();
	  String validUntil = roleBean.getEndDateActive();
	  
	  // Nulls become "" so the replace calls cannot throw. An empty start date then fails to
	  // parse, nothing is written and the failure reaches the caller.
	  if(validUntil==null){
		  
		  validUntil="";
	  }
	  if(validFrom==null){
		  validFrom="";
	  }
	 
	 String slashedValidFrom =validFrom.replace('-', '/');
	 String slashedValidUntil = validUntil.replace('-','/');
	 
	
	  try{
		 SimpleDateFormat dateFormat=new SimpleDateFormat("dd/MMM/yyyy");
		 java.sql.Date validStartDate = new java.sql.Date((dateFormat.parse(slashedValidFrom)).getTime());
		 
		 // A non-empty end date selects the statement that binds both dates; an empty one selects
		 // a statement with no end-date parameter. In both, the parameters are name, description,
		 // start date, the end date only in the first case, and the role id last.
		 if(validUntil.length() !=0 ){
		  java.sql.Date validEndDate = new java.sql.Date((dateFormat.parse(slashedValidUntil)).getTime());
		  amJdbcTemplate.update("ARCHIVE#ROLE#INSERTROW", homePlatformId, 
				  new Object[]{roleName,roleDesc,validStartDate,validEndDate,new Integer(roleId)});
		  }else{ 
			  amJdbcTemplate.update("ARCHIVE#RETIRE#ROLE#UPDATE#ENDDATE#NULL", homePlatformId, 
					  new Object[]{roleName,roleDesc,validStartDate,new Integer(roleId)});
		  }
		  
	  }
	  catch (Exception e) {
	
			 throw e;
		 }
	 
		
  }

	@Override
	public String getHelpRecord(String windowName) {

		try{
			// Looks up the "menuDAO" bean from AMBeanFactory on each call instead of holding it in
			// a field; any failure in the lookup or the read is wrapped in an unchecked
			// RuntimeException.
			MenuDAO menuDAO = (MenuDAO) AMBeanFactory.get("menuDAO");
			return menuDAO.getHelpRecord(windowName);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		
		
	}
	
	

	@Override
	public AppRetrRoleBean getExistingRoleBean(Integer editRoleId) {
		
		AppRetrRoleBean roleBean = null;
		 try{
		// Uses the same row mapping and date conversion as getAllRoles. Any exception from the
		// query is printed and null is returned, so callers must check for null.
		roleBean = (AppRetrRoleBean) amJdbcTemplate.queryForObject("ARCHIVE#RETIRE#EXISTING#ROLE#STMT", homePlatformId,
				new Object[]{editRoleId},	new RowMapper()
				{
					public Object mapRow(ResultSet rs, int rowNum) throws SQLException
					{
						
						AppRetrRoleBean rb = new AppRetrRoleBean();
						rb.setRoleId(rs.getInt("ROLE_ID"));
						rb.setRoleName(rs.getString("ROLE_NAME"));
						rb.setRoleDescription(rs.getString("ROLE_DESCRIPTION"));
						rb.setRoleType(rs.getString("ROLE_TYPE"));
						
						String sartDate = rs.getString("START_DATE_ACTIVE");
						if(sartDate != null){
							StringTokenizer Tok = new StringTokenizer(sartDate);
							String sartDt = Tok.nextToken();
							try{
							Date dtTmp=	new SimpleDateFormat("yyyy-MM-dd").parse(sartDt);
							String strOutDt = new SimpleDateFormat("dd-MMM-yyyy").format(dtTmp);
							rb.setStartDateActive(strOutDt);
							}catch (Exception e) {
								e.printStackTrace();
							}
							
						}else{
							rb.setStartDateActive(rs.getString("START_DATE_ACTIVE"));
						}
						String endDate = rs.getString("END_DATE_ACTIVE");
						
						if(endDate != null){
							StringTokenizer Tok1 = new StringTokenizer(endDate);
							String endDt = Tok1.nextToken();
							try{
							Date dtTmp=	new SimpleDateFormat("yyyy-MM-dd").parse(endDt);
							String endOutDt = new SimpleDateFormat("dd-MMM-yyyy").format(dtTmp);
							rb.setEndDateActive(endOutDt);
							}catch (Exception e) {
								e.printStackTrace();
							}
							
						}else{
							rb.setEndDateActive(rs.getString("END_DATE_ACTIVE"));
						}
						
						
						return rb;
						}
					});
		 }catch (Exception e) {
			 e.printStackTrace();
				 }
		return roleBean;
	}

	@Override
	public List<AppRetrRoleBean> getRolesByFilter(String _roleFilter) {
		
	
		// Normalises the pattern: null becomes "%", and other text is upper-cased and gets a
		// trailing "%" unless it already ends with one. So "adm" becomes "ADM%" and "ADM%" stays
		// as it is. Only the end is checked, so "%a" becomes "%A%".
		if(_roleFilter != null){
		
			_roleFilter= _roleFilter.toUpperCase();
		}else{
			_roleFilter = "";
		}
		if(!_roleFilter.endsWith("%")){
			_roleFilter = _roleFilter+"%";
		}
		
		
		List<AppRetrRoleBean> rolesList = new ArrayList<AppRetrRoleBean>();
		// Passes "C" first, as getAllRoles does, and the pattern second; the mapping below is
		// identical to getAllRoles.
		rolesList = amJdbcTemplate.query("ARCHIVE#RETIRE#ROLES#BY#FILTER#STMT", homePlatformId,
					new Object[]{"C", _roleFilter}, new RowMapper()
					{
	  
				public Object mapRow(ResultSet rs, int rowNum) throws SQLException
				{
	  AppRetrRoleBean roleBean = new AppRetrRoleBean();
	  roleBean.setRoleId(rs.getInt("ROLE_ID"));
	  roleBean.setRoleName(rs.getString("ROLE_NAME"));
	  roleBean.setRoleDescription(rs.getString("ROLE_DESCRIPTION"));
	  roleBean.setRoleType(rs.getString("ROLE_TYPE"));
	  
	  String sartDate = rs.getString("START_DATE_ACTIVE");
		if(sartDate != null){
			StringTokenizer Tok = new StringTokenizer(sartDate);
			String sartDt = Tok.nextToken();
			try{
			Date dtTmp=	new SimpleDateFormat("yyyy-MM-dd").parse(sartDt);
			String strOutDt = new SimpleDateFormat("dd-MMM-yyyy").format(dtTmp);
			roleBean.setStartDateActive(strOutDt);
			}catch (Exception e) {
				e.printStackTrace();
			}
			
		}else{
	  roleBean.setStartDateActive(rs.getString("START_DATE_ACTIVE"));
		}
		String endDate = rs.getString("END_DATE_ACTIVE");
		
		if(endDate != null){
			StringTokenizer Tok1 = new StringTokenizer(endDate);
			String endDt = Tok1.nextToken();
			try{
			Date dtTmp=	new SimpleDateFormat("yyyy-MM-dd").parse(endDt);
			String endOutDt = new SimpleDateFormat("dd-MMM-yyyy").format(dtTmp);
			roleBean.setEndDateActive(endOutDt);
			}catch (Exception e) {
				e.printStackTrace();
			}
			
		}else{
	  roleBean.setEndDateActive(rs.getString("END_DATE_ACTIVE"));
		}
		
	  return roleBean;
	}
		});
	return rolesList;
		
		
	}

	@Override
	public String getRoleNameFromId(int roleId) {

	String roleName=null;
		 try{
		// Any failure is printed and null is returned.
		roleName = (String) amJdbcTemplate.queryForObject("ARCHIVE#RETIRE#ROLE#NAME#FROM#ID", homePlatformId,
				new Object[]{Integer.valueOf(roleId)},	new RowMapper()
				{
					public Object mapRow(ResultSet rs, int rowNum) throws SQLException
					{
						// Reads the first column by index, not by name, so the statement's column
						// order decides the result.
						return rs.getString(1);
					}
				});
		 }catch (Exception e) {
			 e.printStackTrace();
		}
		return roleName;
	}

	@Override
	public Integer getRoleIdFromName(String roleName) {
		
		Integer roleId=null;
		try{
		// The int from queryForInt is boxed; roleId stays null only when the call throws, and that
		// exception is printed, not passed on.
		roleId = amJdbcTemplate.queryForInt("ARCHIVE#RETIRE#ROLE#ID#FROM#ROLE#NAME", homePlatformId, new Object[]{roleName});
		 } catch (Exception e){
			 e.printStackTrace();
			 }
		return roleId;
	}

	@Override
	public void insertAssociateRole(int entityId, int roleId) {
		
		
		// One timestamp fills both date parameters, and each is followed by 0. There is no
		// exception handling, so database errors reach the caller.
		Date date=new Date();
		amJdbcTemplate.update("ARCHIVE#RETIRE#ENTITY#ROLE#INSERT", homePlatformId,
				new Object[] { 
				new Integer(entityId), 
				new Integer(roleId),
				date,
				Integer.valueOf(0),
				date,
				Integer.valueOf(0) });
		
		
	}

	@Override
	public Boolean isRoleAssociated(int _entityId, int roleId) throws Exception {

		int counter = 0; 
		
		try {
			// Any nonzero count, including one greater than one, gives true. Exceptions are
			// printed and then rethrown to the caller.
			counter = Integer.valueOf(amJdbcTemplate.queryForInt("ARCHIVE#IS#ROLE#ASSOCIATE#TO#ENTITY",
					homePlatformId, 
					new Object[] {	Integer.valueOf(_entityId),Integer.valueOf(roleId) }));
		} catch (Exception e) {
			System.out.println("Exception " + e);
			throw e;
		}
		if (counter == 0){
			return false;
		}else{
			return true;
			}
		
	}

}
