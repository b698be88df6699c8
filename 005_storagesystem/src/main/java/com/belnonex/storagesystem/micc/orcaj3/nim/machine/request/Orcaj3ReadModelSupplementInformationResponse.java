/*
 * Decodes the 0x41AE reply into a ModelSupplementInformation. getData reads a three-byte header
 * and 13 padding bytes, then passes the same parser to createSupplementInfo. That method reads the
 * limits block and then calls createCmInfo, createCeInfo, createDeInfo and createSystemDiskInfo in
 * turn. All of these advance the one shared parser, so every read and skip must match the reply
 * layout byte for byte, and reordering any of them shifts every later field.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.machine.data.ModelSupplementInformation;
import com.belnonex.storagesystem.micc.nim.machine.data.SupplementCeInfo;
import com.belnonex.storagesystem.micc.nim.machine.data.SupplementCmInfo;
import com.belnonex.storagesystem.micc.nim.machine.data.SupplementDeInfo;
import com.belnonex.storagesystem.micc.nim.machine.data.SupplementInfo;
import com.belnonex.storagesystem.micc.nim.machine.data.SupplementSystemDiskInfo;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code = Orcaj3ReadModelSupplementInformationRequest.CODE)
public class Orcaj3ReadModelSupplementInformationResponse extends NIMBaseResponse {
    @Override
    public int getCommandCode() {
        return Orcaj3ReadModelSupplementInformationRequest.CODE;
    }

    @Override
    public <T> T getData() {
        ModelSupplementInformation data = new ModelSupplementInformation();
        ByteArrayParser parser = new ByteArrayParser(getTransferData());
        data.setMachineInfo(parser.readByte());
        data.setModelInfo(parser.readByte());
        data.setVersion(parser.readByte());
        // One reserved byte plus twelve more bring the header to 16 bytes before the limits block
        // starts.
        parser.skip(1);
        parser.skip(12);
        data.setSupplementInfo(createSupplementInfo(parser));
        printEnd(parser.isEOF());
        return (T) data;
    }

    private SupplementInfo createSupplementInfo(ByteArrayParser parser) {
        // The number of system disk records read later comes from getSystemDiskInfoSize on this
        // object, not from any count in the reply.
        SupplementInfo info = new SupplementInfo(2);
        info.setRluMax(parser.readShort());
        info.setSluMax(parser.readShort());
        info.setOluMax(parser.readShort());
        info.setPluMax(parser.readShort());
        info.setRluCatalogMax(parser.readShort());
        info.setSluCatalogMax(parser.readShort());
        info.setOluCatalogMax(parser.readShort());
        info.setPluCatalogMax(parser.readShort());
        info.setWwnMax(parser.readShort());
        info.setAffinityGroupMax(parser.readShort());
        info.setHostAffinityMax(parser.readShort());
        parser.skip(2);
        info.setStartAffinityGroupNo(parser.readShort());
        info.setFriendlyNameMaxSize(parser.readShort());
        info.setDevelopmentLunMinimumSize(parser.readShort());
        info.setExpansionLunMinimumSize(parser.readShort());
        // The development LUN maximum is read as a four-byte unsigned int, while the size fields
        // around it are shorts, so field widths here are not uniform.
        info.setDevelopmentLunMaximumSize(parser.readUnsignedInt());
        info.setExpandedLunMaximumSize(parser.readShort());
        info.setSluMaxInOlu(parser.readShort());
        parser.skip(8);
        info.setSluMaxInRlu(parser.readShort());
        parser.skip(2);
        info.setSupportRaidLevel(parser.readShort());
        parser.skip(2);
        // These twelve bytes are minimum/maximum pairs for RAID levels 0, 1, 10, 5, 50 and 6, in
        // that order, and 12 reserved bytes follow them.
        info.setRaid0MinimumCount(parser.readByte());
        info.setRaid0MaximumCount(parser.readByte());
        info.setRaid1MinimumCount(parser.readByte());
        info.setRaid1MaximumCount(parser.readByte());
        info.setRaid10MinimumCount(parser.readByte());
        info.setRaid10MaximumCount(parser.readByte());
        info.setRaid5MinimumCount(parser.readByte());
        info.setRaid5MaximumCount(parser.readByte());
        info.setRaid50MinimumCount(parser.readByte());
        info.setRaid50MaximumCount(parser.readByte());
        info.setRaid6MinimumCount(parser.readByte());
        info.setRaid6MaximumCount(parser.readByte());
        parser.skip(12);
        info.setCopyBitmapMaximumSize(parser.readUnsignedInt());
        info.setCopySessionMaximumCount(parser.readUnsignedInt());
        // Five reserved 8-byte entries, 40 bytes in all, are skipped.
        parser.skip(5 * 8);
        info.setCmMax(parser.readByte());
        info.setCmCpuMax(parser.readByte());
        info.setCaMax(parser.readByte());
        info.setCaPortMax(parser.readByte());
        // The DE and disk maxima are shorts, unlike the one-byte CM and CA values before them.
        info.setDeMax(parser.readShort());
        info.setDiskMax(parser.readShort());
        info.setSystemDiskMax(parser.readByte());
        info.setCommonUseFlag(parser.readByte());
        info.setDiskCapacityCount(parser.readByte());
        parser.skip(5);
        // Each of these three helpers consumes exactly 16 bytes, so together they advance the
        // parser by 48 bytes.
        info.setCmInfo(createCmInfo(parser));
        info.setCeInfo(createCeInfo(parser));
        info.setDeInfo(createDeInfo(parser));
        // 8 * 8 = 64 reserved bytes come before the system disk records.
        parser.skip(8 * 8);

        // Each record takes 4 bytes, so N records consume 4 * N bytes; for N = 2 that is 8 bytes.
        int systemDeskInfoCount = info.getSystemDiskInfoSize();
        for (int i = 0; i < systemDeskInfoCount; i++) {
            info.addSystemDiskInfo(createSystemDiskInfo(parser));
        }

        // A final 4 * 62 = 248 bytes are skipped, so the parser lands past this block when getData
        // calls printEnd.
        parser.skip(4 * 62);
        return info;
    }

    /**
     * Reads seven one-byte counts and skips nine reserved bytes, 16 bytes in all.
     */
    private SupplementCmInfo createCmInfo(ByteArrayParser parser) {
        SupplementCmInfo info = new SupplementCmInfo();
        info.setFeExpanderCount(parser.readByte());
        info.setBeExpanderCount(parser.readByte());
        info.setFlashMemoryCount(parser.readByte());
        info.setNandControllerCount(parser.readByte());
        info.setMemoryCount(parser.readByte());
        info.setScuCount(parser.readByte());
        info.setCaCount(parser.readByte());
        parser.skip(9);
        return info;
    }

    /**
     * Reads the disk count, skips four bytes, reads three one-byte counts and skips eight bytes,
     * 16 bytes in all.
     */
    private SupplementCeInfo createCeInfo(ByteArrayParser parser) {
        SupplementCeInfo info = new SupplementCeInfo();
        info.setDiskCount(parser.readByte());
        parser.skip(4);
        info.setPsuCount(parser.readByte());
        info.setExhaustTempCount(parser.readByte());
        info.setIntakeTempCount(parser.readByte());
        parser.skip(8);
        return info;
    }

    /**
     * Uses the same 16-byte width as the CE block, but an expander count takes part of the space
     * that the CE block leaves reserved after its disk count.
     */
    private SupplementDeInfo createDeInfo(ByteArrayParser parser) {
        SupplementDeInfo info = new SupplementDeInfo();
        info.setDiskCount(parser.readByte());
        parser.skip(1);
        info.setExpCount(parser.readByte());
        parser.skip(2);
        info.setPsuCount(parser.readByte());
        info.setExhaustTempCount(parser.readByte());
        info.setIntakeTempCount(parser.readByte());
        parser.skip(8);
        return info;
    }

    /**
     * Each record is the DE id, the slot number and two reserved bytes.
     */
    private SupplementSystemDiskInfo createSystemDiskInfo(ByteArrayParser parser) {
        SupplementSystemDiskInfo info = new SupplementSystemDiskInfo();
        info.setDeid(parser.readByte());
        info.setSlotNo(parser.readByte());
        parser.skip(2);
        return info;
    }
}
