package com.mycompany.smcredfish.vcenterconn;

import com.mycompany.smcredfish.enume.VCenterPrivileges;
import com.vmware.vim25.mo.ServiceInstance;
import com.vmware.vise.usersession.ServerInfo;
import com.vmware.vise.usersession.UserSessionService;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Asks the first vCenter of the user's session which of the plug-in's privileges the user holds
 * on the root folder.
 */
public class CheckVCenterPrivileges extends VCenterConnection {

	public CheckVCenterPrivileges(UserSessionService userSessionService) {
		super(userSessionService);
	}

	// the answer per privilege, in the list's order
	public Map<VCenterPrivileges, Boolean> check(List<VCenterPrivileges> privList) throws Exception {
		ServerInfo[] servers = getServersInfo();
		if (servers.length == 0) {
			throw new IllegalStateException("No vCenter Server in the user's session.");
		}
		ServiceInstance si = connect(servers[0]);
		String[] privIds = new String[privList.size()];
		for (int i = 0; i < privIds.length; i++) {
			privIds[i] = privList.get(i).getName();
		}
		String sessionKey = si.getServerConnection().getUserSession().getKey();
		boolean[] granted = si.getAuthorizationManager().hasPrivilegeOnEntity(si.getRootFolder(), sessionKey, privIds);

		Map<VCenterPrivileges, Boolean> privileges = new LinkedHashMap<VCenterPrivileges, Boolean>();
		for (int i = 0; i < privIds.length; i++) {
			privileges.put(privList.get(i), granted[i]);
		}
		return privileges;
	}
}
