/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.HostStorageDeviceInfo (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

import java.util.ArrayList;
import java.util.List;

public class HostStorageDeviceInfo extends DynamicData {
    protected List<HostHostBusAdapter> hostBusAdapter;

    public List<HostHostBusAdapter> getHostBusAdapter() {
        if (hostBusAdapter == null) {
            hostBusAdapter = new ArrayList<>();
        }
        return hostBusAdapter;
    }

    protected List<ScsiLun> scsiLun;

    public List<ScsiLun> getScsiLun() {
        if (scsiLun == null) {
            scsiLun = new ArrayList<>();
        }
        return scsiLun;
    }

    protected HostScsiTopology scsiTopology;

    public HostScsiTopology getScsiTopology() {
        return scsiTopology;
    }

    public void setScsiTopology(HostScsiTopology value) {
        this.scsiTopology = value;
    }

    protected HostMultipathInfo multipathInfo;

    public HostMultipathInfo getMultipathInfo() {
        return multipathInfo;
    }

    public void setMultipathInfo(HostMultipathInfo value) {
        this.multipathInfo = value;
    }

    protected HostPlugStoreTopology plugStoreTopology;

    public HostPlugStoreTopology getPlugStoreTopology() {
        return plugStoreTopology;
    }

    public void setPlugStoreTopology(HostPlugStoreTopology value) {
        this.plugStoreTopology = value;
    }
}
