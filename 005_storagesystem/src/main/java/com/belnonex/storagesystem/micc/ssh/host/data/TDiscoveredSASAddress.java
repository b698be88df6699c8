/*
 * Groups the SAS addresses found on one port with that port's ID; each address is held as a Wwn
 * value.
 */
package com.belnonex.storagesystem.micc.ssh.host.data;

import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.Wwn;

import java.util.ArrayList;
import java.util.List;

public class TDiscoveredSASAddress {

    private PortID _portId;
    private List<Wwn> _sasAddressList = new ArrayList<Wwn>();

    public PortID getPortId() {
        return _portId;
    }

    public void setPortId(PortID portId) {
        this._portId = portId;
    }

    /**
     * Returns the live list, which stays empty until addSasAddress appends to it; duplicates are
     * kept.
     */
    public List<Wwn> getSasAddressList() {
        return _sasAddressList;
    }

    public void addSasAddress(Wwn hostWwn) {
        _sasAddressList.add(hostWwn);
    }
}
