/*
 * Requests encryption license information with command 0x0131. It overrides no payload method and
 * creates a GetEncryptionLicenseResponse to decode the reply.
 */
package com.belnonex.storagesystem.micc.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(
    code = 0x0131,
    response = GetEncryptionLicenseResponse.class)
public class GetEncryptionLicenseRequest extends NIMBaseRequest {

  public GetEncryptionLicenseRequest(int sessionNumber) {
    super(sessionNumber);
  }

  @Override
  public int getCommandCode() {
    return 0x0131;
  }

  @Override
  public NIMResponse getNIMResponse() {
    return new GetEncryptionLicenseResponse();
  }

}
