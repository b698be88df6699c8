/*
 * Pings a target IP address from one installed iSCSI port. visiblePing checks the model, the
 * required port ID and IP address, refuses IPv6, and fixes the send count (default 1, range 1 to
 * 10). It stores CAInformation in _caInfo so checkInstallISCSIPort can read it. It then turns the
 * port ID into a CA module ID and port number and sends the ping through IScsiInfoAccess. A
 * completed send marks the Ping as succeeded; a NIMException is only logged, and the same Ping
 * object is returned.
 */
package com.belnonex.storagesystem.micc.action.iscsiport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.action.CAInformation;
import com.belnonex.storagesystem.micc.action.CAInformationFactory;
import com.belnonex.storagesystem.micc.data.Ping;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.nim.disk.data.PortInfo;
import com.belnonex.storagesystem.micc.nim.iscsi.IScsiInfoAccess;
import com.belnonex.storagesystem.micc.nim.iscsi.IScsiInfoAccessFactory;
import com.belnonex.storagesystem.micc.util.IPv6Refuser;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.StxsLogManager;
import com.belnonex.storagesystem.nim.NIMException;

/**
 * iSCSIポートPingを行うActionクラス。
 *
 */
public class ISCSIPortVisiblePingAction extends BaseAction implements IISCSIPortVisiblePingAction {

	/** PARAMETER:通信対象IPアドレス */
	private static final String PARM_IPADDR = "ipaddr";

	/** PARAMETER:ポート */
	private static final String PARM_PORT = "port";

	/** PARAMETER:通信回数 */
	private static final String PARM_CNT = "cnt";

	/** 通信回数最小値 */
	private static final int SEND_CNT_MIN = 1;

	/** 通信回数最大値 */
	private static final int SEND_CNT_MAX = 10;

	/** CA情報アダプタ */
	private CAInformation _caInfo = null;

	@Override
	public Ping visiblePing(Ping ping) throws ETLException {

		// Used only for the warning logged when the NIM ping fails.
		MethodName methodName = new MethodName(this.getClass(), "visiblePing");

		// モデル適合チェック
		ISCSIPortChecker.checkISCSIModel(getDeviceInfo());

		//入力パラメータチェック
		checkRequiredParam(ping);

		// IPv6非サポート
		IPv6Refuser.refuseIPv6(ping);

		//送信回数のチェック
		PositiveInt sendCnt = getSendCnt(ping);

		//CA情報取得。
		_caInfo = CAInformationFactory.getInstance().create(getDeviceInfo());

		//インストール済iSCSIポートの存在チェック
		checkInstallISCSIPort(ping);

		//CAモジュール番号
		int caModuleID = _caInfo.getModuleID(ping.getPortID());

		//ポート番号
		int portNoOnCa = _caInfo.getPortNoOnCa(ping.getPortID());

		//NIMコマンドping実行
		com.belnonex.storagesystem.micc.nim.iscsi.data.Ping nimPing
			= new com.belnonex.storagesystem.micc.nim.iscsi.data.Ping();
		// The NIM request addresses the port by CA module and port-on-CA number rather than by
		// PortID; the count is the validated or defaulted sendCnt.
		nimPing.setCaModuleID(caModuleID);
		nimPing.setPortNo(portNoOnCa);
		nimPing.setRequestCnt(sendCnt.intValue());
		nimPing.setTargetIPAddress(ping.getIpAddress());

		//iSCSI情報アクセス生成
		IScsiInfoAccessFactory hostAccessFactory = new IScsiInfoAccessFactory();
		IScsiInfoAccess infoAccess = hostAccessFactory.create(getDeviceInfo());

		// No ETLException is raised on a failed ping; the caller learns the outcome only from the
		// Ping's success state, and the NIM status appears in the log.
		try {
			//NIMコマンド実行
			infoAccess.sendPing(nimPing);
			// Runs only when sendPing returns without throwing.
			ping.setPingSuccess();
		}catch (NIMException e) {
			//NIM例外の場合は出力だけして、応答は失敗で返す

			StxsLogManager.getInstance().warning(methodName,
					"A ping command was terminated abnormally."
							+ "NIM command Status[" + e.getStatus() + "]");
		}

		return ping;
	}

	/**
	 * 入力パラメータチェック
	 *
	 * @param f_ping Ping
	 *
	 * @throws ETLException ETL共通例外
	 */
	private void checkRequiredParam(Ping f_ping) throws ETLException{

		// Port ID is checked before IP address, so when both are missing the error names "port".
		if (f_ping.getPortID() == null) {
			//必須パラメータポートIDの場合
			throw ParameterExceptionCreator.requiredParameterOmitted(PARM_PORT);
		}
		if (f_ping.getIpAddress() == null) {
			//必須パラメータIPアドレスの場合
			throw ParameterExceptionCreator.requiredParameterOmitted(PARM_IPADDR);
		}
	}

	/**
	 * 送信回数取得
	 *
	 * @param f_ping Ping
	 *
	 * @return PositiveInt 送信回数
	 * @throws ETLException ETL共通例外
	 */
	private PositiveInt getSendCnt(Ping f_ping) throws ETLException{

		PositiveInt sendCnt = f_ping.getSendCnt();

		// For example cnt 0 or 11 gives invalidFormat for "cnt", cnt 10 is accepted, and an
		// omitted cnt becomes 1.
		if (sendCnt != null) {
			//送信回数が指定された場合
			if (sendCnt.intValue() < SEND_CNT_MIN ||
					sendCnt.intValue() > SEND_CNT_MAX) {
				throw ParameterExceptionCreator.invalidFormat(
						PARM_CNT, sendCnt);
			}
		}else{
			//送信回数が指定されなかった場合
			sendCnt = PositiveInt.valueOf(SEND_CNT_MIN);
		}

		return sendCnt;
	}

	/**
	 * インストール済iSCSIポート情報存在チェック
	 *
	 * @param f_ping Ping
	 *
	 * @throws ETLException ETL共通例外
	 */
	private void checkInstallISCSIPort(Ping f_ping) throws ETLException{
		// Reads _caInfo, so this must run after visiblePing has assigned it.
		MethodName methodName = new MethodName(this.getClass(), "checkInstallISCSIPort");

		//指定PortIDのポート情報
		PortInfo portInfo = _caInfo.getPortInfo(f_ping.getPortID());

		//portIDの妥当性チェック
		if (portInfo == null){
			//UINコンポーネントの定義情報に指定したPortが存在しない
			StxsLogManager.getInstance().severe(methodName, "Cannot find port. "
					+ "Specified Port ID[" + f_ping.getPortID() + "] portMap=[" + _caInfo.createValidPortMap() + "]");
			// Reached for an ID the CA information does not know, after the severe log has
			// recorded the requested ID and the valid port map.
			throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4102,
					new Object[] {f_ping.getPortID()});
		}

		//ポート種別チェック
		if (!portInfo.isIscsiPort()){
			//指定したPortがiSCSIポートではない
			throw MsgCode2Exception.unsupportedPortType(f_ping.getPortID());
		}

	}

}
