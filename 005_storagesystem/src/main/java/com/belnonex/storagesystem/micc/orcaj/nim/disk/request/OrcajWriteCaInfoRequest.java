/*
 * Serialises a list of host-port settings into the payload of command 0x803E. getTransferData
 * writes a port count and a 4-byte filler, then one fixed-layout record per port in list order.
 * setCaInfo picks the FC, iSCSI or SAS layout for each record. Counting bytes as 1 and shorts as
 * 2, each layout adds up to 948 bytes. The reply is a plain NIMDefaultResponse for the same code,
 * and the request reports itself as confidential because the iSCSI layout carries CHAP
 * credentials.
 */
package com.belnonex.storagesystem.micc.orcaj.nim.disk.request;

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
import java.util.Iterator;
import java.util.List;

@NIMCommndRequest(code = 0x803E)
public class OrcajWriteCaInfoRequest extends NIMBaseRequest {

	/**
	 * Kept by reference, not copied, so changes made to the caller's list before getTransferData
	 * runs show up in the payload.
	 */
	private List<PortInfo> _portInfoList;

	public OrcajWriteCaInfoRequest(int bladeNo, List<PortInfo> portInfoList) {
		super(bladeNo);
		_portInfoList = portInfoList;
	}

	@Override
	public int getCommandCode() {
		// Same code as the class annotation.
		return 0x803E;
	}

	@Override
	public boolean hasConfidential() {
		// The iSCSI record includes the CHAP user and password fields, so the payload can hold
		// secrets.
		return true;
	}

	@Override
	public byte[] getTransferData() {
		ByteArrayBuilder builder = new ByteArrayBuilder();
		// The count is the full list size. An empty list yields only this int and the filler, with
		// no records.
		builder.appendInt(_portInfoList.size());
		builder.appendInalidValue(4);

		PortInfo portInfo;
		// Records follow list order. Each setCaInfo call appends directly to the shared builder,
		// so field order is payload order.
		for (Iterator<PortInfo> it = _portInfoList.iterator(); it.hasNext();) {
			portInfo = it.next();
			setCaInfo(portInfo, builder);
		}
		return builder.toArray();
	}

	private void setCaInfo(PortInfo portInfo, ByteArrayBuilder builder) {
		// Only the first matching type test is used. The chosen writer casts to the matching
		// subclass, so each flag must agree with the object's class.
		if (portInfo.isFcCaPort()) {
			setFcCaPortInfo(portInfo, builder);
		} else if (portInfo.isIscsiPort()) {
			setIscsiPortInfo(portInfo, builder);
		} else if (portInfo.isSasPort()) {
			setSasPortInfo(portInfo, builder);
		} else {
			// A port of no known type aborts the whole payload, and the partly built builder is
			// dropped.
			throw new UnsupportedOperationException();
		}
	}

	/**
	 * Byte total: 8-byte header, 8 bytes of one-byte settings plus filler, two shorts to 20, three
	 * bytes plus filler to 24, then 924 of filler gives 948.
	 */
	private void setFcCaPortInfo(PortInfo portInfo, ByteArrayBuilder builder) {
		FcCaPortInfo fcInfo = (FcCaPortInfo) portInfo;
		builder.appendByte(fcInfo.getModuleId());
		builder.appendByte(fcInfo.getPortNo());
		builder.appendShort(fcInfo.getCaModuleType());
		builder.appendInalidValue(4);
		builder.appendByte(fcInfo.getConnect());
		builder.appendByte(fcInfo.getMethod());
		builder.appendByte(fcInfo.getLoopId());
		builder.appendByte(fcInfo.getTransferRate());
		builder.appendByte(fcInfo.getServiceClass());
		builder.appendByte(fcInfo.getRaMode());
		builder.appendByte(fcInfo.getAffinity());
		builder.appendInalidValue(1);
		builder.appendShort(fcInfo.getHostResponseNo());
		builder.appendShort(fcInfo.getFcFrameSize());
		builder.appendByte(fcInfo.getLuResetScope());
		builder.appendByte(fcInfo.getReserveCancel());
		builder.appendByte(fcInfo.getUaSense());
		builder.appendInalidValue(1);
		// This trailing filler pads the FC record to the same 948-byte size as the iSCSI record.
		builder.appendInalidValue(924);
	}

	private void setIscsiPortInfo(PortInfo portInfo, ByteArrayBuilder builder) {
		IscsiPortInfo iscsiInfo = (IscsiPortInfo) portInfo;
		builder.appendByte(iscsiInfo.getModuleId());
		builder.appendByte(iscsiInfo.getPortNo());
		builder.appendShort(iscsiInfo.getCaModuleType());
		builder.appendInalidValue(4);
		// Strings are written into fixed widths (224, 256, 100, 31), so the offsets of later
		// fields do not depend on string length.
		builder.appendString(iscsiInfo.getName(), 224);
		builder.appendInalidValue(32);
		builder.appendString(iscsiInfo.getChapUser(), 256);
		// Only this field and the CHAP user make the record sensitive, which is why
		// hasConfidential returns true.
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
		// Each address takes a 16-byte slot: a 4-byte IPv4 address is zero-padded, and a 16-byte
		// IPv6 address is copied as is.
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
	 * SAS layout: header 8, settings plus filler to 12, host response number to 14, filler to 16,
	 * three bytes plus filler to 20, and 928 of filler gives 948.
	 */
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
		builder.appendInalidValue(928);
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new NIMDefaultResponse(getCommandCode());
	}

	// Pads the raw address bytes with zeros up to the given length
	private byte[] toBytes(InetAddress address, int length) {
		byte[] addressByte = address.getAddress();
		if (addressByte.length < length) {
			byte[] newBytes = new byte[length];
			System.arraycopy(addressByte, 0, newBytes, 0, addressByte.length);
			addressByte = newBytes;
		}
		// An array already at or above the length is returned unchanged, with no trimming.
		return addressByte;
	}

}
