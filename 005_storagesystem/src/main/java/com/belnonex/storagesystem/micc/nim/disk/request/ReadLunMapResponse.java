/*
 * Decodes the Lun-Map reply into a LunMap sized by the affinity size passed from the request.
 * getData first reads the mode and the group number from the extended parameters. getAffinityCount
 * then turns the mode into a group count, and createAffinityGroupInfo reads that many groups from
 * the transfer data.
 */
package com.belnonex.storagesystem.micc.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.disk.data.AffinityGroupInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.LunMap;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

/**
 * MICC Command: Lun-Map Read (#16438(0x4036))
 */
@NIMCommandResponse(code = 16438)
public class ReadLunMapResponse extends NIMBaseResponse {
  private int _affinitySize;

  public ReadLunMapResponse(int affinitySize) {
    _affinitySize = affinitySize;
  }

  @Override
  public int getCommandCode() {
    return 16438;
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T> T getData() {
    LunMap lunMap = new LunMap(_affinitySize);
    // This must run before getAffinityCount, because the mode it stores decides the loop count.
    parseExtendedParameters(lunMap);
    ByteArrayParser parser = new ByteArrayParser(getTransferData());
    int affinityCount = getAffinityCount(lunMap);
    for (int i = 0; i < affinityCount; i++) {
      lunMap.addAffinityGroupInfo(createAffinityGroupInfo(parser));
    }
    printEnd(parser.isEOF());
    return (T) lunMap;
  }

  private void parseExtendedParameters(LunMap lunMap) {
    ByteArrayParser parser = new ByteArrayParser(getExtendedParameters());
    lunMap.setOperationMode(parser.readByte());
    parser.skip(1);  // padding
    lunMap.setAffinityGroupNo(parser.readShort());
    parser.skip(4);  // Reserve
    printEnd(parser.isEOF());
  }

  /**
   * All mode reads the LunMap's maximum size, select mode reads exactly one group, and any other
   * mode reads none. For example, all mode with a size of 16 reads 16 groups.
   */
  private int getAffinityCount(LunMap lunMap) {
    if (lunMap.isAllMode()) {
      return lunMap.getAffintyMaxSize();
    } else if (lunMap.isSelectMode()) {
      return 1;
    } else {
      return 0;
    }
  }

  private AffinityGroupInfo createAffinityGroupInfo(ByteArrayParser parser) {
    AffinityGroupInfo info = new AffinityGroupInfo();
    info.setAffinityGroupNo(parser.readShort());
    info.setUsage(parser.readByte());
    parser.skip(1); // Reserve
    info.setAffinityGroupName(parser.readString(8));
    info.setPreviousAffinityGroupNo(parser.readShort());
    info.setNextAffinityGroupNo(parser.readShort());
    // Each group carries a fixed 512 LUN-mapping entries, stored at indexes 0 to 511.
    for(int i = 0; i < 512; i++){
      info.setOluNo_Lun(i, parser.readShort());
    }
    return info;
  }
}
