/*
 * Collects the constants for the retirement screens and data access, on top of the archive
 * constants it extends, so one type exposes both sets. The values are attribute and key names,
 * one-letter codes, mode labels, user messages with '&' placeholder tokens, and int ids. Interface
 * fields are implicitly public, static and final. Their String and int values are compile-time
 * constants, so classes that read them must be recompiled after a value changes.
 */
package com.vallaza.retirement.constants;

import com.vallaza.archive.constants.InformiaArchiveConstants;

public interface AppRetrConstants extends InformiaArchiveConstants{	

	/**
	 * The attribute-name text differs from the constant names, so match on the value
	 * (PARALLEL_DEGREE_INSERT), not on PAR_DEG.
	 */
	public static final String COMMIT_INTERVAL_INSERT_ATTR_NAME = "COMMIT_INTERVAL_INSERT";
	public static final String PAR_DEG_INSERT_ATTR_NAME = "PARALLEL_DEGREE_INSERT";
	
	public static final String DEF_VALUES = "DEF_VALUES";
	public static final String DEF_DELETED = "DEF_DELETED";
	
	
	/**
	 * IS_FIRST_FLOW, RETIREMENT_ID, ACTUAL_MODE and CURRENT_MODE each hold their own identifier as
	 * their value.
	 */
	public static final String IS_FIRST_FLOW = "IS_FIRST_FLOW";

	public static final String RETIREMENT_ID = "RETIREMENT_ID";
	
	/**
	 * Several one-letter codes share values: ENABLED and YEAR are both "Y", and CHAR_DATA_TYPE and
	 * CUSTOM_ROLE are both "C", so a bare value can't tell which constant it came from.
	 */
	public static final String SUMMARY_REPORT_TYPE = "S";
	
	/**
	 * These mode labels are mixed case, and String.equals is case-sensitive, so "new" matches none
	 * of them.
	 */
	public static final String NEW_MODE = "New";
	public static final String EDIT_MODE = "Edit";
	public static final String COPY_MODE = "Copy";
	public static final String ACTUAL_MODE = "ACTUAL_MODE";
	public static final String CURRENT_MODE = "CURRENT_MODE";
	public static final String CHAR_DATA_TYPE = "C";
	
	public static final String INPUT_TYPE_TEXTFIELD = "TEXTFIELD";

	/**
	 * Each message contains the exact token in APPLICATION_NAME_PLACE_HOLDER; replacing it with a
	 * project name such as Payroll gives Retirement Project "Payroll" Saved Successfully. A
	 * message and its token must change together, or the replacement finds nothing.
	 */
	public static final String APPLICATION_CREATION_SUCCESS_MESSAGE = "Retirement Project \"&applicationName\" Saved Successfully";
	public static final String APPLICATION_UPDATE_SUCCESS_MESSAGE = "Retirement Project \"&applicationName\" Updated Successfully";
	public static final String APPLICATION_DELETION_SUCCESS_MESSAGE = "Retirement Project \"&applicationName\" Deleted Successfully";
	public static final String APPLICATION_NAME_PLACE_HOLDER = "&applicationName";
	
	public static final String CUSTOM_ATTR_NAME_DUPLICATE = "Attribute Name \"&attributeName\" already added";
	public static final String ATTRIBUTE_NAME_PLACE_HOLDER = "&attributeName";
	
	/**
	 * The policy messages here and the one below both use POLICY_NAME_PLACE_HOLDER, and the two
	 * role messages share ROLE_NAME_PLACE_HOLDER.
	 */
	public static final String POLICY_NAME_DUPLICATE = "Policy Name \"&policyName\" aleady  exists";
	public static final String POLICY_NAME_PLACE_HOLDER = "&policyName";
	
	public static final String POLICY_NAME_DUPLICATE_ACROSS_ENTITIES = "Policy Name \"&policyName\" is duplicated across multiple entities";
	
	public static final String ROLE_NAME_DUPLICATE = "Role Name \"&roleName\" aleady  exists";
	public static final String ROLE_NAME_PLACE_HOLDER = "&roleName";
	
	public static final String ROLE_NAME_DUPLICATE_ACROSS_ENTITIES = "Role Name \"&roleName\" is duplicated across multiple entities";
	
	public static final String SRC_REP0_NAME_DUPLICATE = "Source Repository Name \"&srcRepoName\" aleady  exists";
	public static final String SRC_REPO_NAME_PLACE_HOLDER = "&srcRepoName";
	
	public static final String DEST_REP0_NAME_DUPLICATE = "Destination Repository Name \"&destRepoName\" aleady  exists";
	public static final String DEST_REPO_NAME_PLACE_HOLDER = "&destRepoName";
	
	/**
	 * This is a boxed Integer, not an int, so it is not a compile-time constant, and == against
	 * another Integer compares references; equals compares values.
	 */
	public static final Integer ZERO = 0;
	
	public static final String EXTRA_RETIREMENT_ATTRIBUTE1_NAME = "APPROVED_BY";
	public static final String EXTRA_RETIREMENT_ATTRIBUTE2_NAME = "APPROVAL_DATE";
	
	public static final String REPORT_TYPE = "N";
	public static final String ENABLED = "Y";
	
	public static final String MONTH = "M";
	public static final String YEAR = "Y";
	
	/**
	 * PROCESS_ID and SRC_REP_TYPE_ID are both 1, so only the constant name shows which id is
	 * meant; SELECT_DEST_PLATFORM is the only negative value.
	 */
	public static final int SRC_REP_TYPE_ID = 1;
	public static final int DEST_REP_TYPE_ID = 2;
	public static final int PRODUCT_ID = 3;
	public static final int SELECT_DEST_PLATFORM = -1;
	
	public static final int PROCESS_ID = 1;
	
	public static final String APPS_SCHEMA_PASSWORD = "APPS_PASSWORD";
	public static final String USE_ROWID = "USE_ROWID";
	
	public static final String PLATFORM_ORACLE = "ORACLE";
	
	public static final String DUMMY_POLICY_NAME = "ZZZ_VALLAZA_DUMMY";
	public static final String DUMMY_ROLE_NAME = "ZZZ_VALLAZA_DUMMY_ROLE";

	public static final String CUSTOM_ROLE = "C"; // Custom role
	
	public static final String POLICY_STATUS = "P";

}
