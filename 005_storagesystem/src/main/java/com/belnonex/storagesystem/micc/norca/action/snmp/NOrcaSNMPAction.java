package com.belnonex.storagesystem.micc.norca.action.snmp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.snmp.ISNMPAddCommunityAction;
import com.belnonex.storagesystem.micc.action.snmp.ISNMPDeleteCommunityAction;
import com.belnonex.storagesystem.micc.action.snmp.ISNMPSetAction;
import com.belnonex.storagesystem.micc.action.snmp.ISNMPVisibleAction;
import com.belnonex.storagesystem.micc.action.snmp.ISNMPVisibleCommunityAction;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.data.SNMPAgent;
import com.belnonex.storagesystem.micc.data.SNMPAgentEnvironment;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.List;

/**
 * SNMPに関するETA操作NOrca実装。
 * {@link ISNMPVisibleAction},{@link ISNMPSetAction},
 * {@link ISNMPAddCommunityAction},{@link ISNMPDeleteCommunityAction},
 * {@link ISNMPVisibleCommunityAction}の各操作を実装しています。
 * 
 */
public class NOrcaSNMPAction extends NOrcaBaseAction implements
												ISNMPVisibleAction,
												ISNMPSetAction,
												ISNMPAddCommunityAction,
												ISNMPDeleteCommunityAction,
												ISNMPVisibleCommunityAction {

	/**
	 * SNMP情報を設定します。
	 * 
	 * @param onoff SNMP情報の設定値
	 * @throws ETLException 非対応のデバイスの場合発行されます。
	 * @see ISNMPSetAction#set(OnOff )
	 */
	@Override
	public void set(OnOff onoff) throws ETLException {
        // Setting SNMP is never supported here. The call always throws an unsupported-type error
        // before the device is contacted or onoff is read, even when onoff is null.
        throw MsgCode2Exception.unsupportedType("SNMP");
	}
	
	/**
	 * SNMP情報を参照します。
	 *
	 * @return SNMP状態
	 * @throws ETLException 非対応のデバイスの場合発行されます。
	 * @see ISNMPVisibleAction#visible()
	 */
	@Override
	public SNMPAgent visible() throws ETLException {
        // Always throws, so no SNMP agent state is ever read and no SSH session is opened.
        throw MsgCode2Exception.unsupportedType("SNMP");
	}

	/**
	 * SNMP Communityの追加をします。
	 * 
	 * @param snmpAgentEnvironment SNMP Community情報
	 * @throws ETLException 非対応のデバイスの場合発行されます。
	 * @see ISNMPAddCommunityAction#addCommunity(SNMPAgentEnvironment )
	 */
	@Override
	public void addCommunity(SNMPAgentEnvironment snmpAgentEnvironment)
			throws ETLException {
        // The argument is never checked, so a null environment gets the same unsupported-type
        // error.
        throw MsgCode2Exception.unsupportedType("SNMP");
	}

	/**
	 * SNMP Communityの削除をします。
	 * 
	 * @param snmpAgentEnvironment SNMP Community情報
	 * @throws ETLException 非対応のデバイスの場合発行されます。
	 * @see ISNMPDeleteCommunityAction#deleteCommunity(SNMPAgentEnvironment )
	 */
	@Override
	public void deleteCommunity(SNMPAgentEnvironment snmpAgentEnvironment)
			throws ETLException {
        // Reports the same "SNMP" unsupported-type error as every other SNMP operation in this
        // class.
        throw MsgCode2Exception.unsupportedType("SNMP");
	}

	/**
	 * SNMP Community情報の参照をします。
	 * 
	 * @return SNMP Community情報リスト
	 * @throws ETLException 非対応のデバイスの場合発行されます。
	 * @see ISNMPVisibleCommunityAction#visibleCommunity()
	 */
	@Override
	public List<SNMPAgentEnvironment> visibleCommunity()
			throws ETLException {
        // Always throws, so callers never receive a list, not even an empty one.
        throw MsgCode2Exception.unsupportedType("SNMP");
	}
}
