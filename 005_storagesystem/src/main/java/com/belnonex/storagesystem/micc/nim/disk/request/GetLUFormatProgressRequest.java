/*
 * Asks for the format progress of one SLU with command 0x0029. The SLU number goes into the
 * extended parameters, and GetLUFormatProgressResponse decodes the reply.
 */
package com.belnonex.storagesystem.micc.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(
    code = 0x0029,
    response = GetLUFormatProgressResponse.class)
public class GetLUFormatProgressRequest extends NIMBaseRequest {

  private int _sluNo;

  public GetLUFormatProgressRequest(int sessionNumber, int sluNo) {
    super(sessionNumber);
    _sluNo = sluNo;
  }

  @Override
  public int getCommandCode() {
    return 0x0029;
  }

  @Override
  public byte[] getExtendedParameters() {
    ByteArrayBuilder builder = new ByteArrayBuilder();
    // Same layout as the LDE progress request, a short number and six reserved units, which the
    // reply echoes before its counts.
    builder.appendShort(_sluNo);
    builder.appendReserved(6);
    return builder.toArray();
  }

  @Override
  public NIMResponse getNIMResponse() {
    return new GetLUFormatProgressResponse();
  }

}
