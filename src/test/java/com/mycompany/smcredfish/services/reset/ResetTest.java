/*
 * Runs the reset commands through one shared HostStandIn, with an ADMIN login stored for host
 * 127.0.1.1. Each test then checks the reset's effect on later retrievals.
 */
package com.mycompany.smcredfish.services.reset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mycompany.smcredfish.properties.LoginProperties;
import com.mycompany.smcredfish.properties.modal.LoginInfo;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.HostStandIn;

public class ResetTest {
	private static final String HOST = "127.0.1.1";
	private static HostStandIn host;

	@BeforeClass
	public static void start() throws Exception {
		host = HostStandIn.start();
		LoginProperties.write(HOST, new LoginInfo("ADMIN", "ADMIN"));
	}

	@AfterClass
	public static void stop() {
		host.stop();
	}

	@Test
	public void bmcResetWaitsUntilTheBmcIsBack() throws Exception {
		// The elapsed time shows that bmcreset returns only once logins work again. The chassis
		// retrieval afterwards confirms the BMC answers.
		long start = System.currentTimeMillis();
		assertEquals("Y", host.retrieve("bmcreset", HOST, "-redfish-v1-Managers-1-Actions-Manager.Reset")
				.get("keyManagersReset"));
		// the stand-in refuses logins for two seconds after a reset
		assertTrue(System.currentTimeMillis() - start >= 1900);
		assertEquals(1, host.retrieve("chassis", HOST, null).get("keyChassisSize"));
	}

	@Test
	public void clearLogEmptiesThatLog() throws Exception {
		String entries = "-redfish-v1-Systems-1-LogServices-Log1-Entries";
		// Clearing the system log drops its stored count from 3 to 0. The manager log lives in its
		// own mel- file and still holds 3.
		assertEquals("3", host.retrieve("systemlogentries", HOST, entries).get("hel-127.0.2.1.properties log.size"));
		assertEquals("Y", host.retrieve("clearlog", HOST, "-redfish-v1-Systems-1-LogServices-Log1-Actions-LogService.ClearLog")
				.get("keyClearLog"));
		assertEquals("0", host.retrieve("systemlogentries", HOST, entries).get("hel-127.0.2.1.properties log.size"));
		assertEquals("3", host.retrieve("managerlogentries", HOST, "-redfish-v1-Managers-1-LogServices-Log1-Entries")
				.get("mel-127.0.2.1.properties log.size"));
	}
}
