/*
 * Immutable pair of an account name and its password. getUsername returns the name field.
 */
package com.tordalia.app.db;

/**
 * 登录过的帐号和密码
 */
public class LoginUser {
	private final String name;
	private final String password;

	public LoginUser(String name, String password) {
		this.name = name;
		this.password = password;
	}

	public String getUsername() {
		return name;
	}

	public String getPassword() {
		return password;
	}
}
