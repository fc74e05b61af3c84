/*
 * Reads BMC manager information from a Redfish service through smcredfish4j and flattens it into a
 * string-keyed map for display. getData first records six privilege flags, then lists the managers
 * and works only on the first one. Each section (detail, console, serial, network protocols,
 * ethernet) fetches and formats its data only when its privilege is set. Key/value sections go
 * into insertion-ordered maps rendered with PluginUtil.stringDetail. Table sections become lists
 * of string rows rendered with PluginUtil.stringAll. Each resource has link() called on it before
 * its getters or child collections are read.
 */
package com.mycompany.smcredfish.services.retrieval.managers;

import com.mycompany.smcredfish.enume.VCenterPrivileges;
import com.mycompany.smcredfish.services.retrieval.SMCRedfishDeal;
import com.mycompany.smcredfish.services.retrieval.modal.RetrievalParams;
import com.mycompany.smcredfish.util.PluginUtil;
import com.supermicro.smcredfish4j.connect.client.SessionAuthClient;
import com.supermicro.smcredfish4j.constnts.odatakey.managers.NetworkProtocolKey;
import com.supermicro.smcredfish4j.data.attr.ODataBasic;
import com.supermicro.smcredfish4j.data.attr.Status;
import com.supermicro.smcredfish4j.data.attr.managers.console.Console;
import com.supermicro.smcredfish4j.data.attr.managers.ethernetinterfaces.IPv4Address;
import com.supermicro.smcredfish4j.data.attr.managers.ethernetinterfaces.IPv6Address;
import com.supermicro.smcredfish4j.data.attr.managers.ethernetinterfaces.IPv6AddressPolicyTable;
import com.supermicro.smcredfish4j.data.attr.managers.ethernetinterfaces.IPv6StaticAddress;
import com.supermicro.smcredfish4j.data.attr.managers.protocol.Protocol;
import com.supermicro.smcredfish4j.data.list.managers.ManagersList;
import com.supermicro.smcredfish4j.data.list.managers.SerialInterfacesList;
import com.supermicro.smcredfish4j.data.list.managers.ethernetinterfaces.EthernetInterfacesList;
import com.supermicro.smcredfish4j.data.list.managers.ethernetinterfaces.IPv4AddressList;
import com.supermicro.smcredfish4j.data.list.managers.ethernetinterfaces.IPv6AddressList;
import com.supermicro.smcredfish4j.data.list.managers.ethernetinterfaces.IPv6AddressPolicyTableList;
import com.supermicro.smcredfish4j.data.list.managers.ethernetinterfaces.IPv6StaticAddressList;
import com.supermicro.smcredfish4j.data.managers.EthernetInterfaces;
import com.supermicro.smcredfish4j.data.managers.EthernetInterfacesRoot;
import com.supermicro.smcredfish4j.data.managers.Managers;
import com.supermicro.smcredfish4j.data.managers.NetworkProtocol;
import com.supermicro.smcredfish4j.data.managers.SerialInterfaces;
import com.supermicro.smcredfish4j.data.managers.SerialInterfacesRoot;
import com.supermicro.smcredfish4j.entry.ManagersEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ManagersRetrieval extends SMCRedfishDeal {

    //Summary
    private static final String keyManagersSize = "keyManagersSize";
    //Detail
    private static final String keyManagersDetail = "keyManagersDetail";
    private static final String keyManagersDetailPriv = "keyManagersDetailPriv";
    //Console
    private static final String keyManagersConsole = "keyManagersConsole";
    private static final String keyManagersConsolePriv = "keyManagersConsolePriv";
    //Serial
    private static final String keySerial = "keySerial";
    /**
     * Only ever set to 0 or 1, because at most the first serial interface is shown.
     */
    private static final String keySerialSize = "keySerialSize";
    private static final String keySerialPriv = "keySerialPriv";
    //protocols
    private static final String keyProtocolsDetail = "keyProtocolsDetail";
    private static final String keyProtocolsProtocols = "keyProtocolsProtocols";
    private static final String keyProtocolsPriv = "keyProtocolsPriv";
    //Ethernet
    private static final String keyEthernetSize = "keyEthernetSize";
    /**
     * The ethernet size and detail keys describe only the first ethernet interface of the first
     * manager.
     */
    private static final String keyEthernetDetail = "keyEthernetDetail";
    private static final String keyEthernetPriv = "keyEthernetPriv";
    private static final String keyEthernetIPv4AddressList = "keyEthernetIPv4AddressList";
    private static final String keyEthernetIPv6AddressPolicyTableList = "keyEthernetIPv6AddressPolicyTableList";
    private static final String keyEthernetIPv6AddressList = "keyEthernetIPv6AddressList";
    private static final String keyEthernetIPv6StaticAddressList = "keyEthernetIPv6StaticAddressList";
    private static final String keyEthernetIPv6DefaultGateway = "keyEthernetIPv6DefaultGateway";
    //Managers Reset
    private static final String keyManagersResetODataId = "keyManagersResetODataId";
    private static final String keyManagersBmcResetPriv = "keyManagersBmcResetPriv";

    public ManagersRetrieval(RetrievalParams params) {
        super(params);
    }

    /**
     * The odataId argument is not read; the manager is reached through the client's managers
     * collection. Which keys end up in the returned map depends on the privileges and on what the
     * service lists, so callers must treat any section key as possibly absent.
     */
    @Override
    protected Map<String, Object> getData(SessionAuthClient client, String odataId) throws Exception {
        Map<String, Object> propsMap = new HashMap<String, Object>();
        //Privileges
        Boolean privInfo = params.hasPrivilege(VCenterPrivileges.PRIV_MANAGER_INFO);
        Boolean privConsole = params.hasPrivilege(VCenterPrivileges.PRIV_MANAGER_CONSOLE);
        Boolean privSerial = params.hasPrivilege(VCenterPrivileges.PRIV_MANAGER_SERIAL);
        Boolean privProtocols = params.hasPrivilege(VCenterPrivileges.PRIV_MANAGER_PROTOCOLS);
        Boolean privEthernet = params.hasPrivilege(VCenterPrivileges.PRIV_MANAGER_ETHERNET);
        Boolean privResetBmc = params.hasPrivilege(VCenterPrivileges.PRIV_MANAGER_RESETBMC);
        
        // The privilege keys are written before any request, so they are present even on the early
        // return when no manager exists.
        propsMap.put(keyManagersDetailPriv, PluginUtil.transferBoolean(privInfo));
        propsMap.put(keyManagersConsolePriv, PluginUtil.transferBoolean(privConsole));
        propsMap.put(keySerialPriv, PluginUtil.transferBoolean(privSerial));
        propsMap.put(keyProtocolsPriv, PluginUtil.transferBoolean(privProtocols));
        propsMap.put(keyEthernetPriv, PluginUtil.transferBoolean(privEthernet));
        propsMap.put(keyManagersBmcResetPriv, PluginUtil.transferBoolean(privResetBmc));

        ManagersEntry managers = new ManagersEntry(client);
        // The managers collection is linked before its list is read, the same link-then-read order
        // used for every resource below.
        managers.link();
        ManagersList managersList = managers.getManagersList();
        // keyManagersSize is written only here, as 0; when a manager exists, this key is absent
        // from the map.
        if(managersList.size() == 0){
            propsMap.put(keyManagersSize, 0);
            return propsMap;
        }
        
        // Only the first listed manager is used; any further managers are ignored.
        Managers manager = managersList.get(0);
        manager.link();
        ODataBasic basic = manager.getODataBasic();
        Status status = manager.getStatus();
        //Detail
        LinkedHashMap<String, String> details = new LinkedHashMap<String, String>();
        if (privInfo) {
            //basic
            details.put("State", status.getState());
            details.put("Name", basic.getName());
            details.put("Description", basic.getDescription());
            //status
            details.put("Health", status.getHealth());
            //manager
            details.put("Manager Type", manager.getManagerType());
            details.put("UUID", manager.getUuid());
            details.put("Model", manager.getModel());
            details.put("Firmware Version", manager.getFirmwareVersion());
            details.put("Date Time", manager.getDatetime());
            details.put("Date Time Local Offset", manager.getDatetimeLocalOffset());
            propsMap.put(keyManagersDetail, PluginUtil.stringDetail(details));
        }
        //Console
        if (privConsole) {
            // Each row is a label followed by the values from parseConsole. A null console yields
            // a row with only its label, for example ["Serial Console"].
            List<List<String>> consoles = new ArrayList<List<String>>();

            List<String> graphicalList = new ArrayList<String>();
            graphicalList.add("Graphical Console");
            graphicalList.addAll(parseConsole(manager.getGraphicalConsole()));
            consoles.add(graphicalList);
            
            List<String> serialConsoleList = new ArrayList<String>();
            serialConsoleList.add("Serial Console");
            serialConsoleList.addAll(parseConsole(manager.getSerialConsole()));
            consoles.add(serialConsoleList);

            List<String> shellList = new ArrayList<String>();
            shellList.add("Command Shell");
            shellList.addAll(parseConsole(manager.getCommandShell()));
            consoles.add(shellList);

            propsMap.put(keyManagersConsole, PluginUtil.stringAll(consoles));
        }
        //Serial
        if (privSerial) {
            // The serial collection is linked only when the serial privilege is held, so no serial
            // request is made without it.
            SerialInterfacesRoot serialRoot = manager.getSerialInterfacesRoot();
            serialRoot.link();
            SerialInterfacesList serialList = serialRoot.getSerialInterfacesList();
            if (PluginUtil.isCollectionEmpty(serialList)) {
                propsMap.put(keySerialSize, 0);
            } else {
                // The size is 1 even when several interfaces exist; only the first is linked and
                // shown.
                propsMap.put(keySerialSize, 1);
                SerialInterfaces serial = serialList.get(0);
                serial.link();
                details.clear();
                details.put("State", serial.getStatus().getState());
                details.put("Name", serial.getODataBasic().getName());
                // The flag is converted to display text with transferBoolean, as the privilege
                // flags are, while the other serial values are stored as returned.
                details.put("Interface Enabled", PluginUtil.transferBoolean(serial.getInterfaceEnabled()));
                details.put("Signal Type", serial.getSignalType());
                details.put("Bit Rate", serial.getBitRate());
                details.put("Parity", serial.getParity());
                details.put("Data Bits", serial.getDataBits());
                details.put("Stop Bits", serial.getStopBits());
                details.put("Flow Control", serial.getFlowControl());
                propsMap.put(keySerial, PluginUtil.stringDetail(details));
            }
        }
        //Network Protocol
        if (privProtocols) {
            // Uses its own detail map, so this section neither clears nor depends on the shared
            // details map.
            NetworkProtocol protocol = manager.getNetworkProtocol();
            protocol.link();
            LinkedHashMap<String, String> protocolsDetails = new LinkedHashMap<String, String>();
            protocolsDetails.put("State", protocol.getStatus().getState());
            protocolsDetails.put("Name", protocol.getODataBasic().getName());
            protocolsDetails.put("Host Name", protocol.getHostName());
            // The FQDN label text comes from the library constant NetworkProtocolKey.FQDN_NAME
            // rather than a literal like the other labels.
            protocolsDetails.put(NetworkProtocolKey.FQDN_NAME, protocol.getFqdn());
            propsMap.put(keyProtocolsDetail, PluginUtil.stringDetail(protocolsDetails));

            // Seven rows in fixed order, each built by parseProtocol as [name, enabled text, port
            // text]. For example, HTTP enabled on port 80 gives ["HTTP", transferBoolean(true),
            // "80"].
            List<List<String>> protocols = new ArrayList<List<String>>();
            protocols.add(parseProtocol("HTTP", protocol.getHttp()));
            protocols.add(parseProtocol("HTTPS", protocol.getHttps()));
            protocols.add(parseProtocol("SNMP", protocol.getSnmp()));
            protocols.add(parseProtocol("IPMI", protocol.getIpmi()));
            protocols.add(parseProtocol("SSH", protocol.getSsh()));
            protocols.add(parseProtocol("Virtual Media", protocol.getVirtualMedia()));
            protocols.add(parseProtocol("KVMIP", protocol.getKvmIp()));
            propsMap.put(keyProtocolsProtocols, PluginUtil.stringAll(protocols));
        }

        //Ethernet
        EthernetInterfacesRoot ethernetRoot = manager.getEthernetInterfacesRoot();
        // Unlike the other sections, the ethernet collection is linked whether or not the ethernet
        // privilege is held. The reset OData id below is written only when this list is non-empty.
        ethernetRoot.link();
        EthernetInterfacesList ethernetList = ethernetRoot.getEthernetInterfacesList();
        // With no ethernet interface, only the size 0 is recorded, and keyManagersResetODataId is
        // not written either.
        if (PluginUtil.isCollectionEmpty(ethernetList)) {
            propsMap.put(keyEthernetSize, 0);
        } else {
            // Without the ethernet privilege, neither keyEthernetSize nor any ethernet detail is
            // written, but the reset OData id still is.
            if (privEthernet) {
                // The size is 1 even when several interfaces exist; only the first is linked and
                // shown.
                propsMap.put(keyEthernetSize, 1);
                EthernetInterfaces ethernet = ethernetList.get(0);
                ethernet.link();
                details.clear();
                //basic
                ODataBasic ethernetBasic = ethernet.getODataBasic();
                //status
                Status ethernetStatus = ethernet.getStatus();
                
                details.put("State", ethernetStatus.getState());
                details.put("Name", ethernetBasic.getName());
                details.put("Description", ethernetBasic.getDescription());
                details.put("Health", ethernetStatus.getHealth());
                details.put("Interface Enabled", PluginUtil.transferBoolean(ethernet.getInterfaceEnabled()));
                details.put("MAC Address", ethernet.getMacAddress());
                // Numeric values are turned into text with String.valueOf, because the detail map
                // holds only strings.
                details.put("Speed Mbps", String.valueOf(ethernet.getSpeedMbps()));
                details.put("Auto Neg", PluginUtil.transferBoolean(ethernet.getAutoNeg()));
                details.put("Full Duplex", PluginUtil.transferBoolean(ethernet.getFullDuplex()));
                details.put("MTU Size", String.valueOf(ethernet.getMtuSize()));
                details.put("Host Name", ethernet.getHostName());
                details.put("IPv6 Default Gateway", ethernet.getIpv6DefaultGateway());
                // The name server list is joined into one display string by stringListData.
                details.put("Name Servers", PluginUtil.stringListData(ethernet.getNameServers()));
                details.put("VLAN", PluginUtil.transferBoolean(ethernet.getVlan().getVlanEnable()));
                propsMap.put(keyEthernetDetail, PluginUtil.stringDetail(details));

                // IPv4 rows are [address, subnet mask, address origin, gateway].
                List<List<String>> ipv4AddDataList = new ArrayList<List<String>>();
                IPv4AddressList ipv4AddList = ethernet.getIpv4AddressList();
                // Each address list has initialize() called on it before it is iterated, matching
                // the link() step for resources.
                ipv4AddList.initialize();
                for (IPv4Address ipv4Add : ipv4AddList) {
                    List<String> data = new ArrayList<String>();
                    data.add(ipv4Add.getAddress());
                    data.add(ipv4Add.getSubnetMask());
                    data.add(ipv4Add.getAddressOrigin());
                    data.add(ipv4Add.getGateway());
                    ipv4AddDataList.add(data);
                }
                propsMap.put(keyEthernetIPv4AddressList, PluginUtil.stringAll(ipv4AddDataList));
                
                // Policy rows are [prefix, precedence, label], with the two numbers converted to
                // text.
                List<List<String>> ipv6AddPolicyDataList = new ArrayList<List<String>>();
                IPv6AddressPolicyTableList ipv6AddPolicyList = ethernet.getIpv6AddressPolicyTableList();
                ipv6AddPolicyList.initialize();
                for (IPv6AddressPolicyTable ipv6AddPolicy : ipv6AddPolicyList) {
                    List<String> data = new ArrayList<String>();
                    data.add(ipv6AddPolicy.getPrefix());
                    data.add(String.valueOf(ipv6AddPolicy.getPrecedence()));
                    data.add(String.valueOf(ipv6AddPolicy.getLabel()));
                    ipv6AddPolicyDataList.add(data);
                }
                propsMap.put(keyEthernetIPv6AddressPolicyTableList, PluginUtil.stringAll(ipv6AddPolicyDataList));

                // IPv6 rows are [address, address origin, prefix length as text, address state].
                List<List<String>> ipv6AddDataList = new ArrayList<List<String>>();
                IPv6AddressList ipv6AddList = ethernet.getIpv6AddressList();
                ipv6AddList.initialize();
                for (IPv6Address ipv6Add : ipv6AddList) {
                    List<String> data = new ArrayList<String>();
                    data.add(ipv6Add.getAddress());
                    data.add(ipv6Add.getAddressOrigin());
                    data.add(String.valueOf(ipv6Add.getPrefixLength()));
                    data.add(ipv6Add.getAddressState());
                    ipv6AddDataList.add(data);
                }
                propsMap.put(keyEthernetIPv6AddressList, PluginUtil.stringAll(ipv6AddDataList));

                // Static IPv6 rows are [address, prefix length as text].
                List<List<String>> ipv6StaticAddDataList = new ArrayList<List<String>>();
                IPv6StaticAddressList ipv6StaticAddList = ethernet.getIpv6StaticAddressList();
                ipv6StaticAddList.initialize();
                for (IPv6StaticAddress ipv6StaticAdd : ipv6StaticAddList) {
                    List<String> data = new ArrayList<String>();
                    data.add(ipv6StaticAdd.getAddress());
                    data.add(String.valueOf(ipv6StaticAdd.getPrefixLength()));
                    ipv6StaticAddDataList.add(data);
                }
                propsMap.put(keyEthernetIPv6StaticAddressList, PluginUtil.stringAll(ipv6StaticAddDataList));

                // The IPv6 default gateway is stored under its own key as well as inside the
                // ethernet detail string.
                propsMap.put(keyEthernetIPv6DefaultGateway, ethernet.getIpv6DefaultGateway());
            }
            // The manager's reset OData id is passed through slash2Dash before being stored. It is
            // written whenever an ethernet interface is listed, independent of both the ethernet
            // and the reset privileges.
            propsMap.put(keyManagersResetODataId, PluginUtil.slash2Dash(manager.getManagerResetODataId()));
        }

        return propsMap;
    }

    /**
     * Returns the three console values [enabled text, max concurrent sessions as text, supported
     * connect types joined by stringListData]. A null console gives an empty list, so the caller's
     * row keeps only its label.
     */
    private List<String> parseConsole(Console console){
        List<String> consoleList = new ArrayList<String>();
        if(console == null){
            return consoleList;
        }
        consoleList.add(PluginUtil.transferBoolean(console.getServiceEnabled()));
        consoleList.add(String.valueOf(console.getMaxConcurrentSessions()));
        consoleList.add(PluginUtil.stringListData(console.getConnectTypesSupported()));
        return consoleList;
    }
    
    /**
     * Builds one protocol row: the given display name, then the enabled flag through
     * transferBoolean, then the port through String.valueOf.
     */
    private List<String> parseProtocol(String name, Protocol protocol) {
        List<String> list = new ArrayList<String>();
        list.add(name);
        list.add(PluginUtil.transferBoolean(protocol.getProtocolEnabled()));
        list.add(String.valueOf(protocol.getPort()));
        return list;
    }
}
