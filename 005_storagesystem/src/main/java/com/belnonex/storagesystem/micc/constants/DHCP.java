package com.belnonex.storagesystem.micc.constants;

/**
 * DHCP setting. It displays as "On" or "Off", and the boolean conversions map ON to true.
 */
public enum DHCP {

    ON("On"),
    OFF("Off");

    private String _text;

    private DHCP( String text ){
	_text = text;
    }

    /**
     * Checks to see if DHCP Mode is enabled (On).
     * 
     * @param dhcp The DHCP Mode to check.
     * 
     * @return True if DHCP Mode is On, false otherwise.
     */
    public static boolean isDHCPOn( DHCP dhcp ){
	// A null setting is neither on nor off, so both checks return false for it.
	return (dhcp == DHCP.ON) ? true : false;
    }
    
    /**
     * Checks to see if DHCP Mode is disable (Off).
     * 
     * @param dhcp The DHCP Mode to check.
     * 
     * @return True if DHCP Mode is Off, false otherwise.
     */
    public static boolean isDHCPOff( DHCP dhcp ){
	return (dhcp == DHCP.OFF) ? true : false;
    }

    public static DHCP valueOf( boolean b ) {
	return b ? ON : OFF;
    }
    
    public boolean toBoolean() {
	return (this == ON );
    }

    @Override
    public String toString() {
	return _text;
    }
}
