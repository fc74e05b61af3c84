// Replacement of the smcredfish4j library (Redfish client), written from the project's calls only.
package com.supermicro.smcredfish4j.constnts.odatakey.managers;

/** Labels of the network protocol's properties. */
public final class NetworkProtocolKey {
  /** Display label of the FQDN row. */
  public static final String FQDN_NAME = "FQDN";

  private NetworkProtocolKey() {
  }
}
