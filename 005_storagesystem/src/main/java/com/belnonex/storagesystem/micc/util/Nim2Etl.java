/*
 * Maps a NIMException to a ConnectionException: a connection failure becomes a 7004 timeout for
 * its address, and anything else becomes a 5002 abnormal connection.
 */
package com.belnonex.storagesystem.micc.util;

import com.belnonex.storagesystem.ConnectionException;
import com.belnonex.storagesystem.nim.NIMException;
import com.belnonex.storagesystem.nim.net.NIMConnectionException;

public class Nim2Etl {
    public static ConnectionException toETLException(MethodName name, NIMException e) {
        if (e instanceof NIMConnectionException) {
            // The exception is created one frame below here, so the log names toETLException
            // itself.
            return NetworkExceptionCreator.connectionTimeout(e, ((NIMConnectionException)e).getAddress());
        }
        return NetworkExceptionCreator.abnormalConnection(e, e.getCommandCode(), e.getStatus());
    }
}
