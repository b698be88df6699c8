/*
 * Encodes the command-lock request: it serializes a CommandLock into the command's extended
 * parameters and pairs the command with OrcajControlCommandLockResponse for decoding the reply.
 */
package com.belnonex.storagesystem.micc.orcaj.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.machine.data.CommandLock;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(
        code = 0x000B,
        response = OrcajControlCommandLockResponse.class)
public class OrcajControlCommandLockRequest extends NIMBaseRequest {

    /**
     * Set in the constructor and read only when the parameters are encoded, so a null lock fails
     * when getExtendedParameters runs, not at construction.
     */
    private CommandLock _commandLock;

    public OrcajControlCommandLockRequest(int moduleId, CommandLock lock) {
        super(moduleId);
        this._commandLock = lock;
    }
    @Override
    public int getCommandCode() {
        return 0x000B;
    }

    @Override
    public byte[] getExtendedParameters() {
        ByteArrayBuilder ret = new ByteArrayBuilder();
        // The layout is: operation code (1 byte), 3 reserved bytes, module id (1 byte), 1 reserved
        // byte, logon count (short), raw IP address bytes, then the unique number (int). An IPv4
        // address gives 1+3+1+1+2+4+4 = 16 bytes. An IPv6 address gives 28 bytes, because the
        // address bytes are appended at their own length.
        ret.appendByte(_commandLock.getOperationCode().value());
        ret.appendReserved(3);
        ret.appendByte(_commandLock.getModuleID().value());
        ret.appendReserved(1);
        ret.appendShort(_commandLock.getLogonCount());

        byte[] byteIpAddr = _commandLock.getIpAddress().getAddress();
        ret.appendByteArray(byteIpAddr, 0, byteIpAddr.length);

        ret.appendInt(_commandLock.getUniqueNumber());

        return ret.toArray();
    }

    @Override
    public boolean hasConfidential() {
        return true;
    }

    @Override
    public NIMResponse getNIMResponse() {
        return new OrcajControlCommandLockResponse();
    }

}
