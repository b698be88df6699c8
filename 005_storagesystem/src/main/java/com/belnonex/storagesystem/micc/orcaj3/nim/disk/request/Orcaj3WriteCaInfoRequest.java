/*
 * Serializes a list of port settings into the payload of command 0x803E, one fixed-layout record
 * per port. getTransferData writes the entry count, then hands each entry to setCaInfo. setCaInfo
 * picks the FC, iSCSI or SAS writer from the port's own type flags. Every writer starts with the
 * same module, port and module-type header. The request is marked confidential and gets a default
 * response keyed to the same code.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.disk.data.FcCaPortInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.IscsiPortInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.PortInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.SasPortInfo;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

import java.net.InetAddress;
import java.util.List;

/**
 * The annotation holds the same 0x803E value that getCommandCode returns, so the two are kept
 * equal.
 */
@NIMCommndRequest(code = 0x803E)
public class Orcaj3WriteCaInfoRequest extends NIMBaseRequest {
	/**
	 * Kept as the reference passed in; getTransferData reads it on each call, so later changes to
	 * the list show up in the payload.
	 */
	private List<PortInfo> _portInfoList;

	public Orcaj3WriteCaInfoRequest(int rdcSessionNo, List<PortInfo> portInfoList) {
		super(rdcSessionNo);
		_portInfoList = portInfoList;
	}

	@Override
	public int getCommandCode() {
		return 0x803E;
	}

	@Override
	public boolean hasConfidential() {
		// True for every instance; the iSCSI records built here carry the CHAP user name and
		// password.
		return true;
	}

	@Override
	public byte[] getTransferData() {
		ByteArrayBuilder builder = new ByteArrayBuilder();
		// The count comes from the list size, so an empty list yields only this header and a null
		// list throws NullPointerException.
		builder.appendInt(_portInfoList.size());
		builder.appendInalidValue(4);

		for (PortInfo portInfo : _portInfoList) {
			setCaInfo(portInfo, builder);
		}
		return builder.toArray();
	}

	private void setCaInfo(PortInfo portInfo, ByteArrayBuilder builder) {
		// Checked in this order, FC first; a port of none of the three kinds throws
		// UnsupportedOperationException and no payload is returned. Each writer casts to its own
		// class, so a type flag that disagrees with the runtime class throws ClassCastException.
		if (portInfo.isFcCaPort()) {
			setFcCaPortInfo(portInfo, builder);
		} else if (portInfo.isIscsiPort()) {
			setIscsiPortInfo(portInfo, builder);
		} else if (portInfo.isSasPort()) {
			setSasPortInfo(portInfo, builder);
		} else {
			throw new UnsupportedOperationException();
		}
	}

	private void setFcCaPortInfo(PortInfo portInfo, ByteArrayBuilder builder) {
		FcCaPortInfo fcpInfo = (FcCaPortInfo) portInfo;
		builder.appendByte(fcpInfo.getModuleId());
		builder.appendByte(fcpInfo.getPortNo());
		builder.appendShort(fcpInfo.getCaModuleType());
		builder.appendInalidValue(4);

		builder.appendByte(fcpInfo.getConnect());
		builder.appendByte(fcpInfo.getMethod());
		builder.appendByte(fcpInfo.getLoopId());
		builder.appendByte(fcpInfo.getTransferRate());
		builder.appendByte(fcpInfo.getServiceClass());
		builder.appendByte(fcpInfo.getRaMode());
		builder.appendByte(fcpInfo.getAffinity());
		builder.appendInalidValue(1);

		builder.appendShort(fcpInfo.getHostResponseNo());
		builder.appendShort(fcpInfo.getFcFrameSize());
		builder.appendByte(fcpInfo.getLuResetScope());
		builder.appendByte(fcpInfo.getReserveCancel());
		builder.appendByte(fcpInfo.getUaSense());
		builder.appendInalidValue(1);

		// Counting appendByte as 1, appendShort as 2 and each other size argument as its width,
		// this record is 8 + 8 + 8 + 924 = 948. That matches the iSCSI and SAS layouts, so every
		// entry takes a slot of equal size.
		builder.appendInalidValue(924);

	}

