package com.belnonex.storagesystem.micc.func;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.data.SNMPAgent;
import com.belnonex.storagesystem.micc.data.SNMPAgentEnvironment;
import com.belnonex.storagesystem.micc.data.legacy.SNMPAgentEnvironmentLegacy;
import com.belnonex.storagesystem.micc.data.legacy.SNMPAgentLegacy;

import java.util.List;

/**
 * SNMP機能仕様のインターフェース
 * 
 *
 */
public interface SNMPFunction extends Function {

	
	/**
	 * SNMPエージェント機能の有効化設定を行うメソッドです。
	 * 
	 * @param snmpActive SNMP有効化指定
	 * @exception ETLException 
	 * @deprecated {@link SNMPFunction#setOn()} を使用してください。
	 */
	@Deprecated
	void set(OnOff snmpActive) throws ETLException;
	
	/**
	 * SNMPエージェント機能の有効化設定を行うメソッドです。
	 * 
	 * @exception ETLException 
	 */
	void setOn() throws ETLException;
	
	/**
	 * SNMPエージェント機能の無効化設定を行うメソッドです。
	 * 
	 * @exception ETLException 
	 */
	void setOff() throws ETLException;
	
	/**
	 * SNMPエージェントの情報参照を行うメソッドです。
	 * 
	 * @return SNMPエージェント情報
	 * @exception ETLException
	 */
	SNMPAgent visible() throws ETLException;
	
	/**
	 * SNMPエージェントの情報参照を行うメソッドです。
	 * <p>Legacy版</p>
	 * 
	 * @return SNMPエージェント情報
	 * @exception ETLException
	 */
	SNMPAgentLegacy visibleLegacy() throws ETLException;
	

	//SNMPエージェントのコミュニティ名を定義追加するメソッドです。
	void addCommunity(SNMPAgentEnvironment snmpComName) throws ETLException;
	
	//SNMPエージェントのコミュニティ名の定義削除を行うメソッドです。
	void deleteCommunity(SNMPAgentEnvironment snmpComName) throws ETLException;
	
	//SNMPエージェントのコミュニティ名を参照するメソッドです。
	List<SNMPAgentEnvironment> visibleCommunity() throws ETLException;
	
	//SNMPエージェントのコミュニティ名を参照するメソッドです。
	//<p>Legacy版</p>
	List<SNMPAgentEnvironmentLegacy> visibleCommunityLegacy() throws ETLException;
	
	//SNMPエージェントのTRAP宛先を追加するメソッドです。
	void addTrap(SNMPAgentEnvironment snmpTrap) throws ETLException;
	
	//SNMPエージェントのTRAP宛先を削除するメソッドです。
	void deleteTrap(SNMPAgentEnvironment snmpTrap) throws ETLException;
	
	//SNMPエージェントのTRAP宛先を参照するメソッドです。
	List<SNMPAgentEnvironment> visibleTrap() throws ETLException;
	
	//SNMPエージェントのTRAP宛先を参照するメソッドです。
	//<p>Legacy版</p>
	List<SNMPAgentEnvironmentLegacy> visibleTrapLegacy() throws ETLException;
	
	
	
	
}
