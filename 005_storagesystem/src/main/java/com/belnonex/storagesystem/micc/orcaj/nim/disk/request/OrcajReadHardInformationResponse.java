/*
 * Decodes the reply to command 0x401f into a HardInformation holding a part number, serial number,
 * revision and extra text for each hardware part. The layout is fixed: two CMs, two DIMMs, four
 * SFPs, two BBUs, twenty expanders, twenty PSUs, two CM fans, twenty DE fans, twenty expander fans
 * and 120 disks. These are read in exactly that order from one parser. parserPartsInfo reads the
 * common part record and parserDiskInfo reads the shorter disk record.
 */
package com.belnonex.storagesystem.micc.orcaj.nim.disk.request;

import com.belnonex.storagesystem.micc.nim.disk.data.DiskParts;
import com.belnonex.storagesystem.micc.nim.disk.data.HardInformation;
import com.belnonex.storagesystem.micc.nim.disk.data.PartsInfo;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

/**
 * ハードの型名、製番、バージョン等を取得します.
 *
 */
public class OrcajReadHardInformationResponse extends NIMBaseResponse {

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public int getCommandCode() {
        return 0x401f;
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public <T> T getData() {
        ByteArrayParser parser = new ByteArrayParser(getTransferData());
        HardInformation info = new HardInformation();
        info.setCm0(parserPartsInfo(parser));
        info.setCm1(parserPartsInfo(parser));
        info.setDimm0(parserPartsInfo(parser));
        info.setDimm1(parserPartsInfo(parser));
        // Slot counts are fixed in code rather than read from the data, so each HardInformation
        // receives the same number of entries.
        for (int j = 0; j < 4; j++) {
            info.addSfp(parserPartsInfo(parser));
        }
        info.addBbu(parserPartsInfo(parser));
        info.addBbu(parserPartsInfo(parser));
        for (int i = 0; i < 20; i++) {
            info.addExpander(parserPartsInfo(parser));
        }
        for (int i = 0; i < 20; i++) {
            info.addPsu(parserPartsInfo(parser));
        }
        info.addCmFan(parserPartsInfo(parser));
        info.addCmFan(parserPartsInfo(parser));
        for (int i = 0; i < 20; i++) {
            info.addDeFan(parserPartsInfo(parser));
        }
        for (int i = 0; i < 20; i++) {
            info.addExpFan(parserPartsInfo(parser));
        }
        // The 120 disk records use the narrower layout of parserDiskInfo and come after all the
        // other part records.
        for (int i = 0; i < 120; i++) {
            info.addDisk(parserDiskInfo(parser));
        }
        return (T) info;
    }

    /**
     * Reads an item id followed by four fixed-width text fields of 20, 20, 8 and 12 characters.
     */
    private PartsInfo parserPartsInfo(ByteArrayParser parser) {
        PartsInfo cm = new PartsInfo();
        cm.setItemId(parser.readInt());
        cm.setPartsNumber(parser.readString(20));
        cm.setSerialNumber(parser.readString(20));
        cm.setRevision(parser.readString(8));
        cm.setOtherInfo(parser.readString(12));
        return cm;
    }

    /**
     * Works like parserPartsInfo but uses 16-character part and serial numbers and has no
     * other-info field.
     */
    private DiskParts parserDiskInfo(ByteArrayParser parser) {
        DiskParts disk = new DiskParts();
        disk.setItemId(parser.readInt());
        disk.setPartsNumber(parser.readString(16));
        disk.setSerialNumber(parser.readString(16));
        disk.setRevision(parser.readString(8));
        return disk;
    }

}
