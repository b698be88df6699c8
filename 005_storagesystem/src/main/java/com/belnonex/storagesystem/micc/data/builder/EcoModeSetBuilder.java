/*
 * Converts eco-mode settings from strings: the mode and monitoring time go through
 * StringEnumConverter, and the disk limit goes through PositiveInt.valueOf. Each build copies them
 * into a new EcoModeInfo, and unset fields reach it as null.
 */
package com.belnonex.storagesystem.micc.data.builder;

import com.belnonex.storagesystem.micc.constants.EcoMode;
import com.belnonex.storagesystem.micc.constants.MonitorTime;
import com.belnonex.storagesystem.micc.data.EcoModeInfo;
import com.belnonex.storagesystem.micc.data.PositiveInt;

public class EcoModeSetBuilder {
    private StringEnumConverter _converter = new StringEnumConverter();

    private EcoMode _ecoMode;

    private MonitorTime _time;

    private PositiveInt _limit;

    public void setEcoMode(String value) {
        _ecoMode = _converter.toEcoMode(value);
    }

    public void setMonitorTime(String value) {
        _time = _converter.toMonitorTime(value);
    }

    /**
     * The number is parsed here at set time, so whatever PositiveInt.valueOf does with bad input
     * happens in this call, not during the build.
     */
    public void setDiskLimit(String value) {
        _limit = PositiveInt.valueOf(value);
    }

    public EcoModeInfo buildEcoModeInfo() {
        EcoModeInfo result = new EcoModeInfo();

        result.setEcoMode(_ecoMode);
        result.setMonitorTime(_time);
        result.setDiskLimit(_limit);

        return result;
    }
}
