/*
 * Carries a suppress-mode flag, an integ status code and an Nrdy factor code, defaulting to false
 * and 0. toString prints the three in that order.
 */
package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

public class DeviceStatus {

    /**
     * Plain fields with no validation; the setters accept any value.
     */
    private boolean        _suppressMode      = false;
    private int         _integStatus       = 0;
    private int         _nrdyFactor        = 0;

    public boolean isSuppressMode() {
        return _suppressMode;
    }

    public void setSuppressMode(boolean value) {
        _suppressMode = value;
    }

    public int getIntegStatus() {
        return _integStatus;
    }

    public void setIntegStatus(int value) {
        _integStatus = value;
    }

    public int getNrdyFactor() {
        return _nrdyFactor;
    }

    public void setNrdyFactor(int value) {
        _nrdyFactor = value;
    }

    public String toString() {
        ToStringBuilder builder = new ToStringBuilder();

        builder.appendStart("DeviceStatus");
        builder.append("SuppressMode", _suppressMode);
        builder.append("IntegStatus", _integStatus);
        builder.append("NrdyFactor", _nrdyFactor);
        builder.appendEnd();

        return builder.toString();
    }
}
