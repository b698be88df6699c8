package com.belnonex.storagesystem.micc.orca.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * This class represent a request for execution of ReadFriendlyName.
 *
 */
@NIMCommndRequest(code = 0x41A0, response = OrcaReadFriendlyNameResponse.class)
public class OrcaReadFriendlyNameRequest extends NIMBaseRequest {

    /** Data type of each record */
    private int _mode;

    /**
     * Constructor.
     *
     * @param deviceId ID of the device which will execute the request.
     * @param mode Data type of each record
     *
     */
    public OrcaReadFriendlyNameRequest(int deviceId, int mode) {
        super(deviceId);
        this._mode = mode;
    }

    /**
     * Return the command code for this request.
     *
     * @return Command code.
     */
    @Override
    public int getCommandCode() {
        return 0x41A0;
    }

    /**
     * Return the extended parameters of the request.
     *
     * @return Extended parameters.
     */
    @Override
    public byte[] getExtendedParameters() {
        ByteArrayBuilder byteArrayBuilder = new ByteArrayBuilder();

        // The extended parameters are 4 bytes: the mode byte followed by 3 reserved bytes.
        byteArrayBuilder.appendByte(_mode);
        byteArrayBuilder.appendReserved(3);

        return byteArrayBuilder.toArray();
    }

    /**
     * Get a response of the NIM protocol that will be used for this request. It is a factory
     * method that returns the actual implementation.
     *
     * @return Response of the NIM protocol.
     */
    @Override
    public NIMResponse getNIMResponse() {
        // The reply is read from the transfer data, not from the extended parameters.
        return new OrcaReadFriendlyNameResponse();
    }

}
