// Replacement of the smcredfish4j library (Redfish client), written from the project's calls only.
package com.supermicro.smcredfish4j.data.attr.managers.ethernetinterfaces;

import com.fasterxml.jackson.databind.JsonNode;
import com.supermicro.smcredfish4j.connect.client.SessionAuthClient;
import com.supermicro.smcredfish4j.data.Resource;

/** An Ethernet interface's VLAN. */
public class VLAN extends Resource {
  public VLAN(SessionAuthClient client, String odataId, JsonNode json) {
    super(client, odataId, json);
  }

  public Boolean getVlanEnable() {
    return bool("VLANEnable");
  }
}
