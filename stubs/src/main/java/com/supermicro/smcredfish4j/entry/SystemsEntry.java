// Replacement of the smcredfish4j library (Redfish client), written from the project's calls only.
package com.supermicro.smcredfish4j.entry;

import com.supermicro.smcredfish4j.connect.client.SessionAuthClient;
import com.supermicro.smcredfish4j.data.Resource;
import com.supermicro.smcredfish4j.data.list.systems.SystemsList;

/** The /redfish/v1/Systems resource. */
public class SystemsEntry extends Resource {
  public SystemsEntry(SessionAuthClient client) {
    super(client, "/redfish/v1/Systems", null);
  }

  public SystemsList getSystemsList() {
    return list(SystemsList::new, "Members");
  }
}
