/*
 * Collects subsystem parameters and copies them into a new SubsysParam in buildSubsysParam. Three
 * of the five values are on/off switches parsed by StringEnumConverter. The SATA extent is parsed
 * into an Extent, and the SATA interval is taken as given.
 */
package com.belnonex.storagesystem.micc.data.builder;

import com.belnonex.storagesystem.micc.constants.Extent;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.SubsysParam;

public class SubsysParamSetBuilder {

    private StringEnumConverter _converter = new StringEnumConverter();

    /**
     * Every field starts as null, so a parameter that is never set goes to SubsysParam as null.
     */
    private OnOff _load = null;

    private PositiveInt _sataInt = null;

    private Extent _sataExtent = null;

    private OnOff _rdcopy = null;

    private OnOff _inquiry = null;

    public void setOverLoad(String overLoad) {
        _load = _converter.toOnOff(overLoad);
    }

    public void setSATAInterval(PositiveInt interval) {
        _sataInt = interval;
    }

    /**
     * The parsed value lands in _sataExtent and is later passed to setSATAExtent.
     */
    public void setSATAExtend(String extent) {
        _sataExtent = _converter.toExtent(extent);
    }

    public void setResourceDomainCopy(String rdCopy) {
        _rdcopy = _converter.toOnOff(rdCopy);
    }

    public void setInquiryReject(String inquiry) {
        _inquiry = _converter.toOnOff(inquiry);
    }

    public SubsysParam buildSubsysParam() {
        final SubsysParam subsysParam = new SubsysParam();
        subsysParam.setOverLoad(_load);
        subsysParam.setSATAInterval(_sataInt);
        subsysParam.setSATAExtent(_sataExtent);
        subsysParam.setRdCopy(_rdcopy);
        subsysParam.setInquiry(_inquiry);

        return subsysParam;
    }
}
