/*
 * Decodes the reply for command 16457 into an IscsiHostInfo: a 4-byte header holding a 2-byte host
 * count, then that many fixed-size host records read field by field in wire order. The record
 * layout here must stay identical to the one WriteIscsiHostInfoRequest writes.
 */
package com.belnonex.storagesystem.micc.nim.iscsi.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.net.NetUtil;
import com.belnonex.storagesystem.micc.nim.iscsi.data.IscsiHost;
import com.belnonex.storagesystem.micc.nim.iscsi.data.IscsiHostInfo;
import com.belnonex.storagesystem.micc.util.Arrays;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

import java.net.InetAddress;

/**
 * iSCSIホストの読み込み後のResponseです。<br>
 * 
 * 
 */
@NIMCommandResponse(code = 16457)
public class ReadIscsiHostInfoResponse
		extends NIMBaseResponse {

	@Override
	public boolean hasConfidential() {
		// Returns true; each record carries the CHAP user name and password.
		return true;
	}

	@Override
	public int getCommandCode() {
		return 16457;
	}

	@Override
	public <T> T getData() {

		IscsiHostInfo hostInfo = new IscsiHostInfo();

		ByteArrayParser parser = new ByteArrayParser(getTransferData());

		int hostCnt = parser.readShort();
		hostInfo.setHostCount(hostCnt);

		// Reserved
		parser.skip(2);

		// By the widths below, each record spans 1068 bytes, so a count of 2 needs 4 + 2 × 1068 =
		// 2140 bytes of transfer data.
		for (int i = 0; i < hostCnt; i++) {
			hostInfo.addIscsiHost(createIscsiHost(parser));
		}

		printEnd(parser.isEOF());
		return (T) hostInfo;
	}

	private IscsiHost createIscsiHost(ByteArrayParser parser) {
		IscsiHost host = new IscsiHost();

		host.setHostNo(parser.readShort());
		host.setFlag(parser.readByte());

		parser.skip(1);

		host.setIscsiName(parser.readString(224));

		parser.skip(32);

		host.setChapUser(parser.readString(256));

		host.setChapPwd(parser.readString(100));

		parser.skip(156);

		host.setAliasName(parser.readString(31));

		parser.skip(1);

		parser.skip(224);

		// Of the 16-byte address field, only the first 4 bytes are kept, through toInetAddress.
		host.setIscsiIpAddress(toInetAddress(parser.readBytes(16)));

		host.setTcpPortNo(parser.readShort());

		host.setPartitionNo(parser.readByte());

		parser.skip(1);

		parser.skip(8);

		host.setIscsiHostResponseNo(parser.readShort());

		parser.skip(2);

		parser.skip(8);

		return host;
	}

	/** 先頭4バイトをIPv4アドレスとして扱います。 */
	private InetAddress toInetAddress(byte[] bytes) {
		return NetUtil.getAddress(Arrays.copyOf(bytes, 4));
	}
}
