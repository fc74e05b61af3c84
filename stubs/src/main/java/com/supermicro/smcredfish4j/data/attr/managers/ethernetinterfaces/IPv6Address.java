// Replacement of the smcredfish4j library (Redfish client), written from the project's calls only.
package com.supermicro.smcredfish4j.data.attr.managers.ethernetinterfaces;

import com.fasterxml.jackson.databind.JsonNode;
import com.supermicro.smcredfish4j.connect.client.SessionAuthClient;
import com.supermicro.smcredfish4j.data.Resource;

public class IPv6Address extends Resource {
  public IPv6Address(SessionAuthClient client, String odataId, JsonNode json) {
    super(client, odataId, json);
  }

  public String getAddress() {
    return str("Address");
  }

  public String getAddressOrigin() {
    return str("AddressOrigin");
  }

  public Number getPrefixLength() {
    return num("PrefixLength");
  }

  public String getAddressState() {
    return str("AddressState");
  }
}
