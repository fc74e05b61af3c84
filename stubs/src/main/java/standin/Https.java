package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in helper, not part of the plug-in: the HTTPS servers of the loopback stand-ins, with one
 * self-signed key made at start by the JDK's keytool.
 */
public final class Https {
  private static final char[] PASS = "standin".toCharArray();
  private static final SecureRandom RANDOM = new SecureRandom();
  private static SSLContext context;

  private Https() {
  }

  private static synchronized SSLContext context() throws Exception {
    if (context == null) {
      File store = File.createTempFile("standin", ".p12");
      store.delete();
      Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
          "-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
          "-dname", "CN=localhost", "-storetype", "PKCS12", "-keystore", store.getPath(),
          "-storepass", new String(PASS)).inheritIO().start();
      if (keytool.waitFor() != 0) {
        throw new IOException("keytool could not make the stand-ins' key");
      }
      KeyStore keys = KeyStore.getInstance("PKCS12");
      try (InputStream in = new FileInputStream(store)) {
        keys.load(in, PASS);
      }
      store.delete();
      KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
      kmf.init(keys, PASS);
      context = SSLContext.getInstance("TLS");
      context.init(kmf.getKeyManagers(), null, null);
    }
    return context;
  }

  /** An HTTPS server on a loopback ip and port (0 picks a free one); the caller adds contexts and starts it. */
  public static HttpsServer server(String ip, int port) throws Exception {
    HttpsServer server = HttpsServer.create(new InetSocketAddress(ip, port), 50);
    server.setHttpsConfigurator(new HttpsConfigurator(context()));
    server.setExecutor(Executors.newCachedThreadPool());
    return server;
  }

  /** Stops a server made by server() and its threads, so that the JVM can end. */
  public static void stop(HttpsServer server) {
    server.stop(0);
    ((ExecutorService) server.getExecutor()).shutdownNow();
  }

  /** A random token of this many bytes, in hex. */
  public static String randomHex(int bytes) {
    byte[] random = new byte[bytes];
    RANDOM.nextBytes(random);
    StringBuilder hex = new StringBuilder();
    for (byte b : random) {
      hex.append(String.format("%02x", b));
    }
    return hex.toString();
  }

  public static String body(HttpExchange exchange) throws IOException {
    try (InputStream in = exchange.getRequestBody()) {
      return new String(in.readAllBytes(), "UTF-8");
    }
  }

  public static void send(HttpExchange exchange, int status, String contentType, String body)
      throws IOException {
    byte[] bytes = body.getBytes("UTF-8");
    exchange.getResponseHeaders().set("Content-Type", contentType);
    exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
    if (bytes.length > 0) {
      exchange.getResponseBody().write(bytes);
    }
    exchange.close();
  }
}
