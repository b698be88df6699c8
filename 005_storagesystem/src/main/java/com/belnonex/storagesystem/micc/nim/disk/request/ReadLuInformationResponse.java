/*
 * Decodes the LU information reply into a LuInformation. getData reads an LU count and a padding
 * word, then createLuInfo reads each LU record. Each LU record embeds its own list of SLU records,
 * which createSluInfo reads. All three methods share one parser, so every read advances a single
 * cursor, and the field order in each method is the wire layout.
 */
package com.belnonex.storagesystem.micc.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.disk.data.LuInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.LuInformation;
import com.belnonex.storagesystem.micc.nim.disk.data.SluInfo;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse (code = 16428)
/**
 * MICC Command: LU information read (#16428(0x402C))
 */
public class ReadLuInformationResponse extends NIMBaseResponse {

  @Override
  public int getCommandCode() {
    return 16428;
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T> T getData() {
    LuInformation luInformation = new LuInformation();
    ByteArrayParser parser = new ByteArrayParser(getTransferData());
    int luCount = parser.readInt();
    luInformation.setLuCount(luCount);
    parser.skip(4); // padding
    for (int i = 0; i < luCount; i++) {
      luInformation.addLuInfo(createLuInfo(parser));
    }
    printEnd(parser.isEOF());
    return (T) luInformation;
  }

  private LuInfo createLuInfo(ByteArrayParser parser) {
    LuInfo luInfo = new LuInfo();
    luInfo.setLun(parser.readShort());
    luInfo.setLuStatus(parser.readShort());
    luInfo.setLuType(parser.readByte());
    luInfo.setMluType(parser.readByte());
    luInfo.setEncryptFlag(parser.readByte());
    luInfo.setEncryptStatus(parser.readByte());
    luInfo.setSluInfoCount(parser.readInt());
    luInfo.setBluDeleteReserveFlag(parser.readByte());
    luInfo.setBluResolution(parser.readByte());
    luInfo.setPoolNumber(parser.readShort());
    // The nested loop takes getSluInfoSize from the LuInfo just filled, not the raw value passed
    // to setSluInfoCount, so that getter decides how many SLU records follow this LU header. For
    // example, with a size of 2, two SLU records are consumed before the next LU record starts.
    int sluInfoSize = luInfo.getSluInfoSize();
    for (int i = 0; i < sluInfoSize; i++) {
      luInfo.addSluInfo(createSluInfo(parser));
    }
    return luInfo;
  }

  private SluInfo createSluInfo(ByteArrayParser parser) {
    SluInfo sluInfo = new SluInfo();
    sluInfo.setSlun(parser.readShort());
    sluInfo.setSluStatus(parser.readShort());
    sluInfo.setLun(parser.readShort());
    sluInfo.setRlun(parser.readShort());
    sluInfo.setLbaCount(parser.readUnsignedLong());
    return sluInfo;
  }
}
