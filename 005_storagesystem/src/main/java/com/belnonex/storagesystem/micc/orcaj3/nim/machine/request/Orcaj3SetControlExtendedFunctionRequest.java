/*
 * Request for command code 0x0122 that sends one setting from a ControlExtendedFuncInfo as a
 * 16-byte parameter block. Only a default response carrying the same code is expected back.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.machine.request;

import com.belnonex.storagesystem.micc.nim.machine.data.ControlExtendedFuncInfo;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

public class Orcaj3SetControlExtendedFunctionRequest extends NIMBaseRequest {
    /**
     * This is read only when getExtendedParameters builds the block, so a null passed to the
     * constructor fails at that point rather than at construction.
     */
    private ControlExtendedFuncInfo _cefInfo;

    public Orcaj3SetControlExtendedFunctionRequest(int commandId, ControlExtendedFuncInfo cefInfo) {
        super(commandId);
        this._cefInfo = cefInfo;
    }

    @Override
    public int getCommandCode() {
        return 0x0122;
    }

    @Override
    public byte[] getExtendedParameters() {
        ByteArrayBuilder builder = new ByteArrayBuilder();
        // A two-byte type, a one-byte value and 1 + 12 reserved bytes make up the 16 bytes.
        builder.appendShort(_cefInfo.getType());
        builder.appendByte(_cefInfo.getValue());
        builder.appendReserved(1);
        builder.appendReserved(12);
        return builder.toArray();
    }

    @Override
    public NIMResponse getNIMResponse() {
        return new NIMDefaultResponse(getCommandCode());
    }
}
