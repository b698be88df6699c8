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

        // The sixteen bytes are read strictly in order, one per field. A field's position in the
        // reply is fixed by its place in this sequence, so reordering these setters changes which
        // byte each field gets.
        subsystemMode.setSubsysMode0((int) (byteArrayParser.readByte()));
        subsystemMode.setSubsysMode1((int) (byteArrayParser.readByte()));
        subsystemMode.setSubsysMode2((int) (byteArrayParser.readByte()));
        subsystemMode.setSubsysMode3((int) (byteArrayParser.readByte()));
        subsystemMode.setMinimumDelaySIOCount((int) (byteArrayParser.readByte()));
        subsystemMode.setReadCompareCounterForMainframeVolume((int) (byteArrayParser.readByte()));
        subsystemMode.setModelTypeCode((int) (byteArrayParser.readByte()));
        subsystemMode.setSubsysMode7((int) (byteArrayParser.readByte()));
        subsystemMode.setSubsysMode8((int) (byteArrayParser.readByte()));
        subsystemMode.setCompatibleMode((int) (byteArrayParser.readByte()));
        subsystemMode.setReadCompareCounterForOpenVolume((int) (byteArrayParser.readByte()));
        subsystemMode.setSubsysMode11((int) (byteArrayParser.readByte()));
        subsystemMode.setSubsysMode12((int) (byteArrayParser.readByte()));
        subsystemMode.setSubsysMode13((int) (byteArrayParser.readByte()));
        subsystemMode.setSubsysMode14((int) (byteArrayParser.readByte()));
        subsystemMode.setSubsysMode15((int) (byteArrayParser.readByte()));

        // isEOF is true here only if nothing follows the sixteen bytes just read.
        printEnd(byteArrayParser.isEOF());
        return (T) subsystemMode;
    }

}
