/*
 * Holds the state of one TPV balancing session as a mutable bean. Each setter stores its argument
 * as given and each getter returns it unchanged, with no validation or cross-field checks. Unlike
 * TMigration, the number-like setters here take PositiveInt objects rather than raw ints, so
 * callers build the wrappers and any range rule is applied there.
 */
package com.belnonex.storagesystem.micc.ssh.volume.data;

import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.math.BigInteger;

/**
 * TPVバランシングセッション情報を格納するクラス。
 * 
 */
public class TBalancingTPV {

    /**
     * Reference fields start null and stay null until their setter runs, so getters can return
     * null on a partly filled session.
     */
    private PositiveInt _sessionID;
    private PositiveInt _elapseTime;
    private PositiveInt _tpvNumber;
    private String _tpvName;
    /**
     * This is a primitive int that defaults to 0, so an unset status reads the same as a status
     * code of 0, and _errorCode behaves the same way.
     */
    private int _balancingStatus;
    /**
     * Block counts use BigInteger, so values past the long range are held without overflow. Set
     * both counts before comparing them; for example, 300 completed of 1200 total is one quarter
     * moved.
     */
    private BigInteger _totalBlockCount;
    private BigInteger _completedBlockCount;
    private int _errorCode;
    private PositiveInt _workingVolumeNumber;

    /**
     * セッションIDを返す。
     */
    public PositiveInt getSessionID() {
        return _sessionID;
    }

    /**
     * セッションIDを格納する。
     */
    public void setSessionID(PositiveInt sessionID) {
        // Stores the reference passed in, so a null argument clears the session ID.
        _sessionID = sessionID;
    }

    /**
     * 経過時間を返す。
     */
    public PositiveInt getElapseTime() {
        return _elapseTime;
    }

    /**
     * 経過時間を格納する。
     */
    public void setElapseTime(PositiveInt elapseTime) {
        _elapseTime = elapseTime;
    }

    /**
     * バランシング中のTPVの番号を返す。
     */
    public PositiveInt getTpvNumber() {
        return _tpvNumber;
    }

    /**
     * バランシング中のTPVの番号を格納する。
     */
    public void setTpvNumber(PositiveInt tpvNumber) {
        _tpvNumber = tpvNumber;
    }

    /**
     * バランシング中のTPVの名前を返す。
     */
    public String getTpvName() {
        return _tpvName;
    }

    /**
     * バランシング中のTPVの名前を格納する。
     */
    public void setTpvName(String tpvName) {
        _tpvName = tpvName;
    }

    /**
     * バランシング中のTPVのステータスを返す。
     */
    public int getBalancingStatus() {
        return _balancingStatus;
    }

    /**
     * バランシング中のTPVのステータスを格納する。
     */
    public void setBalancingStatus(int balancingStatus) {
        _balancingStatus = balancingStatus;
    }

    /**
     * バランシング対象のTPV領域の総ブロック数を返す。
     */
    public BigInteger getTotalBlockCount() {
        return _totalBlockCount;
    }

    /**
     * バランシング対象のTPV領域の総ブロック数を格納する。
     */
    public void setTotalBlockCount(BigInteger totalBlockCount) {
        _totalBlockCount = totalBlockCount;
    }

    /**
     * 移動済ブロック数を返す。
     */
    public BigInteger getCompletedBlockCount() {
        return _completedBlockCount;
    }

    /**
     * 移動済ブロック数を格納する。
     */
    public void setCompletedBlockCount(BigInteger completedBlockCount) {
        _completedBlockCount = completedBlockCount;
    }

    /**
     * エラーコードを返す。
     */
    public int getErrorCode() {
        return _errorCode;
    }

    /**
     * エラーコードを格納する。
     */
    public void setErrorCode(int errorCode) {
        _errorCode = errorCode;
    }

    /**
     * バランシング作業領域のボリューム番号を返す。
     */
    public PositiveInt getWorkingVolumeNumber() {
        return _workingVolumeNumber;
    }

    /**
     * バランシング作業領域のボリューム番号を格納する。
     */
    public void setWorkingVolumeNumber(PositiveInt workingVolumeNumber) {
        _workingVolumeNumber = workingVolumeNumber;
    }
}
