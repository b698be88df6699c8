/*
 * Describes one pool volume: its number, three block counts, and the sessions on it as a list of
 * TSnapDataPoolSession. The constructor creates the list empty, and only addSession adds to it.
 */
package com.belnonex.storagesystem.micc.ssh.copy.data;

import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class TSnapDataPoolVolume {

    private PositiveInt _sdpvNo;

    private BigInteger _totalBlockCount;

    private BigInteger _allocHostBlockCount;

    private BigInteger _allocCopyBlockCount;

    private List<TSnapDataPoolSession> _sessionList;

    /**
     * Creating the list here lets addSession append right away, and getSessionList never returns
     * null.
     */
    public TSnapDataPoolVolume() {
        _sessionList = new ArrayList<TSnapDataPoolSession>();
    }

    public PositiveInt getSdpvNo() {
        return _sdpvNo;
    }

    public void setSdpvNo(PositiveInt sdpvNo) {
        this._sdpvNo = sdpvNo;
    }

    public BigInteger getTotalBlockCount() {
        return _totalBlockCount;
    }

    public void setTotalBlockCount(BigInteger totalBlockCount) {
        this._totalBlockCount = totalBlockCount;
    }

    public BigInteger getAllocHostBlockCount() {
        return _allocHostBlockCount;
    }

    public void setAllocHostBlockCount(BigInteger allocHostBlockCount) {
        this._allocHostBlockCount = allocHostBlockCount;
    }

    public BigInteger getAllocCopyBlockCount() {
        return _allocCopyBlockCount;
    }

    public void setAllocCopyBlockCount(BigInteger allocCopyBlockCount) {
        this._allocCopyBlockCount = allocCopyBlockCount;
    }

    /**
     * Appends in call order, with no check for null or duplicate sessions.
     */
    public void addSession(TSnapDataPoolSession session) {
        this._sessionList.add(session);
    }

    /**
     * Returns the live list rather than a copy, so changes made by the caller alter this volume's
     * sessions.
     */
    public List<TSnapDataPoolSession> getSessionList() {
        return _sessionList;
    }

}
