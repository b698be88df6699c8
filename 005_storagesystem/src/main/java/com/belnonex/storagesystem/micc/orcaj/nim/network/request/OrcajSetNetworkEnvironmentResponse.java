/*
 * Decodes the reply to the set-network command into a new NetworkEnvironment. The reply carries
 * one error status flag byte followed by 3 + 8 skipped bytes, and only the flag is set.
 */
package com.belnonex.storagesystem.micc.orcaj.nim.network.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.network.data.NetworkEnvironment;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

/**
 * ネットワークに関する情報を設定。
 */
@NIMCommandResponse(code = 0x8071)
public class OrcajSetNetworkEnvironmentResponse extends NIMBaseResponse {

    @Override
    public int getCommandCode() {
        return 0x8071;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getData() {
        NetworkEnvironment data = new NetworkEnvironment();
        // Reads the extended parameters rather than the transfer data, because the status sits
        // there.
        ByteArrayParser parser = new ByteArrayParser(getExtendedParameters());

        // データ設定=>エラーステータスフラグ
        data.setFlag(parser.readByte());
        parser.skip(3);
        parser.skip(8);

        return (T) data;
    }
}
