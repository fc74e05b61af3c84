/*
 * Collects what a log view needs for one Redfish service into one flat map. It holds the caller's
 * four log privileges and how many log services the first manager has. It also holds the entry and
 * clear-log paths of the first log service and, when allowed, a block of that service's
 * attributes. All values go under the key constants declared below. The map is returned early with
 * a service count of 0 when the manager list or the log service list is empty, and then has no
 * paths or attributes.
 */
package com.mycompany.smcredfish.services.retrieval.managers.log;

import com.mycompany.smcredfish.enume.VCenterPrivileges;
import com.mycompany.smcredfish.services.retrieval.SMCRedfishDeal;
import com.mycompany.smcredfish.services.retrieval.modal.RetrievalParams;
import com.mycompany.smcredfish.util.PluginUtil;
import com.supermicro.smcredfish4j.connect.client.SessionAuthClient;
import com.supermicro.smcredfish4j.data.list.managers.ManagersList;
import com.supermicro.smcredfish4j.data.list.managers.logservices.LogServicesList;
import com.supermicro.smcredfish4j.data.managers.Managers;
import com.supermicro.smcredfish4j.data.managers.logservices.LogServices;
import com.supermicro.smcredfish4j.data.managers.logservices.LogServicesRoot;
import com.supermicro.smcredfish4j.entry.ManagersEntry;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class LogRetrieval extends SMCRedfishDeal {
    private static final String keyLogServiceSize = "keyLogServiceSize";
    private static final String keyLogAttr = "keyLogAttr";
    private static final String keyLogEntryODataId = "keyLogEntryODataId";
    private static final String keyClearLogODataId = "keyClearLogODataId";

    private static final String keyLogAttrPriv = "keyLogAttrPriv";
    private static final String keyLogsPriv = "keyLogsPriv";
    private static final String keyRefreshLogsPriv = "keyRefreshLogsPriv";
    private static final String keyClearLogsPriv = "keyClearLogsPriv";


    public LogRetrieval(RetrievalParams params) {
        super(params);
    }

    @Override
    protected Map<String, Object> getData(SessionAuthClient client, String odataId) throws Exception {
        // All four privilege flags are written before any remote call, so they are present even on
        // the early returns. The refresh and clear flags are only reported here and gate nothing
        // in this method.
        Map<String, Object> propsMap = new HashMap<>();
        // hasPrivilege returns a primitive, so these boxed flags are never null and unboxing
        // privAttrs below cannot fail.
        Boolean privAttrs = params.hasPrivilege(VCenterPrivileges.PRIV_LOG_ATTRS);
        Boolean privLogs = params.hasPrivilege(VCenterPrivileges.PRIV_LOG_LOGS);
        Boolean privRefreshLogs = params.hasPrivilege(VCenterPrivileges.PRIV_LOG_REFRESHLOG);
        Boolean privClearLogs = params.hasPrivilege(VCenterPrivileges.PRIV_LOG_CLEARLOG);
        propsMap.put(keyLogAttrPriv, PluginUtil.transferBoolean(privAttrs));
        propsMap.put(keyLogsPriv, PluginUtil.transferBoolean(privLogs));
        propsMap.put(keyRefreshLogsPriv, PluginUtil.transferBoolean(privRefreshLogs));
        propsMap.put(keyClearLogsPriv, PluginUtil.transferBoolean(privClearLogs));

        ManagersEntry managers = new ManagersEntry(client);
        managers.link();
        ManagersList managersList = managers.getManagersList();
        if (PluginUtil.isCollectionEmpty(managersList)) {
            propsMap.put(keyLogServiceSize, 0);
            return propsMap;
        }
        // Only the first manager is followed; any others are ignored.
        Managers manager = managersList.get(0);
        manager.link();
        LogServicesRoot logsRoot = manager.getLogServicesRoot();
        logsRoot.link();
        LogServicesList logServiceList = logsRoot.getLogServicesList();
        if (PluginUtil.isCollectionEmpty(logServiceList)) {
            propsMap.put(keyLogServiceSize, 0);
            return propsMap;
        }
        // The count covers every log service, yet only the first one is read below. A count of 3
        // still yields paths and attributes for a single service.
        propsMap.put(keyLogServiceSize, logServiceList.size());
        LogServices log = logServiceList.get(0);
        log.link();

        // These two paths are stored whatever the privileges are; only the attribute block depends
        // on privAttrs.
        propsMap.put(keyLogEntryODataId, PluginUtil.slash2Dash(log.getLogServicesODataId()));
        propsMap.put(keyClearLogODataId, PluginUtil.slash2Dash(log.getClearLogODataId()));
        if (privAttrs) {
            // LinkedHashMap keeps insertion order, so PluginUtil.stringDetail receives the labels
            // in the order they are put here.
            LinkedHashMap<String, String> logAttrs = new LinkedHashMap<>();
            logAttrs.put("Status", log.getStatus().getState());
            logAttrs.put("Service Enabled", PluginUtil.transferBoolean(log.getServiceEnabled()));
            logAttrs.put("Max Number Of Records", String.valueOf(log.getMaxNumberOfRecords()));
            logAttrs.put("Over Write Policy", log.getOverWritePolicy());
            logAttrs.put("Date Time", log.getDatetime());
            logAttrs.put("Date Time Local Offset", log.getDatetimeLocalOffset());
            propsMap.put(keyLogAttr, PluginUtil.stringDetail(logAttrs));
        }
        return propsMap;
    }
}
