/*
 * Asks for the subsystem mode with command 0x0062 and adds no extended parameters. The reply is
 * paired with Orcaj3GetSubsystemModeResponse, both in the annotation and in getNIMResponse.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code=0x62, response=Orcaj3GetSubsystemModeResponse.class)
public class Orcaj3GetSubsystemModeRequest extends NIMBaseRequest {
    public Orcaj3GetSubsystemModeRequest(int unit) {
        super(unit);
    }

    @Override
    public int getCommandCode() { return 0x0062; }

    @Override
    public NIMResponse getNIMResponse() {
        return new Orcaj3GetSubsystemModeResponse();
    }
}
