/*
 * Holds one role's details plus three string flags that mark its state; the constructor sets the
 * flag defaults, and every other member is a plain getter or setter.
 */
package com.vallaza.retirement.domain.impl;

import com.vallaza.domain.impl.DomainImpl;

public class AppRetrRoleBean extends DomainImpl {
	private int roleId;
	private String roleName;
	private String roleType;
	private String roleDescription;
	private String startDateActive;
	private String endDateActive;
	
	/**
	 * The flags hold text such as "YES" and "NO" rather than booleans, so callers comparing them
	 * must match the exact string and case.
	 */
	private String isNewRole;
	private String isAssociatedRole;
	private String isDelRole;
	
	
	/**
	 * A new role starts as not new ("NO") and associated ("YES"), with isDelRole null until set;
	 * roleId starts at 0 and the other strings at null.
	 */
	public AppRetrRoleBean(){
		isNewRole = "NO";
		setIsNewRole("NO");
		setIsAssociatedRole("YES");
	}
	
	
	public int getRoleId() {
		return roleId;
	}
	public void setRoleId(int _roleId) {
		this.roleId = _roleId;
	}
	public String getRoleName() {
		return roleName;
	}
	public void setRoleName(String _roleName) {
		this.roleName = _roleName;
	}
	public String getRoleType() {
		return roleType;
	}
	public void setRoleType(String _roleType) {
		this.roleType = _roleType;
	}
	public String getRoleDescription() {
		return roleDescription;
	}
	public void setRoleDescription(String _roleDescription) {
		this.roleDescription = _roleDescription;
	}
	public String getStartDateActive() {
		return startDateActive;
	}
	public void setStartDateActive(String _startDateActive) {
		this.startDateActive = _startDateActive;
	}
	public String getEndDateActive() {
		return endDateActive;
	}
	public void setEndDateActive(String _endDateActive) {
		this.endDateActive = _endDateActive;
	}
	
	
	//isNew
	public String getIsNewRole() {
		return isNewRole;
	}
	public void setIsNewRole(String _isNewRole) {
		this.isNewRole = _isNewRole;
	}


	public String getIsAssociatedRole() {
		return isAssociatedRole;
	}
	public void setIsAssociatedRole(String _isAssociatedRole) {
		this.isAssociatedRole = _isAssociatedRole;
	}
	public String getIsDelRole() {
		return isDelRole;
	}
	public void setIsDelRole(String _isDelRole) {
		this.isDelRole = _isDelRole;
	}

	
	
}
