package com.belnonex.storagesystem.micc.constants;

/**
 * CHAP mode setting. toString gives "Enable" or "Disable", and toBoolean maps Enable to true.
 */
public enum ChapMode {

    Enable("Enable"),
    Disable("Disable");

    private String _text;

    private ChapMode( String text ){
	_text = text;
    }

    public static ChapMode valueOf( boolean b ) {
	return b ? Enable : Disable;
    }

    public boolean toBoolean() {
	return (this == Enable );
    }

    /**
     * Checks to see if CHAP Mode is enabled.
     *
     * @param chapMode The CHAP Mode to check.
     *
     * @return true if the CHAP Mode is enabled, otherwise false.
     */
    public static boolean isEnable( ChapMode chapMode ){
	// A null mode is neither enabled nor disabled, so both checks return false for it.
	return (chapMode == ChapMode.Enable) ? true : false;
    }

    /**
     * Checks to see if CHAP Mode is disable.
     *
     * @param chapMode The CHAP Mode to check.
     *
     * @return true if the CHAP Mode is disable, otherwise false.
     */
    public static boolean isDisable( ChapMode chapMode ){
	return (chapMode == ChapMode.Disable) ? true : false;
    }


    @Override
    public String toString() {
	return _text;
    }
}
