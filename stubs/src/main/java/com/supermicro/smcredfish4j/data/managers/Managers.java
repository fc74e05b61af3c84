// Replacement of the smcredfish4j library (Redfish client), written from the project's calls only.
package com.supermicro.smcredfish4j.data.managers;

import com.fasterxml.jackson.databind.JsonNode;
import com.supermicro.smcredfish4j.connect.client.SessionAuthClient;
import com.supermicro.smcredfish4j.data.Resource;
import com.supermicro.smcredfish4j.data.attr.managers.console.Console;
import com.supermicro.smcredfish4j.data.managers.logservices.LogServicesRoot;

/** A manager (the BMC). */
public class Managers extends Resource {
  public Managers(SessionAuthClient client, String odataId, JsonNode json) {
    super(client, odataId, json);
  }

  public String getManagerType() {
    return str("ManagerType");
  }

  public String getUuid() {
    return str("UUID");
  }

  public String getModel() {
    return str("Model");
  }

  public String getFirmwareVersion() {
    return str("FirmwareVersion");
  }

  public String getDatetime() {
    return str("DateTime");
  }

  public String getDatetimeLocalOffset() {
    return str("DateTimeLocalOffset");
  }

  public Console getGraphicalConsole() {
    return obj(Console::new, "GraphicalConsole");
  }

  public Console getSerialConsole() {
    return obj(Console::new, "SerialConsole");
  }

  public Console getCommandShell() {
    return obj(Console::new, "CommandShell");
  }

  public SerialInterfacesRoot getSerialInterfacesRoot() {
    return obj(SerialInterfacesRoot::new, "SerialInterfaces");
  }

  public NetworkProtocol getNetworkProtocol() {
    return obj(NetworkProtocol::new, "NetworkProtocol");
  }

  public EthernetInterfacesRoot getEthernetInterfacesRoot() {
    return obj(EthernetInterfacesRoot::new, "EthernetInterfaces");
  }

  public LogServicesRoot getLogServicesRoot() {
    return obj(LogServicesRoot::new, "LogServices");
  }

  public String getManagerResetODataId() {
    return str("Actions", "#Manager.Reset", "target");
  }
}
