// Replacement of the smcredfish4j library (Redfish client), written from the project's calls only.
package com.supermicro.smcredfish4j.data.attr;

import com.fasterxml.jackson.databind.JsonNode;
import com.supermicro.smcredfish4j.connect.client.SessionAuthClient;
import com.supermicro.smcredfish4j.data.Resource;

/** A power control's PowerMetrics. */
public class PowerMetrics extends Resource {
  public PowerMetrics(SessionAuthClient client, String odataId, JsonNode json) {
    super(client, odataId, json);
  }

  public Number getIntervalInMin() {
    return num("IntervalInMin");
  }

  public Number getMinConsumedWatts() {
    return num("MinConsumedWatts");
  }

  public Number getMaxConsumedWatts() {
    return num("MaxConsumedWatts");
  }

  public Number getAverageConsumedWatts() {
    return num("AverageConsumedWatts");
  }
}
