/*
 * Maps a create-RAID-group CLI error: when its option is -disks, the error parameter is rewritten
 * in place through StatusUtilities.toDiskNo, and null is always returned.
 */
package com.belnonex.storagesystem.micc.ssh.raid.status;

import com.belnonex.storagesystem.micc.ssh.AbstractCLIStatus;
import com.belnonex.storagesystem.micc.ssh.ErrorMsgInfo;
import com.belnonex.storagesystem.micc.ssh.StatusUtilities;
import com.belnonex.storagesystem.micc.ssh.TError;

public class CreateRaidGroupStatus extends AbstractCLIStatus {

	@Override
	public ErrorMsgInfo translateStatusByCommand(TError tError) {
		if ("-disks".equals(tError.getErrorOption())) {
			tError.setErrorParameter(StatusUtilities.toDiskNo(tError.getErrorParameter()));
		}

		return null;
	}

}
