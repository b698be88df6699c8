/*
 * Decodes the logon/logoff reply into a new LogonLogoff and widens the set of statuses that count
 * as acceptable for this command.
 */
package com.belnonex.storagesystem.micc.orcaj.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.machine.data.LogonLogoff;
import com.belnonex.storagesystem.nim.AcceptableStatus;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code = 0x0009)
/**
 * ログオン／ログオフコマンドレスポンスです。
 */
public class OrcajLogonLogoffResponse extends NIMBaseResponse {

    public OrcajLogonLogoffResponse() {
        super();
        // Adds three extra status codes to the statuses that NIMBaseResponse accepts, so replies
        // carrying them are not treated like other non-acceptable statuses.
        AcceptableStatus acceptableStatus = this.getAcceptableStatus();
        acceptableStatus.add(0x0070);
        acceptableStatus.add(0x0071);
        acceptableStatus.add(0x0072);

    }

    @Override
    public int getCommandCode() {
        return 0x0009;
    }

    @Override
    public boolean hasConfidential() {
        return true;
    }

    @Override
    public <T> T getData() {
        LogonLogoff logoff = new LogonLogoff();
        ByteArrayParser reader = new ByteArrayParser(getExtendedParameters());
        // The reply mirrors the request's layout: operation code, then the two 20-byte credential
        // fields (skipped), unique id, and an authorization int where the request has its 4
        // reserved bytes.
        logoff.setOperationCode(reader.readInt());
        reader.skip(20);
        reader.skip(20);
        logoff.setUniqueId(reader.readInt());
        logoff.setAuthorization(reader.readInt());
        // The command status comes from the response header, not from the parameters.
        logoff.setCommandStatus(getStatus());
        return (T) logoff;
    }
}
