/*
 * Converts numeric volume codes from the device into volume enum values and status strings. The
 * methods share no state, so one instance can serve any number of conversions. For unknown codes
 * most enum methods give null, toVolumeType gives UNKNOWN, and the string methods give "Unknown".
 * The methods marked for ETLX work on control information, and toVolumeType is the one callers
 * should use instead of the deprecated getVolumeType.
 */
package com.belnonex.storagesystem.micc.norca.action;

import com.belnonex.storagesystem.micc.constants.BalancingLevel;
import com.belnonex.storagesystem.micc.constants.CopyProtection;
import com.belnonex.storagesystem.micc.constants.DedupUsage;
import com.belnonex.storagesystem.micc.constants.MLUVolumeType;
import com.belnonex.storagesystem.micc.constants.VolumeAlarmStatus;
import com.belnonex.storagesystem.micc.constants.VolumeType;
import com.belnonex.storagesystem.micc.constants.WideStripeSize;
import com.belnonex.storagesystem.nim.BitParser;

/**
 * Volume変換処理。
 */
public class NOrcaVolumeConverter {

	/**
	 * ボリュームタイプの取得<br>
	 *
	 * @param code コード
	 * @return ボリュームタイプ
	 * @deprecated Use toVolumeType.
	 */
	@Deprecated
	public VolumeType getVolumeType(int code){
		VolumeType ret;
		// Unlike toVolumeType, codes 9 and 11 are not mapped here, and any unmapped code gives
		// null rather than UNKNOWN.
		switch(code){
		case 1:
		case 5:
			ret = VolumeType.OPEN;
			break;
		case 2:
			ret = VolumeType.MAINFRAME;
			break;
		case 3:
			ret = VolumeType.MVV;
			break;
		case 4:
			ret = VolumeType.SDV;
			break;
		case 7:
			ret = VolumeType.SDPV;
			break;
		case 13:
			ret = VolumeType.WSV;
			break;
		default:
			ret = null;
			break;
		}
		return ret;
	}

	/**
	 * ボリュームアラームステータスの取得<br>
	 *
	 * @param code コード
	 * @return VolumeAlarmStatus
	 */
	public VolumeAlarmStatus getVolumeAlarmStatus(int code) {
		VolumeAlarmStatus ret;
		// 255 is a separate NOT_AVAILABLE value; codes 2 to 254 and negative codes give null.
		switch(code){
		case 0:
			ret = VolumeAlarmStatus.NORMAL;
			break;
		case 1:
			ret = VolumeAlarmStatus.CAUTION;
			break;
		case 255:
			ret = VolumeAlarmStatus.NOT_AVAILABLE;
			break;
		default:
			ret = null;
			break;
		}
		return ret;
	}

	/**
	 * コピープロテクションの取得<br>
	 *
	 * @param code コード
	 * @return コピープロテクション
	 */
	public CopyProtection getCopyProtection(int code){
		CopyProtection ret;
		switch(code){
		case 0:
			ret = CopyProtection.OFF;
			break;
		case 1:
			ret = CopyProtection.ON;
			break;
		default:
			ret = null;
			break;
		}
		return ret;
	}
	/**
	 * ボリュームステータスの取得<br>
	 *
	 * @param code コード
	 * @return ステータス
	 */
	public String getStatus(int code){
		// Only the low byte is compared, so higher bits are ignored: 0x146 gives "Redundant Copy",
		// and -1 (low byte 0xFF) gives "Unknown".
		switch(code & 0xFF){
		case 0x00:
			return "Available";
		case 0x01:
			return "Broken";
		case 0x02:
			return "Data Lost";
		case 0x03:
			return "Exposed";
		case 0x04:
			return "Partially Exposed";
		case 0x05:
			return "Copyback";
		case 0x06:
			return "Not Available";
		case 0x07:
			return "Not Supported";
		case 0x08:
			return "Readying";
		case 0x09:
			return "Rebuild";
		case 0x0a:
			return "Recalculate";
		case 0x0b:
			return "Spare in Use";
		case 0x40:
			return "Portable";
		case 0x46:
			return "Redundant Copy";
			//未公開
		case 0x47:
			return "Not Ready";
		case 0x48:
			return "Partially-Exposed-Rebuild";
		case 0x49:
			return "Exposed Rebuild";
		default:
			return "Unknown";
		}
	}

