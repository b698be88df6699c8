/*
 * Deletes the Advanced Copy license from the device, but only after a chain of checks passes.
 * deleteLicense first confirms that a license is registered, then has the shared utilities object
 * check copy sessions and copy table size, then checks for a configuration change. Only then does
 * it submit the deletion, check progress and reload the configuration. Any check that throws stops
 * the chain, so the deletion request is never sent.
 */
package com.belnonex.storagesystem.micc.orcaj3.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopyDeleteLicenseAction;
import com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopyUtilities;
import com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopyUtilitiesFactory;
import com.belnonex.storagesystem.micc.nim.machine.MachineInfoAccess;
import com.belnonex.storagesystem.micc.nim.machine.MachineInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.machine.data.SubsystemOption;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.micc.util.StxsLogManager;
import com.belnonex.storagesystem.nim.NIMException;

/**
 *
 * このクラスは、Advanced Copy DeleteLicense API(Disk Command for Normal File) 処理用 Action の実装です。
 *
 *
 */
public class Orcaj3AdvancedCopyDeleteLicenseAction extends BaseUpdateAction
		implements AdvancedCopyDeleteLicenseAction {

	@Override
	public void deleteLicense() throws ETLException {

		// One utilities instance, built from this action's device info, serves the session check,
		// the table-size check and the deletion request.
		AdvancedCopyUtilities utilities = new AdvancedCopyUtilitiesFactory(getDeviceInfo()).createInstance();

		/* 1)状態の確認 */
		checkStateOfLicense();

		/* 2)Copyセッションの確認 */
		utilities.checkCopySessionCount();

		/* 3)Copyテーブルサイズの確認 */
		utilities.checkCopyTableSize();

		/* 4)構成変更の確認 */
		checkConfigurationChange();

		/* 5)ライセンス削除の申し込み */
		utilities.deleteAdvancedCopyLicense();
		// The configuration is re-read only after the progress check returns, so the refreshed
		// data reflects the completed deletion.
		checkProgress(97);

		/* 6)構成情報の再取得 */
		updateConfiguration();

	}
	
	/**
	 * 現在の ライセンスの状態をチェックします。
	 *
	 * @throws ETLException 現在 ライセンスが登録された状態ではありません。
	 */
	private void checkStateOfLicense() throws ETLException {

		MethodName methodName = new MethodName(getClass(), "checkStateOfLicense");

		// Deletion needs a registered license; when one or more of the three option flags is off,
		// CD_4121 is raised with "Advanced Copy" as its argument, before any copy session or
		// table-size query runs.
		if (isAdvancedCopyLicenseRegistered() == false) {
			throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4121,
					new Object[] { "Advanced Copy" });
		}

	}

		/**
		 * Advanced Copy ライセンスが登録されているか否かをチェックします。
		 *
		 * @return
		 *            true:登録されています false:登録されていません。
		 * @throws ETLException ETLException
		 */
		private boolean isAdvancedCopyLicenseRegistered() throws ETLException {

			MethodName methodName = new MethodName(getClass(), "isAdvancedCopyLicenseRegistered");

			/** DeviceInfo オブジェクトを取得 */
			DeviceInfo deviceInfo = getDeviceInfo();

			/** MachineInfoAccess オブジェクトを生成 */
			MachineInfoAccess machine = new MachineInfoAccessFactory().create(deviceInfo);

			/** サブシステムオプション情報を取得 */
			SubsystemOption subsystemOption;
			// Any NIMException from reading the subsystem options is rethrown as an ETLException
			// tagged with this method's name.
			try {
				subsystemOption = machine.getSubsystemOption();
			} catch (NIMException e) {
				throw Nim2Etl.toETLException(methodName, e);
			}

			/** Advanced Copy ライセンス登録ステータスを判定 */
			boolean registered = (subsystemOption.getEcOPC()
					&& subsystemOption.getIncrementalOPC()
					&& subsystemOption.getRec());

			// Logs the three flags only on the unregistered path; for example EcOPC true,
			// IncrementalOPC true and Rec false give false, and all three values appear in the log
			// line.
			if (registered == false) {
				StxsLogManager.getInstance().info(methodName,
						"Advanced Copy License is not registered. "
								+ "EcOPC=[" + subsystemOption.getEcOPC() + "]"
								+ " IncremantalOPC=[" + subsystemOption.getIncrementalOPC() + "]"
								+ " Rec=[" + subsystemOption.getRec() + "]");
			}

			return registered;
		}

}
