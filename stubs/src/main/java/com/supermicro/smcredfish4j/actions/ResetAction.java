// Replacement of the smcredfish4j library (Redfish client), written from the project's calls only.
package com.supermicro.smcredfish4j.actions;

import com.supermicro.smcredfish4j.connect.client.SessionAuthClient;

import java.io.IOException;

/** POSTs an empty body to an action target (a manager reset or a log's clear). */
public class ResetAction {
  private final SessionAuthClient client;
  private final String target;

  public ResetAction(SessionAuthClient client, String target) {
    this.client = client;
    this.target = target;
  }

  /** True when the BMC answers 2xx. */
  public boolean post() throws IOException {
    return client.post(target, "{}") / 100 == 2;
  }
}
