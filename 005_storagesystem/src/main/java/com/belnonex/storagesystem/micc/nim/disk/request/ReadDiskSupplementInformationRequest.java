/*
 * Requests disk supplement information with command 0x41AF. It is built from only a session
 * number, and each getNIMResponse call creates a new ReadDiskSupplementInformationResponse to
 * decode the reply.
 */
package com.belnonex.storagesystem.micc.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(
    code = 0x41AF,
    response = ReadDiskSupplementInformationResponse.class)
public class ReadDiskSupplementInformationRequest extends NIMBaseRequest {

  public ReadDiskSupplementInformationRequest(int sessionNumber) {
    super(sessionNumber);
  }

  @Override
  public int getCommandCode() {
    return 0x41AF;
  }

  @Override
  public NIMResponse getNIMResponse() {
    return new ReadDiskSupplementInformationResponse();
  }

}
