/*
 * Requests the SNMP environment in a chosen format with command 0x4072. The extended parameters
 * are 8 bytes: the format byte, three reserved bytes and four reserved bytes for the data area
 * address. The same format is handed to the response so it parses the matching layout.
 */
package com.belnonex.storagesystem.micc.orcaj.nim.network.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * SNMP環境情報を取得。
 */
@NIMCommndRequest(code = 0x4072, response = OrcajGetSNMPEnvironmentResponse.class)
public class OrcajGetSNMPEnvironmentRequest extends NIMBaseRequest {

    /**
     * Sent as a single byte. The response treats only the value 1 as the extended layout.
     */
    private int _format;

    public OrcajGetSNMPEnvironmentRequest(int moduleId, int format) {
        super(moduleId);
        _format = format;
    }

    @Override
    public int getCommandCode() {
        return 0x4072;
    }

    @Override
    public byte[] getExtendedParameters() {
        ByteArrayBuilder builder = new ByteArrayBuilder();

        // 指定形式
        // 1を指定した場合、「トラップ種別」「LANポート」も追加で取得できる
        builder.appendByte(_format);

        // 予備
        builder.appendReserved(3);

        // データエリアアドレス
        builder.appendReserved(4);

        return builder.toArray();
    }

    @Override
    public NIMResponse getNIMResponse() {
        // The format must match the one sent, or the response reads the wrong block size.
        return new OrcajGetSNMPEnvironmentResponse(_format);
    }
}
