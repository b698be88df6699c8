/*
 * Holds the progress value and failure status of an operation and turns them into yes/no checks.
 * isComplete relies on isNotUpdating, and isStatusNormal only compares the status with zero. None
 * of the checks changes state.
 */
package com.belnonex.storagesystem.micc.nim.machine.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * 進捗情報クラス。<br/>
 *  
 */
public class ProgressInfo {

    /** 進行状況を表します。 */
    private int _progress = 0;

    /** 障害状況を表します。 */
    private int _status = 0;

    public ProgressInfo() {
    }

    /**
     * 進行状況を返します。
     * 
     * @return 進行状況
     */
    public final int getProgress() {
        return _progress;
    }

    /**
     * 進行状況を設定します。
     * 
     * @param value
     *            進行状況
     */
    public final void setProgress(int value) {
        this._progress = value;
    }

    /**
     * 障害状況を返します。
     * 
     * @return 障害状況
     */
    public final int getStatus() {
        return _status;
    }

    /**
     * 障害状況を文字列表現で返します。
     * 
     * @return 障害状況
     */
    public final String getStatusAsHex() {
        // Pads to at least two uppercase hex digits: status 10 gives "0A", while 0x1FF gives "1FF"
        // because the width is only a minimum.
        return String.format("%02X", _status);
    }

    /**
     * 障害状況を設定します。
     * 
     * @param value
     *            障害状況
     */
    public final void setStatus(int value) {
        this._status = value;
    }

    /**
     * プログレス局面が動いていない場合<code>true</code>を返します。
     * 
     * @return 停止時に<code>true</code>
     */
    public boolean isNotUpdating() {
        // Only the exact value 0x9f (159) counts as not updating.
        return (_progress == 0x9f);
    }

    /**
     * プログレス局面が終了した場合<code>true</code>を返します。
     * 
     * @return 終了時に<code>true</code>
     */
    public boolean isComplete() {
        // A progress of 100 or more counts as done, with one exception: 0x9f. Progress 159 is at
        // least 100, but isNotUpdating is true, so the result is false, while progress 120 gives
        // true.
        if (!isNotUpdating() && _progress >= 100) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * ステータス情報が正常な場合<code>true</code>を返します。
     * 
     * @return 正常時に<code>true</code>
     */
    public boolean isStatusNormal() {
        if (_status == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        ToStringBuilder b = new ToStringBuilder();
        b.appendStart("ProgressInfo");
        b.append("Progress", _progress);
        // Uses lowercase hex, unlike getStatusAsHex, so the same status 10 appears here as "0a".
        b.append("Status", "%02x", _status);
        b.appendEnd();
        return b.toString();
    }

}
