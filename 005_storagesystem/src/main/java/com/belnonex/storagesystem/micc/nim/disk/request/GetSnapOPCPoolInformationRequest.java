/*
 * Requests SnapOPC pool information with command 0x0108. It is built from only a session number,
 * overrides no payload method, and uses GetSnapOPCPoolInformationResponse to decode the reply.
 */
package com.belnonex.storagesystem.micc.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(
    code = 0x0108,
    response = GetSnapOPCPoolInformationResponse.class)
public class GetSnapOPCPoolInformationRequest extends NIMBaseRequest {

  public GetSnapOPCPoolInformationRequest(int sessionNumber) {
    super(sessionNumber);
  }

  @Override
  public int getCommandCode() {
    return 0x0108;
  }

  @Override
  public NIMResponse getNIMResponse() {
    return new GetSnapOPCPoolInformationResponse();
  }

}
