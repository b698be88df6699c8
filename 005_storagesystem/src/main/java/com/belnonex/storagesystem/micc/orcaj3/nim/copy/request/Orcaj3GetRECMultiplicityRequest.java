/*
 * Asks the device for a REC multiplicity computed from line parameters. The constructor keeps the
 * RECMultiplicity, and getExtendedParameters encodes its fields. getNIMResponse hands the same
 * object to Orcaj3GetRECMultiplicityResponse, which parses the answer into a new object built from
 * it.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.copy.request;

import com.belnonex.storagesystem.micc.nim.copy.data.RECMultiplicity;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

public class Orcaj3GetRECMultiplicityRequest extends NIMBaseRequest {
	private RECMultiplicity _multiplicity;

	public Orcaj3GetRECMultiplicityRequest(int moduleId, RECMultiplicity multiplicity) {
		super(moduleId);
		_multiplicity = multiplicity;
	}

	@Override
	public int getCommandCode() {
		return 269;
	}

	@Override
	public byte[] getExtendedParameters() {
		ByteArrayBuilder builder = new ByteArrayBuilder();

		builder.appendShort(_multiplicity.getLinkSpeed()); // Link Speed
		builder.appendShort(_multiplicity.getDelayTime()); // Delay Time
		builder.appendByte(_multiplicity.getCopyRatio()); // Copy Ratio
		builder.appendByte(_multiplicity.getConnectType()); // Connect Type
		builder.appendReserved(2);

		// With the two reserved bytes above, the parameter block is 16 bytes: 2+2+1+1+2 bytes of
		// fields and padding, then 8 more reserved.
		builder.appendReserved(8);

		return builder.toArray();
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new Orcaj3GetRECMultiplicityResponse(_multiplicity);
	}
}
