package com.belnonex.storagesystem.micc.action.sdp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.SDPInformation;

import java.util.List;

/**
 * Represents Visible Action for Snap Data Pool.
 *
 */
public interface ISDPVisibleAction extends Action {

    /**
     * View Snap Data Pool information.
     * @return SDP Information <b>that was deprecated</b>
     * @throws ETLException When processing is failed
     */
    @Deprecated
    SDPInformation visible() throws ETLException;

    /**
     * View Snap Data Pool information.
     * @return Snap Data Pool Information
     * @throws ETLException When processing is failed
     */
    List<SDPInformation> visibleAll() throws ETLException;
}
