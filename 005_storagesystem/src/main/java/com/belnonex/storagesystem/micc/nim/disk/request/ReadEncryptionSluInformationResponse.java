/*
 * Decodes the reply to command 16698 into one EncryptionSluInformation. getData reads an unsigned
 * count and skips four reserved positions. createLuInfo then reads one fixed-layout entry per
 * count from the shared parser. Each entry ends with three skipped positions, so the next entry
 * starts where the layout expects.
 */
package com.belnonex.storagesystem.micc.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.disk.data.EncryptionLuInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.EncryptionSluInformation;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code = 16698)
public class ReadEncryptionSluInformationResponse extends NIMBaseResponse {

  @Override
  public int getCommandCode() {
    return 16698;
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T> T getData() {
    EncryptionSluInformation data = new EncryptionSluInformation();
    ByteArrayParser parser = new ByteArrayParser(getTransferData());
    long sluCount = parser.readUnsignedInt();
    data.setSluCount(sluCount);
    parser.skip(4);  // RESERVE

    // One entry is added per announced count; a count of zero leaves the entry list empty.
    for (int i = 0; i < sluCount; i++) {
      data.addLuInfo(createLuInfo(parser));
    }

    printEnd(parser.isEOF());
    return (T) data;
  }

  private EncryptionLuInfo createLuInfo(ByteArrayParser parser) {
    EncryptionLuInfo info = new EncryptionLuInfo();
    info.setSlun(parser.readShort());           // slu_no
    info.setEncryptFlag(parser.readByte());     // enc_kind
    info.setEncryptStatus(parser.readByte());   // enc_status
    info.setSEDEncryptFlag(parser.readByte());  // sed_kind
    parser.skip(3);
    return info;
  }
}
