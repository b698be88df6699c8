/*
 * Decodes the reply to command 16815 into a list of DiskSupplementInformation records. getData
 * calls rTransfer to read the header, which returns the record count, and then calls rDisk that
 * many times on the same parser. Each call picks up exactly where the previous one stopped, so the
 * order of reads in both helpers is the wire layout.
 */
package com.belnonex.storagesystem.micc.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.disk.data.DiskSupplementInformation;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

import java.util.ArrayList;
import java.util.List;

@NIMCommandResponse(code = 16815)
public class ReadDiskSupplementInformationResponse extends NIMBaseResponse {

  @Override
  public int getCommandCode() {
    return 16815;
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T> T getData() {
    List<DiskSupplementInformation> disks = new ArrayList<DiskSupplementInformation>();
    ByteArrayParser parser = new ByteArrayParser(getTransferData());
    // The header must be read first because it supplies the loop count. A count of zero gives an
    // empty list.
    int diskCount = rTransfer(parser);
    for(int i = 0; i < diskCount; ++i) {
      DiskSupplementInformation info = new DiskSupplementInformation();
      rDisk(parser, info);
      disks.add(info);
    }
    printEnd(parser.isEOF());
    return (T) disks;
  }

  private int rTransfer(ByteArrayParser parser) {
    int diskCount = parser.readByte(); // dksu_count
    parser.skip(3); // dksu_pci_no
    parser.skip(12); // reserve
    return diskCount;
  }

  private void rDisk(ByteArrayParser parser, DiskSupplementInformation info) {
    info.setDiskType(parser.readByte()); // dksu_type
    parser.skip(3); // reserve
    parser.skip(4); // reserve
    info.setCapacity(parser.readString(8)); // dksu_disk_capacity
    info.setLbaCount(parser.readUnsignedLong()); // dksu_disk_block
    parser.skip(8); // Vendor Name
  }
}
