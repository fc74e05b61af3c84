// Replacement of the smcredfish4j library (Redfish client), written from the project's calls only.
package com.supermicro.smcredfish4j.data.chassis;

import com.fasterxml.jackson.databind.JsonNode;
import com.supermicro.smcredfish4j.connect.client.SessionAuthClient;
import com.supermicro.smcredfish4j.data.Resource;

public class Voltage extends Resource {
  public Voltage(SessionAuthClient client, String odataId, JsonNode json) {
    super(client, odataId, json);
  }

  public Double getReadingVolts() {
    return dbl("ReadingVolts");
  }

  public Double getLowerThresholdFatal() {
    return dbl("LowerThresholdFatal");
  }

  public Double getLowerThresholdCritical() {
    return dbl("LowerThresholdCritical");
  }

  public Double getUpperThresholdCritical() {
    return dbl("UpperThresholdCritical");
  }

  public Double getUpperThresholdFatal() {
    return dbl("UpperThresholdFatal");
  }
}
