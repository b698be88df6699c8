/*
 * Decodes the extended parameters of a 0x000B reply into a new CommandLock. It reads the fields
 * strictly in order and attaches the command status.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.net.NetUtil;
import com.belnonex.storagesystem.micc.nim.machine.data.CommandLock;
import com.belnonex.storagesystem.micc.nim.util.ValueConverter;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code=0x000B)
public class Orcaj3ControlCommandLockResponse extends NIMBaseResponse {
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
        CommandLock lock = new CommandLock();
        ByteArrayParser parser = new ByteArrayParser(getExtendedParameters());

        // The reply layout differs from the request's. It opens with the module ID byte and the
        // previous module ID byte, then the force-lock authority byte and one reserved byte. There
        // is no operation code.
        lock.setModuleID(ValueConverter.getModuleId(parser.readByte())); // ModuleID
        lock.setPreviousModuleID(ValueConverter.getModuleId(parser.readByte())); // Previous Module ID
        lock.setForceLockAuthority(parser.readByte());
        parser.skip(1); // Reserved
        lock.setSessionID(parser.readInt()); // SessionID
        lock.setPreviousSessionID(parser.readInt()); // Previous Session ID
        lock.setAuthority(parser.readInt()); // Authority
        lock.setLogonCount(parser.readShort()); // Logon Count
        parser.skip(2); // Reserved
        // Exactly 4 bytes are read here and converted by NetUtil.getAddress.
        lock.setIpAddress(NetUtil.getAddress(parser.readBytes(4))); // IPAddress
        lock.setUniqueNumber(parser.readInt()); // User Unique Number
        // The user name is read from a fixed 16-byte field, and the 16 reserved bytes after it are
        // skipped.
        lock.setUserName(parser.readString(16)); // User Name
        parser.skip(16); // Reserved
        // The status comes from getStatus() rather than from the parsed bytes.
        lock.setStatus(getStatus());

        return (T)lock;
    }
}
