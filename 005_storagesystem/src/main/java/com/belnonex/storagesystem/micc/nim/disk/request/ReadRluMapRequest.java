/*
 * Builds the RLU map read request for command 16430. getExtendedParameters writes the count from
 * getRluCount and then every number in getRluNumber as a short. The count and the array are read
 * separately, so the caller's RluMap has to keep them consistent.
 */
package com.belnonex.storagesystem.micc.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.disk.data.RluMap;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code = 16430,
                  response = ReadRluMapResponse.class)
public class ReadRluMapRequest extends NIMBaseRequest {

  private RluMap _rluMap;

  public ReadRluMapRequest(int sequeceNo, RluMap rluMap) {
    super(sequeceNo);
    _rluMap = rluMap;
  }

  @Override
  public int getCommandCode() {
    return 16430;
  }

  @Override
  public byte[] getExtendedParameters() {
    ByteArrayBuilder builder = new ByteArrayBuilder();
    builder.appendShort(_rluMap.getRluCount());
    int[] rlus = _rluMap.getRluNumber();
    for (int i = 0; i < rlus.length; i++) {
      builder.appendShort(rlus[i]);
    }
    return builder.toArray();
  }

  @Override
  public NIMResponse getNIMResponse() {
    // The reply is decoded by a new ReadRluMapResponse, which does not use this RluMap.
    return new ReadRluMapResponse();
  }
}
