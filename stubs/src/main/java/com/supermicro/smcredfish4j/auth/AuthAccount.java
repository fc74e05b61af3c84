// Replacement of the smcredfish4j library (Redfish client), written from the project's calls only.
package com.supermicro.smcredfish4j.auth;

/** The BMC address and the credentials a session is opened with. */
public class AuthAccount {
  private final String ip;
  private final String username;
  private final String password;

  private AuthAccount(String ip, String username, String password) {
    this.ip = ip;
    this.username = username;
    this.password = password;
  }

  public static AuthAccount getAdminAccount(String ip, String username, String password) {
    return new AuthAccount(ip, username, password);
  }

  public String getIp() {
    return ip;
  }

  public String getUsername() {
    return username;
  }

  public String getPassword() {
    return password;
  }
}
