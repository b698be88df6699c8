package com.belnonex.storagesystem.micc.action.volumeset;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.ModeOfDeleteVolume;
import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.util.List;

/**
 * The interface of Imported volume deletion.
 */
public interface VolumeSetRemoteDeleteAction extends Action {

    /**
     * Deletes the specified virtual volumes.
     *
     * @param deviceId The device ID.
     * @param volumeNos The list of volume No.
     * @throws ETLException If fail to delete.
     */
    public void delete(String deviceId, List<PositiveInt> volumeNos) throws ETLException;

    /**
     * Deletes the specified virtual volumes with the specified delete mode.
     *
     * @param deviceId The device ID.
     * @param volumeNos The list of volume No.
     * @param modeOfDeleteVolume The mode of delete.
     * @throws ETLException If fail to delete.
     */
    public void delete(String deviceId, List<PositiveInt> volumeNos,
                       ModeOfDeleteVolume modeOfDeleteVolume) throws ETLException;

    /**
     * Deletes the specified SDPV with the specified delete mode.
     *
     * @param deviceId The device ID.
     * @param volumeNos The list of volume No.
     * @param modeOfDeleteVolume The mode of delete.
     * @throws ETLException If fail to delete.
     */
    public void deleteSDPV(String deviceId, List<PositiveInt> volumeNos,
                       ModeOfDeleteVolume modeOfDeleteVolume) throws ETLException;
}
