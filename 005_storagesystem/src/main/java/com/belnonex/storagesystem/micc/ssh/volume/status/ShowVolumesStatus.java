/*
 * Translates show_volume errors: three message numbers share the forDeviceFuntionDisable branch
 * with the command name, and any other number returns null.
 */
package com.belnonex.storagesystem.micc.ssh.volume.status;

import com.belnonex.storagesystem.micc.ssh.AbstractCLIStatus;
import com.belnonex.storagesystem.micc.ssh.ErrorMsgInfo;
import com.belnonex.storagesystem.micc.ssh.TError;

/**
 *
 * The exception of show_volume command.
 *
 */
public class ShowVolumesStatus extends AbstractCLIStatus {

	@Override
	public ErrorMsgInfo translateStatusByCommand(TError status) {
		switch (status.getErrorMessageNumber()) {
		case 817:
		case 20736:
		case 20992: {
			return forDeviceFuntionDisable("show_volume");
		}
		default: {
			return null;
		}
		}
	}

}
