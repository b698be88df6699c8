/*
 * Builds the request for command 0x8181 from a DedicatedHotSpare. getTransferData writes the
 * spare's PLU list as a count followed by one entry per PLU, and getNIMResponse expects only the
 * default response for the same code.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.disk.data.DedicatedHotSpare;
import com.belnonex.storagesystem.micc.nim.disk.data.DhsPluInfo;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

import java.util.List;

@NIMCommndRequest(code = 0x8181)
public class Orcaj3DeleteDhsRequest extends NIMBaseRequest {
	/**
	 * Held by reference and read only when getTransferData runs, so changes to its PLU list after
	 * construction still reach the payload.
	 */
	private DedicatedHotSpare _dhs;

	public Orcaj3DeleteDhsRequest(int requestCommandId, DedicatedHotSpare dhsData) {
		super(requestCommandId);
		_dhs = dhsData;
	}

	@Override
	public int getCommandCode() {
		return 0x8181;
	}

	@Override
	public byte[] getTransferData() {
		ByteArrayBuilder builder = new ByteArrayBuilder();
		List<DhsPluInfo> list = _dhs.getPluInfoList();
		// With an empty PLU list, the payload is just a zero count.
		builder.appendInt(list.size()); // Numbers of PLU
		for (DhsPluInfo info : list) {
			builder.appendShort(info.getPluNo()); // PLU No
			// Pads each entry after its PLU number; two PLUs give count, number, pad, number, pad.
			builder.appendReserved(2); // Reserved
		}
		return builder.toArray();
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new NIMDefaultResponse(getCommandCode());
	}

}
