/*
 * Decodes the 0x0029 reply from the extended parameters into an LUFormatProgress: the SLU number,
 * six skipped bytes, then the format SLBA count and the total SLBA count.
 */
package com.belnonex.storagesystem.micc.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.disk.data.LUFormatProgress;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code = 0x0029)
public class GetLUFormatProgressResponse extends NIMBaseResponse {

  @Override
  public int getCommandCode() {
    return 0x0029;
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T> T getData() {

    ByteArrayParser parser = new ByteArrayParser(getExtendedParameters());
    LUFormatProgress lUFormatProgress = new LUFormatProgress();
    lUFormatProgress.setSluNo(parser.readShort());
    parser.skip(6);
    // Both counts are read as unsigned longs in this order, and nothing after them is read or
    // checked.
    lUFormatProgress.setFormatSLBACount(parser.readUnsignedLong());
    lUFormatProgress.setTotalSLBACount(parser.readUnsignedLong());
    return (T) lUFormatProgress;
  }

}
