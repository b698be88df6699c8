/*
 * Decodes the 0x0111 reply from its extended parameters into an EcologyMode made of three single
 * bytes, read in order as mode, watch time and limit.
 */
package com.belnonex.storagesystem.micc.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.disk.data.EcologyMode;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code = 0x0111)
public class GetEcologyModeResponse extends NIMBaseResponse {

  @Override
  public int getCommandCode() {
    return 0x0111;
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T> T getData() {
    ByteArrayParser parser = new ByteArrayParser(getExtendedParameters());
    EcologyMode ecologyMode = new EcologyMode();
    ecologyMode.setMode(parser.readByte());
    ecologyMode.setWatchTime(parser.readByte());
    ecologyMode.setLimit(parser.readByte());
    // The five bytes after the three fields are skipped in two steps, one byte and then four;
    // unlike several other responses here, there is no printEnd end-of-data check.
    parser.skip(1);
    parser.skip(4);
    return (T) ecologyMode;
  }

}
