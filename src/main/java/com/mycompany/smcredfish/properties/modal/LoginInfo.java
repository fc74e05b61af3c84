package com.mycompany.smcredfish.properties.modal;

/**
 * The BMC login stored for one ESXi host.
 */
public class LoginInfo {
	private String username;
	private String password;

	public LoginInfo(String username, String password) {
		this.username = username;
		this.password = password;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}
}
