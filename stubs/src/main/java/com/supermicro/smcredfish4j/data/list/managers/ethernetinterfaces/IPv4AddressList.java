// Replacement of the smcredfish4j library (Redfish client), written from the project's calls only.
package com.supermicro.smcredfish4j.data.list.managers.ethernetinterfaces;

import com.fasterxml.jackson.databind.JsonNode;
import com.supermicro.smcredfish4j.connect.client.SessionAuthClient;
import com.supermicro.smcredfish4j.data.attr.managers.ethernetinterfaces.IPv4Address;
import com.supermicro.smcredfish4j.data.list.ResourceList;

public class IPv4AddressList extends ResourceList<IPv4Address> {
  private static final long serialVersionUID = 1L;

  public IPv4AddressList(SessionAuthClient client, JsonNode array) {
    super(client, array, IPv4Address::new);
  }
}
