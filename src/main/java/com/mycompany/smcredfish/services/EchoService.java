package com.mycompany.smcredfish.services;

/**
 * Every call answers with a String. Each privilege getter checks one fixed privilege group for the
 * current user.
 */
public interface EchoService {
	public String echo(String message);
	// query bmc ip address(es) based on one host ip address.
	public String echoBmcIp(String hostIp);
	// to trigger alarms for gathered BMC ips.
	public String triggerBmcResetAlarm(String title, String message);
	
	// check privileges of current user in vCenter level.
	// --- < begin >
	public String getLoginPrivileges();
	public String getSensorPrivileges();
	public String getChassisPrivileges();
	public String getManagerPrivileges();
	public String getLogPrivileges();
	public String getConfigurationPrivileges();
	public String getSystemsPrivileges();
	public String getUserPrivileges();
	// --- < end >
}
