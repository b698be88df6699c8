package com.belnonex.storagesystem.micc.orca.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.machine.data.CommandLock;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * This class represent a request for execution of Control Command Lock.
 *
 */
@NIMCommndRequest(code = 0x000B, response = OrcaControlCommandLockResponse.class)
public class OrcaControlCommandLockRequest extends NIMBaseRequest {

    /** CommandLock */
    private CommandLock _commandLock;

    /**
     * Constructor
     *
     * @param deviceId ID of the device which will execute the request.
     * @param commandLock CommandLock
     *
     */
    public OrcaControlCommandLockRequest(int deviceId, CommandLock commandLock) {
        super(deviceId);
        _commandLock = commandLock;
    }

    /**
     * Return the command code for this request.
     *
     * @return Command code.
     */
    @Override
    public int getCommandCode() {
        return 0x000B;
    }

    /**
     * Return the extended parameters of the request.
     *
     * @return Extended parameters.
     */
    @Override
    public byte[] getExtendedParameters() {
        // Layout: operation code byte, 3 reserved, module ID byte, 3 reserved, the raw address
        // bytes, then the 4-byte unique number. An IPv4 address gives 4+4+4+4 = 16 bytes. The
        // whole address array is appended, so a 16-byte address would give 28.
        ByteArrayBuilder byteArrayBuilder = new ByteArrayBuilder();

        byteArrayBuilder.appendByte(_commandLock.getOperationCode().value());
        byteArrayBuilder.appendReserved(3);

        byteArrayBuilder.appendByte(_commandLock.getModuleID().value());
        byteArrayBuilder.appendReserved(3);

        byte[] addressArray = _commandLock.getIpAddress().getAddress();
        byteArrayBuilder.appendByteArray(addressArray, 0, addressArray.length);

        byteArrayBuilder.appendInt(_commandLock.getUniqueNumber());

        return byteArrayBuilder.toArray();
    }

    /**
     * Both this request and its response report confidential content, so the lock exchange is
     * handled the same way in each direction.
     */
    @Override
    public boolean hasConfidential() {
        return true;
    }

    /**
     * Get a response of the NIM protocol that will be used for this request. It is a factory
     * method that returns the actual implementation.
     *
     * @return Response of the NIM protocol.
     */
    @Override
    public NIMResponse getNIMResponse() {
        return new OrcaControlCommandLockResponse();
    }

}
