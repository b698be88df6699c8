/*
 * Serialises a RegisterLU into the body of request 0x8032. The body starts with an LU count and a
 * 4-wide invalid-value filler, followed by one record per LU. Each record holds the LU fields and
 * then exactly 16 SLU slots. Slots without an SLU are filled with invalid values, so the slot
 * count does not depend on the input.
 */
package com.belnonex.storagesystem.micc.nim.disk.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.disk.data.RegisterLU;
import com.belnonex.storagesystem.micc.nim.disk.data.RegisterLUInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.RegisterSLU;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

import java.util.List;

@NIMCommndRequest(code=0x8032)
public class RegisterLURequest extends NIMBaseRequest {

	private RegisterLU _registLu;
	
	public RegisterLURequest(int sequenceNo, RegisterLU regLu) {
		super(sequenceNo);
		_registLu = regLu;
	}

	@Override
	public int getCommandCode() {
		return 0x8032;
	}

	@Override
	public byte[] getTransferData() {
		ByteArrayBuilder bb = new ByteArrayBuilder();

		List<RegisterLUInfo> luList = _registLu.getLuList();
		bb.appendInt(luList.size());
		bb.appendInalidValue(4);

		// This is the fixed number of SLU slots in each LU record.
		int sluMaxCount = 16;
		for (RegisterLUInfo lu : luList) {
			bb.appendShort(lu.getLuNo());
			bb.appendByte(lu.getLuType());
			bb.appendByte(lu.getEncryptFlag());
			bb.appendByte(lu.getTypeIndex());
			bb.appendByte(lu.getMluMode());
			bb.appendByte(lu.getBluResolution());
			bb.appendByte(lu.getCopyInhibitFlag());
			
			bb.appendInt(lu.getSluCylinderCount());

			int sluCount = lu.getSluCount();
			// The LU's own sluCount is written unclamped, even above 16, although at most 16
			// entries follow.
			bb.appendInt(sluCount);
			
			// With sluCount 20, 16 entries and no fillers are written; with sluCount 3, 3 entries
			// and 13 fillers are written.
			int realCount = min(sluCount, sluMaxCount);
			List<RegisterSLU> sluList = lu.getSluList();
			for (int i = 0; i < realCount; i++) {
				// sluList must hold at least realCount entries, or List.get throws
				// IndexOutOfBoundsException.
				RegisterSLU slu = sluList.get(i);
				bb.appendShort(slu.getSluNo());
				bb.appendShort(slu.getRluNo());
				bb.appendShort(slu.getOluNo());
				bb.appendShort(slu.getMluNo());
				bb.appendUnsignedLong(slu.getStartLBA());
				bb.appendUnsignedLong(slu.getSlbaCount());
				bb.appendUnsignedLong(slu.getVirtualLBACount());
				
			}
			// Fills each remaining slot with a 32-wide invalid value, so all 16 slots are written.
			for (int i = realCount; i < sluMaxCount; i++) {
				/* 不要領域の無効値設定 */
				bb.appendInalidValue(32);
			}
		}
		return bb.toArray();
	}

	/**
	 * Returns the smaller value; on a tie it returns container.
	 */
	private int min(int container, int comparison) {
		return container > comparison ? comparison : container;
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new NIMDefaultResponse(getCommandCode());
	}
}
