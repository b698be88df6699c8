/*
 * Decodes the reply to command 16496 into a NetworkEnvironment. The reply holds a one-byte entry
 * count and three skipped bytes, then that many fixed-size entries. Each entry's first byte picks
 * how the rest is read: user-port layout for 0 or 1, NTP layout for 2, and skipping for any other
 * value. All three readers must move the parser by the same amount so that the next entry starts
 * at the right offset.
 */
package com.belnonex.storagesystem.micc.orcae.nim.network.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.net.NetUtil;
import com.belnonex.storagesystem.micc.nim.network.data.NetworkEnvironment;
import com.belnonex.storagesystem.micc.nim.network.data.NetworkInfo;
import com.belnonex.storagesystem.micc.nim.network.data.NtpPortInfo;
import com.belnonex.storagesystem.micc.nim.network.data.UnknownNetworkPortInfo;
import com.belnonex.storagesystem.micc.nim.network.data.UserPortInfo;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(
        code = 16496
)
public class OrcaeGetNetworkEnvironmentResponse extends NIMBaseResponse {
    /**
     * Type byte values. 0 and 1 share the user-port layout, and 2 selects the NTP layout.
     */
    private int TYPE_USER_PORT = 0;

    private int TYPE_REMCS_PORT = 1;

    private int TYPE_NTP_PORT = 2;

    @Override
    public int getCommandCode() {
        return 16496;
    }

    @Override
    public <T> T getData() {
        NetworkEnvironment ne = new NetworkEnvironment(3);
        ByteArrayParser parser = new ByteArrayParser(getTransferData());
        // The count byte drives the loop, so a count of 0 gives an environment with no entries.
        int infoCount = parser.readByte();
        ne.setInfoCount(infoCount);
        // These three bytes follow the count byte, so the first entry starts at offset 4.
        parser.skip(3);
        for (int i = 0; i < infoCount; i++) {
            ne.addNetworkInfo(createNetworkInfo(parser));
        }
        // This passes whether the parser reached the end, which is a cross-check that the count
        // and the entry layouts matched the reply's length.
        printEnd(parser.isEOF());
        return (T) ne;
    }

    private NetworkInfo createNetworkInfo(ByteArrayParser parser) {
        NetworkInfo ni;
        int type = parser.readByte();
        // Types 0 and 1 share one layout. The type is stored on the entry so that callers can tell
        // them apart.
        if (type == TYPE_USER_PORT || type == TYPE_REMCS_PORT) {
            UserPortInfo ui = new UserPortInfo();
            ui.setType(type);
            createUserPortInfo(ui, parser);
            ni = ui;
        } else if (type == TYPE_NTP_PORT) {
            NtpPortInfo ui = new NtpPortInfo();
            ui.setType(type);
            createNtpPortInfo(ui, parser);
            ni = ui;
        } else {
            // For an unknown type, the type byte is not stored and the rest of the entry is
            // skipped unread.
            UnknownNetworkPortInfo ui = new UnknownNetworkPortInfo();
            createUnknownNetworkPortInfo(ui, parser);
            ni = ui;
        }
        return ni;
    }

    private void createUserPortInfo(UserPortInfo info, ByteArrayParser parser) {
        int usage = parser.readByte();
        info.setUsage(usage);
        parser.skip(2); // 予約(ゼロ固定)
        // Each address is four raw bytes read in this order: address, mask, gateway, primary DNS,
        // secondary DNS.
        info.setIpAddress(NetUtil.getAddress(parser.readBytes(4)));
        info.setSubnetMask(NetUtil.getAddress(parser.readBytes(4)));
        info.setGatewayIpAddress(NetUtil.getAddress(parser.readBytes(4)));
        info.setPrimaryDnsIpAddress(NetUtil.getAddress(parser.readBytes(4)));
        info.setSecondaryDnsIpAddress(NetUtil.getAddress(parser.readBytes(4)));
        // All 16 allow-list addresses are read, followed by all 16 masks, and each pair shares the
        // same index.
        for (int i = 0; i < 16; i++) {
            info.setAcceptableIpAddress(i, NetUtil.getAddress(parser.readBytes(4)));
        }
        for (int i = 0; i < 16; i++) {
            info.setAcceptableSubnetMask(i, NetUtil.getAddress(parser.readBytes(4)));
        }
        info.setServiceFlag(parser.readShort());
        info.setHttpPortNo(parser.readShort());
        // Taking readShort as two bytes, this entry uses 1 type + 1 usage + 2 + 20 + 64 + 64 + 2 +
        // 2 + 4 = 160 bytes.
        parser.skip(4); // 予約(ゼロ固定)
    }

    private void createNtpPortInfo(NtpPortInfo info, ByteArrayParser parser) {
        int usage = parser.readByte();
        info.setUsage(usage);
        parser.skip(2); // 予約(ゼロ固定)
        // The host name occupies a fixed 64-byte field.
        info.setHostName(parser.readString(64));
        info.setPortNo(parser.readShort());
        info.setInterval(parser.readShort());
        // The 88 padding bytes bring the NTP entry to 1 + 1 + 2 + 64 + 2 + 2 + 88 = 160 bytes, the
        // same as a user-port entry.
        parser.skip(88); // 空き
    }

    private void createUnknownNetworkPortInfo(UnknownNetworkPortInfo info, ByteArrayParser parser) {
        // The type byte plus 159 gives the same 160 bytes, so parsing carries on past an unknown
        // entry.
        parser.skip(159); // 空き
    }

}
