/*
 * Loads and saves Properties files that LocationUtil locates, for subclasses that pass a file
 * name. Both methods only log I/O errors: reading still returns its Properties object, and a
 * failed write is invisible to the caller. Each write replaces the whole file.
 */
package com.mycompany.smcredfish.properties;

import com.mycompany.smcredfish.location.LocationUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.io.FileUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class CommonProperties {
	private static final Log logger = LogFactory.getLog(CommonProperties.class);

	protected static Properties readProps(String propFileName) {
		Properties props = new Properties();
		File propFile = LocationUtil.getPropertiesFile(propFileName);
		// Null means the folder or file could not be created, so every key then reads as absent.
		if (propFile == null) {
			return props;
		}
		InputStream in = null;
		try {
			in = FileUtils.openInputStream(propFile);
			// A load failure is only logged, and the props object is still returned.
			props.load(in);
		} catch (IOException e) {
			logger.error(e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					logger.error(e);
				}
			}
		}

		return props;
	}

	protected static void writeProps(String propFileName, Properties props, String propsComments) {
		// With null props the file is rewritten with only the comment header and the timestamp
		// line that store adds.
		if(props==null){
			props = new Properties();
		}
		File propFile = LocationUtil.getPropertiesFile(propFileName);
		if (propFile == null) {
			return;
		}
		FileOutputStream output = null;
		try {
			// openOutputStream truncates the file, so any key that is not in props is lost.
			output = FileUtils.openOutputStream(propFile);
            props.store(output, propsComments);
		} catch (IOException e) {
			logger.error(e);
			e.printStackTrace();
		} finally {
			if (output != null) {
				try {
					output.close();
				} catch (IOException e) {
					logger.error(e);	    		
					e.printStackTrace();
				}
			}
		}

	}
	
}
