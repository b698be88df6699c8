/*
 * Switches the master CM of a RAID device after checking the device, the request and the user's
 * rights. changeMasterCM runs five steps in a fixed order. The device must not report a single CM,
 * the user name and password must be present and pass a printable-ASCII check, and a logon query
 * to the device must succeed with an accepted authorization value. Only then is setMasterCM sent,
 * after which the thread sleeps. Any failing step throws an ETLException and skips every later
 * step.
 */
package com.belnonex.storagesystem.micc.action.mastercm;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.data.User;
import com.belnonex.storagesystem.micc.nim.machine.MachineInfoAccess;
import com.belnonex.storagesystem.micc.nim.machine.data.LogonLogoff;
import com.belnonex.storagesystem.micc.nim.machine.data.MachineId;
import com.belnonex.storagesystem.micc.util.CertificationExceptionCreator;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;
import com.belnonex.storagesystem.nim.NIMException;

public class MasterCMChangeAction extends BaseAction implements IMasterCMChangeAction {
	/** ユーザ名パラメータ */
	private static final String PARAM_USER = "user";

	/** パスワードパラメータ */
	private static final String PARAM_PW = "pw";
	
	/**
	 * Master CMの切替を実行します。
	 * @param user ユーザ名とパスワード
	 * @throws ETLException 何らかの障害が発生しました
	 */
	@Override
	public void changeMasterCM(User user) throws ETLException {
		// The device check runs first, so a single-CM device is refused with unsupportedDevice
		// even when user is null.
		checkDeviceRequirement(getDeviceInfo());
		checkParameters(user);
		checkAuthorization(user);
		changeMaster();
		waitChanging();
	}

	/**
	 * デバイス情報を検査します。
	 * @param devInfo デバイス情報
	 * @throws ETLException こんな装置には未対応です
	 */
	private void checkDeviceRequirement(DeviceInfo devInfo) throws ETLException {
		if (hasTwoCMs(devInfo.getMachineId())) {
			return;
		}
		
		throw MsgCode2Exception.unsupportedDevice(getAddress(), devInfo
				.getProductId());
	}

	/**
	 * RAID装置検出情報が２つのCMを表しているかを返します。
	 * @param machineId 検出情報
	 * @return ２つのCMController情報が存在する場合はtrue
	 */
	private boolean hasTwoCMs(MachineId machineId) {
		// Returns the negation of isSingleCM, so any MachineId not flagged as single-CM counts as
		// having two.
		return (machineId.isSingleCM()) ? false : true;
	}

	/**
	 * リクエストパラメータを検査します。
	 * @param user ユーザ情報
	 * @throws ETLException ユーザ名が指定されていません
	 * @throws ETLException パスワードが指定されていません
	 * @throws ETLException 未登録のユーザ名またはパスワードです
	 */
	private void checkParameters(User user) throws ETLException {
		if (user == null) {
			throw ParameterExceptionCreator.requiredParameterOmitted(PARAM_USER);
		}
		
		String username = user.getUserName();
		if (username == null) {
			throw ParameterExceptionCreator.requiredParameterOmitted(PARAM_USER);
		}

		String password = user.getPassword();
		if (password == null) {
			throw ParameterExceptionCreator.requiredParameterOmitted(PARAM_PW);
		}
		
		ParameterUtilities pu = ParameterUtilities.getInstance();
		// Format failures throw the unregistered-credentials error rather than a parameter error.
		// Both checks report only the user name, so a malformed password is reported the same way
		// as a wrong one.
		if (!pu.isPrintableAsciiString(username, 0, 20)) {
			throw CertificationExceptionCreator.
				unregisteredUsernameAndPassword(username);
		}
		
		if (!pu.isPrintableAsciiString(password, 0, 20)) {
			throw CertificationExceptionCreator.
				unregisteredUsernameAndPassword(username);
		}
	}
	
