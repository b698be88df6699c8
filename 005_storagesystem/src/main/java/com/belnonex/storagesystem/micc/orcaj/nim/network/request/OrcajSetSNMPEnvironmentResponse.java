/*
 * Response for command 0x8073, matching the request's code; the command returns no payload, so
 * getData gives null whatever type T the caller expects.
 */
package com.belnonex.storagesystem.micc.orcaj.nim.network.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

/**
* ORCAJ用 SNMP環境設定(拡張)のNIMSDKレスポンスクラスです。
*/
@NIMCommandResponse(code = 0x8073)
public class OrcajSetSNMPEnvironmentResponse extends NIMBaseResponse
{
    public OrcajSetSNMPEnvironmentResponse()
    {
        super();
    }

    @Override
    public int getCommandCode()
    {
        return 0x8073;
    }

    @Override
    public <T> T getData()
    {
        //Commandにレスポンスデータはない
        return null;
    }
}
