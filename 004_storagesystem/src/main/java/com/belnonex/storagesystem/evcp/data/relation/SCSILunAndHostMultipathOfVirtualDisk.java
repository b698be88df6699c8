/*
 * Ties one virtual disk to its backing information and to the SCSI LUN and multipath entries
 * behind it. A disk can hold a flat datastore backing, a raw disk mapping backing, both or
 * neither. The isDatastore and isRdm flags are set apart from those fields, so callers must keep
 * the two consistent. The LUN list starts empty and grows through the list returned by its getter.
 */
package com.belnonex.storagesystem.evcp.data.relation;

import com.vmware.vim25.VirtualDisk;
import com.vmware.vim25.VirtualDiskFlatVer2BackingInfo;
import com.vmware.vim25.VirtualDiskRawDiskMappingVer1BackingInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * VirtualDiskと対応した SCSILunAndHostMultipath 群
 *
 */
public class SCSILunAndHostMultipathOfVirtualDisk 
{
    private VirtualDisk virtualDisk = null;
    /**
     * Null until setVdOfDsInfo is called.
     */
    private VirtualDiskFlatVer2BackingInfo vdOfDsInfo = null;
    
    /**
     * Null until setVdOfRdmInfo is called; nothing ties it to isRdm.
     */
    private VirtualDiskRawDiskMappingVer1BackingInfo vdOfRdmInfo = null;
    
    /**
     * Starts empty so entries can be added through getLunAndPathList at once; setLunAndPathList
     * replaces the list object.
     */
    private List<SCSILunAndHostMultipath> lunAndPathList = new ArrayList<SCSILunAndHostMultipath>(); 
    
    private String dsName = null;
    
    /**
     * Both flags start false and are never derived from the backing fields, so nothing here stops
     * both from being true together.
     */
    private boolean isDatastore = false;
    
    private boolean isRdm = false;
    
    
    public void setVdOfDsInfo(VirtualDiskFlatVer2BackingInfo vdOfDsInfo) 
    {
        this.vdOfDsInfo = vdOfDsInfo;
    }

    public VirtualDiskFlatVer2BackingInfo getVdOfDsInfo() 
    {
        return this.vdOfDsInfo;
    }

    public void setVdOfRdmInfo(VirtualDiskRawDiskMappingVer1BackingInfo vdOfRdmInfo) 
    {
        this.vdOfRdmInfo = vdOfRdmInfo;
    }

    public VirtualDiskRawDiskMappingVer1BackingInfo getVdOfRdmInfo() 
    {
        return this.vdOfRdmInfo;
    }

    public void setLunAndPathList(List<SCSILunAndHostMultipath> lunAndPathList)
    {
        this.lunAndPathList = lunAndPathList;
    }

    public List<SCSILunAndHostMultipath> getLunAndPathList() 
    {
        return this.lunAndPathList;
    }

    public void setVirtualDisk(VirtualDisk vd) 
    {
        this.virtualDisk = vd;
    }

    public VirtualDisk getVirtualDisk() 
    {
        return this.virtualDisk;
    }

    public void setDatastoreName(String dsName) 
    {
        this.dsName = dsName;
    }

    public String getDatastoreName() 
    {
        return this.dsName;
    }

    public void setDatastore(boolean isDatastore) 
    {
        this.isDatastore = isDatastore;
    }

    public boolean isDatastore() 
    {
        return isDatastore;
    }

    public void setRdm(boolean isRdm) 
    {
        this.isRdm = isRdm;
    }

    public boolean isRdm() 
    {
        return isRdm;
    }

}
