/*
 * Declares the action that returns one iSCSI port's details, looked up by port ID, in the
 * ISCSIPortMode1 input/output form.
 */
package com.belnonex.storagesystem.micc.action.iscsiport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.ISCSIPortMode1;

public interface ISCSIPortVisibleDetailMode1Action extends Action {

	/**
	 * 詳細表示(見えるパラメータInput/Outputモード１)
	 *
	 * @param portID ポートID
	 *
	 * @return ISCSIPortMode1 iSCSIポートアダプタ
	 *
	 * @throws ETLException
	 */
	public ISCSIPortMode1 getDetailMode1(PortID portID) throws ETLException;
}
