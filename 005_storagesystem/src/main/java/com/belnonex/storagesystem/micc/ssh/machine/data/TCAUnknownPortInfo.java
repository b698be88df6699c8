/*
 * Carries the id, number, status and RA mode of a port whose kind is not recognised, as fields set
 * and read through plain accessors with no checks.
 */
package com.belnonex.storagesystem.micc.ssh.machine.data;

import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortType;

public class TCAUnknownPortInfo implements TCAPortInfo {
    private PortID _portId;
    private int    _portNo;
    private TStatus _portStatus;
    private int    _raMode;

    public TCAUnknownPortInfo() {
    }

    /**
     * Always returns null whatever the RA mode holds, so the mode stored here never yields a port
     * type.
     */
    public PortType getPortType() {
        return null;
    }

    public PortID getPortId() {
        return _portId;
    }

    public void setPortId(PortID portId) {
        _portId = portId;
    }

    public int getPortNo() {
        return _portNo;
    }

    public void setPortNo(int portNo) {
        _portNo = portNo;
    }

    public TStatus getPortStatus() {
        return _portStatus;
    }

    public void setPortStatus(TStatus portStatus) {
        _portStatus = portStatus;
    }

    public int getRaMode() {
        return _raMode;
    }

    public void setRaMode(int raMode) {
        _raMode = raMode;
    }
}
