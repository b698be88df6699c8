package com.belnonex.storagesystem.micc.ssh.machine.data;

import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.data.Wwn;

/**
 * CA port information for FCoE ports
 *
 */
public class TCAFcoePortInfo implements TCAPortInfo {

    /**
	 * portId for logic Port ID and Physical Port ID(format is "CM<eec>CA<ca>
	 * SLOT<slot> PORT<port>")
	 */
    private PortID _portId;

    /**
	 * Port
	 */
    private int _portNo;

    /**
	 * Port Status
	 */
    private TStatus _portStatus;

    /**
	 * Transfer rate
	 */
    private int _transferRate;

    /**
	 * Port status
	 */
    private int _portLinkStatus;

    /**
	 * port wwn
	 */
    private Wwn _portWwn;

    /**
	 * node wwn
	 */
    private Wwn _nodeWwn;

    /**
	 * This parameter indicates the CA port mode
	 */
    private int _raMode;

    /**
	 * Host affinity
	 */
    private int _hostAffinity;

    /**
	 * Host response number
	 */
    private int _hostResponseNo;

    /**
	 * only for Fibre Channel CA Port and RA port, and FCoE CA port and FCoE RA
	 * port.
	 */
    private int _fcFrameSize;

    /**
	 * only for Fibre Channel CA Port and RA port, and FCoE CA port and FCoE RA
	 * port.
	 */
    private int _luResetScope;

    /**
	 * only for Fibre Channel CA Port and RA port, and FCoE CA port and FCoE RA
	 * port.
	 */
    private int _reserveCancel;

    /**
	 * only for Fiber CA Port and FCoE CA Port -1 : invalidVLANId 0 - valid
	 */
    private int _vlanId;

    /**
	 * unsupported on distributed systems.
	 */
    private Wwn _fabricName;

    /**
     * Only RA mode 0 maps to a type, FCOE. Every other mode gives null, including modes 1 to 4
     * that the FC port class accepts.
     */
    @Override
    public PortType getPortType() {
        switch (_raMode) {
        case 0:
            return PortType.FCOE;
        default:
            return null;
        }
    }

    @Override
    public PortID getPortId() {
        return _portId;
    }

    public void setPortId(PortID portId) {
        this._portId = portId;
    }

    public int getPortNo() {
        return _portNo;
    }

    public void setPortNo(int portNo) {
        this._portNo = portNo;
    }

    /**
     * Port status starts null and is set only through setPortStatus.
     */
    @Override
    public TStatus getPortStatus() {
        return _portStatus;
    }

    public void setPortStatus(TStatus portStatus) {
        this._portStatus = portStatus;
    }

    public int getTransferRate() {
        return _transferRate;
    }

    public void setTransferRate(int transferRate) {
        this._transferRate = transferRate;
    }

    public int getPortLinkStatus() {
        return _portLinkStatus;
    }

    public void setPortLinkStatus(int portLinkStatus) {
        this._portLinkStatus = portLinkStatus;
    }

    public Wwn getPortWwn() {
        return _portWwn;
    }

    public void setPortWwn(Wwn portWwn) {
        this._portWwn = portWwn;
    }

    public Wwn getNodeWwn() {
        return _nodeWwn;
    }

    public void setNodeWwn(Wwn nodeWwn) {
        this._nodeWwn = nodeWwn;
    }

    @Override
    public int getRaMode() {
        return _raMode;
    }

    public void setRaMode(int raMode) {
        this._raMode = raMode;
    }

    public int getHostAffinity() {
        return _hostAffinity;
    }

    public void setHostAffinity(int hostAffinity) {
        this._hostAffinity = hostAffinity;
    }

    /**
     * Kept as a plain int here, whereas the FC port class wraps the same setting in PositiveInt; a
     * fresh object reports 0.
     */
    public int getHostResponseNo() {
        return _hostResponseNo;
    }

    public void setHostResponseNo(int hostResponseNo) {
        this._hostResponseNo = hostResponseNo;
    }

    /**
     * Named fcFrameSize here but fcFrame on the FC port class; both hold a plain int.
     */
    public int getFcFrameSize() {
        return _fcFrameSize;
    }

    public void setFcFrameSize(int fcFrameSize) {
        this._fcFrameSize = fcFrameSize;
    }

    public int getLuResetScope() {
        return _luResetScope;
    }

    public void setLuResetScope(int luResetScope) {
        this._luResetScope = luResetScope;
    }

    public int getReserveCancel() {
        return _reserveCancel;
    }

    public void setReserveCancel(int reserveCancel) {
        this._reserveCancel = reserveCancel;
    }

    public int getVlanId() {
        return _vlanId;
    }

    /**
     * Stored unchecked. A fresh object reports 0, which the field comment counts as valid, so
     * unset cannot be told from VLAN 0; only -1 marks invalid.
     */
    public void setVlanId(int vlanId) {
        this._vlanId = vlanId;
    }

    /**
     * Stays null until set.
     */
    public Wwn getFabricName() {
        return _fabricName;
    }

    public void setFabricName(Wwn fabricName) {
        this._fabricName = fabricName;
    }

}
