/*
 * Issues command 0x4115 without overriding getExtendedParameters and hands back an
 * OrcaReadEcologyScheduleResponse to decode the reply.
 */
package com.belnonex.storagesystem.micc.orca.nim.disk.request;

import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

public class OrcaReadEcologyScheduleRequest
        extends NIMBaseRequest {


    public OrcaReadEcologyScheduleRequest(int deviceId) {
        super(deviceId);
    }

    @Override
    public int getCommandCode() {
        return 0x4115;
    }

    @Override
    public NIMResponse getNIMResponse() {
        return new OrcaReadEcologyScheduleResponse();
    }
}
