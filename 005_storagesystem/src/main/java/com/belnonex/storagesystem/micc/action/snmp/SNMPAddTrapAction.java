/*
 * Adds one SNMP trap destination to a device's agent configuration. It follows the same sequence
 * as the community add: validate, append the entry, check the byte size, confirm the configuration
 * is unchanged, and write the rebuilt list. Unlike the community case, the IP address is required
 * and IPv6 is refused before format checking. There is no allAcceptHosts check, and the entry
 * limit is 50 trap commands.
 */
package com.belnonex.storagesystem.micc.action.snmp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.data.SNMPAgentEnvironment;
import com.belnonex.storagesystem.micc.nim.network.NetworkInfoAccess;
import com.belnonex.storagesystem.micc.nim.network.NetworkInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.network.data.SNMPEnvironment;
import com.belnonex.storagesystem.micc.util.IPv6Refuser;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;
import com.belnonex.storagesystem.nim.NIMException;

import java.net.InetAddress;

/**
 * SNMPエージェント＞トラップ宛先＞追加操作を提供します。
 *
 */
public class SNMPAddTrapAction extends BaseUpdateAction implements ISNMPAddTrapAction {

	private static final String PARM_NAME = "name";
	private static final String PARM_IPADDR = "ipaddr";

	/**
	 * Checked against the existing trap command count before the new entry is added.
	 */
	private static final int LIMIT_OF_TRAP_COMMAND = 50;   // 設定できるトラップの最大個数

	private static final int SNMP_NAME_MIN_LENGTH = 1;		//名前要素の最小文字数
	private static final int SNMP_NAME_MAX_LENGTH = 50;		//名前要素の最大文字数
	private static final int SNMP_NAME_CONTAINS_BLANK_MAX_LENGTH = 48;   //空白の前後に「"」がついて 50 文字になるため、48文字とする
    /**
	 * トラップの追加をマッピングします。
	 * @throws ETLException
	 */
	@Override
	public void addTrap( SNMPAgentEnvironment agent ) throws ETLException {
		MethodName methodName = new MethodName(this.getClass(),"addTrap");
		String name = agent.getName();
		InetAddress inetAddr = agent.getIPAddress();

		DeviceInfo devInfo = getDeviceInfo();
		SNMPInformation.checkSNMPFunctionOperable(devInfo);

		ParameterUtilities pu = ParameterUtilities.getInstance();
		pu.checkRequiredParam(PARM_NAME, name);

		SNMPInformation snmpInfo = new SNMPInformation(getDeviceInfo());
		//スペースが含まれる場合の文字数の判定
		int snmpNameMaxLength = SNMP_NAME_MAX_LENGTH;
		if(name.indexOf(" ") >= 0 ){
			snmpNameMaxLength = SNMP_NAME_CONTAINS_BLANK_MAX_LENGTH;
		}
		//文字列フォーマットのチェック
		snmpInfo.checkFormat( name, SNMPInformation.SNMP_NAME_FORMAT, SNMP_NAME_MIN_LENGTH, snmpNameMaxLength, PARM_NAME );
		//IP(inetAddr)アドレスのチェック
		pu.checkRequiredParam(PARM_IPADDR, inetAddr);
		// IPv6Refuser is given the whole agent object rather than the address, and runs after the
		// required-parameter check on the address.
		IPv6Refuser.refuseIPv6(agent);
		snmpInfo.checkIPAddrFormat(inetAddr);
		//SNMPの動作状態確認 無効状態の場合にエラー終了
		snmpInfo.checkSNMPFunctionAvailable();
		// getHostAddress gives the textual IP used both for duplicate detection and for the stored
		// trap entry.
		String ipAddr = ( inetAddr == null ) ? null : inetAddr.getHostAddress();
		//同一ホスト名、同一IPアドレスのトラップ宛先が未設定
		snmpInfo.checkSameNameAndIpAddressNotRegistered("trap", name, ipAddr);
		//trapコマンドの登録数制限チェック
		snmpInfo.checkCommandCount("trap", LIMIT_OF_TRAP_COMMAND);

		//空白文字列の前後に「"」が必要
		final String blankWord = " ";
		String nameWord = name;
		// Quoting is applied after validation, so a 48-character name with a space is stored as 50
		// characters.
		if(name.indexOf(blankWord) >= 0){
			nameWord = "\"" + name + "\"";
		}
		//トラップのセット
		SNMPTrap trap = new SNMPTrap();
		trap.setCommandName("trap");
		trap.setName(nameWord);
		trap.setIPAddressString(ipAddr);
		// Adding before checkByteCount makes the size check include the new trap.
		snmpInfo.add(trap);
		//バイト数チェック
		snmpInfo.checkByteCount();

		//セーフ・セッション・デザイン・パターン
		checkConfigurationChange();

		SNMPEnvironment proxy = snmpInfo.getSNMPEnvironment();
		proxy.setList(snmpInfo.createSNMPAgentCommandList());
		//プロキシ経由で設定
		NetworkInfoAccess devParts = new NetworkInfoAccessFactory().create(devInfo);
		// Only the device write is wrapped; NIMException becomes an ETLException tagged with the
		// addTrap method name.
		try{
			devParts.setSNMPEnvironment(proxy);
		}catch(NIMException e){
			throw Nim2Etl.toETLException(methodName, e);
		}
	}
}
