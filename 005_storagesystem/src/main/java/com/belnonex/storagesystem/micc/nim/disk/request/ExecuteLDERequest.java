/*
 * Serializes an LDE execution request from an ExecLDE. A header of RLU number, RAID level, DLU
 * count, stripe depth and stripe size is followed by a table that always has 16 DLU blocks of 16
 * PLU entries each, truncated or padded with appendInalidValue to that size. The reply is the
 * default response keyed by the same command code.
 */
package com.belnonex.storagesystem.micc.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.disk.data.DLU;
import com.belnonex.storagesystem.micc.nim.disk.data.ExecLDE;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

import java.util.List;

@NIMCommndRequest(code = 0x80F2)
public class ExecuteLDERequest extends NIMBaseRequest {

  private ExecLDE _lde;
  
  public ExecuteLDERequest(int sessionNumber, ExecLDE lde) {
    super(sessionNumber);
    _lde = lde;
  }

  @Override
  public int getCommandCode() {
    return 0x80F2;
  }

  @Override
  public byte[] getTransferData() {
    ByteArrayBuilder builder = new ByteArrayBuilder();
    List<DLU> dluList = _lde.getDlu();
    // DLUs past the sixteenth are dropped: with 20 DLUs only the first 16 are written and the
    // count byte is 16, so the header count always matches the blocks that carry real data.
    int dluSize = min(dluList.size(), 0x10);
    builder.appendShort(_lde.getRluNo());
    builder.appendByte(_lde.getRaidLevel());
    builder.appendInalidValue(1);
    builder.appendByte(dluSize);
    builder.appendInalidValue(3);
    builder.appendInt(_lde.getStripeDepth());
    builder.appendInt(_lde.getStripeSize());
    for (int i = 0; i < dluSize; i++) {
      DLU dlu = dluList.get(i);
      int[] pluList = dlu.getPluNo();
      for (int j = 0, length = min(pluList.length, 0x10); j < length; j++) {
        builder.appendShort(pluList[j]);
      }
      // Padding starts at the real PLU count so each block reaches 16 entries: a DLU with 5 PLUs
      // gets 11 two-unit fillers, and one with 16 or more gets none.
      for (int j = pluList.length; j < 0x10; j++) {
        builder.appendInalidValue(2);
      }
    }
    // Each absent DLU gets a 32-unit filler, which is 16 entries times 2; with 2 DLUs, 14 such
    // fillers follow.
    for (int i = dluSize; i < 0x10; i++) {
      builder.appendInalidValue(32);
    }
    return builder.toArray();
  }

  private int min(int lhs, int rhs) {
    return lhs > rhs ? rhs : lhs;
  }

  @Override
  public NIMResponse getNIMResponse() {
    return new NIMDefaultResponse(this.getCommandCode());
  }

}
