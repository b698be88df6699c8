/*
 * Requests the Thin Provisioning pause/resume mode with command 0x01c1; it adds no parameters or
 * transfer data of its own, and both the annotation and getNIMResponse name
 * OrcaeGetThinProvisioningModeResponse as the parser of the reply.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * Thin ProvisioningにおけるThin Provisioning一時停止/再開モードを取得する。
 *
 */
@NIMCommndRequest(code = 0x1c1, response=OrcaeGetThinProvisioningModeResponse.class)
public class OrcaeGetThinProvisioningModeRequest extends NIMBaseRequest {

    /**
     * コンストラクタ。
     * @param commandId
     */
    public OrcaeGetThinProvisioningModeRequest(int commandId) {
        super(commandId);
    }

    @Override
    public int getCommandCode() { return 0x01c1; }

    @Override
    public NIMResponse getNIMResponse() {
        return new OrcaeGetThinProvisioningModeResponse();
    }
}
