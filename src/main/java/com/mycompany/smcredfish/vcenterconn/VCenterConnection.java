package com.mycompany.smcredfish.vcenterconn;

import com.vmware.vim25.mo.HostSystem;
import com.vmware.vim25.mo.InventoryNavigator;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.ServiceInstance;
import com.vmware.vise.usersession.ServerInfo;
import com.vmware.vise.usersession.UserSession;
import com.vmware.vise.usersession.UserSessionService;

import java.net.URL;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Connects to the vCenter Servers of the logged-in user through the user's own sessions (the
 * cookies the host hands in), so vCenter answers with that user's rights; no password is used.
 */
public abstract class VCenterConnection {
	private static final Log logger = LogFactory.getLog(VCenterConnection.class);

	protected UserSessionService userSessionService;

	protected VCenterConnection(UserSessionService userSessionService) {
		this.userSessionService = userSessionService;
	}

	// the vCenter Servers of the user's session; empty when there is none
	protected ServerInfo[] getServersInfo() {
		UserSession userSession = userSessionService.getUserSession();
		if (userSession == null || userSession.serversInfo == null) {
			return new ServerInfo[0];
		}
		return userSession.serversInfo;
	}

	// a connection to one vCenter in the user's session; self-signed certificates are accepted
	protected ServiceInstance connect(ServerInfo serverInfo) throws Exception {
		logger.info("connecting to " + serverInfo.serviceUrl);
		return new ServiceInstance(new URL(serverInfo.serviceUrl),
				"vmware_soap_session=\"" + serverInfo.sessionCookie + "\"", true);
	}

	// every host of the vCenter's inventory
	protected HostSystem[] getHosts(ServiceInstance si) throws Exception {
		ManagedEntity[] entities = new InventoryNavigator(si.getRootFolder()).searchManagedEntities("HostSystem");
		HostSystem[] hosts = new HostSystem[entities == null ? 0 : entities.length];
		for (int i = 0; i < hosts.length; i++) {
			hosts[i] = (HostSystem) entities[i];
		}
		return hosts;
	}
}
