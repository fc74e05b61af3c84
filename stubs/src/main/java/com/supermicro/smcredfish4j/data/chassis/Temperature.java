// Replacement of the smcredfish4j library (Redfish client), written from the project's calls only.
package com.supermicro.smcredfish4j.data.chassis;

import com.fasterxml.jackson.databind.JsonNode;
import com.supermicro.smcredfish4j.connect.client.SessionAuthClient;
import com.supermicro.smcredfish4j.data.Resource;

public class Temperature extends Resource {
  public Temperature(SessionAuthClient client, String odataId, JsonNode json) {
    super(client, odataId, json);
  }

  public Integer getReadingCelsius() {
    return integer("ReadingCelsius");
  }

  public Integer getLowerThresholdFatal() {
    return integer("LowerThresholdFatal");
  }

  public Integer getLowerThresholdCritical() {
    return integer("LowerThresholdCritical");
  }

  public Integer getUpperThresholdCritical() {
    return integer("UpperThresholdCritical");
  }

  public Integer getUpperThresholdFatal() {
    return integer("UpperThresholdFatal");
  }
}
