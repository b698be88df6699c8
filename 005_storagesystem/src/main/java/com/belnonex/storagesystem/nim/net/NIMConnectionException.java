/*
 * Connection-level NIMException that carries the address of the host involved. Each constructor
 * records the given address, and setAddress fills only an empty one, so the first non-null address
 * is kept; NIMBaseSocketAccess.send treats this type as retryable.
 */
package com.belnonex.storagesystem.nim.net;

import com.belnonex.storagesystem.nim.NIMException;

import java.net.InetAddress;

public class NIMConnectionException extends NIMException {

    private static final long serialVersionUID = -5273946732136931304L;

    public NIMConnectionException(InetAddress ia) {
        setAddress(ia);
    }

    public NIMConnectionException(InetAddress ia, String message) {
        super(message);
        setAddress(ia);
    }

    public NIMConnectionException(InetAddress ia, Throwable cause) {
        super(cause);
        setAddress(ia);
    }

    public NIMConnectionException(InetAddress ia, String message, Throwable cause) {
        super(message, cause);
        setAddress(ia);
    }

    public void setAddress(InetAddress ia) {
        if (_address == null) {
            // Keep an address already set by a lower layer.
            _address = ia;
        }
    }

    public InetAddress getAddress() {
        return _address;
    }

    private InetAddress _address;

}
