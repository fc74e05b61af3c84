// Replacement of the smcredfish4j library (Redfish client), written from the project's calls only.
package com.supermicro.smcredfish4j.data.accounts;

import com.fasterxml.jackson.databind.JsonNode;
import com.supermicro.smcredfish4j.connect.client.SessionAuthClient;
import com.supermicro.smcredfish4j.data.Resource;
import com.supermicro.smcredfish4j.data.list.AccountsList;

/** The Accounts collection. */
public class AccountsRoot extends Resource {
  public AccountsRoot(SessionAuthClient client, String odataId, JsonNode json) {
    super(client, odataId, json);
  }

  public AccountsList getAccountsList() {
    return list(AccountsList::new, "Members");
  }
}
