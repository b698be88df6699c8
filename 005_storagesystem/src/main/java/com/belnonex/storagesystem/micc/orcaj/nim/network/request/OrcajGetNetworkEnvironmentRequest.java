/*
 * Requests the network environment with command 0x4070 and no extra parameters. Each
 * getNIMResponse call returns a new OrcajGetNetworkEnvironmentResponse, which parses the port
 * list.
 */
package com.belnonex.storagesystem.micc.orcaj.nim.network.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * ネットワークに関する情報を取得。
 */
@NIMCommndRequest(code = 0x4070, response = OrcajGetNetworkEnvironmentResponse.class)
public class OrcajGetNetworkEnvironmentRequest extends NIMBaseRequest {

    public OrcajGetNetworkEnvironmentRequest(int moduleId) {
        super(moduleId);
    }

    @Override
    public int getCommandCode() {
        return 0x4070;
    }

    @Override
    public NIMResponse getNIMResponse() {
        return new OrcajGetNetworkEnvironmentResponse();
    }
}
