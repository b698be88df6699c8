/*
 * Builds the 0x8069 request that writes REC path data back to one module. It sends a 4-byte
 * write-mode header as extended parameters and the remote path and map table sections as transfer
 * data. The body uses the same slot layout the read reply uses for these sections: a count header,
 * the filled entries, then zero-reserved slots up to 16 and 128 entries. Unlike the read reply, it
 * carries no box id or RA entries. The reply is handled by NIMDefaultResponse under the same code.
 */
package com.belnonex.storagesystem.micc.orca.nim.copy.request;

import com.belnonex.storagesystem.micc.nim.copy.data.RECMapTable;
import com.belnonex.storagesystem.micc.nim.copy.data.RemotePathInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.RemotePathTable;
import com.belnonex.storagesystem.micc.nim.copy.data.RemotePathWriteMode;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

import java.util.List;

public class OrcaWriteRemotePathInfoRequest extends NIMBaseRequest {
	/**
	 * These slot counts fix the body size. Each table slot is 96 bytes and each map slot 672,
	 * giving 16 + 1536 + 16 + 86016 = 87584 bytes.
	 */
	private static final int MAX_REMOTE_PATH_TABLE_COUNT = 16;
	private static final int MAX_MAP_TABLE_COUNT = 128;

	private RemotePathInfo _recPathInfo;
	private RemotePathWriteMode _mode;

	public OrcaWriteRemotePathInfoRequest(int moduleID, RemotePathWriteMode mode, RemotePathInfo remotePathInfo) {
		super(moduleID);
		this._recPathInfo = remotePathInfo;
		this._mode = mode;
	}

	@Override
	public int getCommandCode() {
		return 0x8069; //CommandCode: [write REC path information] (0x8069)
	}

	@Override
	public byte[] getExtendedParameters() {
		// Header layout: a mode byte, an offset byte and two reserved bytes.
		ByteArrayBuilder builder = new ByteArrayBuilder();

		//ref:REC_PATH_WRITE_MODE_T
		builder.appendByte(_mode.getMode());
		builder.appendByte(_mode.getOffset());
		builder.appendReserved(2);

		return builder.toArray();
	}

	@Override
	public byte[] getTransferData() {
		ByteArrayBuilder builder = new ByteArrayBuilder();

		//ref:REC_REMOTE_PATH_TABLE_T
		List<RemotePathTable> remotePathTableList = _recPathInfo.getRemotePathTableList();
		// The count written here tells the device how many leading slots are filled; the remaining
		// slots are padded.
		int remotePathCount = remotePathTableList.size();
		builder.appendShort(remotePathCount);
		builder.appendReserved(2);
		builder.appendReserved(12);
		{
			for (RemotePathTable remotePathTable : remotePathTableList) {
				buildRemotePathTable(builder, remotePathTable);
			}

			for (int i = remotePathCount; i < MAX_REMOTE_PATH_TABLE_COUNT; i++) {
				builder.appendReserved(96);
			}
		}

		//ref:REC_MAP_TABLE_T
		List<RECMapTable> mapTableList = _recPathInfo.getMapTableList();
		int mapTableCount = mapTableList.size();
		builder.appendShort(mapTableCount);
		builder.appendReserved(2);
		builder.appendReserved(12);
		{
			for (RECMapTable mapTable : mapTableList) {
				buildMapTable(builder, mapTable);
			}

			for (int i = mapTableCount; i < MAX_MAP_TABLE_COUNT; i++) {
				builder.appendReserved(672);
			}
		}

		return builder.toArray();
	}

	//ref:REC_REMOTE_PATH_TABLE_T
	private void buildRemotePathTable (ByteArrayBuilder builder, RemotePathTable remotePathTable) {
		builder.appendString(remotePathTable.getBoxId(), 40);
		builder.appendByte(remotePathTable.getUnitType());
		builder.appendByte(remotePathTable.getSecurity());
		builder.appendReserved(1);
		builder.appendReserved(1);
		builder.appendShort(remotePathTable.getLinkSpeed());
		builder.appendByte(remotePathTable.getConnectMode());
		builder.appendByte(remotePathTable.getConnectType());
		builder.appendShort(remotePathTable.getDelayTime());
		builder.appendByte(remotePathTable.getCopyRatio());
		builder.appendReserved(1);
		{
			// getRecBufNo and getMapInfo must hold at least 4 and 8 entries, or the array reads
			// throw.
			int[] recBufNo = remotePathTable.getRecBufNo();
			for (int i = 0; i < 4; i++) {
				builder.appendByte(recBufNo[i]);
			}
		}
		// The eight reserved bytes cover the 2 + 6 bytes the read parser skips at this point.
		builder.appendReserved(8);
		{
			int[] mapInfo = remotePathTable.getMapInfo();
			for (int i = 0; i < 8; i++) {
				builder.appendShort(mapInfo[i]);
			}
		}
		builder.appendReserved(16);
	}
	
	//ref:REC_MAP_TABLE_T
	private void buildMapTable (ByteArrayBuilder builder, RECMapTable mapTable) {
		int caType = mapTable.getCaType();
		builder.appendByte(caType);
		builder.appendByte(mapTable.getRaMode());
		builder.appendByte(mapTable.getISCSIMID());
		builder.appendByte(mapTable.getPortNo());
		builder.appendReserved(4);
		
		// caType decides the payload. 0x01 and 0x02 dereference the WWN or the iSCSI name and
		// address, so those must be set, while other types write 632 reserved bytes.
		if (caType == 0x01) {
			builder.appendByteArray(mapTable.getWwn().getBytes());
			builder.appendReserved(624);
		}else if (caType == 0x02) {
			builder.appendString(mapTable.getIscsiName(), 224);
			builder.appendByteArray(mapTable.getIpAddrss().getAddress());
			builder.appendReserved(12);
			builder.appendShort(mapTable.getTcpPort());
			builder.appendReserved(2);
			builder.appendReserved(4);
			builder.appendString(mapTable.getUsername(), 64);
			builder.appendString(mapTable.getPassword(), 32);
			builder.appendString(mapTable.getAliasName(), 31);
			builder.appendReserved(1);
			builder.appendReserved(256);
		}else {
			builder.appendReserved(632);
		}
		
		// These fields are written for every CA type after the 632-byte payload, matching the read
		// parser's tail.
		builder.appendInt(mapTable.getConnectionMap1());
		builder.appendInt(mapTable.getConnectionMap2());
		builder.appendInt(mapTable.getConnectionMap3());
		builder.appendInt(mapTable.getConnectionMap4());
		builder.appendByte(mapTable.getRemotePathNumber());
		builder.appendReserved(3);
		builder.appendReserved(12);
	}
	@Override
	public NIMResponse getNIMResponse() {
		// The reply is decoded by the generic response for this command code, so the write returns
		// no data.
		return new NIMDefaultResponse(getCommandCode());
	}

}
