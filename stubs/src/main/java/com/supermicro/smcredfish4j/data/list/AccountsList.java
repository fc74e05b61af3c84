// Replacement of the smcredfish4j library (Redfish client), written from the project's calls only.
package com.supermicro.smcredfish4j.data.list;

import com.fasterxml.jackson.databind.JsonNode;
import com.supermicro.smcredfish4j.connect.client.SessionAuthClient;
import com.supermicro.smcredfish4j.data.accounts.Accounts;

public class AccountsList extends ResourceList<Accounts> {
  private static final long serialVersionUID = 1L;

  public AccountsList(SessionAuthClient client, JsonNode array) {
    super(client, array, Accounts::new);
  }
}
