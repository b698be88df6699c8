/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.VirtualMachineSnapshotInfo (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

import java.util.ArrayList;
import java.util.List;

public class VirtualMachineSnapshotInfo extends DynamicData {
    protected ManagedObjectReference currentSnapshot;

    public ManagedObjectReference getCurrentSnapshot() {
        return currentSnapshot;
    }

    public void setCurrentSnapshot(ManagedObjectReference value) {
        this.currentSnapshot = value;
    }

    protected List<VirtualMachineSnapshotTree> rootSnapshotList;

    public List<VirtualMachineSnapshotTree> getRootSnapshotList() {
        if (rootSnapshotList == null) {
            rootSnapshotList = new ArrayList<>();
        }
        return rootSnapshotList;
    }
}
