/*
 * Pings a target address from an iSCSI port over an SSH session and reports whether the ping
 * succeeded. visiblePing first reads the device's support flags into a field, then validates the
 * request, which needs those flags to decide whether IPv6 is allowed. Only after validation does
 * it start the session, turn the request into an SSH parameter with toSshParameter, and run the
 * ping. The session is ended in a finally block.
 */
package com.belnonex.storagesystem.micc.norca.action.iscsiport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.iscsiport.IISCSIPortVisiblePingAction;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.Ping;
import com.belnonex.storagesystem.micc.data.SupportFlag;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.port.PortInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.port.data.SPing;
import com.belnonex.storagesystem.micc.util.IPv6Refuser;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

/**
 * N-ORCAの接続確認(Ping)を扱います。 このクラスは、入力パラメータのバリデーションとDataModelのTransferObject化を行います。
 * 
 */
public class NOrcaISCSIPortVisiblePingAction extends NOrcaBaseAction implements
		IISCSIPortVisiblePingAction {
	private static final String PARM_PORT = "port";
	private static final String PARM_ADDRESS = "ipaddr";

	/**
	 * Set at the start of each visiblePing call and read by checkParameters, so it must be
	 * assigned before validation runs.
	 */
	private SupportFlag _supportFlag;

	/** {@inheritDoc} */
	@Override
	public Ping visiblePing(Ping ping) throws ETLException {
		MiccSshAccessor ssh = getMiccSshAccessor();
		// Read before checkParameters because the IPv6 check depends on these flags.
		_supportFlag = NOrcaSshAccessorImpl.newInstance(ssh).getSupportFlag();

		// 事前バリデーション
		checkParameters(ping);

		// Built fresh rather than returned from the input, so only the success flag and the three
		// copied fields are filled in.
		Ping result = new Ping();

		// Validation has already run outside this try, so a rejected request throws before start
		// is called and end is never reached.
		try {
			ssh.start();

			// External interface
			PortInfoAccessorImpl out = new PortInfoAccessorImpl(ssh);
			// Execute logic
			if (out.pingIscsiPort(toSshParameter(ping)) == 0) {
				// A return code of 0 counts as success; any other code leaves the success flag
				// unset, and the input fields are still copied below.
				result.setPingSuccess();
			}
			// (N-ORCA)Ping情報に入力データをセット
			result.setIpAddress(ping.getIpAddress());
			result.setPortID(ping.getPortID());
			result.setSendCnt(ping.getSendCnt());

		} finally {
			// Runs whether the ping returns normally or throws, so the session opened by start is
			// always ended.
			ssh.end();
		}

		return result;
	}

	/**
	 * 
	 * 入力パラメータのデータコンバータ
	 * 
	 * @param ping
	 *            DataModeの入力パラメータ
	 * @return SSH向け入力パラメータ
	 */
	private SPing toSshParameter(Ping ping) {
		// The port ID, address and send count are passed through unchanged.
		SPing sp = new SPing();
		// SSHの引き渡しには、ポート番号をそのまま引き渡す形をとる
		sp.setPortID(ping.getPortID());
		sp.setAddress(ping.getIpAddress());
		sp.setSendCnt(ping.getSendCnt());
		return sp;
	}

	/**
	 * 
	 * パラメータの事前バリデーションチェック
	 * 
	 * @param ping
	 *            DataModelの入力データ
	 * @throws ETLException
	 *             バリデーションエラー
	 */
	private void checkParameters(Ping ping) throws ETLException {
		ParameterUtilities paramU = ParameterUtilities.getInstance();

		paramU.checkRequiredParam(PARM_PORT, ping.getPortID());
		paramU.checkRequiredParam(PARM_ADDRESS, ping.getIpAddress());

		PortID port = ping.getPortID();

		// The port is rejected when its CA is out of range, after the required checks have
		// confirmed it is not null.
		if (port.isInvalidCA()) {
			throw ParameterExceptionCreator.invalidParameterValue(PARM_PORT,
					port);
		}

		// IPv6 addresses are refused only when the device reports no IPv6 iSCSI support.
		if (!_supportFlag.isIPv6IscsiSupported()) {
			IPv6Refuser.refuseIPv6(ping);
		}
	}
}
