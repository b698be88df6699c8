/*
 * Asks, with command 0x01bc, for the format progress of one ThinProvisioning pool and returns an
 * OrcaeGetTPPoolFormatProgressResponse to decode the reply.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * TPプールのフォーマット進行状況を取得する。
 *
 */
public class OrcaeGetTPPoolFormatProgressRequest extends NIMBaseRequest {

    private int _poolNum;

    /**
     * コンストラクタ。
     * @param commandId
     * @param poolNum プール番号。
     */
    public OrcaeGetTPPoolFormatProgressRequest(int commandId, int poolNum) {
        super(commandId);
        _poolNum = poolNum;
    }

    @Override
    public int getCommandCode() {
        return 0x01bc;
    }

    @Override
    public byte[] getExtendedParameters() {
        // Four bytes of extended parameters: pool number (2) and reserved (2); this class adds no
        // transfer data of its own.
        ByteArrayBuilder b = new ByteArrayBuilder();
        b.appendShort(_poolNum);
        b.appendReserved(2);
        return b.toArray();
    }

    @Override
    public NIMResponse getNIMResponse() {
        return new OrcaeGetTPPoolFormatProgressResponse();
    }
}
