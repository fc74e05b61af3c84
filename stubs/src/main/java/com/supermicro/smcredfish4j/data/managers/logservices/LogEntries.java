// Replacement of the smcredfish4j library (Redfish client), written from the project's calls only.
package com.supermicro.smcredfish4j.data.managers.logservices;

import com.fasterxml.jackson.databind.JsonNode;
import com.supermicro.smcredfish4j.connect.client.SessionAuthClient;
import com.supermicro.smcredfish4j.data.Resource;

/** One log entry. */
public class LogEntries extends Resource {
  public LogEntries(SessionAuthClient client, String odataId, JsonNode json) {
    super(client, odataId, json);
  }

  public String getEntryId() {
    return str("Id");
  }

  public String getEntrySeverity() {
    return str("Severity");
  }

  public String getEntryInterface() {
    return str("Interface");
  }

  public String getSensorUser() {
    return str("SensorUser");
  }

  public String getSource() {
    return str("Source");
  }

  public String getDescription() {
    return str("Description");
  }

  public String getCreated() {
    return str("Created");
  }
}
