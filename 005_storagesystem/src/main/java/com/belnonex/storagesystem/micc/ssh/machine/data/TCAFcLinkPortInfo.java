package com.belnonex.storagesystem.micc.ssh.machine.data;

import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortType;

/**
 * CA port information for FC link ports
 *
 */
public class TCAFcLinkPortInfo implements TCAPortInfo {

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

    /**
     * Always FC_LINK, whatever the other fields hold.
     */
    @Override
    public PortType getPortType() {
        return PortType.FC_LINK;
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
     * Port status starts null here, unlike the pre-built TStatus fields elsewhere, and is set only
     * through setPortStatus.
     */
    @Override
    public TStatus getPortStatus() {
        return _portStatus;
    }

    public void setPortStatus(TStatus portStatus) {
        this._portStatus = portStatus;
    }

    /**
     * Always -1, because this port kind holds no RA mode.
     */
    @Override
    public int getRaMode() {
        return -1;
    }

}
