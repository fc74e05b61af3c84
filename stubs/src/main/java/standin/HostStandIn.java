package standin;

import com.mycompany.smcredfish.location.LocationUtil;
import com.mycompany.smcredfish.properties.LoginProperties;
import com.mycompany.smcredfish.properties.modal.LoginInfo;
import com.mycompany.smcredfish.services.EchoService;
import com.mycompany.smcredfish.services.EchoServiceImpl;
import com.mycompany.smcredfish.services.reset.ClearLogReset;
import com.mycompany.smcredfish.services.reset.ManagersReset;
import com.mycompany.smcredfish.services.retrieval.account.AccountRetrieval;
import com.mycompany.smcredfish.services.retrieval.chassis.ChassisRetrieval;
import com.mycompany.smcredfish.services.retrieval.chassis.SensorRetrieval;
import com.mycompany.smcredfish.services.retrieval.login.LoginRetrieval;
import com.mycompany.smcredfish.services.retrieval.managers.ManagersRetrieval;
import com.mycompany.smcredfish.services.retrieval.modal.RetrievalParams;
import com.mycompany.smcredfish.services.retrieval.systems.SystemsRetrieval;
import com.mycompany.smcredfish.util.PluginUtil;
import com.vmware.vise.usersession.ServerInfo;
import com.vmware.vise.usersession.UserSession;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the vSphere Client, the host program that loads the plug-in; not the real one. It
 * starts the vCenter, CIM and BMC stand-ins on loopback, creates the plug-in's EchoServiceImpl with
 * the logged-in user's session, and runs each job from typed commands, one a line, as the plug-in's
 * pages run them.
 */
public final class HostStandIn {
  private static final String USAGE = "usage: echo <text> | bmcip <host>"
      + " | privileges <login|sensor|chassis|manager|log|configuration|systems|user>"
      + " | alarm <title> <message> | user <name> | setlogin <host> <user> <password>"
      + " | <login|accounts|chassis|sensors|managers|managerlog|systems|systemlog"
      + "|managerlogentries|systemlogentries|bmcreset|clearlog> <host> [odata id]";

  // the privileges module each retrieval's page asks for
  private static final Map<String, String> MODULES = Map.ofEntries(
      Map.entry("login", "login"), Map.entry("accounts", "user"), Map.entry("chassis", "chassis"),
      Map.entry("sensors", "sensor"), Map.entry("managers", "manager"),
      Map.entry("bmcreset", "manager"), Map.entry("systems", "systems"),
      Map.entry("managerlog", "log"), Map.entry("systemlog", "log"),
      Map.entry("managerlogentries", "log"), Map.entry("systemlogentries", "log"),
      Map.entry("clearlog", "log"));

  private final VCenterStandIn vcenter;
  private final List<CimStandIn> cims = new ArrayList<>();
  private final List<BmcStandIn> bmcs = new ArrayList<>();
  private final ExecutorService executor = Executors.newSingleThreadExecutor();
  private final EchoService echoService;
  private volatile UserSession session;

  private HostStandIn() throws Exception {
    int cimPort = freePort();
    int redfishPort = freePort();
    System.setProperty("redfish.port", String.valueOf(redfishPort));
    vcenter = VCenterStandIn.start(cimPort);
    for (Map.Entry<String, String> host : vcenter.hosts().entrySet()) {
      cims.add(CimStandIn.start(host.getKey(), cimPort, host.getValue()));
      if (!host.getValue().isEmpty()) {
        bmcs.add(BmcStandIn.start(host.getValue(), redfishPort));
      }
    }
    session = login("administrator");
    echoService = new EchoServiceImpl(() -> session);
  }

  /** Starts the stand-ins and the plug-in, logged in as the administrator. */
  public static HostStandIn start() throws Exception {
    return new HostStandIn();
  }

  public VCenterStandIn getVCenter() {
    return vcenter;
  }

  public EchoService getEchoService() {
    return echoService;
  }

  /** A session of the vCenter stand-in for this user, as the host hands it to the plug-in. */
  public UserSession login(String user) {
    ServerInfo server = new ServerInfo();
    server.serviceUrl = vcenter.url();
    // Each session here lists one vCenter Server, while the vSphere Client gives one ServerInfo
    // for each vCenter Server the user is logged into, which can be several in linked mode.
    server.sessionCookie = vcenter.login(user);
    UserSession userSession = new UserSession();
    userSession.serversInfo = new ServerInfo[] {server};
    return userSession;
  }

  public void stop() {
    executor.shutdownNow();
    bmcs.forEach(BmcStandIn::stop);
    cims.forEach(CimStandIn::stop);
    vcenter.stop();
  }

