/*
 * Maps CLI error 272 from setting a host SAS address by its option. -host-number or -host-name
 * selects CD_4053, and any other option selects CD_4052; both go through createErrorMsgInfo with
 * the TError. Other message numbers return null.
 */
package com.belnonex.storagesystem.micc.ssh.host.status;

import com.belnonex.storagesystem.micc.ssh.AbstractCLIStatus;
import com.belnonex.storagesystem.micc.ssh.ErrorMsgInfo;
import com.belnonex.storagesystem.micc.ssh.TError;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception.MsgCode;

/**
 * CLIステータス
 */
public class SetHostSasAddressStatus extends AbstractCLIStatus
{
	@Override
	public ErrorMsgInfo translateStatusByCommand(TError terror) {
		switch (terror.getErrorMessageNumber()) 
		{
			case 272:
				if (terror.getErrorOption().equals("-host-number") || terror.getErrorOption().equals("-host-name")) { 
					return createErrorMsgInfo(MsgCode.CD_4053, terror);
				} else {
					return createErrorMsgInfo(MsgCode.CD_4052, terror);
				}
				
			default:
				return null;
		}
	}
}
