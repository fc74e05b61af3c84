/*
 * Stand-in, not part of the plug-in: a plain stand-in for the CIM server of an ESXi host, not the
 * real one. One instance per host listens on that host's loopback IP and answers over HTTPS the
 * CIM-XML EnumerateInstances of OMC_IPMIIPProtocolEndpoint in root/cimv2: one instance whose
 * IPv4Address is the host's BMC IP, or none for a host without a BMC.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.lang.StringEscapeUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class CimStandIn {
  private static final String CIM_CLASS = "OMC_IPMIIPProtocolEndpoint";

  private final String bmcIp;
  private final HttpsServer server;

  private CimStandIn(String hostIp, int port, String bmcIp) throws Exception {
    this.bmcIp = bmcIp;
    server = Https.server(hostIp, port);
    server.createContext("/cimom", this::handle);
  }

  public static CimStandIn start(String hostIp, int port, String bmcIp) throws Exception {
    CimStandIn cim = new CimStandIn(hostIp, port, bmcIp);
    cim.server.start();
    return cim;
  }

  public void stop() {
    Https.stop(server);
  }

  private void handle(HttpExchange exchange) throws IOException {
    String auth = exchange.getRequestHeaders().getFirst("Authorization");
    // Any Basic credentials pass here, as the user name and password are never checked, unlike on
    // the host's CIM server.
    if (auth == null || !auth.startsWith("Basic ")) {
      exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"cimom\"");
      Https.send(exchange, 401, "text/plain", "");
      return;
    }
    String answer;
    try {
      Document request = DocumentBuilderFactory.newInstance().newDocumentBuilder()
          .parse(new ByteArrayInputStream(Https.body(exchange).getBytes("UTF-8")));
      Element call = (Element) request.getElementsByTagName("IMETHODCALL").item(0);
      NodeList names = request.getElementsByTagName("NAMESPACE");
      String namespace = "";
      for (int i = 0; i < names.getLength(); i++) {
        namespace += (i == 0 ? "" : "/") + ((Element) names.item(i)).getAttribute("NAME");
      }
      Element className = (Element) request.getElementsByTagName("CLASSNAME").item(0);
      // Only this one enumeration is answered; every other operation, namespace or class gets
      // CIM_ERR_NOT_SUPPORTED.
      if (call == null || !"EnumerateInstances".equals(call.getAttribute("NAME"))
          || !"root/cimv2".equals(namespace) || !CIM_CLASS.equals(className.getAttribute("NAME"))) {
        answer = error(7, "CIM_ERR_NOT_SUPPORTED");
      } else {
        String ip = StringEscapeUtils.escapeXml(bmcIp);
        String instance = bmcIp.isEmpty() ? "" : "<VALUE.NAMEDINSTANCE><INSTANCENAME CLASSNAME=\"" + CIM_CLASS
            + "\"><KEYBINDING NAME=\"Name\"><KEYVALUE VALUETYPE=\"string\">" + ip + "</KEYVALUE></KEYBINDING>"
            + "</INSTANCENAME><INSTANCE CLASSNAME=\"" + CIM_CLASS + "\"><PROPERTY NAME=\"IPv4Address\""
            + " TYPE=\"string\"><VALUE>" + ip + "</VALUE></PROPERTY></INSTANCE></VALUE.NAMEDINSTANCE>";
        answer = response("<IRETURNVALUE>" + instance + "</IRETURNVALUE>");
      }
    } catch (Exception e) {
      answer = error(1, "CIM_ERR_FAILED: " + StringEscapeUtils.escapeXml(String.valueOf(e)));
    }
    exchange.getResponseHeaders().set("CIMOperation", "MethodResponse");
    Https.send(exchange, 200, "application/xml; charset=\"utf-8\"", answer);
  }

  private static String error(int code, String text) {
    return response("<ERROR CODE=\"" + code + "\" DESCRIPTION=\"" + text + "\"/>");
  }

  private static String response(String content) {
    // The MESSAGE ID is always 1, whereas a CIM-XML answer carries the ID of the request's
    // MESSAGE.
    return "<?xml version=\"1.0\" encoding=\"utf-8\"?><CIM CIMVERSION=\"2.0\" DTDVERSION=\"2.0\">"
        + "<MESSAGE ID=\"1\" PROTOCOLVERSION=\"1.0\"><SIMPLERSP><IMETHODRESPONSE NAME=\"EnumerateInstances\">"
        + content + "</IMETHODRESPONSE></SIMPLERSP></MESSAGE></CIM>";
  }
}
