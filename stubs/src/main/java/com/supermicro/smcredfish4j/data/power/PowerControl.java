// Replacement of the smcredfish4j library (Redfish client), written from the project's calls only.
package com.supermicro.smcredfish4j.data.power;

import com.fasterxml.jackson.databind.JsonNode;
import com.supermicro.smcredfish4j.connect.client.SessionAuthClient;
import com.supermicro.smcredfish4j.data.Resource;
import com.supermicro.smcredfish4j.data.attr.PowerMetrics;

public class PowerControl extends Resource {
  public PowerControl(SessionAuthClient client, String odataId, JsonNode json) {
    super(client, odataId, json);
  }

  public Number getPowerConsumedWatts() {
    return num("PowerConsumedWatts");
  }

  public PowerMetrics getPowerMetrics() {
    return obj(PowerMetrics::new, "PowerMetrics");
  }
}
