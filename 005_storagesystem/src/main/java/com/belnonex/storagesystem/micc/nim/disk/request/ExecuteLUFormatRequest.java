/*
 * Serializes an LU format request from a FormatLU and answers with the default response for the
 * same code. The payload is two reserved units and the SLU count, then one entry per SLU made of
 * two reserved units and the SLU number.
 */
package com.belnonex.storagesystem.micc.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.disk.data.FormatLU;
import com.belnonex.storagesystem.micc.nim.disk.data.FormatLUInfo;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

import java.util.List;

@NIMCommndRequest(code = 0x809D)
public class ExecuteLUFormatRequest extends NIMBaseRequest {

  private FormatLU _formatLu;

  public ExecuteLUFormatRequest(int sessionNumber, FormatLU formatLu) {
    super(sessionNumber);
    _formatLu = formatLu;
  }

  @Override
  public int getCommandCode() {
    return 0x809D;
  }

  @Override
  public byte[] getTransferData() {
    ByteArrayBuilder builder = new ByteArrayBuilder();
    List<FormatLUInfo> sluInfo = _formatLu.getSluInfo();
    builder.appendReserved(2);

    // SLU数
    builder.appendShort(sluInfo.size());
    // SLU情報
    for (FormatLUInfo info : sluInfo) {
      // Each entry has the same two-part shape, so two SLUs give the header plus two
      // reserved-then-short pairs; only each FormatLUInfo's SLU number is sent, and its status and
      // result are not written.
      builder.appendReserved(2);
      builder.appendShort(info.getSluNo());
    }

    return builder.toArray();
  }

  @Override
  public NIMResponse getNIMResponse() {
    return new NIMDefaultResponse(this.getCommandCode());
  }
}
