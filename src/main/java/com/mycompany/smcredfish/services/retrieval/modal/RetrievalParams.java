/*
 * Holds the inputs of one retrieval: the host, the BMC address, a settable OData path, and a
 * privilege table that the constructor parses once from a string.
 */
package com.mycompany.smcredfish.services.retrieval.modal;

import com.mycompany.smcredfish.enume.VCenterPrivileges;
import com.mycompany.smcredfish.util.PluginUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class RetrievalParams {
    private String host;
    private String bmcIp;
    private String odataId;
    private Map<VCenterPrivileges, Boolean> privileges = new HashMap<>();

    public RetrievalParams(String host, String bmcIp, String privilegesStr) {
        this.host = host;
        this.bmcIp = bmcIp;

        // Privileges come as "name@value" pairs separated by ';'
        if (StringUtils.isNotBlank(privilegesStr)) {
            // For "A@true;B@false" two entries are stored. Each part must contain '@' or pri[1]
            // throws, and a name given twice keeps its last value.
            String[] privArr = privilegesStr.split(";");
            for (String priv : privArr) {
                String[] pri = priv.split("@");
                privileges.put(VCenterPrivileges.getPrivilegeByName(pri[0]), PluginUtil.transfer2Boolean(pri[1]));
            }
        }
    }

    public String getOdataId() {
        return odataId;
    }

    /**
     * odataId is not set by the constructor and stays null until this setter is called.
     */
    public void setOdataId(String odataId) {
        this.odataId = odataId;
    }

    public String getHost() {
        return host;
    }

    public String getBmcIp() {
        return bmcIp;
    }

    public boolean hasPrivilege(VCenterPrivileges priv) {
        // A privilege missing from the table counts as not granted. When the string was blank,
        // this holds for every privilege.
        Boolean ispriv = privileges.get(priv);
        return ispriv == null ? false : ispriv;
    }
}
