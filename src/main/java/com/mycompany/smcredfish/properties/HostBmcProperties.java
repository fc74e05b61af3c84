package com.mycompany.smcredfish.properties;

import com.mycompany.smcredfish.sync.SyncMonitor;

import java.util.Map;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Stores host.<hostIp>=<bmcIp> entries plus the read.status flag. Every public access locks the
 * object SyncMonitor returns for this class name, so reads and writes through this class run one
 * at a time.
 */
public class HostBmcProperties extends CommonProperties {
	private static final Log logger = LogFactory.getLog(HostBmcProperties.class);
	
    private static final String FILE_NAME = "host-bmc.properties";
    private static final String PROPS_COMMENTS = "Supermicro Redfish Host And BMC Matrix";
    
    private static final String READ_STATUS = "read.status"; // if true, we have read values from BMC,otherwise false. 
    private static final String KEY_HOST_NAME = "host."; // used to format property key of host name.
    private static final String READ_STATUS_YES = "1";

    private HostBmcProperties() {
    }

    // check whether we need to gather bmc ips
    public static boolean isAlreadyRead() {
    	synchronized (SyncMonitor.getMonitor(getMonitor())) {
            Properties props = readProps(FILE_NAME);
            // True only when the flag is "1"; a fresh or empty file reads as not yet gathered.
            return READ_STATUS_YES.equals(props.get(READ_STATUS));
        }
	}

	// to read bmc ip address(es) based on one host ip address
	public static String readBmcIp(String hostIp) {
		synchronized (SyncMonitor.getMonitor(getMonitor())) {
            Properties props = readProps(FILE_NAME);
            String bmcIp = props.getProperty(KEY_HOST_NAME+hostIp);
            // Missing or blank entries come back as "", never null.
            if(StringUtils.isBlank(bmcIp)){
            	bmcIp = "";
            }
            return bmcIp;
        }
	}

	public static void write(Map< String, String> values) {
		synchronized (SyncMonitor.getMonitor(getMonitor())) {
			writeProperties(values);
		}
	}

	// to write bmcips to properties file when finished reading bmc.
	private static void writeProperties(Map<String,String> hostNBmcIp) {
		// Starts from empty Properties, so each write replaces the whole file and drops hosts
		// absent from the map. Null BMC IPs are stored as "", and the flag is set even for a null
		// or empty map.
		Properties props = new Properties();
		if(hostNBmcIp!=null&&!hostNBmcIp.isEmpty()){
			for(String host : hostNBmcIp.keySet()){
				String bmcIp = hostNBmcIp.get(host);
				if(bmcIp==null){
					bmcIp="";
				}
				props.setProperty(KEY_HOST_NAME+host, bmcIp);
			}
		}
		props.setProperty(READ_STATUS, READ_STATUS_YES);
		writeProps(FILE_NAME, props, PROPS_COMMENTS);
	}
    
    private static String getMonitor() {
        return HostBmcProperties.class.getName();
    }
}
