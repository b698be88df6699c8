/*
 * Translates errors from assigning dedicated hot spares, each entry pairing a disk with a RAID
 * group. After a -disks parameter is converted in place, the message number and error option pick
 * the code. Exec errors get a comma-joined list built from the stored pairs, either disk numbers
 * or RAID group numbers, and other numbers yield null.
 */
package com.belnonex.storagesystem.micc.ssh.raid.status;

import com.belnonex.storagesystem.micc.data.DedicatedHotSpareDisk;
import com.belnonex.storagesystem.micc.ssh.AbstractCLIStatus;
import com.belnonex.storagesystem.micc.ssh.ErrorMsgInfo;
import com.belnonex.storagesystem.micc.ssh.StatusUtilities;
import com.belnonex.storagesystem.micc.ssh.TError;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception.MsgCode;

import java.util.List;

public class SetDedicatedSpareStatus extends AbstractCLIStatus {

	/**
	 * Both join helpers walk this list in the same order, so the nth disk and the nth RAID group
	 * number in their outputs come from the same entry.
	 */
	private List<DedicatedHotSpareDisk> _dhsDiskList;

	public SetDedicatedSpareStatus(List<DedicatedHotSpareDisk> dhsDiskList) {
		_dhsDiskList = dhsDiskList;
	}

	/**
	 * Return list of DedicatedHotSpareDisk as "disk,disk".
	 * 
	 * @return list of DedicatedHotSpareDisk as "disk,disk"
	 */
	private String getDiskParams() {
		StringBuilder sb = new StringBuilder();
		String sep = "";

		for (DedicatedHotSpareDisk dhs : _dhsDiskList) {
			sb.append(sep);
			sb.append(dhs.getDiskNo().toString());
			sep = ",";
		}

		return sb.toString();
	}

	/**
	 * Return list of RAID Group number as "rgNo,rgNo".
	 * 
	 * @return list of RAID Group number as "rgNo,rgNo"
	 */
	private String getRaidParams() {
		StringBuilder sb = new StringBuilder();
		String sep = "";

		for (DedicatedHotSpareDisk dhs : _dhsDiskList) {
			sb.append(sep);
			sb.append(dhs.getRaidGroupNo().toString());
			sep = ",";
		}

		return sb.toString();
	}

	@Override
	public ErrorMsgInfo translateStatusByCommand(TError tError) {
		if ("-disks".equals(tError.getErrorOption())) {
			tError.setErrorParameter(StatusUtilities.toDiskNo(tError.getErrorParameter()));
		}
		switch (tError.getErrorMessageNumber()) {
		case 6:
		case 113:
			if (tError.isExecError())
				return new ErrorMsgInfo(MsgCode.CD_4138,
						new Object[] { getDiskParams() });
			else
				return createErrorMsgInfo(MsgCode.CD_4138, tError);
		case 7:
			// For 7, only an error on -rg-number reports CD_4126 from the TError; any other option
			// reports CD_4138 with the joined disk numbers, whether or not it is an exec error.
			if ("-rg-number".equals(tError.getErrorOption())) {
				return createErrorMsgInfo(MsgCode.CD_4126, tError);
			}
			return createErrorMsgInfo(MsgCode.CD_4138, getDiskParams());
		case 272:
			// With 272 the option decides the subject: -disks reports disks via CD_4073, while any
			// other option reports RAID groups via CD_4018 using getRaidParams.
			if ("-disks".equals(tError.getErrorOption())) {
				if (tError.isExecError())
					return new ErrorMsgInfo(MsgCode.CD_4073,
							new Object[] { getDiskParams() });
				else
					return createErrorMsgInfo(MsgCode.CD_4073, tError);
			} else {
				if (tError.isExecError())
					return new ErrorMsgInfo(MsgCode.CD_4018,
							new Object[] { getRaidParams() });
				else
					return createErrorMsgInfo(MsgCode.CD_4018, tError);
			}
		default:
			return null;
		}
	}

}
