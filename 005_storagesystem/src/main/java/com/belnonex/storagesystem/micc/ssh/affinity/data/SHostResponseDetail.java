/*
 * Holds the host-response settings for one request as a plain mutable bean. The no-argument
 * constructor sets nothing, so every setting stays null until its setter is called, and each
 * getter returns exactly what was last set. The only conversion is in the host-specific-mode
 * setter that takes a HostSpecificMode: it unwraps the value with getEnum, so both setter
 * overloads store the same HostSpecificModeEnum type. Callers fill in only the settings they need
 * and leave the rest null.
 */
package com.belnonex.storagesystem.micc.ssh.affinity.data;

import com.belnonex.storagesystem.micc.constants.HostSpecificMode;
import com.belnonex.storagesystem.micc.constants.HostSpecificModeEnum;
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
import com.belnonex.storagesystem.micc.data.PositiveInt;

/**
 * specific request data.
 */
public class SHostResponseDetail {

    /**
     * Host response number; like every other field here it stays null until its setter runs.
     */
    private PositiveInt _hostResNo;
    private String _hostResponseName;
    private HostSpecificModeEnum _hostSpecMode;
    private PositiveInt _timeOut;
    private ResponseStatusOfOverload _statusOverload;
    private InquiryOfResponseByte0 _inquiry;
    private InquiryOfVpdIdType _vpdType;
    private InquiryOfStandardDataVersion _version;
    private ResponseOfReservationConflict _conflict;
    private Symmetric _symmetric;
    private ReportOfLunChange _lunChange;
    private ReportOfLunExpansion _lunExpansion;
    private ReportOfSenseCode _senseCode;
    private OnOff _tpgReferrals;
    private ISCSIRsvRangeType _iscsiRsvRange;

    /**
     * Creates an empty detail with every setting null; fill it in through the setters.
     */
    public SHostResponseDetail() {
    }

    public PositiveInt getHostResponseNo() {
        return _hostResNo;
    }

    public void setHostResponseNo(PositiveInt no) {
        _hostResNo = no;
    }

    public String getHostResponseName() {
        return _hostResponseName;
    }

    public void setHostResponseName(String name) {
        _hostResponseName = name;
    }

    /**
     * Returns the enum form no matter which setHostSpecificMode overload stored it.
     */
    public HostSpecificModeEnum getHostSpecificMode() {
        return _hostSpecMode;
    }

    /**
     * Stores the enum taken from the wrapper through getEnum. A null argument clears the field
     * directly, so getEnum is never called on null.
     */
    public void setHostSpecificMode(HostSpecificMode mode) {
        if (mode == null) {
            _hostSpecMode = null;
        } else {
            _hostSpecMode = mode.getEnum();
        }
    }

    /**
     * Stores the enum as given; passing null clears the mode, the same as the wrapper overload
     * does.
     */
    public void setHostSpecificMode(HostSpecificModeEnum mode) {
        _hostSpecMode = mode;
    }

    public PositiveInt getTimeOut() {
        return _timeOut;
    }

    public void setTimeOut(PositiveInt timeOut) {
        _timeOut = timeOut;
    }

    /**
     * Read side of setStatusOverload; the two method names differ, so search for both when tracing
     * this field.
     */
    public ResponseStatusOfOverload getStatusOverlorad() {
        return _statusOverload;
    }

    public void setStatusOverload(ResponseStatusOfOverload statusOverload) {
        _statusOverload = statusOverload;
    }

    public InquiryOfResponseByte0 getInquiryByte0() {
        return _inquiry;
    }

    public void setInquiryByte0(InquiryOfResponseByte0 inquiry) {
        _inquiry = inquiry;
    }

    public InquiryOfVpdIdType getVpdType() {
        return _vpdType;
    }

    public void setVpdType(InquiryOfVpdIdType vpdType) {
        _vpdType = vpdType;
    }

    /**
     * Read side of setInquiryOfStandardDataVersion; the getter and setter names differ in the word
     * "Of".
     */
    public InquiryOfStandardDataVersion getInquiryStandardDataVersion() {
        return _version;
    }

    public void setInquiryOfStandardDataVersion(InquiryOfStandardDataVersion version) {
        _version = version;
    }

    public ResponseOfReservationConflict getConflict() {
        return _conflict;
    }

    public void setConflict(ResponseOfReservationConflict conflict) {
        _conflict = conflict;
    }


    public Symmetric getSymmetric() {
        return _symmetric;
    }

    public void setSymmetric(Symmetric symmetric) {
        _symmetric = symmetric;
    }

    public ReportOfLunChange getLunChange() {
        return _lunChange;
    }

    public void setLunChange(ReportOfLunChange lunChange) {
        _lunChange = lunChange;
    }


    public ReportOfLunExpansion getLunExpansion() {
        return _lunExpansion;
    }

    public void setLunExpansion(ReportOfLunExpansion lunExpansion) {
        _lunExpansion = lunExpansion;
    }


    public ReportOfSenseCode getSenseCode() {
        return _senseCode;
    }

    public void setSenseCode(ReportOfSenseCode senseCode) {
        _senseCode = senseCode;
    }

    public OnOff getTpgReferrals() {
        return _tpgReferrals;
    }

    /**
     * Stores the on/off switch exactly as passed; null means the setting was never given.
     */
    public void setTpgReferrals(OnOff referrals) {
        _tpgReferrals = referrals;
    }

    public ISCSIRsvRangeType getIscsiRsvRange() {
        return _iscsiRsvRange;
    }

    /**
     * Stores the range type as given; null leaves it unset.
     */
    public void setIscsiRsvRange(ISCSIRsvRangeType range) {
        _iscsiRsvRange = range;
    }

}
