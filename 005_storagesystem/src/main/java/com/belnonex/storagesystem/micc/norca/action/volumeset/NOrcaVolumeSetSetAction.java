/*
 * Applies per-volume settings over SSH: alias, encryption and copy protection for ordinary
 * volumes, and alias, copy protection and attention through setTPV. Each entry point validates the
 * whole list first, then opens one session. It converts each input item into its SSH-side settings
 * object and sends it, one call per volume. Each call carries a no-commit flag chosen from the
 * item's position and the list size. The device setup info used by the encryption check is fetched
 * lazily and cached in a field. Sessions are ended in finally blocks.
 */
package com.belnonex.storagesystem.micc.norca.action.volumeset;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.volumeset.VolumeSetSetAction;
import com.belnonex.storagesystem.micc.constants.CopyProtection;
import com.belnonex.storagesystem.micc.constants.Encryption;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.SettingThinProVolume;
import com.belnonex.storagesystem.micc.data.SettingVolume;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.machine.MachineInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.machine.data.TInitialSetupInfo;
import com.belnonex.storagesystem.micc.ssh.volume.VolumeInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.volume.VolumeInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.volume.data.SSettingThinProVolume;
import com.belnonex.storagesystem.micc.ssh.volume.data.SSettingVolume;
import com.belnonex.storagesystem.micc.util.CertificationExceptionCreator;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.ArrayList;
import java.util.List;

/**
 *	binary/service の VolumeSet Set アクションの N-Orca 側実装
 *
 *
 *	<pre>
 *
 * volume set alias
 *	[-v <volume no>]
 *	[-name <alias name>]
 *
 * volume set encryption
 *	[-v <volume no>]
 *	[-en { ON | OFF }]
 *
 * volume set copyprotect
 *	[-v <volume no>]
 *	[-protect {ON | OFF}]
 *
 *	</pre>
 *
 */
