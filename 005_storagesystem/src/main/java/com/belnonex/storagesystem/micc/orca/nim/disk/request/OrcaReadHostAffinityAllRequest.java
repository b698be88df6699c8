/*
 * Issues command 0x404E, passing the constructor's value to the base request, and returns the
 * OrcaReadHostAffinityAllResponse named in the annotation to decode the reply.
 */
package com.belnonex.storagesystem.micc.orca.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code = 0x404E, response = OrcaReadHostAffinityAllResponse.class)
public class OrcaReadHostAffinityAllRequest extends NIMBaseRequest {


    public OrcaReadHostAffinityAllRequest(int extendedRequestType) {
        super(extendedRequestType);
    }

    @Override
    public int getCommandCode() {
        return 0x404E;
    }

    @Override
    public NIMResponse getNIMResponse() {
        return new OrcaReadHostAffinityAllResponse();
    }
}
