// Replacement of the smcredfish4j library (Redfish client), written from the project's calls only.
package com.supermicro.smcredfish4j.data.attr.managers.ethernetinterfaces;

import com.fasterxml.jackson.databind.JsonNode;
import com.supermicro.smcredfish4j.connect.client.SessionAuthClient;
import com.supermicro.smcredfish4j.data.Resource;

/** One row of IPv6AddressPolicyTable. */
public class IPv6AddressPolicyTable extends Resource {
  public IPv6AddressPolicyTable(SessionAuthClient client, String odataId, JsonNode json) {
    super(client, odataId, json);
  }

  public String getPrefix() {
    return str("Prefix");
  }

  public Number getPrecedence() {
    return num("Precedence");
  }

  public Number getLabel() {
    return num("Label");
  }
}
