/*
 * Reads every entry of one Redfish log service and hands them to HELProperties for the address
 * from getIp(), ordered by numeric entry ID. getData links the log service at the given odataId,
 * initializes its entry list and turns each entry into one comma-joined record. call marks the
 * reading status, takes the map from retrieve() and writes its values as a list.
 */
package com.mycompany.smcredfish.services.retrieval.systems.log;

import com.mycompany.smcredfish.properties.HELProperties;
import com.mycompany.smcredfish.services.retrieval.SMCRedfishDeal;
import com.mycompany.smcredfish.services.retrieval.modal.RetrievalParams;
import com.mycompany.smcredfish.util.PluginUtil;
import com.supermicro.smcredfish4j.connect.client.SessionAuthClient;
import com.supermicro.smcredfish4j.data.list.systems.logservices.LogEntriesList;
import com.supermicro.smcredfish4j.data.systems.logservices.LogEntries;
import com.supermicro.smcredfish4j.data.systems.logservices.LogServicesEntries;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LogEntriesRetrieval extends SMCRedfishDeal implements
		Callable<Boolean> {
	private static final Log  logger = LogFactory.getLog(LogEntriesRetrieval.class);
	
	public LogEntriesRetrieval(RetrievalParams params) {
		super(params);
	}

	@Override
	protected Map<String, Object> getData(SessionAuthClient client,
			String odataId) throws Exception {
		// Keys are parsed as integers so IDs sort numerically, e.g. "9" before "10", where plain
		// string order would put "10" first; an entry ID that is not an integer makes parseInt
		// throw NumberFormatException.
		Map<String, Object> propsMap = new TreeMap<String , Object>(new Comparator<String>() {
			@Override
			public int compare(String o1, String o2) {
				int _o1 = Integer.parseInt(o1);
				int _o2 = Integer.parseInt(o2);
				
				return _o1-_o2;
			}
		});
		LogServicesEntries entries = new LogServicesEntries(client, odataId);
		entries.link();
		
		LogEntriesList entriesList = entries.getEntriesList();
		entriesList.initialize();
		for(int i=0;i<entriesList.size();i++){
			LogEntries entry = entriesList.get(i);
			
			// Fields are joined by stringMaster in the order ID, severity, created, sensor type,
			// message; an entry reusing an ID replaces the earlier one in the map.
			propsMap.put(entry.getEntryId(), PluginUtil.stringMaster(entry.getEntryId()
					,entry.getSeverity(),entry.getCreated(),entry.getSensorType(),entry.getMessage() ));
		}
		
		return propsMap;
	}
	
	@Override
	public Boolean call() throws Exception {
		// The status is initialized before retrieval, and an exception from retrieve() leaves
		// call() before writeLogs runs.
		HELProperties.initializeReadingStatus(getIp());
		Map<String, Object> logs = retrieve();
		List<String> logsList = new ArrayList<String>();
		for(Object log : logs.values()){
			logsList.add((String)log);
		}
		
		HELProperties.writeLogs(getIp(), logsList);
		
		return true;
	}
	
}
