/*
 * Checks that the per-area lists split the enum exactly and that every id maps back to its own
 * constant.
 */
package com.mycompany.smcredfish.enume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import org.junit.Test;

public class VCenterPrivilegesTest {

	@Test
	public void everyPrivilegeIsFoundByItsIdAndInOneModule() {
		List<VCenterPrivileges> modules = new ArrayList<VCenterPrivileges>();
		modules.addAll(VCenterPrivileges.getLoginPrivileges());
		modules.addAll(VCenterPrivileges.getSensorPrivileges());
		modules.addAll(VCenterPrivileges.getChassisPrivileges());
		modules.addAll(VCenterPrivileges.getManagerPrivileges());
		modules.addAll(VCenterPrivileges.getLogPrivileges());
		modules.addAll(VCenterPrivileges.getConfigPrivileges());
		modules.addAll(VCenterPrivileges.getSystemsPrivileges());
		modules.addAll(VCenterPrivileges.getUserPrivileges());
		// Equal sizes and equal sets together mean no constant is missing and none sits in two
		// lists. A duplicate would make modules.size() exceed the 19 values.
		assertEquals(VCenterPrivileges.values().length, modules.size());
		assertEquals(EnumSet.allOf(VCenterPrivileges.class), EnumSet.copyOf(modules));
		for (VCenterPrivileges priv : VCenterPrivileges.values()) {
			assertEquals(priv, VCenterPrivileges.getPrivilegeByName(priv.getName()));
		}
		// An id with no constant must give null, not an exception.
		assertNull(VCenterPrivileges.getPrivilegeByName("SMCRedfish.Unknown"));
	}
}
