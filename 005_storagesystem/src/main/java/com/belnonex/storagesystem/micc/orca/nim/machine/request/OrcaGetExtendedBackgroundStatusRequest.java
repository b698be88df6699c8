package com.belnonex.storagesystem.micc.orca.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * This class represent a request for execution of Get Extended Background Status.
 *
 */
@NIMCommndRequest(code = 0x000F, response = OrcaGetExtendedBackgroundStatusResponse.class)
public class OrcaGetExtendedBackgroundStatusRequest extends NIMBaseRequest {

    /**
     * Constructor
     *
     * @param deviceId ID of the device which will execute the request.
     *
     */
    public OrcaGetExtendedBackgroundStatusRequest(int deviceId) {
        super(deviceId);
    }

    /**
     * Return the command code for this request.
     *
     * @return Command code.
     */
    @Override
    public int getCommandCode() {
        return 0x000F;
    }

    /**
     * Get a response of the NIM protocol that will be used for this request. It is a factory
     * method that returns the actual implementation.
     *
     * @return Response of the NIM protocol.
     */
    @Override
    public NIMResponse getNIMResponse() {
        // The reply holds a 64-bit status. checkConfigurationChange tries this command first and
        // falls back to 0x000C only when it is unsupported.
        return new OrcaGetExtendedBackgroundStatusResponse();
    }
}
