/*
 * Maps CLI errors 2 and 272 from setting a host WWN name the same way through createErrorMsgInfo.
 * The -host-number option yields CD_4053 and any other option yields CD_4052. Other message
 * numbers return null.
 */
package com.belnonex.storagesystem.micc.ssh.host.status;

import com.belnonex.storagesystem.micc.ssh.AbstractCLIStatus;
import com.belnonex.storagesystem.micc.ssh.ErrorMsgInfo;
import com.belnonex.storagesystem.micc.ssh.TError;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception.MsgCode;

/**
 * ホスト WWN 名設定用のステータス
 */
public class SetHostWwnNameStatus extends AbstractCLIStatus
{
	@Override
	public ErrorMsgInfo translateStatusByCommand(TError terror) {
		switch (terror.getErrorMessageNumber()) 
		{
            // Case 2 has no body of its own and falls through to the 272 handling.
            case 2:
            case 272:
                if (terror.getErrorOption().equals("-host-number"))
                {
                    return createErrorMsgInfo(MsgCode.CD_4053, terror);
                }

                return createErrorMsgInfo(MsgCode.CD_4052, terror);
    
			default:
				return null;
		}
	}
}
