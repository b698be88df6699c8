package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.constants.Affinity;
import com.belnonex.storagesystem.micc.constants.FCFFabricNameUsable;
import com.belnonex.storagesystem.micc.constants.FCFVlanIdUsable;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.data.FCoEPort;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.Wwn;

/**
 * FCoE Port Legacy
 */
public class FCoEPortLegacy {

    /**
     * Wraps one FCoEPort. A null value makes every getter throw NullPointerException. Fields are
     * shown only when the port type is FCOE.
     */
    private FCoEPort _value;

    /**
     * Constructor
     * 
     * @param value set FCoEPort object
     */
    public FCoEPortLegacy(FCoEPort value) {
        _value = value;
    }

    /**
     * Returns Port ID
     * 
     * @return Port ID
     */
    public String getID() {
        // The port ID is converted directly here, without calling value() on it as the FC wrappers
        // do.
        return toStringValue(_value.getPortID());
    }

    /**
     * Returns Port Name
     * 
     * @return Port Name
     */
    public String getName() {
        return toStringValue(_value.getPortName());
    }

    /**
     * Returns Status
     * 
     * @return Status
     */
    public String getStatus() {
        return toStringValue(_value.getPortStatus());
    }

    /**
     * Returns Port Type
     * 
     * @return Port Type
     */
    public String getType() {
        if (isFCoE()) {
            return _value.getPortType().toString();
        } else {
            return unknown();
        }
    }

    /**
     * Return Transfer Rate
     * 
     * @return Transfer Rate
     */
    public String getTransferRate() {
        if (!isFCoE()) {
            return unknown();
        }

        return toStringValue(_value.getFCoETransferRate());
    }

    /**
     * Returns Frame Size
     * 
     * @return Frame Size
     */
    public String getFrameSize() {
        if (!isFCoE()) {
            return unknown();
        }

        return toStringValue(_value.getFrameSize());
    }

    /**
     * Returns Affinity
     * 
     * @return Affinity
     */
    public String getAffinity() {
        // A non-FCoE port reads "-" for affinity and both host response fields, but "Unknown" for
        // every other FCoE field.
        if (!isFCoE()) {
            return "-";
        }

        return toStringValue(_value.getAffinity());
    }

    /**
     * Returns Host Response No
     * 
     * @return Host Response No
     */
    public String getHostResponseNo() {
        if (!isFCoE()) {
            return "-";
        }

        PositiveInt hostResponseNo = _value.getHostResponseNo();
        // The number is hidden when affinity is enabled, and a null number reads "-" rather than
        // "Unknown". A null affinity counts as disabled.
        if (isAffinity() || hostResponseNo == null) {
            return "-";
        }

        return hostResponseNo.toString();
    }

    /**
     * Returns Host Response
     * 
     * @return Host Response
     */
    public String getHostResponse() {
        if (!isFCoE()) {
            return "-";
        }

        String name = _value.getHostResponseName();
        // A null name reads "-" here, not "".
        if (isAffinity() || name == null) {
            return "-";
        }

        return name;
    }

    private boolean isAffinity() {
        Affinity affinity = _value.getAffinity();
        // Only a non-null affinity reporting enabled counts. Null counts as not enabled.
        if (affinity == null || !affinity.isAffinityEnable()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns Reset Scope
     * 
     * @return Reset Scope
     */
    public String getResetScope() {
        if (!isFCoE()) {
            return unknown();
        }

        return toStringValue(_value.getResetScope());
    }

    /**
     * Returns Chip Reset
     * 
     * @return Chip Reset
     */
    public String getChipReset() {
        if (!isFCoE()) {
            return unknown();
        }

        return toStringValue(_value.getChipReset());
    }

    /**
     * Returns VLAN
     * 
     * @return VLAN
     */
    public String getVLAN() {
        if (!isFCoE()) {
            return unknown();
        }

        return toStringValue(_value.getVLANIDUsable());
    }

    /**
     * Returns VLAN ID
     * 
     * @return VLAN ID
     */
    public String getVLANID() {
        if (!isFCoE()) {
            return unknown();
        }

        // The ID is read only when usable is ON, and ON expects a non-null ID. OFF gives "-" and
        // any other constant gives "Unknown".
        FCFVlanIdUsable usable = _value.getVLANIDUsable();
        if (usable == null) {
            return unknown();
        }

        PositiveInt id = _value.getVLANID();

        switch (usable) {
        case ON:
            return id.toString();
        case OFF:
            return "-";
        default:
            return unknown();
        }
    }

    /**
     * Returns Port WWN
     * 
     * @return Port WWN
     */
    public String getPortWWN() {
        if (!isFCoE()) {
            return unknown();
        }

        // No null branch exists here. An FCoE port is expected to carry a port WWN, and likewise a
        // node WWN.
        Wwn portWWN = _value.getPortWWN();
        return portWWN.getWwn();
    }

    /**
     * Returns Node WWN
     * 
     * @return Node WWN
     */
    public String getNodeWWN() {
        if (!isFCoE()) {
            return unknown();
        }

        return _value.getNodeWWN().getWwn();
    }

    /**
     * Returns Fabric
     * 
     * @return Fabric
     */
    public String getFabric() {
        if (!isFCoE()) {
            return unknown();
        }

        return toStringValue(_value.getFabricNameUsable());
    }

    /**
     * Returns Fabric Name
     * 
     * @return Fabric Name
     */
    public String getFabricName() {
        if (!isFCoE()) {
            return unknown();
        }

        // This follows the same pattern as the VLAN ID. ON expects a non-null fabric name, OFF
        // gives "-", and any other constant gives "Unknown".
        FCFFabricNameUsable usable = _value.getFabricNameUsable();
        if (usable == null) {
            return unknown();
        }

        Wwn name = _value.getFabricName();

        switch (usable) {
        case ON:
            return name.getWwn();
        case OFF:
            return "-";
        default:
            return unknown();
        }
    }

    private boolean isFCoE() {
        PortType portType = _value.getPortType();
        if (portType == null) {
            return false;
        }

        // Only the FCOE type counts, and a null type counts as non-FCoE.
        return portType.equals(PortType.FCOE);
    }

    /**
     * Returns MAC Address
     * 
     * @return MAC Address
     */
    public String getMACAddress() {
        if (!isFCoE()) {
            return unknown();
        }

        return toStringValue(_value.getMACAddress());
    }

    private String toStringValue(Object value) {
        return (value == null) ? unknown() : value.toString();
    }

    private String unknown() {
        return "Unknown";
    }

    /**
     * Returns FCoE Port object
     * 
     * @return FCoE Port
     */
    public FCoEPort getFCoEPort() {
        return _value;
    }
}
