// Replacement of the smcredfish4j library (Redfish client), written from the project's calls only.
package com.supermicro.smcredfish4j.data.systems;

import com.fasterxml.jackson.databind.JsonNode;
import com.supermicro.smcredfish4j.connect.client.SessionAuthClient;
import com.supermicro.smcredfish4j.data.Resource;
import com.supermicro.smcredfish4j.data.attr.systems.MemorySummary;
import com.supermicro.smcredfish4j.data.attr.systems.ProcessorSummary;
import com.supermicro.smcredfish4j.data.list.systems.ProcessorsRoot;
import com.supermicro.smcredfish4j.data.systems.logservices.LogServicesRoot;

/** A computer system. */
public class System extends Resource {
  public System(SessionAuthClient client, String odataId, JsonNode json) {
    super(client, odataId, json);
  }

  public String getSerialNumber() {
    return str("SerialNumber");
  }

  public String getPartNumber() {
    return str("PartNumber");
  }

  public String getSystemType() {
    return str("SystemType");
  }

  public String getBiosVersion() {
    return str("BiosVersion");
  }

  public String getManufacturer() {
    return str("Manufacturer");
  }

  public String getModel() {
    return str("Model");
  }

  public String getSku() {
    return str("SKU");
  }

  public String getUuid() {
    return str("UUID");
  }

  public String getIndicatorLed() {
    return str("IndicatorLED");
  }

  public String getPowerState() {
    return str("PowerState");
  }

  public MemorySummary getMemorySummary() {
    return obj(MemorySummary::new, "MemorySummary");
  }

  public ProcessorSummary getProcessorSummary() {
    return obj(ProcessorSummary::new, "ProcessorSummary");
  }

  public ProcessorsRoot getProcessorsRoot() {
    return obj(ProcessorsRoot::new, "Processors");
  }

  public LogServicesRoot getLogServicesRoot() {
    return obj(LogServicesRoot::new, "LogServices");
  }
}
