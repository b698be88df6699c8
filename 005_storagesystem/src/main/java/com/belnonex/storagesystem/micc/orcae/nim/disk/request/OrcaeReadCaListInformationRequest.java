/*
 * Builds the request for command 16408. Its extended parameters carry a suppress mode byte and
 * three reserved bytes, and getNIMResponse pairs it with OrcaeReadCaListInformationResponse.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * OrcaeReadCaListInformationRequest.java
 */
@NIMCommndRequest(code = 16408, response = OrcaeReadCaListInformationResponse.class)
public class OrcaeReadCaListInformationRequest extends NIMBaseRequest {

    /**
     * Suppressモード
     */
    private boolean _suppressMode;

    /**
     * These are the byte values for the mode. Per the comment in getExtendedParameters, 0x00
     * selects inconsistency priority and 0x01 selects configuration priority.
     */
    private int SUPPRESS_MODE_OFF = 0x00;
    private int SUPPRESS_MODE_ON = 0x01;

    public OrcaeReadCaListInformationRequest(int index, boolean suppressMode) {
        super(index);
        this._suppressMode = suppressMode;
    }

    /**
     * コマンドコード
     *
     * @return コマンドコード
     */
    @Override
    public int getCommandCode() {
        return 16408;
    }

    /**
     * 拡張パラメータ
     *
     * @return 拡張パラメータ
     */
    @Override
    public byte[] getExtendedParameters() {

        ByteArrayBuilder builder = new ByteArrayBuilder();

        // suppressMode	00h:不整合優先／01h:構成情報優先

        if (_suppressMode) {
            // A true flag writes SUPPRESS_MODE_ON (0x01) and a false flag writes SUPPRESS_MODE_OFF
            // (0x00).
            builder.appendByte(SUPPRESS_MODE_ON);
        } else {
            builder.appendByte(SUPPRESS_MODE_OFF);
        }

        // 予約	000000h
        builder.appendReserved(3);

        // The array holds the mode byte, then the three reserved bytes requested above.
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
        return new OrcaeReadCaListInformationResponse();
    }
}
