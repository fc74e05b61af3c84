package com.mycompany.smcredfish.services.reset;

import com.mycompany.smcredfish.services.retrieval.modal.RetrievalParams;

/**
 * Clears a log through the target that either LogRetrieval returns as keyClearLogODataId.
 */
public class ClearLogReset extends SMCRedfishReset {

  private static final String keyClearLog = "keyClearLog";

  public ClearLogReset(RetrievalParams params) {
    super(params);
  }

  @Override
  public String getResetKey() {
    return keyClearLog;
  }
}
