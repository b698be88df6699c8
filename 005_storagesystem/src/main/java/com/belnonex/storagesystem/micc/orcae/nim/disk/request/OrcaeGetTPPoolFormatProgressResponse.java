/*
 * Turns the reply to command 0x01bc into a TPPoolFormatProgress, reading the transfer data rather
 * than the extended parameters the request used.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.micc.nim.disk.data.TPPoolFormatProgress;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

public class OrcaeGetTPPoolFormatProgressResponse extends NIMBaseResponse {

    @Override
    public int getCommandCode() {
        return 0x01bc;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getData() {
        TPPoolFormatProgress progress = new TPPoolFormatProgress();
        // 16 bytes: pool number (2), reserved (2), progress (1), reserved (3 + 8).
        ByteArrayParser p = new ByteArrayParser(getTransferData());
        progress.setPoolNo(p.readShort());
        p.skip(2);
        progress.setProgress(p.readByte());
        p.skip(3);
        p.skip(8);
        printEnd(p.isEOF());
        return (T) progress;
    }
}
