/*
 * Stand-in, not part of the plug-in: a plain stand-in for a BMC (a device, the server's management
 * controller speaking Redfish over HTTPS). One instance per BMC IP listens on that loopback IP and
 * serves a mock-up Redfish tree from the data file bmc.json (a map from odata id to resource body,
 * each instance working on its own copy), with session login, a BMC reset and a log clear.
 */
package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class BmcStandIn {
  private static final String SESSIONS = "/redfish/v1/SessionService/Sessions";
  private static final String JSON = "application/json;charset=utf-8";
  private static final long REBOOT_MILLIS = 2000;
  private static final ObjectMapper MAPPER = new ObjectMapper();

  /** An action target: the action's name ("#Manager.Reset") and the resource holding it. */
  private record Action(String name, String owner) {
  }

  /** An answer worked out under the lock and sent after it. */
  private record Reply(int status, String body, Map<String, String> headers) {
  }

  private final Map<String, ObjectNode> tree = new LinkedHashMap<>();
  private final Map<String, Action> actions = new HashMap<>();
  /** Open sessions: token to session body. */
  private final Map<String, ObjectNode> sessions = new LinkedHashMap<>();
  private final HttpsServer server;
  private int nextSession = 1;
  private long refuseLoginsUntil;

  private BmcStandIn(String ip, int port) throws Exception {
    try (InputStream in = BmcStandIn.class.getResourceAsStream("/bmc.json")) {
      if (in == null) {
        throw new IOException("bmc.json is not on the classpath");
      }
      MAPPER.readTree(in).properties().forEach(e -> tree.put(e.getKey(), (ObjectNode) e.getValue()));
    }
    tree.forEach((id, body) -> body.path("Actions").properties().forEach(
        a -> actions.put(a.getValue().path("target").asText(), new Action(a.getKey(), id))));
    server = Https.server(ip, port);
    server.createContext("/", this::handle);
  }

  public static BmcStandIn start(String ip, int port) throws Exception {
    BmcStandIn bmc = new BmcStandIn(ip, port);
    bmc.server.start();
    return bmc;
  }

  public void stop() {
    Https.stop(server);
  }

  private void handle(HttpExchange exchange) throws IOException {
    Reply reply;
    try {
      String path = exchange.getRequestURI().getPath();
      String body = Https.body(exchange);
      String token = exchange.getRequestHeaders().getFirst("X-Auth-Token");
      synchronized (this) {
        reply = answer(exchange.getRequestMethod(), path, body, token);
      }
    } catch (Exception e) {
      reply = error(500, String.valueOf(e));
    }
    reply.headers().forEach((name, value) -> exchange.getResponseHeaders().set(name, value));
    Https.send(exchange, reply.status(), JSON, reply.body());
  }

  private Reply answer(String method, String path, String body, String token) throws IOException {
    if ("POST".equals(method) && SESSIONS.equals(path)) {
      return login(body);
    }
    // Here every path but login needs an X-Auth-Token, even the service root, and HTTP Basic
    // authentication is not accepted; a Redfish service serves its root without a session and also
    // takes Basic authentication.
    if (token == null || !sessions.containsKey(token)) {
      return error(401, "No valid session");
    }
    switch (method) {
      case "GET":
        return get(path);
      case "DELETE":
        for (Iterator<ObjectNode> it = sessions.values().iterator(); it.hasNext();) {
          if (path.equals(it.next().path("@odata.id").asText())) {
            it.remove();
            return new Reply(204, "", Map.of());
          }
        }
        return error(404, "No session " + path);
      case "POST":
        return post(path);
      // PATCH and PUT get 405 on every path, whereas a Redfish service takes PATCH on writable
      // properties such as an account's.
      default:
        return error(405, "Method " + method + " not allowed");
    }
  }

  private Reply login(String body) throws IOException {
    if (System.currentTimeMillis() < refuseLoginsUntil) {
      return error(401, "The BMC is restarting");
    }
    JsonNode request;
    try {
      request = MAPPER.readTree(body);
    } catch (IOException e) {
      return error(400, "Malformed JSON");
    }
    String user = request.path("UserName").asText(null);
    String password = request.path("Password").asText(null);
    if (user == null || password == null || !accountAccepts(user, password)) {
      return error(401, "Invalid user name or password");
    }
    String token = Https.randomHex(16);
    int n = nextSession++;
    String id = SESSIONS + "/" + n;
    ObjectNode session = MAPPER.createObjectNode();
    session.put("@odata.id", id);
    session.put("Id", String.valueOf(n));
    session.put("Name", "User Session");
    session.put("UserName", user);
    sessions.put(token, session);
    return new Reply(201, session.toString(), Map.of("X-Auth-Token", token, "Location", id));
  }

  /** True when an enabled, unlocked account of the AccountService has this user name and password. */
  private boolean accountAccepts(String user, String password) {
    String accounts = tree.get("/redfish/v1/AccountService").path("Accounts").path("@odata.id").asText();
    for (JsonNode member : tree.get(accounts).path("Members")) {
      ObjectNode account = tree.get(member.path("@odata.id").asText());
      if (account != null && user.equals(account.path("UserName").asText())
          && password.equals(account.path("Password").asText())
          && account.path("Enabled").asBoolean(true) && !account.path("Locked").asBoolean(false)) {
        return true;
      }
    }
    return false;
  }

  private Reply get(String path) {
    ObjectNode resource = tree.get(path);
    if (resource == null) {
      return error(404, "No resource " + path);
    }
    ObjectNode copy = resource.deepCopy();
    if (copy.has("Password")) {
      copy.putNull("Password"); // Redfish never shows a password
    }
    return new Reply(200, copy.toString(), Map.of());
  }

  private Reply post(String path) {
    // The request body is never read, so action parameters such as a ResetType are ignored.
    Action action = actions.get(path);
    if (action == null) {
      return error(404, "No action " + path);
    }
    if ("#Manager.Reset".equals(action.name())) {
      // a rebooting BMC: every session is gone and logins are refused for a while
      sessions.clear();
      // Sessions here never time out, unlike Redfish sessions, which lapse after the
      // SessionTimeout. The reset refuses logins for only two seconds while GETs are still
      // answered, where a real BMC is unreachable while it restarts.
      refuseLoginsUntil = System.currentTimeMillis() + REBOOT_MILLIS;
      return new Reply(204, "", Map.of());
    }
    if ("#LogService.ClearLog".equals(action.name())) {
      ObjectNode entries = tree.get(tree.get(action.owner()).path("Entries").path("@odata.id").asText());
      if (entries == null) {
        return error(404, "No entries of " + action.owner());
      }
      entries.path("Members").forEach(m -> tree.remove(m.path("@odata.id").asText()));
      entries.putArray("Members");
      return new Reply(204, "", Map.of());
    }
    return error(404, "No action " + path);
  }

  private static Reply error(int status, String message) {
    ObjectNode body = MAPPER.createObjectNode();
    ObjectNode error = body.putObject("error");
    error.put("code", status == 401 ? "Base.1.4.NoValidSession" : "Base.1.4.GeneralError");
    error.put("message", message);
    return new Reply(status, body.toString(), Map.of());
  }
}
