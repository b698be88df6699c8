/*
 * Decodes the reply to command 0x4173 into an InitiatorGroupInfo. The header gives the table kind,
 * how many group slots are valid and a group map; 16 fixed slots of 41376 bytes follow. Each valid
 * slot is parsed by parserForOpen when the kind is 0x01, or by parseForMainFrame when it is 0x02.
 * Both group parsers read a 32-byte header, 8 path entries and 512 LU entries, where an id of 0xFF
 * or a source LUN of 0xFFFF marks an unused entry that the paired skip method steps over without
 * building an object.
 */
package com.belnonex.storagesystem.micc.nim.copy.request;

import java.math.BigInteger;
import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.nim.copy.data.InitiatorGroupInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.InitiatorGroupInformation;
import com.belnonex.storagesystem.micc.nim.copy.data.MainframeLuInformation;
import com.belnonex.storagesystem.micc.nim.copy.data.MainframePathInformation;
import com.belnonex.storagesystem.micc.nim.copy.data.OpenInitiatorLuInformation;
import com.belnonex.storagesystem.micc.nim.copy.data.OpenPathInformation;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code = 0x00004173)
public class ReadInitiatorGroupInformationResponse extends NIMBaseResponse {
	@Override
	public int getCommandCode() {
		return 0x00004173;
	}

	@Override
	public <T> T getData() {
		InitiatorGroupInfo groupinfo = new InitiatorGroupInfo();
		ByteArrayParser parser = new ByteArrayParser(getTransferData());
		// The table kind is read once and applies to every slot, so one reply never mixes open and
		// mainframe groups.
		int groupTypeFlag = parser.readByte();
		groupinfo.setTableKind(groupTypeFlag);
		int groupNumberForValidate = parser.readByte();
		groupinfo.setGroupInfoCount(groupNumberForValidate);
		groupinfo.setGroupMap(parser.readShort());

		// Twelve skipped bytes end the header after the kind, count and group map.
		parser.skip(12);

		// Declared outside the loop so the padding loop below continues from the first unused
		// slot.
		int i = 0;

		for (; i < groupNumberForValidate; i++) {
			if (groupTypeFlag == 0x01) {
				InitiatorGroupInformation initiatorGroupInfo = parserForOpen(parser);
				groupinfo.addInitiatorGroupInfoList(initiatorGroupInfo);
			}
			else if (groupTypeFlag == 0x02) {
				InitiatorGroupInformation initiatorGroupInfo = parseForMainFrame(parser);
				groupinfo.addInitiatorGroupInfoList(initiatorGroupInfo);
			}
			else {
				// An unknown kind still consumes a full slot so that later slots stay aligned; no
				// group is added for it.
				parser.skip(41376);
			}
		}

		// Slots past the valid count are skipped to reach the end of the 16-slot table. With 5
		// valid groups, 11 × 41376 bytes are skipped; a valid count of 16 or more leaves this loop
		// idle.
		for (; i < 16; i++) {
			parser.skip(41376);
		}

		printEnd(parser.isEOF());
		return (T) groupinfo;
	}

	/**
	 * Parses one open-system group slot. The 32-byte header contributes only the operation mode.
	 * Then come 8 path entries of 48 bytes and 512 LU entries of 80 bytes, giving 32 + 384 + 40960
	 * = 41376 bytes, the slot width getData skips for unparsed slots.
	 */
	private InitiatorGroupInformation parserForOpen(ByteArrayParser parser) {
		InitiatorGroupInformation initiatorGroupinfo = new InitiatorGroupInformation();
		parser.skip(1);
		parser.skip(1);
		parser.skip(2);
		parser.skip(1);
		initiatorGroupinfo.setOperationMode(parser.readByte());
		parser.skip(2);
		parser.skip(8);
		parser.skip(16);
		int i = 0;
		for (; i < 8; i++) {
			int id = parser.readByte();
			// The id byte is already consumed, so the skip method steps over the remaining 47
			// bytes of the entry, and the unused entry is dropped.
			if (id == 0xFF) {
				skipInvalidOpenPathInformation(parser);
				continue;
			}

			OpenPathInformation serverPath = parseOpenPathInformation(parser, id);
			initiatorGroupinfo.addPathInfo(serverPath);
		}

		for (i = 0; i < 512; i++) {
			int sourceLun = parser.readShort();
			// An unused LU still occupies its 80 bytes: after the 2-byte LUN, the skip method
			// consumes the other 78.
			if (sourceLun == 0xFFFF) {
				skipInvalidOpenInitiatorLuInformation(parser);
				continue;
			}

			OpenInitiatorLuInformation initiatorLu = parseOpenInitiatorLuInformation(parser, sourceLun);
			initiatorGroupinfo.addLuInfo(initiatorLu);
		}

		return initiatorGroupinfo;
	}

