package com.belnonex.storagesystem.micc.action.volumeset;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.VolumeDetail;

import java.util.List;

/**
 * The interface of Internal volume list input.
 */
public interface VolumeSetVisibleAction extends Action {

    /**
     * Get volume list of internal volumes.
     *
     * @return The Internal Volume list.
     * @throws ETLException If fail to get volume list.
     */
    public List<VolumeDetail> getList() throws ETLException;
}