  /** Runs a retrieval as its page does; null for an unknown command. */
  public Map<String, Object> retrieve(String command, String host, String odataId)
      throws Exception {
    if (!MODULES.containsKey(command)) {
      return null;
    }
    RetrievalParams params = new RetrievalParams(host,
        PluginUtil.semicolon2Dot(echoService.echoBmcIp(host)), privileges(MODULES.get(command)));
    params.setOdataId(odataId);
    switch (command) {
      case "login": return new LoginRetrieval(params).retrieve();
      case "accounts": return new AccountRetrieval(params).retrieve();
      case "chassis": return new ChassisRetrieval(params).retrieve();
      case "sensors": return new SensorRetrieval(params).retrieve();
      case "managers": return new ManagersRetrieval(params).retrieve();
      case "systems": return new SystemsRetrieval(params).retrieve();
      case "bmcreset": return new ManagersReset(params).retrieve();
      case "clearlog": return new ClearLogReset(params).retrieve();
      case "managerlog":
        return new com.mycompany.smcredfish.services.retrieval.managers.log.LogRetrieval(params)
            .retrieve();
      case "systemlog":
        return new com.mycompany.smcredfish.services.retrieval.systems.log.LogRetrieval(params)
            .retrieve();
      case "managerlogentries":
        return entries(new com.mycompany.smcredfish.services.retrieval.managers.log
            .LogEntriesRetrieval(params), "mel-" + params.getBmcIp() + ".properties");
      default:
        return entries(new com.mycompany.smcredfish.services.retrieval.systems.log
            .LogEntriesRetrieval(params), "hel-" + params.getBmcIp() + ".properties");
    }
  }

  // runs the job on the executor, then adds what it stored to its result
  private Map<String, Object> entries(Callable<Boolean> job, String logFile) throws Exception {
    Map<String, Object> answer = new TreeMap<>();
    answer.put("result", executor.submit(job).get());
    Properties stored = new Properties();
    try (InputStream in = new FileInputStream(LocationUtil.getPropertiesFile(logFile))) {
      stored.load(in);
    }
    for (String key : stored.stringPropertyNames()) {
      answer.put(logFile + " " + key, stored.getProperty(key));
    }
    return answer;
  }

  private String privileges(String module) {
    switch (module) {
      case "login": return echoService.getLoginPrivileges();
      case "sensor": return echoService.getSensorPrivileges();
      case "chassis": return echoService.getChassisPrivileges();
      case "manager": return echoService.getManagerPrivileges();
      case "log": return echoService.getLogPrivileges();
      case "configuration": return echoService.getConfigurationPrivileges();
      case "systems": return echoService.getSystemsPrivileges();
      case "user": return echoService.getUserPrivileges();
      default: return null;
    }
  }

  /** Runs one typed command and gives what to print. */
  public String run(String line) {
    String[] words = line.trim().split("\\s+", 4);
    String command = words[0];
    String arg = words.length > 1 ? words[1] : null;
    try {
      Object answer = null;
      if (command.equals("echo") && arg != null) {
        answer = echoService.echo(line.trim().substring(5));
      } else if (command.equals("bmcip") && arg != null) {
        answer = echoService.echoBmcIp(arg);
      } else if (command.equals("privileges") && arg != null) {
        answer = privileges(arg);
      } else if (command.equals("alarm") && words.length > 2) {
        answer = echoService.triggerBmcResetAlarm(arg, line.trim().split("\\s+", 3)[2]);
      } else if (command.equals("user") && arg != null) {
        session = login(arg);
        answer = "logged in as " + arg;
      } else if (command.equals("setlogin") && words.length == 4) {
        LoginProperties.write(arg, new LoginInfo(words[2], words[3]));
        answer = "stored";
      } else if (arg != null && words.length < 4) {
        answer = retrieve(command, arg, words.length > 2 ? words[2] : null);
      }
      if (answer instanceof Map) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<?, ?> entry : new TreeMap<>((Map<?, ?>) answer).entrySet()) {
          text.append(entry.getKey()).append(" = ").append(entry.getValue()).append('\n');
        }
        return text.toString().trim();
      }
      return answer == null ? USAGE : answer.toString();
    } catch (Exception e) {
      return "failed: " + e;
    }
  }

  private static int freePort() throws Exception {
    try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
      return socket.getLocalPort();
    }
  }

  public static void main(String[] args) throws Exception {
    HostStandIn host = start();
    System.out.println("host stand-in ready; plug-in files in "
        + LocationUtil.getPluginFileFolderLocation() + "; " + USAGE);
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
    for (String line = in.readLine(); line != null; line = in.readLine()) {
      if (!line.isBlank()) {
        System.out.println("> " + line.trim());
        System.out.println(host.run(line));
      }
    }
    host.stop();
  }
}
