/*
 * Collects a policy for a set of snap data pools. Pool numbers accumulate through addSdpNo into a
 * list created in the constructor, alongside a level and a threshold.
 */
package com.belnonex.storagesystem.micc.ssh.copy.data;

import com.belnonex.storagesystem.micc.constants.SDPPolicyLevel;
import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.util.ArrayList;
import java.util.List;

public class SAdvancedCopyPolicy {
    private List<PositiveInt> _sdpNoList;
    private SDPPolicyLevel _level;
    private PositiveInt _threshold;

    public SAdvancedCopyPolicy() {
        _sdpNoList = new ArrayList<PositiveInt>();
    }

    public void addSdpNo(PositiveInt sdpNo) {
        _sdpNoList.add(sdpNo);
    }

    /**
     * Returns the live list rather than a copy, so a caller that modifies it changes the policy.
     * The list is never null but may be empty.
     */
    public List<PositiveInt> getSdpNoList() {
        return _sdpNoList;
    }

    public void setLevel(SDPPolicyLevel level) {
        this._level = level;
    }

    public SDPPolicyLevel getLevel() {
        return _level;
    }

    public void setThreshold(PositiveInt threshold) {
        this._threshold = threshold;
    }

    public PositiveInt getThreshold() {
        return _threshold;
    }
}
