/*
 * Requests the login-state information of each user; only the module id is sent, and
 * OrcajReadUserInformationResponse decodes the reply.
 */
package com.belnonex.storagesystem.micc.orcaj.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(
        code = 0x4003,
        response = OrcajReadUserInformationResponse.class)
/**
 * 各ログインユーザのログイン状態情報読み込みコマンドリクエストです。
 */
public class OrcajReadUserInformationRequest extends NIMBaseRequest {

    /**
     * Adds no extended parameters of its own; the parameters come from NIMBaseRequest.
     */
    public OrcajReadUserInformationRequest(int moduleId) {
        super(moduleId);
    }

    @Override
    public int getCommandCode() {
        return 0x4003;
    }

    @Override
    public NIMResponse getNIMResponse() {
        return new OrcajReadUserInformationResponse();
    }

}
