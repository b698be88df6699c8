package com.belnonex.storagesystem.micc.orcaj3.nim.copy.request;

import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.net.NetUtil;
import com.belnonex.storagesystem.micc.nim.copy.data.RAPathInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.RECMapTable;
import com.belnonex.storagesystem.micc.nim.copy.data.RemotePathInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.RemotePathTable;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

/**
 *
 * リモートパス情報リードレスポンス
 *
 */
public class Orcaj3ReadRemotePathInfoResponse extends NIMBaseResponse {
	/**
	 * Slot counts of the fixed-size reply. Entries beyond the reported count are still present and
	 * must be skipped so that later sections start at the right offset.
	 */
	private static final int MAX_RA_COUNT = 8;
	private static final int MAX_REMOTE_PATH_TABLE_COUNT = 16;
	private static final int MAX_MAP_TABLE_COUNT = 128;

	@Override
	public int getCommandCode() {
		return 16488;
	}

	/**
	 * The layout is a 48-byte header, 8 RA slots of 640 bytes, a 16-byte header with 16 path
	 * tables of 96 bytes, and a 16-byte header with 128 map tables of 672 bytes. That totals 48 +
	 * 5120 + 16 + 1536 + 16 + 86016 = 92752 bytes.
	 */
	@Override
	public <T> T getData() {
		RemotePathInfo remotePathInfo = new RemotePathInfo();
		ByteArrayParser parser = new ByteArrayParser(getTransferData());

		remotePathInfo.setBoxId(parser.readString(40)); // Box ID
		parser.skip(4); // Reserved

		int raCount = parser.readByte(); // RA Path Count
		parser.skip(3); // Reserved

		// The parsed slots plus the skipped slots add up to MAX_RA_COUNT only while raCount is
		// between 0 and 8.
		for (int i = 0; i < raCount; i++)
			remotePathInfo.addRaInfo(parseRAPathInfo(parser));
		for (int i = raCount; i < MAX_RA_COUNT; i++)
			parser.skip(640); // RA Path Information

		int remotePathTableCount = parser.readShort(); // Remote Path Table Count
		parser.skip(2); // Status
		parser.skip(12); // Reserved

		for (int i = 0; i < remotePathTableCount; i++)
			remotePathInfo.addRemotePathTable(parseRemotePathTable(parser));
		for (int i = remotePathTableCount; i < MAX_REMOTE_PATH_TABLE_COUNT; i++)
			parser.skip(96); // Remote Path Table

		int mapTableCount = parser.readShort(); // REC Map Table Count
		parser.skip(2); // Status
		parser.skip(12); // Reserved

		for (int i = 0; i < mapTableCount; i++)
			remotePathInfo.addMapTable(parseRECMapTable(parser));
		for (int i = mapTableCount; i < MAX_MAP_TABLE_COUNT; i++)
			parser.skip(672); // REC Map Table

		printEnd(parser.isEOF());
		return (T) remotePathInfo;
	}

	/**
	 * Each RA slot is 640 bytes: an 8-byte header, then a 632-byte area whose layout depends on
	 * the CA type.
	 */
	private RAPathInfo parseRAPathInfo(ByteArrayParser parser) {
		RAPathInfo raPathInfo = new RAPathInfo();

		raPathInfo.setModuleId(parser.readByte()); // Module ID
		raPathInfo.setPortNo(parser.readByte()); // Port No.
		raPathInfo.setCaType(parser.readByte()); // CA Type
		raPathInfo.setRaMode(parser.readByte()); // RA Mode
		parser.skip(4); // Reserved

		// The CA type read above selects the layout of the 632-byte area. Any other value skips
		// the area whole.
		if (raPathInfo.getCaType() == 1) { // FC
			raPathInfo.setWwn(Wwn.valueOf(parser.readBytes(8))); // WWN
			// The WWN uses 8 of the 632 bytes, which leaves 624.
			parser.skip(624); // iSCSI Additional Information
		} else if (raPathInfo.getCaType() == 2) { // iSCSI
			// This branch adds up to 632 bytes: 224 + 4 + 12 + 2 + 2 + 256 + 100 + 31 + 1.
			raPathInfo.setIscsiName(parser.readString(224)); // iSCSI Name
			raPathInfo.setIpAddress(NetUtil.getAddress(parser.readBytes(4)));
			parser.skip(12); // Reserved
			raPathInfo.setTcpPortNo(parser.readShort()); // TCP Port No.
			parser.skip(2); // Reserved
			raPathInfo.setChapUsername(parser.readString(256)); // CHAP User Name
			raPathInfo.setChapPassword(parser.readString(100)); // CHAP Password
			raPathInfo.setAliasName(parser.readString(31)); // Alias Name
			parser.skip(1); // Reserved
		} else {
			parser.skip(632); // CA Type Information
		}

		return raPathInfo;
	}

