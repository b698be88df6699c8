package com.belnonex.storagesystem.micc.action.volumeset;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.SettingThinProVolume;
import com.belnonex.storagesystem.micc.data.SettingVolume;

import java.util.List;

/**
 * Interface for setting volume and thin provisioning volume settings. Both take a list of settings
 * and report any failure as ETLException.
 */
public interface VolumeSetSetAction extends Action {
    /**
     * Sets volume settings.
     *
     * @param setting setting values.
     * @throws ETLException If fail to set.
     */
    public void set(List<SettingVolume> setting) throws ETLException;

    /**
     * Sets thin provisioning volume settings.
     *
     * @param setting setting values.
     * @throws ETLException If fail to set.
     */
    public void setTPV(List<SettingThinProVolume> setting)
        throws ETLException;
}
