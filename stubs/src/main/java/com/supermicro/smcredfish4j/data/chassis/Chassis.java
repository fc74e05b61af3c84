// Replacement of the smcredfish4j library (Redfish client), written from the project's calls only.
package com.supermicro.smcredfish4j.data.chassis;

import com.fasterxml.jackson.databind.JsonNode;
import com.supermicro.smcredfish4j.connect.client.SessionAuthClient;
import com.supermicro.smcredfish4j.data.Resource;
import com.supermicro.smcredfish4j.data.power.Power;

public class Chassis extends Resource {
  public Chassis(SessionAuthClient client, String odataId, JsonNode json) {
    super(client, odataId, json);
  }

  public String getChassisType() {
    return str("ChassisType");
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

  public String getSerialNumber() {
    return str("SerialNumber");
  }

  public String getPartNumber() {
    return str("PartNumber");
  }

  public String getAssetTag() {
    return str("AssetTag");
  }

  public String getIndicatorLed() {
    return str("IndicatorLED");
  }

  public String getInstrusionSensor() {
    return str("PhysicalSecurity", "IntrusionSensor");
  }

  public Power getPower() {
    return obj(Power::new, "Power");
  }

  public Thermal getThermal() {
    return obj(Thermal::new, "Thermal");
  }
}
