/*
 * Builds the subsystem mode setting request (command 0x63) for one module. It sends the settings
 * held in a SubsystemMode as a block of 32 single-byte extended parameters and expects a default
 * response keyed to the same code.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.machine.request;

import com.belnonex.storagesystem.annotation.NIMCommndRequest;
import com.belnonex.storagesystem.micc.nim.machine.data.SubsystemMode;
import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMBaseRequest;
import com.belnonex.storagesystem.nim.NIMDefaultResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

/**
 * 0x63：サブシステムモード設定要求です。
 *
 */
@NIMCommndRequest(code = 0x63)
public class Orcaj3SetSubsystemModeRequest extends NIMBaseRequest {

	/**
	 * Supplies every byte of the parameter block but is only read when getExtendedParameters runs,
	 * so a null mode fails there rather than in the constructor.
	 */
	private SubsystemMode _mode;

	/**
	 * コンストラクタです。
	 *
	 * @param moduleId
	 *            設定対象のMODULE ID
	 * @param mode
	 *            サブシステムモード
	 */
	public Orcaj3SetSubsystemModeRequest(int moduleId, SubsystemMode mode) {
		super(moduleId);
		_mode = mode;
	}

	/**
	 * Must match the code given in the NIMCommndRequest annotation on this class.
	 */
	@Override
	public int getCommandCode() {
		return 0x63;
	}

	@Override
	public byte[] getExtendedParameters() {
		// Bytes go out at fixed positions 0 to 31 in call order. Positions 5, 9 and 10 come from
		// getReadCompareCounterForSATA, getCompatibleMode and getReadCompareCounterForOpenVolume
		// rather than a numbered getter, so moving any line shifts every later field on the wire.
		ByteArrayBuilder builder = new ByteArrayBuilder();
		builder.appendByte(_mode.getSubsysMode0());
		builder.appendByte(_mode.getSubsysMode1());
		builder.appendByte(_mode.getSubsysMode2());
		builder.appendByte(_mode.getSubsysMode3());
		builder.appendByte(_mode.getSubsysMode4());
		builder.appendByte(_mode.getReadCompareCounterForSATA());
		builder.appendByte(_mode.getSubsysMode6());
		builder.appendByte(_mode.getSubsysMode7());
		builder.appendByte(_mode.getSubsysMode8());
		builder.appendByte(_mode.getCompatibleMode());
		builder.appendByte(_mode.getReadCompareCounterForOpenVolume());
		builder.appendByte(_mode.getSubsysMode11());
		builder.appendByte(_mode.getSubsysMode12());
		builder.appendByte(_mode.getSubsysMode13());
		builder.appendByte(_mode.getSubsysMode14());
		builder.appendByte(_mode.getSubsysMode15());
		builder.appendByte(_mode.getSubsysMode16());
		builder.appendByte(_mode.getSubsysMode17());
		builder.appendByte(_mode.getSubsysMode18());
		builder.appendByte(_mode.getSubsysMode19());
		builder.appendByte(_mode.getSubsysMode20());
		builder.appendByte(_mode.getSubsysMode21());
		builder.appendByte(_mode.getSubsysMode22());
		builder.appendByte(_mode.getSubsysMode23());
		builder.appendByte(_mode.getSubsysMode24());
		builder.appendByte(_mode.getSubsysMode25());
		builder.appendByte(_mode.getSubsysMode26());
		builder.appendByte(_mode.getSubsysMode27());
		builder.appendByte(_mode.getSubsysMode28());
		builder.appendByte(_mode.getSubsysMode29());
		builder.appendByte(_mode.getSubsysMode30());
		builder.appendByte(_mode.getSubsysMode31());

		return builder.toArray();
	}

	@Override
	public NIMResponse getNIMResponse() {
		return new NIMDefaultResponse(getCommandCode());
	}

}
