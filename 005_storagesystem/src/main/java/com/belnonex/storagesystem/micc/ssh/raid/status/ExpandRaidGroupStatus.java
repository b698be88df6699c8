/*
 * Translates expand-RAID-group errors: a -disks error parameter is first rewritten in place
 * through StatusUtilities.toDiskNo, then message number 51 maps to CD_4126 and any other number to
 * null.
 */
package com.belnonex.storagesystem.micc.ssh.raid.status;

import com.belnonex.storagesystem.micc.ssh.AbstractCLIStatus;
import com.belnonex.storagesystem.micc.ssh.ErrorMsgInfo;
import com.belnonex.storagesystem.micc.ssh.StatusUtilities;
import com.belnonex.storagesystem.micc.ssh.TError;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception.MsgCode;

public class ExpandRaidGroupStatus extends AbstractCLIStatus {

	@Override
	public ErrorMsgInfo translateStatusByCommand(TError tError) {
		// Runs before the switch so the TError passed to createErrorMsgInfo already holds the
		// converted value.
		if ("-disks".equals(tError.getErrorOption())) {
			tError.setErrorParameter(StatusUtilities.toDiskNo(tError.getErrorParameter()));
		}
			
		
		switch (tError.getErrorMessageNumber()) {
		case 51:
			return createErrorMsgInfo(MsgCode.CD_4126, tError);
		default:
			return null;
		}
	}

}
