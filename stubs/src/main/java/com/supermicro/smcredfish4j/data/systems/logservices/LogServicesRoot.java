// Replacement of the smcredfish4j library (Redfish client), written from the project's calls only.
package com.supermicro.smcredfish4j.data.systems.logservices;

import com.fasterxml.jackson.databind.JsonNode;
import com.supermicro.smcredfish4j.connect.client.SessionAuthClient;
import com.supermicro.smcredfish4j.data.Resource;
import com.supermicro.smcredfish4j.data.list.systems.logservices.LogServicesList;

/** A LogServices collection. */
public class LogServicesRoot extends Resource {
  public LogServicesRoot(SessionAuthClient client, String odataId, JsonNode json) {
    super(client, odataId, json);
  }

  public LogServicesList getLogServicesList() {
    return list(LogServicesList::new, "Members");
  }
}
