/*
 * Collects, for one virtual machine, its managed object reference, its name and the backing
 * information of its disks. The backings are kept in two lists, one for raw disk mappings and one
 * for flat datastore files. Both lists are created empty in the constructor so the add methods can
 * be used at once; the set methods replace them.
 */
package com.belnonex.storagesystem.evcp.data.relation;

import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.VirtualDiskFlatVer2BackingInfo;
import com.vmware.vim25.VirtualDiskRawDiskMappingVer1BackingInfo;

import java.util.ArrayList;
import java.util.List;

public class VMInformation {

    private ManagedObjectReference vm;

    private List<VirtualDiskRawDiskMappingVer1BackingInfo> rdmList;

    private List<VirtualDiskFlatVer2BackingInfo> dsList;

    private String vmName;

    
    public VMInformation()
    {
        // Creating both lists here is what lets addRdmList and addDsList append without a prior
        // setter call.
        rdmList = new ArrayList<VirtualDiskRawDiskMappingVer1BackingInfo>();
        dsList = new ArrayList<VirtualDiskFlatVer2BackingInfo>();
    }

    
    
    public ManagedObjectReference getVm()
    {
        return vm;
    }

    public void setVm(ManagedObjectReference vm)
    {
        this.vm = vm;
    }

    public List<VirtualDiskRawDiskMappingVer1BackingInfo> getRdmList()
    {
        return rdmList;
    }

    public void setRdmList(List<VirtualDiskRawDiskMappingVer1BackingInfo> rdmList)
    {
        this.rdmList = rdmList;
    }

    public void addRdmList(VirtualDiskRawDiskMappingVer1BackingInfo rdm)
    {
        // Appends with no check, so the same backing can appear more than once; after setRdmList
        // it appends to the list given there.
        this.rdmList.add(rdm);
    }

    public List<VirtualDiskFlatVer2BackingInfo> getDsList()
    {
        return dsList;
    }

    public void setDsList(List<VirtualDiskFlatVer2BackingInfo> dsList)
    {
        this.dsList = dsList;
    }

    public void addDsList(VirtualDiskFlatVer2BackingInfo ds)
    {
        // Same as addRdmList, for the datastore list.
        this.dsList.add(ds);
    }

    public String getVmName()
    {
        return vmName;
    }

    public void setVmName(String vmName)
    {
        this.vmName = vmName;
    }
    
    
}
