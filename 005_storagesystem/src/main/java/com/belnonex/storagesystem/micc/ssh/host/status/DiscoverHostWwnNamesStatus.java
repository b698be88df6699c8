/*
 * Translates CLI error 7 from host WWN name discovery into MsgCode.CD_4059, returning null for
 * other numbers. One constructor takes a port ID and the other a port type, and each keeps the
 * argument's string form in _value. For execution errors that string is the message argument;
 * other errors go through createErrorMsgInfo with the TError.
 */
package com.belnonex.storagesystem.micc.ssh.host.status;

import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.ssh.AbstractCLIStatus;
import com.belnonex.storagesystem.micc.ssh.ErrorMsgInfo;
import com.belnonex.storagesystem.micc.ssh.TError;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception.MsgCode;

/**
 * ホスト WWN 名検出用のステータス
 */
public class DiscoverHostWwnNamesStatus extends AbstractCLIStatus
{
	/**
	 * Stays "all" when the constructor argument is null.
	 */
	private String _value = "all"; // portID or portType

	public DiscoverHostWwnNamesStatus(PortID portID) {
		if (portID != null) _value = portID.toString();
	}

	public DiscoverHostWwnNamesStatus(PortType portType) {
		if (portType != null) _value = portType.toString();
	}


	@Override
	public ErrorMsgInfo translateStatusByCommand(TError terror) {
		switch (terror.getErrorMessageNumber()) 
		{
            case 7:
                if (terror.isExecError()) {
                    return new ErrorMsgInfo(MsgCode.CD_4059, new Object[] { _value } );
                } else {
                    return createErrorMsgInfo( MsgCode.CD_4059, terror );
                }
                
			default:
				return null;
		}
	}
}
