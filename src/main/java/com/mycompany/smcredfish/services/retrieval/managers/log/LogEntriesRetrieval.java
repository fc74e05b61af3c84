/*
 * Reads the log entries at a given OData path and saves them for one BMC address. getData links
 * the entries collection and turns each entry into one string with PluginUtil.stringMaster. It
 * files each string under its entry id in a map sorted by numeric id. call marks the reading
 * status for the address, collects the values of the map that retrieve() returns, and passes them
 * as a list to MELProperties.writeLogs.
 */
package com.mycompany.smcredfish.services.retrieval.managers.log;

import com.mycompany.smcredfish.properties.MELProperties;
import com.mycompany.smcredfish.services.retrieval.SMCRedfishDeal;
import com.mycompany.smcredfish.services.retrieval.modal.RetrievalParams;
import com.mycompany.smcredfish.util.PluginUtil;
import com.supermicro.smcredfish4j.connect.client.SessionAuthClient;
import com.supermicro.smcredfish4j.data.list.managers.logservices.LogEntriesList;
import com.supermicro.smcredfish4j.data.managers.logservices.LogEntries;
import com.supermicro.smcredfish4j.data.managers.logservices.LogServicesEntries;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LogEntriesRetrieval extends SMCRedfishDeal implements Callable<Boolean> {
    private static final Log logger = LogFactory.getLog(LogEntriesRetrieval.class);

    public LogEntriesRetrieval(RetrievalParams params) {
        super(params);
    }

    @Override
    protected Map<String, Object> getData(SessionAuthClient client, String odataId) throws Exception {
        // Entries are keyed by their id and ordered numerically
        TreeMap<String, Object> propsMap = new TreeMap<String, Object>(new Comparator<String>() {
            @Override
            public int compare(String num1, String num2) {
                int int1 = Integer.parseInt(num1);
                int int2 = Integer.parseInt(num2);
                return int1 - int2;
            }
        });
        LogServicesEntries entries = new LogServicesEntries(client, odataId);
        entries.link();
        LogEntriesList entriesList = entries.getEntriesList();
        entriesList.initialize();
        for (int i = 0; i < entriesList.size(); i++) {
            LogEntries entry = entriesList.get(i);
            // Ids that parse to the same number, such as "7" and "07", share one key, so the later
            // entry replaces the earlier one.
            propsMap.put(entry.getEntryId(),
                    PluginUtil.stringMaster(entry.getEntryId(), entry.getEntrySeverity(), entry.getEntryInterface(),
                    entry.getSensorUser(), entry.getSource(), entry.getDescription(), entry.getCreated()));
        }
        return propsMap;
    }

    @Override
    public Boolean call() throws Exception {
        // The reading status is set before retrieve() runs. If retrieve() throws, writeLogs is
        // skipped and the exception leaves call.
        MELProperties.initializeReadingStatus(getIp());
        Map<String, Object> logs = retrieve();
        List<String> logsList = new ArrayList<>();
        // The order of logs.values() decides the order of the written list, and each value must be
        // a String or the cast throws.
        for (Object log : logs.values()) {
            logsList.add((String) log);
        }
        MELProperties.writeLogs(getIp(), logsList);
        return true;
    }
}
