/*
 * Checks how RetrievalParams reads its third argument, privilege@flag entries joined by
 * semicolons: only a Y flag grants the privilege, and an N flag or a missing name does not.
 */
package com.mycompany.smcredfish.services.retrieval.modal;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mycompany.smcredfish.enume.VCenterPrivileges;

import org.junit.Test;

public class RetrievalParamsTest {

	@Test
	public void readsThePrivilegeStringThatEchoServiceGives() {
		RetrievalParams params = new RetrievalParams("127.0.1.1", "127.0.2.1",
				"SMCRedfish.Chassis.Info@Y;SMCRedfish.Chassis.Power@N");
		assertTrue(params.hasPrivilege(VCenterPrivileges.PRIV_CHASSIS_INFO));
		assertFalse(params.hasPrivilege(VCenterPrivileges.PRIV_CHASSIS_POWER));
		// absent from the string counts as not granted
		assertFalse(params.hasPrivilege(VCenterPrivileges.PRIV_SENSOR));
		// An empty privilege string must still parse and grant nothing.
		assertFalse(new RetrievalParams("h", "b", "").hasPrivilege(VCenterPrivileges.PRIV_SENSOR));
	}
}
