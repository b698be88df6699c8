/*
 * Sends command 0x8041 with the reset group bitmap appended unchanged as the whole payload, with
 * no count or header, so the bitmap's length alone sets the payload size.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.disk.request;

import com.belnonex.storagesystem.micc.nim.disk.data.ResetGroup;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

public class Orcaj3WriteResetGroupRequest extends NIMBaseRequest {
	private ResetGroup _resetGroup;

	public Orcaj3WriteResetGroupRequest(int rdcSessionNo, ResetGroup resetGroup) {
		super(rdcSessionNo);
		_resetGroup = resetGroup;
	}

	@Override
	public int getCommandCode() {
		return 0x8041;
	}

	@Override
	public byte[] getTransferData() {
		ByteArrayBuilder builder = new ByteArrayBuilder();
		// Whatever length getResetGroupBitmap returns is sent; this request neither pads nor
		// checks it.
		builder.appendByteArray(_resetGroup.getResetGroupBitmap());
		return builder.toArray();
	}

	@Override
	public NIMResponse getNIMResponse() {

		return new NIMDefaultResponse(getCommandCode());
	}

}
