/*
 * Names the get-clock-with-DST-and-NTP command for the given microcode ID and carries no payload
 * of its own. It supplies an OrcaGetTodWithDstNtpResponse to decode the reply.
 */
package com.belnonex.storagesystem.micc.orca.nim.network.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * GetTodWithDstNtpのリクエスト送信クラスです.
 */
@NIMCommndRequest(code = 16509,
    response = OrcaGetTodWithDstNtpResponse.class)
public class OrcaGetTodWithDstNtpRequest extends NIMBaseRequest {

    /**
     * Orcaのグループにセットされている任意のmicrocodeIdを引数に取る.
     *
     * @param microcodeId Orcaにセットされている有効なmicrocodeId
     */
    public OrcaGetTodWithDstNtpRequest(int microcodeId) {
        super(microcodeId);
    }

    /** {@inheritDoc} */
    @Override
    public int getCommandCode() {
        return 16509;
    }

    /** {@inheritDoc} */
    @Override
    public NIMResponse getNIMResponse() {
        // Returns a new response on each call, matching the annotation's response class.
        return new OrcaGetTodWithDstNtpResponse();
    }
}
