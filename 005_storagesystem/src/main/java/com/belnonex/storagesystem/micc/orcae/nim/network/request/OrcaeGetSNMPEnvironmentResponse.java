/*
 * Decodes the reply to command 16498. The reply holds four single-byte identifiers, then a fixed
 * 65532-byte block that the inherited parseSNMP turns into the list. That is 65536 bytes in all.
 */
package com.belnonex.storagesystem.micc.orcae.nim.network.request;

import com.belnonex.storagesystem.annotation.NIMCommandResponse;
import com.belnonex.storagesystem.micc.nim.network.data.SNMPEnvironment;
import com.belnonex.storagesystem.micc.nim.network.request.BaseGetSNMPEnvironmentResponse;
import com.belnonex.storagesystem.nim.ByteArrayParser;

@NIMCommandResponse(
		code = 16498
		)
public class OrcaeGetSNMPEnvironmentResponse extends BaseGetSNMPEnvironmentResponse {

	@Override
	public int getCommandCode() {
		return 16498;
	}

	@Override
	public <T> T getData() {
		SNMPEnvironment se = new SNMPEnvironment();
		ByteArrayParser parser = new ByteArrayParser(getTransferData());
		se.setIdentifier0(parser.readByte());
		se.setIdentifier1(parser.readByte());
		se.setIdentifier2(parser.readByte());
		se.setIdentifier3(parser.readByte());
		// The full fixed block is read whatever its content, matching the 65532 that
		// OrcaeSetSNMPEnvironmentRequest builds.
		byte[] bytes = parser.readBytes(65532);
		se.setList(parseSNMP(bytes));
		printEnd(parser.isEOF());
		return (T)se;
	}
}
