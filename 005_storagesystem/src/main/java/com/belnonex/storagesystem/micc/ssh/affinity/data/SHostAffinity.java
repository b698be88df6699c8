package com.belnonex.storagesystem.micc.ssh.affinity.data;

import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.util.ArrayList;
import java.util.List;

/**
 * specific request data.
 */
public class SHostAffinity {

    private PortID _portId;
    /**
     * These are parallel lists: index i of _agNoList pairs with index i of _hostNoList.
     */
    private List<PositiveInt> _agNoList = new ArrayList<PositiveInt>();
    private List<PositiveInt> _hostNoList = new ArrayList<PositiveInt>();

    /**
     * assigns the port ID with associating the affinity group and the host.
     */
    public SHostAffinity(PortID portid) {
        // With this constructor both lists start empty, and pairs are added with add.
        _portId = portid;
    }

    /**
     * assigns the port ID and associating affinity group and host.
     */
    public SHostAffinity(PortID portid, PositiveInt ag, PositiveInt host) {
        _portId = portid;
        _agNoList.add(ag);
        _hostNoList.add(host);
    }

    /**
     * gets the port ID.
     */
    public PortID getPortID() {
        return _portId;
    }

    /**
     * add an affinity group number and a host number to be set together.
     */
    public void add(PositiveInt agno, PositiveInt hostno) {
        // Both lists are appended together so the pair shares one index.
        _agNoList.add(agno);
        _hostNoList.add(hostno);
    }

    /**
     * gets the affinity group number list.
     */
    public List<PositiveInt> getAffinityGroupNoList() {
        // Returns the field itself, so changing it alone breaks the pairing with the host list.
        return _agNoList;
    }

    /**
     * gets the host number list.
     */
    public List<PositiveInt> getHostNoList() {
        return _hostNoList;
    }

}
