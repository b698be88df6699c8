/*
 * Decodes the 0x4068 reply body into a RemotePathInfo holding a box id, the in-use RA path
 * entries, remote path tables and map tables. The body has a fixed layout. Each section gives a
 * count, then that many filled entries, then padding up to a fixed number of slots. getData reads
 * the filled entries through the three private parsers and skips the rest to land on the next
 * section. The parsers share one ByteArrayParser whose position advances with every read or skip,
 * so the call order must follow the byte order exactly.
 */
package com.belnonex.storagesystem.micc.orca.nim.copy.request;

import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.net.NetUtil;
import com.belnonex.storagesystem.micc.nim.copy.data.RAPathInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.RECMapTable;
import com.belnonex.storagesystem.micc.nim.copy.data.RemotePathInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.RemotePathTable;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

public class OrcaReadRemotePathInfoResponse extends NIMBaseResponse {

	/**
	 * Slot counts of the three fixed arrays. With entry sizes of 640, 96 and 672 bytes, the full
	 * body is 48 + 81920 + 16 + 1536 + 16 + 86016 = 169552 bytes.
	 */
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
		RemotePathInfo recPathInfo = new RemotePathInfo();
		ByteArrayParser parser = new ByteArrayParser(getTransferData());

		//ref:REC_PATH_INFO_T
		{
			recPathInfo.setBoxId(parser.readString(40));
			parser.skip(4);
			
			//ref:REC_RA_INFO_T
			int raCount = parser.readByte();
			parser.skip(3);
			{
				// Example: a raCount of 3 parses three 640-byte entries, then the loop below skips
				// 125 × 640 bytes, so the remote path header starts at offset 81968.
				for (int i = 0; i < raCount; i++) {
					recPathInfo.addRaInfo(parseRAPathInfo(parser));
				}
				for (int i = raCount; i < MAX_RA_COUNT; i++) {
					parser.skip(640);
				}
			}

			//ref:REC_REMOTE_PATH_TABLE_T
			int remotePathCount = parser.readShort();
			parser.skip(2);
			parser.skip(12);
			{
				for (int i = 0; i < remotePathCount; i++) {
					recPathInfo.addRemotePathTable(parseRemotePathTable(parser));
				}
				for (int i = remotePathCount; i < MAX_REMOTE_PATH_TABLE_COUNT; i++) {
					parser.skip(96);
				}
			}
	
			//ref:REC_MAP_TABLE_T
			int mapTableCount = parser.readShort();
			parser.skip(2);
			parser.skip(12);
			{
				for (int i = 0; i < mapTableCount; i++) {
					recPathInfo.addMapTable(parseRECMapTable(parser));
				}
				for (int i = mapTableCount; i < MAX_MAP_TABLE_COUNT; i++) {
					parser.skip(672);
				}
			}
		}
		printEnd(parser.isEOF());
		// This is an unchecked cast, so the caller's target type must be RemotePathInfo or a
		// ClassCastException follows at the call site.
		return (T)recPathInfo;
	}

	//ref:REC_RA_INFO_T
	private RAPathInfo parseRAPathInfo(ByteArrayParser parser) {
		RAPathInfo raPathInfo = new RAPathInfo();

		raPathInfo.setModuleId(parser.readByte());
		raPathInfo.setPortNo(parser.readByte());
		raPathInfo.setCaType(parser.readByte());
		raPathInfo.setRaMode(parser.readByte());
		parser.skip(4);
		
		// The CA type picks the layout of the 632-byte payload. 0x01 reads an 8-byte WWN plus
		// padding, 0x02 reads iSCSI fields that also total 632, and any other value is skipped
		// whole, so every entry stays 640 bytes.
		if (raPathInfo.getCaType() == 0x01) {
			raPathInfo.setWwn(Wwn.valueOf(parser.readBytes(8)));
			parser.skip(624);
		}else if (raPathInfo.getCaType() == 0x02) {
			raPathInfo.setIscsiName(parser.readString(224));
			raPathInfo.setIpAddress(NetUtil.getAddress(parser.readBytes(4)));
			parser.skip(12);
			raPathInfo.setTcpPortNo(parser.readShort());
			parser.skip(2);
			raPathInfo.setChapUsername(parser.readString(256));
			raPathInfo.setChapPassword(parser.readString(100));
			raPathInfo.setAliasName(parser.readString(31));
			parser.skip(1);
		}else {
			parser.skip(632);
		}

		return raPathInfo;
	}

	//ref:REC_REMOTE_PATH_TABLE_T
	private RemotePathTable parseRemotePathTable (ByteArrayParser parser) {
		RemotePathTable remotePathTable = new RemotePathTable();

		remotePathTable.setBoxId(parser.readString(40));
		remotePathTable.setUnitType(parser.readByte());
		remotePathTable.setSecurity(parser.readByte());
		parser.skip(1);
		parser.skip(1);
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
		// The fixed total is 96 bytes, matching the slot skip in getData.
		parser.skip(16);

		return remotePathTable;
	}

	//ref:REC_MAP_TABLE_T
	private RECMapTable parseRECMapTable (ByteArrayParser parser) {
		RECMapTable recMapTable = new RECMapTable();

		recMapTable.setCaType(parser.readByte());
		recMapTable.setRaMode(parser.readByte());
		recMapTable.setISCSIMID(parser.readByte());
		recMapTable.setPortNo(parser.readByte());
		parser.skip(4);
	
		if (recMapTable.getCaType() == 0x01) {
			recMapTable.setWwn(Wwn.valueOf(parser.readBytes(8)));
			parser.skip(624);
		}else if (recMapTable.getCaType() == 0x02) {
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
		}else {
			parser.skip(632);
		}

		// These fields are read for every CA type, after the 632-byte payload; the four ints, the
		// path number and 15 pad bytes bring the entry to 672.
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
