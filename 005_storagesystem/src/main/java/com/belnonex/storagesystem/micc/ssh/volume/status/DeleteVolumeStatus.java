/*
 * Translates error numbers from the volume deletion command into ErrorMsgInfo. Execution errors
 * take the volume numbers passed at construction as their argument, and other errors take it from
 * the TError. Numbers outside the listed cases give null.
 */
package com.belnonex.storagesystem.micc.ssh.volume.status;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.AbstractCLIStatus;
import com.belnonex.storagesystem.micc.ssh.ErrorMsgInfo;
import com.belnonex.storagesystem.micc.ssh.TError;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception.MsgCode;

import java.util.List;

public class DeleteVolumeStatus extends AbstractCLIStatus {
	private List<PositiveInt> _volumeNoList;

	public DeleteVolumeStatus(List<PositiveInt> list) {
		_volumeNoList = list;
	}

	@Override
	public ErrorMsgInfo translateStatusByCommand(TError tError) {
		ErrorMsgInfo errorMsgInfo = null;
		switch (tError.getErrorMessageNumber()) {
			// For 0x0034 the two branches use different message codes: CD_4030 with the joined
			// volume list for an execution error, and CD_4088 with the error parameter otherwise.
			case 0x0034:
				if (tError.isExecError()) {
					errorMsgInfo = createErrorMsgInfo(MsgCode.CD_4030, concatenateNumbers(_volumeNoList));
				} else {
					errorMsgInfo = createErrorMsgInfo(MsgCode.CD_4088, tError.getErrorParameter());
				}
				break;
			case 0x0110:
				if (tError.isExecError()) {
					errorMsgInfo = new ErrorMsgInfo(MsgCode.CD_4042, new Object[] { concatenateNumbers(_volumeNoList) });
				} else {
					errorMsgInfo = createErrorMsgInfo(MsgCode.CD_4042, tError);
				}
				break;
			case 0x0154:
				if (tError.isExecError()) {
					errorMsgInfo = new ErrorMsgInfo(MsgCode.CD_4074, new Object[] { concatenateNumbers(_volumeNoList) });
				} else {
					errorMsgInfo = createErrorMsgInfo(MsgCode.CD_4074, tError);
				}
				break;
			case 0x0155:
				if (tError.isExecError()) {
					errorMsgInfo = new ErrorMsgInfo(MsgCode.CD_4089, new Object[] { concatenateNumbers(_volumeNoList) });
				} else {
					errorMsgInfo = createErrorMsgInfo(MsgCode.CD_4089, tError);
				}
				break;
			// 0x0071 maps to CD_4048, the same message that the snap-data-pool deletion status
			// uses for this number.
			case 0x0071:
				if (tError.isExecError()) {
					errorMsgInfo = new ErrorMsgInfo(MsgCode.CD_4048,new Object[]{concatenateNumbers(_volumeNoList)});
				} else {
					errorMsgInfo = createErrorMsgInfo(MsgCode.CD_4048, tError);
				}
				break;
		}
		return errorMsgInfo;
	}
}