public class NOrcaVolumeSetSetAction extends NOrcaBaseAction implements
		VolumeSetSetAction {

	/** ボリューム(オプション名) */
	private static final String PARM_VOLUME = "volume";
	/** 名称(オプション名) */
	private static final String PARM_NAME = "name";
	/** 暗号化(オプション名) */
	private static final String PARM_ENCRYPTION = "encryption";
	/** コピーギャランティ(オプション名) */
	private static final String PARM_COPY_PROTECT = "protect";

	/** メッセージ用のエイリアス資で使用する引数名一覧 */
	private static final String MESSAGE_NAME_ETC = "name etc...";

	/**
	 * Cache filled by getInitialSetupInfo on first use and kept for the life of this instance, so
	 * later checks reuse the first answer.
	 */
	private TInitialSetupInfo _tInitialSetupInfo;

	@Override
	public void set(List<SettingVolume> volumeList) throws ETLException {
		// 0.アクション引数のチェック
		checkParameters(volumeList);

		MiccSshAccessor miccSshAccessor = getMiccSshAccessor();

		try {
			miccSshAccessor.start();
			// ボリューム情報へアクセス
			VolumeInfoAccessor volumeInfoAccessor = new VolumeInfoAccessorImpl(miccSshAccessor);

			NOrcaVolumeSetUtilities util = new NOrcaVolumeSetUtilities();
			// Position of the current item, passed with the list size to isNoCommit so each call
			// reflects where it stands in the list. It must be incremented at the end of every
			// iteration.
			int i = 0;
			for (SettingVolume settingVolume : volumeList) {

				// コミットするかどうか
				boolean isNoCommit = util.isNoCommit(i, volumeList.size());

				// Copies the four user settings field by field; values left null in the input are
				// passed on as null.
				SSettingVolume ssettingVolume = new SSettingVolume();
				ssettingVolume.setVolumeNo(settingVolume.getVolumeNo());
				ssettingVolume.setAliasName(settingVolume.getAliasName());
				ssettingVolume.setEncryption(settingVolume.getEncryption());
				ssettingVolume.setCopyProtection(settingVolume.getCopyProtect());
				ssettingVolume.setNoCommit(isNoCommit);

				// ボリューム情報の設定
				volumeInfoAccessor.setVolume(ssettingVolume);
				i++;
			}

		} finally {
			miccSshAccessor.end();
		}

	}

	@Override
	public void setTPV(List<SettingThinProVolume> volumeList) throws ETLException {
		// 0.アクション引数のチェック
		checkParametersForTPV(volumeList);

		MiccSshAccessor miccSshAccessor = getMiccSshAccessor();

		try {
			miccSshAccessor.start();
			// ボリューム情報へアクセス
			VolumeInfoAccessor volumeInfoAccessor = new VolumeInfoAccessorImpl(miccSshAccessor);

			NOrcaVolumeSetUtilities util = new NOrcaVolumeSetUtilities();
			int i = 0;
			// Same flow as set, but it carries attention instead of encryption and sends through
			// setVolumeTPV.
			for (SettingThinProVolume settingVolume : volumeList) {

				// コミットするかどうか
				boolean isNoCommit = util.isNoCommit(i, volumeList.size());

				SSettingThinProVolume ssettingVolume = new SSettingThinProVolume();
				ssettingVolume.setVolumeNo(settingVolume.getVolumeNo());
				ssettingVolume.setAliasName(settingVolume.getAliasName());
				ssettingVolume.setCopyProtection(settingVolume.getCopyProtect());
				ssettingVolume.setAttention(settingVolume.getAttention());
				ssettingVolume.setNoCommit(isNoCommit);

				// ボリューム情報の設定
				volumeInfoAccessor.setVolumeTPV(ssettingVolume);

				i++;
			}

		} finally {
			miccSshAccessor.end();
		}

	}

	/**
	 *	アクション引数のチェック
	 */
	private void checkParameters(List<SettingVolume> volumeList) throws ETLException{
		// ボリューム番号
		List<PositiveInt> volumeNoList = new ArrayList<PositiveInt>();
		// Volume numbers are pulled into their own list so the list-level checks under PARM_VOLUME
		// run on plain numbers rather than on settings objects.
		for (SettingVolume volume : volumeList) {
			volumeNoList.add(volume.getVolumeNo());
		}
		ParameterUtilities parameterUtilities = ParameterUtilities.getInstance();
		// 必須チェック
		parameterUtilities.checkRequiredParam(PARM_VOLUME, volumeNoList);
		// Null チェック
		parameterUtilities.checkNoNullElements(PARM_VOLUME, volumeNoList);
		// 重複チェック
		parameterUtilities.checkDuplication(PARM_VOLUME, volumeNoList);

		// エイリアス名チェック
		List<String> aliasNameList = new ArrayList<String>();
		// Per volume, at least one of alias, copy protection or encryption must be given,
		// otherwise the error names MESSAGE_NAME_ETC. Each value that is given is then checked on
		// its own.
		for (SettingVolume volume : volumeList) {
			// alias / copyprotect / encryption のどれかが指定必須
			if (volume.getAliasName() == null
					&& volume.getCopyProtect() == null
					&& volume.getEncryption() == null) {
				throw ParameterExceptionCreator.requiredParameterOmitted(MESSAGE_NAME_ETC);
			}
			// エイリアス名
			if (volume.getAliasName() != null) {
				parameterUtilities.checkAliasStringForNOrca(PARM_NAME, volume.getAliasName());
				// Only given aliases are gathered, so the final duplicate check compares names
				// across volumes and ignores volumes that leave the alias out.
				aliasNameList.add(volume.getAliasName());
			}

			// encryption
			if (volume.getEncryption() != null) {
				// encryptionが利用可能な装置構成であるかチェック
				if (getInitialSetupInfo().isEncryptionEnabled() == false) {
					// The setup info is only fetched when some volume sets encryption, so lists
					// without encryption never trigger the lookup.
					throw MsgCode2Exception.unusableParameterForThisDevice(PARM_ENCRYPTION);
				}
				Encryption encryption = volume.getEncryption();
				// Only ON is accepted. OFF raises a privilege error rather than a parameter error,
				// and any other value raises an invalid-value error.
				if (encryption.equals(Encryption.OFF)) {
					throw CertificationExceptionCreator.cannotExecThisPrivilege();
				} else if (!encryption.equals(Encryption.ON)) {
					throw ParameterExceptionCreator.invalidParameterValue(PARM_ENCRYPTION, encryption);
				}
			}

			// copyprotect
			if (volume.getCopyProtect() != null) {
				CopyProtection copyProtection = volume.getCopyProtect();
				// ON and OFF pass; any other constant the enum may define falls to default and is
				// rejected.
				switch (copyProtection) {
				case ON:
				case OFF:
					// 正常
					break;
				default:
					throw ParameterExceptionCreator.invalidParameterValue(PARM_COPY_PROTECT, copyProtection);
				}
			}
		}
		// エイリアス名の重複
		parameterUtilities.checkDuplication(PARM_NAME, aliasNameList);
	}

	/**
	 * Mirror of checkParameters for thin-provisioned volumes, with attention in place of
	 * encryption as the third setting that satisfies the at-least-one rule. No attention value is
	 * checked here and no device lookup is made.
	 */
	private void checkParametersForTPV(List<SettingThinProVolume> volumeList) throws ETLException{
		// ボリューム番号
		List<PositiveInt> volumeNoList = new ArrayList<PositiveInt>();
		for (SettingThinProVolume volume : volumeList) {
			volumeNoList.add(volume.getVolumeNo());
		}
		ParameterUtilities parameterUtilities = ParameterUtilities.getInstance();
		// 必須チェック
		parameterUtilities.checkRequiredParam(PARM_VOLUME, volumeNoList);
		// Null チェック
		parameterUtilities.checkNoNullElements(PARM_VOLUME, volumeNoList);
		// 重複チェック
		parameterUtilities.checkDuplication(PARM_VOLUME, volumeNoList);

		// エイリアス名チェック
		List<String> aliasNameList = new ArrayList<String>();
		for (SettingThinProVolume volume : volumeList) {
			// alias / copyprotect / attention のどれかが指定必須
			if (volume.getAliasName() == null
					&& volume.getCopyProtect() == null
					&& volume.getAttention() == null) {
				throw ParameterExceptionCreator.requiredParameterOmitted(MESSAGE_NAME_ETC);
			}
			// エイリアス名
			if (volume.getAliasName() != null) {
				parameterUtilities.checkAliasStringForNOrca(PARM_NAME, volume.getAliasName());
				aliasNameList.add(volume.getAliasName());
			}

			// copyprotect
			if (volume.getCopyProtect() != null) {
				CopyProtection copyProtection = volume.getCopyProtect();
				switch (copyProtection) {
				case ON:
				case OFF:
					// 正常
					break;
				default:
					throw ParameterExceptionCreator.invalidParameterValue(PARM_COPY_PROTECT, copyProtection);
				}
			}
		}
		// エイリアス名の重複
		parameterUtilities.checkDuplication(PARM_NAME, aliasNameList);
	}

	/**
	 * Returns the cached setup info, querying it through a MachineInfoAccessorImpl over
	 * getMiccSshAccessor only while the field is still null.
	 */
	private TInitialSetupInfo getInitialSetupInfo() throws ETLException {
		if (_tInitialSetupInfo == null) {
			_tInitialSetupInfo = new MachineInfoAccessorImpl(getMiccSshAccessor()).getInitialSetupInfo();
		}
		return _tInitialSetupInfo;
	}


}
