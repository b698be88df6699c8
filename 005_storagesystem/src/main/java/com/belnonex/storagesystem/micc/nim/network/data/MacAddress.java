package com.belnonex.storagesystem.micc.nim.network.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.util.Arrays;

/**
 * A MAC address with a validity flag. The array is stored and returned by reference, not copied,
 * so changes made through either side show up in this object. No length is checked.
 */
public class MacAddress {

    private boolean _valid;
    private byte[] _macAddress;
    
    /**
     * Constructor.<br>
     * 
     * @param valid
     * @param macAddress
     */
    public MacAddress(boolean valid, byte[] macAddress) {
        _valid = valid;
        _macAddress = macAddress;
    }

    /**
     * Method <code>isValid</code> returns valid of MAC address.
     * 
     * @return valid
     */
    public boolean isValid() {
        return _valid;
    }
    
    /**
     * Method <code>getMacAddress</code> returns MAC address.
     * 
     * @return MAC address
     */
    public byte[] getMacAddress() {
        return _macAddress;
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {

        ToStringBuilder b = new ToStringBuilder();
        b.appendStart("");
        b.append("Valid", _valid);
        // Arrays.toString prints "null" for a null array and prints bytes as signed decimals, so
        // 0xFF shows as -1.
        b.append("MacAddress", Arrays.toString(_macAddress));
        b.appendEnd();

        return b.toString();
    }
}
