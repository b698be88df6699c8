/*
 * Decodes the network environment reply. getData reads a port count byte and three padding bytes,
 * then decodes that many port records. Each record's leading type byte chooses a user/REMCS, NTP
 * or unknown shape. Every shape consumes exactly 160 bytes, which keeps the parser aligned for the
 * next record. printEnd reports whether the whole buffer was consumed.
 */
package com.belnonex.storagesystem.micc.orcaj.nim.network.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.net.NetUtil;
import com.belnonex.storagesystem.micc.nim.network.data.NetworkEnvironment;
import com.belnonex.storagesystem.micc.nim.network.data.NetworkInfo;
import com.belnonex.storagesystem.micc.nim.network.data.NtpPortInfo;
import com.belnonex.storagesystem.micc.nim.network.data.UnknownNetworkPortInfo;
import com.belnonex.storagesystem.micc.nim.network.data.UserPortInfo;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

/**
 * ネットワークに関する情報を取得。
 */
@NIMCommandResponse(code = 0x4070)
public class OrcajGetNetworkEnvironmentResponse extends NIMBaseResponse {

    /**
     * Compared against the first byte of each port record. Values 0 and 1 share one layout.
     */
    private int TYPE_USER_PORT = 0;

    private int TYPE_REMCS_PORT = 1;

    private int TYPE_NTP_PORT = 2;

    @Override
    public int getCommandCode() {
        return 0x4070;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getData() {
        NetworkEnvironment networkEnvironment = new NetworkEnvironment(2);
        ByteArrayParser parser = new ByteArrayParser(getTransferData());

        // データ設定=>全ネットワークポート情報数
        int count = parser.readByte();
        networkEnvironment.setInfoCount(count);
        parser.skip(3);

        // データ設定=>ネットワークポート情報
        for (int i = 0; i < count; i++) {
            // Records are read back to back at 160 bytes each. A count of 2 therefore expects 4 +
            // 320 = 324 bytes in total.
            networkEnvironment.addNetworkInfo(createNetworkInfo(parser));
        }

        // データが存在しないエリアを参照していないか確認
        printEnd(parser.isEOF());

        return (T) networkEnvironment;
    }

    private NetworkInfo createNetworkInfo(ByteArrayParser parser) {
        int type = parser.readByte();

        // User and REMCS ports have an identical layout. Both become UserPortInfo, and the type is
        // kept to tell them apart.
        if (type == TYPE_USER_PORT || type == TYPE_REMCS_PORT) {
            UserPortInfo data = new UserPortInfo();

            data.setType(type);
            createUserPortInfo(data, parser);

            return data;
        }

        if (type == TYPE_NTP_PORT) {
            NtpPortInfo data = new NtpPortInfo();

            data.setType(type);
            createNtpPortInfo(data, parser);

            return data;
        }

        // Any other type value gives a placeholder whose type is not set. Only the record's bytes
        // are skipped.
        UnknownNetworkPortInfo data = new UnknownNetworkPortInfo();
        createUnknownNetworkPortInfo(data, parser);
        return data;
    }

    private void createUserPortInfo(UserPortInfo data, ByteArrayParser parser) {
        data.setUsage(parser.readByte());
        // The skip brings the record offset to 4, where the five 4-byte IPv4 fields start.
        parser.skip(2);
        data.setIpAddress(NetUtil.getAddress(parser.readBytes(4)));
        data.setSubnetMask(NetUtil.getAddress(parser.readBytes(4)));
        data.setGatewayIpAddress(NetUtil.getAddress(parser.readBytes(4)));
        data.setPrimaryDnsIpAddress(NetUtil.getAddress(parser.readBytes(4)));
        data.setSecondaryDnsIpAddress(NetUtil.getAddress(parser.readBytes(4)));

        // All sixteen acceptable addresses come first and all sixteen masks after them, not
        // interleaved. Together they take 128 bytes.
        int count = 16;
        for (int i = 0; i < count; i++) {
            data.setAcceptableIpAddress(i,
                    NetUtil.getAddress(parser.readBytes(4)));
        }

        for (int i = 0; i < count; i++) {
            data.setAcceptableSubnetMask(i,
                    NetUtil.getAddress(parser.readBytes(4)));
        }

        data.setServiceFlag(parser.readShort());
        data.setHttpPortNo(parser.readShort());
        data.setEthernetMode(parser.readByte());
        // Closes the record at 160 bytes: 4 + 20 + 128 + 2 + 2 + 1 + 3.
        parser.skip(3);
    }

    private void createNtpPortInfo(NtpPortInfo data, ByteArrayParser parser) {
        data.setUsage(parser.readByte());
        parser.skip(2);
        data.setHostName(parser.readString(64));
        data.setPortNo(parser.readShort());
        data.setInterval(parser.readShort());
        // Pads the NTP record to the common size: 4 + 64 + 2 + 2 + 88 = 160.
        parser.skip(88);
    }

    private void createUnknownNetworkPortInfo(UnknownNetworkPortInfo data, ByteArrayParser parser) {
        // With the type byte already read, skipping 159 keeps unknown records at 160 bytes.
        parser.skip(159);
    }
}
