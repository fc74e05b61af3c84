// Replacement of the smcredfish4j library (Redfish client), written from the project's calls only.
package com.supermicro.smcredfish4j.connect.client;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.supermicro.smcredfish4j.auth.AuthAccount;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Redfish session login over HTTPS (https://ip:port, port from the system property redfish.port,
 * default 443). BMCs carry self-signed certificates, so every certificate and host name is accepted.
 */
public class SessionAuthClient {
  private static final String SESSIONS = "/redfish/v1/SessionService/Sessions";
  private static final String TOKEN = "X-Auth-Token";
  private static final ObjectMapper MAPPER = new ObjectMapper();
  private static final HostnameVerifier ANY_HOST = (host, session) -> true;
  private static SSLSocketFactory trustAll;

  private final AuthAccount account;
  private String token;
  private String sessionUrl;

  public SessionAuthClient(AuthAccount account) {
    this.account = account;
  }

  /** Opens a session; false when the BMC refuses it (an answer other than 2xx). */
  public boolean createSession() throws IOException {
    ObjectNode login = MAPPER.createObjectNode();
    login.put("UserName", account.getUsername());
    login.put("Password", account.getPassword());
    HttpsURLConnection conn = open(SESSIONS, "POST");
    send(conn, login.toString());
    int status = conn.getResponseCode();
    drain(conn, status);
    if (status / 100 != 2) {
      return false;
    }
    token = conn.getHeaderField(TOKEN);
    String location = conn.getHeaderField("Location");
    sessionUrl = location == null ? null : url(location);
    return true;
  }

  /** Deletes the session; whatever the BMC answers (the session may be gone already) is ignored. */
  public void logoutSession() {
    if (sessionUrl == null) {
      return;
    }
    try {
      HttpsURLConnection conn = open(sessionUrl, "DELETE");
      drain(conn, conn.getResponseCode());
    } catch (IOException e) {
      // already gone or unreachable: nothing left to log out
    } finally {
      token = null;
      sessionUrl = null;
    }
  }

  /** GETs a resource with the session token; an answer other than 2xx throws. */
  public JsonNode get(String odataId) throws IOException {
    HttpsURLConnection conn = open(odataId, "GET");
    int status = conn.getResponseCode();
    if (status / 100 != 2) {
      drain(conn, status);
      throw new IOException("GET " + odataId + " answered " + status);
    }
    try (InputStream in = conn.getInputStream()) {
      return MAPPER.readTree(in);
    }
  }

  /** POSTs a JSON body with the session token and returns the answer's status. */
  public int post(String target, String body) throws IOException {
    HttpsURLConnection conn = open(target, "POST");
    send(conn, body);
    int status = conn.getResponseCode();
    drain(conn, status);
    return status;
  }

  private String url(String odataId) {
    if (odataId.startsWith("https://") || odataId.startsWith("http://")) {
      return odataId;
    }
    return "https://" + account.getIp() + ":" + System.getProperty("redfish.port", "443") + odataId;
  }

  private HttpsURLConnection open(String odataId, String method) throws IOException {
    HttpsURLConnection conn = (HttpsURLConnection) new URL(url(odataId)).openConnection();
    conn.setSSLSocketFactory(trustAll());
    conn.setHostnameVerifier(ANY_HOST);
    conn.setConnectTimeout(10000);
    conn.setReadTimeout(60000);
    conn.setRequestMethod(method);
    conn.setRequestProperty("Accept", "application/json");
    if (token != null) {
      conn.setRequestProperty(TOKEN, token);
    }
    return conn;
  }

  private static void send(HttpsURLConnection conn, String body) throws IOException {
    conn.setDoOutput(true);
    conn.setRequestProperty("Content-Type", "application/json");
    try (OutputStream out = conn.getOutputStream()) {
      out.write(body.getBytes(StandardCharsets.UTF_8));
    }
  }

  /** Reads an answer's body away so that the connection can be reused. */
  private static void drain(HttpsURLConnection conn, int status) throws IOException {
    InputStream in = status / 100 == 2 ? conn.getInputStream() : conn.getErrorStream();
    if (in != null) {
      try (InputStream body = in) {
        body.readAllBytes();
      }
    }
  }

  private static synchronized SSLSocketFactory trustAll() throws IOException {
    if (trustAll == null) {
      TrustManager[] all = {new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
          return new X509Certificate[0];
        }
      }};
      try {
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, all, null);
        trustAll = context.getSocketFactory();
      } catch (GeneralSecurityException e) {
        throw new IOException(e);
      }
    }
    return trustAll;
  }
}
