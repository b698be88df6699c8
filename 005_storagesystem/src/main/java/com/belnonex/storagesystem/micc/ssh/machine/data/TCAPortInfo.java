/*
 * Common view over the CA port classes, so callers read ID, type, status and mode uniformly.
 */
package com.belnonex.storagesystem.micc.ssh.machine.data;

import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortType;

/**
 * CA port information
 *
 */
public interface TCAPortInfo {

    PortID getPortId();

    /**
     * The Fibre Channel, FCoE and iSCSI classes return null for an unmapped RA mode.
     */
    PortType getPortType();

    TStatus getPortStatus();

    int getRaMode();

}
