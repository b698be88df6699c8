/*
 * Decodes the reply to command 0x4013 into a DeListStatus. A 4-byte DE count at the start of the
 * data sets how many DE records follow. Each record has an 8-byte header, PLU entries of 32 bytes,
 * PBC entries of 24 bytes, two DPSU slots, one fan slot and two temperature bytes, all read in
 * order from one shared parser.
 */
package com.belnonex.storagesystem.micc.orca.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.nim.disk.data.DeInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.DeListStatus;
import com.belnonex.storagesystem.micc.nim.disk.data.PbcInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.PluInfo;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code = 0x4013)
public class OrcaReadDeListStatusResponse extends NIMBaseResponse {

    @Override
    public int getCommandCode() {
        return 0x4013;
    }

    @Override
    public <T> T getData() {

        DeListStatus response = new DeListStatus();

        ByteArrayParser baParser = new ByteArrayParser(getTransferData());

        // Unlike the PLU and PBC counts, the DE count is read from the data itself and also stored
        // on the response.
        int deCount = baParser.readInt();
        response.setDeCount(deCount);

        for(int i = 0; i < deCount; ++i) {
            response.addDeInfo(createDeInfo(baParser));
        }

        printEnd(baParser.isEOF());

        return (T) response;
    }

    private DeInfo createDeInfo(ByteArrayParser baParser) {
        DeInfo deInfo = new DeInfo();

        deInfo.setDeItemId(baParser.readInt());

        deInfo.setDeId(baParser.readByte());
        deInfo.setDeType(baParser.readByte());
        deInfo.setDeIntegStatus(baParser.readByte());
        baParser.skip(1);

        // The PLU and PBC counts come from the DeInfo object, not from the data, so the layout of
        // each DE record depends on those sizes.
        int pluInfoSize = deInfo.getPluInfoSize();
        for(int i = 0; i < pluInfoSize; ++i) {
            PluInfo pluInfo = createPluInfo(baParser);
            deInfo.addPluInfo(pluInfo);
        }

        int pbcInfoSize = deInfo.getPbcInfoSize();
        for(int i = 0; i < pbcInfoSize; ++i) {
            deInfo.addPbcInfo(createPbcInfo(baParser));
        }

        // Exactly two DPSU slots of 8 bytes each: item id, raw status, round status and 1 pad
        // byte.
        for(int i = 0; i < 2; ++i) {
            deInfo.setDpsuItemId(i, baParser.readInt());
            deInfo.setDpsuRawStatus(i, baParser.readShort());
            deInfo.setDpsuRoundStatus(i, baParser.readByte());
            baParser.skip(1);
        }

        // A single fan slot with the same 8-byte shape as a DPSU slot.
        for(int i = 0; i < 1; ++i) {
            deInfo.setFanItemId(i, baParser.readInt());
            deInfo.setFanRawStatus(i, baParser.readShort());
            deInfo.setFanRoundStatus(i, baParser.readByte());
            baParser.skip(1);
        }

        // Each temperature is one byte, and 2 pad bytes end the DE record.
        deInfo.setInsideTemp(baParser.readByte());
        deInfo.setOutsideTemp(baParser.readByte());
        baParser.skip(2);

        return deInfo;
    }

    private PluInfo createPluInfo(ByteArrayParser baParser) {
        PluInfo pluInfo = new PluInfo();
        // PLU entry: 4 + 2 + 1 + 1 + 2 + 1 + 1 pad + 1 + 1 pad + 2 + 4 + 8 + 4 = 32 bytes.
        pluInfo.setItemId(baParser.readInt());
        pluInfo.setPluNo(baParser.readShort());
        pluInfo.setDiskSlotNo(baParser.readByte());
        pluInfo.setDiskType(baParser.readByte());
        pluInfo.setDiskRawStatus(baParser.readShort());
        pluInfo.setDiskRoundStatus(baParser.readByte());
        baParser.skip(1);
        pluInfo.setUsage(baParser.readByte());
        baParser.skip(1);
        pluInfo.setRlun(baParser.readShort());
        pluInfo.setRevision(baParser.readUnsignedInt());

        pluInfo.setWwn(new Wwn(baParser.readBytes(8)));
        pluInfo.setLbaCount(baParser.readUnsignedInt());
        return pluInfo;
    }

    private PbcInfo createPbcInfo(ByteArrayParser baParser) {
        PbcInfo pbcInfo = new PbcInfo();
        pbcInfo.setPbcItemId(baParser.readInt());
        pbcInfo.setPbcRawStatus(baParser.readShort());
        pbcInfo.setPbcRoundStatus(baParser.readByte());
        pbcInfo.setPbcIntegStatus(baParser.readByte());

        // port
        for(int i = 0; i < 4; ++i) {
            pbcInfo.setPortRawStatus(i, baParser.readShort());
            pbcInfo.setPortRoundStatus(i, baParser.readByte());
            baParser.skip(1);
        }

        return pbcInfo;

    }
}
