package com.belnonex.storagesystem.micc.constants;

/**
 * List of CMs in the ETERNUS Disk Storage System.
 */
public enum CM {

    /**
     * CM0
     */
    CM0( 0 ),

    /**
     * CM1
     */
    CM1( 1 ),

    /**
     * CE0CM0
     */
    CE0CM0( 0x00, true ),

    /**
     * CE0CM1
     */
    CE0CM1( 0x01, true ),

    /**
     * CE1CM0
     */
    CE1CM0( 0x10, true ),

    /**
     * CE1CM1
     */
    CE1CM1( 0x11, true ),

    /**
     * CE2CM0
     */
    CE2CM0( 0x20, true ),

    /**
     * CE2CM1
     */
    CE2CM1( 0x21, true ),

    /**
     * CE3CM0
     */
    CE3CM0( 0x30, true ),

    /**
     * CE3CM1
     */
    CE3CM1( 0x31, true ),

    /**
     * CE4CM0
     */
    CE4CM0( 0x40, true ),

    /**
     * CE4CM1
     */
    CE4CM1( 0x41, true ),

    /**
     * CE5CM0
     */
    CE5CM0( 0x50, true ),

    /**
     * CE5CM1
     */
    CE5CM1( 0x51, true ),

    /**
     * CE6CM0
     */
    CE6CM0( 0x60, true ),

    /**
     * CE6CM1
     */
    CE6CM1( 0x61, true ),

    /**
     * CE7CM0
     */
    CE7CM0( 0x70, true ),

    /**
     * CE7CM1
     */
    CE7CM1( 0x71, true ),

    /**
     * CE8CM0
     */
    CE8CM0( 0x80, true ),

    /**
     * CE8CM1
     */
    CE8CM1( 0x81, true ),

    /**
     * CE9CM0
     */
    CE9CM0( 0x90, true ),

    /**
     * CE9CM1
     */
    CE9CM1( 0x91, true ),

    /**
     * CEACM0
     */
    CEACM0( 0xA0, true ),

    /**
     * CEACM1
     */
    CEACM1( 0xA1, true ),

    /**
     * CEBCM0
     */
    CEBCM0( 0xB0, true ),

    /**
     * CEBCM1
     */
    CEBCM1( 0xB1, true ),

    /**
     * Per-CPU constants are named CM plus the CM number and the CPU number, so CM71 is CM 7, CPU
     * 1, with text "CM7CPU1".
     */
    CM00( 0, 0 ),

    CM01( 0, 1 ),

    CM10( 1, 0 ),

    CM11( 1, 1 ),

    CM20( 2, 0 ),

    CM21( 2, 1 ),

    CM30( 3, 0 ),

    CM31( 3, 1 ),

    CM40( 4, 0 ),

    CM41( 4, 1 ),

    CM50( 5, 0 ),

    CM51( 5, 1 ),

    CM60( 6, 0 ),

    CM61( 6, 1 ),

    CM70( 7, 0 ),

    CM71( 7, 1 );

    private String _text;
    private int _ceNo;
    private int _cmNo;
    private int _cmNoInCe;
    /**
     * Stays -1 for every constant not built with a CPU number.
     */
    private int _cpuNo = -1;


    private CM( final int cmNo ) {
        _text = "CM" + cmNo;
        _cmNo = cmNo;
        _ceNo = 0;
        _cmNoInCe = cmNo;
    }

    // Upper nibble of the code is the CE number, lower nibble the CM number within the CE.
    private CM ( final int code, final boolean ce ) {
        _cmNo = code;
        // The byte cast keeps the low eight bits. For example, 0xA1 gives CE 10 and CM 1, with
        // text "CEACM1".
        _ceNo = (((byte)code) & 0xF0) >> 4;
        _cmNoInCe = ((byte)code) & 0xF;
        _text = "CE" + Integer.toHexString(_ceNo).toUpperCase() + "CM" + _cmNoInCe;
    }

    CM( final int cmNo, final int cpuNo ) {
        _text = "CM" + cmNo + "CPU" + cpuNo;
        _cmNo = cmNo;
        _cpuNo = cpuNo;
        _ceNo = 0;
        _cmNoInCe = cmNo;
    }


    /**
     * Method to help in getting the CM for the given CM Number.
     *
     * @param cmNo The CM to get the CM for.
     * @return The CM for the given CM Number.
     */
    public static CM valueOf( final int cmNo ) {
	// Lookup is by constant name, not by toString text, so only 0 and 1 resolve. Other numbers
	// throw IllegalArgumentException from Enum.valueOf.
	return valueOf( "CM" + String.valueOf( cmNo ) );
    }

    /**
     * With ce true, the code is split the same way the CE constructor splits it, so 0x31 resolves
     * to CE3CM1. With ce false, it is a plain CM number.
     */
    public static CM valueOf( final int code, final boolean ce ) {
        if ( ce ) {
            return valueOfCE( (((byte) code) & 0xF0) >> 4, ((byte) code) & 0xF );
        }
	return valueOf( code );
    }

    /**
     * Method to help in getting the CM for the given CM and CPU Number.
     *
     * @return The CM for the given CM and CPU Number.
     */
    public static CM valueOf( final int cmNo, final int cpuNo ) {
	// The two numbers are joined into a constant name, so (7, 1) gives CM71. Pairs outside CM00 to
	// CM71 throw IllegalArgumentException.
	return valueOf( "CM" + String.valueOf( cmNo ) + String.valueOf( cpuNo ) );
    }

    public static CM valueOfCM( final String text ) {
        return valueOf( "CM" + text );
    }

    /**
     * The CE number is written as an upper-case hex digit to match the names, so (10, 0) gives
     * CEACM0.
     */
    public static CM valueOfCE( final int ceNo, final int cmNoInCe ) {
	return valueOf( "CE" + Integer.toHexString( ceNo ).toUpperCase() + "CM" + cmNoInCe );
    }

    public int getCENo() {
	return _ceNo;
    }

    public int getCMNo() {
	// For CE constants this is the whole code, e.g. 0x11 (17) for CE1CM1, not the CM number within
	// the CE.
	return _cmNo;
    }

    public int getCMNoInCE() {
	return _cmNoInCe;
    }

    /**
     * Method to help in getting the CPU # for the given CM Number.
     *
     * @return The CPU for the given CM Number.
     */
    public int getCpuNo() {
	return _cpuNo;
    }

    @Override
    public String toString() {
        return _text;
    }

    /**
     * Checks if {@code CM} matches one of the {@code CM}'s in the {@code CM[]}.
     * @param a The array to search.
     * @return {@code true} if the {@code CM} is in the array, otherwise {@code false}.
     */
    public boolean matches( final CM[] a ) {
	// Compares by identity. An empty array gives false, and a null array throws
	// NullPointerException.
	for ( final CM cm : a ) {
	    if ( this == cm ) {
		return true;
	    }
	}
	return false;
    }
}
