/*
 * Encodes an IscsiHostInfo as the transfer data of command 32842: a header with the list size as a
 * short and 2 reserved bytes, then one fixed-layout record per IscsiHost, in list order. The
 * record widths match those ReadIscsiHostInfoResponse parses, so a host read from the device can
 * be written back field for field. The reply is a NIMDefaultResponse with the same command code.
 */
package com.belnonex.storagesystem.micc.nim.iscsi.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.iscsi.data.IscsiHost;
import com.belnonex.storagesystem.micc.nim.iscsi.data.IscsiHostInfo;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

import java.net.InetAddress;
import java.util.List;

/**
 * iSCSIホストの書き込みをするRequestです。<br>
 * 
 * 
 */
@NIMCommndRequest(code = 32842)
public class WriteIscsiHostInfoRequest
		extends NIMBaseRequest {

	/** {@link IscsiHost} 情報 */
	private IscsiHostInfo _iscsiHostInfo;

	/**
	 * コンストラクタ。
	 * 
	 * @param dluNo 要求先DLU番号
	 * @param iscsiHostInfo {@link IscsiHost}情報
	 */
	public WriteIscsiHostInfoRequest(int dluNo, IscsiHostInfo iscsiHostInfo) {
		super(dluNo);
		_iscsiHostInfo = iscsiHostInfo;
	}

	@Override
	public int getCommandCode() {
		return 32842;
	}

	/**
	 * The payload goes in transfer data, not extended parameters. The host count written is the
	 * list size, and getHostCount is not used. With 3 hosts the result is 4 + 3 × 1068 = 3208
	 * bytes.
	 */
	public byte[] getTransferData() {
		ByteArrayBuilder builder = new ByteArrayBuilder();
		List<IscsiHost> iscsiHostList = _iscsiHostInfo.getIscsiHostList();
		// Host Count
		builder.appendShort(iscsiHostList.size());
		// Reserved
		builder.appendReserved(2);
		for (IscsiHost hd : iscsiHostList) {
			setIscsiHost(hd, builder);
		}
		return builder.toArray();
	}

	/**
	 * Append order fixes each field's offset within the 1068-byte record; for example, the address
	 * starts at byte 1028. Reordering or resizing any field shifts every later one and breaks the
	 * match with the read layout.
	 */
	private void setIscsiHost(IscsiHost iscsiHost, ByteArrayBuilder builder) {
		// Host No
		builder.appendShort(iscsiHost.getHostNo());
		// Flag
		builder.appendByte(iscsiHost.getFlag());
		// Reserved
		builder.appendReserved(1);
		// iSCSI name
		builder.appendString(iscsiHost.getIscsiName(), 224);
		// Reserved
		builder.appendReserved(32);
		// CHAP user name
		builder.appendString(iscsiHost.getChapUser(), 256);
		// CHAP password
		builder.appendString(iscsiHost.getChapPwd(), 100);
		// Reserved
		builder.appendReserved(156);
		// Alias name
		builder.appendString(iscsiHost.getAliasName(), 31);
		// Reserved
		builder.appendReserved(1);
		// Reserved
		builder.appendReserved(224);
		// IP Address
		builder.appendByteArray(toBytes(iscsiHost.getIscsiIpAddress(), 16));
		// TCPポート番号
		builder.appendShort(iscsiHost.getTcpPortNo());
		// Partition No
		builder.appendByte(iscsiHost.getPartitionNo());
		// Reserved
		builder.appendReserved(1);
		// Reserved
		builder.appendReserved(8);
		// iSCSI response No
		builder.appendShort(iscsiHost.getIscsiHostResponseNo());
		// Reserved
		builder.appendReserved(2);
		// Reserved
		builder.appendReserved(8);
	}

	@Override
	public boolean hasConfidential() {
		// Returns true; each record written includes the CHAP password.
		return true;
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new NIMDefaultResponse(this.getCommandCode());
	}

	/**
	 * <code>address</code>のByte配列を取得します。<br>
	 * <code>address</code>のByte配列のサイズが<code>minSize</code>で指定された長さより短い場合、<br>
	 * このメソッドは末尾に0が詰められたByte配列を返します。<br>
	 * 
	 * @param address 対象のアドレス。
	 * @param minSize 戻り値のByte配列に保証したい最短長。
	 * @return Byte配列。
	 */
	private byte[] toBytes(InetAddress address, int minSize) {
		byte[] addr = address.getAddress();
		// IPv4 addresses are padded with trailing zeros to 16 bytes; the read side keeps only the
		// first 4.
		if (addr.length < minSize) {
			byte[] tmp = new byte[minSize];
			System.arraycopy(addr, 0, tmp, 0, addr.length);
			addr = tmp;
		}
		return addr;
	}

}
