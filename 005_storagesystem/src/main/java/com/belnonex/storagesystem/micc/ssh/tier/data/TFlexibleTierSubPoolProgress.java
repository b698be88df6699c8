/*
 * Pairs a sub-pool's identity, supplied as a TFlexibleTierSubPoolInfo object, with its format
 * progress value. With no constructor, both fields stay null until their setters run.
 */
package com.belnonex.storagesystem.micc.ssh.tier.data;

import com.belnonex.storagesystem.micc.data.PositiveInt;

/**
 * Flexible Tier SubPool Progress
 */
public class TFlexibleTierSubPoolProgress
{
    //////////////////////////////////////////////////
    // Member Variables
    //////////////////////////////////////////////////

    // Flexible Tier SubPool Information
    private TFlexibleTierSubPoolInfo _flexibleTierSubPoolInfo;

    // Format progress
    private PositiveInt _formatProgress;

    //////////////////////////////////////////////////
    // Setter/Getter
    //////////////////////////////////////////////////

    public TFlexibleTierSubPoolInfo getFlexibleTierSubPoolInfo() {
        return _flexibleTierSubPoolInfo;
    }
    /**
     * Keeps the given object by reference, so later changes to it are seen through this entry.
     */
    public void setFlexibleTierSubPoolInfo( TFlexibleTierSubPoolInfo flexibleTierSubPoolInfo) {
        _flexibleTierSubPoolInfo = flexibleTierSubPoolInfo;
    }

    public PositiveInt getFormatProgress() {
        return _formatProgress;
    }
    public void setFormatProgress( int formatProgress ) {
        // The int progress is wrapped through PositiveInt.valueOf, and the getter returns the
        // wrapped value rather than the int.
        _formatProgress = PositiveInt.valueOf( formatProgress );
    }
}
