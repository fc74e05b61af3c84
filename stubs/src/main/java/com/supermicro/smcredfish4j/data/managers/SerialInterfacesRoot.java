// Replacement of the smcredfish4j library (Redfish client), written from the project's calls only.
package com.supermicro.smcredfish4j.data.managers;

import com.fasterxml.jackson.databind.JsonNode;
import com.supermicro.smcredfish4j.connect.client.SessionAuthClient;
import com.supermicro.smcredfish4j.data.Resource;
import com.supermicro.smcredfish4j.data.list.managers.SerialInterfacesList;

public class SerialInterfacesRoot extends Resource {
  public SerialInterfacesRoot(SessionAuthClient client, String odataId, JsonNode json) {
    super(client, odataId, json);
  }

  public SerialInterfacesList getSerialInterfacesList() {
    return list(SerialInterfacesList::new, "Members");
  }
}
