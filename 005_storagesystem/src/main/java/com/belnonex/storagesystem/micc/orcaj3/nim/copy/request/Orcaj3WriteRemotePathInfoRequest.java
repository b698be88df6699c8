/*
 * Serializes a remote path configuration into the fixed-layout payload of NIM command 0x8069. The
 * write mode travels in a 4-byte extended parameter block. The transfer data holds two sections: a
 * 16-slot remote path table area followed by a 128-slot map table area. Each section starts with a
 * 16-byte header carrying the real entry count, then the encoded entries, then reserved-filled
 * blank slots, so entries sit at fixed offsets. The reply is handled as a default response for the
 * same command code.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.copy.request;

import com.belnonex.storagesystem.micc.nim.copy.data.RECMapTable;
import com.belnonex.storagesystem.micc.nim.copy.data.RemotePathInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.RemotePathTable;
import com.belnonex.storagesystem.micc.nim.copy.data.RemotePathWriteMode;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

import java.util.List;

/*
 * Write (copy)Remote Path Information
 * 
 * NIM CommandCode 0x8069 
 * 
 */
public class Orcaj3WriteRemotePathInfoRequest extends NIMBaseRequest {

    /**
     * With at most 16 path tables and 128 map tables the transfer data is 16 + 16*96 + 16 +
     * 128*672 = 87584 bytes, because every unused slot is padded to the size of an encoded entry.
     */
    private static final int MAX_REMOTE_PATH_TABLE_COUNT = 16;
    private static final int MAX_MAP_TABLE_COUNT = 128;

    /**
     * The constructor stores the info and mode references as given and reads neither, so a null
     * info or mode only fails later, when the payload or parameters are built.
     */
    private RemotePathInfo _recPathInfo;
    private RemotePathWriteMode _mode;

    public Orcaj3WriteRemotePathInfoRequest(final int nimId,final RemotePathWriteMode mode,final RemotePathInfo info) {
        super(nimId);
        this._recPathInfo = info;
        this._mode = mode;
    }

    @Override
    public int getCommandCode() {
        return 0x8069;
    }

    @Override
    public byte[] getExtendedParameters() {
        final ByteArrayBuilder builder = new ByteArrayBuilder();
        // One mode byte plus three reserved bytes gives a 4-byte parameter block; a null mode
        // throws NullPointerException here.
        builder.appendByte(this._mode.getMode());
        builder.appendReserved(3);
        return builder.toArray();
    }

    @Override
    public byte[] getTransferData() {
        final ByteArrayBuilder builder = new ByteArrayBuilder();

        final List<RemotePathTable> remotePathTables = this._recPathInfo.getRemotePathTableList();
        final int realCounts = remotePathTables.size();
        // Header of the path area: a 2-byte count, then 2 and 12 reserved bytes, 16 bytes in all,
        // matching the header of the map area below.
        builder.appendShort(realCounts);
        builder.appendReserved(2);
        builder.appendReserved(12);
        for (final RemotePathTable table : remotePathTables) {
            this.buildRemotePathTable(builder, table);
        }
        // Fills unused slots with 0x60 (96) reserved bytes, the size one encoded path table takes;
        // with 3 tables, 13 blank slots follow.
        for (int i = realCounts; i < MAX_REMOTE_PATH_TABLE_COUNT; i++) {
            builder.appendReserved(0x60);
        }

        final List<RECMapTable> mapTables = this._recPathInfo.getMapTableList();
        final int mapRealCounts = mapTables.size();
        builder.appendShort(mapRealCounts);
        builder.appendReserved(2);
        builder.appendReserved(12);
        for (final RECMapTable table : mapTables) {
            this.buildMapTable(builder, table);
        }
        for (int i = mapRealCounts; i < MAX_MAP_TABLE_COUNT; i++) {
            // Blank map slots are 0x2a0 (672) bytes, the size buildMapTable writes per entry: an
            // 8-byte head, 632 type-specific bytes and a 32-byte tail.
            builder.appendReserved(0x2a0);
        }
        return builder.toArray();
    }

    /**
     * Writes one 96-byte path entry: the 40-byte box id, 12 bytes of unit, security, link,
     * connection, delay and copy settings, four buffer numbers, a 2-byte multiplicity with 6
     * reserved, eight 2-byte map values and 16 reserved bytes (40+12+4+8+16+16 = 96).
     */
    private void buildRemotePathTable(final ByteArrayBuilder builder,final RemotePathTable table) {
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
        // Exactly four buffer numbers are read; a shorter array throws
        // ArrayIndexOutOfBoundsException and extra entries are ignored.
        final int[] bufnos = table.getRecBufNo();
        for (int i = 0; i < 4; i++) {
            builder.appendByte(bufnos[i]);
        }
        builder.appendShort(table.getMultiplicity());
        builder.appendReserved(6);
        final int[] mapInfo = table.getMapInfo();
        // Likewise exactly eight map values are written, each as a 2-byte field.
        for (int i = 0; i < 8; i++) {
            builder.appendShort(mapInfo[i]);
        }
        builder.appendReserved(16);
    }

    /**
     * The caType byte selects the layout of the 632 bytes after the 8-byte head; every branch must
     * keep that length so each entry stays at 672 bytes.
     */
    private void buildMapTable(final ByteArrayBuilder builder,final RECMapTable table) {
        final int caType = table.getCaType();
        builder.appendByte(caType);
        builder.appendByte(table.getRaMode());
        builder.appendByte(table.getISCSIMID());
        builder.appendByte(table.getPortNo());
        builder.appendReserved(4);
        if (caType == 1) {
            // Type 1 writes the WWN bytes then 0x270 (624) reserved bytes, so the branch totals
            // 632 only for an 8-byte WWN.
            builder.appendByteArray(table.getWwn().getBytes());
            builder.appendReserved(0x270);
        } else if (caType == 2) {
            // Type 2 writes a 224-byte iSCSI name, the address bytes, 12 reserved, a 2-byte TCP
            // port, 6 reserved, a 64-byte user name, a 32-byte password, a 31-byte alias and 257
            // reserved; with a 4-byte address this sums to 632.
            builder.appendString(table.getIscsiName(), 224);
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
            // Any other type writes 0x278 (632) reserved bytes in place of the address block.
            builder.appendReserved(0x278);
        }

        // Tail common to all types: four 4-byte connection maps, the remote path number byte and
        // 15 reserved bytes, 32 bytes in total.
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
