/*
 * Set-network-environment command 32881. It serialises one entry held by the request into the
 * transfer data, and its reply goes to OrcaeSetNetworkEnvironmentResponse. The byte layout written
 * here matches the user-port entry that OrcaeGetNetworkEnvironmentResponse reads: a count byte,
 * three reserved bytes, then a 160-byte entry. Only user-port and REMCS-port entries can be
 * encoded, and any other type throws while the payload is being built.
 */
package com.belnonex.storagesystem.micc.orcae.nim.network.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.net.NetUtil;
import com.belnonex.storagesystem.micc.nim.network.data.NetworkInfo;
import com.belnonex.storagesystem.micc.nim.network.data.UserPortInfo;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(
		code = 32881,
		response = OrcaeSetNetworkEnvironmentResponse.class
		)
public class OrcaeSetNetworkEnvironmentRequest extends NIMBaseRequest {

	/**
	 * The entry to send is kept as given and read only when getTransferData builds the bytes.
	 */
	private NetworkInfo _networkInfo;
	
	public OrcaeSetNetworkEnvironmentRequest(int moduleId,NetworkInfo networkInfo) {
		super(moduleId);
		_networkInfo = networkInfo;
	}
	
	@Override
	public int getCommandCode() {
		return 32881;
	}
	
	/** 
	 * 拡張パラメータを設定する
	 */
	@Override
	public byte[] getTransferData() {
		// The count is fixed at 1 because only one entry is held. The entry starts at offset 4,
		// after the three reserved bytes.
		ByteArrayBuilder builder = new ByteArrayBuilder();
		// 設定するネットワーク情報数を設定
		builder.appendByte(1);
		// 予約(ゼロ固定)
		builder.appendReserved(3);
		// 1つ目のネットワーク情報設定欄を設定
		setNetworkInfo(_networkInfo, builder);
		// With four-byte addresses, the result is 4 + 160 = 164 bytes.
		return builder.toArray();
	}
	
	private void setNetworkInfo(NetworkInfo networkinfo,ByteArrayBuilder builder) {
		// The cast to UserPortInfo relies on user and REMCS entries being that class. NTP or
		// unknown entries throw UnsupportedOperationException, so nothing is built.
		if(networkinfo.isUserPort() || networkinfo.isRemcsPort()) {
			setUserPortInfo((UserPortInfo)networkinfo,builder);
		}else {
			throw new UnsupportedOperationException();
		}
	}
	
	private void setUserPortInfo(UserPortInfo userportInfo,ByteArrayBuilder builder){
		//種類
		builder.appendByte(userportInfo.getType());
		//用途
		builder.appendByte(userportInfo.getUsage());
		//予約(ゼロ固定)
		builder.appendReserved(2);
		//IPアドレス
		byte[] bs = NetUtil.toBytesV4(userportInfo.getIpAddress());
		// The appended length comes from whatever toBytesV4 returns, so the entry stays 160 bytes
		// only if each address is four bytes.
		builder.appendByteArray(bs, 0, bs.length);
		//サブネットマスク
		bs = NetUtil.toBytesV4(userportInfo.getSubnetMask());
		builder.appendByteArray(bs, 0, bs.length);
		//ゲートウェイ
		bs = NetUtil.toBytesV4(userportInfo.getGatewayIpAddress());
		builder.appendByteArray(bs, 0, bs.length);
		//DNSアドレス
		bs = NetUtil.toBytesV4(userportInfo.getPrimaryDnsIpAddress());
		builder.appendByteArray(bs, 0, bs.length);
		//DNSアドレス(予備)
		bs = NetUtil.toBytesV4(userportInfo.getSecondaryDnsIpAddress());
		builder.appendByteArray(bs, 0, bs.length);
		//アクセス許可
		for(int i = 0; i < 16; i++) {
			// All 16 allow-list slots are written, followed by all 16 masks, matching the fixed
			// table on the read side.
			bs = NetUtil.toBytesV4(userportInfo.getAcceptableIpAddress(i));
			builder.appendByteArray(bs, 0, bs.length);
		}
		//アクセス許可マスク
		for(int i = 0; i < 16; i++) {
			bs = NetUtil.toBytesV4(userportInfo.getAcceptableSubnetMask(i));
			builder.appendByteArray(bs, 0, bs.length);
		}
		// サービスのフラグ
		builder.appendShort(userportInfo.getServiceFlag());
		// HTTPサービス＃ポート番号
		builder.appendShort(userportInfo.getHttpPortNo());
		// 予約(ゼロ固定)
		builder.appendReserved(4);
	}
	
	@Override
	public NIMResponse getNIMResponse() {
		// The reply is decoded by OrcaeSetNetworkEnvironmentResponse into the update flag, address
		// and mask.
		return new OrcaeSetNetworkEnvironmentResponse();
	}

}
