// Replacement of the smcredfish4j library (Redfish client), written from the project's calls only.
package com.supermicro.smcredfish4j.data.attr.systems;

import com.fasterxml.jackson.databind.JsonNode;
import com.supermicro.smcredfish4j.connect.client.SessionAuthClient;
import com.supermicro.smcredfish4j.data.Resource;

public class ProcessorId extends Resource {
  public ProcessorId(SessionAuthClient client, String odataId, JsonNode json) {
    super(client, odataId, json);
  }

  public String getVendorId() {
    return str("VendorId");
  }

  public String getIdentificationRegisters() {
    return str("IdentificationRegisters");
  }

  public String getEffectiveFamily() {
    return str("EffectiveFamily");
  }

  public String getEffectiveModel() {
    return str("EffectiveModel");
  }

  public String getStep() {
    return str("Step");
  }
}
