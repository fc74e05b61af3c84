// Replacement of the smcredfish4j library (Redfish client), written from the project's calls only.
package com.supermicro.smcredfish4j.data.systems.logservices;

import com.fasterxml.jackson.databind.JsonNode;
import com.supermicro.smcredfish4j.connect.client.SessionAuthClient;
import com.supermicro.smcredfish4j.data.Resource;

/** A log service. */
public class LogServices extends Resource {
  public LogServices(SessionAuthClient client, String odataId, JsonNode json) {
    super(client, odataId, json);
  }

  public Boolean getServiceEnabled() {
    return bool("ServiceEnabled");
  }

  public Number getMaxNumberOfRecords() {
    return num("MaxNumberOfRecords");
  }

  public String getOverWritePolicy() {
    return str("OverWritePolicy");
  }

  public String getDatetime() {
    return str("DateTime");
  }

  public String getDatetimeLocalOffset() {
    return str("DateTimeLocalOffset");
  }

  public String getLogServicesODataId() {
    return str("Entries", "@odata.id");
  }

  public String getClearLogODataId() {
    return str("Actions", "#LogService.ClearLog", "target");
  }
}
