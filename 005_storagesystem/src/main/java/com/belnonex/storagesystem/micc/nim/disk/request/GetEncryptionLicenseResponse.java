/*
 * Decodes the 0x0131 reply into an EncryptionLicense from the first two bytes of the extended
 * parameters, license first and method second.
 */
package com.belnonex.storagesystem.micc.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.disk.data.EncryptionLicense;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code = 0x0131)
public class GetEncryptionLicenseResponse extends NIMBaseResponse {

  @Override
  public int getCommandCode() {
    return 0x0131;
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T> T getData() {
    EncryptionLicense license = new EncryptionLicense();
    ByteArrayParser parser = new ByteArrayParser(getExtendedParameters());
    // Only these two bytes are read; anything after them stays unread and is not passed to
    // printEnd.
    license.setLicense(parser.readByte());
    license.setMethod(parser.readByte());
    return (T) license;
  }
}
