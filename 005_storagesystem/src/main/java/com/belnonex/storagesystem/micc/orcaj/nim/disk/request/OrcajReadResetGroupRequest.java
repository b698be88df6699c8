/*
 * Requests the reset group information with command 0x4040. It adds no extended parameters and
 * pairs with OrcajReadResetGroupResponse to decode the reply.
 */
package com.belnonex.storagesystem.micc.orcaj.nim.disk.request;

import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * リセットグループ情報を導出するリクエスト.
 *
 */
public class OrcajReadResetGroupRequest extends NIMBaseRequest {

    /**
     * Creates the instance of {@code OrcajReadResetGroupRequest}.
     *
     * @param deviceId デバイスID
     */
    public OrcajReadResetGroupRequest(final int deviceId) {
        super(deviceId);
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public int getCommandCode() {
        return 0x4040;
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public NIMResponse getNIMResponse() {
        return new OrcajReadResetGroupResponse();
    }

}