	/**
	 * CEまたはAdmin権限のユーザであるかを検査します。
	 * @param user ユーザ情報
	 * @throws ETLException 指定ユーザはRAID装置に未登録です
	 * @throws ETLException 指定ユーザは、本操作を実行する権限を持っていません
	 */
	private void checkAuthorization(User user) throws ETLException {
		// The device itself judges the credentials: a logon query carrying the user name and
		// password returns a command status and an authorization value.
		LogonLogoff ll = getUserInfo(user);
		if (!isAuthenticUser(ll)) {
			throw CertificationExceptionCreator
				.unregisteredUsernameAndPassword(user.getUserName());
		}
		
		if (!hasCEPrivilege(ll.getAuthorization())) {
			throw CertificationExceptionCreator.changeCMAuthorityError(
					getAddress(), user.getUserName());
		}
	}

	/**
	 * RAID装置に登録されているユーザ情報を取得します。
	 * @param user ユーザ情報
	 * @return RAID装置に登録されているユーザ情報
	 * @throws ETLException 何らかの障害が発生しました
	 */
	private LogonLogoff getUserInfo(User user) throws ETLException {
		MethodName methodName = new MethodName(getClass(), "getUserInfo");
		try {
			MachineInfoAccess nimMia = getMachineInfoAccess();
			
			LogonLogoff filter = new LogonLogoff();
			// オペレーションコード 1: ログオン
			filter.setOperationCode(1);
			filter.setUsername(user.getUserName());
			filter.setPassword(user.getPassword());
			
			return nimMia.getLogonLogoff(filter);
		} catch (NIMException e) {
			// NIMException from the device is converted to ETLException by Nim2Etl and tagged with
			// this method's name.
			throw Nim2Etl.toETLException(methodName, e);
		}
	}
	
	/**
	 * 指定ユーザがRAID装置に登録されているかを返します。
	 * @param ll ユーザ情報
	 * @return 登録されている場合はtrue
	 */
	private boolean isAuthenticUser(LogonLogoff ll) {
		// Only command status 0 counts as a registered user, and any other status fails
		// authentication.
		return (ll.getCommandStatus() == 0);
	}
	
	/**
	 * CEまたはAdmin権限のユーザであるかを返します。
	 * @param authorization RAID装置に登録されているユーザ権限
	 * @return CEまたはAdmin権限のユーザの場合はtrue
	 */
	private boolean hasCEPrivilege(int authorization) {
		// Only authorization values 1 and 2 pass, and every other value leads to
		// changeCMAuthorityError.
		return (authorization == 1 || authorization == 2);
	}

	/**
	 * Master CMの切替を行います。
	 * @throws ETLException 何らかの障害が発生しました
	 */
	private void changeMaster() throws ETLException {
		MethodName methodName = new MethodName(getClass(), "changeMaster");
		try {
			MachineInfoAccess nimMia = getMachineInfoAccess();
			nimMia.setMasterCM();
		} catch (NIMException e) {
			// Two device statuses get their own message codes before the generic conversion.
			// Status 234 maps to CD_4157 with the host address, 233 maps to CD_4158 with no
			// arguments, and any other status goes through Nim2Etl.
			int status = e.getStatus();
			if (status == 234) {
				throw MsgCode2Exception.toException(methodName,
						MsgCode2Exception.MsgCode.CD_4157,
						new Object[] { getAddress().getHostAddress() });
			}
			if (status == 233) {
				throw MsgCode2Exception.toException(methodName,
						MsgCode2Exception.MsgCode.CD_4158, new Object[0]);
			}
			throw Nim2Etl.toETLException(methodName, e);
		}
	}

	/**
	 * 切替結果の収集を待ちます。
	 */
	private void waitChanging() {
		try {
			// Blocks the calling thread for 5000 ms after the switch request. An interrupt ends
			// the wait early and sets the interrupt flag again, and changeMasterCM still returns
			// normally.
			Thread.sleep(5000);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

}
