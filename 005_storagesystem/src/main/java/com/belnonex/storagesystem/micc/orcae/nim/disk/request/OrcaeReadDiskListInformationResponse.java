/*
 * Decodes the reply to command 16409 into a DiskListInformation. The reply is an 8-byte header
 * with the item ID and type, then a fixed run of 30 DiskInfo records read from one parser. No
 * record count appears in the data. The reply must hold exactly the header plus 30 records for the
 * isEOF check passed to printEnd to be true.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.nim.disk.data.DiskInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.DiskListInformation;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

import java.math.BigInteger;

public class OrcaeReadDiskListInformationResponse extends NIMBaseResponse {

    @Override
    public int getCommandCode() {
        return 16409;
    }

    @Override
    public <T> T getData() {
        ByteArrayParser parser = new ByteArrayParser(this.getTransferData());
        final DiskListInformation diskListInformation = new DiskListInformation();
        diskListInformation.setDeItemId(parser.readInt());
        diskListInformation.setDeType(parser.readByte());
        parser.skip(3);
        // Each record is 4+2+2+2+2+1+1+1+1+2+2+2+1+1+4+8+8+16+16+4 = 80 bytes, so a full reply is
        // 8 + 30 × 80 = 2408 bytes. The slot number stored in each DiskInfo comes from the data,
        // not from this loop index.
        for (int diskSlotNo = 0; diskSlotNo < 30; diskSlotNo++) {
            DiskInfo disk = new DiskInfo();
            disk.setDiskItemId(parser.readInt());
            disk.setDiskRawStatus(parser.readShort());
            parser.skip(2);
            disk.setFactorCode(parser.readShort());
            parser.skip(2);
            disk.setDiskSlotNo(parser.readByte());
            disk.setDiskType(parser.readByte());
            disk.setUsage(parser.readByte());
            disk.setRebuildCopyBackProgress(parser.readByte());
            disk.setPluNo(parser.readShort());
            disk.setRluNo(parser.readShort());
            disk.setDiskSpeed(parser.readShort());
            disk.setMotor(parser.readByte());
            parser.skip(1);
            disk.setRevision(parser.readString(4));
            disk.setWwn(Wwn.valueOf(parser.readBytes(8)));
            disk.setVenderId(parser.readString(8));
            disk.setProductId(parser.readString(16));
            disk.setSerialNo(parser.readString(16));
            // The unsigned 32-bit LBA count is wrapped in a BigInteger.
            disk.setLbaCount(BigInteger.valueOf(parser.readUnsignedInt()));
            diskListInformation.addDiskInfo(disk);
        }
        printEnd(parser.isEOF());
        return (T) diskListInformation;
    }

}
