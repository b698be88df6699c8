/*
 * Sends command 0x8041 with a reset-group bitmap as its whole payload.
 */
package com.belnonex.storagesystem.micc.orcaj.nim.disk.request;

import com.belnonex.storagesystem.micc.nim.disk.data.ResetGroup;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

public class OrcajWriteResetGroupRequest extends NIMBaseRequest {

	private ResetGroup _resetGroup;

	public OrcajWriteResetGroupRequest(int bladeNo, ResetGroup resetGroup) {
		super(bladeNo);
		_resetGroup = resetGroup;
	}

	@Override
	public int getCommandCode() {
		return 0x8041;
	}

	@Override
	public byte[] getTransferData() {
		ByteArrayBuilder builder = new ByteArrayBuilder();
		// The bitmap bytes are copied as given, and their length is not checked here.
		builder.appendByteArray(_resetGroup.getResetGroupBitmap());
		return builder.toArray();
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new NIMDefaultResponse(getCommandCode());
	}

}
