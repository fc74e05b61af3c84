/*
 * Runs EchoService against one HostStandIn that is started once for the whole class and shared by
 * every test. The tests cover echoing, gathering and storing BMC IPs, reporting the current user's
 * privileges, logging reset events, and the behaviour when the session cookie is unknown.
 */
package com.mycompany.smcredfish.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mycompany.smcredfish.properties.HostBmcProperties;
import com.vmware.vise.usersession.UserSession;

import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.HostStandIn;

public class EchoServiceImplTest {
	private static HostStandIn host;

	@BeforeClass
	public static void start() throws Exception {
		host = HostStandIn.start();
	}

	@AfterClass
	public static void stop() {
		host.stop();
	}

	@Test
	public void echoAnswersTheMessage() {
		assertEquals("hello", host.getEchoService().echo("hello"));
	}

	@Test
	public void bmcIpIsGatheredThenReadFromTheStore() {
		EchoService echo = host.getEchoService();
		assertEquals("127;0;2;1", echo.echoBmcIp("127;0;1;1"));
		assertTrue(HostBmcProperties.isAlreadyRead());
		assertEquals("127.0.2.1", HostBmcProperties.readBmcIp("127.0.1.1"));
		assertEquals("127;0;2;1", echo.echoBmcIp("127.0.1.1"));
		assertEquals("", echo.echoBmcIp("127.0.1.2"));
	}

	@Test
	public void privilegesAreTheUsersOwn() {
		EchoService echo = host.getEchoService();
		// Each answer joins id@Y or id@N with ";", in the order of that area's privilege list.
		assertEquals("SMCRedfish.Chassis.Info@Y;SMCRedfish.Chassis.Power@Y", echo.getChassisPrivileges());
		assertEquals("SMCRedfish.Configuration@Y", echo.getConfigurationPrivileges());
		assertEquals("SMCRedfish.User@Y", echo.getUserPrivileges());
		// Switching to operator changes the answers. The finally block restores administrator,
		// because the other tests share this host and expect full rights.
		host.run("user operator");
		try {
			assertEquals("SMCRedfish.Chassis.Info@Y;SMCRedfish.Chassis.Power@N", echo.getChassisPrivileges());
			assertEquals("SMCRedfish.Log.Attrs@N;SMCRedfish.Log.Logs@Y;SMCRedfish.Log.RefreshLog@N;"
					+ "SMCRedfish.Log.ClearLog@N", echo.getLogPrivileges());
			assertEquals("SMCRedfish.Configuration@N", echo.getConfigurationPrivileges());
		} finally {
			host.run("user administrator");
		}
	}

	@Test
	public void alarmIsLoggedOnTheHostsWithABmc() {
		EchoService echo = host.getEchoService();
		echo.echoBmcIp("127.0.1.1");
		assertEquals("Y", echo.triggerBmcResetAlarm("Reset", "the BMC was reset"));
		assertEquals(Arrays.asList("127.0.1.1: Reset: the BMC was reset"), host.getVCenter().events());
	}

	@Test
	public void anUnknownSessionCookieFails() {
		UserSession session = host.login("administrator");
		// With an unknown cookie every vCenter call fails. The privileges report "[error]", the
		// alarm reports its failure, and the event count must stay the same.
		session.serversInfo[0].sessionCookie = "unknown";
		EchoService echo = new EchoServiceImpl(() -> session);
		int events = host.getVCenter().events().size();
		assertTrue(echo.getLoginPrivileges().startsWith("[error]"));
		assertTrue(echo.triggerBmcResetAlarm("Reset", "x").startsWith("Failed to trigger alarms"));
		// the hosts cannot be read, so no BMC IP is gathered
		assertEquals("", echo.echoBmcIp("127.0.1.1"));
		assertEquals(events, host.getVCenter().events().size());
	}
}
