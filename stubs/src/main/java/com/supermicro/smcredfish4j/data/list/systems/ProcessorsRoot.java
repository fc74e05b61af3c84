// Replacement of the smcredfish4j library (Redfish client), written from the project's calls only.
package com.supermicro.smcredfish4j.data.list.systems;

import com.fasterxml.jackson.databind.JsonNode;
import com.supermicro.smcredfish4j.connect.client.SessionAuthClient;
import com.supermicro.smcredfish4j.data.Resource;

/** A system's Processors collection. */
public class ProcessorsRoot extends Resource {
  public ProcessorsRoot(SessionAuthClient client, String odataId, JsonNode json) {
    super(client, odataId, json);
  }

  public ProcessorsList getProcessorsList() {
    return list(ProcessorsList::new, "Members");
  }
}
