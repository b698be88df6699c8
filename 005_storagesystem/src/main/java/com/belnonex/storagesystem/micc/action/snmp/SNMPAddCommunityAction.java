/*
 * Adds one SNMP community entry to a device's agent configuration. addCommunity validates the name
 * and address, then uses SNMPInformation to check that the agent is operable and enabled, reject
 * duplicates, and enforce the 30-command limit. It then appends the community command, checks the
 * byte size and confirms the configuration has not changed. Finally it writes the rebuilt command
 * list back through NetworkInfoAccess.
 */
package com.belnonex.storagesystem.micc.action.snmp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.data.SNMPAgentEnvironment;
import com.belnonex.storagesystem.micc.nim.network.NetworkInfoAccess;
import com.belnonex.storagesystem.micc.nim.network.NetworkInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.network.data.SNMPEnvironment;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;
import com.belnonex.storagesystem.nim.NIMException;

import java.net.InetAddress;

/**
 * SNMPエージェント＞コミュニティ名＞追加操作を提供します。
 *
 */
public class SNMPAddCommunityAction extends BaseUpdateAction implements ISNMPAddCommunityAction {

	private static final String PARM_NAME = "name";

	private static final int LIMIT_OF_COMMUNITY_COMMAND = 30;   // 設定できるコミュニティの最大個数

	private static final int SNMP_NAME_MIN_LENGTH = 1;		//名前要素の最小文字数
	private static final int SNMP_NAME_MAX_LENGTH = 50;		//名前要素の最大文字数
	private static final int SNMP_NAME_CONTAINS_BLANK_MAX_LENGTH = 48;   //空白の前後に「"」がついて 50 文字になるため、48文字とする
	/**
	 * コミュニティの追加をマッピングします。
	 * @throws ETLException
	 */
	@Override
	public void addCommunity( SNMPAgentEnvironment agent ) throws ETLException {
		MethodName methodName = new MethodName(this.getClass(),"addCommunity");

		String name = agent.getName();
		// The address may be null: no required-parameter check is made on it, and a null address
		// becomes a null ipAddr string.
		InetAddress inetAddr = agent.getIPAddress();

		DeviceInfo devInfo = getDeviceInfo();
		SNMPInformation.checkSNMPFunctionOperable(devInfo);

		ParameterUtilities pu = ParameterUtilities.getInstance();
		pu.checkRequiredParam(PARM_NAME, name);

		SNMPInformation snmpInfo = new SNMPInformation(getDeviceInfo());
		//スペースが含まれる場合の文字数の判定
		int snmpNameMaxLength = SNMP_NAME_MAX_LENGTH;
		// The length check runs on the unquoted name, so the 48 limit leaves room for the two
		// quotes added later.
		if( name.indexOf(" ") >= 0 ){
			snmpNameMaxLength = SNMP_NAME_CONTAINS_BLANK_MAX_LENGTH;
		}
		//文字列フォーマットのチェック
		snmpInfo.checkFormat( name, SNMPInformation.SNMP_NAME_FORMAT, SNMP_NAME_MIN_LENGTH, snmpNameMaxLength, PARM_NAME );
		//IP(inetAddr)アドレスのチェック
		snmpInfo.checkIPAddrFormat(inetAddr);
		//SNMPの動作状態確認 無効状態の場合にエラー終了
		snmpInfo.checkSNMPFunctionAvailable();
		//同一ホスト名かつ、IPアドレスがallAcceptHostsで設定されていないこと
		String ipAddr = ( inetAddr == null ) ? null : inetAddr.getHostAddress();
		// This check runs only for communities; the trap action has no allAcceptHosts check.
		snmpInfo.checkSameNameAndAllAcceptHostIPSpecified("community", name, ipAddr);
		//同一ホスト名、同一IPアドレスのコミュニティ名が未設定
		snmpInfo.checkSameNameAndIpAddressNotRegistered("community", name, ipAddr);
		//commmunityコマンドの登録数制限チェック
		snmpInfo.checkCommandCount("community", LIMIT_OF_COMMUNITY_COMMAND);

		//空白文字列の前後に「"」が必要
		final String blankWord = " ";
		String nameWord = name;
		// For example, "my comm" is stored as "\"my comm\"", which is 9 characters.
		if( name.indexOf(blankWord) >= 0 ){
			nameWord = "\"" + name + "\"";
		}

		//コミュニティのセット
		SNMPCommunity community = new SNMPCommunity();
		community.setCommandName("community");
		community.setName(nameWord);
		community.setIPAddressString(ipAddr);
		// The entry is added to snmpInfo before checkByteCount, so the size check includes this
		// community.
		snmpInfo.add(community);
		//バイト数チェック
		snmpInfo.checkByteCount();

		//セーフ・セッション・デザイン・パターン
		checkConfigurationChange();

		// The command list is rebuilt from snmpInfo, which now holds the added community, and set
		// on the environment object before sending.
		SNMPEnvironment proxy = snmpInfo.getSNMPEnvironment();
		proxy.setList(snmpInfo.createSNMPAgentCommandList());
		//プロキシ経由で設定
		NetworkInfoAccess devParts = new NetworkInfoAccessFactory().create(devInfo);
		// Only NIMException from the device write is converted; an ETLException from the
		// validation steps above passes through unchanged.
		try{
			devParts.setSNMPEnvironment(proxy);
		}catch(NIMException e){
			throw Nim2Etl.toETLException(methodName, e);
		}
	}
}
