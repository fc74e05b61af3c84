// Replacement of the smcredfish4j library (Redfish client), written from the project's calls only.
package com.supermicro.smcredfish4j.entry;

import com.supermicro.smcredfish4j.connect.client.SessionAuthClient;
import com.supermicro.smcredfish4j.data.Resource;
import com.supermicro.smcredfish4j.data.list.managers.ManagersList;

/** The /redfish/v1/Managers resource. */
public class ManagersEntry extends Resource {
  public ManagersEntry(SessionAuthClient client) {
    super(client, "/redfish/v1/Managers", null);
  }

  public ManagersList getManagersList() {
    return list(ManagersList::new, "Members");
  }
}
