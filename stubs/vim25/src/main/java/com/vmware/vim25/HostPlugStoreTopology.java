/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.HostPlugStoreTopology (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

import java.util.ArrayList;
import java.util.List;

public class HostPlugStoreTopology extends DynamicData {
    protected List<HostPlugStoreTopologyDevice> device;

    public List<HostPlugStoreTopologyDevice> getDevice() {
        if (device == null) {
            device = new ArrayList<>();
        }
        return device;
    }

    protected List<HostPlugStoreTopologyPath> path;

    public List<HostPlugStoreTopologyPath> getPath() {
        if (path == null) {
            path = new ArrayList<>();
        }
        return path;
    }
}
