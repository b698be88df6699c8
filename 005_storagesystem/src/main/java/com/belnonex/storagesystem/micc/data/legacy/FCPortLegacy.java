/*
 * Wraps an FCPort and turns each attribute into a display string, choosing among the real value,
 * "Unknown" and "-" by the port's type. Most getters first classify the port through the private
 * predicates isFC, isFCCA and isRFCF, which re-read the wrapped port's type on every call, and
 * return "Unknown" when it is not one of the five FC kinds. Host response fields sit behind a
 * second gate, isAffinityOff, which holds only for CA or CARA ports whose affinity reports
 * disabled. Nothing is cached, so each call reflects the wrapped object's current state.
 */
package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.constants.Affinity;
import com.belnonex.storagesystem.micc.constants.Connection;
import com.belnonex.storagesystem.micc.constants.LoopIDAuto;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.data.FCPort;
import com.belnonex.storagesystem.micc.data.PositiveInt;

/**
 * FC Port Legacy
 */
public class FCPortLegacy {

    /**
     * Wrapped port, kept by reference; every getter except getFCPort dereferences it, so
     * constructing with null makes them throw NullPointerException.
     */
    private FCPort _value;

    /**
     * Constructor
     * 
     * @param value set FCPort object
     */
    public FCPortLegacy(FCPort value) {
        _value = value;
    }

