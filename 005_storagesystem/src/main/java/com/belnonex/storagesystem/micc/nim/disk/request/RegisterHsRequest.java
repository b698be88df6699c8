/*
 * Builds request 0x8034, which sends a hot-spare PLU number list.
 */
package com.belnonex.storagesystem.micc.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.disk.data.HotSpare;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

import java.util.List;

/**
 * HSの情報を登録する
 */
@NIMCommndRequest(code=0x8034)
public class RegisterHsRequest extends NIMBaseRequest {

	private HotSpare _hotSpare;
	
	
	/**
	 * HotSpareの情報を登録する。
	 * 
	 * @param sequenceNo パケット識別用の番号
	 * @param hotSpare HotSpareの情報
	 */
	public RegisterHsRequest(int sequenceNo, HotSpare hotSpare) {
		super(sequenceNo);
		_hotSpare = hotSpare;
	}

	@Override
	public int getCommandCode() {
		return 0x8034;
	}

	@Override
	public byte[] getTransferData() {
		ByteArrayBuilder builder = new ByteArrayBuilder();

		// The hot spare must be non-null here, because it is first read when the transfer data is
		// built.
		List<Integer> pluNoList = _hotSpare.getPluNoList();

		// The count is written as an int, but each PLU number is written as a short; for [3, 5]
		// the body is int 2, short 3, short 5.
		builder.appendInt(pluNoList.size());

		for (Integer hsNo : pluNoList) {
			builder.appendShort(hsNo.intValue());
		}
		
		return builder.toArray();
	}

	@Override
	public NIMResponse getNIMResponse() {
		// No data is parsed from the reply; only a default response for this command code is
		// expected.
		return new NIMDefaultResponse(getCommandCode());
	}

}
