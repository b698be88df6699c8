package com.belnonex.storagesystem.micc.orca.nim.disk.request;

import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * The Class OrcaReadResetGroupRequest.
 */
public class OrcaReadResetGroupRequest extends NIMBaseRequest {

    /**
     * Instantiates a new orca read reset group request.
     * 
     * @param commandId
     *            the command id
     */
    public OrcaReadResetGroupRequest(int commandId) {
        // Only the command ID is set here; this request adds no parameters of its own.
        super(commandId);
    }

    /*
     *  (non-Javadoc)
     * @see com.belnonex.storagesystem.nim.NIMBaseRequest#getCommandCode()
     */
    @Override
    public int getCommandCode() {
        // Must stay equal to the code in OrcaReadResetGroupResponse.
        return 0x4040;
    }

    /*
     *  (non-Javadoc)
     * @see com.belnonex.storagesystem.nim.NIMBaseRequest#getNIMResponse()
     */
    @Override
    public NIMResponse getNIMResponse() {
        return new OrcaReadResetGroupResponse();
    }
}
