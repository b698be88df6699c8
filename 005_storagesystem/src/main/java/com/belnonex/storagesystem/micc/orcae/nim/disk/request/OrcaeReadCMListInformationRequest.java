/*
 * Builds the request for command 16412 and its extended parameter block: one mode byte followed by
 * three reserved bytes. getNIMResponse supplies the matching response object that decodes the
 * reply.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * OrcaeReadCMListInformationRequest.java
 */
@NIMCommndRequest(code = 16412, response = OrcaeReadCMListInformationResponse.class)
public class OrcaeReadCMListInformationRequest extends NIMBaseRequest {

    /**
     * resetMode
     * <p>
     * falseの場合:通常モード、trueの場合:リセット後収集可能モード
     */
    private boolean _mode;

    /**
     * OrcaeReadCMListInformationRequestコンストラクタ
     *
     * @param index
     * @param mode  falseの場合:通常モード、trueの場合:リセット後収集可能モード
     */
    public OrcaeReadCMListInformationRequest(int index, boolean mode) {
        super(index);
        this._mode = mode;
    }

    /**
     * コマンドコード
     *
     * @return コマンドコード
     */
    @Override
    public int getCommandCode() {
        // Must stay equal to the code in the @NIMCommndRequest annotation.
        return 16412;
    }

    @Override
    public byte[] getExtendedParameters() {

        ByteArrayBuilder builder = new ByteArrayBuilder();

        /*
      readReset Mode(00h：通常 01h：リセット後)<br>
　    予約 (03h)<br>
         */
        builder.appendByte(_mode ? 1 : 0);
        // Follows the single mode byte, where true writes 1 and false writes 0.
        builder.appendReserved(3);

        return builder.toArray();
    }

    /**
     * NIMResponseを取得
     * <p>
     * コマンド実行後に取得できるNIMResponse
     *
     * @return NIMResponse
     */
    @Override
    public NIMResponse getNIMResponse() {
        // A new response is created on every call, so no decoded state is shared between
        // executions.
        return new OrcaeReadCMListInformationResponse();
    }
}
