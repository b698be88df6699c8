/*
 * Decodes the reply to command 16403 into a DeListStatus. getData reads a leading integer count
 * and then that many DeInfo records through createDeInfo. createDeInfo in turn reads nested
 * PluInfo and PbcInfo records through createPluInfo and createPbcInfo. All helpers share one
 * ByteArrayParser, so the order of reads is the byte layout. Reordering, adding or dropping a read
 * or skip shifts every later field.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.nim.disk.data.DeInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.DeListStatus;
import com.belnonex.storagesystem.micc.nim.disk.data.PbcInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.PluInfo;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code = 16403)
public class OrcaeReadDeListStatusResponse extends NIMBaseResponse {

    @Override
    public int getCommandCode() {
        return 16403;
    }

    @Override
    public <T> T getData() {
        DeListStatus deliststatus = new DeListStatus();
        ByteArrayParser parser = new ByteArrayParser(getTransferData());
        // The loop runs on the count taken from the reply itself. A zero or negative count yields
        // a DeListStatus with no records.
        int count = parser.readInt();
        deliststatus.setDeCount(count);
        for (int index = 0; index < count; index++) {
            deliststatus.addDeInfo(createDeInfo(parser));
        }
        // printEnd is passed whether every byte was consumed, which shows a mismatch between this
        // layout and the reply length.
        printEnd(parser.isEOF());
        return (T) deliststatus;
    }

    private DeInfo createDeInfo(ByteArrayParser parser) {
        // de info
        DeInfo deInfo = new DeInfo();
        deInfo.setDeItemId(parser.readInt());
        deInfo.setDeId(parser.readByte());
        deInfo.setDeType(parser.readByte());
        deInfo.setDeIntegStatus(parser.readByte());
        // One padding byte after the three status bytes brings the fixed header to 4+1+1+1+1 = 8
        // bytes.
        parser.skip(1);
        // The number of PLU and PBC records comes from DeInfo, not from a count in the data. The
        // reply must carry exactly that many of each.
        int pluInfoSize = deInfo.getPluInfoSize();
        for (int index = 0; index < pluInfoSize; index++) {
            deInfo.addPluInfo(createPluInfo(parser));
        }
        int pbcInfoSize = deInfo.getPbcInfoSize();
        for (int index = 0; index < pbcInfoSize; index++) {
            deInfo.addPbcInfo(createPbcInfo(parser));
        }
        // Two DPSU entries follow, each 4+2+1+1 = 8 bytes. After them comes a single fan entry of
        // the same 8-byte shape.
        for (int index = 0; index < 2; index++) {
            deInfo.setDpsuItemId(index, parser.readInt());
            deInfo.setDpsuRawStatus(index, parser.readShort());
            deInfo.setDpsuRoundStatus(index, parser.readByte());
            parser.skip(1);
        }
        deInfo.setFanItemId(0, parser.readInt());
        deInfo.setFanRawStatus(0, parser.readShort());
        deInfo.setFanRoundStatus(0, parser.readByte());
        parser.skip(1);
        // Two temperature bytes and two padding bytes close the record.
        deInfo.setInsideTemp(parser.readByte());
        deInfo.setOutsideTemp(parser.readByte());
        parser.skip(2);
        return deInfo;
    }

    /**
     * Reads one fixed-size record of 4+2+1+1+2+1+1+1+1+2+4+8+4 = 32 bytes. The two single-byte
     * skips are padding.
     */
    private PluInfo createPluInfo(ByteArrayParser parser) {
        PluInfo info = new PluInfo();
        info.setItemId(parser.readInt());
        info.setPluNo(parser.readShort());
        info.setDiskSlotNo(parser.readByte());
        info.setDiskType(parser.readByte());
        info.setDiskRawStatus(parser.readShort());
        info.setDiskRoundStatus(parser.readByte());
        parser.skip(1);
        info.setUsage(parser.readByte());
        parser.skip(1);
        info.setRlun(parser.readShort());
        info.setRevision(parser.readUnsignedInt());
        info.setWwn(new Wwn(parser.readBytes(8)));
        info.setLbaCount(parser.readUnsignedInt());
        return info;
    }

    /**
     * Reads an 8-byte header (4+2+1+1), then four port entries of 2+1+1 = 4 bytes each, 24 bytes
     * in all.
     */
    private PbcInfo createPbcInfo(ByteArrayParser parser) {
        PbcInfo info = new PbcInfo();
        info.setPbcItemId(parser.readInt());
        info.setPbcRawStatus(parser.readShort());
        info.setPbcRoundStatus(parser.readByte());
        info.setPbcIntegStatus(parser.readByte());
        for (int index = 0; index < 4; index++) {
            info.setPortRawStatus(index, parser.readShort());
            info.setPortRoundStatus(index, parser.readByte());
            parser.skip(1);
        }
        return info;
    }
}
