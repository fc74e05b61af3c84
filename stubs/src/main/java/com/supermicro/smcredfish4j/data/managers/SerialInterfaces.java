// Replacement of the smcredfish4j library (Redfish client), written from the project's calls only.
package com.supermicro.smcredfish4j.data.managers;

import com.fasterxml.jackson.databind.JsonNode;
import com.supermicro.smcredfish4j.connect.client.SessionAuthClient;
import com.supermicro.smcredfish4j.data.Resource;

public class SerialInterfaces extends Resource {
  public SerialInterfaces(SessionAuthClient client, String odataId, JsonNode json) {
    super(client, odataId, json);
  }

  public Boolean getInterfaceEnabled() {
    return bool("InterfaceEnabled");
  }

  public String getSignalType() {
    return str("SignalType");
  }

  public String getBitRate() {
    return str("BitRate");
  }

  public String getParity() {
    return str("Parity");
  }

  public String getDataBits() {
    return str("DataBits");
  }

  public String getStopBits() {
    return str("StopBits");
  }

  public String getFlowControl() {
    return str("FlowControl");
  }
}
