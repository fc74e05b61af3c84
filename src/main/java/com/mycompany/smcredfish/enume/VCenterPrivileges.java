/*
 * Lists each privilege the plug-in asks vCenter about, pairs every constant with its dotted id,
 * and groups the constants into fixed lists, one per page area. getPrivilegeByName maps an id back
 * to its constant, and the get...Privileges methods build the lists that
 * CheckVCenterPrivileges.check takes; check answers per constant, in the list's order.
 */
package com.mycompany.smcredfish.enume;

import java.util.Arrays;
import java.util.List;

/**
 * The plug-in's privileges as vCenter checks them; getName() is the privilege id.
 */
public enum VCenterPrivileges {
	/**
	 * Each id is the exact string vCenter is asked about, through getName(). getPrivilegeByName
	 * matches ids with equals, so case and dots must match exactly.
	 */
	PRIV_LOGIN("SMCRedfish.Login"),
	PRIV_SENSOR("SMCRedfish.Sensor"),
	PRIV_CHASSIS_INFO("SMCRedfish.Chassis.Info"),
	PRIV_CHASSIS_POWER("SMCRedfish.Chassis.Power"),
	PRIV_MANAGER_INFO("SMCRedfish.Manager.Info"),
	PRIV_MANAGER_CONSOLE("SMCRedfish.Manager.Console"),
	PRIV_MANAGER_SERIAL("SMCRedfish.Manager.Serial"),
	PRIV_MANAGER_PROTOCOLS("SMCRedfish.Manager.Protocols"),
	PRIV_MANAGER_ETHERNET("SMCRedfish.Manager.Ethernet"),
	PRIV_MANAGER_RESETBMC("SMCRedfish.Manager.ResetBmc"),
	PRIV_LOG_ATTRS("SMCRedfish.Log.Attrs"),
	PRIV_LOG_LOGS("SMCRedfish.Log.Logs"),
	PRIV_LOG_REFRESHLOG("SMCRedfish.Log.RefreshLog"),
	PRIV_LOG_CLEARLOG("SMCRedfish.Log.ClearLog"),
	PRIV_CONFIGURATION("SMCRedfish.Configuration"),
	PRIV_SYSTEMS_DETAIL("SMCRedfish.Systems.Detail"),
	PRIV_SYSTEMS_MEMORY("SMCRedfish.Systems.Memory"),
	PRIV_SYSTEMS_PROCESSOR("SMCRedfish.Systems.Processor"),
	PRIV_USER("SMCRedfish.User");

	private final String name;

	private VCenterPrivileges(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	// null when no privilege has this id
	public static VCenterPrivileges getPrivilegeByName(String name) {
		// Scans all 19 constants in declaration order. A null name matches none, because equals on
		// a non-null id returns false, so null comes back.
		for (VCenterPrivileges priv : values()) {
			if (priv.name.equals(name)) {
				return priv;
			}
		}
		return null;
	}

	public static List<VCenterPrivileges> getLoginPrivileges() {
		// Arrays.asList builds a new fixed-size list on each call. set works on it, but add or
		// remove throws UnsupportedOperationException.
		return Arrays.asList(PRIV_LOGIN);
	}

	public static List<VCenterPrivileges> getSensorPrivileges() {
		return Arrays.asList(PRIV_SENSOR);
	}

	public static List<VCenterPrivileges> getChassisPrivileges() {
		return Arrays.asList(PRIV_CHASSIS_INFO, PRIV_CHASSIS_POWER);
	}

	public static List<VCenterPrivileges> getManagerPrivileges() {
		// This order is the order of the LinkedHashMap that CheckVCenterPrivileges.check returns
		// for this list.
		return Arrays.asList(PRIV_MANAGER_INFO, PRIV_MANAGER_CONSOLE, PRIV_MANAGER_SERIAL,
				PRIV_MANAGER_PROTOCOLS, PRIV_MANAGER_ETHERNET, PRIV_MANAGER_RESETBMC);
	}

	public static List<VCenterPrivileges> getLogPrivileges() {
		return Arrays.asList(PRIV_LOG_ATTRS, PRIV_LOG_LOGS, PRIV_LOG_REFRESHLOG, PRIV_LOG_CLEARLOG);
	}

	public static List<VCenterPrivileges> getConfigPrivileges() {
		return Arrays.asList(PRIV_CONFIGURATION);
	}

	public static List<VCenterPrivileges> getSystemsPrivileges() {
		return Arrays.asList(PRIV_SYSTEMS_DETAIL, PRIV_SYSTEMS_MEMORY, PRIV_SYSTEMS_PROCESSOR);
	}

	public static List<VCenterPrivileges> getUserPrivileges() {
		return Arrays.asList(PRIV_USER);
	}
}
