package com.belnonex.storagesystem.micc.action.snmp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.SNMPAgentEnvironment;

import java.util.List;

/**
 * SNMPエージェント＞トラップ宛先＞表示操作を提供します。
 *
 */
public interface ISNMPVisibleTrapAction extends Action {
	//トラップの表示
	List<SNMPAgentEnvironment> visibleTrap() throws ETLException;
}
