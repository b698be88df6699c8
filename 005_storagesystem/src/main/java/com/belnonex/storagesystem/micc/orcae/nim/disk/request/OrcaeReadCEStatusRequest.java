/*
 * Asks each CE for its status with command 0x4012, sending a one-flag parameter block and decoding
 * the reply with OrcaeReadCEStatusResponse.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * 各CEの動作状況を確認する。
 *
 */
@NIMCommndRequest(code = 0x4012, response=OrcaeReadCEStatusResponse.class)
public class OrcaeReadCEStatusRequest extends NIMBaseRequest {

    /**
     * Sent as the first byte, 1 for true and 0 for false.
     */
    private boolean _mode;

    /**
     * コンストラクタ。
     * @param commandId
     * @param mode 先頭 1 バイトに指定する
     */
    public OrcaeReadCEStatusRequest(int commandId, boolean mode) {
        super(commandId);
        _mode = mode;
    }

    @Override
    public int getCommandCode() {
        return 0x4012;
    }

    @Override
    public byte[] getExtendedParameters() {
        // Four bytes in all: the mode byte followed by 3 reserved bytes.
        ByteArrayBuilder b = new ByteArrayBuilder();
        b.appendByte(_mode ? 1 : 0);
        b.appendReserved(3);
        return b.toArray();
    }

    @Override
    public NIMResponse getNIMResponse() {
        return new OrcaeReadCEStatusResponse();
    }
}
