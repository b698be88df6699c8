/*
 * Requests the subsystem time, daylight saving and NTP information with command 0x407D and no
 * parameters. Each call to getNIMResponse returns a new OrcajGetTodWithDstNtpResponse to parse the
 * reply.
 */
package com.belnonex.storagesystem.micc.orcaj.nim.network.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * サブシステム内の時刻(TOD)、サマータイム(DST)、NTPに関する情報を取得。
 */
@NIMCommndRequest(code = 0x407D, response = OrcajGetTodWithDstNtpResponse.class)
public class OrcajGetTodWithDstNtpRequest extends NIMBaseRequest {

    public OrcajGetTodWithDstNtpRequest(int moduleId) {
        super(moduleId);
    }

    @Override
    public int getCommandCode() {
        return 0x407D;
    }

    @Override
    public NIMResponse getNIMResponse() {
        return new OrcajGetTodWithDstNtpResponse();
    }
}
