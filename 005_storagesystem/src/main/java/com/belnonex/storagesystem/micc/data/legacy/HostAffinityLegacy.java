package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.HostAffinity;

/**
 * Host Affinity Legacy
 */
public class HostAffinityLegacy {

    /**
     * Wraps one HostAffinity. A null value makes every getter throw NullPointerException.
     */
    private HostAffinity _value;

    /**
     * Constructor
     * 
     * @param value set HostAffinity object
     */
    public HostAffinityLegacy(HostAffinity value) {
        _value = value;
    }

    /**
     * Returns Port ID
     * 
     * @return Port ID
     */
    public String getPortID() {
        PortID portID = _value.getPortId();
        // The ID is checked before value() is called on it. A null port ID reads "Unknown".
        if (portID == null) {
            return LegacyUtil.unknown();
        }
        return LegacyUtil.toStringDefaultUnknown(portID.value());
    }

    /**
     * Returns Port Name
     * 
     * @return Port Name
     */
    public String getPortName() {
        return LegacyUtil.toStringDefaultUnknown(_value.getPortName());
    }

    /**
     * Returns Port Type
     * 
     * @return Port Type
     */
    public String getPortType() {
        return LegacyUtil.toStringDefaultUnknown(_value.getPortType());
    }

    /**
     * Returns Host No
     * 
     * @return Host No
     */
    public String getHostNo() {
        return LegacyUtil.toStringDefaultUnknown(_value.getHostNo());
    }

    /**
     * Returns Host Name
     * 
     * @return Host Name
     */
    public String getHostName() {
        // The host name, affinity group name and path state read "" when missing. Most other
        // fields read "Unknown".
        return LegacyUtil.toStringDefaultEmpty(_value.getHostName());
    }

    /**
     * Returns Host Address
     * 
     * @return Host Address
     */
    public String getHostAddress() {
        return LegacyUtil.toStringDefaultUnknown(_value.getHostAddr());
    }

    /**
     * Returns Host Response No
     * 
     * @return Host Response No
     */
    public String getHostResponseNo() {
        return LegacyUtil.toStringDefaultUnknown(_value.getHostResponseNo());
    }

    /**
     * Returns Affinity Group Number
     * 
     * @return Affinity Group Number
     */
    public String getAffinityGroupNumber() {
        // The group number is read only when it reports itself valid. Otherwise the fixed string
        // "65535" is returned.
        if (_value.isValidAffinityGroupNo()) {
            return _value.getAffinityGroupNo().toString();
        } else {
            return "65535";
        }
    }

    /**
     * Returns Affinity Group Name
     * 
     * @return Affinity Group Name
     */
    public String getAffinityGroupName() {
        return LegacyUtil.toStringDefaultEmpty(_value.getAffinityGroupName());
    }

    /**
     * Returns Path State
     * 
     * @return Path State
     */
    public String getPathState() {
        return LegacyUtil.toStringDefaultEmpty(_value.getPathState());
    }

    /**
     * Returns HostAffinity Object
     * 
     * @return HostAffinity
     */
    public HostAffinity getHostAffinity() {
        return _value;
    }

    /**
     * Returns LUN Masking Group No
     * 
     * @return LUN Masking Group No
     */
    public String getLunMaskingGroupNo() {
        // When the number is not valid, the same fixed "65535" fallback as the affinity group
        // number is returned.
        if (_value.isValidLunMaskingGroupNo()) {
            return _value.getLunMaskingGroupNo().toString();
        } else {
            return "65535";
        }
    }
}
