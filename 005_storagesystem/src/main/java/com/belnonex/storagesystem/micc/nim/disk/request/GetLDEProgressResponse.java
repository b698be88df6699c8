/*
 * Decodes the 0x00F3 reply from the extended parameters into an LDEProgress: the RLU number, six
 * skipped bytes, then the LDE LBA and the total LDE LBA as unsigned longs.
 */
package com.belnonex.storagesystem.micc.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.disk.data.LDEProgress;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code = 0x00F3)
public class GetLDEProgressResponse extends NIMBaseResponse {

  @Override
  public int getCommandCode() {
    return 0x00F3;
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T> T getData() {
    ByteArrayParser parser = new ByteArrayParser(getExtendedParameters());
    LDEProgress ldeProgress = new LDEProgress();
    ldeProgress.setRluNo(parser.readShort());
    // Reading stops after the two counts, with no printEnd call.
    parser.skip(6);
    ldeProgress.setLdeLBA(parser.readUnsignedLong());
    ldeProgress.setTotalLDELBA(parser.readUnsignedLong());
    return (T) ldeProgress;
  }
}
