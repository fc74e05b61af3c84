// Replacement of the smcredfish4j library (Redfish client), written from the project's calls only.
package com.supermicro.smcredfish4j.data.list.managers;

import com.fasterxml.jackson.databind.JsonNode;
import com.supermicro.smcredfish4j.connect.client.SessionAuthClient;
import com.supermicro.smcredfish4j.data.list.ResourceList;
import com.supermicro.smcredfish4j.data.managers.SerialInterfaces;

public class SerialInterfacesList extends ResourceList<SerialInterfaces> {
  private static final long serialVersionUID = 1L;

  public SerialInterfacesList(SessionAuthClient client, JsonNode array) {
    super(client, array, SerialInterfaces::new);
  }
}
