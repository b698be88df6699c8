/*
 * Asks for LDE progress on one RLU with command 0x00F3. The RLU number goes into the extended
 * parameters, and GetLDEProgressResponse decodes the reply.
 */
package com.belnonex.storagesystem.micc.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(
    code = 0x00F3,
    response = GetLDEProgressResponse.class)
public class GetLDEProgressRequest extends NIMBaseRequest {

  private int _rluNo;

  public GetLDEProgressRequest(int sessionNumber, int rluNo) {
    super(sessionNumber);
    _rluNo = rluNo;
  }

  @Override
  public int getCommandCode() {
    return 0x00F3;
  }

  @Override
  public byte[] getExtendedParameters() {
    ByteArrayBuilder builder = new ByteArrayBuilder();
    // A short RLU number and six reserved units; the reply mirrors this, with the RLU number
    // followed by six skipped bytes.
    builder.appendShort(_rluNo);
    builder.appendReserved(6);
    return builder.toArray();
  }

  @Override
  public NIMResponse getNIMResponse() {
    return new GetLDEProgressResponse();
  }

}
