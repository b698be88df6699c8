package com.belnonex.storagesystem.micc.ssh.machine.data;

import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortType;

/**
 * CA port information for OC link ports
 *
 */
public class TCAOcLinkPortInfo implements TCAPortInfo {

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
	 * Port Status
	 */
    private TStatus _portStatus;

    @Override
    public PortType getPortType() {
        // Always OC_LINK, whatever the other fields hold.
        return PortType.OC_LINK;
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
    public TStatus getPortStatus() {
        // Port status starts null and is set only through setPortStatus.
        return _portStatus;
    }

    public void setPortStatus(TStatus portStatus) {
        this._portStatus = portStatus;
    }

    @Override
    public int getRaMode() {
        // Always -1, because this port kind holds no RA mode; the same holds for FC link ports.
        return -1;
    }

}
