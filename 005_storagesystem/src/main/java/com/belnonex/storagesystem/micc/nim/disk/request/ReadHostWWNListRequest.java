/*
 * Request for command 16440, sent with no extended parameters; getNIMResponse supplies a new
 * ReadHostWWNListResponse to decode the host list in the reply.
 */
package com.belnonex.storagesystem.micc.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * MICC Command: Host-WWN List Read (#16440(0x4038))
 */
@NIMCommndRequest (code = 16440,
                   response = ReadHostWWNListResponse.class)
public class ReadHostWWNListRequest extends NIMBaseRequest {

  public ReadHostWWNListRequest(int sequenceNo) {
    super(sequenceNo);
  }

  @Override
  public int getCommandCode() {
    return 16440;
  }

  @Override
  public NIMResponse getNIMResponse() {
    return new ReadHostWWNListResponse();
  }
}
