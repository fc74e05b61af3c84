/*
 * Builds a map describing the BMC's user accounts, gated by the user-account privilege in params.
 * The privilege flag is always stored. Only when it is granted does the code walk from the account
 * service entry to the accounts root and then to its list. It then stores the account count and
 * one row per account, joined by PluginUtil.stringAll. Without the privilege, the map holds only
 * keyAccountsPriv.
 */
package com.mycompany.smcredfish.services.retrieval.account;

import com.mycompany.smcredfish.enume.VCenterPrivileges;
import com.mycompany.smcredfish.services.retrieval.SMCRedfishDeal;
import com.mycompany.smcredfish.services.retrieval.modal.RetrievalParams;
import com.mycompany.smcredfish.util.PluginUtil;
import com.supermicro.smcredfish4j.connect.client.SessionAuthClient;
import com.supermicro.smcredfish4j.data.accounts.Accounts;
import com.supermicro.smcredfish4j.data.accounts.AccountsRoot;
import com.supermicro.smcredfish4j.data.list.AccountsList;
import com.supermicro.smcredfish4j.entry.AccountServiceEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountRetrieval extends SMCRedfishDeal {
  
  private static final String keyAccountsRule = "keyAccountsRule";
  
  private static final String keyRoles        = "keyRoles";
  
  private static final String keyAccountsPriv = "keyAccountsPriv";
  
  private static final String keyAccounts     = "keyAccounts";
  
  private static final String keyAccountSize  = "keyAccountSize";
  
  public AccountRetrieval(RetrievalParams params) {
    super(params);
  }
  
  @Override
  protected Map<String, Object> getData(SessionAuthClient client,
      String odataId) throws Exception {
    Map<String, Object> propsMap = new HashMap<String, Object>();
    Boolean privAccounts = params.hasPrivilege(VCenterPrivileges.PRIV_USER);
    propsMap.put(keyAccountsPriv, PluginUtil.transferBoolean(privAccounts));
    if (privAccounts) {
      AccountServiceEntry accounts = new AccountServiceEntry(client);
      // Each level is linked before its child is fetched, and the list is initialized before size
      // and get are called on it.
      accounts.link();
      AccountsRoot accountsRoot = accounts.getAccountsRoot();
      accountsRoot.link();
      AccountsList accountsList = accountsRoot.getAccountsList();
      accountsList.initialize();
      // The count is stored as an Integer under its own key, apart from the joined row text.
      propsMap.put(keyAccountSize, accountsList.size());
      List<List<String>> accountsData = new ArrayList<>();
      // Each row holds four strings in fixed order: username, role id, enabled flag and locked
      // flag. For example, an enabled, unlocked account yields username, role id,
      // transferBoolean(true), transferBoolean(false).
      for (int i = 0; i < accountsList.size(); i++) {
        List<String> list = new ArrayList<>();
        Accounts account = accountsList.get(i);
        list.add(account.getUsername());
        list.add(account.getRole().getId());
        list.add(PluginUtil.transferBoolean(account.isEnabled()));
        list.add(PluginUtil.transferBoolean(account.isLocked()));
        accountsData.add(list);
      }
      propsMap.put(keyAccounts, PluginUtil.stringAll(accountsData));
    }
    return propsMap;
  }
}
