/*
 * Translates errors from setting global spare disks: a -disks parameter is rewritten via
 * StatusUtilities.toDiskNo, then numbers 6, 113 and 7 all map to CD_4138, 272 maps to CD_4073, and
 * others map to null.
 */
package com.belnonex.storagesystem.micc.ssh.raid.status;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.AbstractCLIStatus;
import com.belnonex.storagesystem.micc.ssh.ErrorMsgInfo;
import com.belnonex.storagesystem.micc.ssh.StatusUtilities;
import com.belnonex.storagesystem.micc.ssh.TError;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception.MsgCode;

import java.util.List;

public class SetGlobalSpareStatus extends AbstractCLIStatus {
	private List<PositiveInt> _diskList;

	public SetGlobalSpareStatus(List<PositiveInt> diskList) {
		_diskList = diskList;
	}

	@Override
	public ErrorMsgInfo translateStatusByCommand(TError tError) {
		if ("-disks".equals(tError.getErrorOption())) {
			tError.setErrorParameter(StatusUtilities.toDiskNo(tError.getErrorParameter()));
		}

		switch (tError.getErrorMessageNumber()) {
		case 6:
		case 113:
		case 7:
			// For exec errors the argument comes from the disk list passed to the constructor;
			// otherwise createErrorMsgInfo works from the already converted TError.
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
