/*
 * Handles status for commands run through cli remote-exec. Error numbers 0x5300 and 0x5353 map to
 * their own message codes, with 0x5353 carrying the error parameter. Every other number goes to
 * the wrapped status.
 */
package com.belnonex.storagesystem.micc.ssh;

import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

/**
 * cli remote-execを対象としたStatus
 *
 *
 */
public class RemoteCLIStatus extends AbstractCLIStatus {
	private AbstractCLIStatus _status;

	public RemoteCLIStatus(AbstractCLIStatus status) {
		_status = status;
	}

	@Override
	public ErrorMsgInfo translateStatusByCommand(TError terror) {
		switch (terror.getErrorMessageNumber()) {
		case 0x5300:
			return createErrorMsgInfo(MsgCode2Exception.MsgCode.CD_0x15300);
		case 0x5353:
			return createErrorMsgInfo(MsgCode2Exception.MsgCode.CD_0x15353, terror.getErrorParameter());
		}

		return _status.translateStatusByCommand(terror);
	}
}
