/*
 * Stand-in, not part of the plug-in: a plain stand-in for vCenter Server (the server that commands
 * the ESXi hosts), not the real one. It speaks SOAP over HTTPS on 127.0.0.1 and answers only the
 * calls yavijava makes for the plug-in's code: RetrieveServiceContent, RetrieveProperties (the
 * current session, the inventory's hosts, a host's name), HasPrivilegeOnEntity,
 * AcquireCimServicesTicket and LogUserEvent. Users with their granted privilege ids and the hosts
 * with their BMC IPs come from the data file vcenter.json. Sessions are opened in-process with
 * login(user) and each call is answered for the user whose session the cookie names.
 */
package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.lang.StringEscapeUtils;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Each request to /sdk is parsed as a SOAP envelope. The first element in its Body names the call,
 * and the vmware_soap_session cookie picks the session. The answer method dispatches on that call
 * name, and any Fault becomes a SOAP fault with status 500. Host managed object ids are numbered
 * host-1, host-2 and on, in the order vcenter.json lists the hosts. RetrieveServiceContent is the
 * only call answered without a session.
 */
public final class VCenterStandIn {
  private static final String ROOT_FOLDER = "group-d1";
  private static final String SESSION_MANAGER = "SessionManager";
  private static final String SOAP = "text/xml; charset=utf-8";
  private static final Pattern COOKIE = Pattern.compile("vmware_soap_session=\"?([^\";]+)");

  /** A session opened by login: its key (as vCenter shows it) and its user. */
  private record Session(String key, String user) {
  }

  /** A SOAP fault: its type and text. */
  private static final class Fault extends Exception {
    private final String type;

    Fault(String type, String text) {
      super(text);
      this.type = type;
    }
  }

  private final Map<String, Set<String>> grants = new LinkedHashMap<>();
  private final Map<String, String> hosts = new LinkedHashMap<>();
  /** Managed object id of each host to its name. */
  private final Map<String, String> hostIds = new LinkedHashMap<>();
  /** Open sessions by cookie. */
  private final Map<String, Session> sessions = new ConcurrentHashMap<>();
  private final List<String> events = new CopyOnWriteArrayList<>();
  private final int cimPort;
  private final HttpsServer server;

  private VCenterStandIn(int cimPort) throws Exception {
    this.cimPort = cimPort;
    JsonNode data;
    try (InputStream in = VCenterStandIn.class.getResourceAsStream("/vcenter.json")) {
      if (in == null) {
        throw new IOException("vcenter.json is not on the classpath");
      }
      data = new ObjectMapper().readTree(in);
    }
    data.path("users").properties().forEach(user -> {
      Set<String> ids = new HashSet<>();
      user.getValue().forEach(id -> ids.add(id.asText()));
      grants.put(user.getKey(), ids);
    });
    data.path("hosts").properties().forEach(host -> {
      hosts.put(host.getKey(), host.getValue().asText());
      hostIds.put("host-" + (hostIds.size() + 1), host.getKey());
    });
    server = Https.server("127.0.0.1", 0);
    server.createContext("/sdk", this::handle);
  }

  public static VCenterStandIn start(int cimPort) throws Exception {
    VCenterStandIn vcenter = new VCenterStandIn(cimPort);
    vcenter.server.start();
    return vcenter;
  }

  public String url() {
    return "https://127.0.0.1:" + server.getAddress().getPort() + "/sdk";
  }

  /** Opens a session for the user and gives its cookie value. */
  public String login(String user) {
    if (!grants.containsKey(user)) {
      throw new IllegalArgumentException("No user " + user);
    }
    String cookie = Https.randomHex(20);
    sessions.put(cookie, new Session(UUID.randomUUID().toString().toUpperCase(), user));
    return cookie;
  }

  /** Host IP to BMC IP, "" for a host without a BMC. */
  public Map<String, String> hosts() {
    return new LinkedHashMap<>(hosts);
  }

  /** The logged user events, each as "host: message". */
  public List<String> events() {
    return new ArrayList<>(events);
  }

  public void stop() {
    Https.stop(server);
  }

