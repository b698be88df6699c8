/*
 * Reply to the 0x8073 SNMP request. getData always returns null, so no fields are parsed from the
 * reply.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.network.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

@NIMCommandResponse(code = 0x8073)
public class Orcaj3SetSNMPEnvironmentResponse extends NIMBaseResponse {

    /** {@inheritDoc} */
    @Override
    public int getCommandCode() {
        return 0x8073;
    }

    /** {@inheritDoc} */
    @Override
    public <T> T getData() {
        return null;
    }
}
