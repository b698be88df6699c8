package com.belnonex.storagesystem.micc.action.snmp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.SNMPAgentEnvironment;

/**
 * SNMPエージェント＞コミュニティ名＞追加操作を提供します。
 *
 */
public interface ISNMPAddCommunityAction extends Action {
	//コミュニティの追加
	void addCommunity( SNMPAgentEnvironment agent ) throws ETLException;
}
