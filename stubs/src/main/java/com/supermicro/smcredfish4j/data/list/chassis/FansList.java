// Replacement of the smcredfish4j library (Redfish client), written from the project's calls only.
package com.supermicro.smcredfish4j.data.list.chassis;

import com.fasterxml.jackson.databind.JsonNode;
import com.supermicro.smcredfish4j.connect.client.SessionAuthClient;
import com.supermicro.smcredfish4j.data.chassis.Fan;
import com.supermicro.smcredfish4j.data.list.ResourceList;

public class FansList extends ResourceList<Fan> {
  private static final long serialVersionUID = 1L;

  public FansList(SessionAuthClient client, JsonNode array) {
    super(client, array, Fan::new);
  }
}
