/*
 * Translates errors from releasing global spare disks: after a -disks parameter is rewritten
 * through StatusUtilities.toDiskNo, numbers 6 and 7 map to CD_4138, 272 to CD_4073, and anything
 * else to null. Exec errors format the constructor's disk list as the message argument.
 */
package com.belnonex.storagesystem.micc.ssh.raid.status;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.AbstractCLIStatus;
import com.belnonex.storagesystem.micc.ssh.ErrorMsgInfo;
import com.belnonex.storagesystem.micc.ssh.StatusUtilities;
import com.belnonex.storagesystem.micc.ssh.TError;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception.MsgCode;

import java.util.List;

public class ReleaseGlobalSpareStatus extends AbstractCLIStatus {
	private List<PositiveInt> _diskList;

	public ReleaseGlobalSpareStatus(List<PositiveInt> diskList) {
		_diskList = diskList;
	}

	@Override
	public ErrorMsgInfo translateStatusByCommand(TError tError) {
		// Conversion comes first because the non-exec branches pass this same TError on to
		// createErrorMsgInfo.
		if ("-disks".equals(tError.getErrorOption())) {
			tError.setErrorParameter(StatusUtilities.toDiskNo(tError.getErrorParameter()));
		}

		switch (tError.getErrorMessageNumber()) {
		case 6:
		case 7:
			if (tError.isExecError())
				return new ErrorMsgInfo(MsgCode.CD_4138,
						new Object[] { concatenateNumbers(_diskList) });
			else
				return createErrorMsgInfo(MsgCode.CD_4138, tError);
		case 272:
			if (tError.isExecError())
				return new ErrorMsgInfo(MsgCode.CD_4073,
						new Object[] { concatenateNumbers(_diskList) });
			else
				return createErrorMsgInfo(MsgCode.CD_4073, tError);
		default:
			return null;
		}
	}
}