  private void handle(HttpExchange exchange) throws IOException {
    int status = 200;
    String body;
    try {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);
      Element envelope = factory.newDocumentBuilder()
          .parse(new ByteArrayInputStream(Https.body(exchange).getBytes("UTF-8"))).getDocumentElement();
      Element call = first(child(envelope, "Body"));
      String cookie = exchange.getRequestHeaders().getFirst("Cookie");
      Matcher m = COOKIE.matcher(cookie == null ? "" : cookie);
      Session session = m.find() ? sessions.get(m.group(1)) : null;
      body = "<" + call.getLocalName() + "Response xmlns=\"urn:vim25\">" + answer(call, session)
          + "</" + call.getLocalName() + "Response>";
    } catch (Fault f) {
      status = 500;
      body = "<soapenv:Fault><faultcode>ServerFaultCode</faultcode><faultstring>" + xml(f.getMessage())
          + "</faultstring><detail><" + f.type + "Fault xmlns=\"urn:vim25\" xsi:type=\"" + f.type
          + "\"></" + f.type + "Fault></detail></soapenv:Fault>";
    } catch (Exception e) {
      status = 500;
      body = "<soapenv:Fault><faultcode>ServerFaultCode</faultcode><faultstring>" + xml(String.valueOf(e))
          + "</faultstring></soapenv:Fault>";
    }
    Https.send(exchange, status, SOAP, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
        + "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""
        + " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\""
        + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"><soapenv:Body>" + body
        + "</soapenv:Body></soapenv:Envelope>");
  }

  private String answer(Element call, Session session) throws Fault {
    String method = call.getLocalName();
    if (method.equals("RetrieveServiceContent")) {
      return "<returnval><rootFolder type=\"Folder\">" + ROOT_FOLDER + "</rootFolder>"
          + "<propertyCollector type=\"PropertyCollector\">propertyCollector</propertyCollector>"
          + "<about><name>vCenter stand-in</name><fullName>vCenter stand-in</fullName>"
          + "<vendor>stand-in</vendor><version>6.0.0</version><build>0</build>"
          + "<localeVersion>INTL</localeVersion><localeBuild>000</localeBuild><osType>linux-x64</osType>"
          + "<productLineId>vpx</productLineId><apiType>VirtualCenter</apiType>"
          + "<apiVersion>6.0</apiVersion></about>"
          + "<sessionManager type=\"SessionManager\">" + SESSION_MANAGER + "</sessionManager>"
          + "<authorizationManager type=\"AuthorizationManager\">AuthorizationManager</authorizationManager>"
          + "<eventManager type=\"EventManager\">EventManager</eventManager></returnval>";
    }
    if (session == null) {
      throw new Fault("NotAuthenticated", "The session is not authenticated.");
    }
    switch (method) {
      case "RetrieveProperties":
        return retrieveProperties(call, session);
      // The entity argument is ignored, whereas vCenter checks the privilege on that entity: a
      // privilege counts if vcenter.json grants it to the user at all. A session id that matches
      // no open session gives false for every privilege.
      case "HasPrivilegeOnEntity": {
        Session of = null;
        for (Session s : sessions.values()) {
          of = s.key().equals(text(call, "sessionId")) ? s : of;
        }
        StringBuilder out = new StringBuilder();
        for (Element id : children(call, "privId")) {
          out.append("<returnval>").append(of != null && grants.get(of.user()).contains(id.getTextContent()))
              .append("</returnval>");
        }
        return out.toString();
      }
      // Any known host gets a random ticket id and the same cimPort, with no privilege check of
      // the kind vCenter makes.
      case "AcquireCimServicesTicket":
        host(text(call, "_this"));
        return "<returnval><sessionId>" + UUID.randomUUID() + "</sessionId><port>" + cimPort
            + "</port><service>https</service><serviceVersion>1.0</serviceVersion></returnval>";
      case "LogUserEvent": {
        String event = host(text(call, "entity")) + ": " + text(call, "msg");
        events.add(event);
        System.out.println("vCenter stand-in: user event by " + session.user() + " on " + event);
        return "";
      }
      default:
        throw new Fault("NotImplemented", method + " is not answered by the stand-in");
    }
  }

  /** ObjectContents of the objects the specs select, with the properties they ask for. */
  private String retrieveProperties(Element call, Session session) throws Fault {
    StringBuilder out = new StringBuilder();
    for (Element spec : children(call, "specSet")) {
      Map<String, String> objects = new LinkedHashMap<>(); // id to type
      for (Element set : children(spec, "objectSet")) {
        Element obj = child(set, "obj");
        if (!"true".equals(text(set, "skip"))) {
          objects.put(obj.getTextContent(), obj.getAttribute("type"));
        }
        // Any selectSet starting at the root folder selects every host at once, without following
        // the traversal specs as vCenter would.
        if (!children(set, "selectSet").isEmpty() && ROOT_FOLDER.equals(obj.getTextContent())) {
          hostIds.keySet().forEach(id -> objects.put(id, "HostSystem")); // the root folder holds the hosts
        }
      }
      for (Element propSet : children(spec, "propSet")) {
        for (Map.Entry<String, String> obj : objects.entrySet()) {
          if (obj.getValue().equals(text(propSet, "type"))) {
            out.append("<returnval><obj type=\"").append(obj.getValue()).append("\">").append(obj.getKey())
                .append("</obj>");
            for (Element path : children(propSet, "pathSet")) {
              out.append("<propSet><name>").append(path.getTextContent()).append("</name>")
                  .append(property(obj.getValue(), obj.getKey(), path.getTextContent(), session))
                  .append("</propSet>");
            }
            out.append("</returnval>");
          }
        }
      }
    }
    return out.toString();
  }

  private String property(String type, String id, String name, Session session) throws Fault {
    if (type.equals("SessionManager") && name.equals("currentSession")) {
      return "<val xsi:type=\"UserSession\"><key>" + session.key() + "</key><userName>"
          + xml(session.user()) + "</userName><fullName>" + xml(session.user()) + "</fullName>"
          + "<locale>en</locale><messageLocale>en</messageLocale></val>";
    }
    if (type.equals("HostSystem") && name.equals("name")) {
      return "<val xsi:type=\"xsd:string\">" + xml(host(id)) + "</val>";
    }
    throw new Fault("InvalidProperty", type + "." + name + " is not answered by the stand-in");
  }

  private String host(String id) throws Fault {
    String name = hostIds.get(id);
    if (name == null) {
      throw new Fault("ManagedObjectNotFound", "No host " + id);
    }
    return name;
  }

  private static String xml(String text) {
    return StringEscapeUtils.escapeXml(text);
  }

  private static String text(Element parent, String name) {
    Element e = child(parent, name);
    return e == null ? null : e.getTextContent();
  }

  private static Element child(Element parent, String name) {
    List<Element> all = children(parent, name);
    return all.isEmpty() ? null : all.get(0);
  }

  private static Element first(Element parent) {
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n instanceof Element) {
        return (Element) n;
      }
    }
    return null;
  }

  private static List<Element> children(Element parent, String name) {
    List<Element> all = new ArrayList<>();
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n instanceof Element && name.equals(n.getLocalName())) {
        all.add((Element) n);
      }
    }
    return all;
  }
}
