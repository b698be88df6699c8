/*
 * Requests the host response table with command 0x4047. It adds no extended parameters and pairs
 * with OrcajReadHostResponseResponse to decode the reply.
 */
package com.belnonex.storagesystem.micc.orcaj.nim.disk.request;

import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * ホストレスポンステーブル情報を取得するリクエスト.
 *
 */
public class OrcajReadHostResponseRequest extends NIMBaseRequest {

    /**
     * Creates the instance of {@link OrcajReadHostResponseRequest}.
     *
     * @param deviceId Device id.
     */
    public OrcajReadHostResponseRequest(final int deviceId) {
        super(deviceId);
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public int getCommandCode() {
        return 0x4047;
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public NIMResponse getNIMResponse() {
        return new OrcajReadHostResponseResponse();
    }

}
