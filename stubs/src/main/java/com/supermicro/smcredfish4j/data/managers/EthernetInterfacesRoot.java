// Replacement of the smcredfish4j library (Redfish client), written from the project's calls only.
package com.supermicro.smcredfish4j.data.managers;

import com.fasterxml.jackson.databind.JsonNode;
import com.supermicro.smcredfish4j.connect.client.SessionAuthClient;
import com.supermicro.smcredfish4j.data.Resource;
import com.supermicro.smcredfish4j.data.list.managers.ethernetinterfaces.EthernetInterfacesList;

public class EthernetInterfacesRoot extends Resource {
  public EthernetInterfacesRoot(SessionAuthClient client, String odataId, JsonNode json) {
    super(client, odataId, json);
  }

  public EthernetInterfacesList getEthernetInterfacesList() {
    return list(EthernetInterfacesList::new, "Members");
  }
}
