/*
 * Builds request 0x8069, which writes remote path information and reads back only the default
 * response. The extended parameters carry the write mode and its offset. getTransferData writes a
 * count and header gap, then each remote path table through buildRemotePathTable, then reserved
 * blocks for the empty slots up to 16. The map tables follow the same pattern through
 * buildMapTable, padded up to 128 slots.
 */
package com.belnonex.storagesystem.micc.orcae.nim.copy.request;

import com.belnonex.storagesystem.micc.nim.copy.data.RECMapTable;
import com.belnonex.storagesystem.micc.nim.copy.data.RemotePathInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.RemotePathTable;
import com.belnonex.storagesystem.micc.nim.copy.data.RemotePathWriteMode;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

import java.util.Iterator;
import java.util.List;

public class OrcaeWriteRemotePathInfoRequest extends NIMBaseRequest {

	private RemotePathInfo _recPathInfo;
	private RemotePathWriteMode _mode;
	
	/**
	 * Slot counts the two table areas are padded to; a list longer than these is written in full
	 * with no padding, so the area grows past that fixed size.
	 */
	private static final int MAX_REMOTE_PATH_TABLE_COUNT = 16;
	private static final int MAX_MAP_TABLE_COUNT = 128;
	
	public OrcaeWriteRemotePathInfoRequest(int requestId, RemotePathWriteMode mode, RemotePathInfo info) {
		super(requestId);
		_recPathInfo = info;
		_mode = mode;
	}

	@Override
	public int getCommandCode() {
		return 0x8069;
	}

	@Override
	public byte[] getExtendedParameters() {
		ByteArrayBuilder builder = new ByteArrayBuilder();
		builder.appendByte(_mode.getMode());
		builder.appendByte(_mode.getOffset());
		builder.appendReserved(2);	
		return builder.toArray();
	}

	@Override
	public byte[] getTransferData() {
		ByteArrayBuilder builder = new ByteArrayBuilder();
		List remotePathTableList = _recPathInfo.getRemotePathTableList();
		int size = remotePathTableList.size();
		builder.appendShort(size);
		builder.appendReserved(2);
		builder.appendReserved(12);
		for (final Iterator iter = remotePathTableList.iterator(); iter.hasNext();) {
			RemotePathTable table = (RemotePathTable) iter.next();
			buildRemotePathTable(builder, table);
		}
		// PADDING
		for (int i = size; i < MAX_REMOTE_PATH_TABLE_COUNT; i++) {
			builder.appendReserved(96);
		}
		List mapTableList = _recPathInfo.getMapTableList();
		int mapSize = mapTableList.size();
		builder.appendShort(mapSize);
		builder.appendReserved(2);
		builder.appendReserved(12);
		for (final Iterator iter = mapTableList.iterator(); iter.hasNext();) {
			RECMapTable table = (RECMapTable) iter.next();
			buildMapTable(builder, table);
		}
		// PADDING
		for (int i = mapSize; i < MAX_MAP_TABLE_COUNT; i++) {
			builder.appendReserved(672);
		}		
		return builder.toArray();
	}
	
	/**
	 * Writes only the first 4 recBufNo and first 8 mapInfo entries, so shorter arrays throw; the
	 * box id goes into a 40-wide field.
	 */
	private void buildRemotePathTable(ByteArrayBuilder builder, RemotePathTable table) {
		builder.appendString(table.getBoxId(), 40);
		builder.appendByte(table.getUnitType());
		builder.appendByte(table.getSecurity());
		builder.appendByte(table.getSecurityKey());
		builder.appendByte(table.getUnitSubType());
		builder.appendShort(table.getLinkSpeed());
		builder.appendByte(table.getConnectMode());
		builder.appendByte(table.getConnectType());
		builder.appendShort(table.getDelayTime());
		builder.appendByte(table.getCopyRatio());
		builder.appendReserved(1);

		int[] recBufNo = table.getRecBufNo();
		for (int i = 0; i < 4; i++) {
			builder.appendByte(recBufNo[i]);
		}
		builder.appendReserved(8);

		int[] mapInfo = table.getMapInfo();
		for (int i = 0; i < 8; i++) {
			builder.appendShort(mapInfo[i]);
		}
		builder.appendReserved(16);
	}

	private void buildMapTable(ByteArrayBuilder builder, RECMapTable table) {
		// caType picks the body layout: 1 writes the WWN, 2 writes the iSCSI name, address, port
		// and login fields, and any other value writes only reserved space.
		int caType = table.getCaType();
		builder.appendByte(caType);
		builder.appendByte(table.getRaMode());
		builder.appendByte(table.getISCSIMID());
		builder.appendByte(table.getPortNo());
		builder.appendReserved(4);
		
		if (caType == 1) {
			builder.appendByteArray(table.getWwn().getBytes());
			// The 624 reserved units fill the body to 632 when the WWN bytes number 8.
			builder.appendReserved(624);
		} else if (caType == 2) {
			builder.appendString(table.getIscsiName(), 224);
			// InetAddress.getAddress gives 4 bytes for IPv4, which brings this branch to 632 like
			// the others; an IPv6 address gives 16 and shifts every later field.
			builder.appendByteArray(table.getIpAddrss().getAddress());
			builder.appendReserved(12);
			builder.appendShort(table.getTcpPort());
			builder.appendReserved(2);	
			builder.appendReserved(4);	
			builder.appendString(table.getUsername(), 64);
			builder.appendString(table.getPassword(), 32);
			builder.appendString(table.getAliasName(), 31);
			builder.appendReserved(1);
			builder.appendReserved(256);
		} else {
			builder.appendReserved(632);
		} 	
		
		// These closing fields follow every body layout, so they land at the same place only while
		// each branch keeps its 632-unit span.
		builder.appendInt(table.getConnectionMap1());
		builder.appendInt(table.getConnectionMap2());
		builder.appendInt(table.getConnectionMap3());
		builder.appendInt(table.getConnectionMap4());
		builder.appendByte(table.getRemotePathNumber());
		builder.appendReserved(3);
		builder.appendReserved(12);
	}	
	
	@Override
	public NIMResponse getNIMResponse() {
		return new NIMDefaultResponse(getCommandCode());
	}
	
}
