package com.belnonex.storagesystem.micc.action.volumeset;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.AdditionalSDPV;
import com.belnonex.storagesystem.micc.data.AdditionalSDV;
import com.belnonex.storagesystem.micc.data.AdditionalTPV;
import com.belnonex.storagesystem.micc.data.AdditionalVolume;
import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.util.List;

/**
 * The interface of Imported volume addition.
 */
public interface VolumeSetRemoteAddAction extends Action {

    /**
     * Adds volumes (Normal Volume) as virtual volumes.
     *
     * @param deviceId The device ID.
     * @param portNo The port No.
     * @param additionalVolumes The list of additional volumes.
     * @return The list of volume numbers which added virtual volumes.
     * @throws ETLException If fail to add.
     */
    public List<PositiveInt> addOpen(String deviceId, PositiveInt portNo,
            List<AdditionalVolume> additionalVolumes) throws ETLException;

    /**
     * Adds SDV as virtual volumes.
     *
     * @param deviceId The device ID.
     * @param volumeSetNo The volume set No which want to add SDV to.
     * @param additionalSdvs The list of additional SDV.
     * @return The list of volume numbers which added virtual volume.
     * @throws ETLException If fail to add.
     */
    public List<PositiveInt> addSDV(String deviceId, PositiveInt volumeSetNo,
            List<AdditionalSDV> additionalSdvs) throws ETLException;

    /**
     * Adds SDPV as virtual volumes.
     *
     * @param deviceId The device ID.
     * @param volumeSetNo The volume set No which want to add SDPV to.
     * @param additionalSdpvs The list of additional SDPV.
     * @return The list of volume numbers which include SDPV.
     * @throws ETLException If fail to add.
     */
    public List<PositiveInt> addSDPV(String deviceId, PositiveInt volumeSetNo,
            List<AdditionalSDPV> additionalSdpvs) throws ETLException;

    /**
     * Adds TPV as virtual volumes.
     *
     * @param deviceId The device ID.
     * @param portNo The port No.
     * @param additionalTpvs The list of additional TPV.
     * @return The list of volume numbers which included additional TPV.
     * @throws ETLException If fail to add.
     */
    public List<PositiveInt> addTPV(String deviceId, PositiveInt portNo,
            List<AdditionalTPV> additionalTpvs) throws ETLException;
}
