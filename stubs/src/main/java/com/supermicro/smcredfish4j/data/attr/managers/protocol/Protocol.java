// Replacement of the smcredfish4j library (Redfish client), written from the project's calls only.
package com.supermicro.smcredfish4j.data.attr.managers.protocol;

import com.fasterxml.jackson.databind.JsonNode;
import com.supermicro.smcredfish4j.connect.client.SessionAuthClient;
import com.supermicro.smcredfish4j.data.Resource;

/** One protocol of the network protocol resource. */
public class Protocol extends Resource {
  public Protocol(SessionAuthClient client, String odataId, JsonNode json) {
    super(client, odataId, json);
  }

  public Boolean getProtocolEnabled() {
    return bool("ProtocolEnabled");
  }

  public Number getPort() {
    return num("Port");
  }
}
