/*
 * Translates CLI error 7 from host iSCSI name discovery into MsgCode.CD_4059 and returns null for
 * other numbers. For an execution error, the message argument is the port given at construction,
 * or "all" when that port is null. Any other error has its message built by createErrorMsgInfo
 * from the TError.
 */
package com.belnonex.storagesystem.micc.ssh.host.status;

import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.ssh.AbstractCLIStatus;
import com.belnonex.storagesystem.micc.ssh.ErrorMsgInfo;
import com.belnonex.storagesystem.micc.ssh.TError;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception.MsgCode;

/**
 * ホスト iSCSI 名検出用のステータス
 */
public class DiscoverHostIscsiNamesStatus extends AbstractCLIStatus
{
	private PortID _portID;

	public DiscoverHostIscsiNamesStatus(PortID portID) {
		_portID = portID;
	}

	/**
	 * A null port yields the literal "all"; otherwise the result is the port's toString form.
	 */
	private String getPortID()
	{
		if (_portID != null) return _portID.toString();
		else return "all";
	}

	@Override
	public ErrorMsgInfo translateStatusByCommand(TError terror) {
		switch (terror.getErrorMessageNumber()) 
		{
            case 7:
                if (terror.isExecError()) {
                    return new ErrorMsgInfo(MsgCode.CD_4059, new Object[] { getPortID() } );
                } else {
                    return createErrorMsgInfo( MsgCode.CD_4059, terror );
                }
                
			default:
				return null;
		}
	}
}