	/**
	 * Each path table is 96 bytes: 52 bytes of fields, 4 buffer numbers, 2 multiplicity, 6
	 * reserved, 16 of map shorts, 16 reserved.
	 */
	private RemotePathTable parseRemotePathTable(ByteArrayParser parser) {
		RemotePathTable remotePathTable = new RemotePathTable();

		remotePathTable.setBoxId(parser.readString(40)); // Box ID
		remotePathTable.setUnitType(parser.readByte()); // Unit Type
		remotePathTable.setSecurity(parser.readByte()); // Security
		remotePathTable.setSecurityKey(parser.readByte()); // Security Key
		remotePathTable.setUnitSubType(parser.readByte()); // Unit Sub Type
		remotePathTable.setLinkSpeed(parser.readShort()); // Link Speed
		remotePathTable.setConnectMode(parser.readByte()); // Connection Mode
		remotePathTable.setConnectType(parser.readByte()); // Connection Type
		remotePathTable.setDelayTime(parser.readShort()); // Delay Time
		remotePathTable.setCopyRatio(parser.readByte()); // Copy Ratio
		parser.skip(1); // Reserved

		for (int i = 0; i < 4; i++)
			remotePathTable.setRecBufNo(i, parser.readByte()); // REC Buffer Information

		remotePathTable.setMultiplicity(parser.readShort()); // Multiplicity
		parser.skip(6); // Reserved

		for (int i = 0; i < 8; i++)
			remotePathTable.setMapInfo(i, parser.readShort()); // Map Information
		parser.skip(16); // Reserved

		return remotePathTable;
	}

	/**
	 * Each map table is 672 bytes: an 8-byte header, a 632-byte area that depends on the CA type,
	 * then 32 bytes of connection maps, path number and reserved.
	 */
	private RECMapTable parseRECMapTable(ByteArrayParser parser) {
		RECMapTable recMapTable = new RECMapTable();

		recMapTable.setCaType(parser.readByte()); // CA Type
		recMapTable.setRaMode(parser.readByte()); // RA Mode
		recMapTable.setISCSIMID(parser.readByte()); // iSCSI Module ID
		recMapTable.setPortNo(parser.readByte()); // Port No.
		parser.skip(4); // Reserved

		if (recMapTable.getCaType() == 1) { // FC
			recMapTable.setWwn(Wwn.valueOf(parser.readBytes(8))); // WWN
			parser.skip(624); // iSCSI Additional Information
		} else if (recMapTable.getCaType() == 2) { // iSCSI
			// This branch also adds up to 632 bytes, but its credential fields are smaller than in
			// an RA slot and it is padded by the gateway addresses.
			recMapTable.setIscsiName(parser.readString(224)); // iSCSI Name
			recMapTable.setIpAddrss(NetUtil.getAddress(parser.readBytes(4))); // Logical IP Address
			parser.skip(12); // Reserved
			recMapTable.setTcpPort(parser.readShort()); // TCP Port No.
			parser.skip(2); // Reserved
			parser.skip(4); // Logical Gateway Address
			recMapTable.setUsername(parser.readString(64)); // User Name
			recMapTable.setPassword(parser.readString(32)); // Password
			recMapTable.setAliasName(parser.readString(31)); // Alias Name
			parser.skip(1); // Reserved
			parser.skip(256); // Local Gateway Address
		} else {
			parser.skip(632); // CA Type Information
		}

		recMapTable.setConnectionMap1(parser.readInt()); // Connector Group 1 Map 1
		recMapTable.setConnectionMap2(parser.readInt()); // Connector Group 1 Map 2
		recMapTable.setConnectionMap3(parser.readInt()); // Connector Group 1 Map 3
		recMapTable.setConnectionMap4(parser.readInt()); // Connector Group 1 Map 4
		recMapTable.setRemotePathNumber(parser.readByte()); // Remote Path Number
		parser.skip(3); // Reserved
		parser.skip(12); // Reserved

		return recMapTable;
	}
}
