/*
 * Sends one user event to each host that has a BMC IP stored in HostBmcProperties, across every
 * vCenter in the user's session. The host list comes from VCenterConnection, and a blank or
 * missing IP skips the host.
 */
package com.mycompany.smcredfish.vcenterconn.alarms;

import com.mycompany.smcredfish.properties.HostBmcProperties;
import com.mycompany.smcredfish.vcenterconn.VCenterConnection;
import com.vmware.vim25.mo.HostSystem;
import com.vmware.vim25.mo.ServiceInstance;
import com.vmware.vise.usersession.ServerInfo;
import com.vmware.vise.usersession.UserSessionService;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Logs a user event "title: message" in vCenter on each host that has a gathered BMC IP.
 */
public class TriggerAlarms4ResetBMC extends VCenterConnection {
	private static final Log logger = LogFactory.getLog(TriggerAlarms4ResetBMC.class);

	private String title;
	private String message;

	public TriggerAlarms4ResetBMC(UserSessionService userSessionService, String title, String message) {
		super(userSessionService);
		this.title = title;
		this.message = message;
	}

	/**
	 * Nothing is caught here. The first failing connect, inventory or event call propagates, and
	 * the remaining servers and hosts get no event.
	 */
	public void trigger() throws Exception {
		for (ServerInfo serverInfo : getServersInfo()) {
			ServiceInstance si = connect(serverInfo);
			for (HostSystem host : getHosts(si)) {
				String hostName = host.getName();
				if (StringUtils.isNotBlank(HostBmcProperties.readBmcIp(hostName))) {
					logger.info("logging the BMC reset event on host " + hostName);
					// The event text is the title, ": ", then the message. EchoServiceImplTest
					// expects "Reset: the BMC was reset".
					si.getEventManager().logUserEvent(host, title + ": " + message);
				}
			}
		}
	}
}
