package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Virtual machine for VVol
 * </p>
 */
public class VvolVirtualMachine extends Vm {

    /**
     * Starts empty. setVvolVDiskList keeps the caller's reference, so a null list there makes
     * getVvolVirtualDiskByFilePath throw.
     */
    private List<VvolVirtualDisk> vvolVDiskList = new ArrayList<VvolVirtualDisk>();
    private VvolDatastore datastore = null;
    
    /**
     * <p>
     * Constructor
     * </p>
     */
    public VvolVirtualMachine() {
        
    }

    /**
     * Get the vvolVDiskList.
     * 
     * @return vvolVDiskList List<VvolVirtualDisk>
     */
    public List<VvolVirtualDisk> getVvolVDiskList() {
        return vvolVDiskList;
    }

    /**
     * Set the vvolVDiskList.
     * 
     * @param vvolVDiskList
     *            the vvolVDiskList to set
     */
    public void setVvolVDiskList(List<VvolVirtualDisk> vvolVDiskList) {
        this.vvolVDiskList = vvolVDiskList;
    }

    /**
     * Get the datastore.
     * 
     * @return datastore VvolDatastore
     */
    public VvolDatastore getDatastore() {
        return datastore;
    }

    /**
     * Set the datastore.
     * 
     * @param ds
     *            the datastore to set
     */
    public void setDatastore(VvolDatastore ds) {
        this.datastore = ds;
    }
    
    /**
     * 
     * get vvolVdisk by filepath
     * 
     * @param filePath
     *            String
     * @return VvolVirtualDisk
     */
    public VvolVirtualDisk getVvolVirtualDiskByFilePath(String filePath) {
        // Returns the first disk whose inherited vmdkFilePath equals filePath exactly, or null
        // when none matches or the list is empty. A null filePath throws once a disk is reached.
        // Disks with a null path never match.
        List<VvolVirtualDisk> vvolVdiskList = this.getVvolVDiskList();
        for (VvolVirtualDisk vvolVdisk : vvolVdiskList) {
            if (filePath.equals(vvolVdisk.getVmdkFilePath())) {
                return vvolVdisk;
            }
        }
        return null;
    }

    /** toString
     *  
    */
    public String toString() {
        // Does not call super.toString, so the inherited name, UUID, vmx path and reference are
        // not printed.
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(this.getClass().getSimpleName());
        sb.append("vvolVDiskList", vvolVDiskList);
        sb.append("ds", datastore);
        sb.appendEnd();
        return sb.toString();
    }


}
