// Replacement of the smcredfish4j library (Redfish client), written from the project's calls only.
package com.supermicro.smcredfish4j.data.attr.managers.console;

import com.fasterxml.jackson.databind.JsonNode;
import com.supermicro.smcredfish4j.connect.client.SessionAuthClient;
import com.supermicro.smcredfish4j.data.Resource;

import java.util.List;

/** A manager's GraphicalConsole, SerialConsole or CommandShell. */
public class Console extends Resource {
  public Console(SessionAuthClient client, String odataId, JsonNode json) {
    super(client, odataId, json);
  }

  public Boolean getServiceEnabled() {
    return bool("ServiceEnabled");
  }

  public Number getMaxConcurrentSessions() {
    return num("MaxConcurrentSessions");
  }

  public List<String> getConnectTypesSupported() {
    return strs("ConnectTypesSupported");
  }
}
