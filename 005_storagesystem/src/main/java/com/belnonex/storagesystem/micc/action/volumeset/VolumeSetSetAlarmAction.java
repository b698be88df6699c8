package com.belnonex.storagesystem.micc.action.volumeset;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.SettingAlarm;

import java.util.List;

/**
 * The interface of Set Alarm for LU.
 */
public interface VolumeSetSetAlarmAction extends Action {

    /**
     * Sets alarm values.
     *
     * @param setting setting alarm values.
     * @throws ETLException If fail to operate volumes.
     */
    public void setAlarm(List<SettingAlarm>  setting) throws ETLException;

    }
