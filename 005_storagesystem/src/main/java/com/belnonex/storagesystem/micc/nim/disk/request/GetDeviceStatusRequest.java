/*
 * Asks for device status with command 0x10. The suppress flag goes into the extended parameters
 * rather than the transfer data, and GetDeviceStatusResponse decodes the reply.
 */
package com.belnonex.storagesystem.micc.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(
    code = 0x10,
    response = GetDeviceStatusResponse.class)
public class GetDeviceStatusRequest extends NIMBaseRequest {

  private boolean _suppressMode;

  private int SUPPRESS_MODE_OFF = 0x00;

  private int SUPPRESS_MODE_ON = 0x01;

  public GetDeviceStatusRequest(int sessionNumber, boolean suppressMode) {
    super(sessionNumber);
    _suppressMode = suppressMode;
  }

  @Override
  public int getCommandCode() {
    return 0x10;
  }

  @Override
  public byte[] getExtendedParameters() {
    ByteArrayBuilder builder = new ByteArrayBuilder();
    // The boolean becomes one byte, SUPPRESS_MODE_ON (0x01) when true and SUPPRESS_MODE_OFF (0x00)
    // otherwise, followed by three reserved units.
    if (_suppressMode) {
      builder.appendByte(SUPPRESS_MODE_ON);
    } else {
      builder.appendByte(SUPPRESS_MODE_OFF);
    }
    builder.appendReserved(3);

    return builder.toArray();
  }

  @Override
  public NIMResponse getNIMResponse() {
    return new GetDeviceStatusResponse();
  }
}
