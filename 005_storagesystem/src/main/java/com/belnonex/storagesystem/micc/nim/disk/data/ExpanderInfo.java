/*
 * Holds status values for one expander and three of its ports. The expander has five plain int
 * values, and each port has one slot in three parallel int arrays of length 3: raw status, round
 * status and factor code. Each port accessor passes its index through checkIndexRange before it
 * touches an array. toString writes every value, grouped by port index.
 */
package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.nim.OverMaxSizeException;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;

public class ExpanderInfo {

    private int _expanderItemId = 0;

    private int _expanderRawStatus = 0;

    private int _expanderRoundStatus = 0;

    private int _expanderIntegStatus = 0;

    private int _expanderFactorCode = 0;

    /**
     * Slot i of this array and of the two arrays below belong to the same port i. All three arrays
     * hold three entries, so the valid indexes are 0 to 2.
     */
    private int[] _portRawStatus = new int[3];

    private int[] _portRoundStatus = new int[3];

    private int[] _portFactorCode = new int[3];

    public ExpanderInfo() {
        super();
    }

    /**
     * @brief Getter of ExpanderItemId
     */
    public int getExpanderItemId() {
        return _expanderItemId;
    }

    /**
     * @brief Setter of ExpanderItemId
     */
    public void setExpanderItemId(final int expanderItemId) {
        this._expanderItemId = expanderItemId;
    }

    /**
     * @brief Getter of ExpanderRawStatus
     */
    public int getExpanderRawStatus() {
        return _expanderRawStatus;
    }

    /**
     * @brief Setter of ExpanderRawStatus
     */
    public void setExpanderRawStatus(final int expanderRawStatus) {
        this._expanderRawStatus = expanderRawStatus;
    }

    /**
     * @brief Getter of ExpanderRoundStatus
     */
    public int getExpanderRoundStatus() {
        return _expanderRoundStatus;
    }

    /**
     * @brief Setter of ExpanderRoundStatus
     */
    public void setExpanderRoundStatus(final int expanderRoundStatus) {
        this._expanderRoundStatus = expanderRoundStatus;
    }

    /**
     * @brief Getter of ExpanderIntegStatus
     */
    public int getExpanderIntegStatus() {
        return _expanderIntegStatus;
    }

    /**
     * @brief Setter of ExpanderIntegStatus
     */
    public void setExpanderIntegStatus(final int expanderIntegStatus) {
        this._expanderIntegStatus = expanderIntegStatus;
    }

    /**
     * @brief Getter of ExpanderFactorCode
     */
    public int getExpanderFactorCode() {
        return _expanderFactorCode;
    }

    /**
     * @brief Setter of ExpanderFactorCode
     */
    public void setExpanderFactorCode(final int expanderFactorCode) {
        this._expanderFactorCode = expanderFactorCode;
    }

    /**
     * @brief Getter of PortRawStatus
     */
    public int getPortRawStatus(final int index) {
        // On this length-3 array, index 3 fails in checkIndexRange with OverMaxSizeException
        // before the array is read.
        checkIndexRange(index, _portRawStatus.length);
        return _portRawStatus[index];
    }

    /**
     * @brief Setter of PortRawStatus
     */
    public void setPortRawStatus(final int index, final int portRawStatus) {
        checkIndexRange(index, _portRawStatus.length);
        this._portRawStatus[index] = portRawStatus;
    }

    /**
     * @brief Getter of PortRoundStatus
     */
    public int getPortRoundStatus(final int index) {
        checkIndexRange(index, _portRoundStatus.length);
        return _portRoundStatus[index];
    }

    /**
     * @brief Setter of PortRoundStatus
     */
    public void setPortRoundStatus(final int index, final int portRoundStatus) {
        checkIndexRange(index, _portRoundStatus.length);
        this._portRoundStatus[index] = portRoundStatus;
    }

    /**
     * @brief Getter of PortFactorCode
     */
    public int getPortFactorCode(final int index) {
        checkIndexRange(index, _portFactorCode.length);
        return _portFactorCode[index];
    }

    /**
     * @brief Setter of PortFactorCode
     */
    public void setPortFactorCode(final int index, final int portFactorCode) {
        checkIndexRange(index, _portFactorCode.length);
        this._portFactorCode[index] = portFactorCode;
    }

    /**
     * @brief To check range of param
     */
    private void checkIndexRange(final int index, final int length) {
        // Only the upper bound is tested here. Index 3 with length 3 throws OverMaxSizeException.
        // A negative index passes this check and then makes the caller's array access throw
        // ArrayIndexOutOfBoundsException.
        if (index >= length) {
            throw new OverMaxSizeException();
        }
    }

    /**
     * @brief Debug print
     */
    @Override
    public String toString() {
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart("ExpanderInfo");
        sb.append("ExpanderItemId", _expanderItemId);
        sb.append("ExpanderRawStatus", _expanderRawStatus);
        sb.append("ExpanderRoundStatus", _expanderRoundStatus);
        sb.append("ExpanderIntegStatus", _expanderIntegStatus);
        sb.append("ExpanderFactorCode", _expanderFactorCode);
        // The bound 3 matches the array lengths. The output interleaves the three arrays by port:
        // PortRawStatus[0], PortRoundStatus[0] and PortFactorCode[0] come first, then the three
        // entries for index 1.
        for (int i = 0; i < 3; i++) {
            sb.append("PortRawStatus[" + i + "]", _portRawStatus[i]);
            sb.append("PortRoundStatus[" + i + "]", _portRoundStatus[i]);
            sb.append("PortFactorCode[" + i + "]", _portFactorCode[i]);
        }
        sb.appendEnd();

        return sb.toString();
    }

}
