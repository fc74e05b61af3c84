// Replacement of the smcredfish4j library (Redfish client), written from the project's calls only.
package com.supermicro.smcredfish4j.data.managers.logservices;

import com.fasterxml.jackson.databind.JsonNode;
import com.supermicro.smcredfish4j.connect.client.SessionAuthClient;
import com.supermicro.smcredfish4j.data.Resource;
import com.supermicro.smcredfish4j.data.list.managers.logservices.LogEntriesList;

/** A log service's Entries collection. */
public class LogServicesEntries extends Resource {
  public LogServicesEntries(SessionAuthClient client, String odataId, JsonNode json) {
    super(client, odataId, json);
  }

  public LogServicesEntries(SessionAuthClient client, String odataId) {
    super(client, odataId, null);
  }

  public LogEntriesList getEntriesList() {
    return list(LogEntriesList::new, "Members");
  }
}
