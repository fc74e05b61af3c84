// Replacement of the smcredfish4j library (Redfish client), written from the project's calls only.
package com.supermicro.smcredfish4j.data.list;

import com.fasterxml.jackson.databind.JsonNode;
import com.supermicro.smcredfish4j.connect.client.SessionAuthClient;
import com.supermicro.smcredfish4j.data.Resource;

import java.io.IOException;
import java.util.ArrayList;

/** A list of resources made from a JSON array; initialize() GETs the members that are only links. */
public class ResourceList<T extends Resource> extends ArrayList<T> {
  private static final long serialVersionUID = 1L;

  public ResourceList(SessionAuthClient client, JsonNode array, Resource.Maker<T> maker) {
    for (JsonNode item : array) {
      add(maker.make(client, null, item));
    }
  }

  public void initialize() throws IOException {
    for (T item : this) {
      if (item.isLinkOnly()) {
        item.link();
      }
    }
  }
}
