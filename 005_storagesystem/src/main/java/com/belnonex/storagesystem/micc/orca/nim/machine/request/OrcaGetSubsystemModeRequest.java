package com.belnonex.storagesystem.micc.orca.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * This class represent a request for execution of Get Subsystem Mode.
 *
 */
@NIMCommndRequest(code = 0x0062, response = OrcaGetSubsystemModeResponse.class)
public class OrcaGetSubsystemModeRequest extends NIMBaseRequest {

    /**
     * Constructor
     *
     * @param deviceId ID of the device which will execute the request.
     *
     */
    public OrcaGetSubsystemModeRequest(int deviceId) {
        super(deviceId);
    }

    /**
     * Return the command code for this request.
     *
     * @return Command code.
     */
    @Override
    public int getCommandCode() {
        return 0x0062;
    }

    /**
     * Get a response of the NIM protocol that will be used for this request. It is a factory
     * method that returns the actual implementation.
     *
     * @return Response of the NIM protocol.
     */
    @Override
    public NIMResponse getNIMResponse() {
        // No parameters are sent. The reply is parsed as sixteen one-byte mode fields by
        // OrcaGetSubsystemModeResponse.
        return new OrcaGetSubsystemModeResponse();
    }
}
