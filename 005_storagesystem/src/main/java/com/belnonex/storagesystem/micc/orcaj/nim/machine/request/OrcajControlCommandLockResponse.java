/*
 * Decodes the command-lock reply into a new CommandLock. The reply's extended parameters are read
 * in a fixed order, and the response header's status is attached to the result.
 */
package com.belnonex.storagesystem.micc.orcaj.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.net.NetUtil;
import com.belnonex.storagesystem.micc.nim.machine.data.CommandLock;
import com.belnonex.storagesystem.micc.nim.util.ValueConverter;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code = 0x000B)
public class OrcajControlCommandLockResponse extends NIMBaseResponse {

    @Override
    public int getCommandCode() {
        return 0x000B;
    }

    @Override
    public boolean hasConfidential() {
        return true;
    }

    @Override
    public <T> T getData() {
        CommandLock commandLock = new CommandLock();
        // The reply begins at the module id. There is no leading operation code and no 3 reserved
        // bytes as in the request, so the offsets here differ from OrcajControlCommandLockRequest.
        ByteArrayParser reader = new ByteArrayParser(getExtendedParameters());
        commandLock.setModuleID(ValueConverter.getModuleId(reader.readByte()));
        // Skips the single reserved byte between the module id and the logon count.
        reader.skip(1);
        commandLock.setLogonCount(reader.readShort());
        // Exactly 4 bytes are read as the address, so the reply is decoded as an IPv4 address.
        commandLock.setIpAddress(NetUtil.getAddress(reader.readBytes(4)));
        commandLock.setUniqueNumber(reader.readInt());
        // The status comes from the response header, not from the parameter bytes.
        commandLock.setStatus(getStatus());
        return (T) commandLock;
    }

}
