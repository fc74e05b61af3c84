// Stands in for the vSphere Client SDK type of the same name (not served); only the members the project calls.
package com.vmware.vise.usersession;

/** A vCenter Server of the user's session: its SOAP URL and the user's session cookie there. */
public class ServerInfo {
  public String serviceUrl;
  public String sessionCookie;
}
