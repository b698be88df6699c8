/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.VirtualMachineSnapshotTree (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

import java.util.ArrayList;
import java.util.List;
import javax.xml.datatype.XMLGregorianCalendar;

public class VirtualMachineSnapshotTree extends DynamicData {
    protected ManagedObjectReference snapshot;

    public ManagedObjectReference getSnapshot() {
        return snapshot;
    }

    public void setSnapshot(ManagedObjectReference value) {
        this.snapshot = value;
    }

    protected ManagedObjectReference vm;

    public ManagedObjectReference getVm() {
        return vm;
    }

    public void setVm(ManagedObjectReference value) {
        this.vm = value;
    }

    protected String name;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    protected String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    protected int id;

    public int getId() {
        return id;
    }

    public void setId(int value) {
        this.id = value;
    }

    protected XMLGregorianCalendar createTime;

    public XMLGregorianCalendar getCreateTime() {
        return createTime;
    }

    public void setCreateTime(XMLGregorianCalendar value) {
        this.createTime = value;
    }

    protected boolean quiesced;

    public boolean isQuiesced() {
        return quiesced;
    }

    public void setQuiesced(boolean value) {
        this.quiesced = value;
    }

    protected List<VirtualMachineSnapshotTree> childSnapshotList;

    public List<VirtualMachineSnapshotTree> getChildSnapshotList() {
        if (childSnapshotList == null) {
            childSnapshotList = new ArrayList<>();
        }
        return childSnapshotList;
    }
}
