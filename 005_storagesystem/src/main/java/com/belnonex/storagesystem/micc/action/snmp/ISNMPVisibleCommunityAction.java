package com.belnonex.storagesystem.micc.action.snmp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.SNMPAgentEnvironment;

import java.util.List;

/**
 * SNMPエージェント＞コミュニティ名＞表示操作を提供します。
 *
 */
public interface ISNMPVisibleCommunityAction extends Action {
	//コミュニティの表示
	List<SNMPAgentEnvironment> visibleCommunity() throws ETLException;
}
