// Replacement of the smcredfish4j library (Redfish client), written from the project's calls only.
package com.supermicro.smcredfish4j.data.accounts;

import com.fasterxml.jackson.databind.JsonNode;
import com.supermicro.smcredfish4j.connect.client.SessionAuthClient;
import com.supermicro.smcredfish4j.data.Resource;

/** One account of the AccountService. */
public class Accounts extends Resource {
  public Accounts(SessionAuthClient client, String odataId, JsonNode json) {
    super(client, odataId, json);
  }

  public String getUsername() {
    return str("UserName");
  }

  public Role getRole() {
    return json == null ? null : new Role(client, odataId, json);
  }

  public Boolean isEnabled() {
    return bool("Enabled");
  }

  public Boolean isLocked() {
    return bool("Locked");
  }
}
