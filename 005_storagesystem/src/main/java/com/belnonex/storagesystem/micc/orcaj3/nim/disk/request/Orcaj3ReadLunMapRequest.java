/*
 * Builds command 16438, which reads LUN mapping for all affinity groups or for one, selected by
 * mode. The caller's affinitySize is passed to the response so it can size the LunMap.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code = 16438, response=Orcaj3ReadLunMapResponse.class)
public class Orcaj3ReadLunMapRequest extends NIMBaseRequest {

	public static final int OPERATION_MODE_ALL = 0;
	public static final int OPERATION_MODE_SPECIFIC = 1;

	private int _mode;
	private int _affinityGorupNo;
	private int _affinitySize;

	public Orcaj3ReadLunMapRequest(int unitNo, int mode, int affinityGroupNo, int affinitySize) {
		super(unitNo);
		_mode = mode;
		_affinityGorupNo = affinityGroupNo;
		_affinitySize = affinitySize;
	}

	@Override
	public int getCommandCode() {
		return 16438;
	}

	@Override
	public byte[] getExtendedParameters() {
		// The extended parameters hold the mode byte, one reserved byte, the affinity group number
		// as a short, and then four reserved bytes. The response parses the same layout back to
		// choose how many records to read.
		ByteArrayBuilder bb = new ByteArrayBuilder();
		bb.appendByte(_mode);
		bb.appendReserved(1);
		bb.appendShort(_affinityGorupNo);
		bb.appendReserved(4);
		return bb.toArray();
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new Orcaj3ReadLunMapResponse(_affinitySize);
	}
}
