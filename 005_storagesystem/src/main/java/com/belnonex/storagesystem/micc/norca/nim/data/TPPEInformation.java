/*
 * Collects one decoded TPPE reply: the header, four counts from the transfer data, and a list of
 * either performance or configuration records chosen by the header type. The parser sets the
 * counts, allocates one list sized to the valid count, then adds records in reply order.
 */
package com.belnonex.storagesystem.micc.norca.nim.data;

import java.util.ArrayList;
import java.util.List;

public class TPPEInformation {

    private TPPEInfo _tppeInfo;

    private int _totalTppeCount;
    private int _totalTppeSegmentOffset;
    private int _currentTppeSegmentOffset;
    private int _validTppeCount;

    /**
     * Both lists start empty, so the getters never return null even when the type matches neither
     * branch.
     */
    private List<TPPEPerformanceInformation> _perfList = new ArrayList<>();

    private List<TPPEConfigurationInformation> _confList = new ArrayList<>();

    public TPPEInformation() {

    }

    /**
     * Replaces the list and drops earlier entries, so it must run before any add. The size is only
     * an initial capacity, and a negative size throws IllegalArgumentException.
     */
    public void allocPerfInfoList(int size) {
        _perfList = new ArrayList<>(size);
    }

    public void allocConfigInfoList(int size) {
        _confList = new ArrayList<>(size);
    }

    public void setTppeInfo(TPPEInfo info)
    {
        _tppeInfo = info;
    }

    public TPPEInfo getTppeInfo()
    {
        return _tppeInfo;
    }


    public void setTotalTppeCount(int value)
    {
        _totalTppeCount = value;
    }

    public int getTotalTppeCount()
    {
        return _totalTppeCount;
    }

    public void setTotalTppeSegmentOffset(int value)
    {
        _totalTppeSegmentOffset = value;
    }

    public int getTotalTppeSegmentOffset()
    {
        return _totalTppeSegmentOffset;
    }

    public void setCurrentTppeSegmentOffset(int value)
    {
        _currentTppeSegmentOffset = value;
    }

    public int getCurrentTppeSegmentOffset()
    {
        return _currentTppeSegmentOffset;
    }

    public void setValidTppeCount(int value)
    {
        _validTppeCount = value;
    }

    public int getValidTppeCount()
    {
        return _validTppeCount;
    }




    public void addTPPEPerformanceInformation(TPPEPerformanceInformation info)
    {
        _perfList.add(info);
    }

    /**
     * Returns the live list, so changes made by the caller show in this object.
     */
    public List<TPPEPerformanceInformation> getTPPEPerformanceInformation()
    {
        return _perfList;
    }

    public void addTPPEConfigurationInformation(TPPEConfigurationInformation info)
    {
        _confList.add(info);
    }

    public List<TPPEConfigurationInformation> getTPPEConfigurationInformation()
    {
        return _confList;
    }

}
