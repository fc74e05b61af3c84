/*
 * Builds the property map for the login view from local properties only, with no Redfish request.
 * It records whether the caller holds the login privilege. Only when it does, it adds the user
 * name and password that LoginProperties holds for the target host.
 */
package com.mycompany.smcredfish.services.retrieval.login;

import com.mycompany.smcredfish.enume.VCenterPrivileges;
import com.mycompany.smcredfish.properties.LoginProperties;
import com.mycompany.smcredfish.properties.modal.LoginInfo;
import com.mycompany.smcredfish.services.retrieval.SMCRedfishDeal;
import com.mycompany.smcredfish.services.retrieval.modal.RetrievalParams;
import com.mycompany.smcredfish.util.PluginUtil;
import com.supermicro.smcredfish4j.connect.client.SessionAuthClient;

import java.util.HashMap;
import java.util.Map;

public class LoginRetrieval extends SMCRedfishDeal {

    private static final String keyLoginPriv = "keyLoginPriv";
    private static final String keyLoginUserName = "keyLoginUserName";
    private static final String keyLoginPassword = "keyLoginPassword";

    public LoginRetrieval(RetrievalParams params) {
        super(params);
    }

    @Override
    public Map<String, Object> retrieve() throws Exception {
        Map<String, Object> propsMap = new HashMap<String, Object>();

        Boolean privLogin = params.hasPrivilege(VCenterPrivileges.PRIV_LOGIN);
        propsMap.put(keyLoginPriv, PluginUtil.transferBoolean(privLogin));

        // Credentials are added only with the privilege; without it, the map holds just
        // keyLoginPriv.
        if (privLogin) {
            LoginInfo loginInfo = LoginProperties.read(params.getHost());
            // When nothing is stored for this host, both credential keys are left out of the map
            // instead of being set to null.
            if (loginInfo != null) {
                propsMap.put(keyLoginUserName, loginInfo.getUsername());
                propsMap.put(keyLoginPassword, loginInfo.getPassword());
            }
        }
        return propsMap;
    }

    @Override
    protected Map<String, Object> getData(SessionAuthClient client, String odataId) throws Exception{
        return null;
    }
}
