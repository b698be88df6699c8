/*
 * Decodes the reply to command 0x138 into an EncryptionVolumeProgress holding the SLU number, the
 * encrypted SLBA count and the total count, read in wire order.
 */
package com.belnonex.storagesystem.micc.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.nim.disk.data.EncryptionVolumeProgress;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

/** 
 * 
 * NIMCM success response. To return the slu number, the encrypted slba count, and total slba count
 *
 */
@NIMCommandResponse(code = 0x138)
public class ChangeEncryptionVolumeProgressResponse extends NIMBaseResponse {
    @Override
    public int getCommandCode() {
        return 0x138;
    }

    /**
     * Reads the SLU number, skips the reserved runs of 2 and 4 that mirror the request layout,
     * then reads the two unsigned longs. Reordering any read misaligns every later field.
     */
    @Override
    public <T> T getData() {
        ByteArrayParser parser = new ByteArrayParser(this.getExtendedParameters());

        EncryptionVolumeProgress data = new EncryptionVolumeProgress();

        data.setSluNo(PositiveInt.valueOf(parser.readShort()));

        parser.skip(2);

        parser.skip(4);

        data.setEncryptionSLBACount(parser.readUnsignedLong());

        data.setTotalEncryptionCount(parser.readUnsignedLong());

        // The cast is unchecked, so the caller must assign the result to EncryptionVolumeProgress
        // or a supertype, or a ClassCastException follows at that assignment.
        return (T) data;
    }
}
