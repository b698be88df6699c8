package com.belnonex.storagesystem.micc.constants;

public enum VLAN {
    ON("On"),
    OFF("Off");
    
    private VLAN(String text) {
        _text = text;
    }

    /**
     * Check if Argument is equal ON
     * @param vlan
     */
    public static boolean isVLANOn(VLAN vlan) {
        if (vlan == ON) {
            return true;
        } 
        return false;
    }
    
    /**
     * Check if Argument is equal Off
     * @param vlan
     */
    public static boolean isVLANOff(VLAN vlan) {
        if (vlan == OFF) {
            return true;
        } 
        return false;
    }
    
    /**
     * Get VLAN that the flag corresponds to
     * @param vlan
     */
    public static VLAN valueOf(boolean vlan) {
        if (vlan) {
            return VLAN.ON;
        } else {
            return VLAN.OFF;
        }
    }
    
    /**
     * Convert VLAN to boolean
     */
    public boolean toBoolean() {
        return this == VLAN.ON;
    }
    
    public String toString() {
        return _text;
    }

    /**
     * Check if the VLAN equals to one of the specified vlans
     * @param vlans
     */
    public boolean matches(VLAN[] vlans) {
        for (VLAN v: vlans) {
            if (this == v) {
                return true;
            }
        }
        return false;
    }
    
    private String _text;
}
