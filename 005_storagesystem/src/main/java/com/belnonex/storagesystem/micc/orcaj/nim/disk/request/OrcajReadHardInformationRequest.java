/*
 * Requests the hardware information table with command 0x401f. It adds no extended parameters and
 * pairs with OrcajReadHardInformationResponse to decode the reply.
 */
package com.belnonex.storagesystem.micc.orcaj.nim.disk.request;

import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * ハード情報を取得するリクエスト.
 *
 */
public class OrcajReadHardInformationRequest extends NIMBaseRequest {

    /**
     * Creates the instance of {@link OrcajReadHardInformationRequest}.
     *
     * @param deviceId Device id.
     */
    public OrcajReadHardInformationRequest(final int deviceId) {
        super(deviceId);
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public int getCommandCode() {
        return 0x401f;
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public NIMResponse getNIMResponse() {
        return new OrcajReadHardInformationResponse();
    }

}
