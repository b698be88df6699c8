package com.belnonex.storagesystem.micc.action.volumeset;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.data.SettingAlarm;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.List;

/**
 * The Implementation class of Set Alarm for LU.
 */
public class VolumeSetSetAlarmActionImpl extends BaseAction implements VolumeSetSetAlarmAction {
    /**
     * Function name carried in the unsupported-type error.
     */
    private static final String FUNC_NAME = "VolumeSet";

    /**
     * [Action Flow]<br>
     * <br>
     * This method is unsupported.<br>
     *
     * @param setting Setting Alarm values.
     * @throws ETLException always.
     */
    @Override
    public void setAlarm(List<SettingAlarm> setting) throws ETLException {
        // Thrown for every input, null or empty included. The settings list is never read.
        throw MsgCode2Exception.unsupportedType(FUNC_NAME);
    }

}
