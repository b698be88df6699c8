/*
 * Holds the settings and state of one SAS port as plain fields, filled through setters and read
 * back through getters, with no check on any value. The only derived value is the port type, which
 * getPortType works out from the RA mode on each call, so a change made by setRaMode shows in the
 * type at once. Until a setter runs, int fields read as 0 and object fields as null.
 */
package com.belnonex.storagesystem.micc.ssh.machine.data;

import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.data.Wwn;

/**
 * Every field starts at its Java default, so a new instance reports RA mode 0, and therefore the
 * SAS type, before any setter has run.
 */
public class TCASasPortInfo implements TCAPortInfo {
    private PortID _portId;
    private int    _portNo;
    private TStatus _portStatus;
    private int    _transferRate;
    /**
     * The four link-status fields are separate ints with no array behind them; each has its own
     * getter and setter, and none depends on another.
     */
    private int    _portLinkStatus0;
    private int    _portLinkStatus1;
    private int    _portLinkStatus2;
    private int    _portLinkStatus3;
    private Wwn    _portWwn;
    private Wwn    _nodeWwn;
    private int    _raMode;
    private int    _hostAffinity;
    private int    _hostResponseNo;
    private int    _luResetScope;
    private int    _reserveCancel;

    public TCASasPortInfo() {
    }

    /**
     * Maps the RA mode to a port type: 0 gives PortType.SAS, and any other value, for example 1 or
     * -1, falls through the switch and returns null, so callers must handle a null type.
     */
    public PortType getPortType() {
        PortType type = null;
        switch (_raMode) {
        case 0:
            type = PortType.SAS;
            break;
        }
        return type;
    }

    public PortID getPortId() {
        return _portId;
    }

    public void setPortId(PortID portId) {
        _portId = portId;
    }

    public int getPortNo() {
        return _portNo;
    }

    public void setPortNo(int portNo) {
        _portNo = portNo;
    }

    public TStatus getPortStatus() {
        return _portStatus;
    }

    public void setPortStatus(TStatus portStatus) {
        _portStatus = portStatus;
    }

    public int getTransferRate() {
        return _transferRate;
    }

    public void setTransferRate(int transferRate) {
        _transferRate = transferRate;
    }

    public int getPortLinkStatus0() {
        return _portLinkStatus0;
    }

    public void setPortLinkStatus0(int portLinkStatus0) {
        _portLinkStatus0 = portLinkStatus0;
    }

    public int getPortLinkStatus1() {
        return _portLinkStatus1;
    }

    public void setPortLinkStatus1(int portLinkStatus1) {
        _portLinkStatus1 = portLinkStatus1;
    }
    
    public int getPortLinkStatus2() {
        return _portLinkStatus2;
    }

    public void setPortLinkStatus2(int portLinkStatus2) {
        _portLinkStatus2 = portLinkStatus2;
    }
    
    public int getPortLinkStatus3() {
        return _portLinkStatus3;
    }

    public void setPortLinkStatus3(int portLinkStatus3) {
        _portLinkStatus3 = portLinkStatus3;
    }
    
    public Wwn getPortWwn() {
        return _portWwn;
    }

    public void setPortWwn(Wwn portWwn) {
        _portWwn = portWwn;
    }

    public Wwn getNodeWwn() {
        return _nodeWwn;
    }

    public void setNodeWwn(Wwn nodeWwn) {
        _nodeWwn = nodeWwn;
    }

    public int getRaMode() {
        return _raMode;
    }

    public void setRaMode(int raMode) {
        _raMode = raMode;
    }

	public int getHostAffinity() {
		return _hostAffinity;
	}

	public void setHostAffinity(int hostAffinity) {
		_hostAffinity = hostAffinity;
	}

	public int getHostResponseNo() {
		return _hostResponseNo;
	}

	public void setHostResponseNo(int hostResponseNo) {
		_hostResponseNo = hostResponseNo;
	}

	public int getLuResetScope() {
		return _luResetScope;
	}

	public void setLuResetScope(int luResetScope) {
		_luResetScope = luResetScope;
	}

	public int getReserveCancel() {
		return _reserveCancel;
	}

	public void setReserveCancel(int reserveCancel) {
		this._reserveCancel = reserveCancel;
	}
}
