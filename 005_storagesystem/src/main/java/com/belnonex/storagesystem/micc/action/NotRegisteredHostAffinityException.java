package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.ETLException;

/**
 * This exception is thrown when the target LUNs and ports are not registered to
 * the host affinity.
 */
public class NotRegisteredHostAffinityException extends ETLException {

    /**
     * serialVersion
     */
    private static final long serialVersionUID = -4180073551178057415L;

    /**
     * constructor
     * @param resourceIndex resource Index
     * @param parameters parameters
     */
    public NotRegisteredHostAffinityException(int resourceIndex, Object... parameters) {
        super(resourceIndex, parameters);
        // The status is set after the super call, so it replaces any status the base constructor
        // sets. Both constructors must stay in step on this value.
        setStatus(2);
    }
    
    /**
     * constructor with throwable
     * @param cause the original throwable
     * @param resourceIndex resource index
     * @param parameters parameters
     */
    public NotRegisteredHostAffinityException(Throwable cause, int resourceIndex, Object... parameters) {
        super(cause, resourceIndex, parameters);
        setStatus(2);
    }
}
