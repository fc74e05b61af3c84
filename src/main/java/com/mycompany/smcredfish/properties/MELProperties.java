/*
 * Maps a BMC IP to its manager event log file, so mel-127.0.2.7.properties holds BMC 127.0.2.7. It
 * passes that file and a fixed header to EventLogProperties, which locks on the file name.
 */
package com.mycompany.smcredfish.properties;

import java.util.List;

/**
 * The manager's event log of each BMC, in mel-<bmcIp>.properties.
 */
public class MELProperties extends EventLogProperties {
	private static final String PROPS_COMMENTS = "Supermicro Redfish Manager Event Log";

	private MELProperties() {
	}

	public static void initializeReadingStatus(String bmcIp) {
		initializeReadingStatus(getFileName(bmcIp), PROPS_COMMENTS);
	}

	public static void writeLogs(String bmcIp, List<String> logs) {
		writeLogs(getFileName(bmcIp), PROPS_COMMENTS, logs);
	}

	private static String getFileName(String bmcIp) {
		return "mel-" + bmcIp + ".properties";
	}
}
