/*
 * Decodes the Host-WWN list reply into a HostWwnList. A count header with two skipped positions
 * comes first. One entry per host follows, read in wire order: host number, host response number,
 * and eight raw bytes wrapped in a Wwn. The EOF state is reported once, after all entries are
 * read.
 */
package com.belnonex.storagesystem.micc.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.nim.disk.data.HostWwn;
import com.belnonex.storagesystem.micc.nim.disk.data.HostWwnList;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

/**
 * MICC Command: Host-WWN List Read (#16440(0x4038))
 */
@NIMCommandResponse(code = 16440)
public class ReadHostWWNListResponse extends NIMBaseResponse {

  @Override
  public int getCommandCode() {
    return 16440;
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T> T getData() {
    HostWwnList hostWwnList = new HostWwnList();
    ByteArrayParser parser = new ByteArrayParser(getTransferData());
    int hostCount = parser.readShort();
    parser.skip(2);

    // A count of zero returns an empty HostWwnList.
    for (int i = 0; i < hostCount; i++) {
      HostWwn desc = new HostWwn();
      desc.setHostNo(parser.readShort());
      desc.setHostResponseNo(parser.readShort());
      desc.setHostWWN(new Wwn(parser.readBytes(8)));
      hostWwnList.addHostWWN(desc);
    }
    printEnd(parser.isEOF());
    return (T) hostWwnList;
  }
}
