/*
 * Turns off encryption for the device after a fixed series of checks: encryption is enabled, no
 * encrypted pool exists (tested only when thin provisioning is valid), no volume is encrypted or
 * still encrypting, and no configuration change is running. Only after those calls return is the
 * encryption license read, set to 0 and written back. Progress is then reported and the
 * configuration update releases exclusive control.
 */
package com.belnonex.storagesystem.micc.orcae.action.devset;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.action.EncryptionInformation;
import com.belnonex.storagesystem.micc.action.ThinProvisioningInformation;
import com.belnonex.storagesystem.micc.action.devset.DevSetSetDisableEncryptionAction;
import com.belnonex.storagesystem.micc.nim.disk.data.EncryptionLicense;

public class OrcaeDevSetSetDisableEncryptionAction
	extends BaseUpdateAction
	implements DevSetSetDisableEncryptionAction
{
	private static final String FUNC_NAME = "DevSet";

	@Override
	public void setDisableEncryption() throws ETLException
	{
		// 暗号化既定チェック(暗号機能:有効)
		EncryptionInformation enInfo
			= new EncryptionInformation(getDeviceInfo());
		// Every check comes before the license is read or rewritten, so the write happens only
		// once all checks have returned.
		enInfo.checkEncrypitionEnabled(FUNC_NAME);

		// TPプールチェック
		ThinProvisioningInformation tpInfo =
				new ThinProvisioningInformation(getDeviceInfo());
		// The encrypted-pool check runs only when thin provisioning is reported valid; otherwise
		// it is skipped.
		if (tpInfo.isTPValid()) {
			tpInfo.checkEncryptedPoolInexistent();
		}

		// RAIDグループチェック(暗号化済みボリューム存在チェック)
		enInfo.checkEncryptedSluInexistent();

		// RAIDグループチェック(暗号化中ボリューム存在チェック)
		enInfo.checkEncryptingSluInexistent();

		// 並列構成変更実行中チェック
		checkConfigurationChange();

		// 暗号化パラメータを取得
		EncryptionLicense el = enInfo.getEncryptionLicense();

		// 暗号化ライセンスを設定
		el.setLicense(0);

		// 暗号化パラメータを書き込む
		enInfo.setEncryptionLicense(el);

		// 進捗情報通知
		checkProgress(304);

		// 排他制御解除
		updateConfiguration();
	}

}
