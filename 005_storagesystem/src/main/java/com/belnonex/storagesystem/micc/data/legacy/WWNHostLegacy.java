/*
 * Wraps one WWNHost and exposes its fields as display strings through LegacyUtil helpers. getWWN
 * unwraps the Wwn object, and getSpecificMode checks feature support before formatting. getWWNHost
 * returns the wrapped host.
 */
package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.constants.HostSpecificMode;
import com.belnonex.storagesystem.micc.data.WWNHost;
import com.belnonex.storagesystem.micc.data.Wwn;

public class WWNHostLegacy {

    private WWNHost _value;

    public WWNHostLegacy(WWNHost value) {
        _value = value;
    }

    public String getNo() {
        return LegacyUtil.toStringDefaultUnknown(_value.getHostNo());
    }

    public String getWWN() {
        Wwn wwn = _value.getWWN();
        if (wwn == null) {
            // A missing WWN goes through the same unknown-default helper as the other fields, with
            // null as its input.
            return LegacyUtil.toStringDefaultUnknown(null);
        } else {
            return wwn.getWwn();
        }
    }

    public String getName() {
        return LegacyUtil.toStringDefaultEmpty(_value.getAliasName());
    }
    
    public String getHostResponseNo() {
        return LegacyUtil.toStringDefaultUnknown(_value.getHostResponseNo());
    }
    
    public String getHostResponse() {
        return LegacyUtil.toStringDefaultUnknown(_value.getHostResponseName());
    }
    
    public String getSpecificMode() {
        // When host specific mode is unsupported, the column is a plain hyphen and the mode is
        // never read.
        if (!_value.isHostSpecificModeSupported()) {
            return "-";
        }
        HostSpecificMode specificMode = _value.getSpecificMode();
        // The flag is true when a mode is present or the host response is usable. For example, a
        // null mode with an unusable host response gives false.
        return LegacyUtil.toStringDefaultUnknownIf(specificMode != null || _value.isHostResponseUsable(), specificMode);
    }
    
    public WWNHost getWWNHost() {
        return _value;
    }
}
