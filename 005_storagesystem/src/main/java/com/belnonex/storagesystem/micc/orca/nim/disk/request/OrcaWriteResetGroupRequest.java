package com.belnonex.storagesystem.micc.orca.nim.disk.request;

import com.belnonex.storagesystem.micc.nim.disk.data.ResetGroup;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * This class represent a request for execution of Disk Write Reset Group.
 *
 */
public class OrcaWriteResetGroupRequest extends NIMBaseRequest {

    /** Reset group to write */
    private ResetGroup _resetGroup;

    /**
     * Constructor
     *
     * @param deviceId ID of the device which will execute the request.
     * @param resetGroup Reset group to write
     *
     */
    public OrcaWriteResetGroupRequest(int deviceId, ResetGroup resetGroup) {
        super(deviceId);
        this._resetGroup = resetGroup;
    }

    /**
     * Return the command code for this request.
     *
     * @return Command code.
     */
    @Override
    public int getCommandCode() {
        return 0x8041;
    }

    /**
     * Return the data of Data Transfer.
     *
     * @return Data of Data Transfer.
     */
    @Override
    public byte[] getTransferData() {
        // The transfer data is only the reset group's bitmap, with no header or padding, so its
        // length on the wire equals the bitmap's length. A null reset group is not caught by the
        // constructor; it fails here, when the data is built.
        ByteArrayBuilder byteArrayBuilder = new ByteArrayBuilder();
        byteArrayBuilder.appendByteArray(_resetGroup.getResetGroupBitmap());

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
        // The default response is given this request's own command code, so both sides of the
        // exchange carry the same code.
        return new NIMDefaultResponse(getCommandCode());
    }
}
