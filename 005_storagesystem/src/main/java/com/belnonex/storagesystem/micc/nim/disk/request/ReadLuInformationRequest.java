/*
 * Builds the LU information read request for command 16428 from a caller's LuInformation.
 * getExtendedParameters writes a count, an LU type, three reserved positions and then one short
 * per LUN. The reply is decoded by a new ReadLuInformationResponse, which does not use the
 * request's LuInformation.
 */
package com.belnonex.storagesystem.micc.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.disk.data.LuInformation;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest (code = 16428,
                   response = ReadLuInformationResponse.class)
/**
 * MICC Command: LU information read (#16428(0x402C))
 */
public class ReadLuInformationRequest extends NIMBaseRequest {

  private LuInformation _luInformation;

  public ReadLuInformationRequest(int sequeceNo, LuInformation luInformation) {
    super(sequeceNo);
    _luInformation = luInformation;
  }

  @Override
  public int getCommandCode() {
    return 16428;
  }

  @Override
  public byte[] getExtendedParameters() {
    ByteArrayBuilder builder = new ByteArrayBuilder();
    // The count field comes from getLuCount, not from the length of getLun, so the caller has to
    // keep the two in step.
    builder.appendInt(_luInformation.getLuCount());
    builder.appendByte(_luInformation.getLuType());
    builder.appendReserved(3);
    for (int lun : _luInformation.getLun()) {
      builder.appendShort(lun);
    }
    return builder.toArray();
  }

  @Override
  public NIMResponse getNIMResponse() {
    return new ReadLuInformationResponse();
  }

}
