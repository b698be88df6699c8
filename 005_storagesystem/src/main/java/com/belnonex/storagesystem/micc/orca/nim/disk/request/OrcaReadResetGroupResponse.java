/*
 * Reads a reset-group reply as one raw 2048-byte bitmap into a ResetGroup sized with the same
 * constant, without interpreting individual bits.
 */
package com.belnonex.storagesystem.micc.orca.nim.disk.request;

import com.belnonex.storagesystem.micc.nim.disk.data.ResetGroup;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

/**
 * The Class OrcaReadResetGroupResponse.
 */
public class OrcaReadResetGroupResponse extends NIMBaseResponse {

    /** The Constant BITMAP_SIZE. */
    private static final int BITMAP_SIZE = 2048;

    /*
     *  (non-Javadoc)
     * @see com.belnonex.storagesystem.nim.NIMBaseResponse#getCommandCode()
     */
    @Override
    public int getCommandCode() {
        return 0x4040;
    }

    /*
     *  (non-Javadoc)
     * @see com.belnonex.storagesystem.nim.NIMBaseResponse#getData()
     */
    @Override
    public <T> T getData() {
        // The constructor size and the read length share BITMAP_SIZE, so changing the constant
        // changes both together.
        ResetGroup resetGroup = new ResetGroup(BITMAP_SIZE);

        ByteArrayParser parser = new ByteArrayParser(getTransferData());

        resetGroup.setResetGroupBitmap(parser.readBytes(BITMAP_SIZE));

        // Reports whether the bitmap used up all of the transfer data.
        printEnd(parser.isEOF());

        return (T) resetGroup;
    }
}
