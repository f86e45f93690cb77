/*
 * Backs a roles screen. It keeps the list of roles shown, the role record being edited, the values
 * of the add, edit, delete and cancel submit buttons, a filter text and the system date. It
 * forwards reads and writes to one roles DAO taken by name from AMBeanFactory. selectRoles and
 * selectRolesByFilter replace rolesList with the DAO's result, which getRolesList then returns.
 * addRole and updateRole each write a single role.
 */
package com.vallaza.retirement.command;

import com.vallaza.domain.impl.UserRoleBean;
import com.vallaza.factory.AMBeanFactory;
import com.vallaza.retirement.dao.AppRetrWebRolesDAO;
import com.vallaza.retirement.domain.impl.AppRetrRoleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The command class for retirement roles operations
 */
public class RolesCommand {
	/**
	 * Starts empty, so getRolesList returns an empty list rather than null before either select
	 * method has run.
	 */
	private List<AppRetrRoleBean> rolesList = new ArrayList<AppRetrRoleBean>();
	/**
	 * Non-null by default, so getRolesRecord returns a blank bean before setRolesRecord is called.
	 */
	private AppRetrRoleBean rolesRecord = new AppRetrRoleBean();
	private String submitTypeAdd;
	private String submitTypeEdit;
	private String submitTypeDelete;
	private String submitTypeCancel;
	private String sysDate;
	private List<UserRoleBean> userRoleBean;
	private String roleFilter;
	/**
	 * Looked up by name once per instance; a registration of another type fails with
	 * ClassCastException at construction.
	 */
	AppRetrWebRolesDAO retrRolesDao = (AppRetrWebRolesDAO) AMBeanFactory.get("retrRolesDAO");

	public void selectRoles() throws Exception {
		this.rolesList = this.retrRolesDao.getAllRoles();
	}

	public void addRole(AppRetrRoleBean roleBeanObj) throws Exception {
		retrRolesDao.addRole(roleBeanObj);
	}

	public void updateRole(AppRetrRoleBean AppRetrRoleBeanObj) throws Exception {
		retrRolesDao.updateRole(AppRetrRoleBeanObj);
	}

	/**
	 * Returns nothing; it stores the DAO's date string for a later getSysDate call.
	 */
	public void getSystemDate() {
		this.sysDate = retrRolesDao.getSystemDate();
		System.out.println("Roles command " + this.sysDate);
	}

	public AppRetrRoleBean selectExistingRoleBean(Integer editRoleId) {
		return retrRolesDao.getExistingRoleBean(editRoleId);
	}

	public List<AppRetrRoleBean> getRolesList() {
		return this.rolesList;
	}

	public void setRolesList(List<AppRetrRoleBean> arhvRoleList) {
		this.rolesList = arhvRoleList;
	}

	public AppRetrRoleBean getRolesRecord() {
		return this.rolesRecord;
	}

	public void setRolesRecord(AppRetrRoleBean AppRetrRoleBeanObj) {
		this.rolesRecord = AppRetrRoleBeanObj;
	}

	public String getSubmitTypeAdd() {
		return submitTypeAdd;
	}

	public void setSubmitTypeAdd(String submitTypeAdd) {
		this.submitTypeAdd = submitTypeAdd;
	}

	public String getSubmitTypeDelete() {
		return submitTypeDelete;
	}

	public void setSubmitTypeDelete(String submitTypeDelete) {
		this.submitTypeDelete = submitTypeDelete;
	}

	public String getSubmitTypeEdit() {
		return submitTypeEdit;
	}

	public void setSubmitTypeEdit(String submitTypeEdit) {
		this.submitTypeEdit = submitTypeEdit;
	}

	/**
	 * @return the sysDate
	 */
	public String getSysDate() {
		return sysDate;
	}

	/**
	 * @param sysDate
	 *            the sysDate to set
	 */
	public void setSysDate(String sysDate) {
		this.sysDate = sysDate;
	}

	/**
	 * @return the userRoleBean
	 */
	public List<UserRoleBean> getUserRoleBean() {
		return userRoleBean;
	}

	/**
	 * @param userRoleBean
	 *            the userRoleBean to set
	 */
	public void setUserRoleBean(List<UserRoleBean> userRoleBean) {
		this.userRoleBean = userRoleBean;
	}

	public String getHelpRecord(String windowName) {
		return (this.retrRolesDao.getHelpRecord(windowName));
	}

	public String getSubmitTypeCancel() {
		return submitTypeCancel;
	}

	public void setSubmitTypeCancel(String submitTypeCancel) {
		this.submitTypeCancel = submitTypeCancel;
	}

	public String getRoleFilter()
	{
		return roleFilter;
	}

	public void setRoleFilter(String _roleFilter)
	{
		this.roleFilter = _roleFilter;
	}

	/**
	 * The DAO gets the argument, not the roleFilter field, so callers must pass the filter
	 * themselves; the result replaces rolesList, as in selectRoles.
	 */
	public void selectRolesByFilter(String _roleFilter)
	{
		this.rolesList = retrRolesDao.getRolesByFilter(_roleFilter);
	}
}
