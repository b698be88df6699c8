/*
 * Renders subsystem parameter settings as display text, each getter reading one setting from the
 * wrapped SubsysParam. The three on/off settings map ON to "On", OFF to "Off", and null or any
 * other enum value to "Unknown". The two SATA settings show "-" when absent and their own toString
 * otherwise.
 */
package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.constants.Extent;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.SubsysParam;

public class SubsysParamLegacy {

    private SubsysParam _subsys;

    public SubsysParamLegacy(SubsysParam subsys) {
        this._subsys = subsys;
    }

    public String getDisableLoadBalance() {
        // Reads the overload flag and maps it the same way as the two on/off getters below, so any
        // change to the wording has to be made in all three switches.
        OnOff onOff = _subsys.getOverLoad();
        if (onOff == null) return unknown();

        switch (onOff.getEnum()) {
            case ON:
                return "On";
            case OFF:
                return "Off";
            default:
                return unknown();
        }
    }

    public String getSATADiskReadCompareMode() {
        PositiveInt value = _subsys.getSATAInterval();
        if (value == null) return "-";

        return value.toString();
    }

    public String getExtentOfSATAVolumeLBA() {
        Extent value = _subsys.getSATAExtent();
        if (value == null) return "-";

        return value.toString();
    }

    public String getCopyPermissionForResourceDomain() {
        OnOff onOff = _subsys.getRdCopy();
        if (onOff == null) return unknown();

        switch (onOff.getEnum()) {
            case ON:
                return "On";
            case OFF:
                return "Off";
            default:
                return unknown();
        }
    }

    public String getRejectINQUIRY() {
        OnOff onOff = _subsys.getInquiry();
        if (onOff == null) return unknown();

        switch (onOff.getEnum()) {
            case ON:
                return "On";
            case OFF:
                return "Off";
            default:
                return unknown();
        }
    }

    public SubsysParam getSubsysParam() {
        return _subsys;
    }

    /**
     * Single source of the "Unknown" text used by the three on/off getters, for both null and
     * unmatched values.
     */
    private String unknown() {
        return "Unknown";
    }
}
