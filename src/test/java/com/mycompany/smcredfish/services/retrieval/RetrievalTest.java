package com.mycompany.smcredfish.services.retrieval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.mycompany.smcredfish.properties.LoginProperties;
import com.mycompany.smcredfish.properties.modal.LoginInfo;

import java.io.IOException;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.HostStandIn;

/**
 * Each retrieval run as the pages run it, against the BMC stand-in's data.
 */
public class RetrievalTest {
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

	/**
	 * Passes null as the target for commands that need no OData path. The log-entry, reset and
	 * clear-log calls pass a path directly to host.retrieve.
	 */
	private static Map<String, Object> retrieve(String command) throws Exception {
		return host.retrieve(command, HOST, null);
	}

	@Test
	public void storedLogin() throws Exception {
		// The login command returns the stored credentials and reports the Login privilege as Y.
		Map<String, Object> login = retrieve("login");
		assertEquals("Y", login.get("keyLoginPriv"));
		assertEquals("ADMIN", login.get("keyLoginUserName"));
		assertEquals("ADMIN", login.get("keyLoginPassword"));
	}

	@Test
	public void accounts() throws Exception {
		Map<String, Object> accounts = retrieve("accounts");
		assertEquals(3, accounts.get("keyAccountSize"));
		// Each account is a name, a role and then two Y/N flags, and accounts are joined by ";".
		// The size key is the Integer 3.
		assertEquals("ADMIN,Administrator,Y,N;operator,Operator,Y,N;guest,ReadOnly,N,N", accounts.get("keyAccounts"));
	}

	@Test
	public void chassisAndPower() throws Exception {
		Map<String, Object> chassis = retrieve("chassis");
		assertEquals(1, chassis.get("keyChassisSize"));
		assertTrue(((String) chassis.get("keyChassisDetail")).startsWith("State^Enabled,Name^Computer System Chassis,"));
		assertEquals("Normal", chassis.get("keyIntrusionSensor"));
		// Chassis size keys are Integers, compared with boxed ints, whereas sensor and processor
		// sizes come back as Strings such as "11".
		assertEquals(2, chassis.get("keyPowerControlsSize"));
		assertEquals("Enabled,CPU Power Control,58,1,41,112,63", chassis.get("keyPowerControls1"));
		assertEquals(2, chassis.get("keyPowerSuppliesSize"));
		assertEquals("Enabled,PS2,Power Supply 2", chassis.get("keyPowerSupplies1"));
	}

	@Test
	public void sensorsRunVoltagesTemperaturesThenFans() throws Exception {
		Map<String, Object> sensors = retrieve("sensors");
		// Eleven sensors in one run: keySensor0 is a voltage, keySensor4 a temperature and
		// keySensor8 a fan. Each entry is a state, a name and then five values with units, and the
		// absent fan at keySensor10 shows N/A for all five.
		assertEquals("11", sensors.get("keySensorSize"));
		assertEquals("Enabled,12V,12.1 V,10.27 V,10.67 V,13.25 V,13.66 V", sensors.get("keySensor0"));
		assertEquals("Enabled,CPU1 Temp,46 C,5 C,5 C,93 C,98 C", sensors.get("keySensor4"));
		assertEquals("Enabled,FAN1,5600 RPM,420 RPM,560 RPM,25620 RPM,25760 RPM", sensors.get("keySensor8"));
		assertEquals("Absent,FAN3,N/A,N/A,N/A,N/A,N/A", sensors.get("keySensor10"));
	}

	@Test
	public void manager() throws Exception {
		Map<String, Object> manager = retrieve("managers");
		assertTrue(((String) manager.get("keyManagersDetail")).contains("Model^ASPEED AST2500"));
		// The console and protocol lists hold one item per service, each a name, a Y/N flag and a
		// number, in the BMC's order.
		assertEquals("Graphical Console,Y,4,KVMIP;Serial Console,Y,1,SSH.IPMI;Command Shell,Y,0,SSH",
				manager.get("keyManagersConsole"));
		assertTrue(((String) manager.get("keySerial")).startsWith("State^Enabled,Name^COM1,"));
		assertEquals("HTTP,Y,80;HTTPS,Y,443;SNMP,N,161;IPMI,Y,623;SSH,Y,22;Virtual Media,Y,623;KVMIP,Y,5900",
				manager.get("keyProtocolsProtocols"));
		// Each IPv4 address is an address, mask, origin and gateway. Each IPv6 static address is
		// an address and prefix length.
		assertEquals("127.0.2.21,255.255.255.0,Static,127.0.2.254;127.0.3.21,255.255.255.0,DHCP,127.0.3.1",
				manager.get("keyEthernetIPv4AddressList"));
		assertEquals("2001:db8::21,64;2001:db8:0:2::21,56", manager.get("keyEthernetIPv6StaticAddressList"));
		// This reset target is the path ResetTest passes to the bmcreset command.
		assertEquals("-redfish-v1-Managers-1-Actions-Manager.Reset", manager.get("keyManagersResetODataId"));
	}

