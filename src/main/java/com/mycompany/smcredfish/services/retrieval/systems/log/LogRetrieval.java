/*
 * Collects the log-service summary for one server: the user's four log privileges as Y/N flags,
 * how many log services the first Redfish system has, the entry and clear-log addresses of the
 * first service, and its detail attributes when the attribute privilege is held. getData walks
 * from SystemsEntry to the first System, then to its LogServicesRoot, then to the first
 * LogServices. It calls link() on each before reading from it, so every step depends on the one
 * before.
 */
package com.mycompany.smcredfish.services.retrieval.systems.log;

import com.mycompany.smcredfish.enume.VCenterPrivileges;
import com.mycompany.smcredfish.services.retrieval.SMCRedfishDeal;
import com.mycompany.smcredfish.services.retrieval.modal.RetrievalParams;
import com.mycompany.smcredfish.util.PluginUtil;
import com.supermicro.smcredfish4j.connect.client.SessionAuthClient;
import com.supermicro.smcredfish4j.data.list.systems.SystemsList;
import com.supermicro.smcredfish4j.data.list.systems.logservices.LogServicesList;
import com.supermicro.smcredfish4j.data.systems.logservices.LogServices;
import com.supermicro.smcredfish4j.data.systems.logservices.LogServicesRoot;
import com.supermicro.smcredfish4j.entry.SystemsEntry;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 加载Logs通用信息。
 */
public class LogRetrieval extends SMCRedfishDeal {
	//keyLogServiceSize	==>	Log服务的数量,无Log服务时为0
	//keyLogAttr		==>	LogService的详细信息
	//keyLogEntryODataId==>	LogService的地址
	//keyClearLogODataId==> 清空Log的地址
	//keyLogAttrPriv,keyLogsPriv,keyRefreshLogsPriv,keyClearLogsPriv ==> 对应模块的权限
	private static final String keyLogServiceSize	="keyLogServiceSize";
	private static final String keyLogAttr			="keyLogAttr";
	private static final String keyLogEntryODataId	="keyLogEntryODataId";
	private static final String keyClearLogODataId	="keyClearLogODataId";
	private static final String keyLogAttrPriv		="keyLogAttrPriv";
	private static final String keyLogsPriv			="keyLogsPriv";
	private static final String keyRefreshLogsPriv	="keyRefreshLogsPriv";
	private static final String keyClearLogsPriv	="keyClearLogsPriv";
	
	
	public LogRetrieval(RetrievalParams params) {
		super(params);
	}

	@Override
	protected Map<String, Object> getData(SessionAuthClient client, String odataId)
			throws Exception {
        Map<String,Object> propsMap = new HashMap<String,Object>();
        
        //读取Log相关模块的权限
		Boolean privAttrs		= this.params.hasPrivilege(VCenterPrivileges.PRIV_LOG_ATTRS);
		Boolean privLogs		= this.params.hasPrivilege(VCenterPrivileges.PRIV_LOG_LOGS);
		Boolean privRefreshLogs = this.params.hasPrivilege(VCenterPrivileges.PRIV_LOG_REFRESHLOG);
		Boolean privClearLogs	= this.params.hasPrivilege(VCenterPrivileges.PRIV_LOG_CLEARLOG);
		// Privilege flags are stored before any lookup so they are present even in the early
		// returns below, which add only keyLogServiceSize = 0 and none of the address or attribute
		// keys.
		propsMap.put(keyLogAttrPriv, PluginUtil.transferBoolean(privAttrs));
		propsMap.put(keyLogsPriv, PluginUtil.transferBoolean(privLogs));
		propsMap.put(keyRefreshLogsPriv, PluginUtil.transferBoolean(privRefreshLogs));
		propsMap.put(keyClearLogsPriv, PluginUtil.transferBoolean(privClearLogs));
        
		SystemsEntry systems = new SystemsEntry(client);
		systems.link();
		
		SystemsList systemsList = systems.getSystemsList();
		if(PluginUtil.isCollectionEmpty(systemsList)){
			propsMap.put(keyLogServiceSize, 0);
			return propsMap;
		}
		
		//读取第一个System数据
		com.supermicro.smcredfish4j.data.systems.System system = systemsList.get(0);
		// Only index 0 is read; any further systems are ignored.
		system.link();
		
		//连接到System下的LogServiceList
		LogServicesRoot logsRoot = system.getLogServicesRoot();
		logsRoot.link();
		
		LogServicesList logServiceList = logsRoot.getLogServicesList();
		if(PluginUtil.isCollectionEmpty(logServiceList)){
			propsMap.put(keyLogServiceSize, 0);
			return propsMap;
		}
		 
		// The size counts all services, yet only the first service's addresses and attributes are
		// added.
		propsMap.put(keyLogServiceSize, logServiceList.size());
		LogServices log = logServiceList.get(0);
		log.link();
		
		// slash2Dash turns every / into -, e.g. "/a/b" becomes "-a-b", and a blank address becomes
		// the empty string.
		propsMap.put(keyLogEntryODataId, PluginUtil.slash2Dash(log.getLogServicesODataId()));
		propsMap.put(keyClearLogODataId, PluginUtil.slash2Dash(log.getClearLogODataId()));

		//LogService的详细信息
		if(privAttrs){
			// LinkedHashMap keeps insertion order, so stringDetail emits these attributes in
			// exactly this order as name^value pairs joined by commas, with blank values written
			// as (empty).
			LinkedHashMap<String,String> logAttrs = new  LinkedHashMap<String,String>();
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
