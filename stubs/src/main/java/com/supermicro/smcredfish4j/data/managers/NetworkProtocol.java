// Replacement of the smcredfish4j library (Redfish client), written from the project's calls only.
package com.supermicro.smcredfish4j.data.managers;

import com.fasterxml.jackson.databind.JsonNode;
import com.supermicro.smcredfish4j.connect.client.SessionAuthClient;
import com.supermicro.smcredfish4j.data.Resource;
import com.supermicro.smcredfish4j.data.attr.managers.protocol.Protocol;

public class NetworkProtocol extends Resource {
  public NetworkProtocol(SessionAuthClient client, String odataId, JsonNode json) {
    super(client, odataId, json);
  }

  public String getHostName() {
    return str("HostName");
  }

  public String getFqdn() {
    return str("FQDN");
  }

  public Protocol getHttp() {
    return obj(Protocol::new, "HTTP");
  }

  public Protocol getHttps() {
    return obj(Protocol::new, "HTTPS");
  }

  public Protocol getSnmp() {
    return obj(Protocol::new, "SNMP");
  }

  public Protocol getIpmi() {
    return obj(Protocol::new, "IPMI");
  }

  public Protocol getSsh() {
    return obj(Protocol::new, "SSH");
  }

  public Protocol getVirtualMedia() {
    return obj(Protocol::new, "VirtualMedia");
  }

  public Protocol getKvmIp() {
    return obj(Protocol::new, "KVMIP");
  }
}
