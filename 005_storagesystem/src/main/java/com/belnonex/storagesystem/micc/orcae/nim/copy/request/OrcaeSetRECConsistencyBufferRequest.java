/*
 * Builds request 0xF0, which sends one REC consistency buffer's settings as extended parameters
 * and reads back only the default response for that command code. The buffer fields go out in a
 * fixed order with reserved gaps between them, followed by a table of rlun values.
 */
package com.belnonex.storagesystem.micc.orcae.nim.copy.request;

import com.belnonex.storagesystem.micc.nim.copy.data.RECConsistencyBuffer;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

public class OrcaeSetRECConsistencyBufferRequest extends NIMBaseRequest {
	
	private RECConsistencyBuffer _buffer;
	
	public OrcaeSetRECConsistencyBufferRequest(int requestId, RECConsistencyBuffer buffer) {
		super(requestId);
		_buffer = buffer;
	}

	@Override
	public int getCommandCode() {
		return 0xF0;
	}

	@Override
	public byte[] getExtendedParameters() {
		ByteArrayBuilder builder = new ByteArrayBuilder();	
		builder.appendByte(_buffer.getGroupId());
		builder.appendByte(_buffer.getBoxIdIndex());
		builder.appendReserved(2);
		builder.appendByte(_buffer.getCopyType());
		builder.appendByte(_buffer.getHaltTime());
		builder.appendReserved(2);
		builder.appendByte(_buffer.getUsage());
		builder.appendByte(_buffer.getSize());
		builder.appendByte(_buffer.getInterval());
		builder.appendByte(_buffer.getMonitorTime());
		builder.appendReserved(20);
		int[] rlun = _buffer.getRlun();
		// Exactly 16 rlun entries are always written, so the array must hold at least 16 values; a
		// shorter array makes this loop throw, and entries past the sixteenth are never sent.
		for (int i = 0; i < 16; i++) {
			builder.appendShort(rlun[i]);
		}
		return builder.toArray();
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new NIMDefaultResponse(getCommandCode());
	}
	
}
