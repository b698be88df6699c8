/*
 * Gathers one unit's item ID, status, voltage, date text and part information into a single record
 * filled through setters.
 */
package com.belnonex.storagesystem.micc.ssh.machine.data;

/**
* SCUの情報のクラスです。
* ≪MSH→MiCC≫暗号化性能サブコアユニット集中管理HBAの情報です。
	item_id	暗号化性能サブコアユニット集中管理HBAパラメータID	10進数
	scu_status	ステータス	−
	voltage	電圧	10進数
	date	日付	<年>/<月>/<日> 日本時間を表示
	partsInfo	部品情報	−
*/
public class TSCUInfo {
    private int _scuItemId;

    private TStatus _scuStatus;

    private int _scuVoltage;

    /**
     * Kept as received text and not parsed here; it stays null until setDate is called.
     */
    private String _date;

    private TPartsInfo _scuPartInfo;

    /**
     * Creates empty status and part objects so callers can fill them through the getters without a
     * null check, until a setter replaces them.
     */
    public TSCUInfo() {
        _scuStatus = new TStatus();
        _scuPartInfo = new TPartsInfo();
    }

    public int getScuItemId() {
        return _scuItemId;
    }

    public void setScuItemId(int itemId) {
        _scuItemId = itemId;
    }

    public TStatus getScuStatus() {
        return _scuStatus;
    }

    public void setScuStatus(TStatus status) {
        _scuStatus = status;
    }

    public int getScuVoltage() {
        return _scuVoltage;
    }

    public void setScuVoltage(int voltage) {
        _scuVoltage = voltage;
    }

    public String getDate() {
        return _date;
    }

    public void setDate(String date) {
        _date = date;
    }

    public TPartsInfo getScuPartInfo() {
        return _scuPartInfo;
    }

    public void setScuPartInfo(TPartsInfo partInfo) {
        _scuPartInfo = partInfo;
    }
}
