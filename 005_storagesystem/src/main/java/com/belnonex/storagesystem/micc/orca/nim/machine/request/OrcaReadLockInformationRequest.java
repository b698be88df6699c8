package com.belnonex.storagesystem.micc.orca.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * This class represent a request for execution of Read Lock Information.
 *
 */
@NIMCommndRequest(code = 0x4009, response = OrcaReadLockInformationResponse.class)
public class OrcaReadLockInformationRequest extends NIMBaseRequest {

    /**
     * Constructor
     *
     * @param deviceId ID of the device which will execute the request.
     *
     */
    public OrcaReadLockInformationRequest(int deviceId) {
        super(deviceId);
    }

    /**
     * Return the command code for this request.
     *
     * @return Command code.
     */
    @Override
    public int getCommandCode() {
        return 0x4009;
    }

    /**
     * Get a response of the NIM protocol that will be used for this request. It is a factory
     * method that returns the actual implementation.
     *
     * @return Response of the NIM protocol.
     */
    @Override
    public NIMResponse getNIMResponse() {
        // No parameters are sent. The response class adds extra status codes to its acceptable
        // set.
        return new OrcaReadLockInformationResponse();
    }
}
