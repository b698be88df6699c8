/*
 * Groups the BLUSessionInfo entries for one BLU number with that BLU's total, host and copy block
 * counts. The counts are BigInteger values starting at ZERO, and sessions are collected through
 * addSessionInformation. toString prints the header values and then each session.
 */
package com.belnonex.storagesystem.micc.nim.copy.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class BLUSessionListInfo {
    /** BLU番号 */
    private int _blun = 0;

    /** ブロック合計数 */
    private BigInteger _totalBlockCount = BigInteger.ZERO;

    /** CA/SM用SDVセッション専用のBLU占有数（CA/SMから見たホストが使用する割合であり、セッションが占有している領域を指すものではない） */
    private BigInteger _allocHostBlockCount = BigInteger.ZERO;

    /** CA/SM用SDVセッション専用のBLU占有数（CA/SMがコピーに使用する割合であり、セッションが占有している領域を指すものではない） */
    private BigInteger _allocCopyBlockCount = BigInteger.ZERO;

    /** セッション詳細情報 */
    private List<BLUSessionInfo> _sessionInfoList = new ArrayList<BLUSessionInfo>();

    public int getBlun() {
        return _blun;
    }

    public void setBlun(int blun) {
        _blun = blun;
    }

    public BigInteger getTotalBlockCount() {
        return _totalBlockCount;
    }

    public void setTotalBlockCount(BigInteger totalBlockCount) {
        _totalBlockCount = totalBlockCount;
    }

    public BigInteger getAllocHostBlockCount() {
        return _allocHostBlockCount;
    }

    public void setAllocHostBlockCount(BigInteger allocHostBlockCount) {
        _allocHostBlockCount = allocHostBlockCount;
    }

    public BigInteger getAllocCopyBlockCount() {
        return _allocCopyBlockCount;
    }

    public void setAllocCopyBlockCount(BigInteger allocCopyBlockCount) {
        _allocCopyBlockCount = allocCopyBlockCount;
    }

    /**
     * Returns the backing list, so changes made through it are seen by this object and by
     * toString.
     */
    public List<BLUSessionInfo> getSessionInformation() {
        return _sessionInfoList;
    }

    /**
     * Appends in call order, with no check for null or for a session already in the list.
     */
    public void addSessionInformation(BLUSessionInfo sessionInfo) {
        _sessionInfoList.add(sessionInfo);
    }

    @Override
    public String toString() {
        ToStringBuilder ts = new ToStringBuilder();

        ts.appendStart(getClass().getSimpleName());
        ts.append("Blun", _blun);
        ts.append("TotalBlockCount", _totalBlockCount);
        ts.append("AllocHostBlockCount", _allocHostBlockCount);
        ts.append("AllocCopyBlockCount", _allocCopyBlockCount);
        // Count is the list size at the time of the call. For example, two added sessions print
        // Count 2, followed by the two BLUSessionInfo entries in the order they were added.
        ts.append("Count", _sessionInfoList.size());

        for (BLUSessionInfo sessionInfo : _sessionInfoList) {
            ts.append(sessionInfo);
        }
        ts.appendEnd();

        return ts.toString();
    }
}
