/*
 * Carries one schedule record from CLI output: number, status, schedule type, RG or Thin
 * Provisioning Pool number and name, generation count, event type and event time. Each field is
 * set on its own by a setter. Int fields stay 0 and String fields stay null until set, and
 * toString renders all eight.
 */
package com.belnonex.storagesystem.evcp.cli;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

/**
 * スケジュール関連のCLIコマンド実行結果を保持するデータクラス
 */
public class ScheduleCliData {

    /** 番号 */
    private int _no;

    /** 状態 */
    private int _status;

    /** スケジュールタイプ */
    private int _type;

    /** RG/ThinProvisioning Pool番号 */
    private int _rgOrTppNo;

    /** RG/ThinProvisioning Pool名称 */
    private String _rgOrTppName;

    /** 世代数 */
    private int _generationCount;

    /** イベントタイプ */
    private String _eventType;

    /** イベント時間 */
    private String _eventTime;

    /**
     * These accessors neither check nor convert their values.
     */
    public int getNo() {
        return _no;
    }

    public void setNo(int no) {
        this._no = no;
    }

    public int getStatus() {
        return _status;
    }

    public void setStatus(int status) {
        this._status = status;
    }

    public int getType() {
        return _type;
    }

    public void setType(int type) {
        this._type = type;
    }

    /**
     * The same field carries the number for either an RG or a Thin Provisioning Pool.
     */
    public int getRgOrTppNo() {
        return _rgOrTppNo;
    }

    public void setRgOrTppNo(int rgOrTppNo) {
        this._rgOrTppNo = rgOrTppNo;
    }

    public String getRgOrTppName() {
        return _rgOrTppName;
    }

    public void setRgOrTppName(String rgOrTppName) {
        this._rgOrTppName = rgOrTppName;
    }

    public int getGenerationCount() {
        return _generationCount;
    }

    public void setGenerationCount(int generationCount) {
        this._generationCount = generationCount;
    }

    public String getEventType() {
        return _eventType;
    }

    public void setEventType(String eventType) {
        this._eventType = eventType;
    }

    public String getEventTime() {
        return _eventTime;
    }

    public void setEventTime(String eventTime) {
        this._eventTime = eventTime;
    }

    @Override
    public String toString() {
        // The output starts with appendStart and the simple class name and ends with appendEnd.
        // Between them, each field is appended as a name and value pair in declaration order.
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(getClass().getSimpleName());
        sb.append("no", _no);
        sb.append("status", _status);
        sb.append("type", _type);
        sb.append("rgOrTppNo", _rgOrTppNo);
        sb.append("rgOrTppName", _rgOrTppName);
        sb.append("generationCount", _generationCount);
        sb.append("eventType", _eventType);
        sb.append("eventTime", _eventTime);
        sb.appendEnd();
        return sb.toString();
    }

}
