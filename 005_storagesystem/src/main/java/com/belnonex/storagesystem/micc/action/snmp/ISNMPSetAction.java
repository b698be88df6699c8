package com.belnonex.storagesystem.micc.action.snmp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.OnOff;

/**
 * SNMPエージェント＞稼働状態＞変更操作を提供します。
 */
public interface ISNMPSetAction extends Action {
	//稼働状態の設定
	void set( OnOff onOff ) throws ETLException;
}
