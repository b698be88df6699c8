package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.nim.OverMaxSizeException;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * RLU Map.
 */
public class RluMap {

    /**
     * Set by the caller and not derived from _rluNumber or the area list, nor checked against
     * either.
     */
    private int _rluCount = 0;

    /**
     * Fixed at 31 slots, indexes 0 to 30; any slot never set stays 0.
     */
    private int[] _rluNumber = new int[31];

    private List<RluAreaInfo> _list = new ArrayList<RluAreaInfo>();

    /**
     * Gets the number of RLU.
     * @return number of RLU
     */
    public int getRluCount() {
        return _rluCount;
    }

    /**
     * Sets the number of RLU.
     * @param rluCount number of RLU
     */
    public void setRluCount(int rluCount) {
        this._rluCount = rluCount;
    }

    /**
     * Gets RLU number. The range is 0 to 30. Returned 31 members array.
     * @return RLU number list.
     */
    public int[] getRluNumber() {
        // Returns the backing array itself, so writes through it change this map and bypass the
        // index check in setRluNumber.
        return _rluNumber;
    }

    /**
     * Sets the RLU number.
     * @param index RLU index.
     * @param rluNumber rluNumber number
     */
    public void setRluNumber(int index, int rluNumber) {
        this.checkIndexRange(index, _rluNumber.length);
        this._rluNumber[index] = rluNumber;
    }

    /**
     * Get RLU area information list.
     * @return RluAreaInfo list
     */
    public List<RluAreaInfo> getRluAreaInfoList() {
        return _list;
    }

    /**
     * Adds information on RLU area.
     * @param rluAreaInfo RLU area information
     */
    public void addRluAreaInfo(RluAreaInfo rluAreaInfo) {
        this._list.add(rluAreaInfo);
    }

    /**
     * Any index at or past max raises OverMaxSizeException, whose message is the array length.
     */
    private void checkIndexRange(int index, int max) {
        if (index >= max) {
            throw new OverMaxSizeException(String.valueOf(_rluNumber.length));
        }
    }

    /**
     * Gets RLU area info MAP.
     * @return RLU area info map
     */
    public Map<Integer, RluAreaInfo> getRluAreaInfoMap() {
        // A new map is built on each call. If two entries share an RLU number, the later one in
        // the list wins.
        Map<Integer, RluAreaInfo> map = new HashMap<Integer, RluAreaInfo>();
        for (RluAreaInfo info : this._list) {
            map.put(info.getRluNumber(), info);
        }
        return map;
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder();
        builder.appendStart("RluMap");
        builder.append("RluCount", _rluCount);
        // All 31 slots are printed, not just the first _rluCount.
        for (int i = 0; i < _rluNumber.length; i++) {
            builder.append("RluNumber[" + i + "]", _rluNumber[i]);
        }
        for (RluAreaInfo info : _list) {
            builder.append(info);
        }
        builder.appendEnd();
        return builder.toString();
    }
}