	/**
	 * ボリューム移行ステータスの取得<br>
	 *
	 * @param code コード
	 * @return ステータス
	 */
	public String getMigrationStatus(int code){
		// Code 0 is not mapped, so it shows as "Unknown" like any value outside 1 to 5.
		switch(code){
		case 1:
			return "Reserve";
		case 2:
			return "Active";
		case 3:
			return "Error";
		case 4:
			return "Suspend";
		case 5:
			return "Halt";
		default:
			return "Unknown";
		}

	}

	/**
	 * ボリューム均し化度を取得<br>
	 *
	 * @param code コード
	 * @return 均し化度
	 */
	public BalancingLevel getBalancingLevel(int code){
		BalancingLevel ret;
		// Lower codes give a higher level (0 is HIGH, 2 is LOW); 255 gives NOT_AVAILABLE and any
		// other code null.
		switch(code){
		case 0:
			ret = BalancingLevel.HIGH;
			break;
		case 1:
			ret = BalancingLevel.MIDDLE;
			break;
		case 2:
			ret = BalancingLevel.LOW;
			break;
		case 255:
			ret = BalancingLevel.NOT_AVAILABLE;
			break;
		default:
			ret = null;
			break;
		}
		return ret;
	}

	/* For ETLX */
	/**
	 * 重複排除の使用種別<br>
	 * ※ETLX 制御情報取得よりの変換
	 * @param ctlId 制御情報のビット値
	 * @return 重複排除の使用種別、該当なしの場合はnull
	 */
	public DedupUsage toDedupUsage(int ctlId) {
		BitParser parser = new BitParser(ctlId);
		// Positions 1, 2 and 3 are tested in that order and the first that holds decides, so a
		// value for which both isTrue(1) and isTrue(2) hold gives BlockDedup.
		if (parser.isTrue(1)) {
			return DedupUsage.BlockDedup;
		} else if (parser.isTrue(2)) {
			return DedupUsage.DedupSystem;
		} else if (parser.isTrue(3)) {
			return DedupUsage.DedupMap;
		}
		return null;
	}

	/**
	 * ボリューム種別情報<br>
	 * ※ETLX 制御情報取得よりの変換
	 * @param ctlVolType ボリュームタイプのコード
	 * @return ボリュームタイプ、該当なしの場合はUNKNOWN
	 */
	public VolumeType toVolumeType(int ctlVolType) {
		VolumeType ret;
		// Codes 1 and 5 both give OPEN; an unmapped code gives UNKNOWN, so the result is never
		// null.
		switch(ctlVolType){
		case 1:
		case 5:
			ret = VolumeType.OPEN;
			break;
		case 2:
			ret = VolumeType.MAINFRAME;
			break;
		case 3:
			ret = VolumeType.MVV;
			break;
		case 4:
			ret = VolumeType.SDV;
			break;
		case 7:
			ret = VolumeType.SDPV;
			break;
		case 9:
			ret = VolumeType.TPV;
			break;
		case 11:
			ret = VolumeType.FTV;
			break;
		case 13:
			ret = VolumeType.WSV;
			break;
		default:
			ret = VolumeType.UNKNOWN;
			break;
		}
		return ret;
	}
	/**
	 * MLUボリューム種別情報<br>
	 * ※ETLX 制御情報取得よりの変換
	 * @param ctlVolMluType MLUボリュームタイプのコード
	 * @return MLUボリュームタイプ、該当なしの場合はnull
	 */
	public MLUVolumeType toMLUVolumeType(int ctlVolMluType) {
		MLUVolumeType ret = null;

		// There is no default branch: codes other than 2 and 3 leave ret at its initial null.
		switch(ctlVolMluType){
		case 2:
			ret = MLUVolumeType.F6427;
			break;
		case 3:
			ret = MLUVolumeType.MVV;
			break;
		}

		return ret;
	}

	/**
	 * ワイドストライプ変換<br>
	 * ※ETLX 制御情報取得よりの変換
	 * @param ctlWideVolumeType ワイドストライプのコード
	 * @return ワイドストライプサイズ、該当なしの場合はnull
	 */
	public WideStripeSize toWideStripeSize(int ctlWideVolumeType) {
		WideStripeSize ret = null;

		// Only 2 (SMALL) and 16 (NORMAL) are recognized; every other code returns the initial
		// null.
		switch(ctlWideVolumeType){
		case 2:
			ret = WideStripeSize.SMALL;
			break;
		case 16:
			ret = WideStripeSize.NORMAL;
			break;
		}

		return ret;
	}
}
