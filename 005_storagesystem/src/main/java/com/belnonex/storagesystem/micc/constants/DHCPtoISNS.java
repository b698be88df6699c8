package com.belnonex.storagesystem.micc.constants;

/**
 * DHCP to iSNS setting. It displays as "On" or "Off", and the boolean conversions map ON to true.
 */
public enum DHCPtoISNS {

    ON("On"),
    OFF("Off");

    private String _text;

    private DHCPtoISNS( String text ){
	_text = text;
    }

    /**
     * Checks to see if DHCP to ISNS Mode is enabled (On).
     *
     * @param dhcptoisns The DHCP to ISNS Mode to check.
     *
     * @return True if the DHCP to ISNS Mode is On, false otherwise.
     */
    public static boolean isDHCPtoISNSOn( DHCPtoISNS dhcptoisns ){
	// A null setting is neither on nor off, so both checks return false for it.
	return (dhcptoisns == DHCPtoISNS.ON) ? true : false;
    }

    /**
     * Checks to see if DHCP to ISNS Mode is disable (Off).
     *
     * @param dhcptoisns The DHCP to ISNS Mode to check.
     *
     * @return True if the DHCP to ISNS Mode is Off, false otherwise.
     */
    public static boolean isDHCPtoISNSOff( DHCPtoISNS dhcptoisns ){
	return (dhcptoisns == DHCPtoISNS.OFF) ? true : false;
    }

    public static DHCPtoISNS valueOf( boolean b ) {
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
