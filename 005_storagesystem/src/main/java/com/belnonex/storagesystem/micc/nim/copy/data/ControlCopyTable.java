/*
 * Carries the values of a control copy exchange: the operation code, a progress percentage, the
 * EC/OPC bitmap size and two resolution values. Public constants name the operation codes, the
 * command statuses and the completed progress value. STATUS_GETTING_BIT_MAP and CMD_STS_BITMAP
 * share the value 0x71, so a status compared against either matches the same code. The setters
 * store values unchecked, and toString prints all five fields.
 */
package com.belnonex.storagesystem.micc.nim.copy.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

public class ControlCopyTable {
    /** 操作コード：データ受信要求 */
    public static final int OPERATION_CODE_RECEIVE_DATA = 1;

    /** 操作コード：更新データ通知 */
    public static final int OPERATION_CODE_UPDATE_DATA = 2;

    /** 操作コード：更新データ要求 */
    public static final int OPERATION_CODE_GET_UPDATED_DATA = 3;

    /** 操作コード：差分ビットマップ周期の変更通知 */
    public static final int OPERATION_CODE_CHANGE_BLU_RESOLUTION = 4;

    /** コマンドステータス：ビットマップ送信中 */
    public static final int STATUS_GETTING_BIT_MAP = 0x71;

    /** 進捗率: 完了 */
    public static final int VALUE_PROGRESS_100PERCENT = 100;

    // control copy
    /** 制御コピーのステータス：　EC */
    public static final int CMD_STS_EC = 0xA1;

    /** 制御コピーのステータス：　OPC */
    public static final int CMD_STS_OPC = 0xA2;

    /** 制御コピーのステータス：　REC */
    public static final int CMD_STS_REC = 0xA3;

    /** 制御コピーのステータス：　ROPC */
    public static final int CMD_STS_ROPC = 0xA4;

    /** 制御コピーのステータス：　差分ビットマップ */
    public static final int CMD_STS_BITMAP = 0x71;

    /** 操作コード */
    private int _operationCode = 0;

    /** 進捗率：0～100(%)のいずれかの値 */
    private int _progress = 0;

    /** ECセッション：OPCセッションに応じた差分Bitmap長（byte単位）(0:Bitmapなし) */
    private int _ecOPCBitmapSize = 0;

    /** EC/OPCセッション：差分Bitmap周期 */
    private int _resolution = 0;

    /** REC/ROPCセッション：BLU差分Bitmap周期 */
    private int _bluResolution = 0;

    /**
     * The default 0 matches none of the OPERATION_CODE_* values, which run from 1 to 4.
     */
    public int getOperationCode() {
        return _operationCode;
    }

    public void setOperationCode(int operationCode) {
        this._operationCode = operationCode;
    }

    /**
     * Completion is the value VALUE_PROGRESS_100PERCENT (100); setProgress does not hold its
     * argument to the 0 to 100 range.
     */
    public int getProgress() {
        return _progress;
    }

    public void setProgress(int progress) {
        this._progress = progress;
    }

    public int getEcOPCBitmapSize() {
        return _ecOPCBitmapSize;
    }

    public void setEcOPCBitmapSize(int ecOPCBitmapSize) {
        this._ecOPCBitmapSize = ecOPCBitmapSize;
    }

    /**
     * _resolution applies to EC/OPC sessions and _bluResolution to REC/ROPC sessions, so which one
     * a reader uses depends on the session kind.
     */
    public int getResolution() {
        return _resolution;
    }

    public void setResolution(int resolution) {
        this._resolution = resolution;
    }

    public int getBluResolution() {
        return _bluResolution;
    }

    public void setBluResolution(int bluResolution) {
        this._bluResolution = bluResolution;
    }

    @Override
    public String toString() {
        ToStringBuilder ts = new ToStringBuilder();
        ts.appendStart(getClass().getSimpleName());
        ts.append("OperationCode", _operationCode);
        ts.append("Progress", _progress);
        ts.append("EcOPCBitmapSize", _ecOPCBitmapSize);
        ts.append("Resolution", _resolution);
        ts.append("BluResolution", _bluResolution);
        ts.appendEnd();

        return ts.toString();
    }

}
