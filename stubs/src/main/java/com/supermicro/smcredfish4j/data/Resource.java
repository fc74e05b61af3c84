// Replacement of the smcredfish4j library (Redfish client), written from the project's calls only.
package com.supermicro.smcredfish4j.data;

import com.fasterxml.jackson.databind.JsonNode;
import com.supermicro.smcredfish4j.connect.client.SessionAuthClient;
import com.supermicro.smcredfish4j.data.attr.ODataBasic;
import com.supermicro.smcredfish4j.data.attr.Status;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

/**
 * Base of every resource and inline object: its odata id and its JSON, which link() GETs. The
 * readers give null for a missing or JSON-null value.
 */
public class Resource {
  /** Makes a resource from a client, an odata id (null: the JSON's own) and its JSON. */
  public interface Maker<T> {
    T make(SessionAuthClient client, String odataId, JsonNode json);
  }

  protected final SessionAuthClient client;
  protected String odataId;
  protected JsonNode json;

  public Resource(SessionAuthClient client, String odataId, JsonNode json) {
    this.client = client;
    this.json = json;
    this.odataId = odataId != null || json == null ? odataId : text(json.get("@odata.id"));
  }

  public void link() throws IOException {
    if (odataId == null) {
      throw new IOException(getClass().getSimpleName() + " has no odata id to link");
    }
    json = client.get(odataId);
  }

  /** True when the JSON holds nothing but an "@odata.id" link. */
  public boolean isLinkOnly() {
    return json == null || (json.size() == 1 && json.has("@odata.id"));
  }

  public ODataBasic getODataBasic() {
    return json == null ? null : new ODataBasic(client, odataId, json);
  }

  public Status getStatus() {
    return obj(Status::new, "Status");
  }

  protected JsonNode node(String... path) {
    JsonNode n = json;
    for (String key : path) {
      n = n == null ? null : n.get(key);
    }
    return n == null || n.isNull() || n.isMissingNode() ? null : n;
  }

  protected String str(String... path) {
    return text(node(path));
  }

  protected Number num(String... path) {
    JsonNode n = node(path);
    return n != null && n.isNumber() ? n.numberValue() : null;
  }

  protected Integer integer(String... path) {
    JsonNode n = node(path);
    return n != null && n.isNumber() ? n.intValue() : null;
  }

  protected Long lng(String... path) {
    JsonNode n = node(path);
    return n != null && n.isNumber() ? n.longValue() : null;
  }

  protected Double dbl(String... path) {
    JsonNode n = node(path);
    return n != null && n.isNumber() ? n.doubleValue() : null;
  }

  protected Boolean bool(String... path) {
    JsonNode n = node(path);
    return n != null && n.isBoolean() ? n.booleanValue() : null;
  }

  protected List<String> strs(String... path) {
    JsonNode n = node(path);
    if (n == null || !n.isArray()) {
      return null;
    }
    List<String> list = new ArrayList<>();
    n.forEach(item -> list.add(text(item)));
    return list;
  }

  /** An object held inline or reached by link (then unloaded); null when the resource lacks it. */
  protected <T> T obj(Maker<T> maker, String... path) {
    JsonNode n = node(path);
    return n == null || !n.isObject() ? null : maker.make(client, null, n);
  }

  /** A list made from an array (Members links or inline objects); null when the resource lacks it. */
  protected <L> L list(BiFunction<SessionAuthClient, JsonNode, L> maker, String... path) {
    JsonNode n = node(path);
    return n == null || !n.isArray() ? null : maker.apply(client, n);
  }

  private static String text(JsonNode n) {
    return n == null || !n.isValueNode() || n.isNull() ? null : n.asText();
  }
}
