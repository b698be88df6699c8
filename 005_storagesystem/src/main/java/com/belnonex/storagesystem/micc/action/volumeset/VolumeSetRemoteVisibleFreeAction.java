package com.belnonex.storagesystem.micc.action.volumeset;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.VolumeDetail;

import java.util.List;

/**
 * The interface of getting imported free volumes.
 */
public interface VolumeSetRemoteVisibleFreeAction extends Action {

    /**
     * Get free volume list of imported volumes.
     *
     * @param deviceId The device ID.
     * @return The list of the volume details.
     * @throws ETLException If fail to get free list.
     */
    public List<VolumeDetail> getFreeList(String deviceId) throws ETLException;
}
