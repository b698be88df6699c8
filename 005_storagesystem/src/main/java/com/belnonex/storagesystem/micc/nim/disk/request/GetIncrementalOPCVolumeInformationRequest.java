/*
 * Requests incremental OPC volume information for one SLU with command 0x00F4. The SLU number goes
 * into the extended parameters, and GetIncrementalOPCVolumeInformationResponse decodes the reply.
 */
package com.belnonex.storagesystem.micc.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(
    code = 0x00F4,
    response = GetIncrementalOPCVolumeInformationResponse.class)
public class GetIncrementalOPCVolumeInformationRequest extends NIMBaseRequest {

  private int _sluNo;

  public GetIncrementalOPCVolumeInformationRequest(int sessionNumber, int sluNo) {
    super(sessionNumber);
    _sluNo = sluNo;
  }

  @Override
  public int getCommandCode() {
    return 0x00F4;
  }

  @Override
  public byte[] getExtendedParameters() {
    ByteArrayBuilder builder = new ByteArrayBuilder();
    // A short SLU number followed by two reserved units; the reply starts with the same
    // short-plus-two layout, echoing the SLU number.
    builder.appendShort(_sluNo);
    builder.appendReserved(2);
    return builder.toArray();
  }

  @Override
  public NIMResponse getNIMResponse() {
    return new GetIncrementalOPCVolumeInformationResponse();
  }

}
