/*
 * Checks the parameters for creating Open, SDPV, SDV and TPV volumes before any command runs. Each
 * public check first requires the RAID group (or pool) number and the volume list, then walks
 * every entry. For each entry it checks that the entry is present, checks its encryption and alias
 * name, and collects the alias names and volume numbers that were given. After the loop both
 * collections are checked for duplicates across the whole request. The class holds no state. Its
 * constants are the parameter names that appear in the errors, and the first failing check ends
 * the validation.
 */
package com.belnonex.storagesystem.micc.norca.action.volumeset;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.IllegalParameterValueException;
import com.belnonex.storagesystem.micc.constants.CopyProtection;
import com.belnonex.storagesystem.micc.constants.Encryption;
import com.belnonex.storagesystem.micc.data.AdditionalSDPV;
import com.belnonex.storagesystem.micc.data.AdditionalSDV;
import com.belnonex.storagesystem.micc.data.AdditionalTPV;
import com.belnonex.storagesystem.micc.data.AdditionalVolume;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.Size;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.ArrayList;
import java.util.List;

/**
 * Norca用ボリューム作成Validator<br>
 */
public class NOrcaVolumeSetValidator {
	/** RAIDグループ番号 */
	private static final String PARM_RGNO = "rgno";
	/** 容量 */
	private static final String PARM_SIZE = "size";
	/** ボリューム番号 */
	private static final String PARM_VOLUME = "volume";
	/** ボリュームエイリアス名 */
	private static final String PARM_NAME = "name";
	/** 容量(VSize) */
	private static final String PARM_VSIZE = "vsize";
	/** ThinProvisioningプールNumber */
	private static final String PARM_POOL = "pool";
	/** 暗号化 */
	private static final String PARM_ENCRYPTION = "encryption";
	/** コピー保護 */
	private static final String PARM_COPY_PROTECT = "protect";

	/**
	 * constructor
	 */
	public NOrcaVolumeSetValidator() {
		super();
	}

	/**
	 * Openボリュームのチェック
	 * @param rgno RAIDグループ番号
	 * @param volumes ボリューム情報
	 * @param isEncryptionEnable 暗号化有効フラグ
	 * @throws ETLException
	 */
	public void checkParametersForOpen(PositiveInt rgno,
			List<AdditionalVolume> volumes, boolean isEncryptionEnable)
			throws ETLException {
		// For Open volumes the entry must be present, but its size is not checked here. Unlike
		// SDPV and SDV, copy protection is also checked.
		ParameterUtilities util = ParameterUtilities.getInstance();
		util.checkRequiredParam(PARM_RGNO, rgno);
		// The list itself is reported under the "size" name when it is missing.
		util.checkRequiredParam(PARM_SIZE, volumes);

		List<String> aliasNames = new ArrayList<String>();
		List<PositiveInt> volumeNos = new ArrayList<PositiveInt>();
		for (AdditionalVolume volume : volumes) {
			util.checkRequiredParam(PARM_SIZE, volume);

			Encryption encryption = volume.getEncryption();
			// Encryption is first rejected outright when the device does not have encryption
			// enabled, and only then must be ON or OFF; a null value passes both checks.
			requiredEncryptionEnable(encryption, isEncryptionEnable);
			validateEncryption(encryption);

			String aliasName = volume.getAliasName();
			// Alias names are optional, so only names that are given take part in the duplicate
			// check; any number of unnamed volumes are accepted.
			if (aliasName != null) {
				util.checkAliasStringForNOrca(PARM_NAME, aliasName);
				aliasNames.add(aliasName);
			}

			PositiveInt volumeNo = volume.getVolumeNo();
			if (volumeNo != null) {
				volumeNos.add(volumeNo);
			}

			validateCopyProtection(volume.getCopyProtection());
		}

		// Duplicates are checked only after every entry passed its own checks, so a format error
		// in a later entry is reported before a repeated name or number.
		util.checkDuplication(PARM_NAME, aliasNames);
		util.checkDuplication(PARM_VOLUME, volumeNos);
	}

