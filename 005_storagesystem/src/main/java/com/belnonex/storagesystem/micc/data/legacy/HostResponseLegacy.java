package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.data.HostResponse;
import com.belnonex.storagesystem.micc.data.PositiveInt;

/**
 * Host Response Legacy
 */
public class HostResponseLegacy {

    /**
     * Wraps one HostResponse. A null value makes every getter throw NullPointerException.
     */
    private static final String UNKNOWN = "Unknown";
    private HostResponse _value;

    /**
     * Constructor
     * 
     * @param value set HostResponse object
     */
    public HostResponseLegacy(HostResponse value) {
        _value = value;
    }

    /**
     * Returns Host Response No
     * 
     * @return Host Response No
     */
    public String getNo() {
        // The number comes from getHostResponseNoPI, and the name rule below uses the same source.
        return toStringValue(_value.getHostResponseNoPI());
    }

    /**
     * Returns Host Response Name
     * 
     * @return Host Response Name
     */
    public String getName() {
        PositiveInt no = _value.getHostResponseNoPI();
        String name = _value.getHostResponseName();

        // Number 0 with no name reads "Default". Any other number with no name reads "".
        if ((no != null) && no.isZero() && (name == null)) {
            return "Default";
        }

        return toStringValueOrEmpty(name);
    }

    /**
     * Returns Host Specific Mode
     * 
     * @return Host Specific Mode
     */
    public String getSpecificMode() {
        if (!_value.isHostSpecificModeSupported()) {
            return "-";
        }
        // The mode is null-checked before getEnum() is called on it. A null enum also reads
        // "Unknown".
        if (_value.getHostSpecificMode() == null) {
            return UNKNOWN;
        }
        return toStringValue(_value.getHostSpecificMode().getEnum());
    }

    private String toStringValue(Object value) {
        return (value == null) ? UNKNOWN : value.toString();
    }

    private String toStringValueOrEmpty(Object value) {
        return (value == null) ? "" : value.toString();
    }

    /**
     * Returns Host Response object
     * 
     * @return Host Response
     */
    public HostResponse getHostResponse() {
        return _value;
    }
}
