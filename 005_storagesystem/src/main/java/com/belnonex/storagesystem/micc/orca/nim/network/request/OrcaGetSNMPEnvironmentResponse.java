/*
 * Decodes an SNMP-environment reply into an SNMPEnvironment. The reply holds four identifier
 * bytes, then a 65532-byte block that the inherited parseSNMP turns into the environment's list,
 * 65536 bytes in all.
 */
package com.belnonex.storagesystem.micc.orca.nim.network.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.network.data.SNMPEnvironment;
import com.belnonex.storagesystem.micc.nim.network.request.BaseGetSNMPEnvironmentResponse;
import com.belnonex.storagesystem.nim.ByteArrayParser;

/**
 * OrcaからGetSNMPEnvironmentのレスポンスを処理するクラス.
 */
@NIMCommandResponse(code = 16498)
public class OrcaGetSNMPEnvironmentResponse extends BaseGetSNMPEnvironmentResponse {

    /** {@inheritDoc} */
    @Override
    public int getCommandCode() {
        return 16498;
    }

    /** {@inheritDoc} */
    @Override
    public <T> T getData() {
        SNMPEnvironment env = new SNMPEnvironment();
        ByteArrayParser parser = new ByteArrayParser(getTransferData());

        env.setIdentifier0(parser.readByte());
        env.setIdentifier1(parser.readByte());
        env.setIdentifier2(parser.readByte());
        env.setIdentifier3(parser.readByte());
        // The block length is fixed, and parseSNMP always receives all 65532 bytes.
        env.setList(parseSNMP(parser.readBytes(65532)));
        // Passes whether the data was fully consumed to printEnd.
        printEnd(parser.isEOF());
        return (T) env;
    }
}