	/**
	 * SDPVのチェック
	 * @param rgno RAIDグループ番号
	 * @param sdpvs ボリューム情報
	 * @param isEncryptionEnable 暗号化有効フラグ
	 * @throws ETLException in case
	 */
	public void checkParametersForSDPV(PositiveInt rgno,
			List<AdditionalSDPV> sdpvs, boolean isEncryptionEnable)
			throws ETLException {
		// SDPV checks match the Open checks, except that each size must be given in whole GB, and
		// copy protection is not checked.
		ParameterUtilities util = ParameterUtilities.getInstance();
		util.checkRequiredParam(PARM_RGNO, rgno);
		util.checkRequiredParam(PARM_SIZE, sdpvs);

		List<String> aliasNames = new ArrayList<String>();
		List<PositiveInt> volumeNos = new ArrayList<PositiveInt>();
		for (AdditionalSDPV sdpv : sdpvs) {
			util.checkRequiredParam(PARM_SIZE, sdpv);

			Size size = sdpv.getSize();
			// A size entered in MB must be a multiple of 1024; see isEnableToGB.
			validateSDPVSize(size);

			Encryption encryption = sdpv.getEncryption();
			requiredEncryptionEnable(encryption, isEncryptionEnable);
			validateEncryption(encryption);

			String aliasName = sdpv.getAliasName();
			if (aliasName != null) {
				util.checkAliasStringForNOrca(PARM_NAME, aliasName);
				aliasNames.add(aliasName);
			}

			PositiveInt volumeNo = sdpv.getVolumeNo();
			if (volumeNo != null) {
				volumeNos.add(volumeNo);
			}
		}

		util.checkDuplication(PARM_NAME, aliasNames);
		util.checkDuplication(PARM_VOLUME, volumeNos);
	}

	/**
	 * SDVのチェック
	 * @param rgno RAIDグループ番号
	 * @param sdvs ボリューム情報
	 * @param isEncryptionEnable 暗号化有効フラグ
	 * @throws ETLException in case
	 */
	public void checkParametersForSDV(PositiveInt rgno, List<AdditionalSDV> sdvs,
			boolean isEncryptionEnable) throws ETLException {
		// SDV entries report missing values under "vsize" and must carry a virtual size; no real
		// size is checked.
		ParameterUtilities util = ParameterUtilities.getInstance();
		util.checkRequiredParam(PARM_RGNO, rgno);
		util.checkRequiredParam(PARM_VSIZE, sdvs);

		List<String> aliasNames = new ArrayList<String>();
		List<PositiveInt> volumeNos = new ArrayList<PositiveInt>();
		for (AdditionalSDV sdv : sdvs) {
			util.checkRequiredParam(PARM_VSIZE, sdv);
			util.checkRequiredParam(PARM_VSIZE, sdv.getVirtualSize());

			Encryption encryption = sdv.getEncryption();
			requiredEncryptionEnable(encryption, isEncryptionEnable);
			validateEncryption(encryption);

			String aliasName = sdv.getAliasName();
			if (aliasName != null) {
				util.checkAliasStringForNOrca(PARM_NAME, aliasName);
				aliasNames.add(aliasName);
			}

			PositiveInt volumeNo = sdv.getVolumeNo();
			if (volumeNo != null) {
				volumeNos.add(volumeNo);
			}
		}

		util.checkDuplication(PARM_NAME, aliasNames);
		util.checkDuplication(PARM_VOLUME, volumeNos);
	}

