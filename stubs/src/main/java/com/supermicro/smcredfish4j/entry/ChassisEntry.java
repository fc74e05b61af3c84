// Replacement of the smcredfish4j library (Redfish client), written from the project's calls only.
package com.supermicro.smcredfish4j.entry;

import com.supermicro.smcredfish4j.connect.client.SessionAuthClient;
import com.supermicro.smcredfish4j.data.Resource;
import com.supermicro.smcredfish4j.data.list.chassis.ChassisList;

/** The /redfish/v1/Chassis resource. */
public class ChassisEntry extends Resource {
  public ChassisEntry(SessionAuthClient client) {
    super(client, "/redfish/v1/Chassis", null);
  }

  public ChassisList getChassisesList() {
    return list(ChassisList::new, "Members");
  }
}
