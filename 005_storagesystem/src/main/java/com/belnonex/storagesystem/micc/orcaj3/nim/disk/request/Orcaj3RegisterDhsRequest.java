/*
 * Builds command 33152, which sends the PLU list of a DedicatedHotSpare as transfer data. It
 * expects only a default response carrying the same command code.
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

@NIMCommndRequest(code = 33152)
public class Orcaj3RegisterDhsRequest extends NIMBaseRequest {

	private DedicatedHotSpare _dhs;

	public Orcaj3RegisterDhsRequest(int unitNo, DedicatedHotSpare dhs) {
		super(unitNo);
		_dhs = dhs;
	}

	@Override
	public int getCommandCode() {
		return 33152;
	}

	@SuppressWarnings("unchecked")
	@Override
	public byte[] getTransferData() {
		ByteArrayBuilder bb = new ByteArrayBuilder();

		// The layout is the list size as an int, followed by a PLU number and an RLU number as
		// shorts for each entry. With two entries, the data is the int 2 followed by four shorts,
		// alternating PLU and RLU.
		List<DhsPluInfo> pluList = _dhs.getPluInfoList();
		// PLU Count
		bb.appendInt((long) pluList.size());

		for (DhsPluInfo dhsPlu : pluList) {
			// PLU No
			bb.appendShort(dhsPlu.getPluNo());
			// RLU No
			bb.appendShort(dhsPlu.getRluNo());
		}
		return bb.toArray();
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new NIMDefaultResponse(getCommandCode());
	}
}