	/**
	 * Reads the 47 bytes after the id: the port number and mode, 5 skipped bytes, an 8-byte WWN,
	 * then vendor, product and serial strings of 8, 16 and 8 bytes.
	 */
	private OpenPathInformation parseOpenPathInformation(ByteArrayParser parser, int id) {
		OpenPathInformation server = new OpenPathInformation();
		server.setCaModuleId(id);
		int ncno = parser.readByte();
		server.setPortNo(ncno);
		int path = parser.readByte();
		server.setMode(path);

		parser.skip(1);
		parser.skip(4);
		byte[] wwn = parser.readBytes(8);
		server.setWwn(Wwn.valueOf(wwn));
		String vendorId = parser.readString(8);
		server.setVendorId(vendorId);
		String productId = parser.readString(16);
		server.setProductId(productId);
		String serialNo = parser.readString(8);
		server.setSerialNo(serialNo);
		return server;
	}

	/**
	 * Must consume exactly the 47 bytes that parseOpenPathInformation reads, or every later entry
	 * in the slot is misread; change the two together.
	 */
	private void skipInvalidOpenPathInformation(ByteArrayParser parser) {
		parser.skip(1);
		parser.skip(1);
		parser.skip(1);
		parser.skip(4);
		parser.skip(8);
		parser.skip(8);
		parser.skip(16);
		parser.skip(8);
	}

	/**
	 * Reads the 78 bytes after the source LUN: LUN status, destination LUN, the status, progress
	 * and error bytes, four unsigned long values for the migration times and capacities, the sk,
	 * sc and ss bytes, then 29 reserved bytes.
	 */
	private OpenInitiatorLuInformation parseOpenInitiatorLuInformation(ByteArrayParser parser, int sourceLun) {
		OpenInitiatorLuInformation initiatorLUinfo = new OpenInitiatorLuInformation();
		initiatorLUinfo.setSourceLun(sourceLun);

		int sourceLunSts = parser.readByte();
		initiatorLUinfo.setSourceLunSts(sourceLunSts);
		parser.skip(1);

		int destinationLun = parser.readShort();
		initiatorLUinfo.setDestinationLun(destinationLun);

		int status = parser.readByte();
		initiatorLUinfo.setStatus(status);
		int progress = parser.readByte();
		initiatorLUinfo.setProgress(progress);
		int errorLocation = parser.readByte();
		initiatorLUinfo.setErrorLocation(errorLocation);
		int errorStatus = parser.readByte();
		initiatorLUinfo.setErrorStatus(errorStatus);

		parser.skip(2);
		parser.skip(4);

		BigInteger migrationStartTime = parser.readUnsignedLong();
		initiatorLUinfo.setMigrationStartTime(migrationStartTime);
		BigInteger migrationEndTime = parser.readUnsignedLong();
		initiatorLUinfo.setMigrationEndTime(migrationEndTime);
		BigInteger sourceLunCapacity = parser.readUnsignedLong();
		initiatorLUinfo.setSourceLunCapacity(sourceLunCapacity);
		BigInteger execLunCapacity = parser.readUnsignedLong();
		initiatorLUinfo.setExecLunCapacity(execLunCapacity);
		int sk = parser.readByte();
		initiatorLUinfo.setSk(sk);
		int sc = parser.readByte();
		initiatorLUinfo.setSc(sc);
		int ss = parser.readByte();
		initiatorLUinfo.setSs(ss);
		parser.skip(1);
		parser.skip(28);

		return initiatorLUinfo;
	}

	/**
	 * Mirrors parseOpenInitiatorLuInformation field by field, 78 bytes in all, so the two must
	 * change together.
	 */
	private void skipInvalidOpenInitiatorLuInformation(ByteArrayParser parser) {
		parser.skip(1);
		parser.skip(1);
		parser.skip(2);
		parser.skip(1);
		parser.skip(1);
		parser.skip(1);
		parser.skip(1);
		parser.skip(2);
		parser.skip(4);
		parser.skip(8);
		parser.skip(8);
		parser.skip(8);
		parser.skip(8);
		parser.skip(1);
		parser.skip(1);
		parser.skip(1);
		parser.skip(1);
		parser.skip(28);

	}

