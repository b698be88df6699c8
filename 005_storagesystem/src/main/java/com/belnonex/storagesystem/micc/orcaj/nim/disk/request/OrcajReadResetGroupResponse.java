/*
 * Decodes the reply to command 0x4040 by reading one fixed-size bitmap of BITMAP_SIZE bytes into a
 * ResetGroup. It then reports to the base class whether the payload was consumed exactly.
 */
package com.belnonex.storagesystem.micc.orcaj.nim.disk.request;

import com.belnonex.storagesystem.micc.nim.disk.data.ResetGroup;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

/**
 * リセットグループ情報を導出するレスポンス.
 *
 */
public class OrcajReadResetGroupResponse extends NIMBaseResponse {

    /** RESET GPのBitmapサイズ. */
    private static final int BITMAP_SIZE = 16;

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public int getCommandCode() {
        return 0x4040;
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public <T> T getData() {
        // BITMAP_SIZE sizes both the ResetGroup and the read below, so changing it also changes
        // the payload length this class expects.
        ResetGroup resetGp = new ResetGroup(BITMAP_SIZE);

        ByteArrayParser parser = new ByteArrayParser(getTransferData());

        byte[] bitmap = parser.readBytes(BITMAP_SIZE);
        resetGp.setResetGroupBitmap(bitmap);

        // The end-of-data flag tells whether the payload held exactly BITMAP_SIZE bytes or more.
        printEnd(parser.isEOF());

        return (T) resetGp;
    }

}
