package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.Affinity;

/**
 * 
 * Argument to to use operate the affinity mode.<br>
 * 
 * 
 */
public class AffinityMode {

    /* Affinity (AFFINITY_ON: Enable, AFFINITY_OFF: Disable) */
    private Affinity _affinity;

    /**
     * Set affinity mode "Enable".
     *
     */
    public void setAffinityModeOn() {
        _affinity = Affinity.AFFINITY_ON;
    }

    /**
     * Set affinity mode "Disable".
     *
     */
    public void setAffinityModeOff() {
        _affinity = Affinity.AFFINITY_OFF;
    }

    /**
     * Set affinity mode as enum "Affinity".<br>
     *
     * @param affinity
     *            affinity mode.
     */
    public void setAffinityMode(Affinity affinity) {
        // Unlike the On and Off setters, this accepts any value, including null. The mode starts
        // null, so it reads as neither on nor off.
        _affinity = affinity;
    }

    /**
     * Get the affinity mode.<br>
     *
     * @return affinity mode.<br>
     */
    public Affinity getAffinityMode() {
        return _affinity;
    }
}
