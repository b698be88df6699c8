package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * vVolDatastore 
 * </p>
 */
public class VvolDatastore {

    private String dsKey = null;
    private String dsName = null;
    private String capacity = null;
    private String freeCapacity = null;
    /**
     * Neither sort value has an initializer, so both read 0 until set. They are set separately
     * from the capacity Strings, and nothing here derives one from the other.
     */
    private long capacitySort;
    private long freeCapacitySort;
    private String type = null;
    private String status = null;
    /**
     * Starts empty; setHostMountList stores the caller's list itself, including null.
     */
    private List<String> hostMountList = new ArrayList<String>();
    private String SC_ID = null;
    /**
     * A fresh instance reports -1, not 0, until setErrorCode is called. Readers must not treat the
     * default as a real code of 0.
     */
    private int errorCode = -1;
    /**
     * These four references have no initializer and stay null until their setters are called.
     */
    private String storageUUID;
    private LUNInformation virtualVolume;
    private StorageContainer storageContainer;
    private StorageSystemView storageSystemView;
    /**
     * Unlike message, the two internal messages start as empty Strings. They can be read without a
     * null check until a setter assigns null.
     */
    private String tppMessage = ""; // [Internal use] Error message to retrieve data from TPP
    private String sdpMessage = ""; // [Internal use] Error message to retrieve data from SDP
    /**
     * Null until set, unlike the two internal messages above.
     */
    private String message = null; // Error message
    /**
     * Defaults to true, so a datastore counts as registered unless setRegisteredStorage(false) is
     * called.
     */
    private boolean isRegisteredStorage = true;

    /**
     * get isRegisteredStorage
     *
     * @return isRegisteredStorage
     */
    public boolean isRegisteredStorage() {
        return isRegisteredStorage;
    }

    /**
     * set isRegisteredStorage
     *
     * @param isRegisteredStorage boolean
     */
    public void setRegisteredStorage(boolean isRegisteredStorage) {
        this.isRegisteredStorage = isRegisteredStorage;
    }
    /**
     * <p>
     * Constructor
     * </p>
     */
    public VvolDatastore(){

    }
    
    /**
     * get storage system view
     * 
     * @return storageSystemView
     */
    public StorageSystemView getStorageSystemView() {
        return storageSystemView;
    }

    
    /**
     * set storage system view
     * 
     * @param storageSystemView : StorageSystemView
     */
    public void setStorageSystemView(StorageSystemView storageSystemView) {
        this.storageSystemView = storageSystemView;
    }

    
    /**
     * get virtual volume
     * 
     * @return virtualVolume
     */
    public LUNInformation getVirtualVolume() {
        return virtualVolume;
    }

    
    /**
     * set virtual volume
     * 
     * @param virtualVolume : LUNInformation
     */
    public void setVirtualVolume(LUNInformation virtualVolume) {
        this.virtualVolume = virtualVolume;
    }

    /**
     * get sC_ID
     *
     * @return sC_ID
     */
    public String getSC_ID() {
        return SC_ID;
    }

    /**
     * set sC_ID
     *
     * @param sC_ID the sC_ID to set
     */
    public void setSC_ID(String sC_ID) {
        SC_ID = sC_ID;
    }

    /**
     * get storageUUID
     *
     * @return storageUUID
     */
    public String getStorageUUID() {
        return storageUUID;
    }

    /**
     * set storageUUID
     *
     * @param storageUUID the storageUUID to set
     */
    public void setStorageUUID(String storageUUID) {
        this.storageUUID = storageUUID;
    }

    /**
     * Get the dsKey.
     * 
     * @return dsKey String
     */
    public String getDsKey() {
        return dsKey;
    }

    /**
     * Set the dsKey.
     * 
     * @param dsKey
     *            the dsKey to set
     */
    public void setDsKey(String dsKey) {
        this.dsKey = dsKey;
    }

    /**
     * Get the dsName.
     * 
     * @return dsName String
     */
    public String getDsName() {
        return dsName;
    }

