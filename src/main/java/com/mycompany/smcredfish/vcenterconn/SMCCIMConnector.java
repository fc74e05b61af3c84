/*
 * Builds a map from each vCenter host's name to its BMC IPv4 address. For each server in the
 * user's session it connects through VCenterConnection and lists the hosts. For each host it gets
 * a CIM services ticket and posts one EnumerateInstances request to that host's CIM server. A
 * failure on one host leaves that host's value empty, and a failure on a whole server skips its
 * hosts; neither stops the loop.
 */
package com.mycompany.smcredfish.vcenterconn;

import com.mycompany.smcredfish.model.HostData;
import com.vmware.vim25.HostServiceTicket;
import com.vmware.vim25.mo.HostSystem;
import com.vmware.vim25.mo.ServiceInstance;
import com.vmware.vim25.ws.TrustAllSSL;
import com.vmware.vise.usersession.ServerInfo;
import com.vmware.vise.usersession.UserSessionService;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Gathers the BMC IP of every host of the user's vCenter Servers from the host's CIM server
 * (CIM-XML over HTTPS, class OMC_IPMIIPProtocolEndpoint, property IPv4Address), reached with a
 * CIM ticket that vCenter hands out for the host.
 */
public class SMCCIMConnector extends VCenterConnection {
	private static final Log logger = LogFactory.getLog(SMCCIMConnector.class);

	private static final int CIM_PORT = 5989; // the CIM server's port when the ticket gives none
	private static final String CIM_CLASS = "OMC_IPMIIPProtocolEndpoint";
	private static final String CIM_PROPERTY = "IPv4Address";
	private static final String CIM_REQUEST = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
			+ "<CIM CIMVERSION=\"2.0\" DTDVERSION=\"2.0\"><MESSAGE ID=\"1\" PROTOCOLVERSION=\"1.0\"><SIMPLEREQ>"
			+ "<IMETHODCALL NAME=\"EnumerateInstances\"><LOCALNAMESPACEPATH><NAMESPACE NAME=\"root\"/>"
			+ "<NAMESPACE NAME=\"cimv2\"/></LOCALNAMESPACEPATH><IPARAMVALUE NAME=\"ClassName\">"
			+ "<CLASSNAME NAME=\"" + CIM_CLASS + "\"/></IPARAMVALUE></IMETHODCALL></SIMPLEREQ></MESSAGE></CIM>";

	public SMCCIMConnector(UserSessionService userSessionService) {
		super(userSessionService);
	}

	// host ip -> bmc ip; "" for a host whose bmc ip could not be read
	public Map<String, String> getValues() {
		// LinkedHashMap keeps hosts in discovery order. A host name seen on two servers keeps its
		// first position but takes the later value.
		Map<String, String> values = new LinkedHashMap<String, String>();
		for (ServerInfo serverInfo : getServersInfo()) {
			try {
				ServiceInstance si = connect(serverInfo);
				for (HostSystem host : getHosts(si)) {
					HostData hostData = new HostData();
					hostData.ipAddress = host.getName();
					// Starts empty, so a host whose ticket or request fails is still listed, with
					// "" as its value.
					String bmcIp = "";
					try {
						bmcIp = readBmcIp(hostData, host.acquireCimServicesTicket());
					} catch (Exception e) {
						logger.error("failed to read the BMC IP of host " + hostData.ipAddress, e);
					}
					values.put(hostData.ipAddress, bmcIp);
				}
			} catch (Exception e) {
				logger.error("failed to read the hosts of " + serverInfo.serviceUrl, e);
			}
		}
		logger.info("host and bmc ips: " + values);
		return values;
	}

	// asks the host's CIM server for its IPMI endpoint; "" when it has none
	private String readBmcIp(HostData hostData, HostServiceTicket ticket) throws Exception {
		// The ticket can name the CIM endpoint. A blank ticket host falls back to the host's own
		// name, and a null port falls back to CIM_PORT.
		String cimHost = StringUtils.isBlank(ticket.getHost()) ? hostData.ipAddress : ticket.getHost();
		int cimPort = ticket.getPort() == null ? CIM_PORT : ticket.getPort();
		HttpsURLConnection conn = (HttpsURLConnection) new URL("https", cimHost, cimPort, "/cimom").openConnection();
		conn.setSSLSocketFactory(TrustAllSSL.getTrustContext().getSocketFactory());
		conn.setHostnameVerifier((hostname, session) -> true);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/xml; charset=\"utf-8\"");
		conn.setRequestProperty("CIMOperation", "MethodCall");
		conn.setRequestProperty("CIMMethod", "EnumerateInstances");
		conn.setRequestProperty("CIMObject", "root/cimv2");
		// The ticket's session id is both user and password of the Basic header. For an id s, the
		// header carries the base64 of "s:s".
		String auth = ticket.getSessionId() + ":" + ticket.getSessionId();
		conn.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(auth.getBytes("UTF-8")));
		try (OutputStream out = conn.getOutputStream()) {
			out.write(CIM_REQUEST.getBytes("UTF-8"));
		}
		// Opening the input stream sends the request. On an HTTP error status getInputStream
		// throws, and getValues logs that as the host's failure.
		try (InputStream in = conn.getInputStream()) {
			NodeList props = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("PROPERTY");
			for (int i = 0; i < props.getLength(); i++) {
				Element prop = (Element) props.item(i);
				// Only PROPERTY elements named IPv4Address count, and the first in document order
				// wins, so a host with several endpoints reports one. Surrounding whitespace is
				// trimmed.
				if (CIM_PROPERTY.equals(prop.getAttribute("NAME"))) {
					return prop.getTextContent().trim();
				}
			}
		}
		// An answer with no IPv4Address property, or with no instances at all, gives "", the same
		// as a failed read.
		return "";
	}
}
