/*
 * Decodes a 0x0062 reply into a SubsystemMode by reading 32 consecutive single bytes, one per mode
 * slot. It then reports whether the reads reached the end of the payload.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.machine.data.SubsystemMode;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code=0x62)
public class Orcaj3GetSubsystemModeResponse extends NIMBaseResponse {
    @Override
    public int getCommandCode() { return 0x0062; }

    @Override
    public <T> T getData() {
          SubsystemMode mode = new SubsystemMode();
          ByteArrayParser parser = new ByteArrayParser(getExtendedParameters());

          // Bytes are read strictly in order, so the byte at offset n goes to slot n. For example,
          // offset 5 goes to setReadCompareCounterForSATA, offset 9 to setCompatibleMode and
          // offset 10 to setReadCompareCounterForOpenVolume. The remaining offsets go to the
          // numbered setters. Adding or removing a read shifts every later field.
          mode.setSubsysMode0(parser.readByte());
          mode.setSubsysMode1(parser.readByte());
          mode.setSubsysMode2(parser.readByte());
          mode.setSubsysMode3(parser.readByte());
          mode.setSubsysMode4(parser.readByte());
          mode.setReadCompareCounterForSATA(parser.readByte());
          mode.setSubsysMode6(parser.readByte());
          mode.setSubsysMode7(parser.readByte());

          mode.setSubsysMode8(parser.readByte());
          mode.setCompatibleMode(parser.readByte());
          mode.setReadCompareCounterForOpenVolume(parser.readByte());
          mode.setSubsysMode11(parser.readByte());
          mode.setSubsysMode12(parser.readByte());
          mode.setSubsysMode13(parser.readByte());
          mode.setSubsysMode14(parser.readByte());
          mode.setSubsysMode15(parser.readByte());

          mode.setSubsysMode16(parser.readByte());
          mode.setSubsysMode17(parser.readByte());
          mode.setSubsysMode18(parser.readByte());
          mode.setSubsysMode19(parser.readByte());
          mode.setSubsysMode20(parser.readByte());
          mode.setSubsysMode21(parser.readByte());
          mode.setSubsysMode22(parser.readByte());
          mode.setSubsysMode23(parser.readByte());

          mode.setSubsysMode24(parser.readByte());
          mode.setSubsysMode25(parser.readByte());
          mode.setSubsysMode26(parser.readByte());
          mode.setSubsysMode27(parser.readByte());
          mode.setSubsysMode28(parser.readByte());
          mode.setSubsysMode29(parser.readByte());
          mode.setSubsysMode30(parser.readByte());
          mode.setSubsysMode31(parser.readByte());

          // isEOF() tells whether the 32 reads consumed the whole payload. That flag goes to
          // printEnd, and the decoded mode is returned whatever it says.
          printEnd(parser.isEOF());

          return (T)mode;
    }
}