	private void setIscsiPortInfo(PortInfo portInfo, ByteArrayBuilder builder) {
		IscsiPortInfo iscsiInfo = (IscsiPortInfo) portInfo;
		builder.appendByte(iscsiInfo.getModuleId());
		builder.appendByte(iscsiInfo.getPortNo());
		builder.appendShort(iscsiInfo.getCaModuleType());
		builder.appendInalidValue(4);

		builder.appendString(iscsiInfo.getName(), 224);
		builder.appendInalidValue(32);

		builder.appendString(iscsiInfo.getChapUser(), 256);
		builder.appendString(iscsiInfo.getChapPwd(), 100);
		builder.appendInalidValue(156);

		builder.appendString(iscsiInfo.getAliasName(), 31);
		builder.appendInalidValue(1);

		builder.appendShort(iscsiInfo.getIscsiOption());
		builder.appendShort(iscsiInfo.getTcpOption());
		builder.appendShort(iscsiInfo.getIscsiFlag());
		builder.appendByte(iscsiInfo.getTransferRate());
		builder.appendByte(iscsiInfo.getRaMode());
		builder.appendByte(iscsiInfo.getAffinity());
		builder.appendInalidValue(1);

		builder.appendShort(iscsiInfo.getHostResponseNo());
		builder.appendByte(iscsiInfo.getLuResetScope());
		builder.appendByte(iscsiInfo.getReserveCancel());
		builder.appendByte(iscsiInfo.getUaSense());
		builder.appendByte(iscsiInfo.getCmdSNCount());

		builder.appendByte(iscsiInfo.getHeaderDigest());
		builder.appendByte(iscsiInfo.getDataDigest());
		builder.appendShort(iscsiInfo.getIscsiOptionFlag());
		// Each address field is widened to 16 so IPv4 and IPv6 values fit the same slot.
		builder.appendByteArray(toBytes(iscsiInfo.getIscsiIpAddress(), 16));
		builder.appendByteArray(toBytes(iscsiInfo.getIscsiSubnetMask(), 16));

		builder.appendByteArray(toBytes(iscsiInfo.getIscsiGateway(), 16));
		builder.appendByteArray(toBytes(iscsiInfo.getPrimaryDnsIpAddress(), 16));
		builder.appendByteArray(toBytes(iscsiInfo.getSecondaryDnsIpAddress(), 16));
		builder.appendInalidValue(16);
		builder.appendByteArray(toBytes(iscsiInfo.getIsnsServerIpAddress(), 16));

		builder.appendShort(iscsiInfo.getMtuSize());
		builder.appendInalidValue(2);
		builder.appendInalidValue(4);

	}

	/**
	 * Returns the raw address bytes, right-padded with zeros to end. With end 16, an IPv4 address
	 * yields its 4 bytes followed by 12 zero bytes, and an IPv6 address already has 16 and is
	 * returned unchanged. Arrays longer than end are not cut, and a null address throws
	 * NullPointerException.
	 */
	private byte[] toBytes(InetAddress address, int end) {
		byte[] bytes = address.getAddress();
		if (bytes.length < end) {
			byte[] tmp = new byte[end];
			System.arraycopy(bytes, 0, tmp, 0, bytes.length);
			bytes = tmp;
		}
		return bytes;
	}

	private void setSasPortInfo(PortInfo portInfo, ByteArrayBuilder builder) {
		SasPortInfo sasInfo = (SasPortInfo) portInfo;
		builder.appendByte(sasInfo.getModuleId());
		builder.appendByte(sasInfo.getPortNo());
		builder.appendShort(sasInfo.getCaModuleType());
		builder.appendInalidValue(4);

		builder.appendByte(sasInfo.getTransferRate());
		builder.appendByte(sasInfo.getRaMode());
		builder.appendByte(sasInfo.getAffinity());
		builder.appendInalidValue(1);

		builder.appendShort(sasInfo.getHostResponseNo());
		builder.appendInalidValue(2);
		builder.appendByte(sasInfo.getLuResetScope());
		builder.appendByte(sasInfo.getReserveCancel());
		builder.appendByte(sasInfo.getUaSense());
		builder.appendInalidValue(1);

		// Trailing fill brings the SAS record to 948 under the same counting as the FC record: 8 +
		// 4 + 8 + 928.
		builder.appendInalidValue(928);
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new NIMDefaultResponse(getCommandCode());
	}

}
