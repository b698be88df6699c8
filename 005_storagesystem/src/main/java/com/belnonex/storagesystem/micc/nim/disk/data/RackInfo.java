package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * Rack Information 情報 SCCWSP 構造体
 */
public class RackInfo {

    /**
     * Both values start at 0, and their setters store any value without checks.
     */
    private int _rackID = 0;
    private int _rackIntegStatus = 0;

    /**
     * Rack ID
     * @return Rack ID
     */
    public int getRackID() {
        return _rackID;
    }

    /**
     * Rack ID
     * @param rackID Rack ID
     */
    public void setRackID(int rackID) {
        _rackID = rackID;
    }

    /**
     * Rack IntegStatus
     * @return Rack IntegStatus
     */
    public int getRackIntegStatus() {
        return _rackIntegStatus;
    }

    /**
     * Rack IntegStatus
     * @param rackIntegStatus Rack IntegStatus
     */
    public void setRackIntegStatus(int rackIntegStatus) {
        _rackIntegStatus = rackIntegStatus;
    }

    @Override
    public String toString() {
        ToStringBuilder sb = new ToStringBuilder();
        // The runtime class's simple name is used, so a subclass prints under its own name.
        sb.appendStart(getClass().getSimpleName());
        sb.append("RackID", _rackID);
        sb.append("RackIntegStatus", _rackIntegStatus);
        sb.appendEnd();
        return sb.toString();
    }
}
