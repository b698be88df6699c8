package com.belnonex.storagesystem.micc.orca.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * This class represent a request for execution of Get Background Status.
 *
 */
@NIMCommndRequest(code = 0x000C, response = OrcaGetBackgroundStatusResponse.class)
public class OrcaGetBackgroundStatusRequest extends NIMBaseRequest {

    /**
     * Constructor
     *
     * @param deviceId ID of the device which will execute the request.
     *
     */
    public OrcaGetBackgroundStatusRequest(int deviceId) {
        super(deviceId);
    }

    /**
     * Return the command code for this request.
     *
     * @return Command code.
     */
    @Override
    public int getCommandCode() {
        return 0x000C;
    }

    /**
     * Get a response of the NIM protocol that will be used for this request. It is a factory
     * method that returns the actual implementation.
     *
     * @return Response of the NIM protocol.
     */
    @Override
    public NIMResponse getNIMResponse() {
        // No parameters are sent. The reply holds a 32-bit status. OrcaMachineInfoAccess uses this
        // command only when the extended 64-bit one is unsupported.
        return new OrcaGetBackgroundStatusResponse();
    }
}
