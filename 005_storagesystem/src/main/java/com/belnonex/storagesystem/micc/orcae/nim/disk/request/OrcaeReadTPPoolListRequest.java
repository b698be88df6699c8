/*
 * Requests command 16817, the list of TPPools, with nothing sent beyond the device number.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * The annotation repeats the code and response class that getCommandCode and getNIMResponse
 * return; keep both places equal.
 */
@NIMCommndRequest(
        response = OrcaeReadTPPoolListResponse.class,
        code = 16817
)
public class OrcaeReadTPPoolListRequest extends NIMBaseRequest {

    public OrcaeReadTPPoolListRequest(int deviceNo) {
        super(deviceNo);
    }
    
    @Override
    public int getCommandCode() {
        return 16817;
    }

    @Override
    public NIMResponse getNIMResponse() {
        return new OrcaeReadTPPoolListResponse();
    }
}
