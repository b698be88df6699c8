package com.belnonex.storagesystem.micc.ssh.machine.data;

import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.Wwn;

/**
 * CA port information for Fibre Channel ports
 *
 */
public class TCAFcPortInfo implements TCAPortInfo {

    /**
	 * portId for logic Port ID and Physical Port ID(format is "CM<eec>CA<ca>
	 * SLOT<slot> PORT<port>")
	 */
    private PortID _portId;

    /**
	 * Port number
	 */
    private int _portNo;

    /**
	 * This parameter indicates the CA port mode
	 */
    private int _raMode;

    /**
	 * Port Status
	 */
    private TStatus _portStatus;

    /**
	 * Connection
	 */
    private int _connect;

    /**
	 * Topology
	 */
    private int _method;

    /**
	 * Loop ID only for FC-AL
	 */
    private int _loopID;

    /**
	 * only for Fibre Channel
	 */
    private int _transferRate;

    /**
	 * Port status for Port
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
	 * only for Fibre Channel RA Port
	 */
    private int _hostAffinity;

    /**
	 * response, range 1-8 (default is 5) only for Fibre Channel RA port in
	 * legacy systems
	 */
    private PositiveInt _hostResponseNo;

    /**
	 * only for Fibre Channel CA Port and RA port, and FCoE CA port and FCoE RA
	 * port.
	 */
    private int _fcFrame;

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
	 * only for CA Port (valid Fibersfp and FCSFP) -1 : Unknown 0 : unsupported
	 * 1 : FiberSFP 8Gbps/10G 2 : FC SFP 4Gbps 3 : Copper SFP 1Gbps
	 */
    private int _sfpType;

    /**
	 * unsupported on distributed systems. 0 : spFc 1 : spFcLoop 2 : spFcP2P 3
	 * : spCT
	 */
    private int _serviceClass;

    @Override
    public PortType getPortType() {
        // Maps the RA mode to a port type: 0 is CA, 1 RA, 2 RA RFCF, 3 RA initiator and 4 CA/RA.
        // Any other value, including -1 or an unset zero-default object, gives a result determined
        // by this switch. So 0 gives FC_CA and 7 gives null, and callers must handle a null type.
        switch (_raMode) {
        case 0:
            return PortType.FC_CA;
        case 1:
            return PortType.FC_RA;
        case 2:
            return PortType.FC_RA_RFCF;
        case 3:
            return PortType.FC_RA_INITIATOR;
        case 4:
            return PortType.FC_CARA;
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

    @Override
    public int getRaMode() {
        return _raMode;
    }

    /**
     * Changing the RA mode changes what getPortType reports. No range check is made, so values
     * outside 0 to 4 are stored and later map to null.
     */
    public void setRaMode(int raMode) {
        this._raMode = raMode;
    }

    @Override
    public TStatus getPortStatus() {
        return _portStatus;
    }

    /**
     * Port status starts null, unlike the TStatus fields in the battery and CA classes.
     */
    public void setPortStatus(TStatus portStatus) {
        this._portStatus = portStatus;
    }

    public int getConnect() {
        return _connect;
    }

    public void setConnect(int connect) {
        this._connect = connect;
    }

    public int getMethod() {
        return _method;
    }

    public void setMethod(int method) {
        this._method = method;
    }

    /**
     * The loop id has meaning only for FC-AL. With other topologies it still holds whatever was
     * set, zero by default.
     */
    public int getLoopID() {
        return _loopID;
    }

    public void setLoopID(int loopID) {
        this._loopID = loopID;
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

    /**
     * Both WWNs stay null until set.
     */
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

    public int getHostAffinity() {
        return _hostAffinity;
    }

    public void setHostAffinity(int hostAffinity) {
        this._hostAffinity = hostAffinity;
    }

    /**
     * Stays null until set. The field comment gives a range of 1 to 8 with default 5, but this
     * class stores whatever PositiveInt it is given.
     */
    public PositiveInt getHostResponseNo() {
        return _hostResponseNo;
    }

    public void setHostResponseNo(PositiveInt hostResponseNo) {
        this._hostResponseNo = hostResponseNo;
    }

    /**
     * Named fcFrame here but fcFrameSize on the FCoE port class; both hold a plain int.
     */
    public int getFcFrame() {
        return _fcFrame;
    }

    public void setFcFrame(int fcFrame) {
        this._fcFrame = fcFrame;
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

    /**
     * Codes per the field comment run from -1 to 3. Any int is stored as given, and a fresh object
     * reports 0, the unsupported code.
     */
    public int getSfpType() {
        return _sfpType;
    }

    public void setSfpType(int sfpType) {
        this._sfpType = sfpType;
    }

    /**
     * A fresh object reports 0, which per the field comment is spFc.
     */
    public int getServiceClass() {
        return _serviceClass;
    }

    public void setServiceClass(int serviceClass) {
        this._serviceClass = serviceClass;
    }

}
