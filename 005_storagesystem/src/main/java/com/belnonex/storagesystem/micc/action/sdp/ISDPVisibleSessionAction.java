package com.belnonex.storagesystem.micc.action.sdp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.SnapDataPoolVolumeDetail;

/**
 * Represents Visible Session Action for Snap Data Pool.
 *
 */
public interface ISDPVisibleSessionAction extends Action {
    /**
     * Get SDP LU-SDP Pair list.
     * @param sdpid Snap Data Pool ID
     * @return Snap Data Pool LU-SDP Pair list
     */
    public SnapDataPoolVolumeDetail visibleSession(PositiveInt sdpid) throws ETLException;
}
