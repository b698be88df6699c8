/*
 * Three volume alarm states whose toString gives display text, with NOT_AVAILABLE shown as "N/A".
 */
package com.belnonex.storagesystem.micc.constants;

public enum VolumeAlarmStatus {
    NORMAL("Normal"),
    CAUTION("Caution"),
    NOT_AVAILABLE("N/A");
    
    private VolumeAlarmStatus(String text) {
        _text = text;
    }
    
    public String toString() {
        return _text;
    }
    
    private String _text;
}
