/*
 * Maps numeric codes that the device reports for thin provisioning pools into enum values and
 * status strings. Each method looks up its result from its arguments alone; unknown codes mostly
 * give null, while getTPPStatus gives "Unknown". The only state is a flag read from
 * CompatibleVersion when the converter is built, and it decides which reliability scale
 * toReliability uses. Disk type codes 0x81, 0x83 and 0x84 map to SED disk kinds, and both
 * encryption methods treat those codes as encrypted whatever the separate value is.
 */
package com.belnonex.storagesystem.micc.norca.action;

import com.belnonex.storagesystem.micc.constants.Encryption;
import com.belnonex.storagesystem.micc.constants.EncryptionStatus;
import com.belnonex.storagesystem.micc.constants.ExpansionDiskType;
import com.belnonex.storagesystem.micc.constants.OnOffEnum;
import com.belnonex.storagesystem.micc.constants.RaidLevel;
import com.belnonex.storagesystem.micc.constants.TPPAlarmStatus;
import com.belnonex.storagesystem.micc.constants.TPPDiskKind;
import com.belnonex.storagesystem.micc.constants.TPPReliability;
import com.belnonex.storagesystem.micc.util.CompatibleVersion;

/**
 * TPPコンバータ
 *
 * TPP関連の変換を行います。<br>
 * <br>
 */
public class NOrcaTPPConverter{

	/**
	 * Read once in the constructor and never updated, so a converter keeps the same reliability
	 * scale for its whole lifetime.
	 */
	private boolean isOperableV200;

	public NOrcaTPPConverter() {
		this.isOperableV200 = CompatibleVersion.isOperable(2, 0, 0);
	}

	/**
	 * 搭載されている拡張ディスクタイプ取得
	 */
	public ExpansionDiskType getExpansionDiskType(int val) {
		ExpansionDiskType ret;
		// Only the seven listed codes are mapped; any other code, 0 included, gives null, so
		// callers must allow for a missing disk type.
		switch (val){
		case 0x01:
			ret = ExpansionDiskType.SAS;
			break;
		case 0x02:
			ret = ExpansionDiskType.SATA;
			break;
		case 0x03:
			ret = ExpansionDiskType.SSD;
			break;
		case 0x04:
			ret = ExpansionDiskType.NVME_SSD;
			break;
		case 0x81:
			ret = ExpansionDiskType.SED_SAS;
			break;
		case 0x83:
			ret = ExpansionDiskType.SED_SSD;
			break;
		case 0x84:
			ret = ExpansionDiskType.NVME_SSD_SED;
			break;
		default:
			ret = null;
			break;
		}
		return ret;
	}

	/**
	 * ディスク種別の取得
	 */
	public TPPDiskKind getDiskKind(int diskType, int cnt){
		TPPDiskKind ret;
		// Only code 0x01 depends on cnt: 0 gives ONLINE, 1 gives NEARLINE and any other count
		// gives null; code 0x02 is NEARLINE without any count check.
		switch(diskType){
		case 0x01:
			switch(cnt){
			case 0:
				ret  = TPPDiskKind.ONLINE;
				break;
			case 1:
				ret  = TPPDiskKind.NEARLINE;
				break;
			default:
				ret  = null;
				break;
			}
			break;
		case 0x02:
			ret = TPPDiskKind.NEARLINE;
			break;
		case 0x03:
			ret = TPPDiskKind.SSD;
			break;
		case 0x04:
			ret = TPPDiskKind.NVME_SSD;
			break;
		case 0x81:
			ret = TPPDiskKind.SED_SAS;
			break;
		case 0x83:
			ret = TPPDiskKind.SED_SSD;
			break;
		case 0x84:
			ret = TPPDiskKind.NVME_SSD_SED;
			break;
		default:
			ret = null;
			break;
		}
		return ret;
	}

	/**
	 * 信頼度の取得
	 */
	public TPPReliability toReliability(RaidLevel value) {
		TPPReliability result = null;

		if (value != null) {
			// Two scales: when the version check passes, each RAID level maps to the reliability
			// value of the same name; otherwise levels are grouped, e.g. RAID5 gives MEDIUM and
			// RAID6_FR gives HIGH. Null input and unlisted levels give null on both scales.
			if (isOperableV200) {
				switch (value) {
				case RAID0:
					result = TPPReliability.RAID0;
					break;
				case RAID1:
					result = TPPReliability.RAID1;
					break;
				case RAID10:
					result = TPPReliability.RAID10;
					break;
				case RAID5:
					result = TPPReliability.RAID5;
					break;
				case RAID6:
					result = TPPReliability.RAID6;
					break;
				case RAID6_FR:
					result = TPPReliability.RAID6_FR;
					break;
				default:
					break;
				}
			} else {
				// Raid0: NONE
				// Raid1 or 5: MEDIUM
				// Raid10 or 6: HIGH
				switch (value) {
				case RAID0:
					result = TPPReliability.NONE;
					break;
				case RAID1:
				case RAID5:
					result = TPPReliability.MEDIUM;
					break;
				case RAID10:
				case RAID6:
				case RAID6_FR:
					result = TPPReliability.HIGH;
					break;
				default:
					break;
				}
			}
		}
		return result;
	}

