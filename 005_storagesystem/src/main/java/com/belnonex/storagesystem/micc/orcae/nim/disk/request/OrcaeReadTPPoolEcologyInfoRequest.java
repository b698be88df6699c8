/*
 * Requests command 16665, the ecology status of the device's TPPools; only the device number is
 * sent, and the paired OrcaeReadTPPoolEcologyInfoResponse decodes the reply.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * TPPoolのエコロジーステータスを取得するコマンド要求を行います。
 */
public class OrcaeReadTPPoolEcologyInfoRequest extends NIMBaseRequest {

    public OrcaeReadTPPoolEcologyInfoRequest(int deviceNo) {
        super(deviceNo);
    }

    @Override
    public int getCommandCode() {        
        return 16665;
    }

    @Override
    public NIMResponse getNIMResponse() {
        return new OrcaeReadTPPoolEcologyInfoResponse();
    }
}
