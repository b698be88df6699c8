/*
 * Serialises a list of port settings into the transfer data of a write request: a port count and
 * four invalid-value bytes, then one record per port in list order. setCaInfo picks the layout
 * from the port's kind and casts to the matching subclass. Each layout writes a common 8-byte
 * prefix (module ID, port number, CA module type, four invalid-value bytes) before its own fields.
 * The request reports itself as confidential, and its reply is handled by a NIMDefaultResponse for
 * the same command code.
 */
package com.belnonex.storagesystem.micc.orca.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.disk.data.FcCaPortInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.FcLinkPortInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.IscsiPortInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.OcLinkPortInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.PortInfo;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

import java.net.InetAddress;
import java.util.List;

/**
 * The Class OrcaWriteCaInfoRequest.
 */
@NIMCommndRequest(code = 0x803E)
public class OrcaWriteCaInfoRequest extends NIMBaseRequest {

    /**
     * Held by reference and read only when getTransferData runs, so changes made to the list
     * before then are what gets sent.
     */
    private List<PortInfo> _portInfoList;

    /**
     * Instantiates a new orca write ca info request.
     * 
     * @param commandId
     *            the command id
     * @param portInfoList
     *            the port info list
     */
    public OrcaWriteCaInfoRequest(int commandId, List<PortInfo> portInfoList) {
        super(commandId);
        _portInfoList = portInfoList;
    }

    /*
     *  (non-Javadoc)
     * @see com.belnonex.storagesystem.nim.NIMBaseRequest#getCommandCode()
     */
    @Override
    public int getCommandCode() {
        return 0x803E;
    }

    /*
     *  (non-Javadoc)
     * @see com.belnonex.storagesystem.nim.NIMBaseRequest#hasConfidential()
     */
    @Override
    public boolean hasConfidential() {
        // Returns true for every instance, not only when iSCSI records with CHAP credentials are
        // present.
        return true;
    }

    /*
     *  (non-Javadoc)
     * @see com.belnonex.storagesystem.nim.NIMRequest#getTransferData()
     */
    @Override
    public byte[] getTransferData() {
        ByteArrayBuilder builder = new ByteArrayBuilder();

        // The count is the full list size. A port of an unsupported kind still counts here but
        // makes setCaInfo throw, so no array is returned.
        builder.appendInt(_portInfoList.size());
        builder.appendInalidValue(4);
        for (PortInfo portInfo : _portInfoList) {
            setCaInfo(portInfo, builder);
        }

        return builder.toArray();
    }

