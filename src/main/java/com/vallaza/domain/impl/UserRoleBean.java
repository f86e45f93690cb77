package com.vallaza.domain.impl;

/**
 * One role of the signed-in user.
 */
public class UserRoleBean extends DomainImpl {

	public UserRoleBean() {
	}
}
