/*
 * Parses the network environment reply into a NetworkEnvironment: a count byte, three padding
 * bytes, then that many port records. The request's format picks the layout. Format 1 reads a type
 * byte and decodes user or REMCS ports, format 3 decodes four MAC entries, and any other format or
 * type is skipped. Each branch consumes 172 bytes per record so the next record stays aligned.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.network.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.net.NetUtil;
import com.belnonex.storagesystem.micc.nim.network.data.MacAddressInfo;
import com.belnonex.storagesystem.micc.nim.network.data.NetworkEnvironment;
import com.belnonex.storagesystem.micc.nim.network.data.NetworkInfo;
import com.belnonex.storagesystem.micc.nim.network.data.UnknownNetworkPortInfo;
import com.belnonex.storagesystem.micc.nim.network.data.UserPortInfo;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

/**
 *  ネットワーク環境取得要求のコマンド応答です。
 *
 */
@NIMCommandResponse(code = 0x4070)
public class Orcaj3GetNetworkEnvironmentResponse extends NIMBaseResponse {

	private int _format;
	private int FORMAT_ORCA_J3 = 1;
	private int FORMAT_MAC_ADDRESS = 3;
	private int TYPE_USER_PORT = 0;
	private int TYPE_REMCS_PORT = 1;

	private int VALID_ON = 1;

	public Orcaj3GetNetworkEnvironmentResponse(int _format) {
		this._format = _format;
	}

	@Override
	public int getCommandCode() {
		return 0x4070;
	}

	@Override
	public <T> T getData() {
		NetworkEnvironment env = new NetworkEnvironment(2);
		ByteArrayParser parser = new ByteArrayParser(getTransferData());
		// A count of zero leaves the loop unrun and returns an environment with only the count
		// set.
		int size = parser.readByte();
		env.setInfoCount(size);
		parser.skip(3);
		for (int i = 0; i < size; ++i) {
			env.addNetworkInfo(createNetworkInfo(parser));
		}
		printEnd(parser.isEOF());
		return (T)env;
	}

	private NetworkInfo createNetworkInfo(ByteArrayParser parser) {
		if(_format == FORMAT_ORCA_J3) {
			int type = parser.readByte();
			if(type == TYPE_USER_PORT || type == TYPE_REMCS_PORT) {
				UserPortInfo info = new UserPortInfo();
				info.setType(type);
				createUserPortInfo(info,parser);
				return info;
			} else {
				UnknownNetworkPortInfo info = new UnknownNetworkPortInfo();
				// The type byte has already been read here, so the unknown-record skip is told to
				// consume one byte less.
				createUnknownNetworkPortInfo(info,parser,1);
				return info;
			}
		} else if(_format == FORMAT_MAC_ADDRESS) {
			MacAddressInfo info = new MacAddressInfo();
			createMacAddressInfo(info,parser);
			return info;
		} else {
			UnknownNetworkPortInfo info = new UnknownNetworkPortInfo();
			createUnknownNetworkPortInfo(info,parser,0);
			return info;
		}
	}

	/**
	 * Reads the 171 bytes after the type byte: 1 usage, 2 pad, five 4-byte addresses (20), 16
	 * acceptable addresses and 16 masks (128), two shorts (4), mode plus 3 pad (4), slave address
	 * (4) and 8 trailing pad. With the type byte this totals 172.
	 */
	private void createUserPortInfo(UserPortInfo info, ByteArrayParser parser) {
		info.setUsage(parser.readByte());
		parser.skip(2);
		info.setIpAddress(NetUtil.getAddress(parser.readBytes(4)));
		info.setSubnetMask(NetUtil.getAddress(parser.readBytes(4)));
		info.setGatewayIpAddress(NetUtil.getAddress(parser.readBytes(4)));
		info.setPrimaryDnsIpAddress(NetUtil.getAddress(parser.readBytes(4)));
		info.setSecondaryDnsIpAddress(NetUtil.getAddress(parser.readBytes(4)));
		for (int i = 0; i < 16; i++) {
			info.setAcceptableIpAddress(i, NetUtil.getAddress(parser.readBytes(4)));
		}
		for (int i = 0; i < 16; i++) {
			info.setAcceptableSubnetMask(i, NetUtil.getAddress(parser.readBytes(4)));
		}
		info.setServiceFlag(parser.readShort());
		info.setHttpPortNo(parser.readShort());
		info.setEthernetMode(parser.readByte());
		parser.skip(3);
		info.setSlaveIpAddress(NetUtil.getAddress(parser.readBytes(4)));
		parser.skip(8);
	}

	/**
	 * Reads four 12-byte entries (flag, 3 pad, 6 address bytes, 2 pad) for setCm0MntPort,
	 * setCm0RmtPort, setCm1MntPort and setCm1RmtPort in that order. A flag is true only when its
	 * byte equals VALID_ON, and 48 bytes plus the 124 skipped gives 172.
	 */
	private void createMacAddressInfo(MacAddressInfo info, ByteArrayParser parser) {
		boolean flag[] = new boolean[4];
		byte address[][] = new byte[4][];
		for(int i = 0; i < 4; i++) {
			flag[i] = VALID_ON == parser.readByte();
			parser.skip(3);
			address[i] = parser.readBytes(6);
			parser.skip(2);
		}
		info.setCm0MntPort(flag[0], address[0]);
		info.setCm0RmtPort(flag[1], address[1]);
		info.setCm1MntPort(flag[2], address[2]);
		info.setCm1RmtPort(flag[3], address[3]);
		parser.skip(124);
	}

	private void createUnknownNetworkPortInfo(UnknownNetworkPortInfo info, ByteArrayParser parser,int skip) {
		// With skip 1 this consumes 171 bytes after the type byte; with skip 0 it consumes all
		// 172. Either way an unknown record lines up with the other layouts.
		parser.skip(175 - skip - 3);
	}
}
