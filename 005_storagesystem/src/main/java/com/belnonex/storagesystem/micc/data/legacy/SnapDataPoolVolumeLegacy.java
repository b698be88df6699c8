/*
 * Wraps a snapshot data pool volume record and renders each of its fields as display text, so a
 * null field becomes a fixed placeholder instead of null. Three private converters choose that
 * placeholder: "Unknown" for most fields, an empty string for the name and the reserved-deletion
 * value, and "-" for the SDP id.
 */
package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.data.SnapDataPoolVolume;

public class SnapDataPoolVolumeLegacy {

    private SnapDataPoolVolume _value;

    public SnapDataPoolVolumeLegacy(SnapDataPoolVolume value) {
        this._value = value;
    }

    public String getNo() {
        return toStringValue(_value.getNo());
    }

    public String getName() {
        return toStringValueOrEmpty(_value.getName());
    }

    public String getCapacity() {
        return toStringValue(_value.getCapacity());
    }

    public String getStatus() {
        return toStringValue(_value.getStatus());
    }

    public String getReservedDeletion() {
        // Validity is checked before the value is read: an invalid reading shows "Unknown", while
        // a valid reading whose value is null shows an empty string.
        if (_value.isValidReservedDeletion()) {
            return toStringValueOrEmpty(_value.getReservedDeletion());
        } else return "Unknown";
    }

    public String getType() {
        return toStringValue(_value.getType());
    }

    public String getRGNo() {
        return toStringValue(_value.getRgNo());
    }

    public String getSDPE() {
        return toStringValue(_value.getSDPE());
    }

    public String getEncrypt() {
        return toStringValue(_value.getEncrypt());
    }

    public String getSdpId() {
        return toStringValuerHyphen(_value.getSdpId());
    }

    private String toStringValue(Object object) {
        return object == null ? "Unknown" : object.toString();
    }

    private String toStringValuerHyphen(Object object) {
        return object == null ? "-" : object.toString();
    }

    private String toStringValueOrEmpty(Object object) {
        return object == null ? "" : object.toString();
    }

    /**
     * Returns the wrapped record itself, for callers that need the typed values rather than text.
     */
    public SnapDataPoolVolume getSnapDataPoolVolume() {
        return _value;
    }
}
