package com.belnonex.storagesystem.micc.action.snmp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.SNMPAgentEnvironment;

/**
 * SNMPエージェント＞トラップ宛先＞削除操作を提供します。
 *
 */
public interface ISNMPDeleteTrapAction extends Action {
	//トラップの削除
	void deleteTrap( SNMPAgentEnvironment agent ) throws ETLException;
}
