/*
 * Encodes the logon/logoff request: the LogonLogoff's operation code, user name, password and
 * unique id are written as fixed-width fields, and OrcajLogonLogoffResponse decodes the reply.
 */
package com.belnonex.storagesystem.micc.orcaj.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.machine.data.LogonLogoff;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(
        code = 0x0009,
        response = OrcajLogonLogoffResponse.class)
/**
 * ログオン／ログオフコマンドリクエストです。
 */
public class OrcajLogonLogoffRequest extends NIMBaseRequest {

    private LogonLogoff _logonLogoff;
    /**
     * Fixed widths for the user name and password fields; OrcajLogonLogoffResponse skips the same
     * 20 + 20 bytes when reading the reply.
     */
    private static final int LENGTH_USER_NAME = 20;
    private static final int LENGTH_PASSWORD = 20;

    public OrcajLogonLogoffRequest(int moduleId,  LogonLogoff logonLogoff) {
        super(moduleId);
        this._logonLogoff = logonLogoff;
    }

    @Override
    public int getCommandCode() {
        return 0x0009;
    }

    @Override
    public byte[] getExtendedParameters() {

        ByteArrayBuilder ret = new ByteArrayBuilder();
        // The layout is: operation code (int), user name (20 bytes), password (20 bytes), unique
        // id (int), then 4 reserved bytes, for 4+20+20+4+4 = 52 bytes in total.
        ret.appendInt(this._logonLogoff.getOperationCode());
        ret.appendString(this._logonLogoff.getUsername(), LENGTH_USER_NAME);
        ret.appendString(this._logonLogoff.getPassword(), LENGTH_PASSWORD);
        ret.appendInt(this._logonLogoff.getUniqueId());
        ret.appendReserved(4);

        return ret.toArray();
    }

    @Override
    public NIMResponse getNIMResponse() {
        return new OrcajLogonLogoffResponse();
    }

    @Override
    public boolean hasConfidential() {
        return true;
    }
}
