/*
 * Names a port and collects the volume numbers to show for it. The numbers are kept in the order
 * they were added.
 */
package com.belnonex.storagesystem.micc.ssh.affinity.data;

import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.util.ArrayList;
import java.util.List;

/**
 * specific result data.
 */
public class SShowLunMapping {

    private PortID _portId;
    private List<PositiveInt> _volumeNoList = new ArrayList<PositiveInt>();

    /**
     * Leaves the port ID null, and no setter here can change it afterwards.
     */
    public SShowLunMapping() {
    }

    public SShowLunMapping(PortID portid) {
        _portId = portid;
    }

    public PortID getPortID() {
        return _portId;
    }

    public void addVolumeNo(PositiveInt volumeNo) {
        _volumeNoList.add(volumeNo);
    }

    /**
     * Appends every element in the given order; duplicates are kept.
     */
    public void addAllVolumeNo(List<PositiveInt> volumeNoList) {
        _volumeNoList.addAll(volumeNoList);
    }

    /**
     * Returns the live list, so changes made by the caller show up in this object.
     */
    public List<PositiveInt> getVolumeNoList() {
        return _volumeNoList;
    }

}
