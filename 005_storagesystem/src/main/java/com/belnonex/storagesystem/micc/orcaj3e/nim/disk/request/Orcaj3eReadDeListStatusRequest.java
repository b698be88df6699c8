/*
 * Builds the parameter block for command 0x4013, which reads DE list status for this model, and
 * names Orcaj3eReadDeListStatusResponse as the parser of the reply. The block is a suppress-mode
 * byte, three reserved bytes, the DE count as an int, one byte per DE id and two trailing reserved
 * bytes.
 */
package com.belnonex.storagesystem.micc.orcaj3e.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.disk.data.DeListStatus;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code = 0x4013, response = Orcaj3eReadDeListStatusResponse.class)
public class Orcaj3eReadDeListStatusRequest extends NIMBaseRequest {

	/**
	 * Supplies the suppress flag, the count and the ids. It is dereferenced without a check, so it
	 * must be non-null when getExtendedParameters runs.
	 */
	private DeListStatus _deListStatus;
	
	private int SUPPRESS_MODE_OFF = 0;
	private int SUPPRESS_MODE_ON = 1;
	
	public Orcaj3eReadDeListStatusRequest(int subRequestNum, DeListStatus deListStatus) {
		super(subRequestNum);
		_deListStatus = deListStatus;
	}

	@Override
	public int getCommandCode() {
		return 0x4013;
	}

	@Override
	public byte[] getExtendedParameters() {

		ByteArrayBuilder builder = new ByteArrayBuilder();
		
		if(_deListStatus.isSuppressMode()){
			builder.appendByte(SUPPRESS_MODE_ON);
		} else {
			builder.appendByte(SUPPRESS_MODE_OFF);
		}
		
		//(3) Rwsv1
		builder.appendReserved(3);
		builder.appendInt(_deListStatus.getDeCount());
		
		int[] deIds = _deListStatus.getDeId();
		// The loop runs over the id array, so the array length, not the count written above,
		// decides how many id bytes follow.
		for (int deId : deIds) {
			
			builder.appendByte(deId);
		}
		
		//(2) Rwsv1
		builder.appendReserved(2);
		
		return builder.toArray();
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new Orcaj3eReadDeListStatusResponse();
	}
}
