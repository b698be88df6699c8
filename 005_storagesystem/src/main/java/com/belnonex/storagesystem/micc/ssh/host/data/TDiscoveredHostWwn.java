/*
 * Groups the host WWNs found on one port with that port's ID and an integer port kind, which reads
 * 0 until it is set.
 */
package com.belnonex.storagesystem.micc.ssh.host.data;

import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.Wwn;

import java.util.ArrayList;
import java.util.List;

public class TDiscoveredHostWwn {

    private PortID _portId;
    private int _portKind;
    private List<Wwn> _hostWwnList = new ArrayList<Wwn>();

    public PortID getPortId() {
        return _portId;
    }

    public void setPortId(PortID portId) {
        this._portId = portId;
    }

    public void setPortKind(int portKind) {
        this._portKind = portKind;
    }

    public int getPortKind() {
        return _portKind;
    }

    /**
     * Returns the live list, so changes the caller makes show up here. The list starts empty and
     * addHostWwn appends to it, keeping duplicates.
     */
    public List<Wwn> getHostWwnList() {
        return _hostWwnList;
    }

    public void addHostWwn(Wwn hostWwn) {
        _hostWwnList.add(hostWwn);
    }
}
