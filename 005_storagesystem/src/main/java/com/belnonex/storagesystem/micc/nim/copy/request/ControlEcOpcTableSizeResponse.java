/*
 * Decodes command 101's reply into a new ControlCopyTable. It reads the operation code, a progress
 * byte, the bitmap size and both resolutions, in that order. It parses the bytes of
 * getExtendedParameters and makes no printEnd call.
 */
package com.belnonex.storagesystem.micc.nim.copy.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.copy.data.ControlCopyTable;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code=101)
public class ControlEcOpcTableSizeResponse extends NIMBaseResponse {

	public ControlEcOpcTableSizeResponse() {
	}

	@Override
    public int getCommandCode() {
        return 101;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getData() {
        ByteArrayParser parser = new ByteArrayParser(getExtendedParameters());

        ControlCopyTable info = new ControlCopyTable();
        info.setOperationCode(parser.readByte());
        // Progress sits in the position where the request wrote reserved bytes. For that reason
        // only 2 bytes are skipped here before the int, where the request wrote 3.
        info.setProgress(parser.readByte());
        parser.skip(2);
        info.setEcOPCBitmapSize(parser.readInt());
        info.setResolution(parser.readByte());
        info.setBluResolution(parser.readByte());

        return (T)info;
    }
}
