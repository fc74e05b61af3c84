/*
 * Maps a BMC IP to its host event log file, so hel-127.0.2.1.properties holds BMC 127.0.2.1. It
 * passes that file and a fixed header to EventLogProperties, which locks on the file name.
 */
package com.mycompany.smcredfish.properties;

import java.util.List;

/**
 * The system's event log of each BMC, in hel-<bmcIp>.properties.
 */
public class HELProperties extends EventLogProperties {
	private static final String PROPS_COMMENTS = "Supermicro Redfish Host Event Log";

	private HELProperties() {
	}

	public static void initializeReadingStatus(String bmcIp) {
		initializeReadingStatus(getFileName(bmcIp), PROPS_COMMENTS);
	}

	public static void writeLogs(String bmcIp, List<String> logs) {
		writeLogs(getFileName(bmcIp), PROPS_COMMENTS, logs);
	}

	private static String getFileName(String bmcIp) {
		return "hel-" + bmcIp + ".properties";
	}
}
