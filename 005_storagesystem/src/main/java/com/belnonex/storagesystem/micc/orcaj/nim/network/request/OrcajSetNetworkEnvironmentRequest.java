/*
 * Builds the request that sets one network port. The transfer data is a count byte fixed at 1,
 * three reserved bytes and a single 160-byte port record. The record uses the layout that
 * OrcajGetNetworkEnvironmentResponse reads. Only user and REMCS ports can be encoded; any other
 * port makes getTransferData throw UnsupportedOperationException. The reply is parsed by
 * OrcajSetNetworkEnvironmentResponse.
 */
package com.belnonex.storagesystem.micc.orcaj.nim.network.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.net.NetUtil;
import com.belnonex.storagesystem.micc.nim.network.data.NetworkInfo;
import com.belnonex.storagesystem.micc.nim.network.data.UserPortInfo;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * ネットワークに関する情報を設定。
 */
@NIMCommndRequest(code = 0x8071, response = OrcajSetNetworkEnvironmentResponse.class)
public class OrcajSetNetworkEnvironmentRequest extends NIMBaseRequest {

    private NetworkInfo _networkInfo;

    public OrcajSetNetworkEnvironmentRequest(int moduleId, NetworkInfo networkInfo) {
        super(moduleId);
        _networkInfo = networkInfo;
    }

    @Override
    public int getCommandCode() {
        return 0x8071;
    }

    @Override
    public byte[] getTransferData() {
        ByteArrayBuilder builder = new ByteArrayBuilder();

        // ネットワークポート情報数
        builder.appendByte(1);
        builder.appendReserved(3);

        // ネットワーク情報の設定
        setNetworkInfo(_networkInfo, builder);

        return builder.toArray();
    }

    private void setNetworkInfo(NetworkInfo networkInfo, ByteArrayBuilder builder) {
        // The cast assumes that a port flagged as user or REMCS is a UserPortInfo.
        if (networkInfo.isUserPort() || networkInfo.isRemcsPort()) {
            setUserPortInfo((UserPortInfo) networkInfo, builder);
            return;
        }

        throw new UnsupportedOperationException();
    }

    private void setUserPortInfo(UserPortInfo data, ByteArrayBuilder builder) {
        builder.appendByte(data.getType());
        builder.appendByte(data.getUsage());
        builder.appendReserved(2);
        // The whole converted array is appended. The record keeps its 160-byte size only when each
        // conversion yields 4 bytes.
        byte[] ipAddress = NetUtil.toBytesV4(data.getIpAddress());
        builder.appendByteArray(ipAddress, 0, ipAddress.length);
        byte[] subnetMask = NetUtil.toBytesV4(data.getSubnetMask());
        builder.appendByteArray(subnetMask, 0, subnetMask.length);
        byte[] gatewayIpAddress = NetUtil.toBytesV4(data.getGatewayIpAddress());
        builder.appendByteArray(gatewayIpAddress, 0, gatewayIpAddress.length);
        byte[] primaryDnsIpAddress = NetUtil.toBytesV4(data.getPrimaryDnsIpAddress());
        builder.appendByteArray(primaryDnsIpAddress, 0, primaryDnsIpAddress.length);
        byte[] secondaryDnsIpAddress = NetUtil.toBytesV4(data.getSecondaryDnsIpAddress());
        builder.appendByteArray(secondaryDnsIpAddress, 0, secondaryDnsIpAddress.length);

        // Writes all sixteen addresses and then all sixteen masks, the same order the get response
        // reads them.
        int count = 16;
        for (int i = 0; i < count; i++) {
            byte[] acceptableIpAddress = NetUtil.toBytesV4(data.getAcceptableIpAddress(i));
            builder.appendByteArray(acceptableIpAddress, 0, acceptableIpAddress.length);
        }

        for (int i = 0; i < count; i++) {
            byte[] acceptableSubnetMask = NetUtil.toBytesV4(data.getAcceptableSubnetMask(i));
            builder.appendByteArray(acceptableSubnetMask, 0, acceptableSubnetMask.length);
        }

        builder.appendShort(data.getServiceFlag());
        builder.appendShort(data.getHttpPortNo());
        builder.appendByte(data.getEthernetMode());
        // Pads the record to 160 bytes, matching the parser's trailing skip.
        builder.appendReserved(3);
    }

    @Override
    public NIMResponse getNIMResponse() {
        return new OrcajSetNetworkEnvironmentResponse();
    }
}
