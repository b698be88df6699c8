/*
 * Builds the transfer data for command 0x81c2, which migrates an LU described by a MigrationLU,
 * and expects the default response. The data is a fixed block of 560 bytes: a 16-byte header, a
 * 16-byte LU section with sixteen 32-byte SLU slots, and a 16-byte ThinProvisioning LU section.
 * Each optional section is replaced by the same number of reserved bytes when absent, so later
 * fields keep their offsets.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.disk.data.MigrationLU;
import com.belnonex.storagesystem.micc.nim.disk.data.RegistTPLuInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.RegisterLUInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.RegisterSLU;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

import java.util.List;

/**
 * LU のマイグレーションを行う。
 *
 */
@NIMCommndRequest(code = 0x81c2)
public class OrcaeMigrationLURequest extends NIMBaseRequest {

    private MigrationLU _migLu;

    /**
     * コンストラクタ。
     * @param commandId
     * @param migLu
     */
    public OrcaeMigrationLURequest(int commandId, MigrationLU migLu) {
        super(commandId);
        _migLu = migLu;
    }

    @Override
    public int getCommandCode() {
        return 0x81c2;
    }

    @Override
    public byte[] getTransferData() {
        // Header: operation mode (2), type (1), reserved (1), source LUN (2), reserved (2 + 8).
        ByteArrayBuilder b = new ByteArrayBuilder();
        b.appendShort(_migLu.getOperationMode());
        b.appendByte(_migLu.getType());
        b.appendReserved(1);
        b.appendShort(_migLu.getSourceLUN());
        b.appendReserved(2);
        b.appendReserved(8);

        RegisterLUInfo luInfo = _migLu.getLuInfo();
        // Without LU info, the 16-byte LU header and all sixteen 32-byte SLU slots are still
        // reserved, which keeps the TP LU section at the same offset.
        if (luInfo == null) {
            b.appendReserved(16);
            for (int i = 0 ; i < 16 ; ++i) {
                b.appendReserved(32);
            }
        } else {
            // The full sluCount goes into the header even when it is above 16; only the first 16
            // entries are written.
            final int sluCount = luInfo.getSluCount();
            b.appendShort(luInfo.getLuNo());
            b.appendByte(luInfo.getLuType());
            b.appendByte(luInfo.getEncryptFlag());
            b.appendByte(luInfo.getTypeIndex());
            b.appendByte(luInfo.getMluMode());
            b.appendByte(luInfo.getBluResolution());
            b.appendByte(luInfo.getCopyInhibitFlag());
            b.appendInt(luInfo.getSluCylinderCount());
            b.appendInt(sluCount);

            // sluList must hold at least this many entries, or get throws; with sluCount 20 only
            // 16 are written, and with 3 the loop writes 3.
            int max = min(sluCount, 16);
            List<RegisterSLU> sluList = luInfo.getSluList();
            for (int i = 0 ; i < max ; ++i) {
                // Each slot is four shorts and three unsigned longs, which at 2 and 8 bytes make
                // the 32 bytes that a reserved slot takes.
                RegisterSLU slu = sluList.get(i);
                b.appendShort(slu.getSluNo());
                b.appendShort(slu.getRluNo());
                b.appendShort(slu.getOluNo());
                b.appendShort(slu.getMluNo());
                b.appendUnsignedLong(slu.getStartLBA());
                b.appendUnsignedLong(slu.getSlbaCount());
                b.appendUnsignedLong(slu.getVirtualLBACount());
            }

            // Pads the unused slots; with 3 SLUs, 13 slots of 32 bytes follow.
            for (int i = max ; i < 16; ++i) {
                b.appendReserved(32);
            }
        }

        RegistTPLuInfo tpLUInfo = _migLu.getTpLUInfo();
        // Same 16 bytes as the filled form: OLU (2), pool (2), reserved (1 + 3), LBA count (8).
        if (tpLUInfo == null) {
            b.appendReserved(16);
        } else {
            b.appendShort(tpLUInfo.getOluNumber());
            b.appendShort(tpLUInfo.getPoolNumber());
            b.appendReserved(1);
            b.appendReserved(3);
            b.appendUnsignedLong(tpLUInfo.getLbaCount());
        }
        return b.toArray();
    }

    /**
     * Returns the smaller of count and the cap passed as the second argument.
     */
    private int min(int count, int min) {
        return count > min ? min : count;
    }

    @Override
    public NIMResponse getNIMResponse() {
        return new NIMDefaultResponse(getCommandCode());
    }
}
