/*
 * Serialises a list of RegisterRLU into the body of request 0x8030. The body starts with an int
 * RLU count. Each RLU record holds its own fields, then 16 DLU slots, each with 16 PLU slots, and
 * ends with 4 reserved positions. Entries beyond 16 are dropped, and unused slots are padded.
 */
package com.belnonex.storagesystem.micc.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.disk.data.DLU;
import com.belnonex.storagesystem.micc.nim.disk.data.RegisterRLU;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

import java.util.Iterator;
import java.util.List;

@NIMCommndRequest(code=0x8030)
public class RegisterRLURequest extends NIMBaseRequest {

	private List<RegisterRLU> _registerRluList;

	public RegisterRLURequest(int sequenceNo, List<RegisterRLU> registerRlu) {
		super(sequenceNo);
		_registerRluList = registerRlu;
	}

	@Override
	public int getCommandCode() {
		return 0x8030;
	}

	@Override
	public byte[] getTransferData() {
		ByteArrayBuilder bb = new ByteArrayBuilder();
		
		int rluCount = _registerRluList.size();
		// The loop is bounded by the size taken here and advances the iterator by hand, so the
		// list must not change while the data is built.
		Iterator<RegisterRLU> rluList = _registerRluList.iterator();

		bb.appendInt(rluCount);

		int i;
		for (i = 0; i < rluCount; i++) {

			RegisterRLU rlu = rluList.next();

			bb.appendShort(rlu.getRluNo());
			bb.appendByte(rlu.getRaidLevel());
			bb.appendByte(rlu.getAssignedCM());
			
			List<DLU> dluList = rlu.getDlu();
			// Unlike the LU request, the clamped DLU count is what gets written to the record.
			int realCount = min(dluList.size(), 16);

			bb.appendByte(realCount);
			bb.appendByte(rlu.getDVCF());
			bb.appendReserved(2);
			bb.appendInt(rlu.getStripeDepth());
			bb.appendInt(rlu.getStripeSize());
			
			Iterator<DLU> dlu = dluList.iterator();
			for(int j = 0; j < realCount; j++ ) {
				DLU d = dlu.next();
				int[] cmUseInfo = d.getPluNo();
				
				// For a DLU with 5 PLU numbers, 5 shorts and then 11 two-wide invalid values are
				// written; PLU numbers past the 16th are dropped.
				int realCmUseInfoCount = min(cmUseInfo.length, 16);
				
				for( int k = 0; k < realCmUseInfoCount; k++) {
					bb.appendShort(cmUseInfo[k]);
				}

				int noSetCmUseInfoCount = 16 - realCmUseInfoCount;
				for(int k = 0; k < noSetCmUseInfoCount; k++) {
					/* invalid値設定するため */
					bb.appendInalidValue(2);
				}
			}

			// Unused DLU slots are padded with reserved filler, not invalid values, 32 wide each.
			int noSetDluCount = 16 - realCount;
			for (int j = 0; j < noSetDluCount; j++) {
				/* 未設定分をマスク */
				bb.appendReserved(32);
			}
			
			// Each RLU record closes with 4 reserved positions after its 16 DLU slots.
			bb.appendReserved(4);
		}

		return bb.toArray();
	}

	/**
	 * Caps srcCount at limit; values up to the limit pass through unchanged.
	 */
	private int min(int srcCount, int limit) {
		
		return srcCount > limit ? limit : srcCount;
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new NIMDefaultResponse(getCommandCode());
	}

}
