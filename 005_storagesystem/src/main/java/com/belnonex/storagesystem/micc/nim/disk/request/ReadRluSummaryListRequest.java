/*
 * Request for command 16429 with no extended parameters; getNIMResponse hands over a new
 * ReadRluSummaryListResponse to decode the reply. Only the sequence number passed to the
 * constructor differs between instances.
 */
package com.belnonex.storagesystem.micc.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code = 16429, response = ReadRluSummaryListResponse.class)
public class ReadRluSummaryListRequest extends NIMBaseRequest {

  public ReadRluSummaryListRequest(int sequeceNo) {
    super(sequeceNo);
  }

  @Override
  public int getCommandCode() {
    return 16429;
  }

  @Override
  public NIMResponse getNIMResponse() {
    return new ReadRluSummaryListResponse();
  }
}
