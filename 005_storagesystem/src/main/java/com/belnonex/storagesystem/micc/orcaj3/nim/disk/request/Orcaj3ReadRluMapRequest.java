/*
 * Builds command 16430 from an RluMap supplied by the caller. The extended parameters hold the RLU
 * count as a short, followed by each element of getRluNumber as a short, in array order.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.disk.request;

import com.belnonex.storagesystem.micc.nim.disk.data.RluMap;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

public class Orcaj3ReadRluMapRequest extends NIMBaseRequest {

	private RluMap _rluMap;

	public Orcaj3ReadRluMapRequest(int unitNo, RluMap rluMap) {
		super(unitNo);
		_rluMap = rluMap;
	}

	@Override
	public int getCommandCode() {
		return 16430;
	}

	@Override
	public byte[] getExtendedParameters() {
		ByteArrayBuilder bb = new ByteArrayBuilder();

	    bb.appendShort(_rluMap.getRluCount());
	    // Every array element is written. For example, a count of 2 with numbers {3, 7} gives
	    // three shorts: 2, 3, 7.
	    int[] rlus = _rluMap.getRluNumber();
	    for (int i = 0; i < rlus.length; i++) {
	    	bb.appendShort(rlus[i]);
	    }

		return bb.toArray();
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new Orcaj3ReadRluMapResponse();
	}

}
