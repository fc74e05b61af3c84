// Replacement of the smcredfish4j library (Redfish client), written from the project's calls only.
package com.supermicro.smcredfish4j.data.power;

import com.fasterxml.jackson.databind.JsonNode;
import com.supermicro.smcredfish4j.connect.client.SessionAuthClient;
import com.supermicro.smcredfish4j.data.Resource;

/** One power supply (name, description and status from the base). */
public class PowerSupplies extends Resource {
  public PowerSupplies(SessionAuthClient client, String odataId, JsonNode json) {
    super(client, odataId, json);
  }
}
