/*
 * Decodes the reply to command 16715 into a LuInformation: a count, four skipped bytes, then that
 * many LuInfo records. Each LuInfo, built by createLuInfo, embeds a fixed 16 SluInfo entries from
 * createSluInfo. Everything is read from one shared parser in byte order.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.disk.data.LuInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.LuInformation;
import com.belnonex.storagesystem.micc.nim.disk.data.SluInfo;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code = 16715)
public class OrcaeReadExtendedLuInformationResponse extends NIMBaseResponse {

    @Override
    public int getCommandCode() {
        return 16715;
    }

    @Override
    public <T> T getData() {
        LuInformation luinfo = new LuInformation();
        ByteArrayParser parser = new ByteArrayParser(getTransferData());
        // This count drives the loop below, so zero or a negative value yields no records.
        int luCount = parser.readInt();
        luinfo.setLuCount(luCount);
        parser.skip(4);
        for (int index = 0; index < luCount; index++) {
            luinfo.addLuInfo(createLuInfo(parser));
        }
        printEnd(parser.isEOF());
        return (T) luinfo;
    }

    /**
     * Each record is 16 header bytes (2+2+1+1+1+1+4+1+1+2), then 16 × 16 = 256 bytes of SLU
     * entries, then 8 trailing bytes, 280 bytes in all.
     */
    private LuInfo createLuInfo(ByteArrayParser parser) {
        LuInfo info = new LuInfo();
        info.setLun(parser.readShort());
        info.setLuStatus(parser.readShort());
        info.setLuType(parser.readByte());
        info.setMluType(parser.readByte());
        info.setEncryptFlag(parser.readByte());
        info.setEncryptStatus(parser.readByte());
        // The SLU count stored here does not bound the loop below, which reads all 16 SluInfo
        // slots every time.
        info.setSluInfoCount(parser.readInt());
        info.setBluDeleteReserveFlag(parser.readByte());
        info.setBluResolution(parser.readByte());
        info.setPoolNumber(parser.readShort());
        for (int index = 0; index < 16; index++) {
            info.addSluInfo(createSluInfo(parser));
        }
        info.setPartitionNo(parser.readByte());
        info.setCopyInhibitFlag(parser.readByte());
        info.setDummyVolumeFlag(parser.readByte());
        parser.skip(1);
        parser.skip(4);
        return info;
    }

    /**
     * Reads a 16-byte entry of four shorts and an unsigned 64-bit LBA count.
     */
    private SluInfo createSluInfo(ByteArrayParser parser) {
        SluInfo info = new SluInfo();
        info.setSlun(parser.readShort());
        info.setSluStatus(parser.readShort());
        info.setLun(parser.readShort());
        info.setRlun(parser.readShort());
        info.setLbaCount(parser.readUnsignedLong());
        return info;
    }
}
