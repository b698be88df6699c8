/*
 * Maps the error message number of a failed set_volume command to an ErrorMsgInfo. For three of
 * the numbers, an execution error carries the volume number given at construction; otherwise the
 * status itself is passed on. Unmatched numbers yield null.
 */
package com.belnonex.storagesystem.micc.ssh.volume.status;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.AbstractCLIStatus;
import com.belnonex.storagesystem.micc.ssh.ErrorMsgInfo;
import com.belnonex.storagesystem.micc.ssh.TError;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

/**
 *
 * The exception of set_volume command.
 *
 */
public class SetVolumeStatus extends AbstractCLIStatus {

	private PositiveInt _volumeNo;
	
	public SetVolumeStatus(PositiveInt volumeNo) {
		this._volumeNo = volumeNo;
	}

	@Override
	public ErrorMsgInfo translateStatusByCommand(TError status) {

		switch (status.getErrorMessageNumber()) {
		case 6:
			return createErrorMsgInfo(MsgCode2Exception.MsgCode.CD_4099, status);
		case 272:
			// When isExecError is true, the message is built from the stored volume number instead
			// of the status, so these cases need a non-null constructor argument.
			if (status.isExecError())
				return new ErrorMsgInfo(MsgCode2Exception.MsgCode.CD_4042, new Object[] { _volumeNo.toString() }); 
			return createErrorMsgInfo(MsgCode2Exception.MsgCode.CD_4042, status);
		case 340:
			if (status.isExecError())
				return new ErrorMsgInfo(MsgCode2Exception.MsgCode.CD_4074, new Object[] { _volumeNo.toString() });
			return createErrorMsgInfo(MsgCode2Exception.MsgCode.CD_4074, status);
		case 341:
			if (status.isExecError())
				return new ErrorMsgInfo(MsgCode2Exception.MsgCode.CD_4089, new Object[] { _volumeNo.toString() });
			return createErrorMsgInfo(MsgCode2Exception.MsgCode.CD_4089, status);
		case 342:
			return createErrorMsgInfo(MsgCode2Exception.MsgCode.CD_4071, status);
		case 20736:
		case 20992: {
			return forDeviceFuntionDisable("set_volume");
		}
		default: {
			return null;
		}
		}
	}

}
