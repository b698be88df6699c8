package com.belnonex.storagesystem.micc.action.sdp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.SettingSDPPolicy;

/**
 * Represents scarcity policy setting.
 *
 */
public interface SDPSetPolicyAction extends Action {

    /**
     * Set policy setting.
     * @param setPolicy Policy to set
     * @throws ETLException If process fails
     */
    public void setPolicy(SettingSDPPolicy setPolicy) throws ETLException;
}
