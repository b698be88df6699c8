/*
 * Turns a response status into either a normal return or a typed NIMException. The response's own
 * AcceptableStatus is asked first, status 0xE2 is let through next, and anything else is mapped by
 * numeric range into an exception whose message is the command code and status in hex, joined by a
 * comma.
 */
package com.belnonex.storagesystem.nim.net;

import com.belnonex.storagesystem.nim.NIMException;
import com.belnonex.storagesystem.nim.NIMResponse;

public class CommandStatusChecker {
    public void checkCommandStatus(NIMResponse response) throws NIMException {
        int status = response.getStatus();

        if (response.getAcceptableStatus().accept(response.getStatus()))
            return;

        if (isWarningNIIPOnly(response)) {
            return;
        }

        throw toNIMException(response.getCommandCodeAsHexString() + "," + response.getStatusAsHexString(), status);
    }

    private boolean isWarningNIIPOnly(NIMResponse response) {
        /*
        Warning 226
         */
        return response.getStatus() == 0x00E2;
    }

    private NIMException toNIMException(String message, int status) {
        // Ranges are tested in order, so 0xE4 becomes UnsupportedCommandException before the
        // 0xE0-0xEF branch is reached; 0xE5 becomes NIMSpecifiedException and 0x50 a plain
        // NIMException.
        if (status >= 0x90 && status <= 0x9F) {
            return new StateTransferException(message).initState(status);
        } else if (status >= 0xA0 && status <= 0xBF) {
            return new ProcessBusyException(message).initState(status);
        } else if (status >= 0xC0 && status <= 0xDF) {
            return new HardwareFailureException(message).initState(status);
        } else if (status == 0xE4) {
            return new UnsupportedCommandException(message).initState(status);
        } else if (status >= 0xE0 && status <= 0xEF) {
            return new NIMSpecifiedException(message).initState(status);
        } else {
            return new NIMException(message).initState(status);
        }
    }
}
