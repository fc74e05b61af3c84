/*
 * Exercises the file-backed stores: per-host logins, the host-to-BMC IP map and the per-BMC event
 * log files. Each is read back through the same classes or through CommonProperties.readProps.
 */
package com.mycompany.smcredfish.properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mycompany.smcredfish.properties.modal.LoginInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.junit.Test;

public class PropertiesTest {

	@Test
	public void writingOneHostKeepsTheOthers() {
		LoginProperties.write("127.0.1.7", new LoginInfo("first", "one"));
		LoginProperties.write("127.0.1.8", new LoginInfo("second", "two"));
		LoginProperties.write("127.0.1.7", new LoginInfo("again", "three"));

		assertEquals("again", LoginProperties.read("127.0.1.7").getUsername());
		assertEquals("three", LoginProperties.read("127.0.1.7").getPassword());
		assertEquals("second", LoginProperties.read("127.0.1.8").getUsername());
		assertEquals("two", LoginProperties.read("127.0.1.8").getPassword());
		assertNull(LoginProperties.read("127.0.1.9"));
	}

	@Test
	public void eachBmcIpWriteReplacesTheWholeMatrix() {
		Map<String, String> first = new HashMap<String, String>();
		first.put("127.0.1.7", "127.0.2.7");
		// A null BMC IP reads back as "", and isAlreadyRead is true after any write.
		first.put("127.0.1.8", null);
		HostBmcProperties.write(first);
		assertTrue(HostBmcProperties.isAlreadyRead());
		assertEquals("127.0.2.7", HostBmcProperties.readBmcIp("127.0.1.7"));
		assertEquals("", HostBmcProperties.readBmcIp("127.0.1.8"));

		// Writing an empty map drops every earlier pair, yet the store still counts as read.
		HostBmcProperties.write(new HashMap<String, String>());
		assertEquals("", HostBmcProperties.readBmcIp("127.0.1.7"));
		assertTrue(HostBmcProperties.isAlreadyRead());
	}

	@Test
	public void eventLogsAreStoredInOrderPerBmc() {
		// initializeReadingStatus after writeLogs sets read.status to 0 but keeps log.0. The next
		// writeLogs, with one entry, sets the status to 1 and leaves no log.1 from the earlier
		// two-entry write.
		MELProperties.writeLogs("127.0.2.7", Arrays.asList("2,b", "10,a"));
		MELProperties.initializeReadingStatus("127.0.2.7");
		Properties mel = CommonProperties.readProps("mel-127.0.2.7.properties");
		assertEquals("0", mel.getProperty("read.status"));
		assertEquals("2,b", mel.getProperty("log.0"));

		MELProperties.writeLogs("127.0.2.7", Arrays.asList("1,c"));
		mel = CommonProperties.readProps("mel-127.0.2.7.properties");
		assertEquals("1", mel.getProperty("read.status"));
		assertEquals("1", mel.getProperty("log.size"));
		assertNull(mel.getProperty("log.1"));
	}
}
