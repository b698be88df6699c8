/*
 * Decodes the extended parameters of the 0x8071 response into a NetworkEnvironment: one flag byte,
 * three skipped bytes, then a four-byte IP address and a four-byte subnet mask, each turned into
 * an address by NetUtil.getAddress.
 */
package com.belnonex.storagesystem.micc.orca.nim.network.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.net.NetUtil;
import com.belnonex.storagesystem.micc.nim.network.data.NetworkEnvironment;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

/**
 * <PRE>
 * ネットワーク環境設定取得 コマンド用レスポンスクラス
 * </PRE>
 *
 */
@NIMCommandResponse(code = 0x8071)
public class OrcaSetNetworkEnvironmentResponse extends NIMBaseResponse {

    // ----------------------------------------------------------
    // コマンドコード (1バイト目)
    // ----------------------------------------------------------
    @Override
    public int getCommandCode() {
        return 0x8071;
    }

    // ----------------------------------------------------------
    // 戻り値解析
    // ----------------------------------------------------------
    @Override
    public <T> T getData() {

        NetworkEnvironment data = new NetworkEnvironment();
        ByteArrayParser p = new ByteArrayParser(getExtendedParameters());

        data.setFlag(p.readByte());
        // The three bytes after the flag are skipped so that the IP address starts at offset 4.
        p.skip(3);

        data.setIpAddress(NetUtil.getAddress(p.readBytes(4)));
        // Reads bytes 8 to 11, so the payload needs at least 12 bytes.
        data.setSubnetMask(NetUtil.getAddress(p.readBytes(4)));

        return (T) data;
    }

}
