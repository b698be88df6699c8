/*
 * CommandStatusChecker raises this for statuses 0xC0 through 0xDF. If it is thrown during an
 * attempt in NIMBaseSocketAccess.send, the call ends without a retry.
 */
package com.belnonex.storagesystem.nim.net;

import com.belnonex.storagesystem.nim.NIMException;

public class HardwareFailureException extends NIMException {

    private static final long serialVersionUID = 1112791315744910285L;

    public HardwareFailureException() {
    }

    public HardwareFailureException(String message) {
        super(message);
    }

    public HardwareFailureException(Throwable cause) {
        super(cause);
    }

    public HardwareFailureException(String message, Throwable cause) {
        super(message, cause);
    }

}
