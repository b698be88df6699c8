/*
 * Holds a stop flag that another thread sets to make NIMReader.readData abandon its wait.
 */
package com.belnonex.storagesystem.nim.net;

/**
 * NIM通信の応答を待たずにエラーを確定させる場合、 <br>
 * プロセス間通信待ちを停止するためのフラグです。
 */
public class WaitStopFlag {

    /** The _flag. */
    private volatile boolean _flag = false;

    /**
     * フラグをONにします。
     */
    public synchronized void setStopFlagOn() {
        _flag = true;
    }

    /**
     * フラグがONになっているかを確認します。
     * 
     * @return ONの時true
     */
    public synchronized boolean isStopFlagOn() {
        return _flag;
    }

    /**
     * フラグをOFFにします。
     */
    public synchronized void clear() {
        // Until cleared, every readData loop using this flag throws before reading.
        _flag = false;
    }

}
