/*
 * Decodes the 0x0108 reply from the extended parameters into a SnapOPCPoolInformation. After eight
 * skipped bytes come three unsigned-long block counts for the decrypt side and three for the
 * encrypt side, each as total, host-allocated and copy-allocated, then an int free pool capacity
 * and four skipped bytes.
 */
package com.belnonex.storagesystem.micc.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.disk.data.SnapOPCPoolInformation;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code = 0x0108)
public class GetSnapOPCPoolInformationResponse extends NIMBaseResponse {

  @Override
  public int getCommandCode() {
    return 0x0108;
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T> T getData() {
    SnapOPCPoolInformation snapOPCPoolInformation = new SnapOPCPoolInformation();
    ByteArrayParser parser = new ByteArrayParser(getExtendedParameters());
    parser.skip(8);
    snapOPCPoolInformation.setDecryptTotalBlockCount(parser.readUnsignedLong());
    snapOPCPoolInformation.setDecryptAllocHostBlockCount(parser.readUnsignedLong());
    snapOPCPoolInformation.setDecryptAllocCopyBlockCount(parser.readUnsignedLong());
    snapOPCPoolInformation.setEncryptTotalBlockCount(parser.readUnsignedLong());
    snapOPCPoolInformation.setEncryptAllocHostBlockCount(parser.readUnsignedLong());
    snapOPCPoolInformation.setEncryptAllocCopyBlockCount(parser.readUnsignedLong());
    snapOPCPoolInformation.setFreePoolCapacity(parser.readInt());
    parser.skip(4);
    // After the trailing four-byte skip, printEnd receives whether the parser has reached the end.
    printEnd(parser.isEOF());
    return (T) snapOPCPoolInformation;
  }
}
