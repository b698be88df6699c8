/*
 * Translates set-RAID-group errors with a single rule: message number 272 becomes CD_4018 built
 * from the TError, and any other number yields null without touching the error.
 */
package com.belnonex.storagesystem.micc.ssh.raid.status;

import com.belnonex.storagesystem.micc.ssh.AbstractCLIStatus;
import com.belnonex.storagesystem.micc.ssh.ErrorMsgInfo;
import com.belnonex.storagesystem.micc.ssh.TError;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception.MsgCode;

public class SetRaidGroupStatus extends AbstractCLIStatus {

	@Override
	public ErrorMsgInfo translateStatusByCommand(TError tError) {
		switch (tError.getErrorMessageNumber()) {
		case 272:
			return createErrorMsgInfo(MsgCode.CD_4018, tError);
		default:
			return null;
		}
	}
}
