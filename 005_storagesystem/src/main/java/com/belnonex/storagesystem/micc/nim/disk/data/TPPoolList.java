/*
 * Collects TPPoolInfo entries in insertion order and renders them through ToStringBuilder, with
 * each pool as its own nested entry.
 */
package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Holds the list of Pool Info
 *
 */
public class TPPoolList {
    private List<TPPoolInfo> _poolInfoList = new ArrayList<TPPoolInfo>();

    /**
     * Returns the stored list itself, so a caller that modifies it changes this object's contents.
     */
    public List<TPPoolInfo> getPoolInfoList() {
        return _poolInfoList;
    }

    public void addPoolInfo(TPPoolInfo poolInfo) {
        _poolInfoList.add(poolInfo);
    }

    /**
     * Swaps in the caller's list by reference, so later addPoolInfo calls append to that same
     * list.
     */
    public void setPoolInfoList(List<TPPoolInfo> poolInfoList) {
        this._poolInfoList = poolInfoList;
    }

    @Override
    public String toString() {
        ToStringBuilder tb = new ToStringBuilder();
        tb.appendStart(getClass().getSimpleName());
        for (TPPoolInfo poolInfo : _poolInfoList) {
            tb.append(poolInfo);
        }
        tb.appendEnd();
        return tb.toString();
    }
}
