/*
 * Groups the iSCSI names found on one port with that port's ID.
 */
package com.belnonex.storagesystem.micc.ssh.host.data;

import com.belnonex.storagesystem.micc.constants.PortID;

import java.util.ArrayList;
import java.util.List;

public class TDiscoveredIscsiHost {

    private PortID _portId;
    private List<TIscsiName> _list = new ArrayList<TIscsiName>();

    public PortID getPortId() {
        return _portId;
    }

    public void setPortId(PortID portId) {
        this._portId = portId;
    }

    /**
     * Returns the live list, which starts empty and grows through addISCSIName or through changes
     * the caller makes to it.
     */
    public List<TIscsiName> getISCSINameList() {
        return _list;
    }

    public void addISCSIName(TIscsiName iscsiName) {
        _list.add(iscsiName);
    }
}
