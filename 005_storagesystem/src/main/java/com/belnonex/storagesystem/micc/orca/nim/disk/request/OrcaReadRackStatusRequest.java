package com.belnonex.storagesystem.micc.orca.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * The Class OrcaReadRackStatusRequest.
 */
@NIMCommndRequest(code = 0x4011, response = OrcaReadRackStatusResponse.class)
public class OrcaReadRackStatusRequest extends NIMBaseRequest {

    private boolean _mode;
    private int _rackNo;

    /**
     * Instantiates a new orca read rack status request.
     *
     * @param commandId
     *            the command id
     * @param mode
     *            the mode
     * @param rackNo
     *            the rack no
     */
    public OrcaReadRackStatusRequest(int commandId, boolean mode, int rackNo) {
        super(commandId);
        _mode = mode;
        _rackNo = rackNo;
    }

    /*
     *  (non-Javadoc)
     * @see com.belnonex.storagesystem.nim.NIMBaseRequest#getCommandCode()
     */
    @Override
    public int getCommandCode() {
        return 0x4011;
    }

    /*
     *  (non-Javadoc)
     * @see com.belnonex.storagesystem.nim.NIMBaseRequest#getExtendedParameters()
     */
    @Override
    public byte[] getExtendedParameters() {
        // The extended parameters are 8 bytes: the mode flag as 1 or 0, then the rack number, each
        // padded with 3 reserved bytes.
        ByteArrayBuilder builder = new ByteArrayBuilder();

        builder.appendByte(_mode ? 1 : 0);
        builder.appendReserved(3);
        // The rack number gets a single byte on the wire.
        builder.appendByte(_rackNo);
        builder.appendReserved(3);

        return builder.toArray();
    }

    /*
     *  (non-Javadoc)
     * @see com.belnonex.storagesystem.nim.NIMBaseRequest#getNIMResponse()
     */
    @Override
    public NIMResponse getNIMResponse() {
        return new OrcaReadRackStatusResponse();
    }
}
