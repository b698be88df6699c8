package com.belnonex.storagesystem.micc.ssh.tier.data;

/**
 * Flexible Tier mode
 */
public class TFlexibleTierMode
{
    //////////////////////////////////////////////////
    // Member Variables
    //////////////////////////////////////////////////

    // Flexible Tier mode.
    private int _ftrMode;

    //////////////////////////////////////////////////
    // Setter/Getter
    //////////////////////////////////////////////////

    public void setFtrMode( int ftrMode ) { _ftrMode = ftrMode; }
    public int getFtrMode() { return _ftrMode; }

    //////////////////////////////////////////////////
    // Call Methods
    //////////////////////////////////////////////////

    /**
     * Check Flexible Tier mode is Enable
     */
    public boolean isFlexibleTierModeEnable() {
        // Only the value 1 counts as enabled. Every other value, including the default 0 before
        // setFtrMode is called, means disabled.
        return (_ftrMode == 1);
    }
}
