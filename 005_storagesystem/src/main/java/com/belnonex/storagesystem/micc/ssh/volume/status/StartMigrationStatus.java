/*
 * Maps error message numbers from start_migration to ErrorMsgInfo values, keeping the rg and
 * volume numbers as strings from construction. For 52 and 822, the option named in the status
 * picks the message. For 338 to 342, execution errors embed the stored volume number, or the rg
 * number for 342. Cases that reach break, and unlisted numbers, return null.
 */
package com.belnonex.storagesystem.micc.ssh.volume.status;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.AbstractCLIStatus;
import com.belnonex.storagesystem.micc.ssh.ErrorMsgInfo;
import com.belnonex.storagesystem.micc.ssh.TError;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

/**
 *
 * The exception of start_migration command.
 *
 */
public class StartMigrationStatus extends AbstractCLIStatus {

	private String _rgNo;
	private String _volumeNo;

	public StartMigrationStatus(PositiveInt rgNo, PositiveInt volumeNo) {
		this._rgNo = rgNo.toString();
		this._volumeNo = volumeNo.toString();
	}

	public StartMigrationStatus(PositiveInt volumeNo) {
		// Without an rg argument, case 342 with isExecError passes this empty value into its
		// message.
		this._rgNo = "";	//	RG(没有已指定的RG)
		this._volumeNo = volumeNo.toString();
	}

	@Override
	public ErrorMsgInfo translateStatusByCommand(TError status) {

		switch (status.getErrorMessageNumber()) {
		case 52:
			// Only non-exec errors are checked here; an exec error, or a non-exec error naming an
			// option other than -rg-number or -volume-number, breaks out and returns null.
			if (!status.isExecError()) {
				if ("-rg-number".equals(status.getErrorOption())) {
					return createErrorMsgInfo(MsgCode2Exception.MsgCode.CD_4030, status.getErrorParameter());
				} else if ("-volume-number".equals(status.getErrorOption())) {
					return createErrorMsgInfo(MsgCode2Exception.MsgCode.CD_4043, status.getErrorParameter());
				}
			}
			break;
		case 338:
			if (status.isExecError()) {
				return new ErrorMsgInfo(MsgCode2Exception.MsgCode.CD_4127, new Object[] { this._volumeNo });
			}
			return createErrorMsgInfo(MsgCode2Exception.MsgCode.CD_4127, status);

		case 339:
			if (status.isExecError()) {
				return new ErrorMsgInfo(MsgCode2Exception.MsgCode.CD_4122, new Object[] { this._volumeNo });
			}
			return createErrorMsgInfo(MsgCode2Exception.MsgCode.CD_4122, status);

		case 340:
			if (status.isExecError()) {
				return new ErrorMsgInfo(MsgCode2Exception.MsgCode.CD_4074, new Object[] { this._volumeNo });
			}
			return createErrorMsgInfo(MsgCode2Exception.MsgCode.CD_4074, status);

		case 341:
			if (status.isExecError()) {
				return new ErrorMsgInfo(MsgCode2Exception.MsgCode.CD_4089, new Object[] { this._volumeNo });
			}
			return createErrorMsgInfo(MsgCode2Exception.MsgCode.CD_4089, status);

		case 342:
			if (status.isExecError()) {
				return new ErrorMsgInfo(MsgCode2Exception.MsgCode.CD_4071, new Object[] { this._rgNo });
			}
			return createErrorMsgInfo(MsgCode2Exception.MsgCode.CD_4071, status);

		// An exec error takes the code with an empty detail. Otherwise only -pool-number builds a
		// bracketed detail, e.g. parameter 5 gives "[parameter name=pool-number, parameter
		// value=5]".
		case 822:
			//会有两个相似的错误信息，通过error option来区分
			if (status.isExecError()) {
				return createErrorMsgInfo(MsgCode2Exception.MsgCode.CD_0x10336, "");
			} else if ("-pool-number".equals(status.getErrorOption())) {
				return createErrorMsgInfo(MsgCode2Exception.MsgCode.CD_0x10336, "[" + "parameter name=pool-number" + ", "
						+ "parameter value=" + status.getErrorParameter() + "]");
			}
			break;
		default:
			break;
		}
		return null;
	}
}
