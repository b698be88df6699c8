/*
 * Translates errors from setting eco mode on RAID groups: message numbers 276, 272 and 278 map to
 * CD_4020, CD_4018 and CD_4019, and any other number maps to null. No parameter conversion is done
 * before the switch.
 */
package com.belnonex.storagesystem.micc.ssh.raid.status;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.AbstractCLIStatus;
import com.belnonex.storagesystem.micc.ssh.ErrorMsgInfo;
import com.belnonex.storagesystem.micc.ssh.TError;
import com.belnonex.storagesystem.micc.ssh.raid.data.SEcoRaidGroup;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception.MsgCode;

import java.util.List;

public class SetEcoRaidGroupStatus extends AbstractCLIStatus {

	/**
	 * Read once from the SEcoRaidGroup at construction; the exec-error branches format this list
	 * instead of reading the TError.
	 */
	private List<PositiveInt> _ecoRaidGroupNoList;

	public SetEcoRaidGroupStatus(SEcoRaidGroup ecoRaidGroup) {
		_ecoRaidGroupNoList = ecoRaidGroup.getRaidGroupNoList();
	}

	@Override
	public ErrorMsgInfo translateStatusByCommand(TError tError) {
		switch (tError.getErrorMessageNumber()) {
		case 276:
			// Each case follows one pattern: exec errors get the stored numbers as the sole
			// message argument, and other errors let createErrorMsgInfo build it from tError.
			if (tError.isExecError())
				return new ErrorMsgInfo(MsgCode.CD_4020,
						new Object[] { concatenateNumbers(_ecoRaidGroupNoList) });
			else
				return createErrorMsgInfo(MsgCode.CD_4020, tError);
		case 272:
			if (tError.isExecError())
				return new ErrorMsgInfo(MsgCode.CD_4018,
						new Object[] { concatenateNumbers(_ecoRaidGroupNoList) });
			else
				return createErrorMsgInfo(MsgCode.CD_4018, tError);
		case 278:
			if (tError.isExecError())
				return new ErrorMsgInfo(MsgCode.CD_4019,
						new Object[] { concatenateNumbers(_ecoRaidGroupNoList) });
			else
				return createErrorMsgInfo(MsgCode.CD_4019, tError);
		default:
			return null;
		}
	}
}