	/**
	 * TPVのチェック
	 * @param poolNo プールNO
	 * @param tpvs ボリューム情報
	 * @throws ETLException in case
	 */
	public void checkParametersForTPV(PositiveInt poolNo,
			List<AdditionalTPV> tpvs) throws ETLException {
		// TPV volumes are tied to a pool number instead of a RAID group, and no encryption checks
		// are made for them.
		ParameterUtilities util = ParameterUtilities.getInstance();
		util.checkRequiredParam(PARM_POOL, poolNo);
		util.checkRequiredParam(PARM_SIZE, tpvs);

		List<String> aliasNames = new ArrayList<String>();
		List<PositiveInt> volumeNos = new ArrayList<PositiveInt>();
		for (AdditionalTPV tpv : tpvs) {
			util.checkRequiredParam(PARM_SIZE, tpv);
			util.checkRequiredParam(PARM_SIZE, tpv.getSize());

			String aliasName = tpv.getAliasName();
			if (aliasName != null) {
				util.checkAliasStringForNOrca(PARM_NAME, aliasName);
				aliasNames.add(aliasName);
			}

			PositiveInt volumeNo = tpv.getVolumeNo();
			if (volumeNo != null) {
				volumeNos.add(volumeNo);
			}

			validateCopyProtection(tpv.getCopyProtection());
		}

		util.checkDuplication(PARM_NAME, aliasNames);
		util.checkDuplication(PARM_VOLUME, volumeNos);
	}

	/**
	 * 容量単位GBチェック
	 *
	 * @param size SDPVサイズ
	 * @throws ETLException
	 */
	private void validateSDPVSize(Size size) throws ETLException {
		// A missing size fails the required check before the GB check runs, so the null branch in
		// isEnableToGB is not reached from here.
		ParameterUtilities util = ParameterUtilities.getInstance();
		util.checkRequiredParam(PARM_SIZE, size);

		if (!isEnableToGB(size)) {
			throw ParameterExceptionCreator
					.invalidParameterValue(PARM_SIZE, size);
		}
	}

	/**
	 * 容量単位GBチェック<br>
	 *
	 * @param size SDPVサイズ
	 * @return チェック結果
	 */
	private boolean isEnableToGB(Size size) {
		// Only sizes originally entered in MB are tested, for example 2048 MB passes (2048 % 1024
		// = 0) and 1500 MB fails (remainder 476); sizes in any other unit always pass.
		if (size == null) {
			return false;
		}
		if (Size.Prefix.MB.equals(size.getOriginalUnit())) {
			int originalValue = size.getOriginalValue().intValue();
			if ((originalValue % (1024)) != 0) {
				return false;
			}
		}

		return true;
	}

	/**
	 * 暗号化有効チェック
	 * @param encryption 暗号化
	 * @param isEncryptionEnable 暗号化有効フラグ
	 * @throws ETLException in case
	 */
	private void requiredEncryptionEnable(Encryption encryption, boolean isEncryptionEnable) throws ETLException {
		// A null encryption means none was requested, so it is allowed even when the device has
		// encryption disabled.
		if (encryption == null) {
			return;
		}

		if (!isEncryptionEnable) {
			throw MsgCode2Exception.unusableParameterForThisDevice(PARM_ENCRYPTION);
		}
	}

	/**
	 * 暗号化パラメータチェック
	 * @param encryption 暗号化
	 * @throws ETLException in case
	 */
	private void validateEncryption(Encryption encryption) throws ETLException {
		if (encryption == null) {
			return;
		}

		// Only ON and OFF are accepted; any other Encryption constant is reported as an invalid
		// value.
		if (!encryption.equals(Encryption.ON)
				&& !encryption.equals(Encryption.OFF)) {
			throw ParameterExceptionCreator.invalidParameterValue(PARM_ENCRYPTION, encryption);
		}
	}

	/**
	 * コピー保護パラメータチェック
	 * @param copyProtection コピー保護
	 * @throws IllegalParameterValueException 不正な値が指定された場合
	 */
	private void validateCopyProtection(CopyProtection copyProtection) throws IllegalParameterValueException {
		// Same rule as encryption: null passes, and anything other than ON or OFF is rejected
		// under the "protect" name.
		if (copyProtection == null) {
			return;
		}

		if (!copyProtection.equals(CopyProtection.ON)
				&& !copyProtection.equals(CopyProtection.OFF)) {
			throw ParameterExceptionCreator.invalidParameterValue(PARM_COPY_PROTECT, copyProtection);
		}
	}

}
