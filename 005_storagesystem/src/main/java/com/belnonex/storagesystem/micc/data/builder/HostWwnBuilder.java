/*
 * Collects a WWN host's number, WWN, alias and host response number and copies them into a new
 * WWNHost on each build.
 */
package com.belnonex.storagesystem.micc.data.builder;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.WWNHost;
import com.belnonex.storagesystem.micc.data.Wwn;

public class HostWwnBuilder {
    private PositiveInt _hostNo;

    private Wwn _wwn;

    private String _aliasName;

    private PositiveInt _hostResponseNo;

    public void setHostNo(PositiveInt hostNo) {
        _hostNo = hostNo;
    }

    /**
     * A null string clears the WWN instead of reaching the Wwn constructor. Any other string is
     * wrapped in a new Wwn, so its checks apply here rather than at build time.
     */
    public void setWwn(String wwn) {
        if (wwn == null) {
            _wwn = null;
        } else {
            _wwn = new Wwn(wwn);
        }
    }

    public void setAliasName(String aliasName) {
        _aliasName = aliasName;
    }

    public void setHostResponseNo(PositiveInt hostResponseNo) {
        _hostResponseNo = hostResponseNo;
    }

    public WWNHost buildWWNHost() {
        WWNHost result;

        result = new WWNHost();
        result.setHostNo(_hostNo);
        result.setWWN(_wwn);
        result.setAliasName(_aliasName);
        result.setHostResponseNo(_hostResponseNo);

        return result;
    }
}
