// Replacement of the smcredfish4j library (Redfish client), written from the project's calls only.
package com.supermicro.smcredfish4j.data.systems;

import com.fasterxml.jackson.databind.JsonNode;
import com.supermicro.smcredfish4j.connect.client.SessionAuthClient;
import com.supermicro.smcredfish4j.data.Resource;
import com.supermicro.smcredfish4j.data.attr.systems.ProcessorId;

public class Processor extends Resource {
  public Processor(SessionAuthClient client, String odataId, JsonNode json) {
    super(client, odataId, json);
  }

  public String getSocket() {
    return str("Socket");
  }

  public String getManufacturer() {
    return str("Manufacturer");
  }

  public String getModel() {
    return str("Model");
  }

  public Number getMaxSpeedMHz() {
    return num("MaxSpeedMHz");
  }

  public Number getTotalCores() {
    return num("TotalCores");
  }

  public Number getTotalThreads() {
    return num("TotalThreads");
  }

  public String getProcessorType() {
    return str("ProcessorType");
  }

  public String getProcessorArchitecture() {
    return str("ProcessorArchitecture");
  }

  public String getInstructionSet() {
    return str("InstructionSet");
  }

  public ProcessorId getProcessorId() {
    return obj(ProcessorId::new, "ProcessorId");
  }
}
