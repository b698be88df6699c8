package com.belnonex.storagesystem.micc.action.snmp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.SNMPAgentEnvironment;

/**
 * SNMPエージェント＞コミュニティ名＞削除操作を提供します。
 *
 */
public interface ISNMPDeleteCommunityAction extends Action {
	//コミュニティの削除
	void deleteCommunity( SNMPAgentEnvironment agent ) throws ETLException;
}
