/*
 * Parses command 0x4068 data into a RemotePathInfo made of three fixed-size arrays: 128 RA path
 * slots, 16 remote path tables and 128 REC map tables. Each array has a count before it. That many
 * entries are parsed and the remaining slots are skipped whole, so the next array always starts at
 * the same offset. RA entries and map entries share a connection area whose contents depend on the
 * CA type, and every branch must consume the same number of bytes.
 */
package com.belnonex.storagesystem.micc.orcae.nim.copy.request;

import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.net.NetUtil;
import com.belnonex.storagesystem.micc.nim.copy.data.RAPathInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.RECMapTable;
import com.belnonex.storagesystem.micc.nim.copy.data.RemotePathInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.RemotePathTable;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

public class OrcaeReadRemotePathInfoResponse extends NIMBaseResponse {
	private static final int MAX_RA_COUNT = 128;
	private static final int MAX_REMOTE_PATH_TABLE_COUNT = 16;
	private static final int MAX_MAP_TABLE_COUNT = 128;

	@Override
	public int getCommandCode() {
		return 0x4068;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T getData() {
		RemotePathInfo remotePathInfo = new RemotePathInfo();
		ByteArrayParser parser = new ByteArrayParser(getTransferData());
		remotePathInfo.setBoxId(parser.readString(40));
		parser.skip(4);
		// The 40-byte box id, one reserved word, this count byte and three padding bytes put the
		// first RA entry at offset 48.
		int raCount = parser.readByte();
		parser.skip(3);
		for (int i = 0; i < raCount; i++) {
			remotePathInfo.addRaInfo(parseRAPathInfo(parser));
		}
		// Each unused RA slot is 640 bytes: four one-byte fields, 4 reserved bytes and the
		// 632-byte connection area read by parseRAPathInfo. With raCount 3, 125 slots, or 80000
		// bytes, are skipped.
		for (int i = raCount; i < MAX_RA_COUNT; i++) {
			parser.skip(640);
		}
		int remotePathTableCount = parser.readShort();
		parser.skip(2);
		parser.skip(12);
		for (int i = 0; i < remotePathTableCount; i++) {
			RemotePathTable remotePathTable = parseRemotePathTable(parser);
			remotePathInfo.addRemotePathTable(remotePathTable);
		}
		// Each unused remote path table slot is 96 bytes, the same amount parseRemotePathTable
		// consumes.
		for (int i = remotePathTableCount; i < MAX_REMOTE_PATH_TABLE_COUNT; i++) {
			parser.skip(96);
		}
		int recMapTableCount = parser.readShort();
		parser.skip(2);
		parser.skip(12);
		for (int i = 0; i < recMapTableCount; i++) {
			RECMapTable recMapTable = parseRECMapTable(parser);
			remotePathInfo.addMapTable(recMapTable);
		}
		// Each unused map table slot is 672 bytes: an 8-byte header, the 632-byte connection area
		// and 32 bytes of connection maps, path number and padding.
		for (int i = recMapTableCount; i < MAX_MAP_TABLE_COUNT; i++) {
			parser.skip(672);
		}
		printEnd(parser.isEOF());
		return (T) remotePathInfo;
	}

	private RAPathInfo parseRAPathInfo(ByteArrayParser parser) {
		RAPathInfo raPathInfo = new RAPathInfo();
		raPathInfo.setModuleId(parser.readByte());
		raPathInfo.setPortNo(parser.readByte());
		raPathInfo.setCaType(parser.readByte());
		raPathInfo.setRaMode(parser.readByte());
		parser.skip(4);
		// CA type 1: FC, 2: iSCSI
		if (raPathInfo.getCaType() == 1) {
			raPathInfo.setWwn(Wwn.valueOf(parser.readBytes(8)));
			// The 8 WWN bytes plus 624 skipped bytes fill the same 632-byte area that the fallback
			// branch skips, which keeps the next entry aligned.
			parser.skip(624);
		} else if (raPathInfo.getCaType() == 2) {
			raPathInfo.setIscsiName(parser.readString(224));
			raPathInfo.setIpAddress(NetUtil.getAddress(parser.readBytes(4)));
			parser.skip(12);
			raPathInfo.setTcpPortNo(parser.readShort());
			parser.skip(2);
			raPathInfo.setChapUsername(parser.readString(256));
			raPathInfo.setChapPassword(parser.readString(100));
			raPathInfo.setAliasName(parser.readString(31));
			parser.skip(1);
		} else {
			// Any other CA type skips the whole 632-byte area, so the connection fields stay unset
			// while parsing stays aligned.
			parser.skip(632);
		}
		return raPathInfo;
	}

	private RemotePathTable parseRemotePathTable(ByteArrayParser parser) {
		RemotePathTable remotePathTable = new RemotePathTable();
		remotePathTable.setBoxId(parser.readString(40));
		remotePathTable.setUnitType(parser.readByte());
		remotePathTable.setSecurity(parser.readByte());
		remotePathTable.setSecurityKey(parser.readByte());
		remotePathTable.setUnitSubType(parser.readByte());
		remotePathTable.setLinkSpeed(parser.readShort());
		remotePathTable.setConnectMode(parser.readByte());
		remotePathTable.setConnectType(parser.readByte());
		remotePathTable.setDelayTime(parser.readShort());
		remotePathTable.setCopyRatio(parser.readByte());
		parser.skip(1);
		for (int i = 0; i < 4; i++) {
			remotePathTable.setRecBufNo(i, parser.readByte());
		}
		parser.skip(2);
		parser.skip(6);
		for (int i = 0; i < 8; i++) {
			remotePathTable.setMapInfo(i, parser.readShort());
		}
		parser.skip(16);
		return remotePathTable;
	}

	private RECMapTable parseRECMapTable(ByteArrayParser parser) {
		RECMapTable recMapTable = new RECMapTable();
		recMapTable.setCaType(parser.readByte());
		recMapTable.setRaMode(parser.readByte());
		recMapTable.setISCSIMID(parser.readByte());
		recMapTable.setPortNo(parser.readByte());
		parser.skip(4);
		// Uses the same CA type split as parseRAPathInfo. Here the iSCSI layout has shorter
		// credential fields and ends with 256 reserved bytes.
		if (recMapTable.getCaType() == 1) {
			recMapTable.setWwn(Wwn.valueOf(parser.readBytes(8)));
			parser.skip(624);
		} else if (recMapTable.getCaType() == 2) {
			recMapTable.setIscsiName(parser.readString(224));
			recMapTable.setIpAddrss(NetUtil.getAddress(parser.readBytes(4)));
			parser.skip(12);
			recMapTable.setTcpPort(parser.readShort());
			parser.skip(2);
			parser.skip(4);
			recMapTable.setUsername(parser.readString(64));
			recMapTable.setPassword(parser.readString(32));
			recMapTable.setAliasName(parser.readString(31));
			parser.skip(1);
			parser.skip(256);
		} else {
			parser.skip(632);
		}
		// The connection maps follow the connection area whatever the CA type.
		recMapTable.setConnectionMap1(parser.readInt());
		recMapTable.setConnectionMap2(parser.readInt());
		recMapTable.setConnectionMap3(parser.readInt());
		recMapTable.setConnectionMap4(parser.readInt());
		recMapTable.setRemotePathNumber(parser.readByte());
		parser.skip(3);
		parser.skip(12);
		return recMapTable;
	}
}
