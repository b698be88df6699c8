/*
 * Request 0x81A1 sends a ReadName as transfer data. The data is a mode byte, a reserved byte, the
 * count and write number as shorts, and two reserved bytes, followed by each name in a 16-wide
 * string field. The reply is a NIMDefaultResponse with the same command code.
 */
package com.belnonex.storagesystem.micc.orcae.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.machine.data.ReadName;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code = 0x81A1)
public class OrcaeWriteFriendlyNameRequest extends NIMBaseRequest {
	private ReadName _alias;

	public OrcaeWriteFriendlyNameRequest(int requestNo, ReadName alias) {
		super(requestNo);
		_alias = alias;
	}
	
	@Override
	public byte[] getTransferData() {
		ByteArrayBuilder bab = new ByteArrayBuilder();
		bab.appendByte(_alias.getMode());
		bab.appendReserved(1);
		// The count comes from getCount() and not from the size of getNameAsList(), so the two
		// values are written independently.
		bab.appendShort(_alias.getCount());
		bab.appendShort(_alias.getWriteNo());
		bab.appendReserved(2);
		for (String name : _alias.getNameAsList()) {
			bab.appendString(name, 16);
		}
		return bab.toArray();
	}

	@Override
	public int getCommandCode() {
		return 0x81A1;
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new NIMDefaultResponse(getCommandCode());
	}
}
