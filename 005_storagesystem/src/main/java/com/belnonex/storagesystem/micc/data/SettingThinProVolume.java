/*
 * Holds the settings for one volume: its number, alias name, copy protection and an attention
 * value. All four fields are set to null at the start. Each setter stores its argument as given,
 * so a getter returns null for any field that was never set.
 */
package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.CopyProtection;

/**
 * RM Thin PRO のVolumeを格納します。
 * 
 */
public class SettingThinProVolume {

    private PositiveInt _volumeNo = null;
    private String _aliasName = null;
    private CopyProtection _copyProtect = null;
    private PositiveInt _attention = null;

    public void setVolumeNo(PositiveInt volumeNo) {
        this._volumeNo = volumeNo;
    }
    
    public PositiveInt getVolumeNo() {
        return _volumeNo;
    }
    
    public void setAliasName(String aliasName) {
        this._aliasName = aliasName;
    }
    
    public String getAliasName() {
        return _aliasName;
    }
    
    public void setCopyProtect(CopyProtection copyProtect) {
        this._copyProtect = copyProtect;
    }
    
    public CopyProtection getCopyProtect() {
        return _copyProtect;
    }
    
    /**
     * The attention value is a PositiveInt, like the volume number, and is stored without any
     * range check.
     */
    public void setAttention(PositiveInt attention) {
        this._attention = attention;
    }
    
    public PositiveInt getAttention() {
        return _attention;
    }
}