    /**
     * Set the dsName.
     * 
     * @param dsName
     *            the dsName to set
     */
    public void setDsName(String dsName) {
        this.dsName = dsName;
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
     * Set the capacity.
     * 
     * @param capacity
     *            the capacity to set
     */
    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    /**
     * Get the freeCapacity.
     * 
     * @return freeCapacity String
     */
    public String getFreeCapacity() {
        return freeCapacity;
    }

    /**
     * Set the freeCapacity.
     * 
     * @param freeCapacity
     *            the freeCapacity to set
     */
    public void setFreeCapacity(String freeCapacity) {
        this.freeCapacity = freeCapacity;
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
     * @param capacitySort : long
     */
    public void setCapacitySort(long capacitySort) {
        this.capacitySort = capacitySort;
    }

    /**
     * get freeCapacitySort
     * 
     * @return freeCapacitySort
     */
    public long getFreeCapacitySort() {
        return freeCapacitySort;
    }

    /**
     * set freeCapacitySort
     * 
     * @param freeCapacitySort : long
     */
    public void setFreeCapacitySort(long freeCapacitySort) {
        this.freeCapacitySort = freeCapacitySort;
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
     * Set the type.
     * 
     * @param type
     *            the type to set
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Get the status.
     * 
     * @return status String
     */
    public String getStatus() {
        return status;
    }

    /**
     * Set the status.
     * 
     * @param status
     *            the status to set
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Get the hostMountList.
     * 
     * @return hostMountList List<String>
     */
    public List<String> getHostMountList() {
        return hostMountList;
    }

    /**
     * Set the hostMountList.
     * 
     * @param hostMountList
     *            the hostMountList to set
     */
    public void setHostMountList(List<String> hostMountList) {
        this.hostMountList = hostMountList;
    }
    
    /**
     * get errorCode
     * 
     * @return errorCode
     */
    public int getErrorCode() {
        return errorCode;
    }
    
    /**
     * set errorCode
     * 
     * @param errorCode : int
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * @return the storageContainer
     */
    public StorageContainer getStorageContainer() {
        return storageContainer;
    }

    /**
     * @param storageContainer the storageContainer to set
     */
    public void setStorageContainer(StorageContainer storageContainer) {
        this.storageContainer = storageContainer;
    }

    /**
     * get tppMessage
     * 
     * @return tppMessage
     */
    public String getTppMessage() {
        return tppMessage;
    }
    
    /**
     * set tppMessage
     * 
     * @param tppMessage
     *          : message
     */
    public void setTppMessage(String tppMessage) {
        this.tppMessage = tppMessage;
    }

    /**
     * get sdpMessage
     * 
     * @return sdpMessage
     */
    public String getSdpMessage() {
        return sdpMessage;
    }
    
    /**
     * set sdpMessage
     * 
     * @param sdpMessage
     *          : message
     */
    public void setSdpMessage(String sdpMessage) {
        this.sdpMessage = sdpMessage;
    }

    /**
     * get message
     * 
     * @return message
     */
    public String getMessage() {
        return message;
    }

    /**
     * set message
     * 
     * @param message
     *            : message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * toString
     * 
     * @return String
     */
    public String toString() {
        // Prints dsKey, dsName, storageContainer, capacities, type, status, hosts and SC_ID. The
        // sort values, error code, messages, storage UUID, virtual volume, storage system view and
        // registered flag are not printed.
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(this.getClass().getSimpleName());
        sb.append("dsKey", dsKey);
        sb.append("dsName", dsName);
        sb.append("storageContainer", storageContainer);
        sb.append("capacity", capacity);
        sb.append("freeCapacity", freeCapacity);
        sb.append("type", type);
        sb.append("status", status);
        sb.append("hostMountList", hostMountList);
        sb.append("SC_ID", SC_ID);
        sb.appendEnd();
        return sb.toString();
    }
}
