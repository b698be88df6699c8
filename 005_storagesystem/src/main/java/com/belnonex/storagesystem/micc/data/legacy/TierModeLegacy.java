/*
 * Turns an integer tier mode into display text: 0 is "Off", 1 is "On" and any other value is
 * "Unknown".
 */
package com.belnonex.storagesystem.micc.data.legacy;

public class TierModeLegacy {

    /**
     * Defaults to 0, so an instance whose setter was never called reports "Off".
     */
    private int _tierMode;

    public TierModeLegacy() {
        // do nothing.
    }

    public String getTierMode() {
        String tierMode;
        switch (_tierMode) {
            case 0:
                tierMode = "Off";
                break;
            case 1:
                tierMode = "On";
                break;
            default:
                tierMode = "Unknown";
        }
        return tierMode;
    }

    public void setTierMode(int tierMode) {
        _tierMode = tierMode;
    }
}
