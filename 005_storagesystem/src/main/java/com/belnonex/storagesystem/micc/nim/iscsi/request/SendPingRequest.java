/*
 * Encodes a ping request from a Ping. The parameter block holds the CA module id, port number and
 * request count as single bytes, then one reserved byte, then the target address widened to 16
 * bytes. The reply goes to a NIMDefaultResponse with the same command code, and sendPing discards
 * send's result.
 */
package com.belnonex.storagesystem.micc.nim.iscsi.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.iscsi.data.Ping;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

import java.net.InetAddress;

/**
 * iSCSIのPingをするRequestです。<br>
 * 
 * 
 */
@NIMCommndRequest(code = 75)
public class SendPingRequest
		extends NIMBaseRequest {

	/** Ping情報 */
	private Ping _ping;

	/**
	 * コンストラクタ
	 * 
	 * @param dluNo 要求先DLU番号
	 * @param ping Ping情報
	 */
	public SendPingRequest(int dluNo, Ping ping) {
		super(dluNo);
		_ping = ping;
	}

	/** コマンドコードを取得します。 */
	public int getCommandCode() {
		return 75;
	}

	/** 拡張パラメータを取得します。 */
	public byte[] getExtendedParameters() {
		// The block is 1 + 1 + 1 + 1 + 16 = 20 bytes.
		ByteArrayBuilder builder = new ByteArrayBuilder();
		// CA module ID
		builder.appendByte(_ping.getCaModuleID());
		// PortNo
		builder.appendByte(_ping.getPortNo());
		// Request Count
		builder.appendByte(_ping.getRequestCnt());
		//Reserved
		builder.appendReserved(1);
		// Target IP Address
		builder.appendByteArray(toBytes(_ping.getTargetIPAddress(), 16));
		return builder.toArray();
	}

	/** NIMレスポンスを取得します。 */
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
		// A 4-byte IPv4 address is copied to the front of a zeroed 16-byte array, leaving bytes 4
		// to 15 zero; a 16-byte address is returned unchanged.
		if (addr.length < minSize) {
			byte[] tmp = new byte[minSize];
			System.arraycopy(addr, 0, tmp, 0, addr.length);
			addr = tmp;
		}
		return addr;
	}

}
