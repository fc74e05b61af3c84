/*
 * Base for operations that each run against one BMC in their own authenticated session. retrieve
 * reads the login stored for the host in params and opens a session as the admin account. It then
 * hands the client and the odata id, converted by PluginUtil.dash2Slash, to the subclass's
 * getData, and logs the session out before returning the data or rethrowing. isConnected repeats
 * the same login with a separate session to probe whether the BMC accepts sessions.
 */
package com.mycompany.smcredfish.services.retrieval;

import com.mycompany.smcredfish.properties.LoginProperties;
import com.mycompany.smcredfish.properties.modal.LoginInfo;
import com.mycompany.smcredfish.services.retrieval.modal.RetrievalParams;
import com.mycompany.smcredfish.util.PluginUtil;
import com.supermicro.smcredfish4j.auth.AuthAccount;
import com.supermicro.smcredfish4j.connect.client.SessionAuthClient;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class SMCRedfishDeal {
  
  private static final Log logger = LogFactory.getLog(SMCRedfishDeal.class);
  
  protected RetrievalParams params;
  
  public SMCRedfishDeal(RetrievalParams params) {
    this.params = params;
  }
  
  protected abstract Map<String, Object> getData(SessionAuthClient client,
      String odataId) throws Exception;
  
  public Map<String, Object> retrieve() throws Exception {
    // Without params there is nothing to query, so no session is opened and the caller gets null.
    if (params == null) {
      return null;
    }
    Map<String, Object> data = null;
    SessionAuthClient client = null;
    Exception e = null;
    try {
      LoginInfo loginInfo = LoginProperties.read(params.getHost());
      AuthAccount admin = AuthAccount.getAdminAccount(params.getBmcIp(),
          loginInfo.getUsername(), loginInfo.getPassword());
      client = new SessionAuthClient(admin);
      client.createSession();
      data = getData(client, PluginUtil.dash2Slash(params.getOdataId()));
    } catch (Exception ex) {
      logger.error(ex);
      ex.printStackTrace();
      // The exception is held so that finally can log out first. If createSession fails, client is
      // already set and logout still runs; if the constructor fails, client stays null and logout
      // is skipped.
      e = ex;
    } finally {
      if (client != null) {
        client.logoutSession();
      }
      // rethrow only after the session has been closed
      if (e != null) {
        throw e;
      }
    }
    return data;
  }
  
  /**
   * Opens a fresh session with the same credentials and logs it out again; any exception counts as
   * not connected.
   */
  public boolean isConnected() {
    try {
      LoginInfo loginInfo = LoginProperties.read(params.getHost());
      AuthAccount admin = AuthAccount.getAdminAccount(params.getBmcIp(),
          loginInfo.getUsername(), loginInfo.getPassword());
      SessionAuthClient client = new SessionAuthClient(admin);
      // The createSession result is kept across logout, but an exception from logoutSession lands
      // in the catch and turns the answer into false.
      boolean connected = client.createSession();
      client.logoutSession();
      return connected;
    } catch (Exception e) {
      return false;
    }
  }
  
  protected String getIp() {
    return params == null ? null : params.getBmcIp();
  }
  
}
