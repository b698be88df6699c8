/*
 * Collects port IDs for a reset group in the order added; the list starts empty and accepts
 * duplicates and nulls.
 */
package com.belnonex.storagesystem.micc.ssh.port.data;

import com.belnonex.storagesystem.micc.constants.PortID;

import java.util.ArrayList;
import java.util.List;

public class SResetGroup {

    private List<PortID> _list;

    public SResetGroup() {
        _list = new ArrayList<PortID>();
    }
    
    public void addPortID(PortID portId) {
        _list.add(portId);
    }

    /**
     * Returns the reset group
     *
     */
    public List<PortID> getResetGroup() {
        // Returns the live list, not a copy.
        return _list;
    }
}
