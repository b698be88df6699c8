/*
 * Serializes a LogonLogoff into the payload of command 0x0009: operation code, user name, password
 * and user unique number. Orcaj3LogonLogoffResponse is named as the reply decoder.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.machine.data.LogonLogoff;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code=0x0009, response=Orcaj3LogonLogoffResponse.class)
public class Orcaj3LogonLogoffRequest extends NIMBaseRequest {
    private LogonLogoff _logonLogoff;

    /**
     * Both text fields take 20 bytes. Orcaj3LogonLogoffResponse skips 0x14 (20) bytes for each, so
     * changing these lengths means changing that parser too.
     */
    private static final int LENGTH_USER_NAME = 20;
    private static final int LENGTH_PASSWORD = 20;

    public Orcaj3LogonLogoffRequest(int moduleID, LogonLogoff logonLogoff) {
        super(moduleID);
        this._logonLogoff = logonLogoff;
    }

    @Override
    public int getCommandCode() {
        return 0x0009;
    }

    @Override
    public byte[] getExtendedParameters() {
        ByteArrayBuilder builder = new ByteArrayBuilder();
        // The order is fixed: operation code, 20-byte name, 20-byte password, unique number, then
        // 4 reserved bytes.
        builder.appendInt(_logonLogoff.getOperationCode());                // Operation Code
        builder.appendString(_logonLogoff.getUsername(), LENGTH_USER_NAME);                 // User Name
        builder.appendString(_logonLogoff.getPassword(), LENGTH_PASSWORD);                  // Password
        builder.appendInt(_logonLogoff.getUniqueId());                     // User Unique Number
        builder.appendReserved(4);                                         // Reserved
        return builder.toArray();
    }

    @Override
    public NIMResponse getNIMResponse() {
        return new Orcaj3LogonLogoffResponse();
    }

    @Override
    public boolean hasConfidential() {
        return true;
    }
}
