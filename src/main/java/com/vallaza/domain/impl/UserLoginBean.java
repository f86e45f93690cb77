/*
 * Holds the user's id, name and password. The id reads 0 and both strings null until set, and each
 * getter returns exactly what was set.
 */
package com.vallaza.domain.impl;

/**
 * The signed-in user: id, name and password.
 */
public class UserLoginBean extends DomainImpl {

	private int userID;
	private String userName;
	private String userPassword;

	public UserLoginBean() {
	}

	public int getUserID() {
		return userID;
	}

	public void setUserID(int userID) {
		this.userID = userID;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPassword() {
		return userPassword;
	}

	public void setUserPassword(String userPassword) {
		this.userPassword = userPassword;
	}
}
