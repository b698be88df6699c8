/*
 * Polls LU format progress with command 0x409E. It overrides no payload method and pairs with
 * ProgressLUFormatResponse, which reads a list of variable length from the transfer data.
 */
package com.belnonex.storagesystem.micc.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(
    code = 0x409E,
    response = ProgressLUFormatResponse.class)
public class ProgressLUFormatRequest extends NIMBaseRequest {

  public ProgressLUFormatRequest(int sessionNumber) {
    super(sessionNumber);
  }

  @Override
  public int getCommandCode() {
    return 0x409E;
  }

  @Override
  public NIMResponse getNIMResponse() {
    return new ProgressLUFormatResponse();
  }

}
