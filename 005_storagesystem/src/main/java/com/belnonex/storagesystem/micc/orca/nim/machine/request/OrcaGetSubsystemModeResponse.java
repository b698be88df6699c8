/*
 * Decodes the reply to the get subsystem mode command into a SubsystemMode by reading sixteen
 * single-byte fields from the extended parameters in a fixed order.
 */
package com.belnonex.storagesystem.micc.orca.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.machine.data.SubsystemMode;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

/**
 * This class represent a response for execution of Get Subsystem Mode.
 *
 */
@NIMCommandResponse(code = 0x0062)
public class OrcaGetSubsystemModeResponse extends NIMBaseResponse {

    @Override
    public int getCommandCode() {
        return 0x0062;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getData() {
        SubsystemMode subsystemMode = new SubsystemMode();
        ByteArrayParser byteArrayParser = new ByteArrayParser(getExtendedParameters());

        // Each byte maps to one setter by position: offsets 0–3 are modes 0–3, 4 is the minimum
        // delay SIO count, 5 the mainframe read-compare counter, 6 the model type code, 7–8 modes
        // 7–8, 9 the compatible mode, 10 the open-volume read-compare counter, and 11–15 modes
        // 11–15. Reordering any line shifts every later field.
        subsystemMode.setSubsysMode0(byteArrayParser.readByte());
        subsystemMode.setSubsysMode1(byteArrayParser.readByte());
        subsystemMode.setSubsysMode2(byteArrayParser.readByte());
        subsystemMode.setSubsysMode3(byteArrayParser.readByte());
        subsystemMode.setMinimumDelaySIOCount(byteArrayParser.readByte());
        subsystemMode.setReadCompareCounterForMainframeVolume(byteArrayParser.readByte());
        subsystemMode.setModelTypeCode(byteArrayParser.readByte());
        subsystemMode.setSubsysMode7(byteArrayParser.readByte());
        subsystemMode.setSubsysMode8(byteArrayParser.readByte());
        subsystemMode.setCompatibleMode(byteArrayParser.readByte());
        subsystemMode.setReadCompareCounterForOpenVolume(byteArrayParser.readByte());
        subsystemMode.setSubsysMode11(byteArrayParser.readByte());
        subsystemMode.setSubsysMode12(byteArrayParser.readByte());
        subsystemMode.setSubsysMode13(byteArrayParser.readByte());
        subsystemMode.setSubsysMode14(byteArrayParser.readByte());
        subsystemMode.setSubsysMode15(byteArrayParser.readByte());

        // printEnd receives whether the parser has reached the end after these sixteen bytes, so a
        // reply of a different length can be noticed; the object is returned either way.
        printEnd(byteArrayParser.isEOF());
        return (T) subsystemMode;
    }

}
