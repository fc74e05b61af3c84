// Replacement of the smcredfish4j library (Redfish client), written from the project's calls only.
package com.supermicro.smcredfish4j.data.attr;

import com.fasterxml.jackson.databind.JsonNode;
import com.supermicro.smcredfish4j.connect.client.SessionAuthClient;
import com.supermicro.smcredfish4j.data.Resource;

/** A resource's common properties. */
public class ODataBasic extends Resource {
  public ODataBasic(SessionAuthClient client, String odataId, JsonNode json) {
    super(client, odataId, json);
  }

  public String getName() {
    return str("Name");
  }

  public String getDescription() {
    return str("Description");
  }
}
