/*
 * Request for command 16698 with no extended parameters; it carries only its sequence number, and
 * getNIMResponse hands over a fresh ReadEncryptionSluInformationResponse to decode the reply.
 */
package com.belnonex.storagesystem.micc.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code = 16698,
                  response = ReadEncryptionSluInformationResponse.class)
public class ReadEncryptionSluInformationRequest extends NIMBaseRequest {

  public ReadEncryptionSluInformationRequest(int sequenceNo) {
    super(sequenceNo);
  }

  @Override
  public int getCommandCode() {
    return 16698;
  }

  @Override
  public NIMResponse getNIMResponse() {
    return new ReadEncryptionSluInformationResponse();
  }
}
