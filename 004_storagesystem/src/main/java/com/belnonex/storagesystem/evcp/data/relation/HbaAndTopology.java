package com.belnonex.storagesystem.evcp.data.relation;

import com.vmware.vim25.HostHostBusAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * HbaAndTopology for FC HBA and host topology.
 *
 */
public class HbaAndTopology {

    /**
     * Pairs one HBA with its target list. The HBA is null until set, and the list starts empty.
     */
    private HostHostBusAdapter hba = null;
    private List<TopologyTarget> targetList = new ArrayList<TopologyTarget>();

    /**
     * @param hba
     *            FC HBA.
     */
    public void setHba(HostHostBusAdapter hba) {
        this.hba = hba;
    }

    /**
     * @return FC HBA.
     */
    public HostHostBusAdapter getHba() {
        return hba;
    }

    /**
     * @param topoList
     *            list of host topology.
     */
    public void setTargetList(List<TopologyTarget> topoList) {
        // Stores the given list itself, replacing the initial empty one.
        this.targetList = topoList;
    }

    /**
     * @return list of host topology.
     */
    public List<TopologyTarget> getTargetList() {
        return targetList;
    }
}
