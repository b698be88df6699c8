/*
 * Request for command code 0x8083 that writes an ErrorSuppressMode as transfer data, in the same
 * field order that Orcaj3ReadErrorSuppressModeResponse reads. The data is three 16-byte groups of
 * four shorts plus eight reserved bytes, then eight 16-byte information events, then 256 reserved
 * bytes, 432 bytes in all. Only a default response with the same code is expected back.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.machine.request;

import com.belnonex.storagesystem.micc.nim.machine.data.ErrorSuppressMode;
import com.belnonex.storagesystem.micc.nim.machine.data.InformationEvent;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

import java.util.List;

public class Orcaj3SetErrorSuppressModeRequest extends NIMBaseRequest {
    private ErrorSuppressMode _mode;

    public Orcaj3SetErrorSuppressModeRequest(int commandId, ErrorSuppressMode mode) {
        super(commandId);
        this._mode = mode;
    }

    @Override
    public int getCommandCode() {
        return 0x8083;
    }

    @Override
    public byte[] getTransferData() {
        ByteArrayBuilder builder = new ByteArrayBuilder();
        builder.appendShort(_mode.getPartsCgi());
        builder.appendShort(_mode.getPartsSense());
        builder.appendShort(_mode.getPartsSnmp());
        builder.appendShort(_mode.getPartsMail());
        builder.appendReserved(2 * 4);
        builder.appendShort(_mode.getDiskCgi());
        builder.appendShort(_mode.getDiskSense());
        builder.appendShort(_mode.getDiskSnmp());
        builder.appendShort(_mode.getDiskMail());
        builder.appendReserved(2 * 4);
        builder.appendShort(_mode.getRaidCgi());
        builder.appendShort(_mode.getRaidSense());
        builder.appendShort(_mode.getRaidSnmp());
        builder.appendShort(_mode.getRaidMail());
        builder.appendReserved(2 * 4);
        // Exactly the first eight events are written, each as 16 bytes starting at offset 0. Extra
        // entries are ignored, and a list with fewer than eight makes list.get throw
        // IndexOutOfBoundsException.
        List<InformationEvent> list = _mode.getInfoEventList();
        for (int i = 0; i < 8; i++) {
            builder.appendByteArray(list.get(i).getBytes(), 0, 16);
        }

        // These 256 trailing bytes correspond to the block that the read response skips.
        builder.appendReserved(256);
        return builder.toArray();
    }

    @Override
    public NIMResponse getNIMResponse() {
        return new NIMDefaultResponse(getCommandCode());
    }
}
