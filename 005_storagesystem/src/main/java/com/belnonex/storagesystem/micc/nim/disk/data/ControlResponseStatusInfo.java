package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * SC応答＆内部統計情報.
 * 
 *
 */
public class ControlResponseStatusInfo {

    /**
     * ステータス制御.
     */
    private int _statusControl = 0;

    /**
     * UNIT ATTENTION SK部分.
     */
    private int _unitAttentionSk = 0;

    /**
     * UNIT ATTENTION SC部分.
     */
    private int _unitAttentionSc = 0;

    /**
     * UNIT ATTENTION SS部分.
     */
    private int _unitAttentionSs = 0;

    /**
     * 遅延動作モード.
     */
    private int _delayMode = 0;

    /**
     * 遅延時間.
     */
    private int _delayValue = 0;

    /**
     * ステータス制御取得.
     * 
     * @return ステータス制御
     */
    public int getStatusControl() {
        return _statusControl;
    }
    
    /**
     * ステータス制御設定.
     * 
     * @param statusControl ステータス制御
     */
    public void setStatusControl(final int statusControl) {
        // Any int is stored as given; there is no range check.
        _statusControl = statusControl;
    }

    /**
     * UNIT ATTENTION SK部分取得.
     * 
     * @return UNIT ATTENTION SK部分
     */
    public int getUnitAttentionSk() {
        return _unitAttentionSk;
    }
    
    /**
     * UNIT ATTENTION SK部分設定.
     * 
     * @param unitAttentionSk UNIT ATTENTION SK部分
     */
    public void setUnitAttentionSk(final int unitAttentionSk) {
        // The sense key, code and subcode parts are held separately; setting one leaves the other
        // two unchanged, so a new UNIT ATTENTION needs all three set.
        _unitAttentionSk = unitAttentionSk;
    }

    /**
     * UNIT ATTENTION SC部分取得.
     * 
     * @return UNIT ATTENTION SC部分
     */
    public int getUnitAttentionSc() {
        return _unitAttentionSc;
    }
    
    /**
     * UNIT ATTENTION SC部分設定.
     * 
     * @param unitAttentionSc UNIT ATTENTION SC部分
     */
    public void setUnitAttentionSc(final int unitAttentionSc) {
        _unitAttentionSc = unitAttentionSc;
    }

    /**
     * UNIT ATTENTION SS部分取得.
     * 
     * @return UNIT ATTENTION SS部分
     */
    public int getUnitAttentionSs() {
        return _unitAttentionSs;
    }
    
    /**
     * UNIT ATTENTION SS部分設定.
     * 
     * @param unitAttentionSs UNIT ATTENTION SS部分
     */
    public void setUnitAttentionSs(final int unitAttentionSs) {
        _unitAttentionSs = unitAttentionSs;
    }

    /**
     * 遅延動作モード取得.
     * 
     * @return 遅延動作モード
     */
    public int getDelayMode() {
        return _delayMode;
    }
    
    /**
     * 遅延動作モード設定.
     * 
     * @param delayMode 遅延動作モード
     */
    public void setDelayMode(final int delayMode) {
        // Mode and delay time are stored independently; no check ties one to the other.
        _delayMode = delayMode;
    }

    /**
     * 遅延時間取得.
     * 
     * @return 遅延時間
     */
    public int getDelayValue() {
        return _delayValue;
    }

    /**
     * 遅延時間設定.
     * 
     * @param delayValue 遅延時間
     */
    public void setDelayValue(final int delayValue) {
        // Any int is stored, including zero or negative values; the unit of the delay is not fixed
        // by this class.
        _delayValue = delayValue;
    }

    /**
     * {@inheritDoc}
     * 
     * @return 文字列
     */
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder();
        // Fixed text, so a subclass still prints this name.
        builder.appendStart("ControlResponseStatusInfo");
        builder.append("StatusControl", _statusControl);
        builder.append("UnitAttentionSk", _unitAttentionSk);
        builder.append("UnitAttentionSc", _unitAttentionSc);
        builder.append("UnitAttentionSs", _unitAttentionSs);
        builder.append("DelayMode", _delayMode);
        builder.append("DelayValue", _delayValue);
        builder.appendEnd();
        return builder.toString();
    }
}
