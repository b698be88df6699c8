/*
 * Decodes the reply to command 0x4019 into a DiskListInformation. An 8-byte header (DE item id, DE
 * type, 3 pad) is followed by a fixed count of 80-byte disk records, all read in order from one
 * parser. printEnd is told whether the data was used up exactly.
 */
package com.belnonex.storagesystem.micc.orca.nim.disk.request;

import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.nim.disk.data.DiskInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.DiskListInformation;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

import java.math.BigInteger;

public class OrcaReadDiskListInformationResponse
        extends NIMBaseResponse{

    public OrcaReadDiskListInformationResponse() {
    }

    @Override
    public int getCommandCode() {
        return 0x4019;
    }

    @Override
    public <T> T getData() {

        ByteArrayParser baParser = new ByteArrayParser(getTransferData());

        DiskListInformation disListInfo = new DiskListInformation();
        disListInfo.setDeItemId(baParser.readInt());
        disListInfo.setDeType(baParser.readByte());
        baParser.skip(3);

        // Always 30 records, whatever the DE type read above, so the payload is expected to be 8 +
        // 30 × 80 = 2408 bytes.
        for(int i = 0; i < 30; ++i) {

            DiskInfo diskInfo = new DiskInfo();

            // Disk record layout: item id (4), raw status (2), pad (2), factor code (2), pad (2),
            // four single bytes, PLU, RLU and speed shorts, motor and pad, revision (4), WWN (8),
            // vendor (8), product (16), serial (16), LBA count (4), 80 bytes in all.
            diskInfo.setDiskItemId(baParser.readInt());
            diskInfo.setDiskRawStatus(baParser.readShort());
            baParser.skip(2);
            diskInfo.setFactorCode(baParser.readShort());
            baParser.skip(2);
            diskInfo.setDiskSlotNo(baParser.readByte());
            diskInfo.setDiskType(baParser.readByte());
            diskInfo.setUsage(baParser.readByte());
            diskInfo.setRebuildCopyBackProgress(baParser.readByte());
            diskInfo.setPluNo(baParser.readShort());
            diskInfo.setRluNo(baParser.readShort());
            diskInfo.setDiskSpeed(baParser.readShort());
            diskInfo.setMotor(baParser.readByte());
            baParser.skip(1);
            diskInfo.setRevision(baParser.readString(4));
            diskInfo.setWwn(Wwn.valueOf(baParser.readBytes(8)));
            diskInfo.setVenderId(baParser.readString(8));
            diskInfo.setProductId(baParser.readString(16));
            diskInfo.setSerialNo(baParser.readString(16));
            // The LBA count is wrapped in a BigInteger for DiskInfo.
            diskInfo.setLbaCount(BigInteger.valueOf(baParser.readUnsignedInt()));

            disListInfo.addDiskInfo(diskInfo);

        }

        printEnd(baParser.isEOF());

        return (T) disListInfo;
    }
}
