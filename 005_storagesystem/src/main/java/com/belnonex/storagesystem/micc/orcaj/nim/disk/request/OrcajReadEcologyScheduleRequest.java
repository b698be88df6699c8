/*
 * Requests the internal state of the ECO scheduler with command 0x4115. It adds no extended
 * parameters of its own and pairs with OrcajReadEcologyScheduleResponse, which decodes the reply.
 */
package com.belnonex.storagesystem.micc.orcaj.nim.disk.request;

import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * ECOスケジューラーの内部情報を取得するリクエスト.
 *
 */
public class OrcajReadEcologyScheduleRequest extends NIMBaseRequest {

    /**
     * Creates the instance of {@link OrcajReadEcologyScheduleRequest}.
     *
     * @param deviceId Device id.
     */
    public OrcajReadEcologyScheduleRequest(final int deviceId) {
        super(deviceId);
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public int getCommandCode() {
        return 0x4115;
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public NIMResponse getNIMResponse() {
        return new OrcajReadEcologyScheduleResponse();
    }

}
