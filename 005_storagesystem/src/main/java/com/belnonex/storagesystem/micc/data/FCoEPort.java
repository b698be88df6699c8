/*
 * Holds the settings and state of one FCoE port as a mutable bean: affinity, FCoE transfer rate,
 * frame size, host response, reset options, FCF VLAN and fabric-name settings, MAC address, and
 * separate port and node WWNs. The port ID is delegated to a Port object that each instance owns;
 * all other accessors store and return their field unchanged. No field validates its input or
 * depends on another. Everything except the Port starts as null.
 */
package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.Affinity;
import com.belnonex.storagesystem.micc.constants.ChipReset;
import com.belnonex.storagesystem.micc.constants.FCFFabricNameUsable;
import com.belnonex.storagesystem.micc.constants.FCFVlanIdUsable;
import com.belnonex.storagesystem.micc.constants.FCoETransferRate;
import com.belnonex.storagesystem.micc.constants.FrameSize;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.constants.ResetScope;

/**
 * Silences deprecation warnings for the whole class, so uses of deprecated types here compile
 * without noise.
 */
@SuppressWarnings("deprecation")
public class FCoEPort {
    /**
     * The only field set at construction; getPortID and getPortName both read from it, and there
     * is no name setter.
     */
    private Port _port = new Port();

    private Affinity _affinity;
    private FCoETransferRate _rate;
    private FrameSize _size;
    private PositiveInt _hostRspNo;
    private ResetScope _scope;
    private ChipReset _chip;
    /**
     * The VLAN ID and its usable flag are separate fields; this class stores each as given and
     * never clears or checks one based on the other.
     */
    private FCFVlanIdUsable _vlanIdUsable;
    private PositiveInt _vlanId;
    /**
     * Same pairing for the fabric name: the usable flag and the WWN are set and read
     * independently.
     */
    private FCFFabricNameUsable _fabricNameUsable;
    private Wwn _fabricName;
    private String _portStatus;
    private PortType _portType;
    private String _hostRspName;
    /**
     * Kept as a raw string with no format check, so it holds exactly what the caller supplied.
     */
    private String _macAddress;
    /**
     * Port and node WWNs are two independent fields; setting one never touches the other.
     */
    private Wwn _portWWN;
    private Wwn _nodeWWN;

    public void setPortID(PortID id) {
        _port.setPortID(id);
    }

    public PortID getPortID() {
        return _port.getPortID();
    }

    public String getPortName() {
        return _port.getName();
    }

    public void setAffinity(Affinity affinity) {
        _affinity = affinity;
    }

    public Affinity getAffinity() {
        return _affinity;
    }

    public void setFCoETransferRate(FCoETransferRate rate) {
        _rate = rate;
    }

    public FCoETransferRate getFCoETransferRate() {
        return _rate;
    }

    public void setFrameSize(FrameSize size) {
        _size = size;
    }

    public FrameSize getFrameSize() {
        return _size;
    }

    /**
     * Stores only the number; unlike some other port beans in this package, the affinity field is
     * left unchanged.
     */
    public void setHostResponseNo(PositiveInt pi) {
        _hostRspNo = pi;
    }

    public PositiveInt getHostResponseNo() {
        return _hostRspNo;
    }

    public void setResetScope(ResetScope scope) {
        _scope = scope;
    }

    public ResetScope getResetScope() {
        return _scope;
    }

    public void setChipReset(ChipReset reset) {
        _chip = reset;
    }

    public ChipReset getChipReset() {
        return _chip;
    }

    public void setVLANIDUsable(FCFVlanIdUsable usable) {
        _vlanIdUsable = usable;
    }

    public FCFVlanIdUsable getVLANIDUsable() {
        return _vlanIdUsable;
    }

    public void setVLANID(PositiveInt pi) {
        _vlanId = pi;
    }

    public PositiveInt getVLANID() {
        return _vlanId;
    }

    public void setFabricNameUsable(FCFFabricNameUsable usable) {
        _fabricNameUsable = usable;
    }

    public FCFFabricNameUsable getFabricNameUsable() {
        return _fabricNameUsable;
    }

    public void setFabricName(Wwn wwn) {
        _fabricName = wwn;
    }

    public Wwn getFabricName() {
        return _fabricName;
    }

    public void setPortStatus(String status) {
        _portStatus = status;
    }

    public String getPortStatus() {
        return _portStatus;
    }

    public void setHostResponseName(String name) {
        _hostRspName = name;
    }

    public String getHostResponseName() {
        return _hostRspName;
    }

    public void setMACAddress(String mac) {
        _macAddress = mac;
    }

    public String getMACAddress() {
        return _macAddress;
    }

    public void setPortType(PortType type) {
        _portType = type;
    }

    public PortType getPortType() {
        return _portType;
    }

    public void setPortWWN(Wwn wwn) {
        _portWWN = wwn;
    }

    public Wwn getPortWWN() {
        return _portWWN;
    }

    public void setNodeWWN(Wwn wwn) {
        _nodeWWN = wwn;
    }

    public Wwn getNodeWWN() {
        return _nodeWWN;
    }

}
