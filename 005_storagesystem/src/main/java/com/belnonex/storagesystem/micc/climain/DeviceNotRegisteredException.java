package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.ETLException;

/**
 *
 * DeviceNotRegisteredException class
 *
 */
public class DeviceNotRegisteredException extends ETLException {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -5860599242654221653L;

    /**
     * Constructor
     *
     * @param msgCode message code
     * @param parameters parameters
     */
    public DeviceNotRegisteredException(int msgCode, Object... parameters) {
        // Both constructors set status 1, so callers see the same status whichever one is used.
        super(msgCode, parameters);
        this.setStatus(1);
    }

    /**
     * Constructor
     *
     * @param cause cause exception
     * @param msgCode message code
     * @param parameters parameters
     */
    public DeviceNotRegisteredException(Throwable cause, int msgCode,
            Object... parameters) {
        super(cause, msgCode, parameters);
        this.setStatus(1);
    }

}
