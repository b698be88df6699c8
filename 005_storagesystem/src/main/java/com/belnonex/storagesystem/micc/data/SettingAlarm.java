/*
 * Holds a volume number and a caution value as PositiveInt. Both are null until set, and each
 * setter stores the given reference without checking it.
 */
package com.belnonex.storagesystem.micc.data;

/**
 * RM Alarm のAlarmを格納します。
 * 
 */
public class SettingAlarm {

    private PositiveInt _volNo;
    private PositiveInt _caution;
    
    
    public void setVolumeNo(PositiveInt volumeNo) {
        this._volNo = volumeNo;
    }
    
    public PositiveInt getVolumeNo() {
        return _volNo;
    }
    
    public void setCaution(PositiveInt caution) {
        this._caution = caution;
    }
    
    public PositiveInt getCaution() {
        return _caution;
    }
}
