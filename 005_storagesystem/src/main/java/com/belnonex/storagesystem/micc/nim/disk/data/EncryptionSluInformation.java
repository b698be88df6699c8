/*
 * Collects per-SLU encryption entries in insertion order, together with an SLU count that is set
 * separately. The count is never derived from the list, so setSluCount and addLuInfo must be kept
 * in step by the caller. getLuInfoMap builds a lookup by SLU number from the list on each call.
 */
package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Encryption SLU information.
 * 
 * 
 */
public class EncryptionSluInformation {

    /** SLU count */
    private long _sluCount;

    /** LuInformation list */
    private List<EncryptionLuInfo> _list;

    /**
     * constructor
     */
    public EncryptionSluInformation() {

        // SLU count
        _sluCount = 0;

        // LuInformation list
        _list = new ArrayList<EncryptionLuInfo>();

    }

    /**
     * @return the sluCount
     */
    public long getSluCount() {
        return _sluCount;
    }

    /**
     * @param sluCount Set sluCount
     */
    public void setSluCount(long sluCount) {
        this._sluCount = sluCount;
    }

    /**
     * @return the luInfoList
     */
    public List<EncryptionLuInfo> getLuInfoList() {
        // Returns the internal list, so caller changes show up in later map builds and in
        // toString.
        return _list;
    }

    /**
     * @param luInfo Set luInfo
     */
    public void addLuInfo(EncryptionLuInfo luInfo) {
        _list.add(luInfo);
    }

    /**
     * @return the luInfoMap
     */
    public Map<Integer, EncryptionLuInfo> getLuInfoMap() {

        // Result
        Map<Integer, EncryptionLuInfo> retMap = new HashMap<Integer, EncryptionLuInfo>();
        // A new HashMap is built on every call, and changes to it do not touch the list. When two
        // entries share an SLU number, the later one wins: entries with SLUN 5 at positions 0 and
        // 2 leave position 2 in the map.
        for (EncryptionLuInfo luInfo : _list) {
            retMap.put(luInfo.getSlun(), luInfo);
        }

        // Return
        return retMap;

    }

    @Override
    public String toString() {

        // Encryption SLU information
        ToStringBuilder sb = new ToStringBuilder();
        // A fixed name is used here, so the printed header does not follow the runtime class name.
        sb.appendStart("EncryptionSluInformation");
        sb.append("SluCount", this._sluCount);
        // Each entry is appended without a label, after the count and in list order.
        for (EncryptionLuInfo element : this._list) {
            sb.append(element);
        }
        sb.appendEnd();
        return sb.toString();
    }

}
