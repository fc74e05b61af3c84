// Replacement of the smcredfish4j library (Redfish client), written from the project's calls only.
package com.supermicro.smcredfish4j.data.power;

import com.fasterxml.jackson.databind.JsonNode;
import com.supermicro.smcredfish4j.connect.client.SessionAuthClient;
import com.supermicro.smcredfish4j.data.Resource;
import com.supermicro.smcredfish4j.data.list.chassis.PowerControlList;
import com.supermicro.smcredfish4j.data.list.chassis.PowerSuppliesList;
import com.supermicro.smcredfish4j.data.list.chassis.VoltagesList;

public class Power extends Resource {
  public Power(SessionAuthClient client, String odataId, JsonNode json) {
    super(client, odataId, json);
  }

  public PowerControlList getPowerControlList() {
    return list(PowerControlList::new, "PowerControl");
  }

  public PowerSuppliesList getPowerSuppliesList() {
    return list(PowerSuppliesList::new, "PowerSupplies");
  }

  public VoltagesList getVoltagesList() {
    return list(VoltagesList::new, "Voltages");
  }
}
