package com.belnonex.storagesystem.micc.action.snmp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.SNMPAgent;

/**
 * SNMPエージェント＞稼動状態＞表示操作を提供します。
 */
public interface ISNMPVisibleAction extends Action {
	//稼動状態の表示
	SNMPAgent visible() throws ETLException;
}
