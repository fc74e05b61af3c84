package com.mycompany.smcredfish.properties;

import com.mycompany.smcredfish.sync.SyncMonitor;

import java.util.List;
import java.util.Properties;

/**
 * Stores one BMC's event log in its own file: log.0 upward in the order given, log.size, and the
 * read.status flag, "0" while the log is being read and "1" once it is stored.
 */
abstract class EventLogProperties extends CommonProperties {
	private static final String READ_STATUS = "read.status";
	private static final String READ_STATUS_READING = "0";
	private static final String READ_STATUS_YES = "1";
	private static final String KEY_LOG = "log.";
	private static final String KEY_LOG_SIZE = "log.size";

	// marks the log as being read and keeps the entries stored before.
	protected static void initializeReadingStatus(String fileName, String propsComments) {
		synchronized (SyncMonitor.getMonitor(fileName)) {
			Properties props = readProps(fileName);
			props.setProperty(READ_STATUS, READ_STATUS_READING);
			writeProps(fileName, props, propsComments);
		}
	}

	// replaces the stored entries and marks the read as done.
	protected static void writeLogs(String fileName, String propsComments, List<String> logs) {
		synchronized (SyncMonitor.getMonitor(fileName)) {
			Properties props = new Properties();
			for (int i = 0; i < logs.size(); i++) {
				props.setProperty(KEY_LOG + i, logs.get(i));
			}
			props.setProperty(KEY_LOG_SIZE, String.valueOf(logs.size()));
			props.setProperty(READ_STATUS, READ_STATUS_YES);
			writeProps(fileName, props, propsComments);
		}
	}
}
