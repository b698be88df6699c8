/*
 * Builds the Lun-Map read request. The mode (the constants name 0 for all and 1 for a specific
 * group) and the affinity group number go into the extended parameters. The affinity size is not
 * sent; it is handed to ReadLunMapResponse, which uses it to size the LunMap.
 */
package com.belnonex.storagesystem.micc.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * MICC Command: Lun-Map Read (#16438(0x4036))
 */
@NIMCommndRequest (code = 16438,
                   response = ReadLunMapResponse.class)
public class ReadLunMapRequest extends NIMBaseRequest {

  public static final int OPERATION_MODE_ALL = 0;
  public static final int OPERATION_MODE_SPECIFIC = 1;
  private int _mode;
  private int _affinityGorupNo;
  private int _affinitySize;

  public ReadLunMapRequest(int sequenceNo, int mode, int affinityGorupNo, int affinitySize) {
    super(sequenceNo);
    _mode = mode;
    _affinityGorupNo = affinityGorupNo;
    _affinitySize = affinitySize;
  }

  @Override
  public int getCommandCode() {
    return 16438;
  }

  @Override
  public byte[] getExtendedParameters() {
    // The layout is the mode byte, one reserved position, the group number as a short, then four
    // reserved positions; ReadLunMapResponse parses this same layout back.
    ByteArrayBuilder builder = new ByteArrayBuilder();
    builder.appendByte(_mode);
    builder.appendReserved(1);
    builder.appendShort(_affinityGorupNo);
    builder.appendReserved(4);
    return builder.toArray();
  }

  @Override
  public NIMResponse getNIMResponse() {
    return new ReadLunMapResponse(_affinitySize);
  }

}
