/*
 * Parses the reply to the command-lock control command into a new CommandLock holding the module
 * id, IP address, unique number and the reply status.
 */
package com.belnonex.storagesystem.micc.orca.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.net.NetUtil;
import com.belnonex.storagesystem.micc.nim.machine.data.CommandLock;
import com.belnonex.storagesystem.micc.nim.util.ValueConverter;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

/**
 * This class represent a response for execution of Control Command Lock.
 *
 */
@NIMCommandResponse(code = 0x000B)
public class OrcaControlCommandLockResponse extends NIMBaseResponse {

    @Override
    public int getCommandCode() {
        return 0x000B;
    }

    @Override
    public boolean hasConfidential() {
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getData() {
        CommandLock commandLock = new CommandLock();
        ByteArrayParser byteArrayParser = new ByteArrayParser(getExtendedParameters());

        // The reply starts with the module id byte at offset 0, not with the operation code the
        // request sends first. Bytes 1–3 are skipped.
        commandLock.setModuleID(ValueConverter.getModuleId(byteArrayParser.readByte()));
        byteArrayParser.skip(3);

        int size = 4;
        // The address is always read as exactly 4 bytes, at offsets 4–7, and the unique number
        // follows at offset 8.
        commandLock.setIpAddress(NetUtil.getAddress(byteArrayParser.readBytes(size)));

        commandLock.setUniqueNumber(byteArrayParser.readInt());
        // The status is taken from the response itself rather than from the parameter bytes.
        commandLock.setStatus(getStatus());

        return (T) commandLock;
    }

}
