/*
 * Decodes the command-269 reply into a copy-constructed RECMultiplicity, reading from the extended
 * parameters rather than the transfer data.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.copy.request;

import com.belnonex.storagesystem.micc.nim.copy.data.RECMultiplicity;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

public class Orcaj3GetRECMultiplicityResponse extends NIMBaseResponse {
	private RECMultiplicity _multiplicity;

	public Orcaj3GetRECMultiplicityResponse(RECMultiplicity multiplicity) {
		_multiplicity = new RECMultiplicity(multiplicity);
	}

	@Override
	public int getCommandCode() {
		return 269;
	}

	@Override
	public <T> T getData() {
		ByteArrayParser parser = new ByteArrayParser(getExtendedParameters());

		// Only the first two bytes are kept and the next six are skipped, so the reply is read as
		// 8 bytes. printEnd is then told whether that consumed everything.
		_multiplicity.setMultiplicity(parser.readShort()); // Multiplicity
		parser.skip(2); // Copy Ratio
		parser.skip(4); // Reserved

		printEnd(parser.isEOF());
		return (T) _multiplicity;
	}
}
