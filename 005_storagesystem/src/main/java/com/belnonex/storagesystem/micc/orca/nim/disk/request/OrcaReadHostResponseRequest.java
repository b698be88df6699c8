/*
 * Issues command 0x4047 for the given device id without overriding getExtendedParameters, and
 * returns an OrcaReadHostResponseResponse to decode the reply.
 */
package com.belnonex.storagesystem.micc.orca.nim.disk.request;

import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

public class OrcaReadHostResponseRequest
        extends NIMBaseRequest {

    public OrcaReadHostResponseRequest(int deviceId) {
        super(deviceId);
    }

    @Override
    public int getCommandCode() {
        return 0x4047;
    }

    @Override
    public NIMResponse getNIMResponse() {
        return new OrcaReadHostResponseResponse();
    }
}