	@Test
	public void logServices() throws Exception {
		Map<String, Object> managerLog = retrieve("managerlog");
		assertEquals(1, managerLog.get("keyLogServiceSize"));
		// Both log services expose an entries path and a ClearLog path, differing only in Managers
		// versus Systems.
		assertEquals("-redfish-v1-Managers-1-LogServices-Log1-Entries", managerLog.get("keyLogEntryODataId"));
		assertEquals("-redfish-v1-Managers-1-LogServices-Log1-Actions-LogService.ClearLog",
				managerLog.get("keyClearLogODataId"));
		assertTrue(((String) managerLog.get("keyLogAttr")).contains("Max Number Of Records^1000"));
		Map<String, Object> systemLog = retrieve("systemlog");
		assertEquals(1, systemLog.get("keyLogServiceSize"));
		assertEquals("-redfish-v1-Systems-1-LogServices-Log1-Entries", systemLog.get("keyLogEntryODataId"));
		assertEquals("-redfish-v1-Systems-1-LogServices-Log1-Actions-LogService.ClearLog",
				systemLog.get("keyClearLogODataId"));
	}

	@Test
	public void logEntriesAreStoredInIdOrder() throws Exception {
		Map<String, Object> mel = host.retrieve("managerlogentries", HOST, "-redfish-v1-Managers-1-LogServices-Log1-Entries");
		assertEquals(Boolean.TRUE, mel.get("result"));
		assertEquals("3", mel.get("mel-127.0.2.1.properties log.size"));
		assertEquals("1,OK,Web,ADMIN,127.0.2.50,User ADMIN logged in,2024-05-01T08:02:11+00:00",
				mel.get("mel-127.0.2.1.properties log.0"));
		assertEquals("1", mel.get("mel-127.0.2.1.properties read.status"));
		Map<String, Object> hel = host.retrieve("systemlogentries", HOST, "-redfish-v1-Systems-1-LogServices-Log1-Entries");
		assertEquals("3", hel.get("hel-127.0.2.1.properties log.size"));
		// log.2 holds id 3, so in this data each entry sits at index id - 1. The first field is
		// the id and the fields after it depend on the log.
		assertEquals("3,Critical,2024-05-02T03:05:55+00:00,Fan,FAN3 lower critical going low",
				hel.get("hel-127.0.2.1.properties log.2"));
	}

	@Test
	public void systems() throws Exception {
		Map<String, Object> systems = retrieve("systems");
		assertEquals("On", systems.get("keySystemsPowerState"));
		// Systems sizes come back as Strings, such as "2", unlike the chassis sizes.
		assertEquals("State^Enabled,Total System Memory GiB^64", systems.get("keySystemsMemorySummary"));
		assertEquals("2", systems.get("keySystemsProcessorsSize"));
		assertEquals("CPU2", systems.get("keySystemsProcessorsNames1"));
		assertTrue(((String) systems.get("keySystemsProcessorsDetail0")).contains("Total Cores^10"));
	}

	@Test
	public void aWrongBmcPasswordFailsTheRetrieval() throws Exception {
		// The wrong password must surface as an IOException whose message contains 401. The
		// finally block restores ADMIN/ADMIN even when an assert fails.
		LoginProperties.write(HOST, new LoginInfo("ADMIN", "wrong"));
		try {
			retrieve("chassis");
			fail("a refused login must fail the retrieval");
		} catch (IOException e) {
			assertTrue(e.getMessage().contains("401"));
		} finally {
			LoginProperties.write(HOST, new LoginInfo("ADMIN", "ADMIN"));
		}
	}

	@Test
	public void aSectionWithoutItsPrivilegeHasNoData() throws Exception {
		// As operator, areas without their privilege report Priv N and omit their data keys, here
		// the console and Ethernet keys. Permitted areas such as the manager detail still report Y
		// with their data.
		host.run("user operator");
		try {
			Map<String, Object> manager = retrieve("managers");
			assertEquals("Y", manager.get("keyManagersDetailPriv"));
			assertTrue(manager.containsKey("keyManagersDetail"));
			assertEquals("N", manager.get("keyManagersConsolePriv"));
			assertFalse(manager.containsKey("keyManagersConsole"));
			assertFalse(manager.containsKey("keyEthernetIPv4AddressList"));
			Map<String, Object> accounts = retrieve("accounts");
			assertEquals("N", accounts.get("keyAccountsPriv"));
			assertFalse(accounts.containsKey("keyAccounts"));
		} finally {
			host.run("user administrator");
		}
	}
}
