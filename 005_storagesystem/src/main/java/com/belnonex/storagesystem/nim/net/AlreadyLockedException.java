/*
 * Subtype of NIMSpecifiedException, so handlers for that type also catch it; each constructor only
 * forwards its message and cause to the superclass.
 */
package com.belnonex.storagesystem.nim.net;

public class AlreadyLockedException extends NIMSpecifiedException {

    private static final long serialVersionUID = -1900063009710878979L;

    public AlreadyLockedException() {
    }

    public AlreadyLockedException(String message) {
        super(message);
    }

    public AlreadyLockedException(Throwable cause) {
        super(cause);
    }

    public AlreadyLockedException(String message, Throwable cause) {
        super(message, cause);
    }

}
