/*
 * Provides the device-specific Advanced Copy helpers used by the license and REC actions. It asks
 * the copy access layer for REC multiplicity and sets all three license option flags together. It
 * checks a license key through the machine access layer, treating status 112 as an invalid key,
 * and it fixes the free-license session limit at 8. Device errors from the access layers become
 * ETLExceptions, except status 112 in the key check.
 */
package com.belnonex.storagesystem.micc.orcaj3.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopyUtilities;
import com.belnonex.storagesystem.micc.nim.copy.CopyInfoAccess;
import com.belnonex.storagesystem.micc.nim.copy.data.RECMultiplicity;
import com.belnonex.storagesystem.micc.nim.machine.MachineInfoAccess;
import com.belnonex.storagesystem.micc.nim.machine.MachineInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.machine.data.CheckLicenseKey;
import com.belnonex.storagesystem.micc.nim.machine.data.SubsystemOption;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.nim.NIMException;

/**
 * Advanced Copyユーティリティクラスの実装です。<br>
 * 
 * 
 */
public class Orcaj3AdvancedCopyUtilities extends AdvancedCopyUtilities {

	/** フリーLicense時の最大Advanced Copyセッション数 */
	private static final int FREE_COPY_SESSION_MAX_COUNT = 8;

	/**
	 * コンストラクタ。<br>
	 * 
	 * @param deviceInfo
	 */
	public Orcaj3AdvancedCopyUtilities(DeviceInfo deviceInfo) {
		// The device info is handed to the base class, which getCopyInfoAccess and getDeviceInfo
		// read from.
		super(deviceInfo);
	}

	/**
	 * REC多重度の取得を行います。<br>
	 * 
	 * @param linkSpeed
	 *            REMOTEコピーリンク速度
	 * @param delayTime
	 *            REC最大遅延時間[ms]
	 * @param copyRatio
	 *            COPY UP率
	 * @param connectType
	 *            パス接続方法
	 * @return REC多重度
	 * @throws ETLException
	 *             ETLException
	 */
	@Override
	public RECMultiplicity getRECMultiplicity(int linkSpeed, int delayTime, int copyRatio,
			int connectType) throws ETLException {
		
		MethodName methodName = new MethodName(getClass(), "getRECMultiplicity");
		CopyInfoAccess copyInfoAccess = getCopyInfoAccess();

		RECMultiplicity result = null;
		try {
			// The four inputs are packed into a request object; the device's reply object, not
			// this request, is what the method returns.
			RECMultiplicity recMultiplicity = new RECMultiplicity();

			recMultiplicity.setLinkSpeed(linkSpeed);
			recMultiplicity.setDelayTime(delayTime);
			recMultiplicity.setCopyRatio(copyRatio);
			recMultiplicity.setConnectType(connectType);

			// A NIMException from this call is turned into an ETLException, so callers see only
			// ETLException.
			result = copyInfoAccess.getRECMultiplicity(recMultiplicity);

		} catch (NIMException e) {
			throw Nim2Etl.toETLException(methodName, e);
		}

		return result;
	}

	@Override
	protected SubsystemOption getSubsystemOptionWithCopyLicenseInfo(boolean license) throws ETLException {
		// The current options are read first and then the three flags are set to the same value,
		// which matches the license actions' rule that a license is registered only when EcOPC,
		// IncrementalOPC and Rec are all true.
		SubsystemOption subsystemOption = getSubsystemOption();
		subsystemOption.setEcOPC(license);
		subsystemOption.setIncrementalOPC(license);
		subsystemOption.setRec(license);
		return subsystemOption;
	}

	/**
	 * ライセンスキーが有効か否かをチェックします。
	 * 
	 * @param license
	 *            ライセンスキー
	 * @return true:有効/false:無効
	 * @throws ETLException
	 *             ライセンスキーチェックに失敗しました。
	 */
	@Override
	public boolean isLicenseKeyValid(String license) throws ETLException {

		MethodName methodName = new MethodName(getClass(), "isValidLicenseKey");
		MachineInfoAccess machineInfoAccess = new MachineInfoAccessFactory().create(getDeviceInfo());

		CheckLicenseKey checkLicenseKey = new CheckLicenseKey();
		checkLicenseKey.setCopyLicenseKey(license);

		// The key starts out as valid; only a NIMException with status 112 clears this, and any
		// other status is rethrown.
		boolean valid = true;
		try {
			machineInfoAccess.checkLicenseKey(checkLicenseKey);
		} catch (NIMException e) {
			// ステータス 112 はライセンスキー無効
			if (e.getStatus() == 112) {
				valid = false;
			} else {
				throw Nim2Etl.toETLException(methodName, e);
			}
		}

		return valid;
	}
	/**
	 * フリーライセンスの場合の最大使用可能Local Copy数を取得します。<br>
	 * ORCAJ3:8
	 */
	@Override
	protected int getMaxUsableCopySessionCountByFreeLicense() {
		// A free license allows up to 8 copy sessions here.
		return FREE_COPY_SESSION_MAX_COUNT;
	}

}
