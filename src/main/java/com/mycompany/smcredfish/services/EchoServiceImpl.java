/*
 * Backend service that returns plain strings for echo, BMC IP lookup, alarm triggering and
 * privilege checks. The constructor empties the properties folder so that BMC IPs cached earlier
 * are gathered again. echoBmcIp serves from the host-to-BMC properties cache and refreshes the
 * whole cache through SMCCIMConnector when the entry is blank or the read flag is unset. Each
 * privilege method passes a fixed VCenterPrivileges list to getPrivileges, which encodes the
 * results as name@value pairs separated by semicolons.
 */
package com.mycompany.smcredfish.services;

import com.mycompany.smcredfish.enume.VCenterPrivileges;
import com.mycompany.smcredfish.location.LocationUtil;
import com.mycompany.smcredfish.properties.HostBmcProperties;
import com.mycompany.smcredfish.util.PluginUtil;
import com.mycompany.smcredfish.vcenterconn.CheckVCenterPrivileges;
import com.mycompany.smcredfish.vcenterconn.SMCCIMConnector;
import com.mycompany.smcredfish.vcenterconn.alarms.TriggerAlarms4ResetBMC;
import com.vmware.vise.usersession.UserSessionService;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EchoServiceImpl implements EchoService {
	private static final Log logger = LogFactory.getLog(EchoServiceImpl.class);
	
    private UserSessionService userSessionService;
   
	public EchoServiceImpl(UserSessionService userSessionService) {
		this.userSessionService = userSessionService;
		try {
			File pluginFolder = new File(LocationUtil.getPluginFileFolderLocation());
			if(pluginFolder.exists()){
				// cleanDirectory removes the folder's contents but keeps the folder, so
				// isAlreadyRead stays false until the first write.
				FileUtils.cleanDirectory(pluginFolder);
			}
		} catch (IOException e) {
			logger.error(e);
			e.printStackTrace();
		}
	}

	@Override
	public String echo(String message) {		
		return message;
	}
	@Override
	public String echoBmcIp(String hostip) {
		String hostIp = PluginUtil.semicolon2Dot(hostip);
		String bmcIp = HostBmcProperties.readBmcIp(hostIp);
		// the values of bmcIp may be empty in some cases.
		// we need to read values from bmc again.
		if(StringUtils.isBlank(bmcIp)||!HostBmcProperties.isAlreadyRead()){
			SMCCIMConnector smccim = new SMCCIMConnector(userSessionService);
			// read bmcip here.
			Map< String, String> values = smccim.getValues();
			// write replaces the entire file and sets the read flag, so hosts missing from the new
			// map lose their entries.
			HostBmcProperties.write(values);
			bmcIp = HostBmcProperties.readBmcIp(hostIp);
		}
		return PluginUtil.dot2Semicolon(bmcIp);	
	}

	@Override
	public String triggerBmcResetAlarm(String title, String message) {
		// Never throws, because every exception is caught; it returns PluginUtil.YES or the
		// failure text plus the exception message.
		String result = null;
		try {
			TriggerAlarms4ResetBMC alarms = new TriggerAlarms4ResetBMC(userSessionService, title, message);
			alarms.trigger();
			result = PluginUtil.YES;
		} catch (Exception e) {
			result = "Failed to trigger alarms for BMC reset. "+e.getMessage();
			logger.error(e);
			e.printStackTrace();
		}
		return result;
	}

	private String getPrivileges(List<VCenterPrivileges> privList) {
		// Returns "" without contacting vCenter when PluginUtil reports the list empty.
		if(PluginUtil.isCollectionEmpty(privList)){
			return "";
		}
		
		String returnstr = "";
		try {
			CheckVCenterPrivileges chkPriv = new CheckVCenterPrivileges(userSessionService);
			Map<VCenterPrivileges, Boolean> privileges = chkPriv.check(privList);

			StringBuilder str = new StringBuilder();
			// Output follows the map's iteration order; for two privileges A and B it gives
			// "A@x;B@y", where each value comes from PluginUtil.transferBoolean and the trailing
			// semicolon is removed below.
			for (VCenterPrivileges priv : privileges.keySet()) {
				str.append(priv.getName() + "@" + PluginUtil.transferBoolean(privileges.get(priv)) + ";");
			}
			returnstr = StringUtils.removeEnd(str.toString(), ";");
		} catch (Exception e) {
			logger.error(e);
			e.printStackTrace();
			// Callers tell a failure apart by the PluginUtil.ERROR prefix ahead of the exception
			// message.
			returnstr = PluginUtil.ERROR + e.getMessage();
		}
		logger.info("privilegestr = " + returnstr);
		return returnstr;
	}
    
	@Override
	public String getLoginPrivileges() {
		return getPrivileges(VCenterPrivileges.getLoginPrivileges());
	}

	@Override
	public String getSensorPrivileges() {
		return getPrivileges(VCenterPrivileges.getSensorPrivileges());
	}

	@Override
	public String getChassisPrivileges() {
		return  getPrivileges(VCenterPrivileges.getChassisPrivileges());
	}

	@Override
	public String getManagerPrivileges() {
		return  getPrivileges(VCenterPrivileges.getManagerPrivileges());
	}

	@Override
	public String getLogPrivileges() {
		return  getPrivileges(VCenterPrivileges.getLogPrivileges());
	}

	@Override
	public String getConfigurationPrivileges() {
		return  getPrivileges(VCenterPrivileges.getConfigPrivileges());
	}

	@Override
	public String getSystemsPrivileges() {
		return  getPrivileges(VCenterPrivileges.getSystemsPrivileges());
	}

	@Override
	public String getUserPrivileges() {
		return  getPrivileges(VCenterPrivileges.getUserPrivileges());
	}
}
