package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.constants.ResponseStatusOfOverload;
import com.belnonex.storagesystem.micc.data.HostResponseDetail;
import com.belnonex.storagesystem.micc.data.PositiveInt;

/**
 * Host Response Detail Legacy
 */
public class HostResponseDetailLegacy {

    private HostResponseDetail _value;
    /**
     * UNKNOWN marks a missing value. HYPHEN marks a field the device does not support.
     */
    private static final String UNKNOWN = "Unknown";
    private static final String HYPHEN = "-";

    /**
     * Constructor
     * 
     * @param value set HostResponseDetail object
     */
    public HostResponseDetailLegacy(HostResponseDetail value) {
        _value = value;
    }

    /**
     * Returns Host Response No
     * 
     * @return Host Response No
     */
    public String getHostResponseNumber() {
        return toStringValue(_value.getHostResponseNo());
    }

    /**
     * Returns Host Response Name
     * 
     * @return Host Response Name
     */
    public String getHostResponseName() {
        PositiveInt no = _value.getHostResponseNo();
        String name = _value.getHostResponseName();

        // Number 0 with no name reads "Default". Any other number with no name reads "". For
        // example, no=0 with name=null gives "Default", and no=3 with name=null gives "".
        if ((no != null) && no.isZero() && (name == null)) {
            return "Default";
        }

        return toStringValueOrEmpty(name);
    }

    /**
     * Returns Command Time Interval
     * 
     * @return Command Time Interval
     */
    public String getCommandTimeInterval() {
        return toStringValue(_value.getTimeOut());
    }

    /**
     * Returns Response Status On Overload
     * 
     * @return Response Status On Overload
     */
    public String getResponseStatusOnOverload() {
        ResponseStatusOfOverload status = _value.getStatusOverlorad();
        // A null status reads "Unknown" with no prefix, even when load balancing is on.
        if (status == null) {
            return UNKNOWN;
        }

        StringBuilder builder = new StringBuilder();
        // With load balancing on, the status is prefixed with "[Invalid] ", so the output becomes
        // "[Invalid] " followed by the status text.
        if (_value.isLoadBalance()) {
            builder.append("[Invalid] ");
        }

        builder.append(status);

        return builder.toString();
    }

    /**
     * Returns Inquiry Response Byte 0
     * 
     * @return Inquiry Response Byte 0
     */
    public String getInquiryResponseByte0() {
        return toStringValue(_value.getInquiryByte0());
    }

    /**
     * Returns Inquiry VPD ID type
     * 
     * @return Inquiry VPD ID type
     */
    public String getInquiryVPDIDType() {
        return toStringValue(_value.getVpdType());
    }

    /**
     * Returns Inquiry Standard Data Version
     * 
     * @return Inquiry Standard Data Version
     */
    public String getInquiryStandardDataVersion() {
        // The support flag is checked first. An unsupported field reads "-" whatever its value,
        // while a supported field with a null value reads "Unknown".
        if (!_value.isInquiryStandardDataVersionSupported()) {
            return HYPHEN;
        }

        return toStringValue(_value.getInquiryStandardDataVersion());
    }

    /**
     * Returns Reservation Conflict Response For Test Unit Ready
     * 
     * @return Reservation Conflict Response For Test Unit Ready
     */
    public String getReservationConflictResponseForTestUnitReady() {
        return toStringValue(_value.getConflict());
    }

    /**
     * Returns Host Specific Mode
     * 
     * @return Host Specific Mode
     */
    public String getHostSpecificMode() {
        if (!_value.isHostSpecificModeSupported()) {
            return HYPHEN;
        }

        return toStringValue(_value.getHostSpecificMode());
    }

    /**
     * Returns Asymmetric Symmetric Logical Unit Access
     * 
     * @return Asymmetric Symmetric Logical Unit Access
     */
    public String getAsymmetricSymmetricLogicalUnitAccess() {
        if (!_value.isSymmetricSupported()) {
            return HYPHEN;
        }

        return toStringValue(_value.getSymmetric());
    }

    /**
     * Returns Change Volume Mapping
     * 
     * @return Change Volume Mapping
     */
    public String getChangeVolumeMapping() {
        return toStringValue(_value.getLunChange());
    }

    /**
     * Returns Volume Capacity Expansion
     * 
     * @return Volume Capacity Expansion
     */
    public String getVolumeCapacityExpansion() {
        return toStringValue(_value.getLunExpansion());
    }

    /**
     * Returns Vendor Unique Sense Code
     * 
     * @return Vendor Unique Sense Code
     */
    public String getVendorUniqueSenseCode() {
        return toStringValue(_value.getSenseCode());
    }

    /**
     * Returns Sense Code Conversion
     * 
     * @return Sense Code Conversion
     */
    public String getSenseCodeConversion() {
        return toStringValue(_value.getConversion());
    }

    /**
     * Returns TPG Referrals
     * 
     * @return TPG Referrals
     */
    @Deprecated
    public String getTpgReferrals() {
        if (!_value.isTpgReferralsSupported()) {
            return HYPHEN;
        }

        return toStringValue(_value.getTpgReferrals());
    }

    /**
     * Returns iSCSI Reservation Range
     * 
     * @return iSCSI Reservation Range
     */
    @Deprecated
    public String getIscsiReservationRange() {
        if (!_value.isIscsiReservationRangeSupported()) {
            return HYPHEN;
        }

        return toStringValue(_value.getIscsiReservationRange());
    }

    /**
     * A null value reads "Unknown". toStringValueOrEmpty gives "" instead.
     */
    private String toStringValue(Object value) {
        return (value == null) ? UNKNOWN : value.toString();
    }

    private String toStringValueOrEmpty(Object value) {
        return (value == null) ? "" : value.toString();
    }

    /**
     * Returns HostResponseDetail object
     * 
     * @return Host Response Detail
     */
    public HostResponseDetail getHostResponseDetail() {
        return _value;
    }
}
