/*
 * Returns the fixed Range for each supported RaidLevel and builds a new Range on every call, e.g.
 * RAID1 maps to Range(2, 2) and RAID50 maps to Range(6, 32).
 */
package com.belnonex.storagesystem.micc.norca.config;

import com.belnonex.storagesystem.micc.constants.RaidLevel;
import com.belnonex.storagesystem.micc.util.Range;

public class NOrcaConfig {

    public Range getRaidRange(RaidLevel raidLevel) {
        Range range;
        switch (raidLevel) {
            case RAID0:
                range = new Range(2, 16);
                break;
            case RAID1:
                range = new Range(2, 2);
                break;
            case RAID5:
                range = new Range(3, 16);
                break;
            case RAID6:
                range = new Range(4, 16);
                break;
            case RAID10:
                range = new Range(4, 32);
                break;
            case RAID50:
                range = new Range(6, 32);
                break;
            // Any RaidLevel not listed throws AssertionError, and a null argument fails earlier
            // with NullPointerException from the switch.
            default:
                throw new AssertionError();
        }
        return range;
    }
}
