/*
 * Presents a RaidGroup record as display strings, with the same fields as the detail wrapper plus
 * the TPP number and name. Single fields are converted through LegacyUtil, with an Unknown, empty
 * or hyphen default chosen per field. The usage list is turned into comma-joined labels. The
 * wrapped record is kept as given and returned by getRaidGroup.
 */
package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.constants.VolumeType;
import com.belnonex.storagesystem.micc.data.RaidGroup;

import java.util.List;

/**
 * RaidGroupクラスのLegacyクラス。<br>
 * @see RaidGroup
 */
public class RaidGroupLegacy {

	/** 本クラスのデータ */
	private RaidGroup _value;

	/**
	 * コンストラクタ。<br>
	 *
	 * @param value RAIDグループ情報
	 */
	public RaidGroupLegacy(final RaidGroup value) {
		_value = value;
	}

	/**
	 * RAIDグループ番号の値を返却する。<br>
	 * @return RAIDグループ番号の値
	 */
	public String getNo() {
		return LegacyUtil.toStringDefaultUnknown(_value.getNo());
	}

	/**
	 * RAIDグループ名の値を返却する。<br>
	 * @return RAIDグループ名の値
	 */
	public String getName() {
		return LegacyUtil.toStringDefaultEmpty(_value.getName());
	}

	/**
	 * RAIDグループ用途の値を返却する。<br>
	 * @return RAIDグループ用途の値
	 */
	public String getUsage() {
		List<com.belnonex.storagesystem.micc.constants.VolumeType> list = _value.getUsage();
		// An empty usage list yields a hyphen; a non-empty one is joined with commas, for example
		// TPP then FTRP gives "TPP,FTRP".
		if (list.isEmpty()) {
			return LegacyUtil.hyphen();
		}

		StringBuilder sb = new StringBuilder();

		String delimiti = "";
		for (com.belnonex.storagesystem.micc.constants.VolumeType volumeType : list) {
			sb.append(delimiti);
			sb.append(toVolumeTypeString(volumeType));
			delimiti = ",";
		}

		return sb.toString();
	}

	/**
	 * VolumeTypeを文字列に変換する。<br>
	 * @param value ボリューム種別
	 * @return ボリューム種別の値（TMP, System, RDB, TPP, FTRP, Open, SDV, SDPV, TPV, FTV, Mainframe, MVV, WSV, DSV, Unknown）
	 */
	private String toVolumeTypeString(com.belnonex.storagesystem.micc.constants.VolumeType value) {
		if (value == null) {
			return LegacyUtil.unknown();
		}

		// Guarded because a switch on a null enum throws; a VolumeType with no enum value gives
		// Unknown.
		if (value.getEnum() != null) {
			switch (value.getEnum()) {
				case TMP:
					return "TMP";
				case SYSTEM:
					return "System";
				case RDB:
					return "RDB";
				case TPP:
					return "TPP";
				// This mapping includes FTRP and FTV, which the detail wrapper's mapping turns
				// into Unknown, so the same usage list can print differently in the two classes.
				case FTRP:
					return "FTRP";
				case OPEN:
					return "Open";
				case SDV:
					return "SDV";
				case SDPV:
					return "SDPV";
				case TPV:
					return "TPV";
				case FTV:
					return "FTV";
				case MAINFRAME:
					return "Mainframe";
				case MVV:
					return "MVV";
				case WSV:
					return "WSV";
				case DSV:
					return "DSV";
				default:
					break;
			}
		}

		return LegacyUtil.unknown();
	}

	/**
	 * RAIDレベルの値を返却する。<br>
	 * @return RAIDレベルの値
	 */
	public String getRaidLevel() {
		return LegacyUtil.toStringDefaultUnknown(_value.getRaidLevel());
	}

	/**
	 * RAIDステータス状態を返却する。<br>
	 * @return RAIDステータス状態
	 */
	public String getStatus() {
		return LegacyUtil.toStringDefaultUnknown(_value.getStatus());
	}

	/**
	 * 割り当て担当CMを返却する。<br>
	 * @return 割り当て担当CM
	 */
	public String getAssignedCM() {
		return LegacyUtil.toStringDefaultUnknown(_value.getAssignedCM());
	}

	/**
	 * RAIDトータルサイズの値を返却する。<br>
	 * @return RAIDトータルサイズの値
	 */
	public String getTotalCapacity() {
		return LegacyUtil.toStringDefaultUnknown(_value.getTotalCapacity());
	}

	/**
	 * RAID空き領域の値を返却する。<br>
	 * @return RAID空き領域の値
	 */
	public String getFreeCapacity() {
		return LegacyUtil.toStringDefaultUnknown(_value.getFreeCapacity());
	}

	/**
	 * TPPNoを返却する。<br>
	 * @return TPPNo
	 */
	public String getTppNo() {
		// The TPP number and name use the empty default rather than Unknown, so a missing value
		// shows as blank text.
		return LegacyUtil.toStringDefaultEmpty(_value.getTPPNo());
	}

	/**
	 * TPP名を返却する。<br>
	 * @return TPP名
	 */
	public String getTppName() {
		return LegacyUtil.toStringDefaultEmpty(_value.getTPPName());
	}

	/**
	 * RAIDのストライプサイズの値を返却する。<br>
	 * @return RAIDのストライプサイズの値
	 */
	public String getStripeSize() {
		// Stripe size, stripe depth and the fast-rebuild fields use the hyphen default, unlike the
		// status and capacity fields above, which use the Unknown default.
		return LegacyUtil.toStringDefaultHyphen(_value.getStripeSize());
	}

	/**
	 * RAIDのストライプデプスの値を返却する。<br>
	 * @return RAIDのストライプデプスの値
	 */
	public String getStripeDepth() {
		return LegacyUtil.toStringDefaultHyphen(_value.getStripeDepth());
	}

	/**
	 * 高速リビルド対象ディスク番号を返却する。<br>
	 * @return  高速リビルド対象ディスク番号
	 */
	public String getFastRebuildDisk() {
		return LegacyUtil.toStringDefaultHyphen(_value.getFastRebuildDisk());
	}

	/**
	 * 高速リビルド処理状態を返却する。<br>
	 * @return  高速リビルド処理状態
	 */
	public String getFastRebuildStatus() {
		return LegacyUtil.toStringDefaultHyphen(_value.getFastRebuildStatus());
	}

	/**
	 * 高速リビルド整合状態を返却する。<br>
	 * @return 高速リビルド整合状態
	 */
	public String getFastRebuildConsist() {
		return LegacyUtil.toStringDefaultHyphen(_value.getFastRebuildConsist());
	}

	/**
	 * RAIDグループ情報を返却する。<br>
	 * @return RAIDグループ情報
	 */
	public RaidGroup getRaidGroup() {
		return _value;
	}

}
