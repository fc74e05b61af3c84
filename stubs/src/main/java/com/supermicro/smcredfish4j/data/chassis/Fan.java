// Replacement of the smcredfish4j library (Redfish client), written from the project's calls only.
package com.supermicro.smcredfish4j.data.chassis;

import com.fasterxml.jackson.databind.JsonNode;
import com.supermicro.smcredfish4j.connect.client.SessionAuthClient;
import com.supermicro.smcredfish4j.data.Resource;

public class Fan extends Resource {
  public Fan(SessionAuthClient client, String odataId, JsonNode json) {
    super(client, odataId, json);
  }

  public Long getReading() {
    return lng("Reading");
  }

  public Long getLowerThresholdFatal() {
    return lng("LowerThresholdFatal");
  }

  public Long getLowerThresholdCritical() {
    return lng("LowerThresholdCritical");
  }

  public Long getUpperThresholdCritical() {
    return lng("UpperThresholdCritical");
  }

  public Long getUpperThresholdFatal() {
    return lng("UpperThresholdFatal");
  }
}
