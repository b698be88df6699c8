/*
 * Builds the 0x8073 request payload from a SNMPEnvironment, four identifier bytes followed by the
 * SNMP list encoded by the inherited buildSNMP, and pairs the request with
 * OrcaSetSNMPEnvironmentResponse for the reply.
 */
package com.belnonex.storagesystem.micc.orca.nim.network.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.network.data.SNMPEnvironment;
import com.belnonex.storagesystem.micc.nim.network.request.BaseSetSNMPEnvironmentRequest;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * <PRE>
 * SNMP環境設定取得 コマンド用リクエストクラス
 * </PRE>
 *
 */
@NIMCommndRequest(code = 0x8073, response = OrcaSetSNMPEnvironmentResponse.class)
public class OrcaSetSNMPEnvironmentRequest extends BaseSetSNMPEnvironmentRequest {

    /**
     * Held as given and read only when getTransferData runs, so a null env fails there rather than
     * in the constructor.
     */
    private SNMPEnvironment _env;

    /**
     * コンストラクタ．
     * @param dataSize データ長
     * @param env SNMP環境情報
     */
    public OrcaSetSNMPEnvironmentRequest(int dataSize, SNMPEnvironment env) {
        super(dataSize);
        _env = env;
    }

    // ----------------------------------------------------------
    // コマンドコード (1バイト目)
    // ----------------------------------------------------------
    @Override
    public int getCommandCode() {
        return 0x8073;
    }

    // ----------------------------------------------------------
    // 拡張情報(送信データ部)作成
    // ----------------------------------------------------------
    @Override
    public byte[] getTransferData() {
        ByteArrayBuilder builder = new ByteArrayBuilder();
        builder.appendByte(_env.getIdentifier0());
        builder.appendByte(_env.getIdentifier1());
        builder.appendByte(_env.getIdentifier2());
        builder.appendByte(_env.getIdentifier3());
        // The size passed to buildSNMP is 64 * 1024 - 4 = 65532, which is 65536 less the four
        // identifier bytes appended above.
        builder.appendByteArray(buildSNMP(_env.getList(), 64 * 1024 - 4));
        return builder.toArray();
    }

    @Override
    public NIMResponse getNIMResponse() {
        // Returns a new response object on each call, matching the response class named in the
        // annotation.
        return new OrcaSetSNMPEnvironmentResponse();
    }

}
