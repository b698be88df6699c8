/*
 * Collects a snapshot of advanced copy state: a session count and a status value for each of OPC,
 * EC, IOPC and REC, a box count, and two lists of RemotePathStatus and BufferStatus entries. The
 * int fields are set one by one through setters and default to 0. The lists start empty and grow
 * only through the add methods. toString renders all of it through ToStringBuilder for logging.
 */
package com.belnonex.storagesystem.micc.nim.copy.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

public class AdvancedCopyStatus {
    /**
     * OPCセッション数
     */
    private int _opcSessionCount;

    /**　OPCステータス（コピー中セッション数) */
    private int _opcStatus;

    /**
     * ECセッション数
     */
    private int _ecSessionCount;

    /**
     * ECステータス（コピー中セッション数)
     */
    private int _ecStatus;

    /**
     * SDVセッション数
     */
    private int _iopcSessionCount;

    /**
     * SDVステータス（コピー中セッション数)
     */
    private int _iopcStatus;

    /**
     * RECセッション数
     */
    private int _recSessionCount;

    /**
     * RECステータス（コピー中セッション数)
     */
    private int _recStatus;

    /**
     * ボックス数
     */
    private int _boxCount;

    /**リモートパス状態*/
    private List<RemotePathStatus> _remotePathStatusList = new ArrayList<RemotePathStatus>();

    /**バッファ状態*/
    private List<BufferStatus> _bufferStatusList = new ArrayList<BufferStatus>();

    public int getOpcSessionCount() {
        return _opcSessionCount;
    }

    public void setOpcSessionCount(int opcSessionCount) {
        _opcSessionCount = opcSessionCount;
    }

    public int getOpcStatus() {
        return _opcStatus;
    }

    public void setOpcStatus(int opcStatus) {
        _opcStatus = opcStatus;
    }

    public int getEcSessionCount() {
        return _ecSessionCount;
    }

    public void setEcSessionCount(int ecSessionCount) {
        _ecSessionCount = ecSessionCount;
    }

    public int getEcStatus() {
        return _ecStatus;
    }

    public void setEcStatus(int ecStatus) {
        _ecStatus = ecStatus;
    }

    public int getIopcSessionCount() {
        return _iopcSessionCount;
    }

    public void setIopcSessionCount(int iopcSessionCount) {
        _iopcSessionCount = iopcSessionCount;
    }

    public int getIopcStatus() {
        return _iopcStatus;
    }

    public void setIopcStatus(int iopcStatus) {
        _iopcStatus = iopcStatus;
    }

    public int getRecSessionCount() {
        return _recSessionCount;
    }

    public void setRecSessionCount(int recSessionCount) {
        _recSessionCount = recSessionCount;
    }

    public int getRecStatus() {
        return _recStatus;
    }

    public void setRecStatus(int recStatus) {
        _recStatus = recStatus;
    }

    public int getBoxCount() {
        return _boxCount;
    }

    public void setBoxCount(int boxCount) {
        _boxCount = boxCount;
    }

    /**
     * Returns the backing list itself, not a copy, so a caller that adds or removes entries
     * changes this object's state.
     */
    public List<RemotePathStatus> getRemotePathStatusList() {
        return _remotePathStatusList;
    }

    /**
     * Appends in call order with no checks, so duplicates are kept and the list order is the order
     * the entries were added.
     */
    public void addRemotePathStatus(RemotePathStatus remotePathStatus) {
        _remotePathStatusList.add(remotePathStatus);
    }

    /**
     * Like getRemotePathStatusList, this hands out the live list, so outside changes show up here
     * and in toString.
     */
    public List<BufferStatus> getBufferStatusList() {
        return _bufferStatusList;
    }

    public void addBufferStatus(BufferStatus bufferStatus) {
        _bufferStatusList.add(bufferStatus);
    }

    /**
     * Emits the nine int counters under fixed labels, then both lists as whole values, between
     * appendStart with the simple class name and appendEnd; a subclass is therefore labelled with
     * its own name.
     */
    @Override
    public String toString() {
        ToStringBuilder ts = new ToStringBuilder();
        ts.appendStart(getClass().getSimpleName());
        ts.append("OPC Session Count", _opcSessionCount);
        ts.append("OPC Status", _opcStatus);
        ts.append("EC Session Count", _ecSessionCount);
        ts.append("EC Status", _ecStatus);
        ts.append("IOPC Session Count", _iopcSessionCount);
        ts.append("IOPC Status", _iopcStatus);
        ts.append("REC Session Count", _recSessionCount);
        ts.append("REC Status", _recStatus);
        ts.append("BoxCount", _boxCount);

        ts.append("RemotePath Status", _remotePathStatusList);
        ts.append("Buffer Status", _bufferStatusList);

        ts.appendEnd();

        return ts.toString();
    }

}
