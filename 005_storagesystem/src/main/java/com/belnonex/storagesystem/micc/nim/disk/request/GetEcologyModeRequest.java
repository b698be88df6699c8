/*
 * Requests the ecology mode with command 0x0111. It overrides neither transfer data nor extended
 * parameters, and a new GetEcologyModeResponse decodes the reply.
 */
package com.belnonex.storagesystem.micc.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(
    code = 0x0111,
    response = GetEcologyModeResponse.class)
public class GetEcologyModeRequest extends NIMBaseRequest {

  public GetEcologyModeRequest(int sessionNumber) {
    super(sessionNumber);
  }

  @Override
  public int getCommandCode() {
    return 0x0111;
  }

  @Override
  public NIMResponse getNIMResponse() {
    return new GetEcologyModeResponse();
  }

}
