package com.belnonex.storagesystem.micc.constants;

/**
 * Affinity mode setting. toString gives "On" or "Off", and the boolean conversions map AFFINITY_ON
 * to true.
 */
public enum Affinity {

    AFFINITY_ON("On"),
    AFFINITY_OFF("Off");

    private String _text;

    private Affinity( String text ){
	_text = text;
    }

    /**
     * Checks to see if Affinity Mode is enabled.
     *
     * @return True if Affinity Mode is enabled, otherwise false.
     */
    public boolean isAffinityEnable() { return (this == AFFINITY_ON); }

    /**
     * Checks to see if Affinity Mode is enabled.
     *
     * @param affinity The Affinity mode to check.
     * @return True if Affinity Mode is enabled, otherwise false.
     */
    public static boolean isAffinityEnable( Affinity affinity ){
	return (affinity == Affinity.AFFINITY_ON);
    }

    /**
     * Checks to see if Affinity Mode is disabled.
     *
     * @param affinity The Affinity mode to check.
     * @return True if Affinity Mode is disabled, otherwise false.
     */
    public static boolean isAffinityDisable( Affinity affinity ){
	return (affinity == Affinity.AFFINITY_OFF);
    }

    public static Affinity valueOf( boolean b ) {
	return b ? AFFINITY_ON : AFFINITY_OFF;
    }

    /**
     * Returns null for a null value and for any OnOff that is neither on nor off, so callers must
     * check the result.
     */
    public static Affinity valueOf( OnOff val ) {
	if ( val == null ) {
	    return null;
	} else if ( OnOff.isOn( val ) ) {
	    return AFFINITY_ON;
	} else if ( OnOff.isOff( val ) ) {
	    return AFFINITY_OFF;
	} else {
	    return null;
	}
    }

    public boolean toBoolean() {
	return (this == AFFINITY_ON);
    }

    @Override
    public String toString() {
	return _text;
    }
}
