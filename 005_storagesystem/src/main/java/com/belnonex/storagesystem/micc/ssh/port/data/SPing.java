package com.belnonex.storagesystem.micc.ssh.port.data;

import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.net.InetAddress;

/**
 * This holds the parameters for a ping from one port: the target address and the send count. All
 * three start as null.
 */
public class SPing {

    private PortID _portId;

    private InetAddress _address;

    private PositiveInt _sendCnt;

    /**
     * Returns the port ID.
     */
    public PortID getPortID() {
        return _portId;
    }
    
    /**
     * Sets the port ID.
     */
    public void setPortID(PortID portId) {
        _portId = portId;
    }
    
    /**
     * Returns the IP-address wrapped into an {@link InetAddress}
     *
     * @return the IP-address
     */
    public InetAddress getIpAddress() {
        return _address;
    }

    /**
     * Returns the IP-address as a string.
     *
     * @return the IP-address as a string
     */
    public String getHostAddress() {
        if (_address == null) {
            return null;
        }
        return _address.getHostAddress();
    }

    /**
     * Sets the IP-address.
     *
     * @param address
     *            the ip address. can be null to unset it.
     */
    public void setAddress(InetAddress address) {
        _address = address;
    }

    /**
     *
     * @return the send Count
     */
    public PositiveInt getSendCnt() {
        return _sendCnt;
    }

    /**
     * Sets the send count.
     *
     * @param sendCnt
     *            the new send count
     */
    public void setSendCnt(PositiveInt sendCnt) {
        // The count is stored as given. Nothing here limits its range.
        _sendCnt = sendCnt;
    }
}
