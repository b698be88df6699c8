/*
 * Decodes the host affinity reply into a new HostAffinity. The object handed over by the request
 * is used only for getHostAffinitySize, which fixes how many host and affinity-group pairs are
 * read. The result is a separate object, so the request's HostAffinity is not filled in.
 */
package com.belnonex.storagesystem.micc.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.disk.data.HostAffinity;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

/**
 * MICC Command: Host Affinity Read (#16442(0x403A))
 */
@NIMCommandResponse(code = 16442)
public class ReadHostAffinityResponse extends NIMBaseResponse {

  private HostAffinity _hostAffinity;

  public ReadHostAffinityResponse(HostAffinity hostAffinity) {
    _hostAffinity = hostAffinity;
  }

  @Override
  public int getCommandCode() {
    return 16442;
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T> T getData() {
    int hostMaxSize = _hostAffinity.getHostAffinitySize();
    HostAffinity info = new HostAffinity(hostMaxSize);
    ByteArrayParser parser = new ByteArrayParser(getTransferData());

    info.setCaModuleId(parser.readByte());
    info.setPortNo(parser.readByte());
    parser.skip(2);
    // The reply carries no pair count of its own: with a size of 4, exactly four pairs are read.
    for (int i = 0; i < hostMaxSize; i++) {
      info.setHostNo(i, parser.readShort());
      info.setAffinityGroupNo(i, parser.readShort());
    }

    printEnd(parser.isEOF());
    return (T) info;
  }
}
