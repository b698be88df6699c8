/*
 * Builds the parameter block for command 0x4019, which requests disk list information, and names
 * Orcaj3eReadDiskListInformationResponse as the parser of the reply. The block is one
 * suppress-mode byte, three reserved bytes and the DE item id as an int.
 */
package com.belnonex.storagesystem.micc.orcaj3e.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code = 0x4019, response = Orcaj3eReadDiskListInformationResponse.class)
public class Orcaj3eReadDiskListInformationRequest extends NIMBaseRequest {

	/**
	 * 0 : ALL DE
	 */
	public static final int ALL_DE = 0x00000000;
	
	private boolean _suppressMode;
	private int _deItemId;
	
	public Orcaj3eReadDiskListInformationRequest(int subRequestNum, 
			boolean suppressMode, int deItemId) {
		
		super(subRequestNum);
		
		_suppressMode = suppressMode;
		_deItemId = deItemId;
	}

	@Override
	public int getCommandCode() {
		return 0x4019;
	}

	@Override
	public byte[] getExtendedParameters() {

		ByteArrayBuilder builder = new ByteArrayBuilder();
		
		// The boolean is written as 1 when suppress mode is on and as 0 otherwise.
		builder.appendByte(_suppressMode?1:0);
		builder.appendReserved(3);
		builder.appendInt(_deItemId);
		return builder.toArray();
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new Orcaj3eReadDiskListInformationResponse();
	}

}
