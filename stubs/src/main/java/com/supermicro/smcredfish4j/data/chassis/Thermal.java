// Replacement of the smcredfish4j library (Redfish client), written from the project's calls only.
package com.supermicro.smcredfish4j.data.chassis;

import com.fasterxml.jackson.databind.JsonNode;
import com.supermicro.smcredfish4j.connect.client.SessionAuthClient;
import com.supermicro.smcredfish4j.data.Resource;
import com.supermicro.smcredfish4j.data.list.chassis.FansList;
import com.supermicro.smcredfish4j.data.list.chassis.TemperaturesList;

public class Thermal extends Resource {
  public Thermal(SessionAuthClient client, String odataId, JsonNode json) {
    super(client, odataId, json);
  }

  public TemperaturesList getTemperaturesList() {
    return list(TemperaturesList::new, "Temperatures");
  }

  public FansList getFansList() {
    return list(FansList::new, "Fans");
  }
}
