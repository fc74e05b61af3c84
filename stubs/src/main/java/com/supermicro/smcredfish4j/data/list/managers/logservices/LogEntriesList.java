// Replacement of the smcredfish4j library (Redfish client), written from the project's calls only.
package com.supermicro.smcredfish4j.data.list.managers.logservices;

import com.fasterxml.jackson.databind.JsonNode;
import com.supermicro.smcredfish4j.connect.client.SessionAuthClient;
import com.supermicro.smcredfish4j.data.list.ResourceList;
import com.supermicro.smcredfish4j.data.managers.logservices.LogEntries;

public class LogEntriesList extends ResourceList<LogEntries> {
  private static final long serialVersionUID = 1L;

  public LogEntriesList(SessionAuthClient client, JsonNode array) {
    super(client, array, LogEntries::new);
  }
}
