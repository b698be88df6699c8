package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Disk List Information
 *
 */
public class DiskListInformation {
    
    /** DE Number (ItemID) */
    private int _deItemId;
    
    /** DE Type */
    private int _deType;
    
    /** DE Raw Status */
    private int _deRawStatus;
    
    /** Disk List */
    private List<DiskInfo> _diskInfoList;

    /**
     * constructor
     */
    public DiskListInformation() {
        // The list is created once here and has no setter, so it is never null; a new instance
        // starts with an empty list.
        _diskInfoList = new ArrayList<DiskInfo>();
    }
    
    /**
     * @return the deItemId
     */
    public int getDeItemId() {
        return _deItemId;
    }

    /**
     * @param deItemId Set deItemId
     */
    public void setDeItemId(int deItemId) {
        _deItemId = deItemId;
    }
    
    /**
     * @return the deType
     */
    public int getDeType() {
        return _deType;
    }

    /**
     * @param deType Set deType
     */
    public void setDeType(int deType) {
        _deType = deType;
    }

    /**
     * @return the deRawStatus
     */
    public int getDeRawStatus() {
        return _deRawStatus;
    }

    /**
     * @param deRawStatus Set deRawStatus
     */
    public void setDeRawStatus(int deRawStatus) {
        _deRawStatus = deRawStatus;
    } 

    /**
     * @return the diskInfoList
     */
    public List<DiskInfo> getDiskInfoList() {
        // Returns the live list, not a copy; changes made by the caller show up in this object and
        // in toString.
        return _diskInfoList;
    }

    /**
     * @param diskInfo DiskInfo instance
     */
    public void addDiskInfo(DiskInfo diskInfo) {
        // Entries keep insertion order; ArrayList accepts both null and duplicate entries.
        _diskInfoList.add(diskInfo);
    }    
    
    
    @Override
    public String toString() {
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(this.getClass().getSimpleName());        
        sb.append("DE ItemID", this._deItemId);
        sb.append("DE Type", this._deType);
        sb.append("DE Raw Status", this._deRawStatus);
        sb.append("DiskInfoList", this._diskInfoList);
        sb.appendEnd();
        
        return sb.toString();
    }
    
    
    
    
}
