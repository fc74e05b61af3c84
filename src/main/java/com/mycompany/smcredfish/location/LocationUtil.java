/*
 * Builds an operating-system-dependent folder path for the plugin's properties files and hands out
 * a File in it, creating the folder and an empty file on demand. getPropertiesFile returns null
 * after logging when the folder or file cannot be created, so callers must check for null.
 */
package com.mycompany.smcredfish.location;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.SystemUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LocationUtil {
	private static final Log logger = LogFactory.getLog(LocationUtil.class);
	
	private static final String FOLDER_PROPERTIES = "properties"; // folder storing .properties files

	/**
	 * On Windows the base is the TEMP environment variable, or C:\temp when it is unset; with
	 * "properties" this gives the base followed by \supermicro\webplugins\vwcplugin\properties\.
	 * Both branches end with a separator.
	 */
	private static final String getPluginFileFolder(String returnFolder) {
		String path = null;
		if (SystemUtils.IS_OS_WINDOWS) {
			String val = System.getenv("TEMP");
			if (val == null) {
				val = "C:\\temp";
			}
			path = val + "\\supermicro\\webplugins\\vwcplugin\\" + returnFolder + "\\";
		} else {
			path = "/storage/vsphere-ui/supermicro/webplugins/vwcplugin/" + returnFolder + "/";
		}

		return path;
	}

	public static String getPluginFileFolderLocation() {
		return getPluginFileFolder(FOLDER_PROPERTIES);
	}
	public static final File getPropertiesFile(String propFileName){
		try {
			String dir = getPluginFileFolderLocation();
            FileUtils.forceMkdir(new File(dir));
            // Plain concatenation works only because the folder path always ends with a separator.
            File propFile = new File(dir + propFileName);
            // An existing file is left untouched; only a missing one is created empty.
            if(!propFile.exists()){
            	propFile.createNewFile();
            }
            return propFile;
		} catch (IOException e) {
			logger.error(e);	    		
			e.printStackTrace();
		}
		return null;
	}

}
