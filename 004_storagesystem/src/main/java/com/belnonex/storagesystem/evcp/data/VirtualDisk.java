package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Virtual disk class.
 * 
 * <br>
 * <p>
 * Class name : VirtualDisk
 * </p>
 */
public class VirtualDisk {
    private String name = null;
    private String capacity = null;
    private String type = null;
    private String dsType = null;
    private String filePath = null;
    private boolean isDatastore = false;
    private String searchKey = null;
    /**
     * Starts as an empty list so getDisk can loop at once. setDiskList stores the caller's
     * reference, so a null passed there makes getDisk throw NullPointerException.
     */
    private List<DiskInformation> diskList = new ArrayList<DiskInformation>();
    private boolean isSingleItemRestore = false;
    /**
     * Kept apart from the capacity String and defaults to 0. Nothing here sets one from the other,
     * so callers must set both.
     */
    private long capacitySort = 0;
    
    /**
     * <p>
     * Constructor
     * </p>
     */
    public VirtualDisk() {
        
    }
    
    /**
     * set name
     * @param name String
     */
    public void setName(String name) {
        this.name = name;
    }
    
    /**
     * get name
     * @return String
     */
    public String getName() {
        return name;
    }
    
    /**
     * set capacity
     * @param capacity String
     */
    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }
    
    /**
     * get capacity
     * @return String
     */
    public String getCapacity() {
        return capacity;
    }
    
    /**
     * set type
     * @param type String
     */
    public void setType(String type) {
        this.type = type;
    }
    
    /**
     * get type
     * @return String
     */
    public String getType() {
        return type;
    }
    
    /**
     * get dsType
     * @return the dsType
     */
    public String getDsType() {
        return dsType;
    }

    /**
     * set dsType
     * @param dsType the dsType to set
     */
    public void setDsType(String dsType) {
        this.dsType = dsType;
    }

    /**
     * set isDatastore
     * @param isDatastore boolean
     */
    public void setDatastore(boolean isDatastore) {
        this.isDatastore = isDatastore;
    }
    
    /**
     * is Datastore
     * @return boolean
     */
    public boolean isDatastore() {
        return isDatastore;
    }
    
    /**
     * set file path
     * @param filePath String
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
    
    /**
     * get file path
     * @return String
     */
    public String getFilePath() {
        return filePath;
    }
    
    /**
     * set disk list
     * @param diskList List<DiskInformation>
     */
    public void setDiskList(List<DiskInformation> diskList) {
        // Keeps the caller's list itself, so later changes made through either reference are seen
        // by both.
        this.diskList = diskList;
    }
    
    /**
     * get disk list
     * @return List<DiskInformation>
     */
    public List<DiskInformation> getDiskList() {
        return diskList;
    }
    
    /**
     * set search key
     * @param searchKey String
     */
    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }
    
    /**
     * get search key
     * @return String
     */
    public String getSearchKey() {
        return searchKey;
    }
    
    /**
     * is SingleItemRestore
     * @return boolean
     */
    public boolean isSingleItemRestore() {
        return isSingleItemRestore;
    }
    
    /**
     * set SingleItemRestore
     * @param isSingleItemRestore boolean
     */
    public void setSingleItemRestore(boolean isSingleItemRestore) {
        this.isSingleItemRestore = isSingleItemRestore;
    }
    
    /**
     * to string
     * @return String
     */
    public String toString() {
        // Prints name, capacity, type, filePath, diskList, searchKey and the restore flag; dsType,
        // isDatastore and capacitySort are not printed.
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(this.getClass().getSimpleName());
        sb.append("name", name);
        sb.append("capacity", capacity);
        sb.append("type", type);
        sb.append("filePath", filePath);
        sb.append("diskList", diskList);
        sb.append("searchKey", searchKey);
        sb.append("isSingleItemRestore", isSingleItemRestore);
        return sb.toString();
    }
    
    /**
     * get disk
     * @param diskName String
     * @return DiskInformation
     */
    public DiskInformation getDisk(String diskName){
    	// Returns the first disk whose ESX disk key equals diskName exactly, so later duplicates
    	// are never returned. Returns null for an empty list or no match. A null diskName throws
    	// once an ESX disk is reached.
    	for(DiskInformation disk : diskList){
    		// Disks without an ESX disk are skipped before getDiskInfoFromESX is called on them.
    		if(!disk.isExistEsxDisk()) continue;
    		if(diskName.equals(disk.getDiskInfoFromESX().getDiskKey())){
    			return disk;
    		}
    	}
    	return null;
    }
    
    /**
     * set capacity sort
     * @param capacitySort long
     */
    public void setCapacitySort(long capacitySort) {
        this.capacitySort = capacitySort;
    }
    
    /**
     * get capacity sort
     * @return long
     */
    public long getCapacitySort() {
        return capacitySort;
    }
}
