/*
 * Decodes a network-environment reply into a NetworkEnvironment. The data starts with a one-byte
 * entry count and three pad bytes, followed by that many entries. Each entry begins with a type
 * byte that picks the decoder for the rest of it. Every decoder consumes 160 bytes including the
 * type byte, so an entry of an unknown type is skipped without breaking alignment for the entries
 * after it.
 */
package com.belnonex.storagesystem.micc.orca.nim.network.request;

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
 * GetNetworkEnvironmentのレスポンスを処理するクラス.
 */
@NIMCommandResponse(code = 16496)
public class OrcaGetNetworkEnvironmentResponse extends NIMBaseResponse {

    /** ユーザポートのタイプ.*/
    private int TYPE_USER_PORT = 0;
    /** REMCSポートのタイプ.*/
    private int TYPE_REMCS_PORT = 1;
    /** NTPポートのタイプ.*/
    private int TYPE_NTP_PORT = 2;

    /** {@inheritDoc} */
    @Override
    public int getCommandCode() {
        return 16496;
    }

    /** {@inheritDoc} */
    @Override
    public <T> T getData() {
        NetworkEnvironment env = new NetworkEnvironment();
        ByteArrayParser parser = new ByteArrayParser(getTransferData());

        // For a count of 2 the parser expects 4 + 2 × 160 = 324 bytes.
        int count = parser.readByte();
        env.setInfoCount(count);
        parser.skip(3);

        // A count of 0 yields an environment with no entries.
        for (int i = 0; i < count; i++) {
            env.addNetworkInfo(createNetworkInfo(parser));
        }

        // Passes whether the parser reached the end of the data to printEnd.
        printEnd(parser.isEOF());
        return (T) env;
    }

    /**
     * NetworkPortDefineのタイプに合わせたネットワークを生成します.
     *
     * @param parser データを取り出すパーサ
     * @return NetworkInfo
     */
    private NetworkInfo createNetworkInfo(ByteArrayParser parser) {
        NetworkInfo networkInfo = null;
        int type = parser.readByte();

        // Types 0 (user) and 1 (REMCS) share one layout; the type is stored on the object so the
        // two can be told apart later.
        if (type == TYPE_USER_PORT || type == TYPE_REMCS_PORT) {
            networkInfo = new UserPortInfo();
            ((UserPortInfo) networkInfo).setType(type);
            createPortInfo((UserPortInfo) networkInfo, parser);
        } else if (type == TYPE_NTP_PORT) {
            networkInfo = new NtpPortInfo();
            ((NtpPortInfo) networkInfo).setType(type);
            createNtpPortInfo((NtpPortInfo) networkInfo, parser);
        } else {
            // Any other type value becomes an UnknownNetworkPortInfo with no fields set and no
            // type recorded.
            networkInfo = new UnknownNetworkPortInfo();
            createUnknownNetworkPortInfo((UnknownNetworkPortInfo) networkInfo,
                parser);
        }

        return networkInfo;
    }

    /**
     * NetworkPortDefineに合わせたUserPortInfoを生成します.
     *
     * @param userPortInfo NetworkPortDefineの1要素
     * @param parser データを取り出すためのパーサ
     */
    private void createPortInfo(UserPortInfo userPortInfo,
                                ByteArrayParser parser) {

        // The type byte is already consumed, so usage plus 2 pad bytes complete a 4-byte entry
        // header.
        userPortInfo.setUsage(parser.readByte());
        parser.skip(2);
        // Five IPv4 fields of 4 bytes each follow: address, subnet mask, gateway, and primary and
        // secondary DNS.
        userPortInfo.setIpAddress(NetUtil.getAddress(parser.readBytes(4)));
        userPortInfo.setSubnetMask(NetUtil.getAddress(parser.readBytes(4)));
        userPortInfo.setGatewayIpAddress(NetUtil.getAddress(parser.readBytes(4)));
        userPortInfo.setPrimaryDnsIpAddress(NetUtil.getAddress(parser.readBytes(4)));
        userPortInfo.setSecondaryDnsIpAddress(NetUtil.getAddress(parser.readBytes(4)));

        // Two fixed tables of 16 entries follow, acceptable addresses and then their masks at the
        // same index, 128 bytes in all.
        for (int i = 0; i < 16; i++) {
            userPortInfo.setAcceptableIpAddress(i, NetUtil.getAddress(parser.readBytes(4)));
        }
        for (int i = 0; i < 16; i++) {
            userPortInfo.setAcceptableSubnetMask(i, NetUtil.getAddress(parser.readBytes(4)));
        }

        userPortInfo.setServiceFlag(parser.readShort());
        userPortInfo.setHttpPortNo(parser.readShort());
        // 4 + 20 + 128 + 2 + 2 + 4 = 160 bytes for the whole entry.
        parser.skip(4);
    }

    /**
     * NetworkPortDefineに合わせたNTPPortInfoを生成します.
     *
     * @param ntpPortInfo NTPポートの情報
     * @param parser データを取り出すためのパーサ
     */
    private void createNtpPortInfo(NtpPortInfo ntpPortInfo, ByteArrayParser parser) {
        ntpPortInfo.setUsage(parser.readByte());
        parser.skip(2);

        // This is a 64-byte host name field; with the 4-byte header, port and interval, the
        // 88-byte skip brings the entry to 160 bytes.
        ntpPortInfo.setHostName(parser.readString(64));
        ntpPortInfo.setPortNo(parser.readShort());
        ntpPortInfo.setInterval(parser.readShort());
        parser.skip(88);
    }

    /**
     * NetworkPortDefineに合わせたUnknownNetworkPortInfoを生成します.
     *
     * @param unknownNetworkPortInfo 未確認ポートの情報
     * @param parser データを取り出すためのパーサ
     */
    private void createUnknownNetworkPortInfo(UnknownNetworkPortInfo unknownNetworkPortInfo, ByteArrayParser parser) {
        //未確認ポートなので情報セットなし、タイプ以降の1要素分を読み飛ばす
        parser.skip(159);
    }
}
