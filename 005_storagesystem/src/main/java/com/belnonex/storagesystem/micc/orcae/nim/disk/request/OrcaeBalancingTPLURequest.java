/*
 * Builds the request for command 0x01c4, which sends a balancing operation mode and a source LUN
 * from a BalancingTPV in its extended parameters and expects only the default response for the
 * same code.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk.request;

import com.belnonex.storagesystem.micc.nim.disk.data.BalancingTPV;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * ThinPoolOLU 間のバランスを行う。
 *
 */
public class OrcaeBalancingTPLURequest extends NIMBaseRequest {

    /**
     * Read only when the parameters are built, so a null value fails there rather than at
     * construction.
     */
    private BalancingTPV _balance;

    /**
     * コンストラクタ。
     * @param commandId
     * @param balance
     */
    public OrcaeBalancingTPLURequest(int commandId, BalancingTPV balance) {
        super(commandId);
        _balance = balance;
    }

    @Override
    public int getCommandCode() {
        return 0x01c4;
    }

    @Override
    public byte[] getExtendedParameters() {
        // Layout is 16 bytes: mode (2), reserved (2), source LUN (2), reserved (2), reserved (8).
        ByteArrayBuilder b = new ByteArrayBuilder();
        b.appendShort(_balance.getOperationMode());
        b.appendReserved(2);
        b.appendShort(_balance.getSourceLun());
        b.appendReserved(2);
        b.appendReserved(8);
        return b.toArray();
    }

    @Override
    public NIMResponse getNIMResponse() {
        return new NIMDefaultResponse(getCommandCode());
    }
}
