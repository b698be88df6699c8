/*
 * Requests background status with command 0x000C. It defines no extended parameters of its own,
 * and its reply is decoded by Orcaj3GetBackgroundStatusResponse.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code=0xC, response=Orcaj3GetBackgroundStatusResponse.class)
public class Orcaj3GetBackgroundStatusRequest extends NIMBaseRequest {
    public Orcaj3GetBackgroundStatusRequest(int unit) {
        super(unit);
    }

    @Override
    public int getCommandCode() {
        return 0x000C;
    }

    @Override
    public NIMResponse getNIMResponse() {
        return new Orcaj3GetBackgroundStatusResponse();
    }
}
