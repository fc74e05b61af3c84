// Replacement of the smcredfish4j library (Redfish client), written from the project's calls only.
package com.supermicro.smcredfish4j.data.list.systems;

import com.fasterxml.jackson.databind.JsonNode;
import com.supermicro.smcredfish4j.connect.client.SessionAuthClient;
import com.supermicro.smcredfish4j.data.list.ResourceList;
import com.supermicro.smcredfish4j.data.systems.Processor;

public class ProcessorsList extends ResourceList<Processor> {
  private static final long serialVersionUID = 1L;

  public ProcessorsList(SessionAuthClient client, JsonNode array) {
    super(client, array, Processor::new);
  }
}
