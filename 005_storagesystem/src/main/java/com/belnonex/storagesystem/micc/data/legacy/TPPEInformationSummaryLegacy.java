/*
 * Collects summary counters for a set of TPPE entries together with the entry list itself.
 * Counters are stored as BigInteger and returned as text, with null shown as "Unknown". The list
 * starts empty and can later be preallocated or replaced.
 */
package com.belnonex.storagesystem.micc.data.legacy;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class TPPEInformationSummaryLegacy {

    private BigInteger _totalTppeCount;
    private BigInteger _totalTppeSegmentOffset;
    private BigInteger _currentTppeSegmentOffset;
    private BigInteger _validTppeCount;
    private List<TPPEInformationLegacy> _list = new ArrayList<>();

    public TPPEInformationSummaryLegacy() {
        // do nothing.
    }

    public void setTotalTppeCount(BigInteger v) {
        this._totalTppeCount = v;
    }

    public void setTotalTppeSegmentOffset(BigInteger v) {
        this._totalTppeSegmentOffset = v;
    }

    public void setCurrentTppeSegmentOffset(BigInteger v) {
        this._currentTppeSegmentOffset = v;
    }

    public void setValidTppeCount(BigInteger v) {
        this._validTppeCount = v;
    }

    /**
     * Replaces the current list with a new empty one sized for size entries, so any entries held
     * before are dropped from this object.
     */
    public void allocateInformation(int size) {
        this._list = new ArrayList<TPPEInformationLegacy>(size);
    }

    public String getTotalTppeCount() {
        if (_totalTppeCount == null) return "Unknown";
        else return String.valueOf(_totalTppeCount);
    }

    public String getTotalTppeSegmentOffset() {
        if (_totalTppeSegmentOffset == null) return "Unknown";
        else return String.valueOf(_totalTppeSegmentOffset);
    }

    public String getCurrentTppeSegementOffset() {
        if (_currentTppeSegmentOffset == null) return "Unknown";
        else return String.valueOf(_currentTppeSegmentOffset);
    }

    public String getValidTppeCount() {
        if (_validTppeCount == null) return "Unknown";
        else return String.valueOf(_validTppeCount);
    }

    /**
     * Returns the live list rather than a copy, so callers that add entries change this summary's
     * contents directly.
     */
    public List<TPPEInformationLegacy> getTPPEInformationList() {
        return _list;
    }

    public void setTPPEInformation(List<TPPEInformationLegacy> list) {
        // A null argument empties the current list in place instead of storing null, so the list
        // getter never returns null. A non-null list is kept by reference, not copied.
        if (list == null) {
            this._list.clear();
        } else {
            this._list = list;
        }
    }
}
