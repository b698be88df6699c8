/*
 * Decodes the 0x00F4 reply from the extended parameters into an IncrementalOPCVolumeInformation
 * with one sequential parser. The order is the SLU number, two skipped bytes, an int flag, six
 * unsigned longs for the logical, real and used LBA counts, and finally eight skipped bytes.
 */
package com.belnonex.storagesystem.micc.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.disk.data.IncrementalOPCVolumeInformation;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code = 0x00F4)
public class GetIncrementalOPCVolumeInformationResponse extends NIMBaseResponse {

  @Override
  public int getCommandCode() {
    return 0x00F4;
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T> T getData() {
    IncrementalOPCVolumeInformation incrementalVolumeInformation = new IncrementalOPCVolumeInformation();
    ByteArrayParser parser = new ByteArrayParser(getExtendedParameters());
    incrementalVolumeInformation.setSluNo(parser.readShort());
    parser.skip(2);
    incrementalVolumeInformation.setFlag(parser.readInt());
    // The parser only moves forward, so these six reads must keep this order: swapping two setter
    // lines would silently swap their values rather than fail.
    incrementalVolumeInformation.setLogicalLBA(parser.readUnsignedLong());
    incrementalVolumeInformation.setRealLBA(parser.readUnsignedLong());
    incrementalVolumeInformation.setUsedRealHostLBA(parser.readUnsignedLong());
    incrementalVolumeInformation.setUsedRealCopyLBA(parser.readUnsignedLong());
    incrementalVolumeInformation.setUsedBluRealHostLBA(parser.readUnsignedLong());
    incrementalVolumeInformation.setUsedBluRealCopyLBA(parser.readUnsignedLong());
    // After the trailing skip, printEnd receives whether the parser has reached the end of the
    // parameters.
    parser.skip(8);
    printEnd(parser.isEOF());
    return (T) incrementalVolumeInformation;
  }
}
