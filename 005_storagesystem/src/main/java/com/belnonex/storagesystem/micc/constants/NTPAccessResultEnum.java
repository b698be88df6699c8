/*
 * Supplies the display labels "Normal" and "Error" that NTPAccessResult uses as its string values.
 */
package com.belnonex.storagesystem.micc.constants;

public enum NTPAccessResultEnum {
    NORMAL("Normal"),
    ERROR("Error");
    
    private String _text;
    
    NTPAccessResultEnum(String text) {
        _text = text;
    }

    @Override
    public String toString() {
        return _text;
    }
    
}
