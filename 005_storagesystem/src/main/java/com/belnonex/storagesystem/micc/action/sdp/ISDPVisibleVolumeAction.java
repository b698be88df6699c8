package com.belnonex.storagesystem.micc.action.sdp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.SnapDataPoolVolume;

import java.util.List;

/**
 * Represents Visible Volume Action for Snap Data Pool.
 *
 */
public interface ISDPVisibleVolumeAction extends Action {

    /**
     * SDP Snap Data Volume.
     * @return SDP SDV Information
     * @throws ETLException When processing is failed
     */
    public List<SnapDataPoolVolume> visibleVolume() throws ETLException;
}
