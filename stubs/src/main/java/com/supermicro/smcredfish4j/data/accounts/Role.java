// Replacement of the smcredfish4j library (Redfish client), written from the project's calls only.
package com.supermicro.smcredfish4j.data.accounts;

import com.fasterxml.jackson.databind.JsonNode;
import com.supermicro.smcredfish4j.connect.client.SessionAuthClient;
import com.supermicro.smcredfish4j.data.Resource;

/** An account's role, read from the account's RoleId. */
public class Role extends Resource {
  public Role(SessionAuthClient client, String odataId, JsonNode json) {
    super(client, odataId, json);
  }

  public String getId() {
    return str("RoleId");
  }
}
