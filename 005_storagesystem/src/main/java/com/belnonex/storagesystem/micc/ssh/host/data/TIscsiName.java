/*
 * Pairs one iSCSI name with its alias. Both are plain strings that stay null until set, and either
 * can be set without the other.
 */
package com.belnonex.storagesystem.micc.ssh.host.data;

public class TIscsiName {

    private String _iscsiName;
    private String _iscsiAlias;

    public String getIscsiName() {
        return _iscsiName;
    }

    public void setIscsiName(String iscsiName) {
        this._iscsiName = iscsiName;
    }

    public String getIscsiAlias() {
        return _iscsiAlias;
    }

    public void setIscsiAlias(String iscsiAlias) {
        this._iscsiAlias = iscsiAlias;
    }
}
