/*
 * Requests the affinity group list with command 0x403c, sending no parameters of its own, and
 * hands the reply to a new OrcaeReadAffinityGroupListResponse for decoding.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * アフィニティグループ一覧を取得する。
 *
 */
public class OrcaeReadAffinityGroupListRequest extends NIMBaseRequest {

    /**
     * コンストラクタ。
     * @param commandId
     */
    public OrcaeReadAffinityGroupListRequest(int commandId) {
        super(commandId);
    }

    @Override
    public int getCommandCode() { return 0x403c; }

    @Override
    public NIMResponse getNIMResponse() {
        return new OrcaeReadAffinityGroupListResponse();
    }
}
