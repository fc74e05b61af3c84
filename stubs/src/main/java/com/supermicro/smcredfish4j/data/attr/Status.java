// Replacement of the smcredfish4j library (Redfish client), written from the project's calls only.
package com.supermicro.smcredfish4j.data.attr;

import com.fasterxml.jackson.databind.JsonNode;
import com.supermicro.smcredfish4j.connect.client.SessionAuthClient;
import com.supermicro.smcredfish4j.data.Resource;

/** The Status object. */
public class Status extends Resource {
  public Status(SessionAuthClient client, String odataId, JsonNode json) {
    super(client, odataId, json);
  }

  public String getState() {
    return str("State");
  }

  public String getHealth() {
    return str("Health");
  }
}
