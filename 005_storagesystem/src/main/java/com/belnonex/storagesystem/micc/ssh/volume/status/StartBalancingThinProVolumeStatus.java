/*
 * Translates start_balancing-thin-pro-volume errors: the two listed message numbers go to
 * forDeviceFuntionDisable with the command name, and every other number returns null.
 */
package com.belnonex.storagesystem.micc.ssh.volume.status;

import com.belnonex.storagesystem.micc.ssh.AbstractCLIStatus;
import com.belnonex.storagesystem.micc.ssh.ErrorMsgInfo;
import com.belnonex.storagesystem.micc.ssh.TError;

/**
*
* The exception of start_balancing-thin-pro-volume command.
*
*/
public class StartBalancingThinProVolumeStatus extends AbstractCLIStatus {
	

	@Override
	public ErrorMsgInfo translateStatusByCommand(TError status) {

		switch (status.getErrorMessageNumber()) {
		case 20736:
		case 20992: {
			return forDeviceFuntionDisable("start_balancing-thin-pro-volume");
		}
		default: {
			return null;
		}
		}
	}
}
