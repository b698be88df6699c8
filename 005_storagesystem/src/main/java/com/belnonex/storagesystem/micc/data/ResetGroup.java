package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.PortID;

import java.util.ArrayList;
import java.util.List;

/**
 * The class to express Port list structure of Reset Group. <br>
 */
public class ResetGroup {
    /**
     * Ports are kept in the order added, and duplicates are allowed.
     */
    private List<PortID> _groupList = new ArrayList<PortID>();

    /**
     * Set the PortID of ResetGroup.
     * @param port
     */
    public void addPortId(PortID port) {
        _groupList.add(port);
    }

    /**
     * Set the List<PortID> of ResetGroup.
     * @param list
     */
    public void addPortId(List<PortID> list) {
        // Appends each port in list order. A null list throws NullPointerException.
        for (PortID port : list) {
            _groupList.add(port);
        }
    }

    /**
     * @return the List<PortID> of ResetGroup.
     */
    public List<PortID> getResetGroup() {
        // Returns the live list rather than a copy.
        return _groupList;
    }

    /**
     * @return the List size.
     */
    public int getResetGroupSize() {
        return _groupList.size();
    }
}
