/*
 * Pairs a port ID with its RA mode; both are set once in the constructor and, with no setters, are
 * only read back.
 */
package com.belnonex.storagesystem.micc.ssh.port.data;

import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortRAMode;

public class SHostPortMode {

    private PortID _portID;
    private PortRAMode _raMode;

    public SHostPortMode(PortID portId,PortRAMode raMode) {
        _portID = portId;
        _raMode = raMode;
    }

    public PortID getPortID() {
        return _portID;
    }

    /**
     * @return the _raMode
     */
    public PortRAMode getPortRAMode() {
        return _raMode;
    }
}
