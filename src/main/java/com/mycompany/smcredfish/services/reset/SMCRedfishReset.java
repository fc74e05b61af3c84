/*
 * Posts a reset action to the resource named by the odata id, using the session the base class
 * opened. When the post succeeds, it blocks until a fresh session can be opened again. The result
 * is a one-entry map holding RESET_DONE or RESET_ERROR under the subclass's reset key.
 */
package com.mycompany.smcredfish.services.reset;

import com.mycompany.smcredfish.services.retrieval.SMCRedfishDeal;
import com.mycompany.smcredfish.services.retrieval.modal.RetrievalParams;
import com.supermicro.smcredfish4j.actions.ResetAction;
import com.supermicro.smcredfish4j.connect.client.SessionAuthClient;

import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class SMCRedfishReset extends SMCRedfishDeal {
  
  private static final Log               logger                 =
      LogFactory.getLog(SMCRedfishReset.class);
  
  protected static final String RESET_DONE  = "Y";
  
  protected static final String RESET_ERROR = "N";
  
  public SMCRedfishReset(RetrievalParams params) {
    super(params);
  }
  
  /**
   * Each subclass supplies the map key under which getData stores the reset outcome.
   */
  public abstract String getResetKey();
  
  @Override
  protected Map<String, Object> getData(SessionAuthClient client,
      String odataId) throws Exception {
    Map<String, Object> propsMap = new TreeMap<>();
    ResetAction resetAction = new ResetAction(client, odataId);
    boolean success = resetAction.post();
    if (success) {
      logger.info("detect restart : " + new Date());
      boolean connected = false;
      // wait until the BMC accepts a new session again
      do {
        // Each pass calls isConnected, which opens and logs out a separate session; the loop ends
        // on the first pass where that session opens.
        connected = isConnected();
      } while (!connected);
      logger.info("detect restart : " + new Date());
    }
    // A failed post skips the wait and is recorded as RESET_ERROR, while an exception thrown by
    // post propagates to retrieve instead.
    propsMap.put(getResetKey(), success ? RESET_DONE : RESET_ERROR);
    return propsMap;
  }
  
}