	/**
	 * アラーム状態の取得
	 */
	public TPPAlarmStatus getAlarmStatus(int val) {
		TPPAlarmStatus ret;
		switch (val){
		case 0x01:
			ret = TPPAlarmStatus.NORMAL;
			break;
		case 0x02:
			ret = TPPAlarmStatus.WARNING;
			break;
		case 0x03:
			ret = TPPAlarmStatus.CAUTION;
			break;
		default:
			ret = null;
			break;
		}
		return ret;
	}
	/**
	 * 暗号化種別の取得
	 */
	public Encryption getEncryption(int diskType, int val) {
		Encryption ret;
		// The SED disk types return ON and ignore val; e.g. diskType 0x01 with val 0 gives OFF,
		// but diskType 0x83 with val 0 still gives ON.
		if (diskType == 0x81) {
			ret = Encryption.ON;
		} else if (diskType == 0x83) {
			ret = Encryption.ON;
		} else if (diskType == 0x84) {
			ret = Encryption.ON;
		} else {
			switch (val) {
			case 0x00:
				ret = Encryption.OFF;
				break;
			case 0x01:
				ret = Encryption.ON;
				break;
			default:
				ret = null;
				break;
			}
		}
		return ret;
	}

	/**
	 * 盤外暗号化種別の取得
	 * @param diskType ディスクタイプ
	 */
	public EncryptionStatus getEncryptionStatus(int diskType, int val) {
		EncryptionStatus ret;
		// Same disk-type check as getEncryption: SED types give SED, other types use val, where 0
		// gives NON_ENC, 1 gives CM and anything else null.
		if (diskType == 0x81) {
			ret = EncryptionStatus.SED;
		} else if (diskType == 0x83) {
			ret = EncryptionStatus.SED;
		} else if (diskType == 0x84) {
			ret = EncryptionStatus.SED;
		} else {
			switch (val){
			case 0x00:
				ret = EncryptionStatus.NON_ENC;
				break;
			case 0x01:
				ret = EncryptionStatus.CM;
				break;
			default:
				ret = null;
				break;
			}
		}
		return ret;
	}

	/**
	 * TPPステータスの取得
	 */
	public String getTPPStatus(int val) {
		// Unlisted codes fall back to "Unknown" rather than null, so the result is never null.
		switch (val) {
		case 0x10: return "Available" ;		//正常
		case 0x20: return "Exposed";		//代替動作
		case 0x30: return "Partially Readying";	//RAID再構築
		case 0x40: return "Readying";		//Exposed再構築
		case 0x50: return "Maintenance";	//保守中
		case 0x60: return "Broken";		//RAID閉塞
		case 0x70: return "Data Lost";		//RAIDデータロス
		case 0x80: return "No Disk Path";	//ディスクパス閉塞
		default:   return "Unknown";		//発生不可ステータス
		}
	}

	/**
	 * 重複排除機能<br>
	 * @param flag the flag<br>
	 * @return the str flag<br>
	 */
	public OnOffEnum toDedup(int flag){
		OnOffEnum ret;
		// Only 0 and 1 are mapped; any other flag value gives null.
		switch (flag) {
		case 0:
			ret  = OnOffEnum.OFF;
			break;
		case 1:
			ret  = OnOffEnum.ON;
			break;
		default:
			ret  = null;
			break;
		}
		return ret;
	}

	/**
	 * TPP暗号化フラグの取得
	 */
	public Encryption toEncryption(int code) {
		Encryption ret;
		// Codes 0 and 2 to 4 give OFF, 1 and 0x80 give ON; e.g. 3 gives OFF and 5 gives null.
		switch (code) {
		case 0:
			ret = Encryption.OFF;
			break;
		case 1:
			ret = Encryption.ON;
			break;
		case 2:
		case 3:
		case 4:
			ret = Encryption.OFF;
			break;
		case 0x80:
			ret = Encryption.ON;
			break;
		default:
			ret = null;
			break;
		}
		return ret;
	}

}
