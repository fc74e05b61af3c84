// Replacement of the smcredfish4j library (Redfish client), written from the project's calls only.
package com.supermicro.smcredfish4j.data.list.managers.ethernetinterfaces;

import com.fasterxml.jackson.databind.JsonNode;
import com.supermicro.smcredfish4j.connect.client.SessionAuthClient;
import com.supermicro.smcredfish4j.data.list.ResourceList;
import com.supermicro.smcredfish4j.data.managers.EthernetInterfaces;

public class EthernetInterfacesList extends ResourceList<EthernetInterfaces> {
  private static final long serialVersionUID = 1L;

  public EthernetInterfacesList(SessionAuthClient client, JsonNode array) {
    super(client, array, EthernetInterfaces::new);
  }
}
