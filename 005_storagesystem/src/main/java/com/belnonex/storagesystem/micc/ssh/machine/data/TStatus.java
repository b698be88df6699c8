/*
 * Holds one status as three integers: a raw value, a rounded value and a factor code, all 0 by
 * default.
 */
package com.belnonex.storagesystem.micc.ssh.machine.data;

/**
* ステータス情報のクラスです。
*/
public class TStatus {
    private int _rawStatus;

    private int _roundStatus;

    private int _factorCode;

    public TStatus() {
    }

    /**
     * Copies all three values field by field, so later changes to either object leave the other
     * unchanged; a null src throws NullPointerException.
     */
    public TStatus(TStatus src) {
        _rawStatus = src._rawStatus;
        _roundStatus = src._roundStatus;
        _factorCode = src._factorCode;
    }

    public int getRawStatus() {
        return _rawStatus;
    }

    public void setRawStatus(int rawStatus) {
        _rawStatus = rawStatus;
    }

    public int getRoundStatus() {
        return _roundStatus;
    }

    public void setRoundStatus(int roundStatus) {
        _roundStatus = roundStatus;
    }

    public int getFactorCode() {
        return _factorCode;
    }

    public void setFactorCode(int factorCode) {
        _factorCode = factorCode;
    }
}
