/*
 * Decodes the reply to command 32881 into a NetworkEnvironment holding the update flag, one
 * address and one mask. Unlike the other responses, it reads from the extended parameters rather
 * than the transfer data. The reply is a flag byte, three skipped bytes, then two four-byte
 * addresses, 12 bytes in all.
 */
package com.belnonex.storagesystem.micc.orcae.nim.network.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.net.NetUtil;
import com.belnonex.storagesystem.micc.nim.network.data.NetworkEnvironment;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(
		code = 32881
		)
public class OrcaeSetNetworkEnvironmentResponse extends NIMBaseResponse {

	@Override
	public int getCommandCode() {
		return 32881;
	}

	@Override
	public <T> T getData() {
		// The no-argument constructor is used here, and only the flag, address and mask are set.
		NetworkEnvironment re = new NetworkEnvironment();
		ByteArrayParser parser = new ByteArrayParser(getExtendedParameters());
		// 更新フラグ
		// 0 -> 既存IPアドレス・サブネットマスクとは異なるIPアドレス・サブネットマスクに変更された。
		// 1 -> 既存IPアドレス・サブネットマスクと同一になった。
		re.setFlag(parser.readByte());
		//予約
		parser.skip(3);
		// IPアドレス
		re.setIpAddress(NetUtil.getAddress(parser.readBytes(4)));
		// サブネットマスク
		re.setSubnetMask(NetUtil.getAddress(parser.readBytes(4)));
		return (T)re;
	}
}
