/*
 * Translates CLI errors from a host WWN name delete into message codes: 113 becomes CD_4054, 272
 * becomes CD_4053, and other numbers return null. The host number list given at construction
 * supplies the message argument for execution errors, in place of the TError's own details.
 */
package com.belnonex.storagesystem.micc.ssh.host.status;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.AbstractCLIStatus;
import com.belnonex.storagesystem.micc.ssh.ErrorMsgInfo;
import com.belnonex.storagesystem.micc.ssh.TError;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception.MsgCode;

import java.util.List;

/**
 * ホスト WWN 名削除用のステータス
 */
public class DeleteHostWwnNameStatus extends AbstractCLIStatus
{
	/**
	 * Read only for execution errors; the constructor stores the caller's list reference, so later
	 * changes to that list show up here.
	 */
	private List<PositiveInt> _hostNoList;

	public DeleteHostWwnNameStatus(List<PositiveInt> hostNoList) {
		_hostNoList = hostNoList;
	}

	@Override
	public ErrorMsgInfo translateStatusByCommand(TError terror) {
		switch (terror.getErrorMessageNumber()) 
		{
            case 113:
                // An execution error reports every host in the list through concatenateNumbers;
                // any other error defers to createErrorMsgInfo with the TError.
                if (terror.isExecError()) {
                    return new ErrorMsgInfo(MsgCode.CD_4054, new Object[] { concatenateNumbers(_hostNoList) } );
                } else {
                    return createErrorMsgInfo( MsgCode.CD_4054, terror );
                }
                
            case 272:
                if (terror.isExecError()) {
                    return new ErrorMsgInfo(MsgCode.CD_4053, new Object[] { concatenateNumbers(_hostNoList) } );
                } else {
                    return createErrorMsgInfo( MsgCode.CD_4053, terror );
                }
                
			default:
				return null;
		}
	}
}
