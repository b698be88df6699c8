/*
 * Decodes the subsystem-mode reply by reading sixteen consecutive single bytes, in order, into the
 * fields of a new SubsystemMode.
 */
package com.belnonex.storagesystem.micc.orcaj.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.machine.data.SubsystemMode;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code = 0x0062)
public class OrcajGetSubsystemModeResponse extends NIMBaseResponse {

    @Override
    public int getCommandCode() {
        return 0x0062;
    }

    @Override
    public <T> T getData() {
        SubsystemMode subsystemMode = new SubsystemMode();
        // Each field is identified only by its position: byte 5 is the SATA read-compare counter,
        // byte 9 the compatible mode and byte 10 the open-volume read-compare counter. Inserting
        // or removing a read shifts every field after it.
        ByteArrayParser reader = new ByteArrayParser(getExtendedParameters());
        subsystemMode.setSubsysMode0(reader.readByte());
        subsystemMode.setSubsysMode1(reader.readByte());
        subsystemMode.setSubsysMode2(reader.readByte());
        subsystemMode.setSubsysMode3(reader.readByte());
        subsystemMode.setSubsysMode4(reader.readByte());
        subsystemMode.setReadCompareCounterForSATA(reader.readByte());
        subsystemMode.setSubsysMode6(reader.readByte());
        subsystemMode.setSubsysMode7(reader.readByte());
        subsystemMode.setSubsysMode8(reader.readByte());
        subsystemMode.setCompatibleMode(reader.readByte());
        subsystemMode.setReadCompareCounterForOpenVolume(reader.readByte());
        subsystemMode.setSubsysMode11(reader.readByte());
        subsystemMode.setSubsysMode12(reader.readByte());
        subsystemMode.setSubsysMode13(reader.readByte());
        subsystemMode.setSubsysMode14(reader.readByte());
        subsystemMode.setSubsysMode15(reader.readByte());
        // After exactly 16 bytes, whether the parser is at the end is passed to printEnd, so a
        // reply of a different length can be noticed there.
        printEnd(reader.isEOF());
        return (T) subsystemMode;
    }
}
