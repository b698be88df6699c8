/*
 * Implements the Mode1 detail action by refusing it: getDetailMode1 ignores the port ID and always
 * throws unsupportedType naming "iSCSIPort".
 */
package com.belnonex.storagesystem.micc.action.iscsiport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.ISCSIPortMode1;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

public class ISCSIPortVisibleDetailMode1ActionImpl extends BaseAction implements
		ISCSIPortVisibleDetailMode1Action {

	/** 対応していない種別時の関数名 */
	private static final String FUNC_NAME = "iSCSIPort";

	@Override
	public ISCSIPortMode1 getDetailMode1(PortID portID) throws ETLException {

		//サポートしていない旨の例外を送出

		throw MsgCode2Exception.unsupportedType(FUNC_NAME);
	}

}
