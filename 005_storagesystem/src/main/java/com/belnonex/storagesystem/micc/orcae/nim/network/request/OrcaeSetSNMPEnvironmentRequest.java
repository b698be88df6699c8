/*
 * Set-SNMP-environment command 32883. It writes the four identifier bytes, then the list encoded
 * by the inherited buildSNMP into a fixed 65532 bytes. This mirrors exactly what
 * OrcaeGetSNMPEnvironmentResponse reads back, and the reply is decoded by
 * OrcaeSetSNMPEnvironmentResponse.
 */
package com.belnonex.storagesystem.micc.orcae.nim.network.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.network.data.SNMPEnvironment;
import com.belnonex.storagesystem.micc.nim.network.request.BaseSetSNMPEnvironmentRequest;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(
		code = 32883,
		response = OrcaeSetSNMPEnvironmentResponse.class
		)
public class OrcaeSetSNMPEnvironmentRequest extends BaseSetSNMPEnvironmentRequest {

	private SNMPEnvironment _env;
	
	public OrcaeSetSNMPEnvironmentRequest(int moduleId,SNMPEnvironment  env) {
		super(moduleId);
		_env = env;
	}

	@Override
	public int getCommandCode() {
		return 32883;
	}
	
	@Override
	public byte[] getTransferData() {
		ByteArrayBuilder builder = new ByteArrayBuilder();
		// The identifiers are written in the same order 0 to 3 in which the get response reads
		// them.
		builder.appendByte(_env.getIdentifier0());
		builder.appendByte(_env.getIdentifier1());
		builder.appendByte(_env.getIdentifier2());
		builder.appendByte(_env.getIdentifier3());
		// The size 65532 keeps the payload at 4 + 65532 = 65536 bytes, matching the fixed block
		// read on the get side.
		builder.appendByteArray(buildSNMP(_env.getList(), 65532));
		return builder.toArray();
	}

	@Override
	public NIMResponse getNIMResponse() {
		// That response's getData returns null, so a set carries no data back.
		return new OrcaeSetSNMPEnvironmentResponse();
	}

}
