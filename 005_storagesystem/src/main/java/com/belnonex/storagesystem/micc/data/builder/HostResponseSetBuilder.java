/*
 * Holds the settings of one host response profile. The number, name and timeout arrive as typed
 * values; every other option arrives as a string that StringEnumConverter turns into its enum when
 * set. buildHostResponseDetail copies all sixteen stored fields into a new HostResponseDetail, one
 * setter each, so any field left unset reaches it as null. Setters may be called in any order and
 * more than once, and the last call wins.
 */
package com.belnonex.storagesystem.micc.data.builder;

import com.belnonex.storagesystem.micc.constants.Conversion;
import com.belnonex.storagesystem.micc.constants.HostSpecificMode;
import com.belnonex.storagesystem.micc.constants.ISCSIRsvRangeType;
import com.belnonex.storagesystem.micc.constants.InquiryOfResponseByte0;
import com.belnonex.storagesystem.micc.constants.InquiryOfStandardDataVersion;
import com.belnonex.storagesystem.micc.constants.InquiryOfVpdIdType;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.constants.ReportOfLunChange;
import com.belnonex.storagesystem.micc.constants.ReportOfLunExpansion;
import com.belnonex.storagesystem.micc.constants.ReportOfSenseCode;
import com.belnonex.storagesystem.micc.constants.ResponseOfReservationConflict;
import com.belnonex.storagesystem.micc.constants.ResponseStatusOfOverload;
import com.belnonex.storagesystem.micc.constants.Symmetric;
import com.belnonex.storagesystem.micc.data.HostResponseDetail;
import com.belnonex.storagesystem.micc.data.PositiveInt;

public class HostResponseSetBuilder {
    private StringEnumConverter _converter = new StringEnumConverter();

    private PositiveInt _hostResNo;

    private String _hostResName;

    private PositiveInt _timeout;

    private ResponseStatusOfOverload _responseStatus;

    private InquiryOfResponseByte0 _inquiry;

    /**
     * Holds the VPD identifier type chosen through setInquiryOfVpdIDType and is passed on as the
     * detail's VPD type.
     */
    private InquiryOfVpdIdType _p83;

    private InquiryOfStandardDataVersion _version;

    private ResponseOfReservationConflict _conflict;

    private HostSpecificMode _hostMode;

    private Symmetric _symmetric;

    private ReportOfLunChange _lunChange;

    private ReportOfLunExpansion _lunExpansion;

    /**
     * Stores the sense-code report option set through setSenseCode.
     */
    private ReportOfSenseCode _unique;

    private Conversion _conversion;

    private OnOff _referrals;

    private ISCSIRsvRangeType _iscsiRsvType;

    public void setHostResponseNo(PositiveInt hostResNo) {
        _hostResNo = hostResNo;
    }

    public void setHostResponseName(String hostResName) {
        _hostResName = hostResName;
    }

    public void setTimeout(PositiveInt timeout) {
        _timeout = timeout;
    }

    /**
     * Conversion happens here at set time, so whatever the converter does with an unknown string
     * happens in this call, not during the build.
     */
    public void setResponseStatus(String value) {
        _responseStatus = _converter.toResponseStatusOfOverload(value);
    }

    public void setInquiryByte0(String value) {
        _inquiry = _converter.toInquiryOfResponseByte0(value);
    }

    public void setInquiryOfVpdIDType(String value) {
        _p83 = _converter.toInquiryOfVpdIdType(value);
    }

    public void setInquiryStandardDataVersion(String value) {
        _version = _converter.toInquiryOfStandardDataVersion(value);
    }

    public void setResponseOfReservationConflict(String value) {
        _conflict = _converter.toResponseOfReservationConflict(value);
    }

    public void setHostSpecificMode(String value) {

        _hostMode = _converter.toHostSpecificMode(value);
    }

    public void setSymmetric(String value) {
        _symmetric = _converter.toSymmetric(value);
    }

    public void setLunChange(String value) {
        _lunChange = _converter.toReportOfLunChange(value);
    }

    public void setLunExpansion(String value) {
        _lunExpansion = _converter.toReportOfLunExpansion(value);
    }

    public void setSenseCode(String value) {
        _unique = _converter.toReportOfSenseCode(value);
    }

    public void setConversion(String value) {
        _conversion = _converter.toConversion(value);
    }

    /**
     * This setter and the iSCSI reservation range setter below are marked deprecated. Their values
     * are still stored and copied into the built detail like the rest.
     */
    @Deprecated
    public void setTpgReferrals(String value) {
        _referrals = _converter.toOnOff(value);
    }

    @Deprecated
    public void setIscsiReservationRange(String value) {
        _iscsiRsvType = _converter.toIscsiRsvRangeType(value);
    }

    /**
     * Each call makes a fresh HostResponseDetail from the current field values, so the builder can
     * be reused. For example, change only the timeout and build again to get a second profile.
     */
    public HostResponseDetail buildHostResponseDetail() {
        HostResponseDetail result;

        result = new HostResponseDetail();

        // The number, name and timeout pass through unchanged because they were already typed when
        // set.
        result.setHostResponseNo(_hostResNo);
        result.setHostResponseName(_hostResName);
        result.setTimeOut(_timeout);
        result.setStatusOverlorad(_responseStatus);
        result.setInquiryByte0(_inquiry);
        result.setVpdType(_p83);
        result.setInquiryStandardDataVersion(_version);
        result.setConflict(_conflict);
        result.setHostSpecificMode(_hostMode);
        result.setSymmetric(_symmetric);
        result.setLunChange(_lunChange);
        result.setLunExpansion(_lunExpansion);
        result.setSenseCode(_unique);
        result.setConversion(_conversion);
        result.setTpgReferrals(_referrals);
        result.setIscsiReservationRange(_iscsiRsvType);

        return result;
    }
}
