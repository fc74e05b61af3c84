// Replacement of the smcredfish4j library (Redfish client), written from the project's calls only.
package com.supermicro.smcredfish4j.entry;

import com.supermicro.smcredfish4j.connect.client.SessionAuthClient;
import com.supermicro.smcredfish4j.data.Resource;
import com.supermicro.smcredfish4j.data.accounts.AccountsRoot;

/** The /redfish/v1/AccountService resource. */
public class AccountServiceEntry extends Resource {
  public AccountServiceEntry(SessionAuthClient client) {
    super(client, "/redfish/v1/AccountService", null);
  }

  public AccountsRoot getAccountsRoot() {
    return obj(AccountsRoot::new, "Accounts");
  }
}
