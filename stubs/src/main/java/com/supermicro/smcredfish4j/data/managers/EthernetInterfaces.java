// Replacement of the smcredfish4j library (Redfish client), written from the project's calls only.
package com.supermicro.smcredfish4j.data.managers;

import com.fasterxml.jackson.databind.JsonNode;
import com.supermicro.smcredfish4j.connect.client.SessionAuthClient;
import com.supermicro.smcredfish4j.data.Resource;
import com.supermicro.smcredfish4j.data.attr.managers.ethernetinterfaces.VLAN;
import com.supermicro.smcredfish4j.data.list.managers.ethernetinterfaces.IPv4AddressList;
import com.supermicro.smcredfish4j.data.list.managers.ethernetinterfaces.IPv6AddressList;
import com.supermicro.smcredfish4j.data.list.managers.ethernetinterfaces.IPv6AddressPolicyTableList;
import com.supermicro.smcredfish4j.data.list.managers.ethernetinterfaces.IPv6StaticAddressList;

import java.util.List;

public class EthernetInterfaces extends Resource {
  public EthernetInterfaces(SessionAuthClient client, String odataId, JsonNode json) {
    super(client, odataId, json);
  }

  public Boolean getInterfaceEnabled() {
    return bool("InterfaceEnabled");
  }

  public String getMacAddress() {
    return str("MACAddress");
  }

  public Number getSpeedMbps() {
    return num("SpeedMbps");
  }

  public Boolean getAutoNeg() {
    return bool("AutoNeg");
  }

  public Boolean getFullDuplex() {
    return bool("FullDuplex");
  }

  public Number getMtuSize() {
    return num("MTUSize");
  }

  public String getHostName() {
    return str("HostName");
  }

  public String getIpv6DefaultGateway() {
    return str("IPv6DefaultGateway");
  }

  public List<String> getNameServers() {
    return strs("NameServers");
  }

  public VLAN getVlan() {
    return obj(VLAN::new, "VLAN");
  }

  public IPv4AddressList getIpv4AddressList() {
    return list(IPv4AddressList::new, "IPv4Addresses");
  }

  public IPv6AddressList getIpv6AddressList() {
    return list(IPv6AddressList::new, "IPv6Addresses");
  }

  public IPv6StaticAddressList getIpv6StaticAddressList() {
    return list(IPv6StaticAddressList::new, "IPv6StaticAddresses");
  }

  public IPv6AddressPolicyTableList getIpv6AddressPolicyTableList() {
    return list(IPv6AddressPolicyTableList::new, "IPv6AddressPolicyTable");
  }
}
