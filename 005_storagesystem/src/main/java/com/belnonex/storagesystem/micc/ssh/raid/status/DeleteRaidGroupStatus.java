/*
 * Translates errors from deleting RAID groups into message infos: message number 113 maps to
 * CD_4072, 272 maps to CD_4018, and any other number yields null. For exec errors the message
 * argument is built from the RAID group numbers given to the constructor; otherwise
 * createErrorMsgInfo works from the TError itself.
 */
package com.belnonex.storagesystem.micc.ssh.raid.status;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.AbstractCLIStatus;
import com.belnonex.storagesystem.micc.ssh.ErrorMsgInfo;
import com.belnonex.storagesystem.micc.ssh.TError;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception.MsgCode;

import java.util.List;

public class DeleteRaidGroupStatus extends AbstractCLIStatus {
	private List<PositiveInt> _rgNoList;
	
	public DeleteRaidGroupStatus(List<PositiveInt> rgNoList) {
		_rgNoList = rgNoList;
	}

	@Override
	public ErrorMsgInfo translateStatusByCommand(TError tError) {
		switch (tError.getErrorMessageNumber()) {
		case 113:
			if (tError.isExecError())
				return new ErrorMsgInfo(MsgCode.CD_4072,
						new Object[] { concatenateNumbers(_rgNoList)});
			else
				return createErrorMsgInfo(MsgCode.CD_4072, tError);
		case 272:
			if (tError.isExecError())
				return new ErrorMsgInfo(MsgCode.CD_4018,
						new Object[] { concatenateNumbers(_rgNoList)});
			else
				return createErrorMsgInfo(MsgCode.CD_4018, tError);
		default:
			return null;
		}
	}

}