    /**
     * Returns Port ID
     * 
     * @return Port ID
     */
    public String getID() {
        // A missing port ID gives Unknown; otherwise value() is stringified, and a null there also
        // gives Unknown.
        if (_value.getPortID() == null) {
            return unknown();
        }
        return toStringValue(_value.getPortID().value());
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
     * Returns Port Type
     * 
     * @return Port Type
     */
    public String getType() {
        // Only types accepted by isFC are shown; a null type, a type with a null enum or any other
        // kind gives Unknown.
        if (isFC()) {
            return _value.getPortType().toString();
        } else {
            return unknown();
        }
    }

    /**
     * Returns Connection
     * 
     * @return Connection
     */
    public String getConnection() {
        if (!isFC()) {
            return unknown();
        }

        Connection con = _value.getConnection();
        if (con != null) {
            // Only FABRIC and FC_AL are reported; a null connection or any other constant falls
            // through to Unknown.
            switch (con) {
            case FABRIC:
            case FC_AL:
                return con.toString();
            default:
                break;
            }
        }

        return unknown();
    }

    /**
     * Returns Loop ID
     * 
     * @return Loop ID
     */
    public String getLoopID() {
        if (!isFC()) {
            return unknown();
        }

        LoopIDAuto auto = _value.getLoopIdAuto();
        PositiveInt manual = _value.getLoopIdManual();
        Connection con = _value.getConnection();
        // A loop ID applies only to FC_AL and is shown when exactly one source is set, e.g. auto
        // null and manual 5 gives "5"; both set or both null give "-".
        if (con != null && con.equals(Connection.FC_AL)) {
            if ((auto != null) && (manual == null)) {
                // Auto
                return auto.toString();
            } else if ((auto == null) && (manual != null)) {
                // Manual input
                return manual.toString();
            } else {
                // Both null or both set
                return hyphen();
            }
        } else {
            // FABRIC or unknown connection
            return hyphen();
        }

    }

    /**
     * Return Transfer Rate
     * 
     * @return Transfer Rate
     */
    public String getTransferRate() {
        if (!isFC()) {
            return unknown();
        }

        return toStringValue(_value.getFCTransferRate());
    }

    /**
     * Returns Frame Size
     * 
     * @return Frame Size
     */
    public String getFrameSize() {
        if (!isFC()) {
            return unknown();
        }
        PortType portType = _value.getPortType();
        // FC_RA and FC_RA_RFCF ports show "-" for frame size; the other FC kinds show the value,
        // or Unknown when it is null.
        if (PortType.FC_RA.equals(portType) || isRFCF()) {
            return hyphen();
        }

        return toStringValue(_value.getFrameSize());
    }

    /**
     * Returns Affinity Mode
     * 
     * @return Affinity Mode
     */
    public String getAffinityMode() {
        // There is no isFC check here: CA and CARA ports show their affinity (or "-" if it is
        // null), and every other type, including a null type, shows "-" rather than Unknown.
        if (isFCCA()) {
            return toStringValueOrHyphen(_value.getAffinity());
        }
        return hyphen();
    }

    /**
     * Returns Host Response No
     * 
     * @return Host Response No
     */
    public String getHostResponseNo() {
        if (!isFC()) {
            return unknown();
        }
        // The number is shown only when isAffinityOff holds; an enabled affinity or a non-CA FC
        // port gives "-".
        if (isAffinityOff()) {
            return toStringValue(_value.getHostResponseNo());
        }
        return hyphen();
    }

    /**
     * Returns Host Response
     * 
     * @return HostResponse
     */
    public String getHostResponse() {
        if (!isFC()) {
            return unknown();
        }
        if (isAffinityOff()) {
            // With affinity off, an unusable host response gives Unknown, while a usable one with
            // a null name gives an empty string.
            if (isHostResponseUsable()) {
                return toStringValueOrEmpty(_value.getHostResponseName());
            } else {
                return unknown();
            }
        }
        return hyphen();
    }

    /**
     * Returns Specific Mode
     * 
     * @return Specific Mode
     */
    public String getSpecificMode() {
        if (!isFC()) {
            return unknown();
        }
        // Checked before the affinity state, so an FC port without specific mode support shows "-"
        // whatever its affinity.
        if (!_value.isHostSpecificModeSupported()) {
            return "-";
        }
        if (isAffinityOff() && isHostResponseUsable()) {
            return toStringValue(_value.getSpecificMode());
        }
        return hyphen();
    }

    /**
     * Returns Reset Scope
     * 
     * @return Reset Scope
     */
    public String getResetScope() {
        if (!isFC()) {
            return unknown();
        }

        // Reset scope and chip reset apply only to CA and CARA ports; other FC kinds show "-".
        if (!isFCCA()) {
            return hyphen();
        }

        return toStringValue(_value.getResetScope());
    }

    /**
     * Returns Reserve Cancel at Chip Reset
     * 
     * @return Reserve Cancel at Chip Reset
     */
    public String getReserveCancelAtChipReset() {
        if (!isFC()) {
            return unknown();
        }

        if (!isFCCA()) {
            return hyphen();
        }

        return toStringValue(_value.getChipReset());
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
     * Returns WWN
     * 
     * @return WWN
     */
    public String getWWN() {
        // Non-FC ports and a missing WWN both give "-", not Unknown.
        if (!isFC()) {
            return "-";
        } else if (_value.getWWN() == null) {
            return "-";
        } else {
            return _value.getWWN().getWwn();
        }
    }

    /**
     * Returns FC Port object
     * 
     * @return FC Port
     */
    public FCPort getFCPort() {
        return _value;
    }

    private String unknown() {
        return "Unknown";
    }

    private String hyphen() {
        return "-";
    }

    private boolean isHostResponseUsable() {
        return _value.isHostResponseUsable();
    }

    /**
     * Returns early on port type, so affinity is consulted only for CA and CARA ports;
     * Affinity.isAffinityDisable decides the rest.
     */
    private boolean isAffinityOff() {
        if (!isFCCA()) {
            return false;
        }

        return Affinity.isAffinityDisable(_value.getAffinity());
    }

    private boolean isFCCA() {
        PortType portType = _value.getPortType();
        if (portType == null) {
            return false;
        }

        return PortType.FC_CA.equals(portType) || PortType.FC_CARA.equals(portType);
    }

    private boolean isRFCF() {
        PortType portType = _value.getPortType();
        if (portType == null) {
            return false;
        }

        return PortType.FC_RA_RFCF.equals(portType);
    }

    /**
     * Classifies through the type's enum; a null type or a null enum counts as not FC, so callers
     * return their fallback instead of dereferencing.
     */
    private boolean isFC() {
        PortType portType = _value.getPortType();
        if (portType == null) {
            return false;
        }

        if (portType.getEnum() == null) {
            return false;
        }

        switch (portType.getEnum()) {
        case FC_CA:
        case FC_RA:
        case FC_RA_RFCF:
        case FC_RA_INITIATOR:
        case FC_CARA:
            return true;
        default:
            return false;
        }
    }

    /**
     * Null policies differ by helper: this one yields Unknown, toStringValueOrEmpty an empty
     * string and toStringValueOrHyphen "-", so the helper a getter picks decides how a missing
     * value looks.
     */
    private String toStringValue(Object value) {
        return (value == null) ? unknown() : value.toString();
    }

    private String toStringValueOrEmpty(Object value) {
        return (value == null) ? "" : value.toString();
    }

    private String toStringValueOrHyphen(Object value) {
        return (value == null) ? "-" : value.toString();
    }
}
