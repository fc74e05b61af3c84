// Replacement of the smcredfish4j library (Redfish client), written from the project's calls only.
package com.supermicro.smcredfish4j.data.attr.managers.ethernetinterfaces;

import com.fasterxml.jackson.databind.JsonNode;
import com.supermicro.smcredfish4j.connect.client.SessionAuthClient;
import com.supermicro.smcredfish4j.data.Resource;

public class IPv4Address extends Resource {
  public IPv4Address(SessionAuthClient client, String odataId, JsonNode json) {
    super(client, odataId, json);
  }

  public String getAddress() {
    return str("Address");
  }

  public String getSubnetMask() {
    return str("SubnetMask");
  }

  public String getAddressOrigin() {
    return str("AddressOrigin");
  }

  public String getGateway() {
    return str("Gateway");
  }
}