    private void setCaInfo(PortInfo portInfo, ByteArrayBuilder builder) {
        // The kinds are checked in this order, so a port reporting more than one kind gets the
        // first matching layout. A port matching none raises UnsupportedOperationException.
        if (portInfo.isFcCaPort()) {
            setFcCaPortInfo(portInfo, builder);
        } else if (portInfo.isOcLinkPort()) {
            setOcLinkPortInfo(portInfo, builder);
        } else if (portInfo.isFcLinkPort()) {
            setFcLinkPortInfo(portInfo, builder);
        } else if (portInfo.isIscsiPort()) {
            setIscsiPortInfo(portInfo, builder);
        } else {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * By the counts passed to the builder, this layout spans 948 bytes: the 8-byte prefix, 16
     * bytes of FC settings with two gap bytes, and 924 invalid-value bytes of padding.
     */
    private void setFcCaPortInfo(PortInfo info, ByteArrayBuilder builder) {
        FcCaPortInfo portInfo = (FcCaPortInfo) info;
        builder.appendByte(portInfo.getModuleId());
        builder.appendByte(portInfo.getPortNo());
        builder.appendShort(portInfo.getCaModuleType());
        builder.appendInalidValue(4);
        builder.appendByte(portInfo.getConnect());
        builder.appendByte(portInfo.getMethod());
        builder.appendByte(portInfo.getLoopId());
        builder.appendByte(portInfo.getTransferRate());
        builder.appendByte(portInfo.getServiceClass());
        builder.appendByte(portInfo.getRaMode());
        builder.appendByte(portInfo.getAffinity());
        builder.appendInalidValue(1);
        builder.appendShort(portInfo.getHostResponseNo());
        builder.appendShort(portInfo.getFcFrameSize());
        builder.appendByte(portInfo.getLuResetScope());
        builder.appendByte(portInfo.getReserveCancel());
        builder.appendByte(portInfo.getUaSense());
        builder.appendInalidValue(1);
        builder.appendInalidValue(924);
    }

    /**
     * The OC link record is the 8-byte prefix, then OS kind, XSP and port mode plus one pad byte,
     * then 4 and 932 invalid-value bytes, again 948 bytes.
     */
    private void setOcLinkPortInfo(PortInfo info, ByteArrayBuilder builder) {
        OcLinkPortInfo portInfo = (OcLinkPortInfo) info;
        builder.appendByte(portInfo.getModuleId());
        builder.appendByte(portInfo.getPortNo());
        builder.appendShort(portInfo.getCaModuleType());
        builder.appendInalidValue(4);
        builder.appendByte(portInfo.getOsKind());
        builder.appendByte(portInfo.getXsp());
        builder.appendByte(portInfo.getPortMode());
        builder.appendInalidValue(1);
        builder.appendInalidValue(4);
        builder.appendInalidValue(932);
    }

    /**
     * Same 948-byte size as the OC link record, with the transfer rate written before the port
     * mode in place of the pad byte.
     */
    private void setFcLinkPortInfo(PortInfo info, ByteArrayBuilder builder) {
        FcLinkPortInfo portInfo = (FcLinkPortInfo) info;
        builder.appendByte(portInfo.getModuleId());
        builder.appendByte(portInfo.getPortNo());
        builder.appendShort(portInfo.getCaModuleType());
        builder.appendInalidValue(4);
        builder.appendByte(portInfo.getOsKind());
        builder.appendByte(portInfo.getXsp());
        builder.appendByte(portInfo.getTransferRate());
        builder.appendByte(portInfo.getPortMode());
        builder.appendInalidValue(4);
        builder.appendInalidValue(932);
    }

    /**
     * The iSCSI record is also 948 bytes by the counts. It holds name (224), CHAP user (256),
     * password (100) and alias (31) strings with invalid-value gaps, option shorts and bytes, and
     * 16-byte address slots. It ends with the MTU, the bandwidth limit and four trailing bytes.
     */
    private void setIscsiPortInfo(PortInfo info, ByteArrayBuilder builder) {
        IscsiPortInfo portInfo = (IscsiPortInfo) info;
        builder.appendByte(portInfo.getModuleId());
        builder.appendByte(portInfo.getPortNo());
        builder.appendShort(portInfo.getCaModuleType());
        builder.appendInalidValue(4);
        builder.appendString(portInfo.getName(), 224);
        builder.appendInalidValue(32);
        builder.appendString(portInfo.getChapUser(), 256);
        builder.appendString(portInfo.getChapPwd(), 100);
        builder.appendInalidValue(156);
        builder.appendString(portInfo.getAliasName(), 31);
        builder.appendInalidValue(1);
        builder.appendShort(portInfo.getIscsiOption());
        builder.appendShort(portInfo.getTcpOption());
        builder.appendShort(portInfo.getIscsiFlag());
        builder.appendByte(portInfo.getTransferRate());
        builder.appendByte(portInfo.getRaMode());
        builder.appendByte(portInfo.getAffinity());
        builder.appendInalidValue(1);
        builder.appendShort(portInfo.getHostResponseNo());
        builder.appendByte(portInfo.getLuResetScope());
        builder.appendByte(portInfo.getReserveCancel());
        builder.appendByte(portInfo.getUaSense());
        builder.appendInalidValue(1);
        builder.appendByte(portInfo.getHeaderDigest());
        builder.appendByte(portInfo.getDataDigest());
        builder.appendShort(portInfo.getIscsiOptionFlag());
        // The five addresses and the gap before the iSNS address each take 16 bytes, so the record
        // length holds for IPv4 and IPv6 alike. A null address throws NullPointerException inside
        // toBytes.
        builder.appendByteArray(toBytes(portInfo.getIscsiIpAddress(), 16));
        builder.appendByteArray(toBytes(portInfo.getIscsiSubnetMask(), 16));
        builder.appendByteArray(toBytes(portInfo.getIscsiGateway(), 16));
        builder.appendByteArray(toBytes(portInfo.getPrimaryDnsIpAddress(), 16));
        builder.appendByteArray(toBytes(portInfo.getSecondaryDnsIpAddress(), 16));
        builder.appendInalidValue(16);
        builder.appendByteArray(toBytes(portInfo.getIsnsServerIpAddress(), 16));
        builder.appendShort(portInfo.getMtuSize());
        builder.appendShort(portInfo.getBandwidthLimit());
        builder.appendInalidValue(4);
    }

    /** Returns the raw address, zero-padded at the end up to the given size. */
    private byte[] toBytes(InetAddress inetAddress, int size) {
        byte[] bytes = inetAddress.getAddress();
        // Pads only: an array of size or more is returned unchanged. For size 16, an IPv4 address
        // gives its 4 bytes followed by 12 zeros, while a 16-byte IPv6 address is used directly.
        if (bytes.length < size) {
            byte[] copy = new byte[size];
            System.arraycopy(bytes, 0, copy, 0, bytes.length);
            bytes = copy;
        }
        return bytes;
    }

    /*
     *  (non-Javadoc)
     * @see com.belnonex.storagesystem.nim.NIMBaseRequest#getNIMResponse()
     */
    @Override
    public NIMResponse getNIMResponse() {
        // No dedicated decoder: the reply is handled by a NIMDefaultResponse built with this
        // request's command code.
        return new NIMDefaultResponse(getCommandCode());
    }
}
