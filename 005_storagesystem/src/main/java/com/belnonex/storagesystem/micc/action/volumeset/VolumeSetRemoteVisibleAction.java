package com.belnonex.storagesystem.micc.action.volumeset;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.VolumeDetail;

import java.util.List;

/**
 * The interface of Imported volume list input.
 */
public interface VolumeSetRemoteVisibleAction extends Action {

    /**
     * Get volume list of imported volumes.
     *
     * @param deviceId The device ID.
     * @return The list of the volume details.
     * @throws ETLException If fail to get the list.
     */
    public List<VolumeDetail> getList(String deviceId) throws ETLException;
}
