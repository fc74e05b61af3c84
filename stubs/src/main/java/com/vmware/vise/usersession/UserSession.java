// Stands in for the vSphere Client SDK type of the same name (not served); only the members the project calls.
package com.vmware.vise.usersession;

/** The logged-in user's session: one entry per vCenter Server the user is logged into. */
public class UserSession {
  public ServerInfo[] serversInfo;
}
