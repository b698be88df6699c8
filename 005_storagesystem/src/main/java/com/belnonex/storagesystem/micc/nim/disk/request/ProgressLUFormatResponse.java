/*
 * Decodes the 0x409E reply from the transfer data, not from the extended parameters, into a
 * FormatLU with a done count and one FormatLUInfo per listed SLU.
 */
package com.belnonex.storagesystem.micc.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.disk.data.FormatLU;
import com.belnonex.storagesystem.micc.nim.disk.data.FormatLUInfo;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code = 0x409E)
public class ProgressLUFormatResponse extends NIMBaseResponse {

  @Override
  public int getCommandCode() {
    return 0x409E;
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T> T getData() {
    FormatLU formatLU = new FormatLU();

    ByteArrayParser parser = new ByteArrayParser(getTransferData());
    formatLU.setDoneCount(parser.readShort());
    // The list length comes from the reply itself: a count of 3 means three entries follow, each a
    // status byte, a result byte and an SLU short, while 0 gives an empty list.
    int listSize = parser.readShort();
    for (int i = 0; i < listSize; i++) {
      FormatLUInfo formatLUInfo = new FormatLUInfo();
      formatLUInfo.setStatus(parser.readByte());
      formatLUInfo.setResult(parser.readByte());
      formatLUInfo.setSluNo(parser.readShort());
      formatLU.addSluInfo(formatLUInfo);
    }
    printEnd(parser.isEOF());
    return (T) formatLU;
  }

}
