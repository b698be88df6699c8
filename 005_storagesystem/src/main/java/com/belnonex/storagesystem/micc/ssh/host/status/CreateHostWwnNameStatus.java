/*
 * Maps CLI error message number 272 to MsgCode.CD_4052 through createErrorMsgInfo with the TError;
 * any other message number returns null, so no other error gets a translation here.
 */
package com.belnonex.storagesystem.micc.ssh.host.status;

import com.belnonex.storagesystem.micc.ssh.AbstractCLIStatus;
import com.belnonex.storagesystem.micc.ssh.ErrorMsgInfo;
import com.belnonex.storagesystem.micc.ssh.TError;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception.MsgCode;

/**
 * ホスト WWN 名作成用のステータス
 */
public class CreateHostWwnNameStatus extends AbstractCLIStatus
{
	@Override
	public ErrorMsgInfo translateStatusByCommand(TError terror) {
		switch (terror.getErrorMessageNumber()) 
		{
            case 272:
                return createErrorMsgInfo(MsgCode.CD_4052, terror);
                
			default:
				return null;
		}
	}
}
