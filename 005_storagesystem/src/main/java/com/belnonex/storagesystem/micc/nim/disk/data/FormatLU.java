/*
 * Collects the result of a logical-unit format run: a completed count set by the caller and a list
 * of FormatLUInfo entries, one per unit. The unit count is not stored; it is read from the list
 * size. toString prints the done count, the unit count and then each entry.
 */
package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

public class FormatLU {

    private int _doneCount = 0;

    private List<FormatLUInfo> _sluInfoList = new ArrayList<FormatLUInfo>();

    public FormatLU() {
        super();
    }

    /**
     * @brief Getter of DoneCount
     */
    public int getDoneCount() {
        return _doneCount;
    }

    /**
     * @brief Setter of DoneCount
     */
    public void setDoneCount(final int doneCount) {
        this._doneCount = doneCount;
    }

    /**
     * @brief Getter of SluCount
     */
    public int getSluCount() {
        // Derived from the list, so it follows addSluInfo and setSluInfo and is independent of the
        // done count.
        return _sluInfoList.size();
    }

    /**
     * @brief Getter of SluInfoList
     */
    public List<FormatLUInfo> getSluInfo() {
        // Returns the live list, so changes made through it show up in getSluCount and toString.
        return _sluInfoList;
    }

    /**
     * @brief Setter of SluInfoList
     */
    public void addSluInfo(final FormatLUInfo info) {
        _sluInfoList.add(info);
    }

    /**
     * @brief Setter of SluInfoList
     */
    public void setSluInfo(final List<FormatLUInfo> sluInfo) {
        // Replaces the list reference without copying it. A null argument makes later getSluCount,
        // addSluInfo and toString calls throw NullPointerException.
        this._sluInfoList = sluInfo;
    }

    /**
     * @brief Debug print
     */
    @Override
    public String toString() {

        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(getClass().getSimpleName());
        sb.append("DoneCount", _doneCount);
        sb.append("SluCount", _sluInfoList.size());
        for (FormatLUInfo info : _sluInfoList) {
            sb.append(info);
        }
        sb.appendEnd();

        return sb.toString();
    }

}
