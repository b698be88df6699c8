/*
 * Holds the full set of host response settings as one mutable bean. The number, name, host
 * specific mode and its supported flag are not stored here but forwarded to an embedded
 * HostResponse, while every other setting lives in its own field of this class. Object-valued
 * settings stay null until their setter is called, and the boolean flags start false. No setter
 * validates or links values, so a value and its matching supported flag are set independently, and
 * no call order is required.
 */
package com.belnonex.storagesystem.micc.data;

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

public class HostResponseDetail {
    /**
     * Created eagerly and never replaced, so the delegating accessors below call it without a null
     * check; it has no getter, so callers reach it only through those accessors.
     */
    private HostResponse _hostRsp = new HostResponse();
    /**
     * Null means no timeout has been set; the setter stores whatever it is given, null included.
     */
    private PositiveInt _timeOut = null;
    private ResponseStatusOfOverload _stsOverlorad = null;
    private InquiryOfResponseByte0 _inqByte0 = null;
    private InquiryOfVpdIdType _vpdType = null;
    private InquiryOfStandardDataVersion _version = null;
    private ResponseOfReservationConflict _conflict = null;
    private Symmetric _symmetric = null;
    private ReportOfLunChange _lunChange = null;
    private ReportOfLunExpansion _lunExpansion = null;
    private ReportOfSenseCode _senseCode = null;
    private Conversion _conversion = null;
    /**
     * These flags stay false until their setters run; setting a value such as the standard data
     * version or symmetric does not raise the matching supported flag, which must be set
     * separately.
     */
    private boolean _isLoadBalance = false;
    private boolean _isVersionSupported = false;
    private boolean _isSymmetricSupported = false;

    /* deprecated settings */
    private OnOff _tgpReferrals = null;
    /**
     * These fields back only the deprecated accessors below and are read or written nowhere else
     * in this class.
     */
    private boolean _isTgpReferralsSupported = false;
    private ISCSIRsvRangeType _iscsiRsvType = null;
    private boolean _isIscsiReservationRangeSupported = false;

    public HostResponseDetail() {
        // nothing to do.
    }

    /**
     * Forwards to the embedded HostResponse; no local field holds the number.
     */
    public void setHostResponseNo(PositiveInt hostResponseNo) {
        _hostRsp.setHostResponseNo(hostResponseNo);
    }

    /**
     * Reads the PositiveInt form through getHostResponseNoPI, matching the type the setter takes.
     */
    public PositiveInt getHostResponseNo() {
        return _hostRsp.getHostResponseNoPI();
    }

    public void setHostResponseName(String name) {
        _hostRsp.setHostResponseName(name);
    }

    public String getHostResponseName() {
        return _hostRsp.getHostResponseName();
    }

    /**
     * Delegated like the number and name; the mode and the flag from setHostSpecificModeSupported
     * are both kept on the embedded HostResponse.
     */
    public void setHostSpecificMode(HostSpecificMode mode) {
        _hostRsp.setHostSpecificMode(mode);
    }

    public HostSpecificMode getHostSpecificMode() {
        return _hostRsp.getHostSpecificMode();
    }

    public void setTimeOut(PositiveInt timeOut) {
        _timeOut = timeOut;
    }

    public PositiveInt getTimeOut() {
        return _timeOut;
    }

    public void setStatusOverlorad(ResponseStatusOfOverload overload) {
        _stsOverlorad = overload;
    }

    public ResponseStatusOfOverload getStatusOverlorad() {
        return _stsOverlorad;
    }

    public void setInquiryByte0(InquiryOfResponseByte0 inqByte0) {
        _inqByte0 = inqByte0;
    }

    public InquiryOfResponseByte0 getInquiryByte0() {
        return _inqByte0;
    }

    public void setVpdType(InquiryOfVpdIdType vpdType) {
        _vpdType = vpdType;
    }

    public InquiryOfVpdIdType getVpdType() {
        return _vpdType;
    }

    public void setInquiryStandardDataVersion(InquiryOfStandardDataVersion version) {
        _version = version;
    }

    public InquiryOfStandardDataVersion getInquiryStandardDataVersion() {
        return _version;
    }

    public void setConflict(ResponseOfReservationConflict conflict) {
        _conflict = conflict;
    }

    public ResponseOfReservationConflict getConflict() {
        return _conflict;
    }

    public void setSymmetric(Symmetric symmetric) {
        _symmetric = symmetric;
    }

    public Symmetric getSymmetric() {
        return _symmetric;
    }

    public void setLunChange(ReportOfLunChange change) {
        _lunChange = change;
    }

    public ReportOfLunChange getLunChange() {
        return _lunChange;
    }

    public void setLunExpansion(ReportOfLunExpansion expansion) {
        _lunExpansion = expansion;
    }

    public ReportOfLunExpansion getLunExpansion() {
        return _lunExpansion;
    }

    public void setSenseCode(ReportOfSenseCode code) {
        _senseCode = code;
    }

    public ReportOfSenseCode getSenseCode() {
        return _senseCode;
    }

    public void setConversion(Conversion conversion) {
        _conversion = conversion;
    }

    public Conversion getConversion() {
        return _conversion;
    }

    public boolean isLoadBalance() {
        return _isLoadBalance;
    }

    public void setLoadBalance(boolean val) {
        _isLoadBalance = val;
    }

    /**
     * Only records the flag; it does not check whether a version was given to
     * setInquiryStandardDataVersion.
     */
    public void setInquiryStandardDataVersionSupported(boolean val) {
        _isVersionSupported = val;
    }

    public boolean isInquiryStandardDataVersionSupported() {
        return _isVersionSupported;
    }

    public void setSymmetricSupported(boolean val) {
        _isSymmetricSupported = val;
    }

    public boolean isSymmetricSupported() {
        return _isSymmetricSupported;
    }

    /**
     * Kept for deprecated callers; the value is held only in its field here and nothing else in
     * this class reads it.
     */
    @Deprecated
    public void setTpgReferrals(OnOff val) {
        _tgpReferrals = val;
    }

    @Deprecated
    public OnOff getTpgReferrals() {
        return _tgpReferrals;
    }

    @Deprecated
    public void setTpgReferralsSupported(boolean val) {
        _isTgpReferralsSupported = val;
    }

    @Deprecated
    public boolean isTpgReferralsSupported() {
        return _isTgpReferralsSupported;
    }

    /**
     * Like the referral settings, the iSCSI reservation range and its supported flag are stored
     * independently, so setting one leaves the other as it was.
     */
    @Deprecated
    public void setIscsiReservationRange(ISCSIRsvRangeType val) {
        _iscsiRsvType = val;
    }

    @Deprecated
    public ISCSIRsvRangeType getIscsiReservationRange() {
        return _iscsiRsvType;
    }

    @Deprecated
    public void setIscsiReservationRangeSupported(boolean val) {
        _isIscsiReservationRangeSupported = val;
    }

    @Deprecated
    public boolean isIscsiReservationRangeSupported() {
        return _isIscsiReservationRangeSupported;
    }

    /**
     * Delegates to the embedded HostResponse, so this is the flag that object keeps alongside the
     * host specific mode.
     */
    public void setHostSpecificModeSupported(boolean val) {
        _hostRsp.setHostSpecificModeSupported(val);
    }

    public boolean isHostSpecificModeSupported() {
        return _hostRsp.isHostSpecificModeSupported();
    }
}
