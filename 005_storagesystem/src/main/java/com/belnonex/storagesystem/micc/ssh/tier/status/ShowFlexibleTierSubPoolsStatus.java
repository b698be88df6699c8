/*
 * Translates errors from the show_flexible-tier-sub-pools command into an ErrorMsgInfo, choosing
 * by the error's message number alone.
 */
package com.belnonex.storagesystem.micc.ssh.tier.status;

import com.belnonex.storagesystem.micc.ssh.AbstractCLIStatus;
import com.belnonex.storagesystem.micc.ssh.ErrorMsgInfo;
import com.belnonex.storagesystem.micc.ssh.TError;

public class ShowFlexibleTierSubPoolsStatus extends AbstractCLIStatus {

    @Override
    public ErrorMsgInfo translateStatusByCommand(TError error) {
        switch (error.getErrorMessageNumber()) {
        case 817:
            return forDeviceFuntionDisable("show_flexible-tier-sub-pools");
        // Every number except 817 yields null, so only that one case gets a message naming this
        // command.
        default:
            return null;
        }
    }

}
