package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Holds information of a mapped lu in a specific thin pro pool
 *
 */
public class TPPoolMap {
    private int _poolNumber = 0;
    /**
     * Starts empty, so a pool with no mapped LUs still serializes with LuCount 0.
     */
    private List<TPLuInfo> _luInfo = new ArrayList<TPLuInfo>();

    /**
     * Retrieves number of a Thin Pro Pool
     * @return Pool Number
     */
    public int getPoolNumber() {
        return _poolNumber;
    }

    public void setPoolNumber(int poolNumber) {
        _poolNumber = poolNumber;
    }

    /**
     * Retrieves list of LU information
     * @return List of information of LUs mapped for a specified Thin Pro Pool
     */
    public List<TPLuInfo> getLuInfo() {
        // Returns the live list, not a copy. Callers that modify it also change what this map
        // holds.
        return _luInfo;
    }

    public void addLuInfo(TPLuInfo luInfo) {
        _luInfo.add(luInfo);
    }

    public void setLuInfo(List<TPLuInfo> luInfo) {
        // Keeps the caller's list as given. A null makes addLuInfo and toString fail at the list
        // call.
        this._luInfo = luInfo;
    }

    @Override
    public String toString() {
        ToStringBuilder tb = new ToStringBuilder();
        tb.appendStart(getClass().getSimpleName());
        tb.append("PoolNumber", _poolNumber);
        // LuCount is taken from the list size at print time rather than stored, so it always
        // matches the entries printed after it.
        tb.append("LuCount", _luInfo.size());
        for (TPLuInfo luInfo : _luInfo) {
            tb.append(luInfo);
        }
        tb.appendEnd();
        return tb.toString();
    }
}
