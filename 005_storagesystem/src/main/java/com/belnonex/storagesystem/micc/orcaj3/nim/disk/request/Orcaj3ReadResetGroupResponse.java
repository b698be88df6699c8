/*
 * Decodes the reply to command 16448 by copying the first BITMAP_SIZE bytes of the transfer data
 * into a ResetGroup created with that same size. It then tells printEnd whether the parser reached
 * the end of the data.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.disk.request;

import com.belnonex.storagesystem.micc.nim.disk.data.ResetGroup;
import com.belnonex.storagesystem.nim.ByteArrayParser;
import com.belnonex.storagesystem.nim.NIMBaseResponse;

public class Orcaj3ReadResetGroupResponse extends NIMBaseResponse {

	private static final int BITMAP_SIZE = 32;

	@Override
	public int getCommandCode() {
		return 16448;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T getData() {
		ResetGroup resetGroup = new ResetGroup(BITMAP_SIZE);

		ByteArrayParser bp = new ByteArrayParser(this.getTransferData());

		resetGroup.setResetGroupBitmap(bp.readBytes(BITMAP_SIZE));

		printEnd(bp.isEOF());

		return (T) resetGroup;
	}
}
