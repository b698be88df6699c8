/*
 * Builds the host affinity read request for command 16442. The caller's HostAffinity supplies the
 * CA module id and port number that go into the extended parameters. The same object is passed to
 * the response, so it knows how many host entries to expect.
 */
package com.belnonex.storagesystem.micc.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.disk.data.HostAffinity;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * MICC Command: Host Affinity Read (#16442(0x403A))
 */
@NIMCommndRequest (code = 16442,
                   response = ReadHostAffinityResponse.class)
public class ReadHostAffinityRequest extends NIMBaseRequest {

  private HostAffinity _hostAffinity;

  public ReadHostAffinityRequest(int sequenceNo, HostAffinity hostAffinity) {
    super(sequenceNo);
    _hostAffinity = hostAffinity;
  }

  @Override
  public int getCommandCode() {
    return 16442;
  }

  @Override
  public byte[] getExtendedParameters() {
    // The layout is the module id byte, the port byte, then two reserved positions.
    ByteArrayBuilder builder = new ByteArrayBuilder();
    builder.appendByte(_hostAffinity.getCaModuleId());
    builder.appendByte(_hostAffinity.getPortNo());
    builder.appendReserved(2);
    return builder.toArray();
  }

  @Override
  public NIMResponse getNIMResponse() {
    return new ReadHostAffinityResponse(_hostAffinity);
  }
}