	/**
	 * Uses the same slot shape as parserForOpen, but the header also yields the CU address and the
	 * entries use mainframe layouts; the slot still totals 41376 bytes.
	 */
	private InitiatorGroupInformation parseForMainFrame(ByteArrayParser parser) {
		InitiatorGroupInformation initiatorGroupinfo = new InitiatorGroupInformation();
		parser.skip(1);
		int cuAddress = parser.readByte();
		initiatorGroupinfo.setCuAddress(cuAddress);
		parser.skip(2);
		parser.skip(1);
		int operationMode = parser.readByte();
		initiatorGroupinfo.setOperationMode(operationMode);
		parser.skip(2);
		parser.skip(8);
		parser.skip(16);
		int i = 0;
		for (; i < 8; i++) {
			int id = parser.readByte();
			if (id == 0xFF) {
				skipInvalidMainframePathInformation(parser);
				continue;
			}

			MainframePathInformation serverPath = parserMainframePathInformation(parser, id);
			initiatorGroupinfo.addPathInfo(serverPath);
		}

		for (i = 0; i < 512; i++) {
			int sourceLun = parser.readShort();
			if (sourceLun == 0xFFFF) {
				skipInvalidMainframeLuInformation(parser);
				continue;
			}

			MainframeLuInformation mluInformation = parserMainframeLuInformation(parser, sourceLun);
			initiatorGroupinfo.addLuInfo(mluInformation);
		}

		return initiatorGroupinfo;
	}

	/**
	 * Reads the 47 bytes after the id: the port number, direct flag, status and reason code, 3 pad
	 * bytes, a 4-byte link address, 4 skipped bytes and a 32-byte node id.
	 */
	private MainframePathInformation parserMainframePathInformation(ByteArrayParser parser, int id) {
		MainframePathInformation server = new MainframePathInformation();
		server.setCaModuleId(id);
		int ncno = parser.readByte();
		server.setPortNo(ncno);
		int directFlag = parser.readByte();
		server.setDirectFlag(directFlag);
		int status = parser.readByte();
		server.setStatus(status);
		int reasonCode = parser.readByte();
		server.setReasonCode(reasonCode);
		parser.skip(3);
		int pathId = parser.readInt();
		server.setLinkAddress(pathId);

		parser.skip(4);
		String originalNode = parser.readString(32);
		server.setNodeId(originalNode);

		return server;
	}

	/**
	 * Consumes the same 47 bytes as parserMainframePathInformation, keeping the 48-byte entry
	 * stride.
	 */
	private void skipInvalidMainframePathInformation(ByteArrayParser parser) {
		parser.skip(1);
		parser.skip(1);
		parser.skip(1);
		parser.skip(1);
		parser.skip(3);
		parser.skip(4);
		parser.skip(4);
		parser.skip(32);
	}

	/**
	 * Reads the 78 bytes after the source LUN. Compared with the open layout, the two capacity
	 * values and the sk, sc and ss bytes give way to the device type, volser, MLU mode and a
	 * 24-byte sense string.
	 */
	private MainframeLuInformation parserMainframeLuInformation(ByteArrayParser parser, int sourceLun) {
		MainframeLuInformation mluInformation = new MainframeLuInformation();
		mluInformation.setSourceLun(sourceLun);

		int sourceLunSts = parser.readByte();
		mluInformation.setSourceLunSts(sourceLunSts);
		parser.skip(1);

		int destinationLun = parser.readShort();
		mluInformation.setDestinationLun(destinationLun);

		int status = parser.readByte();
		mluInformation.setStatus(status);
		int progress = parser.readByte();
		mluInformation.setProgress(progress);
		int errorLocation = parser.readByte();
		mluInformation.setErrorLocation(errorLocation);
		int errorStatus = parser.readByte();
		mluInformation.setErrorStatus(errorStatus);
		parser.skip(2);
		parser.skip(4);

		BigInteger migrationStartTime = parser.readUnsignedLong();
		mluInformation.setMigrationStartTime(migrationStartTime);
		BigInteger migrationEndTime = parser.readUnsignedLong();
		mluInformation.setMigrationEndTime(migrationEndTime);
		int deviceTypeCode = parser.readByte();
		mluInformation.setDeviceType(deviceTypeCode);

		parser.skip(3); // device characteristics
		parser.skip(4);
		String volser = parser.readString(8);
		mluInformation.setVolser(volser);
		parser.skip(4);
		int mluMode = parser.readByte();
		mluInformation.setMluMode(mluMode);
		parser.skip(3);
		String mfsense = parser.readString(24);
		mluInformation.setMfSense(mfsense);

		return mluInformation;
	}

	/**
	 * Mirrors parserMainframeLuInformation field by field, 78 bytes, so unused LUs keep the
	 * 80-byte entry stride.
	 */
	private void skipInvalidMainframeLuInformation(ByteArrayParser parser) {
		parser.skip(1);
		parser.skip(1);
		parser.skip(2);
		parser.skip(1);
		parser.skip(1);
		parser.skip(1);
		parser.skip(1);
		parser.skip(2);
		parser.skip(4);
		parser.skip(8);
		parser.skip(8);
		parser.skip(1);
		parser.skip(3);
		parser.skip(4);
		parser.skip(8);
		parser.skip(4);
		parser.skip(1);
		parser.skip(3);
		parser.skip(24);
	}

}
