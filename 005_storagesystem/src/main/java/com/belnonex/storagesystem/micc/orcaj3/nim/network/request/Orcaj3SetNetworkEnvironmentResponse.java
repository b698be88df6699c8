/*
 * Reply to command 0x8071. getData parses the returned extended parameters into a new
 * NetworkEnvironment whose only field set is the flag taken from the first byte.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.network.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.network.data.NetworkEnvironment;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

/**
 * ORCA-J3ネットワーク環境を設定するためのリクエストに対するレスポンスです
 *
 */
@NIMCommandResponse(code = 0x8071)
public class Orcaj3SetNetworkEnvironmentResponse extends NIMBaseResponse {

    /** {@inheritDoc} */
    @Override
    public int getCommandCode() {
        return 0x8071;
    }

    /** {@inheritDoc} */
    @Override
    public <T> T getData() {

        NetworkEnvironment ne = new NetworkEnvironment();

        ByteArrayParser parser = new ByteArrayParser(getExtendedParameters());
        ne.setFlag(parser.readByte());
        // The 3 reserved bytes and the next 8 bytes are passed over without being stored, and
        // nothing after them is read.
        parser.skip(3);
        parser.skip(8);

        return (T) ne;
    }
}
