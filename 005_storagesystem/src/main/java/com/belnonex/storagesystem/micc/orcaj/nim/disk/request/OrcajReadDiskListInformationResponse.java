/*
 * Decodes the reply to command 0x4019 into a list of DiskListInformation, one per DE in the
 * payload. The data opens with a one-byte DE count and three padding bytes. Each DE then carries
 * its item id, type and raw status, followed by exactly twelve disk records read into DiskInfo
 * objects. A single parser moves through the data in that order, so the field sequence below is
 * the wire layout.
 */
package com.belnonex.storagesystem.micc.orcaj.nim.disk.request;

import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.nim.disk.data.DiskInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.DiskListInformation;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * ディスク一覧情報を導出するレスポンス.
 *
 */
public class OrcajReadDiskListInformationResponse extends NIMBaseResponse {

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public int getCommandCode() {
        return 0x4019;
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public <T> T getData() {
        ByteArrayParser parser = new ByteArrayParser(getTransferData());
        List<DiskListInformation> list = new ArrayList<>();
        // Unlike the DE status reply, this count is a single byte, and a count of zero returns an
        // empty list.
        int deCount = parser.readByte();
        parser.skip(3);
        for (int i = 0; i < deCount; i++) {
            DiskListInformation deInfo = new DiskListInformation();
            deInfo.setDeItemId(parser.readInt());
            deInfo.setDeType(parser.readByte());
            parser.skip(1);
            deInfo.setDeRawStatus(parser.readShort());
            // Twelve disk entries are read for every DE whatever its contents, so each DE occupies
            // the same number of records.
            for (int j = 0; j < 12; j++) {
                DiskInfo di = new DiskInfo();
                di.setDiskItemId(parser.readInt());
                di.setDiskRawStatus(parser.readShort());
                di.setDiskKind(parser.readByte());
                parser.skip(1);
                di.setFactorCode(parser.readShort());
                parser.skip(2);
                di.setDiskSlotNo(parser.readByte());
                di.setDiskType(parser.readByte());
                di.setUsage(parser.readByte());
                di.setRebuildCopyBackProgress(parser.readByte());
                di.setPluNo(parser.readShort());
                di.setRluNo(parser.readShort());
                di.setDiskSpeed(parser.readShort());
                di.setMotor(parser.readByte());
                parser.skip(1);
                // Each text field has a fixed width of 4, 8, 16 or 16, so every string read moves
                // the parser by the same amount whatever its content.
                di.setRevision(parser.readString(4));
                di.setWwn(Wwn.valueOf(parser.readBytes(8)));
                di.setVenderId(parser.readString(8));
                di.setProductId(parser.readString(16));
                di.setSerialNo(parser.readString(16));
                // The unsigned LBA count is widened to BigInteger to suit the DiskInfo setter.
                di.setLbaCount(BigInteger.valueOf(parser.readUnsignedInt()));
                deInfo.addDiskInfo(di);
            }
            list.add(deInfo);
        }

        printEnd(parser.isEOF());

        // This is an unchecked cast, and the actual type is List<DiskListInformation>.
        return (T) list;
    }

}
