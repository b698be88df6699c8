/*
 * Serializes a CommandLock into the payload of command 0x000B. Orcaj3ControlCommandLockResponse is
 * named as the reply decoder, both in the annotation and in getNIMResponse. Fields are written in
 * a fixed order, with reserved padding between them, so each field lands at a fixed offset.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.machine.data.CommandLock;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code=0x000B, response=Orcaj3ControlCommandLockResponse.class)
public class Orcaj3ControlCommandLockRequest extends NIMBaseRequest {
    private CommandLock _commandLock;

    public Orcaj3ControlCommandLockRequest(int unit, CommandLock lock) {
        super(unit);
        _commandLock = lock;
    }

    @Override
    public int getCommandCode() {
        return 0x000B;
    }

    @Override
    public byte[] getExtendedParameters() {
        ByteArrayBuilder builder = new ByteArrayBuilder();
        // Operation code and module ID each take one byte followed by three reserved bytes.
        // getOperationCode() and getModuleID() must not be null, or value() throws.
        builder.appendByte(_commandLock.getOperationCode().value()); // Operation Code
        builder.appendReserved(3);                    // Reserved
        builder.appendByte(_commandLock.getModuleID().value());	// Module ID
        builder.appendReserved(3);			// Reserved
        // Both session ID slots are filled with reserved bytes here; only the response carries
        // real session IDs.
        builder.appendReserved(4);			// Session ID
        builder.appendReserved(4);			// Previous Session ID
        builder.appendInt(_commandLock.getAuthority());             // Authority
        builder.appendShort(_commandLock.getLogonCount());          // Logon Count
        builder.appendReserved(2);            // Reserved
        // The address is written at whatever length getAddress returns, with no padding. The
        // response reads this slot as exactly 4 bytes.
        byte[] address=_commandLock.getIpAddress().getAddress();
        builder.appendByteArray(address, 0, address.length);   // IP Address
        builder.appendInt(_commandLock.getUniqueNumber());    // User Unique Number
        // The user name takes a 16-byte field; a trailing 16 reserved bytes close the payload.
        builder.appendString(_commandLock.getUserName(), 16); // User Name
        builder.appendReserved(16);          // Reserved
        return builder.toArray();
    }

    @Override
    public boolean hasConfidential() {
        return true;
    }

    @Override
    public NIMResponse getNIMResponse() {
        return new Orcaj3ControlCommandLockResponse();
    }
}
