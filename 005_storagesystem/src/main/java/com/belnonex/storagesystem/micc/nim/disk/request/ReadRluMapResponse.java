/*
 * Decodes the RLU map reply into an RluMap. getData reads an RLU count plus padding and reserve
 * positions, then createRluAreaInfo reads one RLU record per count. Each RLU record is followed by
 * SLU area entries, which createSluAreaInfo reads. All the readers share one parser, so the order
 * of reads is the wire layout.
 */
package com.belnonex.storagesystem.micc.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.disk.data.RluAreaInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.RluMap;
import com.belnonex.storagesystem.micc.nim.disk.data.SluAreaInfo;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code = 16430)
public class ReadRluMapResponse extends NIMBaseResponse {

  @Override
  public int getCommandCode() {
    return 16430;
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T> T getData() {
    RluMap rluMap = new RluMap();
    ByteArrayParser parser = new ByteArrayParser(getTransferData());
    int rluCount = parser.readShort();
    rluMap.setRluCount(rluCount);
    parser.skip(2);  // padding
    parser.skip(4);  // reserve
    for (int i = 0; i < rluCount; i++) {
      rluMap.addRluAreaInfo(createRluAreaInfo(parser));
    }
    printEnd(parser.isEOF());
    return (T) rluMap;
  }

  private RluAreaInfo createRluAreaInfo(ByteArrayParser parser) {
    RluAreaInfo info = new RluAreaInfo();
    info.setRluNumber(parser.readShort());
    info.setRluStatus(parser.readShort());
    info.setRaidLevel(parser.readByte());
    info.setDiskType(parser.readByte());
    info.setCtrlCm(parser.readByte());
    info.setDvcfMode(parser.readByte());
    info.setStripeDepth(parser.readUnsignedInt());
    info.setStripeSize(parser.readUnsignedInt());
    info.setRlbaCount(parser.readUnsignedLong());
    // The SLU count is stored but does not drive the entry loop below.
    info.setSluCount(parser.readShort());
    parser.skip(2); // padding
    //RLU内OLU数 retarde部分データ
    parser.skip(4);
    // The entry count is fixed at 128, so every RLU record consumes 128 SLU area entries whatever
    // the stored SLU count is. For example, 3 RLUs means 384 SLU entries are read.
    int oluCount = 128;
    for (int i = 0; i < oluCount; i++) {
      info.addSluAreaInfo(createSluAreaInfo(parser));
    }
    return info;
  }

  /**
   * Reads one fixed-size entry. None of its fields change how much is read, so unused slots are
   * still consumed.
   */
  private SluAreaInfo createSluAreaInfo(ByteArrayParser parser) {
    SluAreaInfo info = new SluAreaInfo();
    info.setSluNumber(parser.readShort());
    info.setSluStatus(parser.readShort());
    info.setType(parser.readByte());
    info.setMluType(parser.readByte());
    info.setConcatCnt(parser.readByte());
    info.setConcatOrder(parser.readByte());
    info.setMluMode(parser.readByte());
    info.setEncryptFlag(parser.readByte());
    info.setEncryptStatus(parser.readByte());
    info.setBluDelRsvFlag(parser.readByte());
    info.setMluNumber(parser.readShort());
    info.setOluNumber(parser.readShort());
    info.setStartRlba(parser.readUnsignedLong());
    info.setSlbaCount(parser.readUnsignedLong());
    info.setLuLbaCount(parser.readUnsignedLong());
    return info;
  }
}
