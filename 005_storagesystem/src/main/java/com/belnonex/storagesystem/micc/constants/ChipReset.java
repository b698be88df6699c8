package com.belnonex.storagesystem.micc.constants;

/**
 * Chip reset setting. It displays as "On" or "Off", and the boolean conversions map CHIP_RESET_ON
 * to true.
 */
public enum ChipReset {
    CHIP_RESET_ON("On"),
    CHIP_RESET_OFF("Off");

    private String _text;

    private ChipReset( String text ){
	_text = text;
    }

    /**
     * Checks to see if Chip Reset Mode is enabled (On).
     * @param chipReset The Chip Reset Mode to check.
     * @return True if Chip Reset Mode is On, false otherwise.
     */
    public static boolean isChipResetOn( ChipReset chipReset ){
	// A null mode is neither on nor off, so both checks return false for it.
	return (chipReset == ChipReset.CHIP_RESET_ON) ? true : false;
    }

    /**
     * Checks to see if Chip Reset Mode is disable (Off).
     * @param chipReset The Chip Reset Mode to check.
     * @return True if Chip Reset Mode is Off, false otherwise.
     */
    public static boolean isChipResetOff( ChipReset chipReset ){
	return (chipReset == ChipReset.CHIP_RESET_OFF) ? true : false;
    }

    public static ChipReset valueOf( boolean b ) {
	return b ? CHIP_RESET_ON : CHIP_RESET_OFF;
    }

    public boolean toBoolean() {
	return (this == CHIP_RESET_ON );
    }

    @Override
    public String toString() {
	return _text;
    }
    
    /**
     * Checks if {@code ChipReset} matches one of the {@code ChipReset}'s in the {@code ChipReset[]}.
     * @param a The array to search.
     * @return {@code true} if the {@code ChipReset} is in the array, otherwise {@code false}.
     */
    public boolean matches( final ChipReset[] a ) {
        // Compares by identity. An empty array gives false, and a null array throws
        // NullPointerException.
        for ( final ChipReset cm : a ) {
            if ( this == cm ) {
                return true;
            }
        }
        return false;
    }
}
