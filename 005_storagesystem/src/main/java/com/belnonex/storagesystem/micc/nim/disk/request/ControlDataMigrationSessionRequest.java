/*
 * Builds command 0x9c, which carries a mode together with source and destination LU numbers to
 * control a data migration session. The values travel as extended parameters, not transfer data,
 * and the reply is read by NIMDefaultResponse.
 */
package com.belnonex.storagesystem.micc.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.disk.data.ControlDataMigrationSession;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * To control a data migration session between a source and a destination
 * Logical Unit
 *
 */
@NIMCommndRequest(code = 0x9c)
public class ControlDataMigrationSessionRequest extends NIMBaseRequest {
    private ControlDataMigrationSession _dataMgr;

    public ControlDataMigrationSessionRequest(int id, ControlDataMigrationSession dataMgr) {
        super(id);
        this._dataMgr = dataMgr;
    }

    /**
     * The layout is the mode byte, a reserved run of 3, then the source and destination LUNs in
     * that order. Swapping the two appendShort calls would make the receiver read each LUN in the
     * other's slot.
     */
    @Override
    public byte[] getExtendedParameters() {
        ByteArrayBuilder builder = new ByteArrayBuilder();

        builder.appendByte(this._dataMgr.getMode());
        
        builder.appendReserved(3);

        builder.appendShort(this._dataMgr.getSourceLUN());

        builder.appendShort(this._dataMgr.getDestinationLUN());

        return builder.toArray();
    }

    @Override
    public int getCommandCode() {
        return 0x9c;
    }

    @Override
    public NIMResponse getNIMResponse() {
        return new NIMDefaultResponse(this.getCommandCode());
    }
}
