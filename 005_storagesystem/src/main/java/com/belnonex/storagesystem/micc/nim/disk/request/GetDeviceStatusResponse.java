/*
 * Decodes the reply to command 0x10 from its extended parameters into a DeviceStatus: the first
 * byte goes to IntegStatus and the second to NrdyFactor.
 */
package com.belnonex.storagesystem.micc.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.disk.data.DeviceStatus;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code = 0x10)
public class GetDeviceStatusResponse extends NIMBaseResponse {

  @Override
  public int getCommandCode() {
    return 0x10;
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T> T getData() {
    DeviceStatus deviceStatus = new DeviceStatus();
    ByteArrayParser parser = new ByteArrayParser(getExtendedParameters());
    deviceStatus.setIntegStatus(parser.readByte());
    deviceStatus.setNrdyFactor(parser.readByte());
    // The last two bytes are skipped, and printEnd receives whether the parser has consumed all of
    // the parameters.
    parser.skip(2);
    printEnd(parser.isEOF());
    return (T) deviceStatus;
  }

}
