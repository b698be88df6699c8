/*
 * Decodes the reply to command 16659 into a list of RLUEcologyInfo. A count header is followed by
 * four skipped positions. Then comes one record per RLU, holding the RLU number, flag, schedule
 * number, motor status and command flag, followed by two trailing skipped positions.
 */
package com.belnonex.storagesystem.micc.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.disk.data.RLUEcologyInfo;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

import java.util.ArrayList;
import java.util.List;

@NIMCommandResponse(code = 16659)
public class ReadRLUEcologyInfoResponse extends NIMBaseResponse {

  @Override
  public int getCommandCode() {
    return 16659;
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T> T getData() {
    ByteArrayParser parser = new ByteArrayParser(getTransferData());
    List<RLUEcologyInfo> list = new ArrayList<RLUEcologyInfo>();
    int rluCount = parser.readShort();
    parser.skip(2);
    parser.skip(4);
    // A count of zero returns an empty list.
    for (int i = 0; i < rluCount; i++) {
      RLUEcologyInfo info = new RLUEcologyInfo();
      info.setRluNo(parser.readShort());
      info.setFlag(parser.readByte());
      info.setScheduleNo(parser.readByte());
      info.setMotorStatus(parser.readByte());
      info.setCommandFlag(parser.readByte());
      parser.skip(2);
      list.add(info);
    }
    return (T) list;
  }
}
