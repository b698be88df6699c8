/*
 * Lists the selectable iSCSI transfer rates with their display text, from Auto up to 10Gbit/s
 * Auto. matches(rates) scans the array for this exact constant and returns false when it is absent
 * or the array is empty, while a null array throws NullPointerException.
 */
package com.belnonex.storagesystem.micc.constants;

public enum ISCSITransferRate {

    RATE_AUTO("Auto"),
    RATE_100_AUTO("100Mbit/s Auto"), 
    RATE_100_FULL("100Mbit/s Full duplex"), 
    RATE_1000_AUTO("1Gbit/s Auto"), 
    RATE_1000_FULL("1Gbit/s Full duplex"), 
    RATE_10G_AUTO("10Gbit/s Auto");
    
    private String _text;
    
    private ISCSITransferRate(String text) {
        _text = text;
    }

    public String toString() {
        return _text;
    }

    public boolean matches(ISCSITransferRate[] rates) {
        for(ISCSITransferRate rate: rates) {
            if(this == rate) {
                return true;
            }
        }

        return false;
    }

}
