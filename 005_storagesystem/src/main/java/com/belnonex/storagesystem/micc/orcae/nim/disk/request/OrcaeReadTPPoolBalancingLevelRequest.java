/*
 * Requests command 16837, the balancing level of each TPPool on the device; it sends nothing
 * beyond the device number and returns OrcaeReadTPPoolBalancingLevelResponse to decode the reply.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * TPPoolの重み付けレベル情報を取得するコマンド要求を行います。
 */
public class OrcaeReadTPPoolBalancingLevelRequest extends NIMBaseRequest {
    
    public OrcaeReadTPPoolBalancingLevelRequest(int deviceNo) {
        super(deviceNo);
    }

    @Override
    public int getCommandCode() {        
        return 16837;
    }

    @Override
    public NIMResponse getNIMResponse() {
        return new OrcaeReadTPPoolBalancingLevelResponse();
    }
}
