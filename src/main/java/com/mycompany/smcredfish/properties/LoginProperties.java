package com.mycompany.smcredfish.properties;

import com.mycompany.smcredfish.properties.modal.LoginInfo;
import com.mycompany.smcredfish.sync.SyncMonitor;

import java.util.Properties;

/**
 * Stores username.<host> and password.<host> entries, the BMC login of each ESXi host. Every
 * public access locks the object SyncMonitor returns for this class name.
 */
public class LoginProperties extends CommonProperties {
	private static final String FILE_NAME = "login.properties";
	private static final String PROPS_COMMENTS = "Supermicro Redfish BMC Logins";

	private static final String KEY_USERNAME = "username.";
	private static final String KEY_PASSWORD = "password.";

	private LoginProperties() {
	}

	// the login stored for this host, or null when none is stored
	public static LoginInfo read(String host) {
		synchronized (SyncMonitor.getMonitor(getMonitor())) {
			Properties props = readProps(FILE_NAME);
			String username = props.getProperty(KEY_USERNAME + host);
			if (username == null) {
				return null;
			}
			return new LoginInfo(username, props.getProperty(KEY_PASSWORD + host, ""));
		}
	}

	// replaces this host's login and keeps the other hosts' ones.
	public static void write(String host, LoginInfo loginInfo) {
		synchronized (SyncMonitor.getMonitor(getMonitor())) {
			Properties props = readProps(FILE_NAME);
			props.setProperty(KEY_USERNAME + host, loginInfo.getUsername());
			props.setProperty(KEY_PASSWORD + host, loginInfo.getPassword());
			writeProps(FILE_NAME, props, PROPS_COMMENTS);
		}
	}

	private static String getMonitor() {
		return LoginProperties.class.getName();
	}
}
