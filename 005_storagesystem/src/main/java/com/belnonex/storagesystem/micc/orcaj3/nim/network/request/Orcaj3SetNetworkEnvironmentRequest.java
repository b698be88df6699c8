/*
 * Encodes the set-network-environment command 0x8071. getTransferData writes a 4-byte header: list
 * number 1, the format byte and 2 reserved bytes. setNetworkInfo then chooses the body from
 * _format. Format 1 with a user or REMCS port writes the UserPortInfo fields, format 2 writes a
 * 172-byte reserved block, and any other case throws UnsupportedOperationException. getNIMResponse
 * pairs the request with Orcaj3SetNetworkEnvironmentResponse for the reply.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.network.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.net.NetUtil;
import com.belnonex.storagesystem.micc.nim.network.data.NetworkInfo;
import com.belnonex.storagesystem.micc.nim.network.data.UserPortInfo;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * ORCA-J3ネットワーク環境を設定するためのリクエストです
 */
@NIMCommndRequest(code = 0x8071, response = Orcaj3SetNetworkEnvironmentResponse.class)
public class Orcaj3SetNetworkEnvironmentRequest extends NIMBaseRequest {

    /**
     * Settings to encode; they are read only for format 1, because the format check
     * short-circuits, so this may be null when the format is 2.
     */
    private NetworkInfo _networkInfo;

    /**
     * Chooses the body layout and is also copied as-is into the second header byte.
     */
    private int _format;

    /**
     * コンストラクタです
     *
     * @param systemID ストレージシステムを指定するユニークIDです
     */
    public Orcaj3SetNetworkEnvironmentRequest(int systemID, NetworkInfo networkInfo, int format) {
        super(systemID);
        _networkInfo = networkInfo;
        _format = format;
    }

    /** {@inheritDoc} */
    @Override
    public int getCommandCode() {
        // Matches the code declared in the @NIMCommndRequest annotation above.
        return 0x8071;
    }

    /** {@inheritDoc} */
    @Override
    public byte[] getTransferData() {
        ByteArrayBuilder builder = new ByteArrayBuilder();

        // List number
        builder.appendByte(1);

        // Interface information
        builder.appendByte(_format);

        // Reserved
        builder.appendReserved(2);

        // The body follows the header, so an unsupported format fails only when the payload is
        // built, not in the constructor.
        setNetworkInfo(_networkInfo, builder);

        return builder.toArray();
    }

    private void setNetworkInfo(NetworkInfo netowrkInfo, ByteArrayBuilder builder) {

        // The cast to UserPortInfo happens only after isUserPort or isRemcsPort confirms the port
        // kind. A format-1 object that is neither, and formats such as 0 or 3, fall through to the
        // exception.
        if (_format == 1 && (netowrkInfo.isUserPort() || netowrkInfo.isRemcsPort())) {
            setUserPortInfo((UserPortInfo) netowrkInfo, builder);
        } else if (_format == 2) {
            setKeyChange(builder);
        } else {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Fields go out in a fixed order. With 4-byte IPv4 addresses and 2-byte shorts the block is 4
     * + 5×4 + 16×4 + 16×4 + 2 + 2 + 1 + 3 + 4 + 8 = 172 bytes, the same size setKeyChange
     * reserves.
     */
    private void setUserPortInfo(UserPortInfo userPortInfo, ByteArrayBuilder builder) {

        // Interface type
        builder.appendByte(userPortInfo.getType());

        // Usage
        builder.appendByte(userPortInfo.getUsage());

        // Reserved
        builder.appendReserved(2);

        // IP address
        byte[] ipAddress = NetUtil.toBytesV4(userPortInfo.getIpAddress());
        builder.appendByteArray(ipAddress, 0, ipAddress.length);

        // Subnet mask
        byte[] subnetMask = NetUtil.toBytesV4(userPortInfo.getSubnetMask());
        builder.appendByteArray(subnetMask, 0, subnetMask.length);

        // Gateway IP address
        byte[] gatewayIpAddress = NetUtil.toBytesV4(userPortInfo.getGatewayIpAddress());
        builder.appendByteArray(gatewayIpAddress, 0, gatewayIpAddress.length);

        // Primary DNS IP address
        byte[] primaryDnsIpAddress = NetUtil.toBytesV4(userPortInfo.getPrimaryDnsIpAddress());
        builder.appendByteArray(primaryDnsIpAddress, 0, primaryDnsIpAddress.length);

        // Seconday DNS IP address
        byte[] secondaryDnsIpAddress = NetUtil.toBytesV4(userPortInfo.getSecondaryDnsIpAddress());
        builder.appendByteArray(secondaryDnsIpAddress, 0, secondaryDnsIpAddress.length);

        // Acceptable IP address
        for (int i = 0; i < 16; i++) {
            // Runs for all 16 slots whatever the object holds, which keeps the 16 mask slots that
            // follow at a fixed offset.
            byte[] acceptableIpAddress = NetUtil.toBytesV4(userPortInfo.getAcceptableIpAddress(i));
            builder.appendByteArray(acceptableIpAddress, 0, acceptableIpAddress.length);
        }

        // Acceptable IP address subnet mask
        for (int i = 0; i < 16; i++) {
            byte[] acceptableSubnetMask = NetUtil.toBytesV4(userPortInfo.getAcceptableSubnetMask(i));
            builder.appendByteArray(acceptableSubnetMask, 0, acceptableSubnetMask.length);
        }

        // Service flag
        builder.appendShort(userPortInfo.getServiceFlag());

        // HTTP port number
        builder.appendShort(userPortInfo.getHttpPortNo());

        // Ethernet mode
        builder.appendByte(userPortInfo.getEthernetMode());

        // Reserved
        builder.appendReserved(3);

        // Slave IP address
        byte[] slaveIpAddress = NetUtil.toBytesV4(userPortInfo.getSlaveIpAddress());
        builder.appendByteArray(slaveIpAddress, 0, slaveIpAddress.length);

        // Reserved
        builder.appendReserved(8);
    }

    private void setKeyChange(ByteArrayBuilder builder) {
        // Format 2 sends this 172-byte reserved block where the port settings would go, and never
        // reads the NetworkInfo.
        builder.appendReserved(172);
    }

    /** {@inheritDoc} */
    @Override
    public NIMResponse getNIMResponse() {
        // A new, empty response object is returned for each call.
        return new Orcaj3SetNetworkEnvironmentResponse();
    }
}
