/*
 * Decodes the transfer data returned for command 16402 into one CEStatus. getData walks a single
 * ByteArrayParser through the buffer in a fixed order: 32 CA entries, 2 FRT, 8 BRT, 8 CM, 128 CM
 * memory, 8 compact flash, 8 CM fan, 2 SVC, 6 fan and 12 power entries. It then reads the inside
 * and outside temperatures and a 2-byte reserved area. Each section starts where the previous one
 * ended, so every loop count, read width and skip fixes the position of all later fields.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.disk.data.BRTStatus;
import com.belnonex.storagesystem.micc.nim.disk.data.CAStatus;
import com.belnonex.storagesystem.micc.nim.disk.data.CEStatus;
import com.belnonex.storagesystem.micc.nim.disk.data.CMStatus;
import com.belnonex.storagesystem.micc.nim.disk.data.ItemStatus;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

/**
 * OrcaeReadCEStatusResponse.java
 */
@NIMCommandResponse(code = 16402)
public class OrcaeReadCEStatusResponse extends NIMBaseResponse {

    /**
     * コマンドコード
     *
     * @return コマンドコード
     */
    @Override
    public int getCommandCode() {
        // Kept equal to the code in the @NIMCommandResponse annotation, 16402.
        return 16402;
    }

    @Override
    public <T> T getData() {

        CEStatus status = new CEStatus();

        // The parser holds the only read position; each read or skip below advances it, and no
        // field is addressed by offset.
        ByteArrayParser parser = new ByteArrayParser(this.getTransferData());

        // CA状態情報 
        for (int j = 0; j < 32; j++) {
            // Each CA entry reads one int id, two integrity bytes, then a short raw status and a
            // byte round status per chip and per port, with 10 padding bytes skipped in total; a
            // missing or extra skip shifts every later section.
            CAStatus caStatus = new CAStatus();
            caStatus.setCaItemID(parser.readInt());
            caStatus.setCaIntegStatus(parser.readByte());
            caStatus.setChipIntegStatus(parser.readByte());
            parser.skip(2);
            caStatus.setChipRawStatus0(parser.readShort());
            caStatus.setChipRoundStatus0(parser.readByte());
            parser.skip(1);
            caStatus.setChipRawStatus1(parser.readShort());
            caStatus.setChipRoundStatus1(parser.readByte());
            parser.skip(1);
            // Four ports per CA, stored by index 0 to 3; each port takes a short, a byte and one
            // padding byte.
            for (int i = 0; i < 4; i++) {
                caStatus.setPortRawStatus(i, parser.readShort());
                caStatus.setPortRoundStatus(i, parser.readByte());
                parser.skip(1);
            }
            caStatus.setCaModuleType(parser.readShort());
            parser.skip(2);
            // Entries are added in read order, so list position j is the j-th record of the block.
            status.addCaInfo(caStatus);
        }

        //FRT状態情報 
        for (int j = 0; j < 2; j++) {
            // FRT entries use the shared ItemStatus shape: int id, short raw status, byte round
            // status and one padding byte.
            ItemStatus frtStatus = new ItemStatus();
            frtStatus.setItemID(parser.readInt());
            frtStatus.setRawStatus(parser.readShort());
            frtStatus.setRoundStatus(parser.readByte());
            parser.skip(1);
            status.addFrtInfo(frtStatus);
        }

        //BRT状態情報 
        for (int j = 0; j < 8; j++) {
            // BRT entries have no padding after the header, because the integrity byte fills the
            // slot that the padded sections skip.
            BRTStatus brtStatus = new BRTStatus();
            brtStatus.setBrtItemID(parser.readInt());
            brtStatus.setBrtRawStatus(parser.readShort());
            brtStatus.setBrtRoundStatus(parser.readByte());
            brtStatus.setBrtIntegStatus(parser.readByte());
            // Eight ports per BRT entry, against four per CA entry.
            for (int i = 0; i < 8; i++) {
                brtStatus.setBrtPortRawStatus(i, parser.readShort());
                brtStatus.setBrtPortRoundStatus(i, parser.readByte());
                parser.skip(1);
            }
            status.addBrtInfo(brtStatus);
        }

        //CM状態情報 
        for (int j = 0; j < 8; j++) {
            // Each CM entry reads seven CPU, MMC, NP and SP status pairs after the header, each
            // pair a short raw status, a byte round status and one padding byte, then eight DI
            // port pairs of the same shape.
            CMStatus cmStatus = new CMStatus();
            cmStatus.setCmItemID(parser.readInt());
            cmStatus.setCmIntegStatus(parser.readByte());
            cmStatus.setBoardIntegStatus(parser.readByte());
            parser.skip(2);
            cmStatus.setCpuRawStatus0(parser.readShort());
            cmStatus.setCpuRoundStatus0(parser.readByte());
            parser.skip(1);
            cmStatus.setCpuRawStatus1(parser.readShort());
            cmStatus.setCpuRoundStatus1(parser.readByte());
            parser.skip(1);
            cmStatus.setMmcRawStatus(parser.readShort());
            cmStatus.setMmcRoundStatus(parser.readByte());
            parser.skip(1);
            cmStatus.setMantarayNPRawStatus0(parser.readShort());
            cmStatus.setMantarayNPRoundStatus0(parser.readByte());
            parser.skip(1);
            cmStatus.setMantarayNPRawStatus1(parser.readShort());
            cmStatus.setMantarayNPRoundStatus1(parser.readByte());
            parser.skip(1);
            cmStatus.setMantaraySPRawStatus0(parser.readShort());
            cmStatus.setMantaraySPRoundStatus0(parser.readByte());
            parser.skip(1);
            cmStatus.setMantaraySPRawStatus1(parser.readShort());
            cmStatus.setMantaraySPRoundStatus1(parser.readByte());
            parser.skip(1);

            for (int i = 0; i < 8; i++) {
                cmStatus.setDiPortRawStatus(i, parser.readShort());
                cmStatus.setDiPortRoundStatus(i, parser.readByte());
                parser.skip(1);
            }
            status.addCmInfo(cmStatus);
        }

        //CMメモリ状態情報 
        for (int j = 0; j < 128; j++) {
            // CM memory entries carry an integrity byte in the last position instead of padding,
            // so this is the only ItemStatus section that sets setIntegStatus.
            ItemStatus cmMemoryStatus = new ItemStatus();
            cmMemoryStatus.setItemID(parser.readInt());
            cmMemoryStatus.setRawStatus(parser.readShort());
            cmMemoryStatus.setRoundStatus(parser.readByte());
            cmMemoryStatus.setIntegStatus(parser.readByte());
            status.addCmMemoryInfo(cmMemoryStatus);
        }

        //コンパクトフラッシュ状態情報 
        for (int j = 0; j < 8; j++) {
            // The compact flash, CM fan, SVC, fan and power sections repeat the padded ItemStatus
            // layout and differ only in count and in the list they are added to.
            ItemStatus compactFlashStatus = new ItemStatus();
            compactFlashStatus.setItemID(parser.readInt());
            compactFlashStatus.setRawStatus(parser.readShort());
            compactFlashStatus.setRoundStatus(parser.readByte());
            parser.skip(1);
            status.addCompactFlashInfo(compactFlashStatus);
        }

        //CMファン状態情報 
        for (int j = 0; j < 8; j++) {
            ItemStatus cmFanStatus = new ItemStatus();
            cmFanStatus.setItemID(parser.readInt());
            cmFanStatus.setRawStatus(parser.readShort());
            cmFanStatus.setRoundStatus(parser.readByte());
            parser.skip(1);
            status.addCmFANInfo(cmFanStatus);
        }

        //SVC状態情報 
        for (int j = 0; j < 2; j++) {
            ItemStatus svcStatus = new ItemStatus();
            svcStatus.setItemID(parser.readInt());
            svcStatus.setRawStatus(parser.readShort());
            svcStatus.setRoundStatus(parser.readByte());
            parser.skip(1);
            status.addSvcInfo(svcStatus);
        }

        //ファン状態情報 
        for (int j = 0; j < 6; j++) {
            ItemStatus fanStatus = new ItemStatus();
            fanStatus.setItemID(parser.readInt());
            fanStatus.setRawStatus(parser.readShort());
            fanStatus.setRoundStatus(parser.readByte());
            parser.skip(1);
            status.addFanInfo(fanStatus);
        }

        //電源状態情報 
        for (int j = 0; j < 12; j++) {
            ItemStatus cpsuStatus = new ItemStatus();
            cpsuStatus.setItemID(parser.readInt());
            cpsuStatus.setRawStatus(parser.readShort());
            cpsuStatus.setRoundStatus(parser.readByte());
            parser.skip(1);
            status.addCpsuInfo(cpsuStatus);
        }

        //筐体内測定温度 
        status.setInsideTemp(parser.readByte());

        //筐体外測定温度 
        status.setOutsideTemp(parser.readByte());

        //保守用予約領域 
        parser.skip(2);

        // Passes whether every byte was consumed to printEnd, so a size mismatch between this
        // layout and the received data can be reported.
        printEnd(parser.isEOF());

        // The cast is unchecked: the caller's T must be CEStatus, otherwise the ClassCastException
        // appears at the caller's assignment.
        return (T) status;
    }
}
