/*
 * Decodes a 0x0009 reply into a new LogonLogoff holding the operation code, unique ID,
 * authorization and command status.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.machine.data.LogonLogoff;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code=0x0009)
public class Orcaj3LogonLogoffResponse extends NIMBaseResponse {
    public Orcaj3LogonLogoffResponse() {
        // Status 0x0070 joins the base response's acceptable statuses at construction, before any
        // reply is handled. getData copies the actual status into commandStatus so callers can
        // tell which one arrived.
        getAcceptableStatus().add(0x0070);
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
        LogonLogoff logonLogoff = new LogonLogoff();
        ByteArrayParser parser = new ByteArrayParser(getExtendedParameters());

        logonLogoff.setOperationCode(parser.readInt()); // Operation Code
        // The echoed name and password fields are skipped at 0x14 (20) bytes each, matching the
        // request's field lengths. Neither value is copied into the result.
        parser.skip(0x14);   // User Name
        parser.skip(0x14);   // Password
        logonLogoff.setUniqueId(parser.readInt()); // UserUniqueNumber
        logonLogoff.setAuthorization(parser.readInt()); // Authority
        logonLogoff.setCommandStatus(getStatus());

        return (T)logonLogoff;
    }
}
