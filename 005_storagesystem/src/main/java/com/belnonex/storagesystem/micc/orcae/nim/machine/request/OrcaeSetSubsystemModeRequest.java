/*
 * Request 0x0063 writes a SubsystemMode as 32 extended-parameter bytes, one getter for each byte
 * position from 0 to 31. Most positions use generic getSubsysModeN getters. Positions 4, 5, 6, 9,
 * 10 and 13 use named getters instead, but each still fills exactly that index. The reply is a
 * NIMDefaultResponse that carries the same command code.
 */
package com.belnonex.storagesystem.micc.orcae.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.machine.data.SubsystemMode;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

@NIMCommndRequest(code = 0x0063)
public class OrcaeSetSubsystemModeRequest extends NIMBaseRequest {
	private SubsystemMode _subsys;

	/**
	 * mode is kept by reference and read only when getExtendedParameters is called, so any change
	 * made to it before then is what gets sent.
	 */
	public OrcaeSetSubsystemModeRequest(int requestNo, SubsystemMode mode) {
		super(requestNo);
		_subsys = mode;
	}

	@Override
	public byte[] getExtendedParameters() {
		// SubsystemMode の各バイトをExtendedParametersに順に設定する
		ByteArrayBuilder bab = new ByteArrayBuilder();
		// The order of the append calls is the byte position, so reordering or dropping a call
		// shifts every later setting to the wrong position.
		bab.appendByte(_subsys.getSubsysMode0());
		bab.appendByte(_subsys.getSubsysMode1());
		bab.appendByte(_subsys.getSubsysMode2());
		bab.appendByte(_subsys.getSubsysMode3());
		bab.appendByte(_subsys.getMinimumDelaySIOCount());
		bab.appendByte(_subsys.getReadCompareCounterForMainframeVolume());
		bab.appendByte(_subsys.getModelTypeCode());
		bab.appendByte(_subsys.getSubsysMode7());
		bab.appendByte(_subsys.getSubsysMode8());
		bab.appendByte(_subsys.getCompatibleMode());
		bab.appendByte(_subsys.getReadCompareCounterForOpenVolume());
		bab.appendByte(_subsys.getSubsysMode11());
		bab.appendByte(_subsys.getSubsysMode12());
		bab.appendByte(_subsys.getReadCompareCounterForSATA());
		bab.appendByte(_subsys.getSubsysMode14());
		bab.appendByte(_subsys.getSubsysMode15());
		bab.appendByte(_subsys.getSubsysMode16());
		bab.appendByte(_subsys.getSubsysMode17());
		bab.appendByte(_subsys.getSubsysMode18());
		bab.appendByte(_subsys.getSubsysMode19());
		bab.appendByte(_subsys.getSubsysMode20());
		bab.appendByte(_subsys.getSubsysMode21());
		bab.appendByte(_subsys.getSubsysMode22());
		bab.appendByte(_subsys.getSubsysMode23());
		bab.appendByte(_subsys.getSubsysMode24());
		bab.appendByte(_subsys.getSubsysMode25());
		bab.appendByte(_subsys.getSubsysMode26());
		bab.appendByte(_subsys.getSubsysMode27());
		bab.appendByte(_subsys.getSubsysMode28());
		bab.appendByte(_subsys.getSubsysMode29());
		bab.appendByte(_subsys.getSubsysMode30());
		bab.appendByte(_subsys.getSubsysMode31());
		return bab.toArray();
	}

	@Override
	public int getCommandCode() {
		return 0x0063;
	}

	@Override
	public NIMResponse getNIMResponse() {
		// No reply payload is decoded here, and the default response only carries the command
		// code.
		return new NIMDefaultResponse(getCommandCode());
	}
}
