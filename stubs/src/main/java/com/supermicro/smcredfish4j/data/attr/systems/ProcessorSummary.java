// Replacement of the smcredfish4j library (Redfish client), written from the project's calls only.
package com.supermicro.smcredfish4j.data.attr.systems;

import com.fasterxml.jackson.databind.JsonNode;
import com.supermicro.smcredfish4j.connect.client.SessionAuthClient;
import com.supermicro.smcredfish4j.data.Resource;

public class ProcessorSummary extends Resource {
  public ProcessorSummary(SessionAuthClient client, String odataId, JsonNode json) {
    super(client, odataId, json);
  }

  public Number getCount() {
    return num("Count");
  }

  public String getModel() {
    return str("Model");
  }
}
