package com.mycompany.smcredfish.services.reset;

import com.mycompany.smcredfish.services.retrieval.modal.RetrievalParams;

/**
 * Resets the BMC through the target that ManagersRetrieval returns as keyManagersResetODataId.
 */
public class ManagersReset extends SMCRedfishReset {

  private static final String keyManagersReset = "keyManagersReset";

  public ManagersReset(RetrievalParams params) {
    super(params);
  }

  @Override
  public String getResetKey() {
    return keyManagersReset;
  }
}
