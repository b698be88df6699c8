package com.belnonex.storagesystem.micc.ssh.affinity.data;

import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.util.ArrayList;
import java.util.List;

/**
 * specific request data.
 */
public class SLunMapping {

    private PortID _portId;
    /**
     * Parallel to _volList: entry i of each describes one volume-to-LUN pair.
     */
    private List<PositiveInt> _lunList = new ArrayList<PositiveInt>();
    private List<PositiveInt> _volList = new ArrayList<PositiveInt>();

    /**
     * assign the port ID for the LUN mapping.
     */
    public SLunMapping(PortID portid) {
        _portId = portid;
    }

    /**
     * get the port ID.
     */
    public PortID getPortID() {
        return _portId;
    }

    /**
     * setter the LUN paths.
     */
    public void addMapping(PositiveInt volumeNo, PositiveInt lun) {
        // Both lists are appended in one call so their indexes stay aligned.
        _volList.add(volumeNo);
        _lunList.add(lun);
    }

    /**
     * getter the LUN numbers mapped to volumes.
     */
    public List<PositiveInt> getLunList() {
        // Returns the field itself, so editing it alone breaks the pairing with the volume list.
        return _lunList;
    }

    /**
     * getter the volume numbers corresponding to LUNs.
     */
    public List<PositiveInt> getVolumeNoList() {
        return _volList;
    }

}
