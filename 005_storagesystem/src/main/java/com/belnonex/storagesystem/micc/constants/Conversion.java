package com.belnonex.storagesystem.micc.constants;

/**
 * Conversion choice. toString gives the display text, not the constant name.
 */
public enum Conversion {

    NO_CONVERSION("No conversion"),
    LINUX("Linux recommended"),
    WINDOWS("Windows (ETERNUS MPD not used) recommended"),
    CUSTOM("Custom");

    private String _text;

    private Conversion( String text ){
	_text = text;
    }

    @Override
    public String toString() {
	return _text;
    }
    
    /**
     * Checks if {@code Conversion} matches one of the {@code Conversion}'s in the {@code Conversion[]}.
     * @param a The array to search.
     * @return {@code true} if the {@code Conversion} is in the array, otherwise {@code false}.
     */
    public boolean matches( final Conversion[] a ) {
        // Compares by identity. An empty array gives false, and a null array throws
        // NullPointerException.
        for ( final Conversion cm : a ) {
            if ( this == cm ) {
                return true;
            }
        }
        return false;
    }
}
