/*
 * Request for command 16659 with no extended parameters; getNIMResponse returns a new
 * ReadRLUEcologyInfoResponse that parses the per-RLU records of the reply.
 */
package com.belnonex.storagesystem.micc.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(
    code = 16659,
    response = ReadRLUEcologyInfoResponse.class)
public class ReadRLUEcologyInfoRequest extends NIMBaseRequest {

  public ReadRLUEcologyInfoRequest(int sequenceNo) {
    super(sequenceNo);
  }

  @Override
  public int getCommandCode() {
    return 16659;
  }

  @Override
  public NIMResponse getNIMResponse() {
    return new ReadRLUEcologyInfoResponse();
  }
}
