/*
 * Registers an Advanced Copy license key on the device. setLicense validates the key's format,
 * refuses the request if a license is already registered, and asks the utilities object to
 * validate the key. It then checks for a configuration change, submits the registration, checks
 * progress and reloads the configuration. Each step can throw, so a failure anywhere stops the
 * later steps. The key checked by checkValidityOfLicenseKey is the same string whose format has
 * already passed checkParameters.
 */
package com.belnonex.storagesystem.micc.orcaj3.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopySetLicenseAction;
import com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopyUtilities;
import com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopyUtilitiesFactory;
import com.belnonex.storagesystem.micc.nim.machine.MachineInfoAccess;
import com.belnonex.storagesystem.micc.nim.machine.MachineInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.machine.data.SubsystemOption;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;
import com.belnonex.storagesystem.micc.util.StxsLogManager;
import com.belnonex.storagesystem.nim.NIMException;

import java.util.regex.Pattern;

/**
 *
 * このクラスは、Advanced Copy SetLicense API(Disk Command for Normal File) 処理用 Action の実装です。
 *
 *
 */
public class Orcaj3AdvancedCopySetLicenseAction extends BaseUpdateAction
		implements AdvancedCopySetLicenseAction {

	// 01.	キー定義
	/** パラメータ名：ライセンスキー */
	private static final String PARM_KEY = "key";

	// 01.	パターン定義
	/** ライセンスキーの許可パターン */
	private static final Pattern PATTERN_KEY = Pattern.compile("[0-9A-Z]*");

	@Override
	public void setLicense(String key) throws ETLException {

		// A single utilities instance is reused for the key-validity check and for the
		// registration request.
		AdvancedCopyUtilities utilities = new AdvancedCopyUtilitiesFactory(getDeviceInfo()).createInstance();

		/* 1)入力チェック */
		checkParameters(key);

		/* 2)状態の確認 */
		checkStateOfLicense();

		/* 3)有効性の確認 */
		utilities.checkValidityOfLicenseKey(key);

		/* 4)構成変更の確認 */
		checkConfigurationChange();

		/* 5)ライセンス登録の申し込み */
		utilities.setAdvancedCopyLicense();
		// The configuration is reloaded only after the progress check, so the refreshed state
		// includes the new license.
		checkProgress(97);

		/* 6)構成情報の再取得 */
		updateConfiguration();

	}

	/**
	 *
	 * 入力パラメータのチェックを行います。
	 *
	 * @param key ライセンスキー
	 * @throws ETLException 入力パラメータが不正です。
	 */
	protected void checkParameters(String key) throws ETLException {

		// The required check runs first, so a missing key is reported before its format is
		// examined.
		ParameterUtilities util = ParameterUtilities.getInstance();

		/* 1)必須入力チェック */
		util.checkRequiredParam(PARM_KEY, key);

		/* キー：key */
		if (util.validateStringFormat(key, PATTERN_KEY, 16, 16) == false) {
			// Both length arguments are 16, and the pattern admits only the digits 0-9 and
			// uppercase A-Z, so a key containing lowercase letters or symbols fails this check.
			throw ParameterExceptionCreator.invalidParameterValue(PARM_KEY, key);
		}

	}

	/**
	 * 現在の ライセンスの状態をチェックします。
	 * 
	 * @throws ETLException
	 *             既に ライセンスが登録された状態です。
	 */
	private void checkStateOfLicense() throws ETLException {

		MethodName methodName = new MethodName(getClass(), "checkStateOfLicense");

		// This is the inverse of the delete action's rule: registration is refused with CD_4171
		// when all three option flags are already on.
		if (isAdvancedCopyLicenseRegistered()) {
			throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4171, new Object[0]);
		}

	}

	/**
	 * Advanced Copy ライセンスが登録されているか否かをチェックします。
	 * 
	 * @return true:登録されています false:登録されていません。
	 * @throws ETLException
	 *             ETLException
	 */
	private boolean isAdvancedCopyLicenseRegistered() throws ETLException {

		MethodName methodName = new MethodName(getClass(), "isAdvancedCopyLicenseRegistered");

		/** DeviceInfo オブジェクトを取得 */
		DeviceInfo deviceInfo = getDeviceInfo();

		/** MachineInfoAccess オブジェクトを生成 */
		MachineInfoAccess machine = new MachineInfoAccessFactory().create(deviceInfo);

		/** サブシステムオプション情報を取得 */
		SubsystemOption subsystemOption;
		// A NIMException from the device read is rethrown as an ETLException carrying this
		// method's name.
		try {
			subsystemOption = machine.getSubsystemOption();
		} catch (NIMException e) {
			throw Nim2Etl.toETLException(methodName, e);
		}

		/** Advanced Copy ライセンス登録ステータスを判定 */
		boolean result = (subsystemOption.getEcOPC() && subsystemOption.getIncrementalOPC() && subsystemOption.getRec());

		// The license counts as registered only when EcOPC, IncrementalOPC and Rec are all true;
		// with any one of them false the three values are logged and false is returned.
		if (false == result) {
			StxsLogManager.getInstance().info(methodName,
					"Advanced Copy License is not registered. " + "EcOPC=[" + subsystemOption.getEcOPC() + "]"
							+ " IncremantalOPC=[" + subsystemOption.getIncrementalOPC() + "]" + " Rec=["
							+ subsystemOption.getRec() + "]");
		}

		return result;
	}

}
