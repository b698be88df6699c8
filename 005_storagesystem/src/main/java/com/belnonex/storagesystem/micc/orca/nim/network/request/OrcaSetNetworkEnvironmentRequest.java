/*
 * Serializes one NetworkInfo into the set-network-environment command. The payload is a header
 * with the entry count fixed at 1 and three reserved bytes, then a single 160-byte entry laid out
 * the same way OrcaGetNetworkEnvironmentResponse reads it. The port kind reported by the
 * NetworkInfo predicates selects the writer, and a port of any other kind cannot be sent.
 */
package com.belnonex.storagesystem.micc.orca.nim.network.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.net.NetUtil;
import com.belnonex.storagesystem.micc.nim.network.data.NetworkInfo;
import com.belnonex.storagesystem.micc.nim.network.data.NtpPortInfo;
import com.belnonex.storagesystem.micc.nim.network.data.UserPortInfo;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * SetNetworkEnvironmentのリクエストを発行するクラスです.
 */
@NIMCommndRequest(code = 32881,
    response = OrcaSetNetworkEnvironmentResponse.class)
public class OrcaSetNetworkEnvironmentRequest extends NIMBaseRequest {

    /**ネットワークの設定情報.*/
    private NetworkInfo _networkInfo;

    /**
     * ネットワークの情報を引数に取ります.
     *
     * @param microcodeId 対応するmicrocodeId
     * @param networkInfo ネットワークの設定情報
     */
    public OrcaSetNetworkEnvironmentRequest(int microcodeId, NetworkInfo networkInfo) {
        super(microcodeId);
        _networkInfo = networkInfo;
    }

    /** {@inheritDoc} */
    @Override
    public int getCommandCode() {
        return 32881;
    }

    /** {@inheritDoc} */
    @Override
    public byte[] getTransferData() {
        ByteArrayBuilder builder = new ByteArrayBuilder();

        //infoCount
        builder.appendByte(1);
        // The count byte is always 1 because only the single stored NetworkInfo is written.
        builder.appendReserved(3);

        setNetworkInfo(_networkInfo, builder);

        return builder.toArray();
    }

    /** {@inheritDoc} */
    @Override
    public NIMResponse getNIMResponse() {
        return new OrcaSetNetworkEnvironmentResponse();
    }

    /**
     * NetworkInfoのタイプに合わせたデータを設定します.
     *
     * @param networkInfo ポートごとのserviceInfo
     * @param builder データ設定用のビルダー
     */
    private void setNetworkInfo(NetworkInfo networkInfo, ByteArrayBuilder builder) {

        // User and REMCS ports share a layout; the cast assumes such a NetworkInfo is a
        // UserPortInfo, which is the class the response decoder creates for them.
        if (networkInfo.isUserPort() || networkInfo.isRemcsPort()) {
            setUserPortInfo((UserPortInfo) networkInfo, builder);

        } else if (networkInfo.isNtpPort()) {
            // An NTP port is written with the NTP layout; a port matching none of the three
            // predicates makes getTransferData throw UnsupportedOperationException.
            setNtpPortInfo((NtpPortInfo) networkInfo, builder);

        } else {
            //未解析データの項目は設定不能なので例外
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Orcaに合わせたUserPortInfoのセットを行います.
     *
     * @param userPortInfo ServiceInfo
     * @param builder データ設定用のビルダー
     */
    private void setUserPortInfo(UserPortInfo userPortInfo, ByteArrayBuilder builder) {
        // The type byte is taken from the object rather than fixed, so user and REMCS ports keep
        // their own type values.
        builder.appendByte(userPortInfo.getType());
        builder.appendByte(userPortInfo.getUsage());
        builder.appendReserved(2);

        byte[] tmp;
        // Each address converts to an IPv4 byte array that is appended whole; the 160-byte entry
        // holds only if every conversion yields 4 bytes.
        tmp = NetUtil.toBytesV4(userPortInfo.getIpAddress());
        builder.appendByteArray(tmp, 0, tmp.length);

        tmp = NetUtil.toBytesV4(userPortInfo.getSubnetMask());
        builder.appendByteArray(tmp, 0, tmp.length);

        tmp = NetUtil.toBytesV4(userPortInfo.getGatewayIpAddress());
        builder.appendByteArray(tmp, 0, tmp.length);

        tmp = NetUtil.toBytesV4(userPortInfo.getPrimaryDnsIpAddress());
        builder.appendByteArray(tmp, 0, tmp.length);
        tmp = NetUtil.toBytesV4(userPortInfo.getSecondaryDnsIpAddress());
        builder.appendByteArray(tmp, 0, tmp.length);

        // The 16 acceptable addresses come first and then the 16 masks, the same order the
        // response reads them.
        for (int i = 0; i < 16; i++) {
            tmp = NetUtil.toBytesV4(userPortInfo.getAcceptableIpAddress(i));
            builder.appendByteArray(tmp, 0, tmp.length);
        }
        for (int i = 0; i < 16; i++) {
            tmp = NetUtil.toBytesV4(userPortInfo.getAcceptableSubnetMask(i));
            builder.appendByteArray(tmp, 0, tmp.length);
        }

        builder.appendShort(userPortInfo.getServiceFlag());
        builder.appendShort(userPortInfo.getHttpPortNo());
        // 4 + 20 + 128 + 2 + 2 + 4 = 160 bytes, the entry size the response decoder expects.
        builder.appendReserved(4);
    }

    /**
     * Orcaに合わせたNTPPortInfoのセットを行います.
     *
     * @param ntpPortInfo NTPPortInfo
     * @param builder データ設定用のビルダー
     */
    private void setNtpPortInfo(NtpPortInfo ntpPortInfo, ByteArrayBuilder builder) {
        builder.appendByte(ntpPortInfo.getType());
        builder.appendByte(ntpPortInfo.getUsage());
        builder.appendReserved(2);

        // After the 4-byte header come a 64-byte host name, the port and the interval, and then 88
        // reserved bytes pad the NTP entry to 160.
        builder.appendString(ntpPortInfo.getHostName(), 64);
        builder.appendShort(ntpPortInfo.getPortNo());
        builder.appendShort(ntpPortInfo.getInterval());
        builder.appendReserved(88);
    }
}
