/*
 * Requests host iSCSI names for the CA module id and port number taken from the given
 * HostISCSIName. The reply is decoded by RetrieveHostiSCSINameResponse into a new HostISCSIName;
 * the object passed in is not filled.
 */
package com.belnonex.storagesystem.micc.nim.iscsi.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.iscsi.data.HostISCSIName;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * ホストのiSCSI名を取得するRequestです。<br>
 * 
 * 
 */
@NIMCommndRequest(code = 16460, response = RetrieveHostiSCSINameResponse.class)
public class RetrieveHostiSCSINameRequest
		extends NIMBaseRequest {

	/** {@link HostISCSIName} */
	private HostISCSIName _hostISCSIName;

	/**
	 * コンストラクタ。<br>
	 * 
	 * @param dluNo DLU番号
	 * @param hostISCSIName {@link HostISCSIName}
	 */
	public RetrieveHostiSCSINameRequest(int dluNo, HostISCSIName hostISCSIName) {
		super(dluNo);
		_hostISCSIName = hostISCSIName;
	}

	/**
	 * コマンドコードを取得します。
	 * 
	 * @return コマンドコード
	 */
	public int getCommandCode() {
		return 16460;
	}

	@Override
	public byte[] getExtendedParameters() {
		// The block is one byte each for CA module id and port, then 2 reserved bytes, 4 bytes in
		// all; the argument's name count and arrays are not sent.
		ByteArrayBuilder builder = new ByteArrayBuilder();
		// CA module ID
		builder.appendByte(_hostISCSIName.getCaModuleId());
		// PortNo
		builder.appendByte(_hostISCSIName.getPortNo());
		// Reserved
		builder.appendReserved(2);
		return builder.toArray();
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new RetrieveHostiSCSINameResponse();
	}

}
