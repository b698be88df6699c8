/*
 * Builds the transfer payload for command 0x8031 from a list of RLU numbers, and answers
 * getNIMResponse with a plain default response for the same code instead of a data-decoding
 * response.
 */
package com.belnonex.storagesystem.micc.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

import java.util.List;

@NIMCommandResponse(code = 0x8031)
public class DeleteRluRequest extends NIMBaseRequest {

  private List<PositiveInt> _rluList;

  public DeleteRluRequest(int sessionNumber, List<PositiveInt> rluList) {
    super(sessionNumber);
    _rluList = rluList;

  }

  @Override
  public int getCommandCode() {
    return 0x8031;
  }

  @Override
  public byte[] getTransferData() {
    ByteArrayBuilder builder = new ByteArrayBuilder();
    // The count goes first, then one short per entry: three RLUs give an int 3 followed by three
    // shorts, and an empty list gives only the count.
    builder.appendInt(_rluList.size());
    for (PositiveInt rlu : _rluList) {
      builder.appendShort(rlu.intValue());
    }
    return builder.toArray();
  }

  @Override
  public NIMResponse getNIMResponse() {
    return new NIMDefaultResponse(this.getCommandCode());
  }

}
