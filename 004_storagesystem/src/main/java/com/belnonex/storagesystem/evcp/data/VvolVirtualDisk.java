package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

/**
 * <p>
 * Virtual disk for VVol
 * </p>
 */
public class VvolVirtualDisk extends Vmdk {

    private String vmKey = null;
    /**
     * capacity, capacitySort and type belong to this class; Vmdk declares no fields of these
     * names. Name, file path and UUID come from Vmdk.
     */
    private String capacity = null;
    private long capacitySort = 0;
    private String type = null;
    /**
     * Reached through getDatastore and setDatastore; null until set.
     */
    private VvolDatastore ds = null;
    private String volNo = null;
    
    /**
     * <p>
     * Constructor
     * </p>
     */
    public VvolVirtualDisk() {

    }

    /**
     * Get the vmKey.
     * 
     * @return vmKey String
     */
    public String getVmKey() {
        return vmKey;
    }

    /**
     * Set the vmKey.
     * 
     * @param vmKey
     *            the vmKey to set
     */
    public void setVmKey(String vmKey) {
        this.vmKey = vmKey;
    }

    /**
     * Set the capacity.
     *
     * @param capacity
     *            the capacity to set
     */

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }
    /**
     * Get the capacity.
     * 
     * @return capacity String
     */
    public String getCapacity() {
        return capacity;
    }

    /**
     * get capacitySort
     * 
     * @return capacitySort
     */
    public long getCapacitySort() {
        return capacitySort;
    }

    /**
     * set capacitySort
     * 
     * @param capacitySort
     *            : long
     */
    public void setCapacitySort(long capacitySort) {
        this.capacitySort = capacitySort;
    }

    /**
     * Set the type.
     *
     * @param type
     *            the type to set
     */
    public void setType(String type) {
        this.type = type;
    }
    /**
     * Get the type.
     * 
     * @return type String
     */
    public String getType() {
        return type;
    }

    /**
     * Get the ds.
     * 
     * @return ds VvolDatastore
     */
    public VvolDatastore getDatastore() {
        return ds;
    }

    /**
     * Set the ds.
     * 
     * @param ds
     *            the ds to set
     */
    public void setDatastore(VvolDatastore ds) {
        this.ds = ds;
    }

    /**
     * get volNo
     * 
     * @return volNo
     */
    public String getVolNo() {
        return volNo;
    }

    /**
     * set volNo
     * 
     * @param volNo
     *            : String
     */
    public void setVolNo(String volNo) {
        this.volNo = volNo;
    }

    /**
     * toString
     * 
     * @return String
     */
    public String toString() {
        // Does not call super.toString, so the inherited name, vmdkFilePath and vmdkUuid are not
        // printed. vmKey is not printed either.
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(this.getClass().getSimpleName());
        sb.append("capacity", capacity);
        sb.append("capacitySort", capacitySort);
        sb.append("type", type);
        sb.append("ds", ds);
        sb.append("volNo", volNo);
        return sb.toString();
    }
}
