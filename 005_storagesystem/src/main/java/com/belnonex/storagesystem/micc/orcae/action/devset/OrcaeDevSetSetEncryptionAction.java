/*
 * Enables encryption with a requested mode after validating the parameter and checking that no
 * encrypted pool, encrypted volume or encrypting volume exists. The encrypted-pool check runs only
 * when thin provisioning is valid. If a license is already registered, only the crypt method is
 * changed. Otherwise the memory check runs, then the license is set to 1 with the method and
 * written, and progress is reported. Both branches check for a running configuration change right
 * before writing and finish with the configuration update.
 */
package com.belnonex.storagesystem.micc.orcae.action.devset;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.action.EncryptionInformation;
import com.belnonex.storagesystem.micc.action.ThinProvisioningInformation;
import com.belnonex.storagesystem.micc.action.devset.DevSetSetEncryptionAction;
import com.belnonex.storagesystem.micc.constants.EncryptionMode;
import com.belnonex.storagesystem.micc.nim.disk.data.EncryptionLicense;
import com.belnonex.storagesystem.micc.nim.machine.data.CryptMethod;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

public class OrcaeDevSetSetEncryptionAction
	extends BaseUpdateAction
	implements DevSetSetEncryptionAction
{
	private static final String FUNC_NAME = "DevSet";
	private static final String PARM_TYPE = "type";

	@Override
	public void setEncryption(EncryptionMode type) throws ETLException
	{
		// 暗号化既定チェック(暗号機能:有効)
		EncryptionInformation enInfo =
				new EncryptionInformation(getDeviceInfo());
		enInfo.checkEncrypitionEnabled(FUNC_NAME);

		// パラメータチェック
		checkParameters(type);

		// TPプールが存在しているかチェック
		ThinProvisioningInformation tpInfo =
				new ThinProvisioningInformation(getDeviceInfo());
		if (tpInfo.isTPValid()) {
			tpInfo.checkEncryptedPoolInexistent();
		}

		// RAIDグループチェック(暗号化済みボリューム存在チェック)
		enInfo.checkEncryptedSluInexistent();

		// RAIDグループチェック(暗号化中ボリューム存在チェック)
		enInfo.checkEncryptingSluInexistent();

		// A registered license only needs its method switched through controlCryptMethod, so the
		// memory check and the license write happen only on first registration.
		if (enInfo.isEncryptionLicenseRegistered()) // 既にライセンスが登録されている場合
		{
			// 並列構成変更実行中チェック
			checkConfigurationChange();

			// 暗号化メソッド設定
			CryptMethod method = new CryptMethod();
			// toMethod is reached only after checkMode has accepted the mode, so its default
			// branch should not run here.
			method.setMethod(toMethod(type));
			enInfo.controlCryptMethod(method);
		}
		else // ライセンス未登録の場合
		{
			// メモリ容量チェック
			enInfo.checkMemorySufficiency();

			// 並列構成変更実行中チェック
			checkConfigurationChange();

			// 暗号化パラメータを取得
			EncryptionLicense el = enInfo.getEncryptionLicense();

			// 暗号化ライセンスを設定
			el.setLicense(1);

			// 使用する暗号化方式を設定
			el.setMethod(toMethod(type));

			// 暗号化パラメータを書き込む
			enInfo.setEncryptionLicense(el);

			// 進捗情報通知
			checkProgress(304);
		}

		// 排他制御解除
		updateConfiguration();
	}

	private void checkParameters(EncryptionMode enc)
			throws ETLException
	{
		ParameterUtilities param = ParameterUtilities.getInstance();
		// The required check must come before checkMode, because a switch on a null enum throws
		// NullPointerException instead of a parameter error.
		param.checkRequiredParam(PARM_TYPE, enc);
		checkMode(enc);
	}

	private void checkMode(EncryptionMode enc)
			throws ETLException
	{
		// Only the two listed modes pass, and every other mode is rejected as an invalid value for
		// the "type" parameter.
		switch (enc) {
		case AES:
		case FUJITSU:
			return;
		default:
			throw ParameterExceptionCreator
				.invalidParameterValue(PARM_TYPE, enc);
		}
	}

	private int toMethod(EncryptionMode enc)
			throws ETLException {
		// AES maps to method 2 and the other accepted mode maps to 1.
		switch (enc) {
		case AES:
			return 2;
		case FUJITSU:
			return 1;
		default:
			// Any other mode reaching here breaks the checkParameters precondition, so an
			// AssertionError is thrown rather than a parameter error.
			throw new AssertionError(enc);
		}
	}

}
