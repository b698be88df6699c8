package com.belnonex.storagesystem.micc.action.snmp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.SNMPAgentEnvironment;

/**
 * SNMPエージェント＞トラップ宛先＞追加操作を提供します。
 *
 */
public interface ISNMPAddTrapAction extends Action {
	//トラップの追加
	void addTrap( SNMPAgentEnvironment agent ) throws ETLException;
}
